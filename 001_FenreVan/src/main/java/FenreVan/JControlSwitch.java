package FenreVan;

import JarLoader.JarClassLoader;
import JarLoader.JarResources;

import PelbeRel.ControlBlockModel;
import PelbeRel.ControlLabelModel;

import PriraVo.ControlObject;

import SwingComponents.MouseAdapter_Delayed;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * This Control is a Switch-Control to switch between two Values.
 * @see ControlObject
 * @see ControlObject.ControlDimension
 */

public class JControlSwitch extends ControlObject implements Externalizable {

    /**
     * Name of the <code>trackInsets</code> property.
     * @see #getTrackInsets
     * @see #setTrackInsets
     */
    public static final String PROP_TRACKINSETS = "trackInsets";

    /**
     * Name of the <code>trackSlotWidth</code> property.
     * @see #getTrackSlotWidth
     * @see #setTrackSlotWidth
     */
    public static final String PROP_TRACKSLOTWIDTH = "trackSlotWidth";

    /**
     * Name of the <code>trackSlotVisible</code> property.
     * @see #getTrackSlotVisible
     * @see #setTrackSlotVisible
     */
    public static final String PROP_TRACKSLOTVISIBLE = "trackSlotVisible";

    /**
     * Name of the <code>adjusterLength</code> property.
     * @see #getAdjusterLength
     * @see #setAdjusterLength
     */
    public static final String PROP_ADJUSTERLENGTH = "adjusterLength";

    /**
     * Name of the <code>adjusterColor</code> property.
     * @see #getAdjusterColor
     * @see #setAdjusterColor
     */
    public static final String PROP_ADJUSTERCOLOR = "adjusterColor";

    /**
     * Name of the <code>adjusterImage</code> property.
     * @see #getAdjusterImage
     * @see #setAdjusterImage
     */
    public static final String PROP_ADJUSTERIMAGE = "adjusterImage";

    /**
      * Internally used <code>ControlObject.ControlDimension</code>
      */
    protected ControlObject.ControlDimension m_ControlDimension;

    /**
     * Inner <code>SliderTrack</code> that is added as child to this
     * <code>JControlSwitch</code>.
     */
    protected SliderTrack m_Track;

    /**
     * Creates a new <code>JControlSwitch</code>.
     * Resets/sets all member variables and creates all sub-components.
     */
    public JControlSwitch() {

        // The order is fixed. initMembers creates m_Track, initComponents adds it, and
        // calculateInnerItems needs both. Until initMembers runs, m_Track is null, which is what
        // the null guards elsewhere check.
        initMembers();
        initComponents();

        calculateInnerItems();
    }

    /**
     * Resets/sets all member variables
     */
    private void initMembers() {
        setName("JControlSwitch");

        // create only one ControlDimension
        // because there would only be always one active

        // Inizilialize Control-Dimension
        m_ControlDimension = new ControlDimensionSwitch(this);
        // The dimension must be added before the SliderTrack is created below. SliderTrack and
        // SliderAdjuster both read getControlDimension(0) in their constructors.
        addControlDimension(m_ControlDimension);
        m_ControlDimension.setDimensionName("Switch");
        
        // Orientation 1 is the axis along y: every orientation branch in this class uses heights
        // for it. It must be set before the track exists, because the track picks its insets from
        // the orientation at construction time.
        m_ControlDimension.setOrientation(SwingConstants.VERTICAL);
        m_ControlDimension.getControlBlocks().setBlocksTextRotation(-90);

        // Tick alignment 0 matches neither 1/2 nor 3/4 in paintTicks, so the ticks are centred
        // across the track.
        m_ControlDimension.setTicksAlignment(0);
        // In calculateLabels, labels and blocks with alignment 2 go to the near side, which is the
        // left side in the vertical orientation.
        m_ControlDimension.setLabelsAlignment(2);
        m_ControlDimension.setBlocksAlignment(2);

        // Mirrored labels on the left side get right-aligned text (see calculateLabels), so the
        // text sits against the track.
        m_ControlDimension.setLabelsMirrored(true);
        
        // The track builds its own adjuster and reads the dimension and orientation set above, so
        // this must come after them.
        m_Track = new SliderTrack(this);

        // Starts in the minimum position. The minimum is never above the midpoint, so the snapping
        // setValue keeps it. The difference is 0.
        m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(), 0D, ACTIONFLAG_NOTHING);
        
