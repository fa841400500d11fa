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
 * Slider.
 *
 */
public class JControlSlider extends ControlObject
                            implements Externalizable {
    /**
     * Names of the property change events fired by the track and adjuster setters.
     */
    public static final String PROP_TRACKINSETS = "trackInsets";
    public static final String PROP_TRACKSLOTWIDTH = "trackSlotWidth";
    public static final String PROP_TRACKSLOTVISIBLE = "trackSlotVisible";
    public static final String PROP_ADJUSTERLENGTH = "adjusterLength";
    public static final String PROP_ADJUSTERCOLOR = "adjusterColor";
    public static final String PROP_ADJUSTERIMAGE = "adjusterImage";
    
    
    /**
     * The track of this slider.
     */
    protected SliderTrack   m_Track;
    /**
     * The main control dimension of this slider.
     */
    protected ControlDimension              m_ControlDimension;
    


    /**
     * Creates a new instance of JControlSlider 
     */
    public JControlSlider() {
        // The order matters. initMembers creates the dimension and the track, initComponents adds
        // the track, and calculateInnerItems lays out with both. Each step needs the previous one.
        initMembers();
        initComponents();
        calculateInnerItems();
    }
    
    /**
     *  Inits all the class members.
     */
    private void initMembers() {
        setName("JControlSlider");
        // The dimension must exist before the track is created, since SliderTrack and
        // SliderAdjuster look up dimension 0 in their constructors.
        m_ControlDimension = super.createNewControlDimension();
        m_ControlDimension.setDimensionName("Slider");
        // Orientation 1 lays the track along the component's height; the code uses heights and y
        // coordinates for it. It is set before the track is built because SliderTrack picks its
        // default insets from the orientation.
        m_ControlDimension.setOrientation(SwingConstants.VERTICAL);
        m_ControlDimension.getControlBlocks().setBlocksTextRotation(-90.0);
        // These alignments are compared against SwingConstants in the tick, label and block
        // layout: 0 matches CENTER and 2 matches LEFT.
        m_ControlDimension.setTicksAlignment(0);
        m_ControlDimension.setLabelsAlignment(2);
        m_ControlDimension.setBlocksAlignment(2);
        m_ControlDimension.setLabelsMirrored(true);
        // Created only after the orientation is set, so the track's default insets follow the
        // vertical layout.
        m_Track = new SliderTrack(this);
        // initialize adjuster position
        m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(),0.0,ACTIONFLAG_NOTHING);
        setPreferredSize(new Dimension(50,170));
    }

    
    /**
     * readResolve is necessary as this class implements the Externalizable interface.
     * This will be called after the object has been read into memory. This is for 
     * example used during cloning or serialization, to restore some objects to its 
     * original values.
     * @return this
     */
    private Object readResolve() {
        // After deserialization the field is fetched again from the superclass so it refers to the
        // dimension 0 the superclass holds. The value is then put back to the minimum, as in the
        // constructor.
        m_ControlDimension = getControlDimension(0);
        m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(),0.0,ACTIONFLAG_NOTHING);
            
        return this;
    }
    
    /**
     * Saves the object. 
     * This method must be public to implement the Externalizable interface. Although
     * this is done for speed reasons, a public function should never be used to save or 
     * load the object.
     * This method can only be called by ObjectOutput objects.
     * @param p_ObjectOutput The output object
     * @throws IOException 
     */
    @Override
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
        // Stream order is superclass data, then the control dimension, then the track, which nests
        // the adjuster. readExternal reads the same sequence.
        super.writeExternal(p_ObjectOutput);
        m_ControlDimension.writeExternal(p_ObjectOutput);
        m_Track.writeExternal(p_ObjectOutput);
    }

    /**
     * Reads the object.
     * This method can only called by ObjectInput objects.
     * @param p_ObjectInput the object input
     */
    @Override
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
        super.readExternal(p_ObjectInput);
        m_ControlDimension.readExternal(p_ObjectInput);
        m_Track.readExternal(p_ObjectInput);
        // Insets and adjuster length may differ after reading, so the track, adjuster and display
        // items are laid out again.
        calculateInnerItems();
    }

    private void initComponents() {
        add(m_Track,m_Track.getConstraints(),0);
        setVisible(true);
    }
    
    /**
     * Sets the tooltiptext of this slider and all inner components.
     * @param p_ToolTipText the new text
     */
    @Override
    public void setToolTipText(String p_ToolTipText) {
        super.setToolTipText(p_ToolTipText);
        // m_Track is null until initMembers has run, so earlier calls reach only the superclass.
        if(m_Track == null)
            return;
        
        m_Track.setToolTipText(p_ToolTipText);
        m_Track.getAdjuster().setToolTipText(p_ToolTipText);
    }
    
    /**
     * Sets the foreground color of this slider and the adjuster.
     * @param p_Color the new color
     */
    @Override
    public void setForeground(Color p_Color) {
        // The track passes the color on to the adjuster. The adjuster draws its outline and center
        // line with it when no image is set.
        m_Track.setForeground(p_Color);
        super.setForeground(p_Color);
    }
    
    /**
     * Gets the main control descriptor object (ControlDimension) with all information of the track.
     * @return The main control descriptor object 
     */
    public ControlDimension getControlDimension() {
        return m_ControlDimension;
    }

    /**
     * Sets the mouse move factor.
     * @see ControlDimension#setMouseMoveFactor().
     * @param p_MouseMoveFactor The new mouse move factor.
     */
    public void setMouseMoveFactor(double p_MouseMoveFactor) {
        m_ControlDimension.setMouseMoveFactor(p_MouseMoveFactor);
    }
    
    /**
     * Gets the mouse move factor.
     * @see ControlDimension#getMouseMoveFactor().
     * @return The mouse move factor.
     */
    public double getMouseMoveFactor() {
        return m_ControlDimension.getMouseMoveFactor();
    }
    
    /**
     * Gets the values a the given position of the inner component, e.g. for mouse handling.
     * @param p_Component the given inner component
     * @param p_X the x position at the given inner component
     * @param p_Y the y position at the given inner component
     * @return The values at the given position
     */
    @Override
    public double[] getValuesFromInnerComponentPosition(JComponent p_Component,int p_X,int p_Y) {
        // This turns a point local to an inner component into track coordinates by passing through
        // slider coordinates. For the track itself the two offsets cancel and the point passes
        // through unchanged.
        return getValuesFromTrackPosition(p_X - m_Track.getX() + p_Component.getX() ,
                                          p_Y - m_Track.getY() + p_Component.getY());
    }
    
    /**
     * Gets the values from the position of the cursor in the panel.
     * @param p_X The x position
     * @param p_Y The y position
     * @return The values from the position of the cursor in the panel.
     */
    @Override
    public double[] getValuesFromComponentPosition(int p_X, int p_Y) {
        // The track origin is at the track insets. Example: y 30 in the slider with a top inset of
        // 5 is y 25 in the track.
        return getValuesFromTrackPosition(p_X - m_Track.getX() , p_Y - m_Track.getY());
    }
    
    /**
     * Gets the values from the position of the cursor in the track.
     * @param p_X The x position
     * @param p_Y The y position
     * @return The values from the position of the cursor in the track.
     */
    public double[] getValuesFromTrackPosition(int p_X, int p_Y) {
        int intLength = 1;
        int intPosition = 0;
        double[] doubleResults = new double[1];
        
        // calculate track offset
        if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            // The value range covers the track minus the adjuster length, starting half an
            // adjuster in from either end. Example: track height 160, adjuster 40: length 120,
            // offset 20. When not inverted, y 20 gives the maximum and y 140 the minimum.
            int intOffset = getAdjusterLength()/2;
            intLength = m_Track.getSize().height - getAdjusterLength();
            intPosition = p_Y-intOffset;
            // Vertical values grow upward unless inverted; horizontal values grow to the right
            // unless inverted.
            if(m_ControlDimension.getInverted() == false)
                intPosition = intLength - intPosition;
        } else {
            int intOffset = getAdjusterLength()/2;
            intLength = m_Track.getSize().width - getAdjusterLength();
            intPosition = p_X-intOffset;
            if(m_ControlDimension.getInverted() == true)
                intPosition = intLength - intPosition;
        }
        
        // return value 
        doubleResults[0] = m_ControlDimension.getValueMinimum() + ((double)intPosition / (double)intLength) 
                * (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum());
        
        // The result is not clamped, so points in the end margins or outside the track give values
        // below the minimum or above the maximum. The array has one element, for dimension 0.
        return doubleResults;
    }
    
    
    /**
     * Sets the jarResources of this component.
     * This is internally used, if the jarResource changes, e.g. the skin is changed.
     * @param p_JarResources the new jarResources for this component
     */
    @Override
    public void setJarResources(JarResources p_JarResources) {
        JarResources oldValue = m_Resources;
        m_Resources = p_JarResources;
        if(m_Resources != null) {
            // load images
            Image o_Image = null;
            byte[] o_Bytes;
            // A master control loads a different adjuster image resource than the others.
            if(m_IsMaster == true)
                o_Bytes = m_Resources.getResource("FenreVan/ControlSliderAdjusterMainImage");
            else
                o_Bytes = m_Resources.getResource("FenreVan/ControlSliderAdjusterImage");
            // A missing resource, or bytes the toolkit cannot turn into an image, leave the image
            // null because exceptions are ignored. The null image is still passed on, so the
            // previous image is replaced in every case.
            if(o_Bytes != null) {
                try{
                    o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception e) {
                }
            }
            setAdjusterImage(o_Image);
            // Reset so that a failed background load cannot reuse the adjuster image.
            o_Image = null;
            o_Bytes = m_Resources.getResource("FenreVan/ControlSliderBackground");
            if(o_Bytes != null) {
                try{
                    o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception e) {
                }
            }
            setBackgroundImage(o_Image);

             // set colors
            JarClassLoader o_JarClassLoader = m_Resources.getJarClassLoader();
            // Colors come from the static fields Control_Foreground and Control_Background of a
            // class loaded from the jar; Field.get ignores its argument for static fields. Any
            // failure in finding the class or a field, or in the cast, ends the block. The
            // foreground may then be set while the background is not.
            if(o_JarClassLoader != null) {
                try{
                    Class o_Class = o_JarClassLoader.loadClass("FenreVan.Colors");
                    Field o_Field = o_Class.getDeclaredField("Control_Foreground");
                    Color o_Color = (Color)o_Field.get(o_Class);
                    setForeground(o_Color);
                    o_Field = o_Class.getDeclaredField("Control_Background");
                    o_Color = (Color)o_Field.get(o_Class);
                    setBackground(o_Color);
                } catch (Exception e) {
                    e.getMessage();
                }
                
            }
        } else {
            // Without resources both images are cleared, but the current colors stay.
            setAdjusterImage(null);
            setBackgroundImage(null);
        }
        // The event fires after images and colors are applied, so listeners see the complete
        // change.
        firePropertyChange("jarResources", oldValue, m_Resources);
        revalidate();
        repaint();
    }
    
    // ************ TRACK ************
    
    /**
     * Gets the insets of this components, i.e. the inner track size.
     * Defaultvalue depends on the orientation.
     * @return The  insets of this components
     */
    public Insets getTrackInsets() {
        return m_Track.getTrackInsets();
    }
    
    /**
     * Sets the insets of this components, i.e. the inner track size.
     * @param p_Insets  The new insets of this components
     */
    public void setTrackInsets(Insets p_Insets) {
        m_Track.setTrackInsets(p_Insets);
    }
    
    /**
     * Sets the insets of this components, i.e. the inner track size.
     * @param p_Top The offset at the top of this components
     * @param p_Left The offset at the left of this components
     * @param p_Bottom The offset at the bottom of this components
     * @param p_Right The offset at the right of this components
     */
    public void setTrackInsets(int p_Top, int p_Left, int p_Bottom, int p_Right) {
        m_Track.setTrackInsets(p_Top, p_Left, p_Bottom, p_Right);
    }
    
    /**
     * Gets the track slot width.
     * @return The track slot width.
     */
    public int getTrackSlotWidth() {
        return m_Track.getTrackSlotWidth();
    }
    
    /**
     * Sets the trackslot width.
     * Property name is "trackSlotWidth".
     * @param p_TrackSlotWidth the new trackslot width
     */
    public void setTrackSlotWidth(int p_TrackSlotWidth) {
        m_Track.setTrackSlotWidth(p_TrackSlotWidth);
    }
    
    /**
     * Gets the track slot visible flag.
     * @return The track slot visible flag.
     */
    public boolean getTrackSlotVisible() {
        return m_Track.getTrackSlotVisible();
    }
    
    /**
     * Sets the trackslot visible flag.
     * Property name is "trackSlotVisible".
     * @param p_Visible trackslot visible flag
     */
    public void setTrackSlotVisible(boolean p_Visible) {
        m_Track.setTrackSlotVisible(p_Visible);
    }
    
    /** 
     * Calculates the position and size of the specified display item.
     * @param p_ControlDisplayItem ControlDisplayItem of an inner component
     */
    @Override
    public void calculateDisplayItem(ControlDisplayItem p_ControlDisplayItem) {
    }
    
    /**
     * A small panel to hold the adjuster and the trackslot.
     * This is not supposed to be used outside JControlSlider.
     */
    protected static class SliderTrack extends JComponent implements Externalizable {
        /**
         * The version of the SliderTrack.
         * This should be changed if the data input stream could not be read with the current class version.
         */
        public static final int SOFTWAREVERSION = 1;
        
        /**
         * The parent JControlSlider.
         */
        protected ControlObject              m_ControlObject;
        /**
         * The parent control dimension object.
         */
        protected ControlDimension                m_ControlDimension;
        /**
         * The adjuster component of this track.
         */
        protected SliderAdjuster m_Adjuster;
        /**
         * The trackslot width.
         */
        protected int m_TrackSlotWidth;
        /**
         * The trackslot visible flag.
         */
        protected boolean m_TrackSlotVisible;
        
        /**
         * The innerInsets for this slidertrack.
         */
        protected Insets m_TrackInsets;
        
        /**
         * Reference to self object.
         */
        protected SliderTrack              m_SelfReference;
        
        /**
         * The layout manager.
         */
        protected AbsoluteLayout m_LayoutManager;
        /** 
         * The constraints for this track.
         */
        protected AbsoluteConstraints m_TrackConstraints;
        
        /** 
         * The rectangle defining the inside track area.
         */
        protected Rectangle m_RectInside;
        
        /**
         * The mouse drag position.
         */
        protected int m_DragPos;
        /**
         * The old mouse position at drag.
         */
        protected int m_OldPos;
        /**
         * The old value at drag.
         */
        protected double m_OldValue;
        
        /**
         * Creates the track for particular control object.
         * @param p_ControlObject The parent control object.
         */
        public SliderTrack(ControlObject p_ControlObject) {
            m_ControlObject = p_ControlObject;
            // Dimension 0 of the parent must already exist; the track and its adjuster share it
            // with the slider.
            m_ControlDimension = p_ControlObject.getControlDimension(0);
            initMembers();
            initComponents();
        }
        
        /**
         *  Inits all the class members.
         */
        private void initMembers() {
            // Lets the anonymous listener pass the track as the event source.
            m_SelfReference = this;
            setBackground(Color.LIGHT_GRAY);
            m_TrackSlotWidth = 3;
            m_TrackSlotVisible = true;
            // Default insets are 5 pixels at both ends along the track and 18 on both sides across
            // it, swapped for the horizontal layout.
            if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
                m_TrackInsets = new Insets(5,18,5,18);
            else
                m_TrackInsets = new Insets(18,5,18,5);
            // The adjuster is created here, before initComponents adds it.
            m_Adjuster = new SliderAdjuster(m_ControlObject);
        }    
        
        /**
         * readResolve is necessary as this class implements the Externalizable interface.
         * This will be called after the object has been read into memory. This is for 
         * example used during cloning or serialization, to restore some objects to its 
         * original values.
         * @return this
         */
        @SuppressWarnings("FinalizeDeclaration") 
        private Object readResolve() {
            return this;
        }
    
        /**
         * Saves the object.
         * This method can only be called by ObjectOutput objects.
         * @param p_ObjectOutput The output object
         * @throws IOException If the file is not accessible
         */
        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // The track writes its block as version, slot width, slot visible flag, insets, then
            // the adjuster's own block. readExternal reads in the same order, so both methods must
            // change together.
            p_ObjectOutput.writeInt(SliderTrack.SOFTWAREVERSION);
            p_ObjectOutput.writeInt(m_TrackSlotWidth);
            p_ObjectOutput.writeBoolean(m_TrackSlotVisible);
            ImagesTools.writeInsets(p_ObjectOutput,m_TrackInsets);
            m_Adjuster.writeExternal(p_ObjectOutput);
        }

        /**
         * Reads the object.
         * This method can only called by ObjectInput objects.
         * @param p_ObjectInput the object input
         */
        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            // version
            p_ObjectInput.readInt();
            // The version read above is not checked, so the fields must follow writeExternal's
            // order exactly.
            m_TrackSlotWidth = p_ObjectInput.readInt();
            m_TrackSlotVisible = p_ObjectInput.readBoolean();
            m_TrackInsets = ImagesTools.readInsets(p_ObjectInput);
            m_Adjuster.readExternal(p_ObjectInput);
        }

        private void initComponents() {
            setOpaque(false);
            m_LayoutManager = new org.netbeans.lib.awtextra.AbsoluteLayout();
            setLayout(m_LayoutManager);
            
            // Starts empty. calculateInnerItems sets the track bounds by changing this object in
            // place.
            m_TrackConstraints = new AbsoluteConstraints(0,0,0,0);
            
            add(m_Adjuster,m_Adjuster.getConstraints(),0);

            setVisible(true);

        
            MouseAdapter_Delayed o_MouseInputListener = new MouseAdapter_Delayed() {
                @Override
                public void mousePressed_Delayed(MouseEvent me) {
                    // Only a plain left-button press records a drag base. Every event is still
                    // forwarded to the control object's mouse listeners afterwards, whatever the
                    // buttons or modifiers.
                    if(me.getButton() == MouseEvent.BUTTON1 && 
                            me.isAltDown() == false && me.isAltGraphDown() == false && 
                            me.isControlDown() == false && me.isMetaDown() == false && me.isShiftDown() == false) {
                        if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                            // Track-local coordinates are sufficient here because the track keeps
                            // its place while the adjuster moves. The press position and the value
                            // at press form the base used by mouseDragged_Delayed.
                            m_DragPos = me.getY();
                            m_OldPos = me.getY();
                            m_OldValue = m_ControlDimension.getValue();
                        } else {
                            m_DragPos = me.getX();
                            m_OldPos = me.getX();
                            m_OldValue = m_ControlDimension.getValue();
                        }
                        requestFocus();
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                @Override
                public void mouseClicked_Delayed(MouseEvent me) {
                    if(me.getButton() == MouseEvent.BUTTON1 && 
                            me.isAltDown() == false && me.isAltGraphDown() == false && 
                            me.isControlDown() == false && me.isMetaDown() == false && me.isShiftDown() == false) {
                        Component o_Component;
                        // check if label was clicked
                        ControlLabels o_Labels = m_ControlDimension.getControlLabels();
                        // This converts the track-local point into labels coordinates. Adding the
                        // track insets gives slider coordinates, and subtracting the labels insets
                        // gives labels coordinates. Example: x 10 in the track, track left inset
                        // 18, labels left inset 0: x 28 in the labels.
                        o_Component = o_Labels.getComponentAt(me.getX() - o_Labels.getLabelsInsets().left + m_TrackInsets.left , 
                                            me.getY() - o_Labels.getLabelsInsets().top + m_TrackInsets.top);
                        // A click that hits a label or a block is handled by that item and returns
                        // without moving the slider. Labels and blocks therefore take precedence
                        // over a jump to the clicked position.
                        if(o_Component instanceof ControlLabels.ControlLabel) {
                            ((ControlLabels.ControlLabel)o_Component).setValue(2);
                            return;
                        }
                        // check if block was clicked
                        ControlBlocks o_Blocks = m_ControlDimension.getControlBlocks();
                        o_Component = o_Blocks.getComponentAt(me.getX() - o_Blocks.getBlocksInsets().left + m_TrackInsets.left, 
                                            me.getY() - o_Blocks.getBlocksInsets().top + m_TrackInsets.top);
                        if(o_Component instanceof ControlBlocks.ControlBlock) {
                            ((ControlBlocks.ControlBlock)o_Component).setValue(2);
                            return;
                        }
                         // set new value
                        double doubleNewValue = m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[0];
                        // The clicked point is mapped through the parent, which passes track
                        // coordinates through unchanged. The difference is taken against the value
                        // before the jump.
                        double doubleValueDiff = doubleNewValue - m_ControlDimension.getValue();
                        m_ControlDimension.setValue(m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[0], 
                                doubleValueDiff, ACTIONFLAG_MOUSECLICKED); 
                        m_ControlObject.setValueManuallyIsReady();
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                @Override
                public void mouseEntered_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                @Override
                public void mouseReleased_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }

                @Override
                public void mouseExited_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                
                public void mouseDragged_Delayed(MouseEvent me) {
                    if(me.isAltDown() == false && me.isAltGraphDown() == false && 
                            me.isControlDown() == false && me.isMetaDown() == false && me.isShiftDown() == false) {
                        int intLength = 1;
                        int intPosition = 0;
                        
                        // calculate track position
                        m_ControlDimension.getValue();
                        int intDiffPos;
                        if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                            // The length is taken from the parent component's size minus the
                            // adjuster length. Along the vertical axis the mouse y is negated
                            // below unless inverted, the same direction rule the adjuster uses.
                            intLength = getParent().getHeight() - m_Adjuster.getAdjusterLength();
                            intPosition = me.getY() - m_DragPos;
                            intDiffPos = me.getY() - m_OldPos;
                            m_OldPos = me.getY();
                            if(m_ControlDimension.getInverted() == false) {
                                intPosition = -intPosition;
                                intDiffPos = -intDiffPos;
                            }
                        } else {
                            intLength = getParent().getWidth() - m_Adjuster.getAdjusterLength();
                            intPosition = me.getX() - m_DragPos;
                            intDiffPos = me.getX() - m_OldPos;
                            m_OldPos = me.getX();
                            if(m_ControlDimension.getInverted() == true) {
                                intPosition = -intPosition;
                                intDiffPos = -intDiffPos;
                            }
                        }
                        // set new value also on the position
                        double doubleValueDiff = m_ControlDimension.getMouseMoveFactor() * (((double)intDiffPos/(double)intLength) 
                                * (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum()));
                        // The value is the value at press plus the scaled total distance since the
                        // press, times the mouse move factor. The factor is 0.5 from
                        // initComponents, so a drag over the full length moves half the range.
                        // Example: parent height 170, adjuster 40, range 0 to 100: dragging 65
                        // pixels upward adds 0.5*65/130*100 = 25.
                        double doubleNewValue = m_OldValue + m_ControlDimension.getMouseMoveFactor()*(((double)intPosition/(double)intLength) 
                                * (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum()));
                        // set new values
                        m_ControlDimension.setValue(doubleNewValue, doubleValueDiff, ACTIONFLAG_MOUSEDRAGGED); 
                         // send message 
                        m_ControlObject.setValueManuallyIsReady();
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                        }
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }

                public void mouseMoved_Delayed(MouseEvent e) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,e);
                }
            };
            addMouseListener(o_MouseInputListener);
            addMouseMotionListener(o_MouseInputListener);
            
            // The factor is set on the control dimension shared with the slider and the adjuster.
            // Only drags that start on the track are scaled by it; the adjuster's own drag handler
            // ignores it.
            m_ControlDimension.setMouseMoveFactor(0.5);
            
        };
        
        /**
         * Sets the foreground color of this slider and the adjuster.
         * @param p_Color the new color
         */
        @Override
        public void setForeground(Color p_Color) {
            m_Adjuster.setForeground(p_Color);
            super.setForeground(p_Color);
        }
    
        /** 
         * Gets the adjuster.
         * @return The adjuster component
         */
        public SliderAdjuster getAdjuster() {
            return m_Adjuster;
        }
        
        /**
         * Gets the constraints for this track.
         * @return The constraints for this track 
         */
        public AbsoluteConstraints getConstraints() {
            return m_TrackConstraints;
        }
        
        /**
         * Gets the trackslot width.
         * @return The trackslot width.
         */
        public int getTrackSlotWidth() {
            return m_TrackSlotWidth;
        }
        
        /**
         * Sets the trackslot width.
         * Property name is "trackSlotWidth".
         * @param p_TrackSlotWidth the new trackslot width
         */
        public void setTrackSlotWidth(int p_TrackSlotWidth) {
            double oldValue = m_TrackSlotWidth;
            m_TrackSlotWidth = p_TrackSlotWidth;
            if(oldValue != m_TrackSlotWidth)
                firePropertyChange(PROP_TRACKSLOTWIDTH,oldValue,m_TrackSlotWidth);
        }
        
        /**
         * Gets the trackslot visible flag.
         * @return The trackslot visible flag.
         */
        public boolean getTrackSlotVisible() {
            return m_TrackSlotVisible;
        }
        
        /**
         * Sets the trackslot visible flag.
         * Property name is "trackSlotVisible".
         * @param p_Visible trackslot visible flag
         */
        public void setTrackSlotVisible(boolean p_Visible) {
            boolean oldValue = m_TrackSlotVisible;
            m_TrackSlotVisible = p_Visible;
            if(oldValue != m_TrackSlotVisible)
                firePropertyChange(PROP_TRACKSLOTVISIBLE,oldValue,m_TrackSlotVisible);
        }
        
         
        /**
         * Returns the insets of this components, i.e. the inner track size.
         * Defaultvalue depends on the orientation.
         * @return The insets of this components
         */
        public Insets getTrackInsets() {
            return m_TrackInsets;
        }
        
        /**
         * Sets the insets of this components, i.e. the inner track size.
         * Property name is "trackInsets".
         * @param p_Insets the new insets of this components
         */
        public void setTrackInsets(Insets p_Insets) {
            Insets oldValue = m_TrackInsets;
            m_TrackInsets = p_Insets;
            // Insets compare by value, so setting equal insets does nothing. The layout is
            // recalculated before the event fires, so listeners see the new positions.
            if(m_TrackInsets.equals(oldValue) == false) {
                m_ControlObject.calculateInnerItems();
                firePropertyChange(PROP_TRACKINSETS, oldValue, m_TrackInsets);
            }
        }
        /**
         * Sets the insets of this components, i.e. the inner track size.
         * Property name is "trackInsets".
         * @param p_Top The offset at the top of this components
         * @param p_Left The offset at the left of this components
         * @param p_Bottom The offset at the bottom of this components
         * @param p_Right The offset at the right of this components
         */
        public void setTrackInsets(int p_Top, int p_Left, int p_Bottom, int p_Right) {
            setTrackInsets(new Insets(p_Top, p_Left, p_Bottom, p_Right));
        }
        
        private Runnable m_Runnable_Revalidate = new Runnable() {
            @Override
            public void run() {
                m_Adjuster.revalidate();
            }
        };
        /**
         * Calculates the adjusters size.
         */
        private void calculateAdjuster() {
            boolean boolChanged = false;
            int intValueLength;
            int intAdjusterHight;
            int intAdjusterWidth;
            if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                // The adjuster spans the full track width across the track and its own length
                // along it.
                intValueLength = m_TrackConstraints.height - m_Adjuster.getAdjusterLength();
                intAdjusterHight = m_Adjuster.getAdjusterLength();
                intAdjusterWidth = m_TrackConstraints.width;
            } else {
                intValueLength = m_TrackConstraints.width - m_Adjuster.getAdjusterLength();
                intAdjusterHight = m_TrackConstraints.height;
                intAdjusterWidth = m_Adjuster.getAdjusterLength();
            }
            
            // This maps the value to the adjuster's top or left edge within the free length, the
            // track length minus the adjuster length. Example: track height 160, adjuster 40,
            // range 0 to 100, value 25: 120*25/100 = 30. The vertical, non-inverted case flips
            // this to 90, so the maximum sits at y 0.
            int intValueMidPosition = (int)(intValueLength*(m_ControlDimension.getValue()- 
                    m_ControlDimension.getValueMinimum())/
                    (m_ControlDimension.getValueMaximum() -
                    m_ControlDimension.getValueMinimum()));
            if(m_ControlDimension.getInverted() == false) {
                if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    intValueMidPosition = intValueLength - intValueMidPosition;
                }
            } else {
                if(m_ControlDimension.getOrientation() == SwingConstants.HORIZONTAL) {
                    intValueMidPosition = intValueLength - intValueMidPosition;
                }
            }
                    
            int intAdjusterX;
            int intAdjusterY;
            if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                intAdjusterX = 0;
                intAdjusterY = intValueMidPosition ;
            } else {
                intAdjusterX = intValueMidPosition ;
                intAdjusterY = 0;
            }
            
            AbsoluteConstraints o_AbsoluteConstraints = m_Adjuster.getConstraints();
            if(o_AbsoluteConstraints == null)
                return;
            // The layout is revalidated only when the position or size actually changed. Repeated
            // value updates that land on the same pixel cost no layout pass.
            if(o_AbsoluteConstraints.x != intAdjusterX)
                boolChanged = true;
            else if(o_AbsoluteConstraints.y != intAdjusterY)
                boolChanged = true;
            else if(o_AbsoluteConstraints.height != intAdjusterHight || o_AbsoluteConstraints.width != intAdjusterWidth)
                boolChanged = true;
            if(boolChanged == false)
                return;
  
            // This constraints object is the one passed to add() when the adjuster joined the
            // track. It is changed in place, and revalidate() makes the layout pick up the new
            // bounds.
            o_AbsoluteConstraints.x = intAdjusterX;
            o_AbsoluteConstraints.y = intAdjusterY;
            o_AbsoluteConstraints.width = intAdjusterWidth;
            o_AbsoluteConstraints.height = intAdjusterHight;
            m_Adjuster.revalidate();
        }
    
        /** 
         * Subclassed to provide the trackslot painting.
         * @param p_Graphics The graphics context.
         */
        @Override
        public void paintComponent(Graphics p_Graphics) {
            if(m_TrackSlotVisible == true) {
                // getBounds fills the reused rectangle, so painting allocates nothing. Only its
                // size is used; x and y are replaced below.
                m_RectInside = getBounds(m_RectInside);
                Graphics2D g2d = (Graphics2D)p_Graphics;
                if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    // The slot is shortened by the adjuster length and starts at half that length.
                    // It therefore runs between the adjuster's centers at minimum and at maximum.
                    // Example: height 160, adjuster 40: slot from y 20, 120 long.
                    m_RectInside.height = m_RectInside.height - m_Adjuster.getAdjusterLength();
                    // This centers the slot across the track, rounding half up. Example: track
                    // width 14, slot width 3: (14-3)/2 + 0.5 = 6.0, so x is 6.
                    m_RectInside.x = (int)(((double)(m_RectInside.width - m_TrackSlotWidth)/2.0)+0.5); 
                    m_RectInside.y = m_Adjuster.getAdjusterLength()/2;
                    m_RectInside.width = m_TrackSlotWidth;
                } else {
                    m_RectInside.width = m_RectInside.width - m_Adjuster.getAdjusterLength();
                    m_RectInside.y = (int)(((double)(m_RectInside.height - m_TrackSlotWidth)/2.0)+0.5); 
                    m_RectInside.x = m_Adjuster.getAdjusterLength()/2;
                    m_RectInside.height = m_TrackSlotWidth;
                }
                // Dark top and left edges with light bottom and right edges draw a sunken slot.
                // The interior is then filled with the parent's background one pixel inside, so
                // all four edges stay visible.
                g2d.setColor(Color.BLACK);
                g2d.drawLine(m_RectInside.x, m_RectInside.y, m_RectInside.x + m_RectInside.width, m_RectInside.y);
                g2d.drawLine(m_RectInside.x, m_RectInside.y, m_RectInside.x , m_RectInside.y + m_RectInside.height);
                g2d.setColor(Color.LIGHT_GRAY);
                g2d.drawLine(m_RectInside.x, m_RectInside.y + m_RectInside.height, m_RectInside.x + m_RectInside.width, m_RectInside.y + m_RectInside.height);
                g2d.drawLine(m_RectInside.x + m_RectInside.width, m_RectInside.y, m_RectInside.x + m_RectInside.width, m_RectInside.y + m_RectInside.height);
                m_RectInside.x++;
                m_RectInside.y++;
                m_RectInside.width--;
                m_RectInside.height--;
                g2d.setColor(getParent().getBackground());
                g2d.fillRect(m_RectInside.x, m_RectInside.y, m_RectInside.width, m_RectInside.height);
            }
            super.paintComponent(p_Graphics);
        }
    }
    
    // ************ ADJUSTER ************
    
    /**
     * Gets the slider adjuster length.
     * @return the length of the slider adjuster
     */
    public int getAdjusterLength() {
        return m_Track.getAdjuster().getAdjusterLength();
    }
    
    /**
     * Sets the slider adjuster length.
     * Maximum length depends on the slider size.
     * Property name is "adjusterLength"
     * @param p_AdjusterLength the new length of the slider adjuster
     */
    public void setAdjusterLength(int p_AdjusterLength) {
        // Ticks, labels and blocks are positioned using the adjuster length, so the whole slider
        // is laid out again. The adjuster's own setter only repaints.
        m_Track.getAdjuster().setAdjusterLength(p_AdjusterLength);
        calculateInnerItems();
    }
    
    /**
     * Gets the slider adjuster image.
     * @return The slider adjuster image
     */
    public Image getAdjusterImage() {
        return m_Track.getAdjuster().getAdjusterImage();
    }
    
    /**
     * Sets the slider adjuster image.
     * Property name is "adjusterImage".
     * @param p_AdjusterImage The slider adjuster image
     */
    public void setAdjusterImage(Image p_AdjusterImage) {
        m_Track.getAdjuster().setAdjusterImage(p_AdjusterImage);
    }
    
    /**
     * Gets the slider adjusters color.
     * @return The slider adjusters color
     */
    public Color getAdjusterColor() {
        return m_Track.getAdjuster().getAdjusterColor();
    }

    /**
     * Sets the slider adjuster color.
     * The color is used if no adjuster image is set.
     * Property name is "adjusterColor".
     * @param p_AdjusterColor The slider adjusters color
     */
    public void setAdjusterColor(Color p_AdjusterColor) {
        m_Track.getAdjuster().setAdjusterColor(p_AdjusterColor);
    }

    /**
     * A small panel to hold the adjuster component.
     * This is not supposed to be used outside JControlSlider.
     */
    public static class SliderAdjuster extends JComponent implements Externalizable {
        /**
         * The version of the SliderAdjuster.
         * This should be changed if the data input stream could not be read with the current class version.
         */
        public static final int SOFTWAREVERSION = 1;
        
        /**
         * The parent component.
         */
        protected ControlObject m_ControlObject;
        /**
         * The parent controldimension object.
         */
        protected ControlDimension              m_ControlDimension;
        /**
         * The length of the slider adjuster.
         */
        protected int m_AdjusterLength;
        /**
         * The color of the slider adjuster.
         */
        protected Color m_AdjusterColor;
        /**
         * The image of the slider adjuster.
         */
        protected BufferedImage m_AdjusterImage;
        /**
         * Reference to self object.
         */
        protected SliderAdjuster              m_SelfReference;
        /** 
         * The constraints for this adjuster.
         */
        protected AbsoluteConstraints m_AdjusterConstraints;
        
        /**
         * The mouse drag position.
         */
        protected int m_DragPos;
        /**
         * The old mouse position at drag.
         */
        protected int m_OldPos;
    
        /**
         * Dummy objects for the paintComponent() method to not create new
         * objects at the paintComponent() method, this is faster.
         */
        protected Rectangle m_RectSize;
        /**
         * m_OldRectSize holds the inner size from the previous paint and is updated on every
         * paint.
         */
        protected Rectangle m_OldRectSize;
        protected boolean m_RepaintFlag;
        protected BufferedImage m_Image;
        /**
         * Starts equal to the default orientation. The first paint with an image still builds
         * m_Image because m_RepaintFlag starts true.
         */
        protected int m_OldOrientation;
        private Insets m_InsetsParent;
        
        /**
         * The value at the last plain left-button press; it is the base for the adjuster's drag.
         */
        private double m_OldValue;

        /**
         * Creates the adjuster for particular control dimension object.
         * @param p_ControlObject The parent control object.
         */
        public SliderAdjuster(ControlObject p_ControlObject) {
            m_ControlObject = p_ControlObject;
            m_ControlDimension = p_ControlObject.getControlDimension(0);
            initMembers();
            initComponents();
        }
        
        /**
         *  Inits all the class members.
         */
        private void initMembers() {
            m_SelfReference = this;
            m_RectSize = new Rectangle();
            m_OldRectSize = new Rectangle();
            m_RepaintFlag = true;
            m_AdjusterLength = 40;
            m_AdjusterColor = Color.LIGHT_GRAY;
            m_AdjusterImage = null;
            m_OldOrientation = 1;
            m_Image = null;
        }    
    
        /**
         * readResolve is necessary as this class implements the Externalizable interface.
         * This will be called after the object has been read into memory. This is for 
         * example used during cloning or serialization, to restore some objects to its 
         * original values.
         * @return this
         */
        @SuppressWarnings("FinalizeDeclaration") 
        private Object readResolve() {
            
            return this;
        }

        /**
         * Saves the object.
         * This method can only be called by ObjectOutput objects.
         * @param p_ObjectOutput The output object
         * @throws IOException If the file is not accessible
         */
        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // The version goes first so readExternal can consume it before the fields.
            p_ObjectOutput.writeInt(SliderAdjuster.SOFTWAREVERSION);
            p_ObjectOutput.writeInt(m_AdjusterLength);
            ImagesTools.writeColor(p_ObjectOutput,m_AdjusterColor);
            ImagesTools.writeImage(p_ObjectOutput,m_AdjusterImage);
        }

        /**
         * Reads the object.
         * This method can only called by ObjectInput objects.
         * @param p_ObjectInput the object input
         */
        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            // version
            p_ObjectInput.readInt();
            // The fields are read in the order writeExternal writes them: version, length, color,
            // image. The version read above is not evaluated.
            m_AdjusterLength = p_ObjectInput.readInt();
            m_AdjusterColor = ImagesTools.readColor(p_ObjectInput);
            Image o_Image = ImagesTools.readImage(p_ObjectInput);
            m_AdjusterImage = ImagesTools.convertToBufferedImage(o_Image);
            // The cached image must be rebuilt from the image just read.
            m_RepaintFlag = true;
            repaint();
        }

        private void initComponents() {
            setOpaque(false);
            // Starts empty and is filled in place by the track's calculateAdjuster.
            m_AdjusterConstraints = new AbsoluteConstraints(0,0,0,0);
        
            MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
                @Override
                public void mousePressed_Delayed(MouseEvent me) {
                    if(me.getButton() == MouseEvent.BUTTON1 && 
                            me.isAltDown() == false && me.isAltGraphDown() == false && 
                            me.isControlDown() == false && me.isMetaDown() == false && me.isShiftDown() == false) {
                        if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                            // Screen coordinates are used because the adjuster moves during its
                            // own drag. Coordinates local to the adjuster would move with it, so
                            // the measured distance would shrink with every step. The press point
                            // and the value at press are the base for the whole drag.
                            m_DragPos = me.getYOnScreen();
                            m_OldPos = me.getYOnScreen();
                            m_OldValue = m_ControlDimension.getValue();
                        } else {
                            m_DragPos = me.getXOnScreen();
                            m_OldPos = me.getXOnScreen();
                            m_OldValue = m_ControlDimension.getValue();
                        }
                        requestFocus();
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                @Override
                public void mouseClicked_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                @Override
                public void mouseEntered_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                @Override
                public void mouseReleased_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }

                @Override
                public void mouseExited_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }
                
                public void mouseDragged_Delayed(MouseEvent me) {
                    if(me.isAltDown() == false && me.isAltGraphDown() == false && 
                            me.isControlDown() == false && me.isMetaDown() == false && me.isShiftDown() == false) {
                        int intLength = 1;
                        int intPosition = 0;
                        int intDiffPos;
                        
                        if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                            // The usable length is the track's length minus the adjuster length,
                            // which is how far the adjuster's top or left edge can travel. No
                            // mouse move factor is applied here, so the adjuster follows the
                            // pointer one to one. Example: track height 160, adjuster 40, range 0
                            // to 100: moving 12 pixels up changes the value by 12/120*100 = 10.
                            intLength = getParent().getHeight() - m_AdjusterLength;
                            intPosition = me.getYOnScreen() - m_DragPos;
                            intDiffPos = me.getYOnScreen() - m_OldPos;
                            m_OldPos = me.getYOnScreen();
                            // Screen y grows downward, but in the vertical layout the maximum is
                            // at the top unless inverted. So the vertical distance is negated when
                            // not inverted, and the horizontal distance is negated only when
                            // inverted.
                            if(m_ControlDimension.getInverted() == false) {
                                intPosition = -intPosition;
                                intDiffPos = -intDiffPos;
                            }
                        } else {
                            intLength = getParent().getWidth() - m_AdjusterLength;
                            intPosition = me.getXOnScreen() - m_DragPos;
                            intDiffPos = me.getXOnScreen() - m_OldPos;
                            m_OldPos = me.getXOnScreen();
                            if(m_ControlDimension.getInverted() == true) {
                                intPosition = -intPosition;
                                intDiffPos = -intDiffPos;
                            }
                        }
                        // set new value also on the position
                        double doubleValueDiff = ((double)intDiffPos/(double)intLength) 
                                * (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum());
                        // The value comes from the total distance since the press, not from adding
                        // up single steps, so rounding in small moves does not accumulate. The
                        // step distance is only reported as the value difference.
                        double doubleValue = m_OldValue + ((double)intPosition/(double)intLength) 
                                * (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum());
                        m_ControlDimension.setValue(doubleValue, doubleValueDiff ,  ACTIONFLAG_MOUSEDRAGGED); 
                        
                        m_ControlObject.setValueManuallyIsReady();
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference,me);
                }

                // Moves over the adjuster are not forwarded to the control object's listeners,
                // unlike moves over the track.
                public void mouseMoved_Delayed(MouseEvent e) {
                }
            };
            addMouseListener(o_MouseAdapter_Delayed);
            addMouseMotionListener(o_MouseAdapter_Delayed);
        };
        
        /**
         * Gets the constraints for this adjuster.
         * @return The constraints for this adjuster 
         */
        public AbsoluteConstraints getConstraints() {
            return m_AdjusterConstraints;
        }
        
        /**
         * Sets the foreground color of the adjuster.
         * @param p_Color The color
         */
        @Override
        public void setForeground(Color p_Color) {
            super.setForeground(p_Color);
        }
        
        /**
         * Gets the slider adjusters length.
         * @return the length of the slider adjuster
         */
        public int getAdjusterLength() {
            return m_AdjusterLength;
        }
        
        /**
         * Sets the slider adjusters length.
         * Maximum length depends on the slider size.
         * Property name is "adjusterLength"
         * @param p_AdjusterLength the new length of the slider adjuster
         */
        public void setAdjusterLength(int p_AdjusterLength) {
            int oldValue = m_AdjusterLength;
            m_AdjusterLength = p_AdjusterLength;
            if(oldValue != m_AdjusterLength) {
                // This fires and repaints only on an actual change. Positions that depend on the
                // length are updated by the slider's setAdjusterLength, not here.
                firePropertyChange(PROP_ADJUSTERLENGTH,oldValue,m_AdjusterLength);
                repaint();
            }
        }
    
        /**
         * Gets the slider adjusters image.
         * @return The slider adjusters image
         */
        public Image getAdjusterImage() {
            return m_AdjusterImage;
        }
        
        /**
         * Sets the slider adjuster image.
         * Property name is "adjusterImage".
         * @param p_AdjusterImage The slider adjuster image
         */
        public void setAdjusterImage(Image p_AdjusterImage) {
            Image oldValue = m_AdjusterImage;
            // The painter needs a BufferedImage for its size and for rotation. Setting
            // m_RepaintFlag makes the next paint rebuild the cached image from the new one.
            m_AdjusterImage = ImagesTools.convertToBufferedImage(p_AdjusterImage);
            m_RepaintFlag = true;
            firePropertyChange(PROP_ADJUSTERIMAGE,oldValue,m_AdjusterImage);
            repaint();
        }
        
        /**
         * Gets the slider adjusters color.
         * @return The slider adjusters color
         */
        public Color getAdjusterColor() {
            return m_AdjusterColor;
        }
    
        /**
         * Sets the slider adjuster color.
         * The color is used if no adjuster image is set.
         * Property name is "adjusterColor".
         * @param p_AdjusterColor The slider adjusters color
         */
        public void setAdjusterColor(Color p_AdjusterColor) {
            Color oldValue = m_AdjusterColor;
            m_AdjusterColor = p_AdjusterColor;
            if(oldValue.equals(m_AdjusterColor) == false) {
                firePropertyChange(PROP_ADJUSTERCOLOR,oldValue,m_AdjusterColor);
                repaint();
            }
        }
    
        /**
         * Subclassed to override the default painting stuff.
         * @param p_Graphics The graphics context.
         */
        @Override
        public void paintComponent(Graphics p_Graphics) {
            super.paintComponent(p_Graphics);
            
            // getInsets fills the reused Insets object, so painting allocates nothing.
            m_InsetsParent = getInsets(m_InsetsParent);
            m_RectSize.setRect(m_InsetsParent.left,m_InsetsParent.top,
                           getWidth() - m_InsetsParent.left - m_InsetsParent.right,
                           getHeight() - m_InsetsParent.top - m_InsetsParent.bottom);
            
            if(m_RectSize.getWidth() != m_OldRectSize.getWidth()) {
            }
            if(m_RectSize.getHeight() != m_OldRectSize.getHeight()) {
            }
            
            m_OldRectSize.setRect(m_RectSize.getX(),m_RectSize.getY(),m_RectSize.getWidth(),m_RectSize.getHeight());
    
            // paint adjuster
            if(m_AdjusterImage != null) {
                // The image to draw is cached in m_Image. It is rebuilt only when a new image was
                // set (m_RepaintFlag) or the orientation changed. In orientation 1 it is used as
                // stored; otherwise it is turned 90 degrees right.
                if(m_RepaintFlag || m_OldOrientation != m_ControlDimension.getOrientation()) {
                    // calculate rotated image
                    if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
                        m_Image = m_AdjusterImage;
                    else 
                        m_Image = ImagesTools.rotateImage90_right(m_AdjusterImage);
                    m_OldOrientation = m_ControlDimension.getOrientation();
                }
                // The image is scaled to fill the adjuster's inner rectangle, whatever its own
                // size.
                p_Graphics.drawImage(m_Image,m_RectSize.x,m_RectSize.y,
                        m_RectSize.width,m_RectSize.height,
                        0, 0, m_Image.getWidth(), m_Image.getHeight(),
                        this);
            } else {
                p_Graphics.setColor(m_AdjusterColor);
                // Fill and outline are one pixel smaller than the rectangle because drawRect
                // covers width+1 by height+1 pixels.
                p_Graphics.fillRect(m_RectSize.x,m_RectSize.y,m_RectSize.width-1,m_RectSize.height -1);
                p_Graphics.setColor(getForeground());
                p_Graphics.drawRect(m_RectSize.x,m_RectSize.y,m_RectSize.width-1,m_RectSize.height -1);
                // The line across the middle of the adjuster marks the value position. Vertically
                // it runs at half the height, horizontally at half the width.
                if(m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    p_Graphics.drawLine(0, m_RectSize.height/2, m_RectSize.width, m_RectSize.height/2);
                } else {
                    p_Graphics.drawLine(m_RectSize.width/2, 0, m_RectSize.width/2, m_RectSize.height);
                }
            }
            
            // Cleared after painting so the next paint reuses the cached image instead of rotating
            // again.
            m_RepaintFlag = false;
        }
    }
    
      
    /**
     * Calculate the parents componentens inner items.
     * Every component calculates its own inner components, regardless of the calculation from its parent.
     * Each inner component calculates its inner components depending on the bounds of the parent component. This is
     * the reason for these methods to be public.
     */
    @Override
    public void calculateInnerItems() {
        // Nothing can be laid out until the track exists.
        if(m_Track == null)
            return;
        Rectangle o_ThisRectangle = getBounds();
        Insets o_TrackInsets = m_Track.getTrackInsets();
        AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();
        // The track fills the slider minus the track insets. Example: a 50 by 170 slider with
        // insets 5, 18, 5, 18 gives a track at 18, 5 of size 14 by 160.
        o_TrackConstraints.width = o_ThisRectangle.width - o_TrackInsets.left - o_TrackInsets.right;
        o_TrackConstraints.height = o_ThisRectangle.height - o_TrackInsets.top - o_TrackInsets.bottom;
        o_TrackConstraints.x = o_TrackInsets.left;
        o_TrackConstraints.y = o_TrackInsets.top;
        // The adjuster, ticks, labels and blocks all read the track constraints and the adjuster
        // length, so the track must be sized first.
        calculateAdjuster();
        m_ControlDimension.calculateDisplayItems();
        m_ControlDimension.getControlTicks().calculate();
        m_ControlDimension.recalculateControlLabels();
        m_ControlDimension.getControlBlocks().calculate();
        m_ControlDimension.getControlLabels().calculate();
    }
    
    /**
     * Calculates the pixels per label to allow calculation of the position of labels or items depending
     * on the specified controldimension. 
     * @param p_ControlDimension the controldimension for calculation 
     * @return the pixels per labels
     */
    @Override
    public double calculatePixelPerValueLabel(ControlDimension p_ControlDimension) {
        if(p_ControlDimension == null)
            return -1.0;
        AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();
        
        // look for orientation
        int intValueLength;
        if(p_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
        } else {
            intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();
        }
        // This gives pixels per value unit along the free length. Example: 120 pixels over a range
        // of 0 to 100 gives 1.2. A null dimension returns -1.0.
        double doublePixelPerValue = intValueLength / (p_ControlDimension.getValueMaximum() - p_ControlDimension.getValueMinimum());
                                          
        
        return doublePixelPerValue;
    }
    
    /**
     * Calculates the slider adjusters size and position.
     * The adjuster's position is set depending on the controldimensions value.
     */
    @Override
    public void calculateAdjuster()  {
        if(m_Track != null)
            m_Track.calculateAdjuster();
        // After the adjuster is positioned, the current value is passed to setValueAdjusted.
        m_ControlDimension.setValueAdjusted(m_ControlDimension.getValue());
    }
    
    /**
     * Recalculates the position and size of the given ticks.
     * @param p_Ticks The ticks to be repainted
    */
    @Override
    public void calculateTicks(ControlTicks p_Ticks) {
        if(p_Ticks == null)
            return;
        Rectangle o_ThisRectangle = getBounds();
        Insets o_TicksInsets = p_Ticks.getTicksInsets();
        AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();
        // Ticks fill the slider minus the tick insets, independent of the track insets.
        o_TicksConstraints.width = o_ThisRectangle.width - o_TicksInsets.left - o_TicksInsets.right;
        o_TicksConstraints.height = o_ThisRectangle.height - o_TicksInsets.top - o_TicksInsets.bottom;
        o_TicksConstraints.x = o_TicksInsets.left;
        o_TicksConstraints.y = o_TicksInsets.top;
        p_Ticks.revalidate();
    }
    
    /**
     * Repaints the give ticks.
     * @param p_Graphics The graphics context.
     * @param p_Ticks The ticks to be repainted
    */
    @Override
    public void paintTicks(Graphics p_Graphics, ControlTicks p_Ticks) {  
        if(p_Ticks == null)
            return;
        // return, if all ticks are invisible
        if(p_Ticks.getTicksMajor() <= 0 && p_Ticks.getTicksMinor() <= 0)
            return;
        // get objects
        ControlDimension o_ControlDimension = p_Ticks.getControlDimension();
        AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();
        AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();
        
        // look for orientation, OFFSET depends on objects
        int intOffset;
        int intValueLength;
        if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            // This offset leads from tick coordinates to the start of the value range: track
            // origin minus ticks origin plus half the adjuster. Example: track y 5, ticks y 0,
            // adjuster 40: offset 25.
            intOffset = o_TrackConstraints.getY() - o_TicksConstraints.getY() + getAdjusterLength()/2;
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
        } else {
            intOffset = o_TrackConstraints.getX() - o_TicksConstraints.getX() + getAdjusterLength()/2;
            intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();
        }
        // Nothing is drawn when the adjuster leaves no length for values.
        if(intValueLength <= 0)
            return;
        
        // Drawing happens on a copy of the graphics, disposed at the end, so the color change does
        // not reach the caller's graphics.
        Graphics2D g2d = (Graphics2D)((Graphics2D)p_Graphics).create();
        
        // set tick color
        g2d.setColor(getForeground());
        
        double doubleDistance = calculatePixelPerValueLabel(o_ControlDimension);
        int intTickLongest;
        if(p_Ticks.getTicksMajorLength() > p_Ticks.getTicksMinorLength())
            intTickLongest = p_Ticks.getTicksMajorLength();
        else
            intTickLongest = p_Ticks.getTicksMinorLength();
        
        // create and paint major ticks only when there is something to be drawn
        if(p_Ticks.getTicksMajor() > 0 && p_Ticks.getTicksMajorLength() > 0) {
            // calculate skip factor for major ticks
            int intPassCount = 1;
            // Ticks are skipped to keep major ticks at least 7 pixels apart. Example: 0.5 pixels
            // per unit and a major distance of 10 give 5 pixels. The pass count is then (int)(7/5
            // + 1) = 2, so every second tick is drawn, 10 pixels apart.
            if(doubleDistance * p_Ticks.getTicksMajor() < 7)
                intPassCount = (int)((7 / (doubleDistance * p_Ticks.getTicksMajor())) + 1);
            
            // calculate tick distance
            double doubleJump = p_Ticks.getTicksMajor() * intPassCount;
            // Only the major pass count is stored on the ticks object; the minor count is computed
            // locally.
            p_Ticks.setTicksMajorPassCount(intPassCount);
            
            int intTickStart = 0;
            int intTickLength = p_Ticks.getTicksMajorLength();
            int intPixelWide;
            if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                intPixelWide = o_TicksConstraints.getWidth();
            } else {
                intPixelWide = o_TicksConstraints.getHeight();
            }
             // look for alignment
            if(p_Ticks.getTicksAlignment() == SwingConstants.LEFT || p_Ticks.getTicksAlignment() == SwingConstants.TOP) {
                // With left or top alignment, unmirrored ticks end where the longest tick ends and
                // mirrored ones start at 0. With right or bottom alignment, unmirrored ticks start
                // where the longest tick starts and mirrored ones end at the far edge. Other
                // values center. Example: longest 10, this length 5, left, unmirrored: start 5.
                if(p_Ticks.getTicksMirrored() == true)
                    intTickStart = 0;
                else
                    intTickStart = intTickLongest - intTickLength;
            } else if(p_Ticks.getTicksAlignment() == SwingConstants.RIGHT || p_Ticks.getTicksAlignment() == SwingConstants.BOTTOM) {
                if(p_Ticks.getTicksMirrored() == true)
                    intTickStart = intPixelWide - intTickLength;
                else
                    intTickStart = intPixelWide - intTickLongest;
            }
            else {
                intTickStart = (intPixelWide - intTickLength)/2;
            }   
            // Steps from the minimum to the maximum inclusive by the skipped distance,
            // accumulating a double.
            for(double doubleValue = o_ControlDimension.getValueMinimum(); 
                    doubleValue <= o_ControlDimension.getValueMaximum(); 
                    doubleValue += doubleJump) {
                // set tick position
                int intTrackValuePos = (int)(doubleDistance * (doubleValue -
                                        o_ControlDimension.getValueMinimum()));
                if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    // This follows the same direction rule as the adjuster, so ticks line up with
                    // adjuster positions.
                    if(o_ControlDimension.getInverted() == false) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }
                    g2d.drawLine(intTickStart, intTrackValuePos + intOffset  , 
                                    intTickStart + intTickLength, intTrackValuePos + intOffset);
                } else {
                    if(o_ControlDimension.getInverted() == true) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }
                    g2d.drawLine(intTrackValuePos + intOffset, intTickStart,
                                    intTrackValuePos + intOffset , intTickStart + intTickLength);
                }
            }
        }
        
        // create and paint min ticks, only when there is something to be drawn            
        if(p_Ticks.getTicksMinor() > 0 && p_Ticks.getTicksMinorLength() > 0) { 
            // calculate skip factor for minor ticks
            int intPassCount = 1;
            // Minor ticks follow the same rule with a 5-pixel minimum spacing.
            if(doubleDistance * p_Ticks.getTicksMinor() < 5)
                intPassCount = (int)((5 / (doubleDistance * p_Ticks.getTicksMinor())) + 1);
            
            // calculate tick distance
            double doubleJump = p_Ticks.getTicksMinor() * intPassCount;
             
            int intTickStart = 0;
            int intTickLength = p_Ticks.getTicksMinorLength();
            int intPixelWide;
            if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                intPixelWide = o_TicksConstraints.getWidth();
            } else {
                intPixelWide = o_TicksConstraints.getHeight();
            }
            // look for alignment
            if(p_Ticks.getTicksAlignment() == SwingConstants.LEFT || p_Ticks.getTicksAlignment() == SwingConstants.TOP) {
                if(p_Ticks.getTicksMirrored() == true)
                    intTickStart = 0;
                else
                    intTickStart = intTickLongest - intTickLength;
            } else if(p_Ticks.getTicksAlignment() == SwingConstants.RIGHT || p_Ticks.getTicksAlignment() == SwingConstants.BOTTOM) {
                if(p_Ticks.getTicksMirrored() == true)
                    intTickStart = intPixelWide - intTickLength;
                else
                    intTickStart = intPixelWide - intTickLongest;
            } else {
                intTickStart = (intPixelWide - intTickLength)/2;
            }   
            for(double doubleValue = o_ControlDimension.getValueMinimum(); 
                    doubleValue <= o_ControlDimension.getValueMaximum(); 
                    doubleValue += doubleJump) {
                // set tick position
                int intTrackValuePos = (int)(doubleDistance * (doubleValue -
                                        o_ControlDimension.getValueMinimum()));
                if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if(o_ControlDimension.getInverted() == false) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }
                    g2d.drawLine(intTickStart, intTrackValuePos + intOffset  , 
                                    intTickStart + intTickLength, intTrackValuePos + intOffset);
                } else {
                    if(o_ControlDimension.getInverted() == true) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }
                    g2d.drawLine(intTrackValuePos + intOffset, intTickStart,
                                    intTrackValuePos + intOffset , intTickStart + intTickLength);
                }
            }
        }
        
        g2d.dispose();
    }
    
    /**
     * Calculates the position and size of the given labels.
     * @param p_Labels The labels to be painted.
     * @see ControlObject.ControlLabels
    */
    @Override
    public void calculateLabels(ControlLabels p_Labels) {
        if(p_Labels == null)
            return;
        // return, if the tracks is null
        if(m_Track == null)
            return;
        // get objects and properties
        Rectangle o_ThisRectangle = getBounds();
        ControlDimension o_ControlDimension = p_Labels.getControlDimension();
        Insets o_LabelsInsets = p_Labels.getLabelsInsets();
        AbsoluteConstraints o_LabelsConstraints = p_Labels.getConstraints();
        o_LabelsConstraints.width = o_ThisRectangle.width - o_LabelsInsets.left - o_LabelsInsets.right;
        o_LabelsConstraints.height = o_ThisRectangle.height - o_LabelsInsets.top - o_LabelsInsets.bottom;
        o_LabelsConstraints.x = o_LabelsInsets.left;
        o_LabelsConstraints.y = o_LabelsInsets.top;
        AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();
       
        double doubleLabelFactor1 = 1.0;
        double doubleLabelFactor2 = 1.0;
        double doubleLabelFactor = 1.0;
        int intOffset;
        int intValueLength;
        double doubleDistance;
        if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = o_TrackConstraints.getY() - o_LabelsConstraints.y+ getAdjusterLength()/2;
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
            doubleDistance = (double)intValueLength/(o_ControlDimension.getValueMaximum() -
                    o_ControlDimension.getValueMinimum());
            // Factor 1 fits the label across the labels area. Factor 2 fits it into the pixel
            // length of the minimal labels distance along the track. A distance of 0 or less makes
            // factor 2 fall back to factor 1.
            doubleLabelFactor1 = (double)o_LabelsConstraints.width/(double)p_Labels.getLabelsSize().width;
            doubleLabelFactor2 = p_Labels.getMinimalLabelsDistance() * doubleDistance/(double)p_Labels.getLabelsSize().height;
        } else {
            intOffset = o_TrackConstraints.getX() - o_LabelsConstraints.x+ getAdjusterLength()/2;
            intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();
            doubleDistance = (double)intValueLength/(o_ControlDimension.getValueMaximum() -
                    o_ControlDimension.getValueMinimum());
            doubleLabelFactor1 = (double)o_LabelsConstraints.height/(double)p_Labels.getLabelsSize().height;
            doubleLabelFactor2 = p_Labels.getMinimalLabelsDistance() * doubleDistance/(double)p_Labels.getLabelsSize().width;
        }
        // if no other distance, use height / width
        if(doubleLabelFactor2 <= 0)
            doubleLabelFactor2 = doubleLabelFactor1;
        
        // calculate final size factor
        if(p_Labels.getLabelsSizeFixed() == false) {
            // The smaller factor wins and is capped at 1, so labels only shrink. Example: labels
            // area 50 wide, label size 60 by 20, minimal distance 10 at 1.2 pixels per unit.
            // Factor 1 is 0.83 and factor 2 is 12/20 = 0.6, so labels become 36 by 12.
            if(doubleLabelFactor1 < doubleLabelFactor2)
                doubleLabelFactor = doubleLabelFactor1;
            else
                doubleLabelFactor = doubleLabelFactor2;
            if(doubleLabelFactor > 1)
                doubleLabelFactor = 1;
        } else {
            // A fixed size keeps the configured label size whatever the space.
            doubleLabelFactor = 1;
        }
                    
        for(int intLabel = 0;intLabel < p_Labels.getControlLabelsCount(); intLabel++) {
            ControlLabels.ControlLabel o_ControlLabel = p_Labels.getControlLabel(intLabel);
            if(o_ControlLabel == null)
                continue;
            AbsoluteConstraints o_LabelConstraints = o_ControlLabel.getConstraints();
            // LABEL: set position and alignment   
            // calculate position for label to be inserted
            int intLabelPos;
            // The position comes from the label's default value, measured from the start of the
            // range.
            intLabelPos = (int)(doubleDistance*(o_ControlLabel.getControlLabelDescription().getValueDefault() - 
                                    o_ControlDimension.getValueMinimum()));
            // set label size
          
            o_LabelConstraints.width = (int)((double)p_Labels.getLabelsSize().width * doubleLabelFactor);
            o_LabelConstraints.height = (int)((double)p_Labels.getLabelsSize().height * doubleLabelFactor);
                
            // calculate position, which depends on the orientation and alignment
            if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                if(o_ControlDimension.getInverted() == false) {
                    intLabelPos = intValueLength - intLabelPos;
                } 
                // This centers the label on its value. Example: position 90, label height 12: top
                // at 84 before the offset is added.
                intLabelPos = intLabelPos - o_LabelConstraints.height/2;
                // look fo alignment
                int intLabelStart;
                if(p_Labels.getLabelsAlignment() == SwingConstants.LEFT || p_Labels.getLabelsAlignment() == SwingConstants.TOP) {
                    intLabelStart = 0;
                    // Mirroring swaps the text alignment inside the label, not the label's
                    // position.
                    if(p_Labels.getLabelsMirrored() == false)
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    else
                         o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                     o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                } else if(p_Labels.getLabelsAlignment() == SwingConstants.RIGHT || p_Labels.getLabelsAlignment() == SwingConstants.BOTTOM) {
                    // Right or bottom aligned labels end at the far edge of the labels area.
                    intLabelStart = o_LabelsConstraints.width - o_LabelConstraints.width;
                    if(p_Labels.getLabelsMirrored() == false)
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    else
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                } else {
                    intLabelStart = o_LabelsConstraints.width/2 - o_LabelConstraints.width/2;
                    o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                }   
               // set position values
                o_LabelConstraints.x = intLabelStart;
                o_LabelConstraints.y = intLabelPos + intOffset ;
            } else {
                if(o_ControlDimension.getInverted() == true) {
                    intLabelPos = intValueLength - intLabelPos;
                } 
                intLabelPos = intLabelPos - o_LabelConstraints.width/2;
                // look fo alignment
                int intLabelStart;
                if(p_Labels.getLabelsAlignment() == SwingConstants.LEFT || p_Labels.getLabelsAlignment() == SwingConstants.TOP) {
                    intLabelStart = 0;
                     if(p_Labels.getLabelsMirrored() == false)
                        o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);
                    else
                        o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                     o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                } else if(p_Labels.getLabelsAlignment() == SwingConstants.RIGHT || p_Labels.getLabelsAlignment() == SwingConstants.BOTTOM) {
                    intLabelStart = o_LabelsConstraints.height - o_LabelConstraints.height;
                    if(p_Labels.getLabelsMirrored() == false)
                        o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                    else
                        o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);
                    o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                } else {
                    intLabelStart = o_LabelsConstraints.height/2 - o_LabelConstraints.height/2;
                    o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                }   
               // set position values
                o_LabelConstraints.x = intLabelPos + intOffset;
                o_LabelConstraints.y = intLabelStart; 
            }
        }
        p_Labels.revalidate();
    }
    
    
     /**
     * Repaints the given labels (text labels).
     * @param p_Graphics The graphics context.
     * @param p_ControlLabels The controllabels to be painted.
     * @see ControlObject.ControlLabels
    */
   @Override
    public void paintLabels(Graphics p_Graphics,ControlLabels p_ControlLabels) {
   
   }
    
     /**
     * Calculates the position and size of the given blocks.
     * @param p_Blocks The blocks to be painted.
     */
    @Override
    public void calculateBlocks(ControlBlocks p_Blocks) {
        if(p_Blocks == null)
            return;
        // return, if the tracks is null
        if(m_Track == null)
            return;
        // get objects and properties
        Rectangle o_ThisRectangle = getBounds();
        ControlDimension o_ControlDimension = p_Blocks.getControlDimension();
        Insets o_BlocksInsets = p_Blocks.getBlocksInsets();
        AbsoluteConstraints o_BlocksConstraints = p_Blocks.getConstraints();
        o_BlocksConstraints.width = o_ThisRectangle.width - o_BlocksInsets.left - o_BlocksInsets.right;
        o_BlocksConstraints.height = o_ThisRectangle.height - o_BlocksInsets.top - o_BlocksInsets.bottom;
        o_BlocksConstraints.x = o_BlocksInsets.left;
        o_BlocksConstraints.y = o_BlocksInsets.top;
        AbsoluteConstraints o_TrackConstraints = m_Track.getConstraints();
       
        double doubleBlockWidth = 0.0;
        double doubleBlockHeight = 0.0;
        int intOffset;
        int intValueLength;
        double doubleDistance;
        if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = o_TrackConstraints.getY() - o_BlocksConstraints.y+ getAdjusterLength()/2;
            intValueLength = o_TrackConstraints.getHeight() - getAdjusterLength();
            doubleDistance = (double)intValueLength/(o_ControlDimension.getValueMaximum() -
                    o_ControlDimension.getValueMinimum());
            // Across the track a block takes the configured size, but never more than the blocks
            // area. Along the track its size comes from its start and end values.
            if(o_BlocksConstraints.width < p_Blocks.getBlocksSize().width)
                doubleBlockWidth = o_BlocksConstraints.width;
            else
                doubleBlockWidth = p_Blocks.getBlocksSize().width;
        } else {
            intOffset = o_TrackConstraints.getX() - o_BlocksConstraints.x+ getAdjusterLength()/2;
            intValueLength = o_TrackConstraints.getWidth() - getAdjusterLength();
            doubleDistance = (double)intValueLength/(o_ControlDimension.getValueMaximum() -
                    o_ControlDimension.getValueMinimum());
            if(o_BlocksConstraints.height < p_Blocks.getBlocksSize().height)
                doubleBlockHeight = o_BlocksConstraints.height;
            else
                doubleBlockHeight = p_Blocks.getBlocksSize().height;
        }
           
        int intStartPos = 0;
        int intEndPos = 0;
        
        for(int intBlock = 0;intBlock < p_Blocks.getControlBlocksCount(); intBlock++) {
            ControlObject.ControlBlocks.ControlBlock o_ControlBlock = p_Blocks.getControlBlock(intBlock);
            if(o_ControlBlock== null)
                continue;
            AbsoluteConstraints o_BlockConstraints = o_ControlBlock.getConstraints();
            // BLOCK: set position and alignment   
            // calculate positions of the block
            int intDefaultPos = (int)(doubleDistance*(o_ControlBlock.getControlBlockDescription().getValueDefault() - 
                                    o_ControlDimension.getValueMinimum()));
            intStartPos = (int)(doubleDistance*(o_ControlBlock.getControlBlockDescription().getValueStart() - 
                                    o_ControlDimension.getValueMinimum()));
            intEndPos = (int)(doubleDistance*(o_ControlBlock.getControlBlockDescription().getValueEnd() - 
                                    o_ControlDimension.getValueMinimum()));
            // set block size
            o_BlockConstraints.width = (int)doubleBlockWidth;
            o_BlockConstraints.height = (int)doubleBlockHeight;
            // calculate position, which depends on the orientation and alignment
            if(o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                if(o_ControlDimension.getInverted() == false) {
                    // In a vertical track that is not inverted, pixels run opposite to values, so
                    // the end value becomes the top edge. Example: 1.2 pixels per unit, length
                    // 120, start 20, end 60. Positions 24 and 72 flip to 96 and 48, giving y 48
                    // plus offset and height 48.
                    intStartPos = intValueLength - intStartPos;
                    intEndPos = intValueLength - intEndPos;
                    intDefaultPos = intValueLength - intDefaultPos;
                    o_BlockConstraints.height = intStartPos - intEndPos;
                    o_BlockConstraints.y = intEndPos + intOffset;
                } else {
                    o_BlockConstraints.height = intEndPos - intStartPos;
                    o_BlockConstraints.y = intStartPos + intOffset;
                }
                // look fo alignment
                int intLabelStart;
                if(p_Blocks.getBlocksAlignment() == SwingConstants.LEFT || p_Blocks.getBlocksAlignment() == SwingConstants.TOP) {
                    intLabelStart = 0;
                    if(p_Blocks.getBlocksMirrored() == false)
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                    else
                         o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                     o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                } else if(p_Blocks.getBlocksAlignment() == SwingConstants.RIGHT || p_Blocks.getBlocksAlignment() == SwingConstants.BOTTOM) {
                    // Right or bottom aligned blocks end at the far edge of the blocks area.
                    intLabelStart = o_BlocksConstraints.width - o_BlockConstraints.width;
                    if(p_Blocks.getBlocksMirrored() == false)
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                    else
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                    o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                } else {
                    intLabelStart = o_BlocksConstraints.width/2 - o_BlockConstraints.width/2;
                    o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                    o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                }   
               // set position values
                o_BlockConstraints.x = intLabelStart;
            } else {
                if(o_ControlDimension.getInverted() == true) {
                    intStartPos = intValueLength - intStartPos;
                    intEndPos = intValueLength - intEndPos;
                    intDefaultPos = intValueLength - intDefaultPos;
                    o_BlockConstraints.width = intStartPos - intEndPos;
                    o_BlockConstraints.x = intEndPos + intOffset;
                } else {
                    o_BlockConstraints.width = intEndPos - intStartPos;
                    o_BlockConstraints.x = intStartPos + intOffset;
                }
                // look fo alignment
                int intLabelStart;
                if(p_Blocks.getBlocksAlignment() == SwingConstants.LEFT || p_Blocks.getBlocksAlignment() == SwingConstants.TOP) {
                    intLabelStart = 0;
                     if(p_Blocks.getBlocksMirrored() == false)
                        o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);
                    else
                        o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);
                     o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                } else if(p_Blocks.getBlocksAlignment() == SwingConstants.RIGHT || p_Blocks.getBlocksAlignment() == SwingConstants.BOTTOM) {
                    intLabelStart = o_BlocksConstraints.height - o_BlockConstraints.height;
                    if(p_Blocks.getBlocksMirrored() == false)
                        o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);
                    else
                        o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);
                    o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                } else {
                    intLabelStart = o_BlocksConstraints.height/2 - o_BlockConstraints.height/2;
                    o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                }   
               // set position values
                o_BlockConstraints.y = intLabelStart; 
            }
        }
        p_Blocks.revalidate();
    }
    
   /**
     * Repaints the given blocks.
     * @param p_Graphics The graphics context.
     * @param p_ControlBlocks The controlblocks to be painted.
     * @see ControlObject.ControlBlocks.ControlBlock
    */
   @Override
    public void paintBlocks(Graphics p_Graphics,ControlBlocks p_ControlBlocks) {
   
   }
    
    
    
    // ************ TICKS ************
    
    /**
     * Gets the slider ticks object.
     * @return The slider ticks object
     */
    public ControlTicks getControlTicks() {
        return m_ControlDimension.getControlTicks();
    }
    
    /**
     * Gets the ticks visible flag.
     * @return the ticks visible flag
     */
    public boolean getTicksVisible() {
        return m_ControlDimension.getTicksVisible();
    }
    
    /**
     * Sets the ticks visible flag.
     * Property name is "ticksVisible".
     * @param p_TicksVisible the ticks visible flag
     */
    public void setTicksVisible(boolean p_TicksVisible) {
        m_ControlDimension.setTicksVisible(p_TicksVisible);
    }
    
    /**
     * Gets the distance of the major ticks.
     * @return the distance of the major ticks
     */
    public double getTicksMajor() {
        return m_ControlDimension.getTicksMajor();
    }
    
    /**
     * Sets the distance of the major ticks.
     * Property name is "ticksMajor".
     * @param p_TicksMajor the distance of the major ticks
     */
    public void setTicksMajor(double p_TicksMajor) {
        m_ControlDimension.setTicksMajor(p_TicksMajor);
    }
    
    /**
     * Gets the distance of the minor ticks.
     * @return the distance of the minor ticks
     */
    public double getTicksMinor() {
        return m_ControlDimension.getTicksMinor();
    }
    
    /**
     * Sets the distance of the minor ticks.
     * Property name is "ticksMinor".
     * @param p_TicksMinor the distance of the minor ticks
     */
    public void setTicksMinor(double p_TicksMinor) {
        m_ControlDimension.setTicksMinor(p_TicksMinor);
    }
    
    /**
     * Gets the ticks alignment.
     * @return the ticks alignment
     * @see ControlObject#ALIGNMENT_LEFT
     * @see ControlObject#ALIGNMENT_RIGHT
     * @see ControlObject#ALIGNMENT_CENTER
     * @see ControlObject#ALIGNMENT_TOP
     * @see ControlObject#ALIGNMENT_BOTTOM
     */
    public int getTicksAlignment() {
        return m_ControlDimension.getTicksAlignment();
    }
    /**
     * Sets the ticks alignment.
     * Property name is "ticksAlignment".
     * @param p_TicksAlignment The ticks alignment
     * @see ControlObject#ALIGNMENT_LEFT
     * @see ControlObject#ALIGNMENT_RIGHT
     * @see ControlObject#ALIGNMENT_CENTER
     * @see ControlObject#ALIGNMENT_TOP
     * @see ControlObject#ALIGNMENT_BOTTOM
     */
    public void setTicksAlignment(int p_TicksAlignment) {
        m_ControlDimension.setTicksAlignment(p_TicksAlignment);
    }
     
    /**
     * Gets the length of major ticks.
     * @return The major ticks length
     */
    public int getTicksMajorLength() {
        return m_ControlDimension.getTicksMajorLength();
    }

    /**
     * Sets the length of major ticks.
     * Property name is "ticksMajorLength".
     * @param p_TicksLength The major ticks length
     */
    public void setTicksMajorLength(int p_TicksLength) {
        m_ControlDimension.setTicksMajorLength(p_TicksLength);
    }

    /**
     * Gets the length of minor ticks.
     * @return The minor ticks length
     */
    public int getTicksMinorLength() {
        return m_ControlDimension.getTicksMinorLength();
    }

    /**
     * Sets the length of minor ticks.
     * Property name is "ticksMinorLength".
     * @param p_TicksLength The minor ticks length
     */
    public void setTicksMinorLength(int p_TicksLength) {
        m_ControlDimension.setTicksMinorLength(p_TicksLength);
    }

    /**
     * Gets the mirrored flag for the ticks;
     * @return the mirrored flag for the ticks
     */
    public boolean getTicksMirrored() {
        return m_ControlDimension.getTicksMirrored();
    }
    
    /**
     * Sets the mirrored flag for the ticks.
     * Property name is "ticksMirrored."
     * @param p_TicksMirrored the mirrored flag for the ticks
     */
    public void setTicksMirrored(boolean p_TicksMirrored) {
        m_ControlDimension.setTicksMirrored(p_TicksMirrored);
    }
    
    /**
     * Gets the ticks insets.
     * @return The ticks insets
     */
    public Insets getTicksInsets() {
        return m_ControlDimension.getTicksInsets();
    }

    /**
     * Sets the ticks insets.
     * Property name is "ticksInsets".
     * @param p_TicksInsets The ticks insets
     */
    public void setTicksInsets(Insets p_TicksInsets) {
        m_ControlDimension.setTicksInsets(p_TicksInsets);
    }
    
     // ************ LABELS ************
    
    /**
     * Gets the labels automatic flag.
     * If this flag is true, the labels are calculatedseparately from the blocks. 
     * For every start or end value a label will be added statically.
     * @return the labels automatic flag
     */
    public boolean getLabelsAutomatic() {
        return m_ControlDimension.getLabelsAutomatic();
    }  
   
    /**
     * Sets the labels automatic flag.
     * If this flag is true, the labels are calculatedseparately from the blocks. 
     * For every start or end value a label will be added statically.
     * @param p_LabelsAutomatic the new labels automatic
     */
    public void setLabelsAutomatic(boolean p_LabelsAutomatic) {
        m_ControlDimension.setLabelsAutomatic(p_LabelsAutomatic);
    }
    
    /**
     * Gets the labels visible flag.
     * @return the labels visible flag
     */  
    public boolean getLabelsVisible() {
        return m_ControlDimension.getLabelsVisible();
    }    
    
    /**
     * Sets the labels visible flag.
     * Property name is "labelsVisible".
     * @param p_LabelsVisible the new labels visible flag
     */    
    public void setLabelsVisible(boolean p_LabelsVisible) {
        m_ControlDimension.setLabelsVisible(p_LabelsVisible);
    }   
        
    /**
     * Gets the labels insets.
     * The labels insets in this orientation must be at the right or left hand side.
     * @return the labels insets
     */ 
    public Insets getLabelsInsets() {
        return m_ControlDimension.getLabelsInsets();
    }    
    
    /**
     * Sets the labels insets.
     * The labels insets in this orientation must be at the right or left hand side.
     * Property name is "labelsInsets".
     * @param p_LabelsInsets the new labels insets
     */
    public void setLabelsInsets(Insets p_LabelsInsets) {
        m_ControlDimension.setLabelsInsets(p_LabelsInsets);
    }
    
    /**
     * Gets the labels alignment.
     * @return the labels alignment
     * @see ControlObject#ALIGNMENT_LEFT
     * @see ControlObject#ALIGNMENT_RIGHT
     * @see ControlObject#ALIGNMENT_CENTER
     * @see ControlObject#ALIGNMENT_TOP
     * @see ControlObject#ALIGNMENT_BOTTOM
     */     
    public int getLabelsAlignment() {
        return m_ControlDimension.getLabelsAlignment();
    }    
    
    /**
     * Sets the labels alignment.
     * Property name is "labelsAlignment".
     * @param p_LabelsAlignment The new labels alignment
     * @see ControlObject#ALIGNMENT_LEFT
     * @see ControlObject#ALIGNMENT_RIGHT
     * @see ControlObject#ALIGNMENT_CENTER
     * @see ControlObject#ALIGNMENT_TOP
     * @see ControlObject#ALIGNMENT_BOTTOM
     */
    public void setLabelsAlignment(int p_LabelsAlignment) {
        m_ControlDimension.setLabelsAlignment(p_LabelsAlignment);
    }
    
    /**
     * Gets the labels mirrored flag.
     * @return the labels mirrored flag
     */
    public boolean getLabelsMirrored()  {
        return m_ControlDimension.getLabelsMirrored();
    }    
    
    /**
     * Sets the labels mirrored flag.
     * Property name is "labelsMirrored".
     * @param p_LabelsMirrored the new labels mirrored flag
     */
    public void setLabelsMirrored(boolean p_LabelsMirrored) {
        m_ControlDimension.setLabelsMirrored(p_LabelsMirrored);
    }
       
    /**
     * Gets the labels font.
     * @return the labels font
     */
    public Font getLabelsFont() {
        return m_ControlDimension.getLabelsFont();
    }
    
    /**
     * Sets the labels font.
     * Property name is "labelsFont".
     * @param p_LabelsFont the new labels font
     */
    public void setLabelsFont(Font p_LabelsFont){
        m_ControlDimension.setLabelsFont(p_LabelsFont);
    }
     
    /**
     * Sets the text rotation in degree.
     * @param p_Degree The new text rotation in degree
     */
    public void setLabelsTextRotation(double p_Degree) {
        m_ControlDimension.setLabelsTextRotation(p_Degree);
    }
    
    /**
     * Gets the labels border.
     * @return the labels border
     */
    public Border getLabelsBorder() {
        return m_ControlDimension.getLabelsBorder();
    }    
    /**
     * Sets the labels border.
     * Property name is "labelsBorder".
     * @param p_LabelsBorder the new labels border
     */
    public void setLabelsBorder(Border p_LabelsBorder) {
        m_ControlDimension.setLabelsBorder(p_LabelsBorder);
    }
    
    /**
     * Gets the label model for the labels.
     * @return the labels model
     */
    public ControlLabelModel getControlLabelModel() {
        return m_ControlDimension.getControlLabelModel();  
    } 
    
    /**
     * Sets the label model for the labels.
     * Property name is "controlLabelModel".
     * @param p_ControlLabelModel the new labels model
     */
    public void setControlLabelModel(ControlLabelModel p_ControlLabelModel) {
        m_ControlDimension.setControlLabelModel(p_ControlLabelModel);
    }
     
    /**
     * Gets the labels size.
     * @return the labels size
     */
    public Dimension getLabelsSize() {
        return m_ControlDimension.getLabelsSize() ;
    }
    
    /**
     * Sets the labels size.
     * Property name is "labelsSize".
     * @param p_LabelsSize the new labels size
     */
    public void setLabelsSize(Dimension p_LabelsSize) {
        m_ControlDimension.setLabelsSize(p_LabelsSize);
    }
    
    /**
     * Sets the labels size fixed to the labels size.
     * If the size is not fixed, the labels are sized to display their contents.
     * @param p_LabelsSizeFixed Flag if the labels size is fixed
     */
    public void setLabelsSizeFixed(boolean p_LabelsSizeFixed) {
        m_ControlDimension.setLabelsSizeFixed(p_LabelsSizeFixed);
    }
    
    /**
     * Gets the labels size fixed flag.
     * If the size is not fixed, the labels are sized to display their contents.
     * @return Flag if the labels size is fixed
     */
    public boolean getLabelsSizeFixed() {
        return m_ControlDimension.getLabelsSizeFixed();
    }
   
     // ************ BLOCKS ************
    
    /**
     * Gets the blocks visible flag.
     * @return the blocks visible flag
     */  
    public boolean getBlocksVisible() {
        return m_ControlDimension.getBlocksVisible();
    }    
    
    /**
     * Sets the blocks visible flag.
     * Property name is "blocksVisible".
     * @param p_BlocksVisible the new blocks visible flag
     */    
    public void setBlocksVisible(boolean p_BlocksVisible) {
        m_ControlDimension.setBlocksVisible(p_BlocksVisible);
    }   
        
    /**
     * Gets the blocks insets.
     * The blocks insets in this orientation must be at the right or left hand side.
     * @return the blocks insets
     */ 
    public Insets getBlocksInsets() {
        return m_ControlDimension.getBlocksInsets();
    }    
    
    /**
     * Sets the blocks insets.
     * The blocks insets in this orientation must be at the right or left hand side.
     * Property name is "blocksInsets".
     * @param p_BlocksInsets the new blocks insets
     */
    public void setBlocksInsets(Insets p_BlocksInsets) {
        m_ControlDimension.setBlocksInsets(p_BlocksInsets);
    }
    
    /**
     * Gets the blocks alignment.
     * @return the blocks alignment
     * @see ControlObject#ALIGNMENT_LEFT
     * @see ControlObject#ALIGNMENT_RIGHT
     * @see ControlObject#ALIGNMENT_CENTER
     * @see ControlObject#ALIGNMENT_TOP
     * @see ControlObject#ALIGNMENT_BOTTOM
     */     
    public int getBlocksAlignment() {
        return m_ControlDimension.getBlocksAlignment();
    }    
    
    /**
     * Sets the blocks alignment.
     * Property name is "blocksAlignment".
     * @param p_BlocksAlignment The new blocks alignment
     * @see ControlObject#ALIGNMENT_LEFT
     * @see ControlObject#ALIGNMENT_RIGHT
     * @see ControlObject#ALIGNMENT_CENTER
     * @see ControlObject#ALIGNMENT_TOP
     * @see ControlObject#ALIGNMENT_BOTTOM
     */
    public void setBlocksAlignment(int p_BlocksAlignment) {
        m_ControlDimension.setBlocksAlignment(p_BlocksAlignment);
    }
    
    /**
     * Gets the blocks mirrored flag.
     * @return the blocks mirrored flag
     */
    public boolean getBlocksMirrored()  {
        return m_ControlDimension.getBlocksMirrored();
    }    
    
    /**
     * Sets the blocks mirrored flag.
     * Property name is "blocksMirrored".
     * @param p_BlocksMirrored the new blocks mirrored flag
     */
    public void setBlocksMirrored(boolean p_BlocksMirrored) {
        m_ControlDimension.setBlocksMirrored(p_BlocksMirrored);
    }
       
    /**
     * Gets the blocks font.
     * @return the blocks font
     */
    public Font getBlocksFont() {
        return m_ControlDimension.getBlocksFont();
    }
    
    /**
     * Sets the blocks font.
     * Property name is "blocksFont".
     * @param p_BlocksFont the new blocks font
     */
    public void setBlocksFont(Font p_BlocksFont){
        m_ControlDimension.setBlocksFont(p_BlocksFont);
    }
     
    /**
     * Sets the text rotation in degree.
     * @param p_Degree The new text rotation in degree
     */
    public void setBlocksTextRotation(double p_Degree) {
        m_ControlDimension.setBlocksTextRotation(p_Degree);
    }
    
    /**
     * Gets the blocks border.
     * @return the blocks border
     */
    public Border getBlocksBorder() {
        return m_ControlDimension.getBlocksBorder();
    }    
    /**
     * Sets the blocks border.
     * Property name is "blocksBorder".
     * @param p_BlocksBorder the new blocks border
     */
    public void setBlocksBorder(Border p_BlocksBorder) {
        m_ControlDimension.setBlocksBorder(p_BlocksBorder);
    }
    
    /**
     * Gets the model of the blocks.
     * @return the blocks model
     */
    public ControlBlockModel getControlBlockModel() {
        return m_ControlDimension.getControlBlockModel();  
    } 
    
    /**
     * Sets the model of the blocks.
     * Property name is "controlBlockModel".
     * @param p_ControlBlockModel the new blocks model
     */
    public void setControlBlockModel(ControlBlockModel p_ControlBlockModel) {
        m_ControlDimension.setControlBlockModel(p_ControlBlockModel);
    }
     
     /**
     * Gets the blocks size.
     * @return the blocks size
     */
    public Dimension getBlocksSize() {
        return m_ControlDimension.getBlocksSize() ;
    }
    
    /**
     * Sets the blocks size.
     * Property name is "blocksSize".
     * @param p_BlocksSize the new blocks size
     */
    public void setBlocksSize(Dimension p_BlocksSize) {
        m_ControlDimension.setBlocksSize(p_BlocksSize);
    }
   
    // ************ ORIENTATION *************
     
    /**
     * Gets the orientation.
     * @return ControlObject#HORIZONTAL for horizontal Orientation 
     * and ControlObject#VERTICAL for vertical Orientation  
     */
    public int getOrientation() {
        return m_ControlDimension.getOrientation();
    }
    
    /**
     * Sets the orientation.
     * Property name is "orientation".
     * @param p_Orientation the new orientation
     * @see ControlObject#HORIZONTAL
     * @see ControlObject#VERTICAL
     */
    public void setOrientation(int p_Orientation) {
        m_ControlDimension.setOrientation(p_Orientation);
    }
    
    /**
     * Gets the inverted flag.
     * If this flag is true, the slider's values go into the opposite direction.
     * @return The inverted flag
     */
    public boolean getInverted() {
        return m_ControlDimension.getInverted();
    }
    
    /**
     * Sets the inverted flag.
     * If this flag is true, the slider's values go into the opposite direction.
     * Property name is "inverted."
     * @param p_Inverted the new inverted flag
     */
    public void setInverted(boolean p_Inverted) {
        m_ControlDimension.setInverted(p_Inverted);
    }

    // ************ VALUE ************
    /**
     * Adjust the control to the value of a ControlDimension of this slider.
     * @param p_ControlDimension The control dimension
     * @param p_Value the new value
     * @param p_ManuallySet Flag if the value was set by the user
     */
    @Override
    public void adjustToValue(ControlDimension p_ControlDimension, double p_Value, boolean p_ManuallySet) {
        // Only this slider's own dimension is handled; null and other dimensions are ignored.
        if(p_ControlDimension == null)
            return;
        
        // check if the control object is the same as from which this method was
        // inititated
        if(m_ControlDimension != p_ControlDimension)
            return;
        
        p_ControlDimension.adjustToValue(p_Value,p_ManuallySet);
    }
    
    /**
     * Gets the value of the slider.
     * @return The value of the slider.
     */
    public double getValue() {
        return m_ControlDimension.getValue();
    }
    
    /**
     * Gets the new value of the slider, used after ValueChanged Event.
     * @return The new value of the slider 
     */
    public double getValueNew() {
        return m_ControlDimension.getValueNew();
    }
  
    /**
     * Gets the old value of the slider, used after ValueChanged Event.
     * @return The old value of the slider 
     */
    public double getValueOld() {
        return m_ControlDimension.getValueOld();
    }
    
    /**
     * Sets the value of the slider.
     * The method fires a ValueChanged event and should always be called if the value changed. 
     * Property name is "value".
     * @param p_Value The value of the slider.
     * @param p_ValueDiff the difference between the old an the new value of the slider.
     * @param p_ActionFlag The ActionFlag which shows the way how the value changed. 
     * This ActionFlag will be transmitted to the event handler. Can be ControlObject#FIRE_NONE or ControlObject#FIRE_POSITION.
     * @see ControlObject#FIRE_NONE
     * @see ControlObject#FIRE_POSITION
     */
    public void setValue(double p_Value,double p_ValueDiff,int p_ActionFlag) {
        m_ControlDimension.setValue(p_Value,p_ValueDiff,p_ActionFlag);
    }
    
    /**
     * Sets the value of the slider.
     * The method fires a ValueChanged event with ControlObject#FIRE_NONE and should always be called if the value changed. 
     * Property name is "value".
     * @param p_Value The value of the slider.
     */
    public void setValue(double p_Value) {
         // The difference is taken against the value before setting.
         double doubleValueDiff = p_Value - m_ControlDimension.getValue();
        m_ControlDimension.setValue(p_Value,doubleValueDiff,ACTIONFLAG_NOTHING);
    }
    
    /**
     * Gets the integer value of the slider.
     * @return The integer value of the slider
     */
    public int getValueInt() {
        return m_ControlDimension.getValueInt();
    }
    
    /**
     * Sets the integer value of the slider.
     * The method fires a ValueChanged event and should always be called if the value changed. 
     * @param p_Value the integer value of the slider
     * @param p_ActionFlag The ActionFlag which shows the way how the value changed. 
     * This ActionFlag will be transmitted to the event handler. 
     * Can be ControlObject#FIRE_NONE or ControlObject#FIRE_POSITION.
     * @see ControlObject#FIRE_NONE
     * @see ControlObject#FIRE_POSITION
     */
    public void setValueInt(int p_Value, int p_ActionFlag) {
        // The difference is taken against the integer value before setting.
        m_ControlDimension.setValueInt(p_Value,p_Value - m_ControlDimension.getValueInt(),p_ActionFlag);
    }
    
    /**
     * Gets the transformed value.
     * @return The transformed value 
     */
    public double getValueTransformed() {
        return m_ControlDimension.getValueTransformed();
    }
    
    /**
     * Sets the transformed value.
     * The method fires a ValueChanged event and should always be called if the value changed. 
     * @param p_MultipliedValue The new transformed value.
     * @param p_ActionFlag The ActionFlag which shows the way how the value changed. 
     * This ActionFlag will be transmitted to the event handler. Can be ControlObject#FIRE_NONE or ControlObject#FIRE_POSITION.
     * @see ControlObject#FIRE_NONE
     * @see ControlObject#FIRE_POSITION
     */
    public void setValueTransformed(double p_MultipliedValue, int p_ActionFlag) {
        m_ControlDimension.setValueTransformed(p_MultipliedValue,p_ActionFlag);
    }
    
    /**
     * Gets the value multiplier.
     * The value will be multiplied with this factor before it is transmitted in the ValueChanged events.
     * @return the value multiplier
     */
    public double getValueMultiplier() {
        return m_ControlDimension.getValueMultiplier();
    }
    
    /**
     * Sets the value multiplier.
     * The value will be multiplied with this factor before it is transmitted in the ValueChanged events.
     * Property name is "valueMultiplier".
     * @param p_ValueMultiplier the new value multiplier
     */
    public void setValueMultiplier(double p_ValueMultiplier) {
        m_ControlDimension.setValueMultiplier(p_ValueMultiplier);
    }
    
    /**
     * Gets the value offset.
     * The value will be added with this offset before it is transmitted in the ValueChanged events.
     * @return the value offset
     */
    public double getValueOffset() {
        return m_ControlDimension.getValueOffset();
    }
    
    /**
     * Sets the value offset.
     * The value will be added with this offset before it is transmitted in the ValueChanged events.
     * Property name is "valueOffset".
     * @param p_ValueOffset the new value offset
     */
    public void setValueOffset(double p_ValueOffset) {
        m_ControlDimension.setValueOffset(p_ValueOffset);
    }
    
    /**
     * Gets the snapping distance.
     * @return The snapping distance
     */
    public double getSnapDistance() {
        return m_ControlDimension.getSnapDistance();
    }
    
    /**
     * Sets the snapping distance.
     * The snapping distance will make the slider adapt only values, which is exactly the defined steps or the label values.
     * Property name is "snapDistance".
     * @param p_SnapDistance The snapping distance
     */
    public void setSnapDistance(double p_SnapDistance) {
        m_ControlDimension.setSnapDistance(p_SnapDistance);
    }
    
    /**
     * Gets the  transformed snapping distance.
     * @return The transformed snapping distance
     */
    public double getSnapDistanceTransformed() {
        return m_ControlDimension.getSnapDistanceTransformed();
    }
    
    /**
     * Sets the transformed snapping distance.
     * The snapping distance will make the slider adapt only values, which is exactly the defined steps or the label values.
     * Property name is "snapDistanceTransformed".
     * @param p_SnapDistanceTransformed The transformed snapping distance
     */
    public void setSnapDistanceTransformed(double p_SnapDistanceTransformed) {
        m_ControlDimension.setSnapDistanceTransformed(p_SnapDistanceTransformed);
    }
    
    /**
     * Gets the maximum value for the slider.
     * @return The (internal) maximum value
     */
    public double getValueMaximum() {
        return m_ControlDimension.getValueMaximum();
    }
    
    /**
     * Sets the maximum value for the slider.
     * Property name is "maximum".
     * @param p_Maximum the new maximum value for the slider
     */
    public void setValueMaximum(double p_Maximum) {
        m_ControlDimension.setValueMaximum(p_Maximum);
    }
    
    
    /**
     * Gets the minimum value for the slider.
     * @return The (internal) minimum value
     */
    public double getValueMinimum() {
        return m_ControlDimension.getValueMinimum();
    }
    
    /**
     * Sets the minimum value for the slider.
     * Property name is "minimum".
     * @param p_Minimum the new minimum value for the slider
     */
    public void setValueMinimum(double p_Minimum) {
        m_ControlDimension.setValueMinimum(p_Minimum);
    }
    
    // ************ MOUSEWHEEL ************

   
    /**
     * Gets the value difference for one mouse wheel click.
     * @return The  value difference for one mouse wheel click
     */
    public double getMouseWheelStep() {
        return m_ControlDimension.getMouseWheelStep();
    }

    /**
     * Sets the value difference for one mouse wheel click.
     * @param p_ValueDifference the value difference for one mouse wheel click
     */
    public void setMouseWheelStep(double p_ValueDifference){
        m_ControlDimension.setMouseWheelStep(p_ValueDifference);
    }
}