        // set Preferred Size
        setPreferredSize(new Dimension(50, 170));
    }

    /**
     * Implemented for <code>ObjectInput</code>
     */
    private Object readResolve() {
        // At deserialisation 'm_ControlDimension' is set from Direct-Access in the Layer to
        // Access it over (super->)getControlDimension 

        // get There first ControlDimension
        m_ControlDimension = this.getControlDimension(0);
        // Together with the rebinding above, a deserialised switch always restarts in the minimum
        // position, whatever value it had when it was written.
        m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(), 0D, ACTIONFLAG_NOTHING);

        return this;
    }

    /**
     *  Externalizable Interface
     */
    public void writeExternal(ObjectOutput p_ObjectOutput)   throws IOException {
        // The stream order is: base class, dimension, track (which includes its adjuster).
        // readExternal must read in exactly this order.
        super.writeExternal(p_ObjectOutput);

        m_ControlDimension.writeExternal(p_ObjectOutput);
        m_Track.writeExternal(p_ObjectOutput);        
    }

    /**
     *  Externalizable Interface
     */
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
        // Runs on the instance made by the public no-arg constructor, so the dimension and the
        // track already exist and are overwritten in place.
        super.readExternal(p_ObjectInput);

        m_ControlDimension.readExternal(p_ObjectInput);
        m_Track.readExternal(p_ObjectInput);

        // The restored insets and adjuster length change the geometry, so the whole layout is
        // recalculated after reading.
        calculateInnerItems();    
    }

    /**
     * Creates all Sub-Components
     */
    private void initComponents() {
        // Added with the track's own constraints object. calculateInnerItems later changes that
        // object's fields rather than replacing it, so the layout must keep this same instance.
        add(m_Track, m_Track.getConstraints(), 0);

        setVisible(true);
    }

    /**
     * Sets the <code>ToolTipText</code> of this Control and its Components
     * @param p_ToolTipText the tool tip text to set
     */
    public void setToolTipText(String p_ToolTipText) {
        super.setToolTipText(p_ToolTipText);

        // The base class may set the tool tip before initMembers has created the track. In that
        // case only this control gets the text.
        if (m_Track == null) return;  // Is NULL if property is initialized on Constructor

        m_Track.setToolTipText(p_ToolTipText);
        m_Track.getAdjuster().setToolTipText(p_ToolTipText);
    }

    /**
     * Sets the foreground Color of the Components of this Control.
     * @see #setForeground
     * @see #getForeground
     */
    public void setForeground(Color p_Color) {
        // There is no null check here, so m_Track must already exist. The track passes the color
        // on to the adjuster before this control stores it.
        m_Track.setForeground(p_Color);
        super.setForeground(p_Color);
    }

    /**
     * Returns the reference to the internaly used
     * <code>ControlObject.ControlDimension</code> object. At this
     * the saved settings of this specific <code>ControlDimension</code>
     * can be changed.
     *
     * @return a reference to the internaly used <code>ControlObject.ControlDimension</code> object
     */
    public ControlObject.ControlDimension getControlDimension() {
        // Get the one and only ControlDimension
        return m_ControlDimension;
    }
    
    /**
     * Sets the Mouse move factor. Value's > 1.0 adjust faster.
     * Value's < 1.0 adjust slower. (This is the
     * floating point factor used when X is multiplied by the
     * number of pixels the mouse is dragged)
     *
     * @param p_MouseMoveFactor the new Mouse move factor
     */
    public void setMouseMoveFactor (double p_MouseMoveFactor) {
        // The factor is stored on the shared dimension. Only track drags use it. Adjuster drags
        // always move 1:1.
        m_ControlDimension.setMouseMoveFactor(p_MouseMoveFactor);
    }    
    
    /**
     * Gets the Mouse move factor. Value's > 1.0 adjust faster.
     * Value's < 1.0 adjust slower.
     *
     * @return the Mouse move factor
     */
    public double getMouseMoveFactor () {
        return m_ControlDimension.getMouseMoveFactor();
    }    

    /**
     * Returns the double-Value calculated from the given Position on the <code>p_Component</code>
     * @param p_Component Component on which the Position relates to
     * @param p_X x-offset in pixels
     * @param p_Y y-offset in pixels
     * @return double-Value calculated from the given Position on the <code>p_Component</code>
     */
    public double[] getValuesFromInnerComponentPosition(JComponent p_Component, int p_X, int p_Y) {

        // Maps a point on p_Component into track coordinates: p_X + p_Component.getX() -
        // m_Track.getX(). When p_Component is the track itself, as in the track's click handler,
        // the two offsets cancel and p_X passes through unchanged.
        return getValuesFromTrackPosition((p_X - m_Track.getX() + p_Component.getX()),
                                          (p_Y - m_Track.getY() + p_Component.getY()) );
    }

    /**
     * Returns the double-Value calculated from the given p_X/p_Y Position on the inner Component
     * @param p_X x-offset in pixels
     * @param p_Y y-offset in pixels
     * @return double-Value calculated from the given Position on the inner Component
     */
    public double[] getValuesFromComponentPosition(int p_X, int p_Y) {

        // The point is relative to this control. Subtracting the track origin makes it relative to
        // the track. With the track at (18, 5), the point (20, 50) becomes (2, 45).
        return getValuesFromTrackPosition((p_X - m_Track.getX()),
                                          (p_Y - m_Track.getY()));
    }

    /**
     * Returns the double-Value calculated from the given p_X/p_Y Position on the inner Track Component
     * @param p_X x-offset in pixels
     * @param p_Y y-offset in pixels
     * @return double-Value calculated from the given Position on the inner Track Component
     */
    public double[] getValuesFromTrackPosition(int p_X, int p_Y) {

        // Returns one element only, because the switch has a single dimension. The result is not
        // clamped. A point beyond either end gives a value below the minimum or above the maximum.
        int intLength = 1;
        int intPosition = 0;

        double[] doubleResults = new double[1];

        if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            // invert y axis
            // position from bottom
            int intOffset = getAdjusterLength() / 2;

            // The adjuster's centre can travel only the track length minus the adjuster length.
            // Positions are measured from where that centre sits at the near end. With a track
            // height of 160 and an adjuster of 25, the length is 135 and the offset 12.
            intLength = m_Track.getSize().height - getAdjusterLength();
            intPosition = p_Y - intOffset;

            // Vertical, not inverted: the axis is flipped so the bottom is the minimum. With the
            // numbers above, y = 12 gives 135 → 0 → maximum, and y = 147 gives 0 → 135 → minimum.
            if (!m_ControlDimension.getInverted()) intPosition = intLength - intPosition;
        } else {
            int intOffset = getAdjusterLength() / 2;

            intLength = m_Track.getSize().width - getAdjusterLength();
            intPosition = p_X - intOffset;

            // Horizontal, not inverted, the left end is the minimum. Inverting flips it so the
            // right end is the minimum.
            if (m_ControlDimension.getInverted()) intPosition = intLength - intPosition;
        }

        // If the track is no longer than the adjuster, intLength is 0. The double division then
        // yields an infinite or NaN result instead of throwing.
        doubleResults[0] = m_ControlDimension.getValueMinimum() + (
                                   (double)intPosition / (double)intLength) * 
                                   (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum());

        return doubleResults;
    }

    /**
    * Sets the <code>JarResources</code> Object that may hold Resources like Images or
    * Color Information of the ClassLoader (Colors.java).
    * @param p_JarResources The <code>JarResources</code> Object to set.
    */
    public void setJarResources(JarResources p_JarResources) {
        JarResources oldValue = m_Resources;
        m_Resources = p_JarResources;

        if (m_Resources != null) {
           // Set own Image
            byte[] o_Bytes = null;
            Image o_Image = null;

            // The master variant uses a separate adjuster image resource. A missing resource
            // returns null and leaves the adjuster without an image.
            if (m_IsMaster) o_Bytes = m_Resources.getResource("FenreVan/ControlSliderAdjusterMainImage");
              else o_Bytes = m_Resources.getResource("FenreVan/ControlSliderAdjusterImage");

            if (o_Bytes != null) {
                try {
                    // A failed decode is ignored and leaves o_Image null. A null image makes the
                    // adjuster paint as a colored box.
                    o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception e) {
                    // do nothing
                }
            }

            setAdjusterImage(o_Image);

            // Set background Image
            o_Image = null;
            o_Bytes = m_Resources.getResource("FenreVan/ControlSliderBackground");

            if (o_Bytes != null) {
                try {
                    o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception e) {
                    // do nothing
                }
            }

            // A missing or unreadable background resource clears the background image.
            setBackgroundImage(o_Image);


            // Set Own Foreground/Background-Color
            JarClassLoader o_JarClassLoader = m_Resources.getJarClassLoader();
            if (o_JarClassLoader != null) {
                try {
                    // The colors come from static fields of a class loaded through the resource's
                    // own class loader. For static fields the object passed to Field.get is
                    // ignored.
                    Class o_Class = o_JarClassLoader.loadClass("FenreVan.Colors");

                    Field o_Field = o_Class.getDeclaredField("Control_Foreground");
                    Color o_Color = (java.awt.Color)o_Field.get(o_Class);
                    // The foreground is applied before the background field is looked up. If the
                    // second lookup fails, the foreground has already changed but the background
                    // has not.
                    setForeground(o_Color);

                    o_Field = o_Class.getDeclaredField("Control_Background");
                    o_Color = (java.awt.Color)o_Field.get(o_Class);
                    setBackground(o_Color);
                    
                } catch (Exception e) {
                    // Class Colors not Loaded or something went wrong
                    e.getMessage();
                }
            }
        } else {
            // Removing the resources clears both images but leaves the current colors as they are.
            setAdjusterImage(null);
            setBackgroundImage(null);
        }

        // The event is fired after all images and colors have been applied, so listeners see the
        // finished state.
        firePropertyChange ("jarResources", oldValue, m_Resources);

        this.revalidate();
        this.repaint();
    }

    /**
     * Returns the distance from the x/y Position of the <code>SliderTrack</code>
     * to the beginnings of the Slot in pixels in each Direction.
     * @return distance from the x/y Position of the <code>SliderTrack</code> to the beginnings of the Slot in pixels in each Direction
     */
      public Insets getTrackInsets() {
        return m_Track.getTrackInsets();
      }

    /**
     * Distance from the x/y Position of the <code>SliderTrack</code>
     * to the beginnings of the Slot in pixels in each Direction.
     * @param p_Insets Distance
     */
    public void setTrackInsets(Insets p_Insets) {
        m_Track.setTrackInsets(p_Insets);
    }

    /**
     * Distance from the x/y Position of the <code>SliderTrack</code>
     * to the beginnings of the Slot in pixels in each Direction.
     * @param p_Top distance from top
     * @param p_Left distance from left
     * @param p_Bottom distance from bottom
     * @param p_Right distance from right
     */
    public void setTrackInsets(int p_Top, int p_Left, int p_Bottom, int p_Right) {
        m_Track.setTrackInsets(p_Top, p_Left, p_Bottom, p_Right);
    }

    /**
     * Returns the Track-Slot width in pixels.
     * @return the Track-Slot width in pixels.
     */
    public int getTrackSlotWidth() {
        return m_Track.getTrackSlotWidth();
    }

    /**
     * Sets the Track-Slot width in pixels
     * @param p_TrackSlotWidth Track-Slot width in pixels
     */
    public void setTrackSlotWidth(int p_TrackSlotWidth) {
        m_Track.setTrackSlotWidth(p_TrackSlotWidth);
    }

    /**
     * Returns whether The Track-Slot is visible.
     * @return whether The Track-Slot is visible.
     */
    public boolean getTrackSlotVisible() {
        return m_Track.getTrackSlotVisible();
    }

    /**
     * Sets whether the Track-Slot is visible or not
     * @param p_Visible new value whether the Track-Slot is visible or not
     */
    public void setTrackSlotVisible(boolean p_Visible) {
        m_Track.setTrackSlotVisible(p_Visible);
    }

   /**
   * This method is needed for DisplayItem Repaints.
   * The Method dont do anything here because the Control has no DisplayItems.
   * @param p_ControlDisplayItem The DisplayItem Reference of this Control-Icon
   */
    public void calculateDisplayItem(ControlDisplayItem p_ControlDisplayItem) {
        // does't do anything here
        // only to fullfill ControlObject Inheritance
    }

    /**
     * Inner <code>SliderTrack</code> that is added as child to this
     * <code>JControlSwitch</code>.
     */
    protected static class SliderTrack extends JComponent implements Externalizable {
           /** Internal Reference to this Component */
           protected SliderTrack m_SelfReference;

           /**  Reference to the parent ControlObject */
           protected ControlObject m_ControlObject;

           /** Reference to the internaly used ControlObject.ControlDimension */
           protected ControlObject.ControlDimension m_ControlDimension;

           /** Inner Adjuster Object */
           protected SliderAdjuster m_Adjuster;

           /** Stroke-Width of the TrackSlot (in pixel) */
           protected int m_TrackSlotWidth;

           /** Whether The TrackSlot is visible or not */
           protected boolean m_TrackSlotVisible;

           /** Distance from the x/y Position of the Track to the beginnings of the Slot in pixels */
           protected Insets m_TrackInsets;

           /** AbsoluteLayout used at this Component */
           protected AbsoluteLayout m_LayoutManager;

           /** Constraint-Object use to lay added Components on Grid. */
           protected AbsoluteConstraints m_TrackConstraints;

           /** Rectangle-object holding the internal size for Painting including all Insets */
           protected Rectangle m_RectInside;

           /** Actual dragged Position to calculate the next Position to */
           protected int m_DragPos;

           /** Old dragged Position to calculate the next Position to */
           protected int m_OldPos;
           
           /**
            * Saves the old Value to add the new Difference from Mouse Dragged Event
            */
           protected double m_OldValue;

           //  ------------ Constants

           /** Softwareversion used at serialisation */
           public static final int SOFTWAREVERSION = 1;

           
           
           /** Creates a new <code>SliderTrack</code> object.*/
           public SliderTrack(ControlObject p_ControlObject) {
               // p_ControlObject must already hold dimension 0. The track keeps that reference and
               // does not look it up again.
               m_ControlObject = p_ControlObject;
               m_ControlDimension = p_ControlObject.getControlDimension(0);

               initMembers();
               initComponents();
           }

           /**
            * Resets/sets all member variables
            */
           private void initMembers() {
                 m_SelfReference = this;

                 // Set Background Color
                 setBackground(Color.LIGHT_GRAY);
              
                 // Trackslot Properties
                 m_TrackSlotWidth = 3;
                 // The insets chosen next depend on the orientation at construction time only.
                 // Changing the orientation later does not change them. Vertical gives 18 px left
                 // and right, so a control 50 px wide leaves a track 14 px wide.
                 m_TrackSlotVisible = true;

                 //Insets depending on Orientation
                 if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) m_TrackInsets = new Insets(5, 18, 5, 18);
                   else m_TrackInsets = new Insets(18, 5, 18, 5);

             
                 // Create Inner Adjuster
                 m_Adjuster = new SliderAdjuster(m_ControlObject);
           }

           /**
            * Implemented for <code>ObjectInput</code>
            */
           private Object readResolve() {
                 return this;
           }

           /**
            * Method of <code>Externalizable</code>. Store the Control to the <code>ObjectOutput</code>
            * @param p_ObjectOutput Stream to write the Control as Externalizable in
            */
           public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
                 // The stream layout is: version, slot width, slot visibility, insets, then the
                 // adjuster's own block. readExternal mirrors this order.
                 p_ObjectOutput.writeInt(SOFTWAREVERSION);

                 p_ObjectOutput.writeInt(m_TrackSlotWidth);
                 p_ObjectOutput.writeBoolean(m_TrackSlotVisible);

                 ImagesTools.writeInsets(p_ObjectOutput, m_TrackInsets);

                 m_Adjuster.writeExternal(p_ObjectOutput);
           }

           /**
            * Method of <code>Externalizable</code>. Retrieve the Control from the <code>ObjectInput</code>
            * @param p_ObjectInput Stream to read the Control as Externalizable from.
            */
           public void readExternal(ObjectInput p_ObjectInput)  throws IOException, ClassNotFoundException {
                 // The version is read only to stay aligned with the stream. Its value is not
                 // checked.
                 p_ObjectInput.readInt();  /* Read Softwareversion */

                 m_TrackSlotWidth = p_ObjectInput.readInt();
                 m_TrackSlotVisible = p_ObjectInput.readBoolean();

                 // The track is not relaid out here. JControlSwitch.readExternal calls
                 // calculateInnerItems after all parts are read.
                 m_TrackInsets = ImagesTools.readInsets(p_ObjectInput);

                 m_Adjuster.readExternal(p_ObjectInput);
           }

           /**
            * Creates all Sub-Components
            */
           private void initComponents() {
              this.setOpaque(false);

              m_LayoutManager = new AbsoluteLayout();
              this.setLayout(m_LayoutManager);

              // The track starts with a zero size. Its real bounds are written into this object by
              // JControlSwitch.calculateInnerItems.
              m_TrackConstraints = new AbsoluteConstraints(0,0,0,0);

              // Add the Adjuster to this Component using its Constraints Object
              this.add(m_Adjuster, m_Adjuster.getConstraints(), 0);

              this.setVisible(true);

              // Implement Mouse-Listener to enable Pressed-Tracking
              MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
                    // Only a plain left press records the drag reference and takes the focus.
                    public void mousePressed_Delayed(MouseEvent me) {
                            if (me.getButton() == MouseEvent.BUTTON1
                                    && !me.isAltDown()
                                    && !me.isAltGraphDown()
                                    && !me.isControlDown()
                                    && !me.isMetaDown()
                                    && !me.isShiftDown() ) {

                                // The press position and the current value form the reference for
                                // every later drag event. A drag that starts without a plain left
                                // press keeps the reference left by the previous press.
                                if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                                    m_DragPos = me.getY();
                                    m_OldPos = me.getY();
                                    m_OldValue = m_ControlDimension.getValue();
                                } else {
                                    m_DragPos = me.getX();
                                    m_OldPos = me.getX();
                                    m_OldValue = m_ControlDimension.getValue();
                                }
                                SliderTrack.this.requestFocus();
                            }

                            // Every press is forwarded to the control's mouse listeners, including
                            // presses with modifiers or other buttons. Only the drag reference is
                            // limited to plain left presses.
                            m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseClicked_Delayed(MouseEvent me) {

                           if (me.getButton() == MouseEvent.BUTTON1
                                    && !me.isAltDown()
                                    && !me.isAltGraphDown()
                                    && !me.isControlDown()
                                    && !me.isMetaDown()
                                    && !me.isShiftDown() ) {
                            
                                ControlObject.ControlLabels o_Labels = m_ControlDimension.getControlLabels();
                                Component o_Component = null;

                                // Converts the click from track coordinates into the labels'
                                // coordinates. The track sits at m_TrackInsets.left/top and the
                                // labels at their own insets, as calculateInnerItems and
                                // calculateLabels place them in the same parent. A click at x 4
                                // with track inset 18 and labels inset 2 is tested at x 20.
                                o_Component  = o_Labels.getComponentAt(me.getX() - o_Labels.getLabelsInsets().left + m_TrackInsets.left,
                                                                       me.getY() - o_Labels.getLabelsInsets().top + m_TrackInsets.top );

                                if (o_Component instanceof ControlObject.ControlLabels.ControlLabel) {
                                    ((ControlObject.ControlLabels.ControlLabel)o_Component ).setValue(2);
                                    // A click on a label or a block acts on that item and returns
                                    // early. It skips the listener notification at the end of this
                                    // method, so such clicks are not forwarded.
                                    return;
                                } else {
                                    ControlObject.ControlBlocks o_Blocks = m_ControlDimension.getControlBlocks();

                                    // Blocks are tested only when no label was hit, using the same
                                    // coordinate shift as for the labels.
                                    o_Component  = o_Blocks.getComponentAt(me.getX() - o_Blocks.getBlocksInsets().left + m_TrackInsets.left,
                                                                           me.getY() - o_Blocks.getBlocksInsets().top + m_TrackInsets.top);

                                    if (o_Component instanceof ControlObject.ControlBlocks.ControlBlock) {
                                        ((ControlObject.ControlBlocks.ControlBlock)o_Component ).setValue(2);
                                        return;
                                    } else {
                                        // For the track itself the component offset and the track
                                        // offset cancel out, so the raw click position is passed
                                        // to getValuesFromTrackPosition. The value is then snapped
                                        // to the nearer end by the dimension.
                                        double doubleNewValue = m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[0];
                                        double doubleValueDiff = doubleNewValue - m_ControlDimension.getValue();
                                        // The difference passed here is replaced by the snapped
                                        // difference when dimension 0 is the
                                        // ControlDimensionSwitch added in
                                        // JControlSwitch.initMembers.
                                        m_ControlDimension.setValue(m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[0],
                                                doubleValueDiff,
                                                ACTIONFLAG_MOUSECLICKED);

                                        m_ControlObject.setValueManuallyIsReady();
                                    }
                                }
                            }

                            m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseEntered_Delayed(MouseEvent me) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseReleased_Delayed(MouseEvent me) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseExited_Delayed(MouseEvent me) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseDragged_Delayed(MouseEvent me) {
                        // Drags with a modifier key change no value but are still forwarded to the
                        // listeners below.
                        if (!me.isAltDown()
                                && !me.isAltGraphDown()
                                && !me.isControlDown()
                                && !me.isMetaDown()
                                && !me.isShiftDown() ) {

                            int intLength = 1;
                            int intDiffPos = 0;
                            int intPosition = 0;
                            double doubleValue = m_ControlDimension.getValue();

                            if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                                // getParent() here is the JControlSwitch, not the track. The
                                // usable length is the whole control height minus the adjuster
                                // length, so 170 - 25 = 145 at the preferred size. Track drags and
                                // adjuster drags therefore scale differently.
                                intLength = SliderTrack.this.getParent().getHeight() - m_Adjuster.getAdjusterLength();
                                intPosition = me.getY() - m_DragPos;
                                intDiffPos = me.getY() - m_OldPos;
                                m_OldPos = me.getY();
                            } else {
                                intLength  = SliderTrack.this.getParent().getWidth() - m_Adjuster.getAdjusterLength();
                                intPosition = me.getX() - m_DragPos;
                                intDiffPos = me.getX() - m_OldPos;
                                m_OldPos = me.getX();
                            }

                            // The sign is flipped for vertical non-inverted and horizontal
                            // inverted, as in the adjuster. In the vertical orientation this makes
                            // an upward drag (smaller y) raise the value.
                            if ((m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) != m_ControlDimension.getInverted()) {
                                intPosition = -intPosition;
                                intDiffPos = -intDiffPos;
                            }

                            // Value difference since the last drag event
                            double doubleValueDiff = m_ControlDimension.getMouseMoveFactor() *
                                   ((double)intDiffPos / (double)intLength *
                                   (m_ControlDimension.getValueMaximum() -
                                    m_ControlDimension.getValueMinimum()));
                            // New Value relative to the drag start
                            doubleValue = m_OldValue + m_ControlDimension.getMouseMoveFactor() *
                                    ((double)intPosition / (double)intLength *
                                    (m_ControlDimension.getValueMaximum() -
                                     m_ControlDimension.getValueMinimum()));

                            // Track drags are scaled by the mouse move factor, 0.5 by default.
                            // With a length of 145 and a range of 0..1, the value moves by 0.5 * p
                            // / 145 for p pixels. To pass the midpoint from the minimum the drag
                            // must exceed 145 px.
                            m_ControlDimension.setValue(doubleValue,
                                    doubleValueDiff,
                                    ACTIONFLAG_MOUSEDRAGGED);

                            m_ControlObject.setValueManuallyIsReady();
                            
                            // Same 10 ms throttle as in the adjuster's drag handler. The
                            // interruption is swallowed here too.
                            try { Thread.sleep(10);} catch(Exception ex) {;}
                        }

                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseMoved_Delayed(MouseEvent e) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, e);
                    }
              };   
              // One adapter serves both listener kinds, because drag events arrive only through
              // the motion listener. The default move factor of 0.5 is set on the shared dimension
              // after this. It replaces any factor set earlier and affects only track drags, not
              // adjuster drags.
              addMouseListener(o_MouseAdapter_Delayed);
              addMouseMotionListener(o_MouseAdapter_Delayed);
              
              //Standard-Factor
              m_ControlDimension.setMouseMoveFactor(0.5); 
              
           }

           /**
            * Sets the foreground Color of the Components of this <code>SliderTrack</code>.
            * Also sets the Foreground of the <code>SliderAdjuster</code>.
            * @see #setForeground
            * @see #getForeground
            */
           public void setForeground(Color p_Color) {
                 m_Adjuster.setForeground(p_Color);
                 super.setForeground(p_Color);
           }

           /**
            * Returns the inner <code>SliderAdjuster</code> object.
            * Can be used e.g. to change the Tool-Tip-Text of the Adjuster.
            * @return the inner <code>SliderAdjuster</code> object.
            */
           public SliderAdjuster getAdjuster() {
                 return(m_Adjuster);
           }

           /**
            * Returns the Constraints object which is used to place
            * this <code>SliderTrack</code> on the parent
            * <code>JControlSwitch</code>.
            * @return the Constraints object which is used to place this <code>SliderTrack</code> on the parent <code>JControlSwitch</code>
            */
           public AbsoluteConstraints getConstraints() {
              return m_TrackConstraints;
           }

           /**
            * Returns the Track-Slot width in pixels.
            * @return the Track-Slot width in pixels.
            */
            public int getTrackSlotWidth() {
                return m_TrackSlotWidth;
            }

            /**
             * Sets the Track-Slot width in pixels
             * @param p_TrackSlotWidth Track-Slot width in pixels
             */
            public void setTrackSlotWidth(int p_TrackSlotWidth) {
                    // Only the property event is fired. No relayout or repaint is started from
                    // here.
                    double oldValue = m_TrackSlotWidth;
                    m_TrackSlotWidth = p_TrackSlotWidth;
                    if (oldValue != m_TrackSlotWidth) firePropertyChange (PROP_TRACKSLOTWIDTH, oldValue, m_TrackSlotWidth);
            }

            /**
             * Returns whether The Track-Slot is visible.
             * @return whether The Track-Slot is visible.
             */
            public boolean getTrackSlotVisible() {
                return m_TrackSlotVisible;
            }

            /**
             * Sets whether the Track-Slot is visible or not
             * @param p_Visible new value whether the Track-Slot is visible or not
             */
            public void setTrackSlotVisible(boolean p_Visible) {
                    boolean oldValue = m_TrackSlotVisible;
                    m_TrackSlotVisible = p_Visible;
                    if (oldValue != m_TrackSlotVisible) firePropertyChange (PROP_TRACKSLOTVISIBLE, oldValue, m_TrackSlotVisible);
            }

            /**
             * Returns the distance from the x/y Position of the <code>SliderTrack</code>
             * to the beginnings of the Slot in pixels in each Direction.
             * @return distance from the x/y Position of the <code>SliderTrack</code> to the beginnings of the Slot in pixels in each Direction
             */
              public Insets getTrackInsets() {
                return m_TrackInsets;
              }

            /**
             * Distance from the x/y Position of the <code>SliderTrack</code>
             * to the beginnings of the Slot in pixels in each Direction.
             * @param p_Insets Distance
             */
            public void setTrackInsets(Insets p_Insets) {
                    // p_Insets must not be null, because equals is called on it.
                    Insets oldValue = m_TrackInsets;
                    m_TrackInsets = p_Insets;
                    if (!m_TrackInsets.equals(oldValue)) {
                        // New insets move the track, so the whole control is relaid out before
                        // listeners are told of the change.
                        m_ControlObject.calculateInnerItems();
                        firePropertyChange (PROP_TRACKINSETS, oldValue, m_TrackInsets);
                    }
            }

            /**
             * Distance from the x/y Position of the <code>SliderTrack</code>
             * to the beginnings of the Slot in pixels in each Direction.
             * @param p_Top distance from top
             * @param p_Left distance from left
             * @param p_Bottom distance from bottom
             * @param p_Right distance from right
             */
            public void setTrackInsets(int p_Top, int p_Left, int p_Bottom, int p_Right) {
                setTrackInsets(new Insets(p_Top, p_Left, p_Bottom, p_Right));
            }
            
            /**
             * Calculate the new Position of the Adjuster
             */
            private void calculateAdjuster() {
                  // Positions the adjuster from the current value inside the track's constraints.
                  // It must run after those constraints have their final size.
                  int intValueLength = 0;
                  int intAdjusterHight = 0;
                  int intAdjusterWidth = 0;

                  // calcualate the Adjuster-Sizes
                  if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                     // The adjuster spans the whole track across the axis and m_AdjusterLength
                     // along it. The travel is the track length minus that length, so 160 - 25 =
                     // 135.
                     intValueLength = m_TrackConstraints.height - m_Adjuster.getAdjusterLength();
                     intAdjusterHight = m_Adjuster.getAdjusterLength();
                     intAdjusterWidth = m_TrackConstraints.width;
                  } else {
                     intValueLength = m_TrackConstraints.width - m_Adjuster.getAdjusterLength();
                     intAdjusterHight = m_TrackConstraints.height;
                     intAdjusterWidth = m_Adjuster.getAdjusterLength();
                  }

                  // Calculate the Value depending last Value and new Value
                  int intValueMidPosition = (int)((double)intValueLength * (m_ControlDimension.getValue() -
                                                m_ControlDimension.getValueMinimum()) /
                                                (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum()));

                  // Is Slider inverted?
                  if (!m_ControlDimension.getInverted()) {
                       // Wenn nicht inverted muss natuerlich der Slider-Wert
                       // von unten nach oben gehen
                       if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
                           intValueMidPosition = intValueLength - intValueMidPosition;
                   } else if (m_ControlDimension.getOrientation() == SwingConstants.HORIZONTAL)
                         intValueMidPosition = intValueLength - intValueMidPosition;

                  // X x position of the new position
                  // Y y position of the new position
                  int intAdjusterX = 0;
                  int intAdjusterY = 0;

                  // The mid position computed above is value fraction times travel. Vertical
                  // non-inverted and horizontal inverted are flipped. With 0..1 and a travel of
                  // 135, the maximum sits at y 0 (top) and the minimum at y 135.
                  if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                     intAdjusterX = 0;
                     intAdjusterY = intValueMidPosition;
                  } else {
                     intAdjusterX = intValueMidPosition;
                     intAdjusterY = 0;
                  }

                  // The adjuster's constraints are changed in place and the adjuster is
                  // revalidated, so the layout picks up the new bounds.
                  if (m_Adjuster.getConstraints() != null) {
                     m_Adjuster.getConstraints().x = intAdjusterX;
                     m_Adjuster.getConstraints().y = intAdjusterY;
                     m_Adjuster.getConstraints().width = intAdjusterWidth;
                     m_Adjuster.getConstraints().height = intAdjusterHight;

                     m_Adjuster.revalidate();
                 }
            }
            
            public void paintComponent(Graphics p_Graphics) {
                // m_RectInside is reused between paints. getBounds fills it, and then all four
                // fields are overwritten for the slot.
                if (m_TrackSlotVisible) {
                    //Get Rect;
                    m_RectInside = getBounds(m_RectInside);
                    Graphics2D g2d = (Graphics2D) p_Graphics;

                    // Calculate the slot position and size
                    if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                        m_RectInside.height = m_RectInside.height  - m_Adjuster.getAdjusterLength();
                        // Centres the slot across the track, rounded. With a track 14 wide and a
                        // slot 3 wide: (11 / 2.0 + 0.5) = 6. Along the axis the slot starts at
                        // half the adjuster length and runs the same travel as the adjuster's
                        // centre.
                        m_RectInside.x = (int) ((m_RectInside.width - m_TrackSlotWidth ) / 2.0 + 0.5);
                        m_RectInside.y =  m_Adjuster.getAdjusterLength() / 2;
                        m_RectInside.width = m_TrackSlotWidth;
                    } else {
                      m_RectInside.width = m_RectInside.width - m_Adjuster.getAdjusterLength();
                      m_RectInside.y = (int) ((m_RectInside.height - m_TrackSlotWidth ) / 2.0 + 0.5);
                      m_RectInside.x = m_Adjuster.getAdjusterLength() / 2;
                      m_RectInside.height = m_TrackSlotWidth;
                    }

                    // Dark top and left edges with light bottom and right edges give a sunken
                    // slot.
                    g2d.setColor(Color.BLACK);
                    g2d.drawLine(m_RectInside.x,
                                 m_RectInside.y,
                                 m_RectInside.x + m_RectInside.width,
                                 m_RectInside.y );

                    g2d.drawLine(m_RectInside.x,
                                 m_RectInside.y,
                                 m_RectInside.x, m_RectInside.y + m_RectInside.height);

                    g2d.setColor(Color.LIGHT_GRAY);
                    g2d.drawLine(m_RectInside.x,
                                 m_RectInside.y + m_RectInside.height,
                                 m_RectInside.x + m_RectInside.width,
                                 m_RectInside.y + m_RectInside.height);

                    g2d.drawLine(m_RectInside.x + m_RectInside.width,
                                 m_RectInside.y,
                                 m_RectInside.x + m_RectInside.width,
                                 m_RectInside.y + m_RectInside.height);

                    // Fill the contained Area with another Fill-Color
                    m_RectInside.x++;
                    // The fill is moved one pixel in from the top-left edges and drawn in the
                    // parent's background color.
                    m_RectInside.y++;
                    m_RectInside.width--;
                    m_RectInside.height--;
                    g2d.setColor(this.getParent().getBackground());
                    g2d.fillRect(m_RectInside.x, m_RectInside.y, m_RectInside.width, m_RectInside.height);
                }

                super.paintComponent(p_Graphics);
            }
    }

    /**
     * Returns the Length of the Adjuster in pixels.
     * @return the Length of the Adjuster in pixels.
     */
    public int getAdjusterLength() {
        return m_Track.getAdjuster().getAdjusterLength();
    }

    /**
     * Sets the Length of the Adjuster in pixels and recalculates all inner Items.
     * @param p_AdjusterLength Length in pixels
     */
    public void setAdjusterLength(int p_AdjusterLength) {
        m_Track.getAdjuster().setAdjusterLength(p_AdjusterLength);
        // The adjuster only repaints itself. The track constraints, adjuster position, ticks,
        // labels and blocks all depend on the length, so everything is recalculated here.
        calculateInnerItems();
    }

    /**
     * Returns the Image used to draw the Adjuster
     * @return The Image used to draw the Adjuster
     */
    public Image getAdjusterImage() {
        return m_Track.getAdjuster().getAdjusterImage();
    }

    /**
     * Sets the Image used to draw the Adjuster
     * @param p_AdjusterImage The Image used to draw the Adjuster
     */
    public void setAdjusterImage(Image p_AdjusterImage) {
        m_Track.getAdjuster().setAdjusterImage(p_AdjusterImage);
    }

    /**
     * Returns the Color used to draw the Adjuster. Is only used if no AdjusterImage is set.
     * @return The Color used to draw the Adjuster
     */
    public Color getAdjusterColor() {
        return m_Track.getAdjuster().getAdjusterColor();
    }

    /**
     * Sets The Color used to draw the Adjuster. Is only used if no AdjusterImage is set.
     * @param p_AdjusterColor The Color used to draw the Adjuster
     */
    public void setAdjusterColor(Color p_AdjusterColor) {
        m_Track.getAdjuster().setAdjusterColor(p_AdjusterColor);
    }

    /**
     * Inner <code>SliderAdjuster</code> that is placed inside the <code>SliderTracks</code> Slot.
     */
    public static class SliderAdjuster extends JComponent implements Externalizable {
           /** Internal Reference to this Object */
           protected SliderAdjuster m_SelfReference;

           /**  Reference to the parent ControlObject */
           protected ControlObject m_ControlObject;

           /** Reference to the internaly used ControlObject.ControlDimension */
           protected ControlObject.ControlDimension m_ControlDimension;

           /** Length of the Adjuster in pixels */
           protected int m_AdjusterLength;

           /** Color of the Adjuster */
           protected Color m_AdjusterColor;

           /** Modifies or replaces the Drawing of the Adjuster */
           protected BufferedImage m_AdjusterImage;

           /** Constraints used to place this Adjuster on the parent <code>SliderTrack</code> */
           protected AbsoluteConstraints m_AdjusterConstraints;

           /** Actual dragged Position to calculate the next Position to */
           protected int m_DragPos;

           /** Old dragged Position to calculate the next Position to for VALUE_IS_ADJUSTING-Event */
           protected int m_OldPos;

      
           // ------------ Calculated Cached Variables for Performance
           
           /** Rectangular containing the size of the whole drawable Component */
           protected Rectangle m_RectSize;

           /** Old Rectangular containing the size of the whole drawable Component for compare */
           protected Rectangle m_OldRectSize;

           /** Whether the m_Image must redrawn on next paintComponent() */
           protected boolean m_RepaintFlag;

           /** m_Image drawn on the Adjuster Component */
           protected BufferedImage m_Image;

           /** old Orientation at last Time to decide whether a new image must calculate */
           protected int m_OldOrientation;

           // Rectangular containing Insets of the Parent-Object
           private Insets m_InsetsParent;

           
           //  ------------ Constants

           /** Softwareversion used at serialisation */
           public static final int SOFTWAREVERSION = 1;

           /**
           * Saves the old Value to add the new Difference from Mouse Dragged Event
           */
           private double m_OldValue;

           /** Creates a new SliderAdjuster object. */
           public SliderAdjuster(ControlObject p_ControlObject) {
               m_ControlObject = p_ControlObject;
               // Like the track, the adjuster requires dimension 0 to exist already.
               m_ControlDimension = p_ControlObject.getControlDimension(0);

               initMembers();
               initComponents();
           }

           /**
             * Resets/sets all member variables
             */
           private void initMembers() {
               m_SelfReference = this;
               
               m_RectSize = new Rectangle();
               m_OldRectSize = new Rectangle();
               // Set so the first paint with an image builds m_Image.
               m_RepaintFlag = true;

               m_AdjusterLength = 25;
               m_AdjusterColor = Color.LIGHT_GRAY;
               m_AdjusterImage = null;

               // Starts at 1 to match the vertical orientation that JControlSwitch sets before
               // creating the adjuster.
               m_OldOrientation = 1;
               m_Image = null;
           }

           /**
              * Implemented for <code>ObjectInput</code>
              */
           private Object readResolve() {
                 return this;
           }

           /**
            * Method of <code>Externalizable</code>. Store the Control to the <code>Objectp_ObjectOutput</code>
            * @param p_ObjectOutput Stream to write the control as Externalizable in
            */
           public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
                 // The stream layout is: version, length, color, image. readExternal reads in the
                 // same order.
                 p_ObjectOutput.writeInt(SOFTWAREVERSION);

                 p_ObjectOutput.writeInt(m_AdjusterLength);

                 ImagesTools.writeColor(p_ObjectOutput, m_AdjusterColor);
                 ImagesTools.writeImage(p_ObjectOutput, m_AdjusterImage);
           }

           /**
            * Method of <code>Externalizable</code>. Retrieve the Control from the <code>ObjectInput</code>
            * @param p_ObjectInput Stream to read the Control as Externalizable from.
            */
           public void readExternal(ObjectInput p_ObjectInput)  throws IOException, ClassNotFoundException {
                 // The version is read only to stay aligned with the stream. Its value is not
                 // checked.
                 p_ObjectInput.readInt();  /* Read Softwareversion */

                 m_AdjusterLength = p_ObjectInput.readInt();

                 m_AdjusterColor = ImagesTools.readColor(p_ObjectInput);
                 Image o_Image = ImagesTools.readImage(p_ObjectInput);

                 m_AdjusterImage = ImagesTools.convertToBufferedImage(o_Image);
                 // The restored image replaces the cached m_Image only after the flag forces a
                 // rebuild on the next paint.
                 m_RepaintFlag = true;
                 repaint();
           }

          /**
             * Creates all Sub-Components
             */
            private void initComponents() {
                setOpaque(false);

                // Create and place the defined Constraints Obkect
                m_AdjusterConstraints = new AbsoluteConstraints(0, 0, 0, 0);

                MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
                   public void mousePressed_Delayed(MouseEvent me) {
                        // A plain left press records the screen position and the value as the drag
                        // reference.
                        if (me.getButton() == MouseEvent.BUTTON1
                                && !me.isAltDown()
                                && !me.isAltGraphDown()
                                && !me.isControlDown()
                                && !me.isMetaDown()
                                && !me.isShiftDown() ) {

                            if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                                // Screen coordinates are used because the adjuster itself moves
                                // while it is dragged. Coordinates relative to the adjuster would
                                // shift under the cursor as soon as it is relaid out. Screen
                                // positions stay fixed.
                                m_DragPos = me.getYOnScreen();
                                m_OldPos = me.getYOnScreen();       
                                m_OldValue = m_ControlDimension.getValue();
                            } else {
                                m_DragPos = me.getXOnScreen();  
                                m_OldPos = me.getXOnScreen();  
                                m_OldValue = m_ControlDimension.getValue();
                            }

                            SliderAdjuster.this.requestFocus();
                        }

                        // Every press is forwarded to the control's listeners, with or without
                        // modifiers.
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseClicked_Delayed(MouseEvent me) {
                           m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseEntered_Delayed(MouseEvent me) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseReleased_Delayed(MouseEvent me) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseExited_Delayed(MouseEvent me) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseDragged_Delayed(MouseEvent me) {
                            if (!me.isAltDown()
                                    && !me.isAltGraphDown()
                                    && !me.isControlDown()
                                    && !me.isMetaDown()
                                    && !me.isShiftDown() ) {

                                    int intLength = 1;
                                    int intPosition = 0;
                                    int intDiffPos = 0;

                                    // View only in inverted/non-inverted axis
                                    if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {

                                        // getParent() here is the SliderTrack, so the usable
                                        // length is the track height minus the adjuster length.
                                        // With a track of 160 and an adjuster of 25 that is 135.
                                        // The mouse move factor is not applied to adjuster drags.
                                        // Starting at minimum 0 with a range of 0..1, a 68 px drag
                                        // gives 68/135 ≈ 0.504 and flips to the maximum. A 67 px
                                        // drag gives ≈0.496 and snaps back to the minimum.
                                        intLength = SliderAdjuster.this.getParent().getHeight() - m_AdjusterLength;
                                        intPosition = me.getYOnScreen() - m_DragPos;
                                        intDiffPos = me.getYOnScreen() - m_OldPos;
                                        m_OldPos = me.getYOnScreen();

                                        // Wenn NICHT invertiert muss die y-Position genau so umgekehrt werden
                                        // da ansonst der Handle von UNTEN nach OBEN laeuft!
                                        if (!m_ControlDimension.getInverted()) {
                                            // Screen y grows downward. Negating it for the
                                            // non-inverted vertical case makes an upward drag
                                            // raise the value, which matches the minimum being
                                            // drawn at the bottom.
                                            intPosition = -intPosition;
                                            intDiffPos = -intDiffPos;
                                        }

                                    } else {
                                        intLength = SliderAdjuster.this.getParent().getWidth() - m_AdjusterLength;
                                        intPosition = me.getXOnScreen()- m_DragPos;
                                        intDiffPos = me.getXOnScreen() - m_OldPos;
                                        m_OldPos = me.getXOnScreen();

                                        // Wenn invertiert muss x-Position genau so umgekehrt werden
                                        // da ansonst der Handle von RCHTS nach LINKS laeuft!
                                        if (m_ControlDimension.getInverted()) {
                                            // Horizontally only the inverted case is negated. A
                                            // non-inverted drag to the right raises the value,
                                            // which matches calculateAdjuster placing the minimum
                                            // on the left.
                                            intPosition = -intPosition;
                                            intDiffPos = -intDiffPos;
                                        }
                                    }

                                    // The step difference comes from the last drag event
                                    // (m_OldPos). The absolute value comes from the press position
                                    // (m_DragPos) and the value saved then. Rounding errors
                                    // therefore do not add up over many drag events.
                                    double doubleValueDiff = ((double)intDiffPos / (double)intLength) * 
                                                   (m_ControlDimension.getValueMaximum() -
                                                    m_ControlDimension.getValueMinimum());
                                    // The result is not clamped here. It may fall outside the
                                    // range, and the dimension's setValue snaps it to an end.
                                    double doubleValue = m_OldValue + (double)intPosition / (double)intLength *
                                       (m_ControlDimension.getValueMaximum() -
                                        m_ControlDimension.getValueMinimum());

                                    // Every drag event sets the value again. Because of the
                                    // snapping this changes the stored value only when the drag
                                    // crosses the midpoint.
                                    m_ControlDimension.setValue(doubleValue,
                                            doubleValueDiff,
                                            ACTIONFLAG_MOUSEDRAGGED);

                                    m_ControlObject.setValueManuallyIsReady();
                                    
                                    // Pauses the handling thread 10 ms after each applied drag
                                    // step, which limits how often values are set while dragging.
                                    // An interruption during the pause is swallowed.
                                    try { Thread.sleep(10);} catch(Exception ex) {;}
                           }

                           m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                    }

                    public void mouseMoved_Delayed(MouseEvent e) {
                        m_ControlObject.fireMouseListenerEvent(m_SelfReference, e);
                    }
                };
                addMouseListener(o_MouseAdapter_Delayed);
                addMouseMotionListener(o_MouseAdapter_Delayed);
            }

            /**
             * Returns the Constraints Object of this <code>SliderAdjuster</code> on the parent <code>SliderTrack</code>
             * @return Constraints Object of this <code>SliderAdjuster</code> on the parent <code>SliderTrack</code>
             */
            public AbsoluteConstraints getConstraints() {
                return m_AdjusterConstraints;
            }
            
            /**
            * Sets the foreground Color of this <code>SliderAdjuster</code>.
            * @see #setForeground
            * @see #getForeground
            */
            public void setForeground(Color p_Color) {
                 super.setForeground(p_Color);
            }

            /**
               * Returns the Length of the <code>SliderAdjuster</code> in pixels.
               * @return the Length of the <code>SliderAdjuster</code> in pixels.
               */
            public int getAdjusterLength() {
                return m_AdjusterLength;
            }

            /**
               * Sets the Length of the <code>SliderAdjuster</code> (in pixels).
               * @param p_AdjusterLength Length in pixels
               */
            public void setAdjusterLength(int p_AdjusterLength) {
                     // Only the adjuster's own event and repaint happen here. A change of length
                     // also needs a relayout, which JControlSwitch.setAdjusterLength does
                     // afterwards.
                     int oldValue = m_AdjusterLength;
                     m_AdjusterLength = p_AdjusterLength;

                     if (oldValue != m_AdjusterLength)  {
                             firePropertyChange (PROP_ADJUSTERLENGTH, oldValue, m_AdjusterLength);
                             this.repaint();
                     }
            }

            /**
             * Returns the Image used to draw the Adjuster
             * @return  The Image used to draw the Adjuster
             */
            public Image getAdjusterImage() {
                return m_AdjusterImage;
            }

            /**
             * Sets the Image used to draw the Adjuster
             * @param p_AdjusterImage  The Image used to draw the Adjuster
             */
            public void setAdjusterImage(Image p_AdjusterImage) {
                    // This always fires and repaints, even when the same image is set again.
                    Image oldValue = m_AdjusterImage;

                    // create and set the m_AdjusterImage
                    m_AdjusterImage = ImagesTools.convertToBufferedImage(p_AdjusterImage);
                    // Forces the cached, possibly rotated m_Image to be rebuilt from the new image
                    // on the next paint.
                    m_RepaintFlag = true;

                    firePropertyChange (PROP_ADJUSTERIMAGE, oldValue, m_AdjusterImage);
                    this.repaint();
            }

            /**
             * Returns the Color used to draw the Adjuster. Is only used if no AdjusterImage is set.
             * @return The Color used to draw the Adjuster
             */
            public Color getAdjusterColor() {
                return m_AdjusterColor;
            }

            /**
             * Sets The Color used to draw the Adjuster. Is only used if no AdjusterImage is set.
             * @param p_AdjusterColor The Color used to draw the Adjuster
             */
            public void setAdjusterColor(Color p_AdjusterColor) {
                    Color oldValue = m_AdjusterColor;
                    m_AdjusterColor = p_AdjusterColor;

                    // The current color must not be null, because equals is called on it.
                    if (!oldValue.equals(m_AdjusterColor)) {
                            firePropertyChange (PROP_ADJUSTERCOLOR, oldValue, m_AdjusterColor);
                            this.repaint();
                    }
            }

            /**
             * Paints the <code>SliderAdjuster</code>.
             * @param p_Graphics the Graphics used to draw this <code>JComonent</code>.
             */
            public void paintComponent(Graphics p_Graphics) {
                // Perform apintComponent on Super-Class (every JComponent)
                // Draw the Background
                super.paintComponent(p_Graphics);

                // get the borders of this Component because ther painting
                // depends mainly on the user paddings, margins and borders of
                // this parent.
                m_InsetsParent = getInsets(m_InsetsParent);
                // The drawing area is the adjuster size minus its own insets.
                m_RectSize.setRect(m_InsetsParent.left,
                         m_InsetsParent.top,
                         getWidth() - m_InsetsParent.left - m_InsetsParent.right,
                         getHeight() - m_InsetsParent.top - m_InsetsParent.bottom);
                
                if (m_RectSize.getWidth() != m_OldRectSize.getWidth()) {               
                }
                if (m_RectSize.getHeight() != m_OldRectSize.getHeight()) {
                }   
                m_OldRectSize.setRect(m_RectSize.getX(), m_RectSize.getY(), m_RectSize.getWidth(), m_RectSize.getHeight());
                

                // Without an image, the else branch draws a colored box with m_AdjusterColor.
                if (m_AdjusterImage != null) {
                    // We must decide the Orientation and if the image has changed
                    if ((m_RepaintFlag) || (m_OldOrientation != m_ControlDimension.getOrientation())) {                    
                        // Speed ist nicht so wichtig. Die Orientation und das correcte
                        // bild muss aber gesteuert werden.
                        if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                            // Vertical uses the image as it is. Horizontal uses a copy turned 90
                            // degrees right. The result is cached and rebuilt only when the image
                            // or the orientation changes.
                            m_Image = m_AdjusterImage;
                        } else {
                            m_Image = ImagesTools.rotateImage90_right(m_AdjusterImage);
                        }

                        m_OldOrientation = m_ControlDimension.getOrientation();
                    }
                    
                    // Und Bild zeichnen (skaliert)
                    p_Graphics.drawImage(m_Image, 
                                    m_RectSize.x,
                                    m_RectSize.y,
                                    m_RectSize.width,
                                    m_RectSize.height,
                                    0, 0,
                                    m_Image.getWidth(),
                                    m_Image.getHeight(),
                                    this);
                   
                } else {
                    // Paint rectangle and Content
                    p_Graphics.setColor(m_AdjusterColor);
                    // One pixel is taken off the width and height so the outline drawn next stays
                    // inside the component.
                    p_Graphics.fillRect(m_RectSize.x, m_RectSize.y, m_RectSize.width - 1, m_RectSize.height - 1);
                    p_Graphics.setColor(getForeground());
                    p_Graphics.drawRect(m_RectSize.x, m_RectSize.y, m_RectSize.width - 1, m_RectSize.height - 1);
                    // The centre line marks the middle of the adjuster across its travel axis. Its
                    // end points start at 0 and do not take the insets into account.
                    if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL )
                        p_Graphics.drawLine(0, m_RectSize.height / 2, m_RectSize.width, m_RectSize.height / 2);
                    else p_Graphics.drawLine(m_RectSize.width  / 2, 0, m_RectSize.width / 2, m_RectSize.height);
                }

                // Say than the draw-Image was not changed
                m_RepaintFlag = false;
            }
    }

      /**
       * Calculates the Size of all inner Controls like Adjuster, Labels, Ticks...
       */
      public void calculateInnerItems() {
         // The base class may call this before initMembers has created the track. It is skipped
         // until then.
         if (m_Track == null) return; // Is NULL if property is initialized on Constructor

         // The track constraints are written first. calculateAdjuster, the ticks, the labels and
         // the blocks all read them. With bounds of 50x170 and insets (5, 18, 5, 18), the track
         // becomes 14x160 at (18, 5).
         Rectangle o_ThisRectangle = this.getBounds();
         Insets o_TrackInsets = m_Track.getTrackInsets();
         AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();  

         o_TrackConstraints.width = o_ThisRectangle.width - o_TrackInsets.left - o_TrackInsets.right;
         o_TrackConstraints.height = o_ThisRectangle.height - o_TrackInsets.top - o_TrackInsets.bottom;

         o_TrackConstraints.x = o_TrackInsets.left;
         o_TrackConstraints.y = o_TrackInsets.top;
         
         // caluclate the Adjuster
         calculateAdjuster();

         // calcualate the suggested ControlDimension Items to match the best Control-Labels or Ticks
         m_ControlDimension.calculateDisplayItems();

         // calulate the Ticks etc. with final Sizes
         m_ControlDimension.getControlTicks().calculate();
   
         // recalculate the LabelsSize
         m_ControlDimension.recalculateControlLabels();

         // recalculate final Labels Size
         m_ControlDimension.getControlBlocks().calculate();
         m_ControlDimension.getControlLabels().calculate();
   }
   
      /**
      * Calculates the value distance (Pixel-width) of two continuely Labels with the specified ControlDimension
      * @param p_ControlDimension <code>ControlObjekt.ControlDimension</code> For this <code>ControlDimension</code> is calculated
      * @return Returns the value distance (Pixel-width) of two continuely Labels with the specified ControlDimension
      */
      public double calculatePixelPerValueLabel(ControlObject.ControlDimension p_ControlDimension) {
         // Returns -1 for a null dimension.
         double doublePixelPerValue = -1D;
         int intValueLength = 0;

         if (p_ControlDimension == null) return doublePixelPerValue;

         // Pixels per value unit is the adjuster travel divided by the range. With a travel of 135
         // and a range of 0..1 that is 135. If the maximum equals the minimum, the double division
         // gives an infinite result.
         AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();

         // calculate the length of the dragable Slider
         if (p_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
          else intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();

         // calculate Pixel per value (distances in pixel at 1 value modification)
         doublePixelPerValue = intValueLength / (p_ControlDimension.getValueMaximum() - p_ControlDimension.getValueMinimum());

      return doublePixelPerValue;
      }

   /**
    * Recalculates the Position of the Adjuster and readjusts the current Value.
    */
    public void calculateAdjuster() {
      // The track may be null during construction. The value is still re-applied, so items tied to
      // it follow a changed adjuster length or position.
      if (m_Track != null) m_Track.calculateAdjuster();

      // Wenn die Adjuster Length sich geaendert hat muss auch der Wert neu gesetzt werden
      // damit die Labels bzw. Ticks etc. Verschoben werden
      m_ControlDimension.setValueAdjusted(m_ControlDimension.getValue());
   }


     /**
   * Calculates and sets the x/y Position and the Size of the Specified Ticks.
   * Set the Position and size relative to the specified Slider and on the
   * current <code>ControlObjekt.ControlDimension</code>
   * @param p_Ticks Ticks which must be calculated
   */
    public void calculateTicks(ControlObject.ControlTicks p_Ticks) {
         if (p_Ticks == null) return;

         // The ticks area is the full control bounds minus the tick insets. It does not depend on
         // the track.
         Rectangle o_ThisRectangle = this.getBounds();
         Insets o_TicksInsets = p_Ticks.getTicksInsets();
         AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints(); // concrete absolute value from Layer... not relative

         // x position with Inset
         o_TicksConstraints.x = o_TicksInsets.left;
         // y position with Inset
         o_TicksConstraints.y = o_TicksInsets.top;

         // Breite und Hoehe skaliert entsprechend der ermittelten Linienbreite
         o_TicksConstraints.width = o_ThisRectangle.width  - o_TicksInsets.left - o_TicksInsets.right;
         o_TicksConstraints.height = o_ThisRectangle.height - o_TicksInsets.top - o_TicksInsets.bottom;

         // revalidate component and repaint
         p_Ticks.revalidate();
   }

      /**
       * Paints the specified Ticks at the Position specified with <code>calculateTicks()</code>.
       * @param p_Graphics The graphic of the Panel to paint
       * @see #calculateTicks
       */
      public void paintTicks(Graphics p_Graphics, ControlObject.ControlTicks p_Ticks) {

         if (p_Ticks == null) return;    
         // Nothing is drawn unless at least one spacing is positive. For the switch the minor
         // spacing is always 0, so only major ticks appear.
         if ((p_Ticks.getTicksMajor() <= 0) &&  (p_Ticks.getTicksMinor() <= 0)) return;

         Graphics2D g2d = null;
         int intTicksStart = 0;
         int intTicksLenghtLong = 0;
         double doublePixelPerValue = 0D;
         int intValueLength = 0;

         ControlObject.ControlDimension o_ControlDimension = p_Ticks.getControlDimension();
         AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();
         AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();

         // Calculate offsets (first tick starts at the center of the Adjuster)
         int intOffset = 0;
         if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            // Offset from the ticks area to the adjuster's centre at the near end. With the track
            // at y 5, the ticks at y 0 and an adjuster of 25: 5 + 12 = 17.
            intOffset =  (o_TrackConstraints.getY() - o_TicksConstraints.getY())  + (getAdjusterLength() / 2);
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
         } else {
            intOffset =  (o_TrackConstraints.getX() - o_TicksConstraints.getX()) + (getAdjusterLength() / 2);
            intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();
         }

         // there is no length to paint the ticks?
         if (intValueLength <= 0) return;

         // start Graphics drawing
         g2d = (Graphics2D)p_Graphics.create();

         // g2d is a copy, so this color does not reach the caller's Graphics. The early return
         // above happens before the copy is made.
         g2d.setColor(getForeground());

         // calculate Pixel per value (distances in pixel at 1 value modification)
         doublePixelPerValue = calculatePixelPerValueLabel(o_ControlDimension);

         // calulate the longest Tick length
         if (p_Ticks.getTicksMajorLength() > p_Ticks.getTicksMinorLength()) intTicksLenghtLong = p_Ticks.getTicksMajorLength();
            else intTicksLenghtLong = p_Ticks.getTicksMinorLength();

         // paint all Major Ticks positions of the SliderTrack-Length depending
         // on the value start-position and the major value tick width
         if (p_Ticks.getTicksMajor() > 0 && p_Ticks.getTicksMajorLength() > 0) {
            // calculate skip big Marks to enable proper display
            int intPassCount = 1;

            // Limit display distance between ticks to 7 pixels
            if (doublePixelPerValue * p_Ticks.getTicksMajor() < 7)
              intPassCount =(int)((((double)7 / (doublePixelPerValue * p_Ticks.getTicksMajor())) + 1));

            // modified Ticks-Major Value for paint switch
            double DoubleTicksMajor = p_Ticks.getTicksMajor() * intPassCount;

            // Save Pass-Count to adjust the Labels to this count also.
            p_Ticks.setTicksMajorPassCount(intPassCount);

            // calculate start position depending on mirrored and Alignment
            intTicksStart = 0;
            // The pass count computed above skips ticks closer than 7 px. With a spacing of 3 px:
            // int(7 / 3 + 1) = 3, so every third tick is drawn, 9 px apart. For the switch the
            // spacing is the whole travel, so the count stays 1.
            int intTicksWidth = p_Ticks.getTicksMajorLength();
            int intPixelWide = 0;  // konzentrieren auf x-achse width oder y-achse height

            // get proper width of space to draw into
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
                  intPixelWide = o_TicksConstraints.getWidth();
               else intPixelWide = o_TicksConstraints.getHeight();

            // Alignment is LEFT and Start-Point is (0/0) (=> (Width/Length Of Tick / 2) - BorderWidth)
            if ((p_Ticks.getTicksAlignment() == 2) ||
                (p_Ticks.getTicksAlignment() == 1)) {

               // On the near side, ticks are placed against the longest tick length, so major and
               // minor ticks end on one line. With major 10 and minor 5 not mirrored, both end at
               // 10. When mirrored, both start at 0.
               if (p_Ticks.getTicksMirrored()) intTicksStart = 0;
                  else intTicksStart = intTicksLenghtLong - intTicksWidth;

            // Alignment is centered
            } else if (p_Ticks.getTicksAlignment() != 4 &&
                       p_Ticks.getTicksAlignment() != 3 ) {
                  // Any alignment other than 1–4 centres the ticks across the ticks area.
                  intTicksStart = ((intPixelWide - intTicksWidth) / 2);

            // In all other Cases Align the Ticks to the Edge of the Track (right/bottom default or mirrored)
            } else {
                  // On the far edge, not mirrored, ticks start at the longest length back from the
                  // edge. Mirrored, each tick ends at the edge.
                  if (p_Ticks.getTicksMirrored()) intTicksStart = intPixelWide - intTicksWidth;
                     else  intTicksStart = intPixelWide - intTicksLenghtLong;
            }

            // Paint Ticks
            for (double doubleValue = o_ControlDimension.getValueMinimum(); 
                 doubleValue <= o_ControlDimension.getValueMaximum(); 
                 doubleValue = doubleValue + DoubleTicksMajor) {

               // The tick position follows the same flips as the adjuster, so a tick at value v
               // lines up with the adjuster's centre at v.
               int intTrackValuePos = (int)(doublePixelPerValue * (doubleValue - o_ControlDimension.getValueMinimum()));

               if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                  // Turn the position if not inverted (we always start at zero)
                  if (!o_ControlDimension.getInverted()) intTrackValuePos = intValueLength - intTrackValuePos;
                  g2d.drawLine(intTicksStart, intTrackValuePos + intOffset,
                               intTicksStart + intTicksWidth, intTrackValuePos + intOffset);
               } else {
                  if (o_ControlDimension.getInverted()) intTrackValuePos = intValueLength - intTrackValuePos;
                  g2d.drawLine(intTrackValuePos + intOffset, intTicksStart,
                               intTrackValuePos + intOffset, intTicksStart + intTicksWidth);
               }
           }
         }

         // paint all Minor Ticks positions of the SliderTrack-Length depending
         // on the value start-position and the minor value tick width
         if (p_Ticks.getTicksMinor() > 0 && p_Ticks.getTicksMinorLength() > 0) {
             // calculate skip big Marks to enable proper display
            int intPassCount = 1;
        
            // Limit display distance between ticks to 5 pixels
            if (doublePixelPerValue * p_Ticks.getTicksMinor() < 5)
              intPassCount = (int)((((double)5 / (doublePixelPerValue * p_Ticks.getTicksMinor())) + 1));

            // modified Ticks-Minor Value for paint switch
            double DoubleTicksMajor = p_Ticks.getTicksMinor() * intPassCount;

            // calculate start position depending on mirrored and Alignment
            intTicksStart = 0;
            // The minor ticks use the same alignment rules as the major ticks, with a 5 px minimum
            // gap. Their pass count is not stored.
            int intTicksWidth = p_Ticks.getTicksMinorLength();
            int intPixelWide = 0;  // konzentrieren auf x-achse width oder y-achse height

            // get proper width of space to draw into
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
                  intPixelWide = o_TicksConstraints.getWidth();
              else intPixelWide = o_TicksConstraints.getHeight();

            // Alignment is LEFT and Start-Point is (0/0) (=> (Width/Length Of Tick / 2) - BorderWidth)
            if ((p_Ticks.getTicksAlignment() == 2) ||
                (p_Ticks.getTicksAlignment() == 1)) {

               if (p_Ticks.getTicksMirrored()) intTicksStart = 0;
                  else  intTicksStart = intTicksLenghtLong - intTicksWidth;

            // Alignment is centered
            } else if (p_Ticks.getTicksAlignment() != 4 &&
                       p_Ticks.getTicksAlignment() != 3 ) {
                  intTicksStart = ((intPixelWide - intTicksWidth) / 2);

            // Align the Ticks to the Edge of the Track
            } else {
                  if (p_Ticks.getTicksMirrored()) intTicksStart = intPixelWide - intTicksWidth;
                     else intTicksStart = intPixelWide - intTicksLenghtLong;

            }

            // Paint Ticks
            for (double doubleValue = o_ControlDimension.getValueMinimum(); 
                 doubleValue <= o_ControlDimension.getValueMaximum(); 
                 doubleValue = doubleValue + DoubleTicksMajor) {

               int intTrackValuePos = (int)(doublePixelPerValue * (doubleValue - o_ControlDimension.getValueMinimum()));

               if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                  // Turn the position if not inverted (we always start at zero)
                  if (!o_ControlDimension.getInverted()) intTrackValuePos = intValueLength - intTrackValuePos;
                  g2d.drawLine(intTicksStart, intTrackValuePos + intOffset,
                               intTicksStart + intTicksWidth, intTrackValuePos + intOffset);
               } else {
                  if (o_ControlDimension.getInverted()) intTrackValuePos = intValueLength - intTrackValuePos;
                  g2d.drawLine(intTrackValuePos + intOffset, intTicksStart,
                               intTrackValuePos + intOffset, intTicksStart + intTicksWidth);
               }
           }
         }
         
         // free up resources used by the graphics object
         g2d.dispose();
    }

   /**
    * Calculates and sets the x/y Position and the Size of the specified Labels-Component.
    * Set the Position and size relative to the specified Slider and on the
    * current <code>ControlDimension</code>
    * @param p_Labels <code>ControlObject.ControlLabels</code> to calculate
    */
   public void calculateLabels(ControlObject.ControlLabels p_Labels) {
        if (p_Labels == null) return;

        // The track may be null during construction.
        if (m_Track == null) return;      // Is NULL if property is initialized on Constructor

        Rectangle o_ThisRectangle = this.getBounds();

        ControlObject.ControlDimension o_ControlDimension = p_Labels.getControlDimension();
        Insets o_LabelsInsets = p_Labels.getLabelsInsets();       // concrete absolute Value of Inset...
        AbsoluteConstraints o_LabelsConstraints = p_Labels.getConstraints(); // concrete absolute value from Layer... not relative

        // x position with Inset
        o_LabelsConstraints.x = o_LabelsInsets.left;
        // y position with Inset
        o_LabelsConstraints.y = o_LabelsInsets.top;

        // Breite und Hoehe skaliert entsprechend der ermittelten Linienbreite
        o_LabelsConstraints.width = o_ThisRectangle.width  - o_LabelsInsets.left - o_LabelsInsets.right;
        o_LabelsConstraints.height = o_ThisRectangle.height - o_LabelsInsets.top - o_LabelsInsets.bottom;

        // Get Position, Size and Position of the placed Track and the Labels insets
        AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();

        // Calculate The DoubleMelt-Factor of the Image to the Available Space
        // For Case that the Label Size is Fixed (LabelsSizeFixed = true) we do not compute the
        // Label Scaling
        double doubleLabelFactor = 1D;
        double doubleLabelFactor1 = 1D;
        double doubleLabelFactor2 = 1D;

        // Calculate factors depending on Vertical and Horizontal Orientation
        // We can only work on a singe axes (x or y) because circular images
        // whould distort to oval/ellipse
        int intOffset = 0;
        int intValueLength = 0;
        double doublePixelPerValue = 0D;

        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            // Same offset as for the ticks: from the labels area to the adjuster's centre at the
            // near end.
            intOffset =  (o_TrackConstraints.getY() - o_LabelsConstraints.y) + (getAdjusterLength() / 2);
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
            // The shrink factor is the smaller of two limits. Across the axis the label must fit
            // the labels area. Along the axis it must fit the minimal labels distance in pixels.
            doublePixelPerValue = intValueLength /
                   (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());

            // The true melt Factor is the smalles Factor
            // So that the Label do fit vertical and horizontal into the avaible space
            doubleLabelFactor1 = (double)o_LabelsConstraints.width / (double)p_Labels.getLabelsSize().width;

            // The Height may be limited by the given Minimal-Labels distance
            // To Display readable Labels on the longitudely Axis !!!
            doubleLabelFactor2 = (p_Labels.getMinimalLabelsDistance() * doublePixelPerValue) / (double)p_Labels.getLabelsSize().height;

        } else {
            intOffset =  (o_TrackConstraints.getX() - o_LabelsConstraints.x) + (getAdjusterLength() / 2);
            intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();
            doublePixelPerValue = intValueLength /
                   (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
    
            // The true melt factor is the smalles factor
            // So that the image do fit vertical and horizontal into the avaible space
            doubleLabelFactor1 = (double)o_LabelsConstraints.height / (double)p_Labels.getLabelsSize().height;

            // The Width may be limited by the given Minimal-Labels distance
            // To Display readable Labels on the longitudely Axis !!!
            doubleLabelFactor2 = (p_Labels.getMinimalLabelsDistance() * doublePixelPerValue) / (double)p_Labels.getLabelsSize().width;
        }

        // prevent a zero Label Size
        if (doubleLabelFactor2 <= 0) doubleLabelFactor2 = doubleLabelFactor1;

        // Fixed LabelSize Factor is 1.0 (default)
        // Make a proper Label Resizing
        // Do a shrink only if necessary. Enlarging the Label Image would unintensionally break their visibility
        if (p_Labels.getLabelsSizeFixed() == false) {
            // Labels are only shrunk, never enlarged, because the factor is capped at 1. Example:
            // an area 40 wide and labels 50x20 give 0.8. A minimal distance of 1 at 135 px per
            // unit gives 6.75. The factor is 0.8, so each label is 40x16. A minimal distance of 0
            // or less makes the across-axis factor apply alone.
            if (doubleLabelFactor1 < doubleLabelFactor2) doubleLabelFactor = doubleLabelFactor1;
                else doubleLabelFactor = doubleLabelFactor2;

            // limit to not stretch the labels
            if (doubleLabelFactor > 1D) doubleLabelFactor = 1D;

        // Fixed Labels Size, Set the Size of every ControlLabel to the LabelsSize
        } else {
            // Fixed labels keep the configured size however little space there is.
            doubleLabelFactor = 1D;
        }

        // Calculate the LabelPosition depending to the predefined LabelsSize
        int intLabelStart = 0;
        int intLabelPosition = 0;

        // Go through to display all alignment modes
        for (int intLabelCount = 0; intLabelCount < p_Labels.getControlLabelsCount(); intLabelCount++) {
            ControlObject.ControlLabels.ControlLabel o_ControlLabel = p_Labels.getControlLabel(intLabelCount);

            // Empty label slots are skipped.
            if (o_ControlLabel == null) continue;

            AbsoluteConstraints o_LabelConstraints = o_ControlLabel.getConstraints();

            // Place Label depending on value
            intLabelPosition = (int)(doublePixelPerValue * (o_ControlLabel.getControlLabelDescription().getValueDefault() - 
                    o_ControlDimension.getValueMinimum()));

            // Label size depending on melt factor
            o_LabelConstraints.width = (int)(p_Labels.getLabelsSize().width * doubleLabelFactor);
            o_LabelConstraints.height = (int)(p_Labels.getLabelsSize().height * doubleLabelFactor);

            // Position of the new Position
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL)   {

                // The label is centred on its value's position, flipped the same way as the
                // adjuster.
                if (!o_ControlDimension.getInverted())
                        intLabelPosition = intValueLength - intLabelPosition;

                // Place Label
                intLabelPosition = intLabelPosition - (o_LabelConstraints.height / 2);

                // Orientations LEFT/RIGHT/CENTER
                // Labels on the WEST side of the Slider or EAST
                if (
                        (p_Labels.getLabelsAlignment() == 2)
                        || (p_Labels.getLabelsAlignment() == 1)) {

                        // Label on the Left side
                        intLabelStart = 0;
 
                        // Resize and Repaint Size and Alignment depending on mirrored
                        if (p_Labels.getLabelsMirrored()) {
                                // align right
                                o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                        } else o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);

                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);

                        // Labels on the EAST side of the Slider or WEST
                    } else if (
                    (p_Labels.getLabelsAlignment() == 4)
                    || (p_Labels.getLabelsAlignment() == 3)) {

                    // Alignment 3/4 puts labels against the far edge. 1/2 puts them at the near
                    // edge. Anything else centres them. Mirroring only changes the text alignment
                    // inside each label.
                    intLabelStart = o_LabelsConstraints.width - o_LabelConstraints.width;

                    // Resize and Repaint Size and Alignment depending on mirrored
                    if (p_Labels.getLabelsMirrored()) {
                        // Align left side
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    } else o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);

                    o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);


                    // Centered
                 } else {
                    intLabelStart = (o_LabelsConstraints.width / 2) - (o_LabelConstraints.width / 2);
                    o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                }

                o_LabelConstraints.x = intLabelStart;
                // The offset moves the label from track-relative to labels-area-relative
                // coordinates.
                o_LabelConstraints.y = intLabelPosition + intOffset;

            } else {

                // First make the Position inverted if not inverted for valid XY-Calculation
                if (o_ControlDimension.getInverted())
                        intLabelPosition = intValueLength - intLabelPosition;

                // Place Label
                intLabelPosition = intLabelPosition - (o_LabelConstraints.width / 2);

                // Orientations LEFT/RIGHT/CENTER
                // Labels on the NORTH side of the Slider or SOUTH
                if (
                        (p_Labels.getLabelsAlignment() == 2)
                        || (p_Labels.getLabelsAlignment() == 1)) {

                        // Label on the Top side
                        intLabelStart = 0;

                        // Resize and Repaint Size and Alignment depending on mirrored
                        if (p_Labels.getLabelsMirrored())  {
                                // Align bottom
                                o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                        } else o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);

                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);

                    // Labels on the SOUTH side of the Slider or NORTH
                } else if (
                    (p_Labels.getLabelsAlignment() == 4)
                    || (p_Labels.getLabelsAlignment() == 3)) {

                    intLabelStart = o_LabelsConstraints.height - o_LabelConstraints.height;

                    // Resize and Repaint Size and Alignment depending on mirrored
                    if (p_Labels.getLabelsMirrored()) {
                        o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);
                    } else o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);

                    o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);

                    // Centered
                } else {
                    intLabelStart = (o_LabelsConstraints.height / 2) - (o_LabelConstraints.height / 2);
                    o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                }

                // Horizontal labels follow the same rules along x, with the cross-axis placement
                // in y.
                o_LabelConstraints.x = intLabelPosition + intOffset;
                o_LabelConstraints.y = intLabelStart;
            }
        }

        // revalidate component and repaint
        p_Labels.revalidate();
   }

    /**
    * Paints the specified <code>ControlLabels</code>.
    * @param p_Graphics graphic of the Panel to paint
    */
    public void paintLabels(Graphics p_Graphics, ControlObject.ControlLabels p_ControlLabels) {
    }

   /**
    * Calculates and sets the x/y Position and the Size of the specified Blocks-Component.
    * Set the Position and size relative to the specified Slider and on the
    * current <code>ControlDimension</code>
    * @param p_Blocks <code>ControlObject.ControlBlocks</code> to calculate
    */
   public void calculateBlocks(ControlObject.ControlBlocks p_Blocks) {
        if (p_Blocks == null) return;

        // The track may be null during construction.
        if (m_Track == null) return;      // Is NULL if property is initialized on Constructor

        Rectangle o_ThisRectangle = this.getBounds();

        ControlObject.ControlDimension o_ControlDimension = p_Blocks.getControlDimension();
        Insets o_BlocksInsets = p_Blocks.getBlocksInsets();       // concrete absolute Value of Inset...
        AbsoluteConstraints o_BlocksConstraints = p_Blocks.getConstraints(); // concrete absolute value from Layer... not relative

        // x position with Inset
        o_BlocksConstraints.x  = o_BlocksInsets.left;
        // y position with Inset
        o_BlocksConstraints.y  = o_BlocksInsets.top;

        // Breite und Hoehe skaliert entsprechend der ermittelten Linienbreite
        o_BlocksConstraints.width = o_ThisRectangle.width  - o_BlocksInsets.left - o_BlocksInsets.right;
        o_BlocksConstraints.height = o_ThisRectangle.height - o_BlocksInsets.top - o_BlocksInsets.bottom;

        // Get Position, Size and Position of the placed Track and the Labels insets
        AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();

        // Size of the Blocks limited to the available Space
        double doubleBlockWidth = 0;
        double doubleBlockHeight = 0;

        // Calculate factors depending on Vertical and Horizontal Orientation
        int intOffset = 0;
        int intValueLength = 0;
        double doublePixelPerValue = 0D;

        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset =  (o_TrackConstraints.getY() - o_BlocksConstraints.y) + (getAdjusterLength() / 2);
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
            // Across the axis a block is as wide as the configured size but never wider than the
            // blocks area. Along the axis its size comes from its start and end values below.
            doublePixelPerValue = intValueLength /
                   (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());

            // The Block width is limited to the available space
            if (o_BlocksConstraints.width < p_Blocks.getBlocksSize().width)
                    doubleBlockWidth = o_BlocksConstraints.width;
                else doubleBlockWidth = p_Blocks.getBlocksSize().width;;

        } else { // Horizontal
            intOffset =  (o_TrackConstraints.getX() - o_BlocksConstraints.x) + (getAdjusterLength() / 2);
            intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();
            doublePixelPerValue = intValueLength /
                   (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());

            // The Block height is limited to the available space
            if (o_BlocksConstraints.height < p_Blocks.getBlocksSize().height)
                    doubleBlockHeight = o_BlocksConstraints.height;
                else doubleBlockHeight = p_Blocks.getBlocksSize().height;
        }

        // ControlBlocks Position for alignment
        int intBlockStart = 0;
        int intBlockEnd = 0;
        int intBlockPosition = 0;

        // Go through to display all alignment modes
        for (int intBlockCount = 0; intBlockCount < p_Blocks.getControlBlocksCount(); intBlockCount++) {
            ControlObject.ControlBlocks.ControlBlock o_ControlBlock = p_Blocks.getControlBlock(intBlockCount);

            if (o_ControlBlock == null) continue;

            AbsoluteConstraints o_BlockConstraints = o_ControlBlock.getConstraints();

            // Place Block depending of begin, end and default-Value
            intBlockPosition = (int)(doublePixelPerValue * (o_ControlBlock.getControlBlockDescription().getValueDefault() -
             o_ControlDimension.getValueMinimum()));
            // Start and end are converted separately, so a block covers the track span between the
            // two values.
            intBlockStart = (int)(doublePixelPerValue * (o_ControlBlock.getControlBlockDescription().getValueStart() -
                o_ControlDimension.getValueMinimum()));
            intBlockEnd = (int)(doublePixelPerValue * (o_ControlBlock.getControlBlockDescription().getValueEnd() -
                o_ControlDimension.getValueMinimum()));

            // Block size depending on measure 
            // Limit every Angle and Position to the available Space in the ControlRectangle
            o_BlockConstraints.width = (int)doubleBlockWidth;
            o_BlockConstraints.height = (int)doubleBlockHeight;

            // Position of the new Position
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL)   {

                if (!o_ControlDimension.getInverted()) {
                        // Position and Heigh of Frame
                        intBlockStart = intValueLength - intBlockStart;
                        intBlockEnd = intValueLength - intBlockEnd;
                        intBlockPosition = intValueLength - intBlockPosition;
                        // When not inverted vertically, both ends are flipped, so the end lies
                        // above the start. The height is start minus end and the top is the end.
                        // With a travel of 135 and a block from 0 to 0.5: 135 → 68, height 67, top
                        // 68 plus the offset.
                        o_BlockConstraints.height = intBlockStart - intBlockEnd;
                        o_BlockConstraints.y =  intBlockEnd + intOffset;
                } else { 
                        // Position and Heigh of Frame
                        o_BlockConstraints.height = intBlockEnd - intBlockStart;
                        // When inverted vertically, the start is the top and the height is end
                        // minus start.
                        o_BlockConstraints.y =  intBlockStart + intOffset;
                }

                // Orientations LEFT/RIGHT/CENTER
                // Blocks on the WEST side of the Slider or EAST
                if (
                        (p_Blocks.getBlocksAlignment() == 2)
                        || (p_Blocks.getBlocksAlignment() == 1)) {

                        // Block on the Left side
                        intBlockStart = 0;
 
                        // Resize and Repaint Size and Alignment depending on mirrored
                        if (p_Blocks.getBlocksMirrored()) {
                                // Align Block on the Right Side
                                o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                        } else {
                            // Align Block on the Left just like the Labels
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                        }

                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);

                        // Blocks on the EAST side of the Slider = Directions WEST
                    } else if (
                    (p_Blocks.getBlocksAlignment() == 4)
                    || (p_Blocks.getBlocksAlignment() == 3)) {

                    // Blocks on the very right edge of the Blocks-Constraints Rectangle
                    intBlockStart = o_BlocksConstraints.width - o_BlockConstraints.width;

                    // Resize and Repaint Size and Alignment depending on mirrored
                    if (p_Blocks.getBlocksMirrored()) {
                      // Align Blocks on the Left Side
                      o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                    } else { 
                        // Align Blocks on the Right Side just like the Labels
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                    }

                    o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);

                    // Centered
                 } else {
                    intBlockStart = (o_BlocksConstraints.width / 2) - (o_BlockConstraints.width / 2);
                    o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                }

                // intBlockStart now holds the cross-axis coordinate set by the alignment branch.
                // Its along-axis value was already used above.
                o_BlockConstraints.x = intBlockStart;

            } else {

                if (o_ControlDimension.getInverted()) {
                        // Position and width of Frame
                        intBlockStart = intValueLength - intBlockStart;
                        intBlockEnd = intValueLength - intBlockEnd;
                        intBlockPosition = intValueLength - intBlockPosition;
                        // When inverted horizontally the ends are flipped, so the block starts at
                        // the end's x and its width is start minus end.
                        o_BlockConstraints.width = intBlockStart - intBlockEnd;
                        o_BlockConstraints.x =  intBlockEnd + intOffset;
                } else { 
                     // Position and width of Frame
                     o_BlockConstraints.width = intBlockEnd - intBlockStart;
                     o_BlockConstraints.x = intBlockStart +  intOffset;
                }   

                // Orientations LEFT/RIGHT/CENTER
                // Blocks on the NORTH side of the Slider
                if (
                        (p_Blocks.getBlocksAlignment() == 2)
                        || (p_Blocks.getBlocksAlignment() == 1)) {

                        // Blocks on the Top side
                        intBlockStart = 0;

                        // Resize and Repaint Size and Alignment depending on mirrored
                        if (p_Blocks.getBlocksMirrored()) {
                                // Align bottom
                                o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);
                        // Align to top
                        } else o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);

                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);

                    // Blocks on the SOUTH side of the Slider
                } else if (
                    (p_Blocks.getBlocksAlignment() == 4)
                    || (p_Blocks.getBlocksAlignment() == 3)) {

                    intBlockStart = o_BlocksConstraints.height - o_BlockConstraints.height;

                    // Resize and Repaint Size and Alignment depending on mirrored
                    if (p_Blocks.getBlocksMirrored()) {
                        o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);
                    // align to bottom
                    } else o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);

                    o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);

                    // Centered
                } else {
                    intBlockStart = (o_BlocksConstraints.height / 2) - (o_BlockConstraints.height / 2);
                    o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                }

                // As in the vertical case, intBlockStart now holds the cross-axis coordinate.
                o_BlockConstraints.y = intBlockStart;
            }
        }

        // revalidate component and repaint
        p_Blocks.revalidate();
   }

   /**
    * Paints the specified <code>ControlBlocks</code>.
    * @param p_Graphics graphic of the Panel to paint
    */
    public void paintBlocks(Graphics p_Graphics, ControlObject.ControlBlocks p_ControlBlocks) {
    }
   
   /**
    * Returns a reference to the inner <code>ControlTicks</code>
    * @return Reference to the inner <code>ControlTicks</code>
    */
    public ControlObject.ControlTicks getControlTicks() {
        return m_ControlDimension.getControlTicks();
    }
    
    /**
    * Gets whether the Ticks-Scaling is visible
    * @return boolean Whether the Ticks-Scaling is visible
    */
    public boolean getTicksVisible() {
        return m_ControlDimension.getTicksVisible();
    }

    /**
    * Sets the Visibility of the Ticks-Scaling
    * @param p_Visible Whether the Ticks-Scaling is visible
    */
    public void setTicksVisible(boolean p_Visible) {
        m_ControlDimension.setTicksVisible(p_Visible);
    }

    /**
    * Gets major tick scaling value
    * @return double Major tick value (scaling difference)
    */
    public double getTicksMajor() {
        return m_ControlDimension.getTicksMajor();
    }

    /**
    * Sets major tick scaling value
    * @param p_Major Major tick value (scaling difference)
    */
    public void setTicksMajor(double p_Major) {
        m_ControlDimension.setTicksMajor(p_Major);
    }

    /**
    * Gets minor tick scaling value
    * @return double Minor tick value (scaling difference)
    */
    public double getTicksMinor() {
        return m_ControlDimension.getTicksMinor();
    }

    /**
    * Sets minor tick scaling value
    * @param p_Minor Minor tick value (scaling difference)
    */
    public void setTicksMinor(double p_Minor) {
        m_ControlDimension.setTicksMinor(p_Minor);
    }

    /**
    * Gets Alignment of the Ticks
    * @return Gets Alignment of the Ticks
    */
    public int getTicksAlignment() {
        return m_ControlDimension.getTicksAlignment();
    }

    /**
    * Sets Alignment of the Ticks
    * @param p_Alignment TicksAlignment
    */
    public void setTicksAlignment(int p_Alignment) {
        m_ControlDimension.setTicksAlignment(p_Alignment);
    }

    /**
    * Gets the (longest) width of the major Ticks in pixel
    * @return (longest) width of the major Ticks in pixel
    */
    public int getTicksMajorLength() {
        return m_ControlDimension.getTicksMajorLength();
    }

    /**
    * Sets the (longest) width of the major Ticks in pixel
    * @param p_TicksLength (longest) width of the major Ticks in pixel
    */
    public void setTicksMajorLength(int p_TicksLength) {
        m_ControlDimension.setTicksMajorLength(p_TicksLength);
    }

    /**
    * Gets the (longest) width of the minor Ticks in pixel
    * @return (longest) width of the minor Ticks in pixel
    */
    public int getTicksMinorLength() {
        return m_ControlDimension.getTicksMinorLength();
    }

    /**
    * Sets the (longest) width of the minor Ticks in pixel
    * @param p_TicksLength (longest) width of the minor Ticks in pixel
    */
    public void setTicksMinorLength(int p_TicksLength) {
        m_ControlDimension.setTicksMinorLength(p_TicksLength);
    }

    /**
    * Gets whether the Ticks are mirrored
    * @return boolean if the Ticks are mirrored
    */
    public boolean getTicksMirrored() {
        return m_ControlDimension.getTicksMirrored();
    }

    /**
    * Sets if the Ticks should be mirrored
    * @param p_Mirrored Ticks should be mirrored
    */
    public void setTicksMirrored(boolean p_Mirrored) {
        m_ControlDimension.setTicksMirrored(p_Mirrored);
    }

    /**
    * Gets the Insets (including Space and Size) of the Ticks
    * @return the Insets of the Ticks
    */
    public Insets getTicksInsets() {
        return m_ControlDimension.getTicksInsets();
    }

    /**
    * Sets the Insets (including Space and Size) of the Ticks
    * @param p_TicksInsets the Insets of the Ticks
    */
    public void setTicksInsets(Insets p_TicksInsets) {
        m_ControlDimension.setTicksInsets(p_TicksInsets);
    }



    /**
    * Gets whether the Labels-Scaling is automatic
    * @return boolean Whether the Labels-Scaling is automatic
    */
    public boolean getLabelsAutomatic() {
        return m_ControlDimension.getLabelsAutomatic();
    }

    /**
    * Sets the automatic (or manual) Visibility of the Labels-Scaling
    * @param p_Automatic Whether the Labels-Scaling is automatic not manual
    */
    public void setLabelsAutomatic(boolean p_Automatic) {
        m_ControlDimension.setLabelsAutomatic(p_Automatic);
    }

    /**
    * Gets whether the Labels-Scaling is visible on the Ticks
    * @return boolean Whether the Labels-Scaling is visible
    */
    public boolean getLabelsVisible() {
        return m_ControlDimension.getLabelsVisible();
    }

    /**
    * Sets the Visibility of the Labels-Scaling on the ticks
    * @param p_Visible Whether the Labels-Scaling is visible
    */
    public void setLabelsVisible(boolean p_Visible) {
        m_ControlDimension.setLabelsVisible(p_Visible);
    }

    /**
    * Gets the Insets (Space and Size) of the Labels-Scaling on the Ticks
    * @return the Insets of the Labels-Scaling on the Ticks
    */
    public Insets getLabelsInsets() {
        return m_ControlDimension.getLabelsInsets();
    }

    /**
    * Sets the Insets (Space and Size) of the Labels-Scaling on the Ticks
    * @param p_Insets the Insets of the Labels-Scaling on the Ticks
    */
    public void setLabelsInsets(Insets p_Insets) {
        m_ControlDimension.setLabelsInsets(p_Insets);
    }

    /**
    * Gets the Alignment of the Labels-Scaling on the Ticks
    * @return the Alignment of the Labels-Scaling on the Ticks
    */
    public int getLabelsAlignment() {
        return m_ControlDimension.getLabelsAlignment();
    }

    /**
    * Sets the Alignment of the Labels-Scaling on the Ticks
    * @param p_Alignment the Alignment of the Labels-Scaling on the Ticks
    */
    public void setLabelsAlignment(int p_Alignment) {
        m_ControlDimension.setLabelsAlignment(p_Alignment);
    }

    /**
    * Gets the Mirror-Property of the Labels-Scaling on the Ticks
    * @return Mirror-Property of the Labels-Scaling on the Ticks
    */
    public boolean getLabelsMirrored() {
        return m_ControlDimension.getLabelsMirrored();
    }

    /**
    * Sets the Mirror-Property of the Labels-Scaling on the Ticks
    * @param p_Mirrored Mirror-Property of the Labels-Scaling on the Ticks
    */
    public void setLabelsMirrored(boolean p_Mirrored) {
        m_ControlDimension.setLabelsMirrored(p_Mirrored);
    }

    /**
    * Gets Font of the Labels
    * @return the Font of the Labels
    */
    public Font getLabelsFont() {
        return m_ControlDimension.getLabelsFont();
    }

    /**
    * Sets the Font of the Labels
    * @param p_Font the Font of the Labels
    */
    public void setLabelsFont(Font p_Font) {
        m_ControlDimension.setLabelsFont(p_Font);
    }

    /**
     * Sets the Text-Rotation in Degree
     * @param p_Degree angle in circular degree
     */
    public void setLabelsTextRotation(double p_Degree) {
        m_ControlDimension.setLabelsTextRotation(p_Degree);
    }
    
    /**
    * Gets the Border around of the Labels-Scaling on the Ticks
    * @return the Border around of the Labels-Scaling on the Ticks
    */
    public Border getLabelsBorder() {
        return m_ControlDimension.getLabelsBorder();
    }

    /**
    * Sets the Border around of the Labels-Scaling on the Ticks
    * @param p_Border the Border around of the Labels-Scaling on the Ticks
    */
    public void setLabelsBorder(Border p_Border) {
        m_ControlDimension.setLabelsBorder(p_Border);
    }

    /**
    * Returns the Reference to the ControlLabelModel (without any Check or Wrapping).
    * @return Reference to the ControlLabelModel
    */
    public ControlLabelModel getControlLabelModel() {
        return m_ControlDimension.getControlLabelModel();
    }

    /**
    * Sets the ControlLabelModel.
    * @param p_ControlLabelModel the ControlLabelModel to set
    */
    public void setControlLabelModel(ControlLabelModel p_ControlLabelModel) {                
        m_ControlDimension.setControlLabelModel(p_ControlLabelModel);
    }

    /**
    * Gets the Size of the Label scale Elements
    * @return Size of Label scale Elements
    */
    public Dimension getLabelsSize() {
        return m_ControlDimension.getLabelsSize();
    }

    /**
    * Sets the Size of the Label scale Elements
    * @param p_LabelsSize Size of Label scale Elements
    */
    public void setLabelsSize(Dimension p_LabelsSize) {
        m_ControlDimension.setLabelsSize(p_LabelsSize);
    }

    /**
    * Sets if the LabelsSize is fixed when resizing the ControlObject
    * @param p_LabelsSizeFixed if the LabelsSize is fixed when resizing the ControlObject
    */
    public void setLabelsSizeFixed(boolean p_LabelsSizeFixed) {
        m_ControlDimension.setLabelsSizeFixed(p_LabelsSizeFixed);
    }

    /**
    * Gets whether the LabelsSize is fixed when resizing the ControlObject
    * @return whether the LabelsSize is fixed when resizing the ControlObject
    */
    public boolean getLabelsSizeFixed() {
        return m_ControlDimension.getLabelsSizeFixed();
    }

   /**
    * Gets whether the Blocks-Scaling is visible
    * @return boolean Whether the Blocks-Scaling is visible
    */
    public boolean getBlocksVisible() {
        return m_ControlDimension.getBlocksVisible();
    }

    /**
    * Sets the Visibility of the Blocks-Scaling
    * @param p_Visible Whether the Blocks-Scaling is visible
    */
    public void setBlocksVisible(boolean p_Visible)
    {
        m_ControlDimension.setBlocksVisible(p_Visible);
    }

    /**
    * Gets the Insets (Space and Size) of the Blocks-Scaling on the Ticks
    * @return the Insets of the Blocks-Scaling on the Ticks
    */
    public Insets getBlocksInsets() {
        return m_ControlDimension.getBlocksInsets();
    }

    /**
    * Sets the Insets (Space and Size) of the Blocks-Scaling on the Ticks
    * @param p_Insets the Insets of the Blocks-Scaling on the Ticks
    */
    public void setBlocksInsets(Insets p_Insets)
    {
        m_ControlDimension.setBlocksInsets(p_Insets);
    }

    /**
    * Gets the Alignment of the Blocks-Scaling on the Ticks
    * @return the Alignment of the Blocks-Scaling on the Ticks
    */
    public int getBlocksAlignment() {
        return m_ControlDimension.getBlocksAlignment();
    }

    /**
    * Sets the Alignment of the Blocks-Scaling on the Ticks
    * @param p_Alignment the Alignment of the Blocks-Scaling on the Ticks
    */
    public void setBlocksAlignment(int p_Alignment)
    {
        m_ControlDimension.setBlocksAlignment(p_Alignment);
    }

    /**
    * Gets the Mirror-Property of the Blocks-Scaling on the Ticks
    * @return Mirror-Property of the Blocks-Scaling on the Ticks
    */
    public boolean getBlocksMirrored() {
        return m_ControlDimension.getBlocksMirrored();
    }

    /**
    * Sets the Mirror-Property of the Blocks-Scaling on the Ticks
    * @param p_Mirrored Mirror-Property of the Blocks-Scaling on the Ticks
    */
    public void setBlocksMirrored(boolean p_Mirrored)
    {
        m_ControlDimension.setBlocksMirrored(p_Mirrored);
    }

   /**
    * Gets Font of the Blocks
    * @return the Font of the Blocks
    */
    public Font getBlocksFont() {
        return m_ControlDimension.getBlocksFont();
    }

    /**
    * Sets the Font of the Blocks
    * @param p_Font the Font of the Blocks
    */
    public void setBlocksFont(Font p_Font)
    {
        m_ControlDimension.setBlocksFont(p_Font);
    }

    /**
     * Sets the Text-Rotation in Degree
     * @param p_Degree angle in circular degree
     */
    public void setBlocksTextRotation(double p_Degree) {
        m_ControlDimension.setBlocksTextRotation(p_Degree);
    }
    
    /**
    * Gets the Border around of the Blocks-Scaling on the Ticks
    * @return the Border around of the Blocks-Scaling on the Ticks
    */
    public Border getBlocksBorder() {
        return m_ControlDimension.getBlocksBorder();
    }

    /**
    * Sets the Border around of the Blocks-Scaling on the Ticks
    * @param p_Border the Border around of the Blocks-Scaling on the Ticks
    */
    public void setBlocksBorder(Border p_Border)
    {
        m_ControlDimension.setBlocksBorder(p_Border);
    }

    /**
    * Returns the Reference to the ControlBlockModell (without any Check or Wrapping).
    * @return Reference to the ControlBlockModell
    */
    public ControlBlockModel getControlBlockModel() {
        return m_ControlDimension.getControlBlockModel();
    }

    /**
    * Sets the ControlBlockModel.
    * @param p_ControlBlockModel the ControlBlockModel to set
    */
    public void setControlBlockModel(ControlBlockModel p_ControlBlockModel) {                
        m_ControlDimension.setControlBlockModel(p_ControlBlockModel);
    }

    /**
    * Gets the Size of the Block scale Elements
    * @return Size of Block scale Elements
    */
    public Dimension getBlocksSize() {
        return m_ControlDimension.getBlocksSize();
    }

    /**
    * Sets the Size of the Block scale Elements
    * @param p_BlocksSize Size of Block scale Elements
    */
    public void setBlocksSize(Dimension p_BlocksSize) {
        m_ControlDimension.setBlocksSize(p_BlocksSize);
    }


    /**
     * Gets the ControlDimension-Orientation
     * @return the ControlDimension-Orientation (VERTICAL, HORIZONTAL)
     */
    public int getOrientation() {
        return m_ControlDimension.getOrientation();
    }

    /**
     * Sets the ControlDimension-Orientation
     * @param p_Orientation ControlDimension-Orientation (VERTICAL, HORIZONTAL)
     */
    public void setOrientation(int p_Orientation)
    {
        m_ControlDimension.setOrientation(p_Orientation);
    }

    /**
     * Gets whether the Control is inverted on the x axis (Horizontal) or 
     * y axis (Vertical).
     * @return if the Control is inverted
     */
    public boolean getInverted() {
        return m_ControlDimension.getInverted();
    }

    /**
     * Sets whether the Control is inverted on the x axis (Horizontal) or 
     * y axis (Vertical).
     * @param p_Inverted if the Control is inverted.
     */
    public void setInverted(boolean p_Inverted)
    {
        m_ControlDimension.setInverted(p_Inverted);
    }

    /**
     * Adjusts the given ControlDimension to the nearer of the two Switch-Values.
     * @param p_ControlDimension The ControlDimension that is to be Set
     * @param p_Value The value that should be set in the given ControlDimension
     * @param p_ManuallySet Whether the Event was fired manually or from an external application
     */
    public void adjustToValue(ControlObject.ControlDimension p_ControlDimension, double p_Value, boolean p_ManuallySet) {
        // Only the control's own dimension is adjusted. Any other dimension is ignored.
        if (p_ControlDimension == null) return;
            
        // We have only this one and only ControlDimension to change
        if (m_ControlDimension != p_ControlDimension) return;            
            
        // Half-Step
        double doubleThreahold = p_ControlDimension.getValueMinimum() +
                           (p_ControlDimension.getValueMaximum() -
                            p_ControlDimension.getValueMinimum()) / 2;

        // Adjust
        double doubleValue = 0D;
        // Values up to and including the midpoint go to the minimum. For 0..127 the midpoint is
        // 63.5, so 63.5 gives 0 and 64 gives 127. The identity check above makes this control's
        // minimum and maximum those of p_ControlDimension.
        if (p_Value <= doubleThreahold) 
            doubleValue = getValueMinimum();
        else                
            doubleValue = getValueMaximum();
        
        // Set specified Dimension                            
        p_ControlDimension.adjustToValue(doubleValue, p_ManuallySet);
    }

    /**
     * Gets the internal Value of the Value.
     * @return the internal Value of the Value
     */
    public double getValue() {
        return m_ControlDimension.getValue();
    }

    /**
     * Gets the former Value of the Value.
     * @return the former Value of the Value
     */
    public double getValueOld() {
        return m_ControlDimension.getValueOld();
    }

    /**
     * Sets the Value and activates an Event to notify listeners,
     * if Value has changed.
     * @param p_Value new Value of Control;
     * @param p_ValueDiff difference between last call and now
     * @param p_ActionFlag Special Flags from the ValueEvent
     */
    public void setValue(double p_Value, double p_ValueDiff, int p_ActionFlag) {
        m_ControlDimension.setValue(p_Value, p_ValueDiff, p_ActionFlag);
    }
    
    /**
     * Returns the internal Value of the Control transformed to a integer Value
     * @return internal Value of the Control transformed to a integer Value
     */
    public int getValueInt() {
        return m_ControlDimension.getValueInt();
    }

    /**
     * Sets the Value of the Control as internal Value
     * @param p_Value new Value of Control as internal Value;
     * @param p_ActionFlag Special Flags from the ValueEvent
     */
    public void setValueInt(int p_Value, int p_ActionFlag) {
        // The difference is taken from the integer value before it is changed.
        m_ControlDimension.setValueInt(p_Value, p_Value - m_ControlDimension.getValueInt(), p_ActionFlag);
    }
    
    /**
     * Gets the Value that is multiplied with the whole value range (zero set by offset)
     * @return the Value that is multiplied with the whole value range
     */
    public double getValueTransformed() {
        return m_ControlDimension.getValueTransformed();
    }

    /**
     * Sets the <code>BoundedValue</code> multiplied with the whole value range (zero set by offest)
     * @param p_MultipliedValue Value of Control that is multiplied with value range
     * @param p_ActionFlag ActionFlag with a special Reason-For-Change
     */
    public void setValueTransformed(double p_MultipliedValue, int p_ActionFlag) {
        m_ControlDimension.setValueTransformed(p_MultipliedValue, p_ActionFlag);
    }    

    /**
     * Gets the value multiplier that is internally used
     * @return The value multiplier that is internally used
     */
    public double getValueMultiplier() {
        return m_ControlDimension.getValueMultiplier();
    }

    /**
     * Sets the Multiplier that is multiplied with the value
     * @param p_ValueMultiplier Multiplier that is multiplied with the value
     */
    public void setValueMultiplier(double p_ValueMultiplier) {
        m_ControlDimension.setValueMultiplier(p_ValueMultiplier);
    }
    
    /**
     * Gets the value offset that is internally used
     * @return The value offset that is internally used
     */
    public double getValueOffset() {
        return m_ControlDimension.getValueOffset();
    }

    /**
     * Sets the Offset that is added to the value
     * @param p_ValueOffset Offset value added to the value
     */
    public void setValueOffset(double p_ValueOffset) {
        m_ControlDimension.setValueOffset(p_ValueOffset);
    }

    /**
     * Gets the DoublePrecision-Distance where the Control should activate different Values
     * @return DoublePrecision-Distance where the Control should activate different Values
     */
    public double getSnapDistance() {
        return m_ControlDimension.getSnapDistance();
    }

    /**
     * Sets the DoublePrecision-Distance where detents the Slider should activate different Values
     * @param p_SnapDistance DoublePrecision-Distance where the Control should stop activating different Values
     */
    public void setSnapDistance(double p_SnapDistance) {
        m_ControlDimension.setSnapDistance(p_SnapDistance);
    }    
    
    
    /**
     * Gets the DoublePrecision-Distance where the Control should activate different Values multiplied with StretchFactor
     * @return DoublePrecision-Distance where the Control should activate different Values multiplied with StretchFactor
     */
    public double getSnapDistanceTransformed() {
        return m_ControlDimension.getSnapDistanceTransformed();
    }

    /**
     * Sets the DoublePrecision-Distance where detents the Slider should activate different Values multiplied with StretchFactor
     * @param p_SnapDistanceTransformed DoublePrecision-Distance where the Control should stop activating different Values multiplied with StretchFactor
     */
    public void setSnapDistanceTransformed(double p_SnapDistanceTransformed) {
        m_ControlDimension.setSnapDistanceTransformed(p_SnapDistanceTransformed);
    }    
    
    /**
     * Gets the Maximum Value
     * @return Maximum Value
     */
    public double getValueMaximum() {
        return m_ControlDimension.getValueMaximum();
    }

    /**
     * Sets the maximum Value
     * @param p_Maximum Maximum of the maximum permissible value
     */
    public void setValueMaximum(double p_Maximum) {
        m_ControlDimension.setValueMaximum(p_Maximum);
    }

    /**
     * Gets the minimum permissible value
     * @return Minimum permissible value
     */
    public double getValueMinimum() {
        return m_ControlDimension.getValueMinimum();
    }

    /**
     * Sets the minimum permissible value
     * @param p_Minimum Minimum permissible value
     */
    public void setValueMinimum(double p_Minimum) {
        m_ControlDimension.setValueMinimum(p_Minimum);
    }

    /**
     * Gets the value difference at one mouse-wheel tick
     * @return Value difference at one mouse-wheel tick
     */
    public double getMouseWheelStep() {
        return m_ControlDimension.getMouseWheelStep();
    }

    /**
     * Sets the value difference at one mouse-wheel tick
     * @param p_ValueDifference Value difference at one mouse-wheel tick
     */
    public void setMouseWheelStep(double p_ValueDifference) {
        m_ControlDimension.setMouseWheelStep(p_ValueDifference);
    }



    /**
    * The Inner ControlDimension is an iherticance of ControlObject.ControlDimension
    * to manage the Two Values and property modifications.
    */
    public static class ControlDimensionSwitch extends ControlObject.ControlDimension {        
        
        /**
        * Creates a Control Switch
        * @param p_ControlObject ControlObject the ControlDimension is added to
        */        
        public ControlDimensionSwitch(ControlObject p_ControlObject) {
            // The base constructor gets index 0. This must be the only dimension, because
            // JControlSwitch and its inner track and adjuster all reach it as
            // getControlDimension(0).
            super(p_ControlObject, 0);       
        
            // Reapply the Minimum - Maximum Values to recalculate the Ticks
            double doubleValueMin = super.getValueMinimum();
            double doubleValueMax = super.getValueMaximum();            
            
            // The range the base class already holds is set again through the overriding setters
            // below. This way the major tick spacing equals the full range and minor ticks are off
            // from the start, not only after the first range change.
            setValueMaximum(doubleValueMax);
            setValueMinimum(doubleValueMin);
        }
        
         /**
          * Save Method canged to prohibit illegal and unwanted Values.
          * The Value is snapped to the Minimum or the Maximum.
          * @param p_Value double Value to calculate Value for this ControlDimension
          * @param p_ValueDiff double Value-Difference to check a Mouse-Position
          * @param p_ActionFlag ActionFlag views the Reason of this Action and Set
          */
         public void setValue(double p_Value, double p_ValueDiff, int p_ActionFlag) {
           
            // Every value is forced onto one of the two ends, so the dimension only ever holds the
            // minimum or the maximum. The threshold is the midpoint. With minimum 0 and maximum 1
            // it is 0.5: 0.5 stores 0, and 0.51 stores 1. A value exactly on the midpoint goes to
            // the minimum, the same as in JControlSwitch.adjustToValue.
            double doubleValueOld = getValue();
            double doubleValueNew = 0;

            // Calculate Half-Value
            double doubleThreshold = m_ValueMin + (m_ValueMax - m_ValueMin) / 2;
            
            if (p_Value <= doubleThreshold) 
                  doubleValueNew = m_ValueMin;
            else  doubleValueNew = m_ValueMax;
            
            // The caller's p_ValueDiff is not used. The difference passed on is always snapped
            // value minus old value, so it is 0, +range or -range. Going from 0 to 1 it is 1.0,
            // however small the drag step was.
            double doubleValueDiff = doubleValueNew - doubleValueOld;
        
            // Set the adjusted Value
            super.setValue(doubleValueNew, doubleValueDiff, p_ActionFlag);    
         }
        
         /**
          * Sets the Maximum-Value of this <code>ControlDimension</code>.
          * As there are only two Values the Minor and Major Scale
          * is automatically recalculated.
          */
        public void setValueMaximum (double p_ValueMaximum) {
            super.setValueMaximum(p_ValueMaximum);            
            // Only two values exist, so the major tick spacing is set to the whole range. The
            // ticks then fall exactly on the minimum and the maximum. With 0..1 the spacing is
            // 1.0. A later setTicksMajor or setTicksMinor call holds only until the next range
            // change.
            double doubleMajor = super.getValueMaximum() - super.getValueMinimum();
            super.setTicksMajor(doubleMajor);
            super.setTicksMinor(0D);
        }
        
        /**
        * Sets the Minimum-Value of this <code>ControlDimension</code>.
        * As there are only two Values the Minor and Major Scale
        * is automatically recalculated.        
        */
        public void setValueMinimum (double p_ValueMinimum) {                        
            // Same tick rule as setValueMaximum. Each end recomputes the spacing from both current
            // ends, so the result does not depend on which end is set first.
            super.setValueMinimum(p_ValueMinimum);
            double doubleMajor = super.getValueMaximum() - super.getValueMinimum();
            super.setTicksMajor(doubleMajor);
            super.setTicksMinor(0D);
        }
    }
}
