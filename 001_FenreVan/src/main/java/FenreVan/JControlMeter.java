/*
 * Draws a meter: a thin bar whose filled band runs between the smallest and largest display values
 * of one control dimension, surrounded by ticks, labels and blocks that this class positions.
 * Construction sets up a vertical dimension, then creates the inner MeterBar, adds it and runs
 * calculateInnerItems. calculateInnerItems sizes the bar from the component bounds minus the bar
 * insets, then asks ticks, blocks, labels and display items to recalculate. Every value-to-pixel
 * mapping uses track length divided by (maximum minus minimum), flipped in vertical mode when not
 * inverted and in horizontal mode when inverted. Serialization writes the superclass, the
 * dimension and the bar in that order, and reading must follow it.
 */
package FenreVan;

import JarLoader.JarClassLoader;
import JarLoader.JarResources;

import PelbeRel.ControlBlockModel;
import PelbeRel.ControlLabelModel;

import PriraVo.ControlObject;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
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
 * Only one dimension is used, index 0 of the superclass, held in m_ControlDimension; ticks,
 * labels, blocks and display items reach their dimension through their own getControlDimension
 * instead.
 */
public class JControlMeter extends ControlObject {

    /**
     * Property names fired by the MeterBar setters; both image setters share PROP_METERBARIMAGE
     * and both color setters share PROP_METERBARCOLOR, so a listener cannot tell min from max by
     * the name alone.
     */
    public final static String PROP_METERBARINSETS = "meterBarInsets";
    public final static String PROP_METERBARWIDTH = "meterBarWidth";
    public final static String PROP_METERBARVISIBLE = "meterBarVisible";
    public final static String PROP_METERBAROPAQUE = "meterBarOpaque";
    public final static String PROP_METERBARIMAGE = "meterBarImage";
    public final static String PROP_METERBARCOLOR = "meterBarColor";

    /** Creates new form JControlMeter */
    public JControlMeter() {
        // The order matters: initMembers creates the dimension that the MeterBar constructor reads
        // as dimension 0, initComponents adds the bar made there, and calculateInnerItems returns
        // early unless the bar exists.
        initMembers();

        initComponents();

        calculateInnerItems();
    }

    private void initMembers() {

        setName("JControlMeter");

        // The dimension is configured before the bar is built because the bar chooses its default
        // insets from the orientation set here.
        m_ControlDimension = super.createNewControlDimension();
        m_ControlDimension.setOrientation(SwingConstants.VERTICAL);
        // The block text rotation of -90.0 degrees goes with the vertical orientation set just
        // above.
        m_ControlDimension.getControlBlocks().setBlocksTextRotation(-90.0);
        m_ControlDimension.setTicksAlignment(0);
        m_ControlDimension.setLabelsAlignment(2);
        m_ControlDimension.setBlocksAlignment(2);
        m_ControlDimension.setLabelsMirrored(true);
        // The value starts at the dimension's minimum, with a difference of 0.0 and
        // ACTIONFLAG_NOTHING as the action flag.
        m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(), 0.0, ACTIONFLAG_NOTHING);

        // Created last, after the dimension is fully set, so the bar's constructor sees the
        // vertical orientation.
        m_MeterBar = new MeterBar(this);
    }

    /**
     * Runs after deserialization and refetches dimension 0 into m_ControlDimension, then resets
     * the value to the minimum, so a restored meter starts at its minimum just like a new one.
     */
    private Object readResolve() {

        m_ControlDimension = getControlDimension(0);
        m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(), 0.0, ACTIONFLAG_NOTHING);

        return this;
    }

    // ---------------------------------------------------------------------------------------

    public void writeExternal(java.io.ObjectOutput p_ObjectOutput)
            throws java.io.IOException {
        // The stream carries no field tags, so this write order (superclass, dimension, bar) must
        // match readExternal exactly.
        super.writeExternal(p_ObjectOutput);
        m_ControlDimension.writeExternal(p_ObjectOutput);
        m_MeterBar.writeExternal(p_ObjectOutput);
    }

    public void readExternal(java.io.ObjectInput p_ObjectInput)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        super.readExternal(p_ObjectInput);
        m_ControlDimension.readExternal(p_ObjectInput);
        m_MeterBar.readExternal(p_ObjectInput);

        // The restored insets and dimension settings can differ from the constructor defaults, so
        // the bar bounds and all inner items are laid out again.
        calculateInnerItems();
    }

    private void initComponents() {
        // The bar is inserted at index 0, the front of the Swing z-order, with its own constraints
        // object. calculateInnerItems later changes that same object in place, so a revalidate
        // moves the bar without re-adding it.
        add(m_MeterBar, m_MeterBar.getConstraints(), 0);
        setVisible(true);
    }

    /**
     * Inner component that paints the bar: a frame; a band from the range minimum to the smallest
     * display value in the min image or color; a band from the smallest to the largest display
     * value in the max image or color; and optionally the rest filled with the parent's
     * background. It keeps its own bar settings and serializes them apart from the outer control.
     */
    protected static class MeterBar
            extends JComponent
            implements Externalizable {

        /**
         * Written first by writeExternal; readExternal reads it and discards it.
         */
        public final static int SOFTWAREVERSION = 1;
        /**
         * Owning control; setMeterBarInsets calls its calculateInnerItems so the track bounds
         * follow new insets.
         */
        private ControlObject m_ControlObject;
        /**
         * Captured once in the constructor; calculateValuePos and paintComponent take orientation,
         * inversion, range and display items from it.
         */
        private ControlObject.ControlDimension m_ControlDimension;
        private AbsoluteLayout m_LayoutManager;
        protected int m_MeterBarWidth;
        protected boolean m_MeterBarVisible;
        protected boolean m_MeterBarOpaque;
        /**
         * Space between the owner's bounds and the track, read by the owner's calculateInnerItems.
         */
        protected Insets m_MeterBarInsets;
        /**
         * Images as set or read from a stream, kept upright for a vertical bar; paintComponent
         * derives the rotated copies it actually draws in m_MinImage and m_MaxImage.
         */
        protected BufferedImage m_MeterBarMinImage;
        protected BufferedImage m_MeterBarMaxImage;
        /**
         * Flat fill colors, used for a band whenever the matching prepared image is null.
         */
        protected Color m_MeterBarMinColor;
        protected Color m_MeterBarMaxColor;
        protected MeterBar m_SelfReference;
        /**
         * Shared with the owner's layout. The owner's calculateInnerItems writes x, y, width and
         * height into this object, and calculateValuePos and paintComponent read the track size
         * from it.
         */
        protected AbsoluteConstraints m_TrackConstraints;
        /**
         * Working rectangles rebuilt on every paint; m_RectInside is the bar frame, later shrunk
         * by one pixel for the fills, and the other three are the min band, max band and rest.
         */
        protected Rectangle m_RectInside;
        protected Rectangle m_RectValueMin;
        protected Rectangle m_RectValueMax;
        protected Rectangle m_RectRest;
        /**
         * Bar rectangle of the previous paint, compared with the new one before being overwritten.
         */
        protected Rectangle m_OldRectSize;
        /**
         * When true, the next full paint rebuilds m_MinImage and m_MaxImage; it is set at
         * construction and by both image setters, and cleared at the end of every paint that gets
         * past the zero-size check.
         */
        private boolean m_RepaintFlag;
        /**
         * Images actually drawn, rotated to match the orientation and inversion they were built
         * for.
         */
        protected BufferedImage m_MinImage;
        protected BufferedImage m_MaxImage;
        /**
         * Orientation the rotated images were last built for, starting at 1; whenever it differs
         * from the dimension's orientation, paintComponent rebuilds the images.
         */
        protected int m_OldOrientation;

        /**
         * The owner and its dimension 0 are stored before initMembers runs, because initMembers
         * reads the orientation to choose the insets.
         */
        public MeterBar(ControlObject p_ControlObject) {

            m_ControlObject = p_ControlObject;
            m_ControlDimension = p_ControlObject.getControlDimension(0);

            initMembers();

            initComponents();

            calculate();
        }

        private void initMembers() {

            m_SelfReference = this;
            setBackground(Color.LIGHT_GRAY);
            m_MeterBarWidth = 5;
            m_MeterBarVisible = true;
            m_MeterBarOpaque = false;
            // Insets are 17 along the bar's length and 18 across it: vertical uses 17 top and
            // bottom, horizontal uses 17 left and right.
            if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                m_MeterBarInsets = new Insets(17, 18, 17, 18);
            } else {
                m_MeterBarInsets = new Insets(18, 17, 18, 17);
            }
            // Defaults are a darker red (180, 0, 0) for the min band and full red (255, 0, 0) for
            // the max band.
            m_MeterBarMinColor = new Color(180, 0, 0);
            m_MeterBarMaxColor = new Color(255, 0, 0);
            m_OldOrientation = 1;
            m_RepaintFlag = true;
            m_OldRectSize = new Rectangle(0, 0, 0, 0);
            m_RectInside = new Rectangle(0, 0, 0, 0);
            m_RectValueMin = new Rectangle();
            m_RectValueMax = new Rectangle();
            m_RectRest = new Rectangle();
        }

        private Object readResolve() {
            return this;
        }

        // ---------------------------------------------------------------------------------------

        public void writeExternal(java.io.ObjectOutput p_ObjectOutput)
                throws java.io.IOException {
            // This field order is the stream format: version, visible, opaque, width, insets, min
            // color, max color, min image, max image; readExternal reads in the same order.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            // bars
            p_ObjectOutput.writeBoolean(m_MeterBarVisible);
            p_ObjectOutput.writeBoolean(m_MeterBarOpaque);
            p_ObjectOutput.writeInt(m_MeterBarWidth);
            ImagesTools.writeInsets(p_ObjectOutput, m_MeterBarInsets);
            ImagesTools.writeColor(p_ObjectOutput, m_MeterBarMinColor);
            ImagesTools.writeColor(p_ObjectOutput, m_MeterBarMaxColor);
            ImagesTools.writeImage(p_ObjectOutput, m_MeterBarMinImage);
            ImagesTools.writeImage(p_ObjectOutput, m_MeterBarMaxImage);
        }

        public void readExternal(java.io.ObjectInput p_ObjectInput)
                throws java.io.IOException, java.lang.ClassNotFoundException {
            // software version, not evaluated
            p_ObjectInput.readInt();

            // bars
            m_MeterBarVisible = p_ObjectInput.readBoolean();
            m_MeterBarOpaque = p_ObjectInput.readBoolean();
            m_MeterBarWidth = p_ObjectInput.readInt();
            m_MeterBarInsets = ImagesTools.readInsets(p_ObjectInput);
            m_MeterBarMinColor = ImagesTools.readColor(p_ObjectInput);
            m_MeterBarMaxColor = ImagesTools.readColor(p_ObjectInput);
            // Images come back as plain Image objects and are converted to BufferedImage, the type
            // the fields and the rotation helpers work with.
            Image o_Image = ImagesTools.readImage(p_ObjectInput);
            m_MeterBarMinImage = ImagesTools.convertToBufferedImage(o_Image);
            o_Image = ImagesTools.readImage(p_ObjectInput);
            m_MeterBarMaxImage = ImagesTools.convertToBufferedImage(o_Image);

            // Revalidates and repaints so the restored settings take effect.
            calculate();
        }

        private void initComponents() {
            // Marked non-opaque so Swing paints the owner behind it; the only solid fill outside
            // the bands is the optional rest fill that paintComponent does itself.
            this.setOpaque(false);
            m_LayoutManager = new AbsoluteLayout();
            this.setLayout(m_LayoutManager);
            // Starts with zero size; the owner's calculateInnerItems fills it in once the owner
            // has bounds.
            m_TrackConstraints = new AbsoluteConstraints(0, 0, 0, 0);
            this.setVisible(true);
        }

        public AbsoluteConstraints getConstraints() {
            // Returns the live constraints object, not a copy; the owner's layout code writes into
            // it directly.
            return m_TrackConstraints;
        }

        public int getMeterBarWidth() {
            return m_MeterBarWidth;
        }

        public void setMeterBarWidth(int p_MeterBarWidth) {
            // The width is the bar's thickness across its length, which paintComponent uses to
            // center the bar inside the track; this setter does not call calculate.
            double oldValue = m_MeterBarWidth;
            m_MeterBarWidth = p_MeterBarWidth;
            firePropertyChange(PROP_METERBARWIDTH, oldValue, m_MeterBarWidth);
        }

        public boolean getMeterBarVisible() {
            return m_MeterBarVisible;
        }

        /**
         * When false, paintComponent skips all bar drawing but still clears m_RepaintFlag and
         * calls super.paintComponent.
         */
        public void setMeterBarVisible(boolean p_Visible) {
            boolean oldValue = m_MeterBarVisible;
            m_MeterBarVisible = p_Visible;
            firePropertyChange(PROP_METERBARVISIBLE, oldValue, m_MeterBarVisible);
        }

        public boolean getMeterBarOpaque() {
            return m_MeterBarOpaque;
        }

        /**
         * When true, paintComponent fills the rest band, the part beyond the largest display
         * value, with the parent's background color.
         */
        public void setMeterBarOpaque(boolean p_BarOpaque) {
            boolean oldValue = m_MeterBarOpaque;
            m_MeterBarOpaque = p_BarOpaque;
            firePropertyChange(PROP_METERBAROPAQUE, oldValue, m_MeterBarOpaque);
        }

        public Insets getMeterBarInsets() {
            return m_MeterBarInsets;
        }

        public void setMeterBarInsets(Insets p_Insets) {
            // The owner recalculates before the event fires, so listeners already see the resized
            // track. The insets must not be null, since calculateInnerItems reads their fields.
            Insets oldValue = m_MeterBarInsets;
            m_MeterBarInsets = p_Insets;
            m_ControlObject.calculateInnerItems();

            firePropertyChange(PROP_METERBARINSETS, oldValue, m_MeterBarInsets);
        }

        public void setMeterBarInsets(int p_Top, int p_Left, int p_Bottom, int p_Right) {
            // Argument order is top, left, bottom, right, as in java.awt.Insets.
            setMeterBarInsets(new Insets(p_Top, p_Left, p_Bottom, p_Right));
        }

        public Image getMeterBarMaxImage() {
            return m_MeterBarMaxImage;
        }

        public void setMeterBarMaxImage(Image p_BarImage) {
            // Stores a BufferedImage conversion and sets m_RepaintFlag, so the next paint builds a
            // new rotated copy. The event carries the old image and the converted new one.
            Image oldValue = m_MeterBarMaxImage;
            m_MeterBarMaxImage = ImagesTools.convertToBufferedImage(p_BarImage);
            firePropertyChange(PROP_METERBARIMAGE, oldValue, m_MeterBarMaxImage);
            m_RepaintFlag = true;
            calculate();
        }

        public Image getMeterBarMinImage() {
            return m_MeterBarMinImage;
        }

        public void setMeterBarMinImage(Image p_BarImage) {
            // Same as setMeterBarMaxImage, but for the band between the range minimum and the
            // smallest display value.
            Image oldValue = m_MeterBarMinImage;
            m_MeterBarMinImage = ImagesTools.convertToBufferedImage(p_BarImage);
            firePropertyChange(PROP_METERBARIMAGE, oldValue, m_MeterBarMinImage);
            m_RepaintFlag = true;
            calculate();
        }

        public Color getMeterBarMaxColor() {
            return m_MeterBarMaxColor;
        }

        public void setMeterBarMaxColor(Color p_BarColor) {
            // Colors are read directly on every paint, so a repaint through calculate is enough
            // and the repaint flag stays as it is.
            Color oldValue = m_MeterBarMaxColor;
            m_MeterBarMaxColor = p_BarColor;
            firePropertyChange(PROP_METERBARCOLOR, oldValue, m_MeterBarMaxColor);
            calculate();
        }

        public Color getMeterBarMinColor() {
            return m_MeterBarMinColor;
        }

        public void setMeterBarMinColor(Color p_BarColor) {
            Color oldValue = m_MeterBarMinColor;
            m_MeterBarMinColor = p_BarColor;
            firePropertyChange(PROP_METERBARCOLOR, oldValue, m_MeterBarMinColor);
            calculate();
        }

        /**
         * Revalidate lets the owner's AbsoluteLayout apply updated constraints, and repaint then
         * redraws the bands.
         */
        public void calculate() {

            revalidate();
            repaint();
        }

        /**
         * Maps a value to a pixel offset along the track. The value is clamped into the range,
         * scaled by track length over range, truncated, and flipped when the dimension is not
         * inverted, in both orientations. Example: height 100, range 0..50, value 10 gives
         * distance 2.0 and position 20, which becomes 100 − 20 = 80 when not inverted. In
         * horizontal mode calculateDisplayItem measures this result from the bar's right edge.
         */
        public int calculateValuePos(double p_Value) {

            int intWide;
            if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                intWide = m_TrackConstraints.getHeight();
            } else {
                intWide = m_TrackConstraints.getWidth();
            }

            // Clamping keeps positions for out-of-range values at the track ends.
            if (p_Value < m_ControlDimension.getValueMinimum()) {
                p_Value = m_ControlDimension.getValueMinimum();
            }
            if (p_Value > m_ControlDimension.getValueMaximum()) {
                p_Value = m_ControlDimension.getValueMaximum();
            }

            // Integer track length divided by a double range yields a double count of pixels per
            // value unit.
            double doubleDistance = intWide
                    / (m_ControlDimension.getValueMaximum()
                    - m_ControlDimension.getValueMinimum());

            int intValuePos = (int) ((p_Value - m_ControlDimension.getValueMinimum()) * doubleDistance);

            if (m_ControlDimension.getInverted() == false) {
                intValuePos = intWide - intValuePos;
            }

            return intValuePos;
        }

        /**
         * Finds the smallest and largest display value over all display items, maps both to
         * pixels, prepares rotated images if needed, then draws the frame and the three bands.
         * With no display items both limits end up at the range minimum, so both value bands have
         * zero length and only the rest band spans the bar.
         */
        public void paintComponent(Graphics p_Graphics) {

            int intDisplay;
            double doubleValueDisplay;
            double doubleValueDisplayMax;
            double doubleValueDisplayMin;
            boolean boolWidthChanged = false;
            boolean boolHeightChanged = false;

            // The seeds are crossed, max starting at the minimum and min at the maximum, so the
            // first display value inside the range replaces both.
            doubleValueDisplayMax = m_ControlDimension.getValueMinimum();
            doubleValueDisplayMin = m_ControlDimension.getValueMaximum();
            for (intDisplay = 0; intDisplay < m_ControlDimension.getControlDisplayItemsCount(); intDisplay++) {

                doubleValueDisplay =
                        m_ControlDimension.getControlDisplayItem(intDisplay).getValueDisplay();

                if (doubleValueDisplayMax < doubleValueDisplay) {
                    doubleValueDisplayMax = doubleValueDisplay;
                }
                if (doubleValueDisplayMin > doubleValueDisplay) {
                    doubleValueDisplayMin = doubleValueDisplay;
                }
            }

            // With at least one display item and a maximum above the minimum, min ≤ max already
            // holds, so this only fires with no items and then collapses both limits to the range
            // minimum.
            if (doubleValueDisplayMin > doubleValueDisplayMax) {
                doubleValueDisplayMin = doubleValueDisplayMax;
            }

            if (m_MeterBarVisible == true) {

                int intValuePosMin;
                int intValuePosMax;
                // Starts from the track size; x and y are then replaced with bar-local positions,
                // because the bar component's own origin already sits at the track's x and y.
                m_RectInside.setBounds(
                        m_TrackConstraints.x,
                        m_TrackConstraints.y,
                        m_TrackConstraints.width,
                        m_TrackConstraints.height);

                if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {

                    // Centers the bar across the track: track width 40 and bar width 5 give (40 −
                    // 5) / 2.0 + 0.5 = 18.0, so x = 18.
                    m_RectInside.x = (int) ((m_RectInside.width - m_MeterBarWidth) / 2.0 + 0.5);
                    m_RectInside.y = 0;
                    m_RectInside.width = m_MeterBarWidth;

                    // Pixels per unit come from the full track height. When not inverted,
                    // positions are flipped so the minimum sits at the bottom.
                    double doubleDistance = m_RectInside.height
                            / (m_ControlDimension.getValueMaximum()
                            - m_ControlDimension.getValueMinimum());
                    intValuePosMin = (int) ((doubleValueDisplayMin - m_ControlDimension.getValueMinimum()) * doubleDistance);
                    intValuePosMax = (int) ((doubleValueDisplayMax - m_ControlDimension.getValueMinimum()) * doubleDistance);

                    // Example: height 100, range 0..100, display values 20 and 60 give raw
                    // positions 20 and 60, flipped to 80 and 40.
                    if (m_ControlDimension.getInverted() == false) {
                        intValuePosMin = m_RectInside.height - intValuePosMin;
                        intValuePosMax = m_RectInside.height - intValuePosMax;
                    }

                } else {

                    // The same centering across the height; here the flip happens only when
                    // inverted, so by default the minimum sits at the left, matching the
                    // horizontal branch of paintTicks.
                    m_RectInside.y = (int) ((m_RectInside.height - m_MeterBarWidth) / 2.0 + 0.5);
                    m_RectInside.x = 0;
                    m_RectInside.height = m_MeterBarWidth;

                    double doubleDistance = m_RectInside.width
                            / (m_ControlDimension.getValueMaximum()
                            - m_ControlDimension.getValueMinimum());
                    intValuePosMin = (int) ((doubleValueDisplayMin - m_ControlDimension.getValueMinimum()) * doubleDistance);
                    intValuePosMax = (int) ((doubleValueDisplayMax - m_ControlDimension.getValueMinimum()) * doubleDistance);

                    if (m_ControlDimension.getInverted() == true) {
                        intValuePosMin = m_RectInside.width - intValuePosMin;
                        intValuePosMax = m_RectInside.width - intValuePosMax;
                    }
                }

                // Compares with the previous paint's size before m_OldRectSize is overwritten
                // below.
                if (m_RectInside.getWidth() != m_OldRectSize.getWidth()) {
                    boolWidthChanged = true;
                }
                if (m_RectInside.getHeight() != m_OldRectSize.getHeight()) {
                    boolHeightChanged = true;
                }
                m_OldRectSize.setRect(
                        m_RectInside.getX(),
                        m_RectInside.getY(),
                        m_RectInside.getWidth(),
                        m_RectInside.getHeight());

                // Nothing is drawn while the track has no area, for example before
                // calculateInnerItems has sized it. Returning here also skips clearing
                // m_RepaintFlag, so pending image preparation waits for a real size.
                if ((m_RectInside.getWidth() <= 0) || (m_RectInside.getHeight() <= 0)) {
                    return;
                }

                // Rotated images are rebuilt only when an image setter asked for it or the
                // orientation changed since the last rebuild.
                if (m_RepaintFlag == true
                        || m_OldOrientation != m_ControlDimension.getOrientation()) {

                    // Stored images are used as is for vertical bars and turned 90 degrees to the
                    // right for horizontal ones.
                    if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                        m_MaxImage = m_MeterBarMaxImage;
                        m_MinImage = m_MeterBarMinImage;
                    } else {
                        if (m_MeterBarMaxImage != null) {
                            m_MaxImage = ImagesTools.rotateImage90_right(m_MeterBarMaxImage);
                        }
                        if (m_MeterBarMinImage != null) {
                            m_MinImage = ImagesTools.rotateImage90_right(m_MeterBarMinImage);
                        }
                    }

                    // Inverted bars turn the prepared image a further 180 degrees, so the image
                    // runs the same way as the flipped value direction.
                    if (m_ControlDimension.getInverted()) {
                        if (m_MeterBarMaxImage != null) {
                            m_MaxImage = ImagesTools.rotateImage180(m_MaxImage);
                        }
                        if (m_MeterBarMinImage != null) {
                            m_MinImage = ImagesTools.rotateImage180(m_MinImage);
                        }
                    }

                    m_OldOrientation = m_ControlDimension.getOrientation();
                }

                // Swing hands paintComponent a Graphics2D, so the cast holds in normal painting.
                Graphics2D g2d = (Graphics2D) p_Graphics;

                // The frame has black top and left edges and light gray bottom and right edges, a
                // sunken look around the bar.
                g2d.setColor(Color.BLACK);
                g2d.drawLine(
                        m_RectInside.x,
                        m_RectInside.y,
                        m_RectInside.x + m_RectInside.width,
                        m_RectInside.y);
                g2d.drawLine(
                        m_RectInside.x,
                        m_RectInside.y,
                        m_RectInside.x,
                        m_RectInside.y + m_RectInside.height);

                g2d.setColor(Color.LIGHT_GRAY);
                g2d.drawLine(
                        m_RectInside.x,
                        m_RectInside.y + m_RectInside.height,
                        m_RectInside.x + m_RectInside.width,
                        m_RectInside.y + m_RectInside.height);
                g2d.drawLine(
                        m_RectInside.x + m_RectInside.width,
                        m_RectInside.y,
                        m_RectInside.x + m_RectInside.width,
                        m_RectInside.y + m_RectInside.height);

                // Steps inside the top and left frame lines. A side that drops to 0 is raised to
                // 1, so the image scale factors below never divide by zero.
                m_RectInside.x++;
                m_RectInside.y++;
                m_RectInside.width--;
                m_RectInside.height--;
                if (m_RectInside.width == 0) {
                    m_RectInside.width = 1;
                }
                if (m_RectInside.height == 0) {
                    m_RectInside.height = 1;
                }

                // Vertical, not inverted: the min band runs from the smallest value's pixel to the
                // bottom, the max band lies between the two pixels, and the rest runs from the top
                // down to the largest value's pixel. With height 100 (99 after shrinking) and
                // pixels 80 and 40: min band y 80 height 19, max band y 40 height 40, rest y 0
                // height 40.
                if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {

                    if (m_ControlDimension.getInverted() == false) {
                        m_RectValueMin.setRect(
                                m_RectInside.x,
                                intValuePosMin,
                                m_RectInside.width,
                                m_RectInside.height - intValuePosMin);
                        m_RectValueMax.setRect(
                                m_RectInside.x,
                                intValuePosMax,
                                m_RectInside.width,
                                intValuePosMin - intValuePosMax);
                        m_RectRest.setRect(
                                m_RectInside.x,
                                0,
                                m_RectInside.width,
                                intValuePosMax);
                    } else {
                        // Vertical, inverted: positions grow downward, so the min band starts at
                        // 0, the max band follows it down to the largest value's pixel, and the
                        // rest fills the bottom.
                        m_RectValueMin.setRect(
                                m_RectInside.x,
                                0,
                                m_RectInside.width,
                                intValuePosMin - 0);
                        m_RectValueMax.setRect(
                                m_RectInside.x,
                                intValuePosMin,
                                m_RectInside.width,
                                intValuePosMax - intValuePosMin);
                        m_RectRest.setRect(
                                m_RectInside.x,
                                intValuePosMax,
                                m_RectInside.width,
                                m_RectInside.height - intValuePosMax);
                    }
                } else {

                    // Horizontal, not inverted: left to right come the min band from 0, the max
                    // band, and the rest up to the right end.
                    if (m_ControlDimension.getInverted() == false) {
                        m_RectValueMin.setRect(
                                0,
                                m_RectInside.y,
                                intValuePosMin - 0,
                                m_RectInside.height);
                        m_RectValueMax.setRect(
                                intValuePosMin,
                                m_RectInside.y,
                                intValuePosMax - intValuePosMin,
                                m_RectInside.height);
                        m_RectRest.setRect(
                                intValuePosMax,
                                m_RectInside.y,
                                m_RectInside.width - intValuePosMax,
                                m_RectInside.height);
                    } else {
                        // Horizontal, inverted: positions were mirrored, so the min band runs from
                        // the smallest value's pixel to the right end, the max band lies to its
                        // left, and the rest covers the left part.
                        m_RectValueMin.setRect(
                                intValuePosMin,
                                m_RectInside.y,
                                m_RectInside.width - intValuePosMin,
                                m_RectInside.height);
                        m_RectValueMax.setRect(
                                intValuePosMax,
                                m_RectInside.y,
                                intValuePosMin - intValuePosMax,
                                m_RectInside.height);
                        m_RectRest.setRect(
                                0,
                                m_RectInside.y,
                                intValuePosMax - 0,
                                m_RectInside.height);
                    }
                }

                // The image is treated as stretched over the whole inner rectangle, and only the
                // slice under the max band is copied. Example: image 10×200, inner y 1 height 99,
                // band y 40 to 80 gives factor Y ≈ 2.02 and source rows (int)(39 × 2.02 + .5) = 79
                // to (int)(79 × 2.02 + .5) = 160.
                if (m_MaxImage != null) {
                    float floatFactorX = (float) m_MaxImage.getWidth() / (float) m_RectInside.width;
                    float floatFactorY = (float) m_MaxImage.getHeight() / (float) m_RectInside.height;
                    g2d.drawImage(
                            m_MaxImage,
                            m_RectValueMax.x,
                            m_RectValueMax.y,
                            m_RectValueMax.x + m_RectValueMax.width,
                            m_RectValueMax.y + m_RectValueMax.height,
                            (int) ((m_RectValueMax.x - m_RectInside.x) * floatFactorX + .5),
                            (int) ((m_RectValueMax.y - m_RectInside.y) * floatFactorY + .5),
                            (int) ((m_RectValueMax.x - m_RectInside.x + m_RectValueMax.width) * floatFactorX + .5),
                            (int) ((m_RectValueMax.y - m_RectInside.y + m_RectValueMax.height) * floatFactorY + .5),
                            this);
                } else {
                    // Without a prepared image the max band is a flat fill in the max color.
                    g2d.setColor(m_MeterBarMaxColor);
                    g2d.fillRect(m_RectValueMax.x, m_RectValueMax.y, m_RectValueMax.width, m_RectValueMax.height);
                }

                // Same slicing as for the max band. The min band is drawn second, so where the two
                // overlap it lies on top.
                if (m_MinImage != null) {
                    float floatFactorX = (float) m_MinImage.getWidth() / (float) m_RectInside.width;
                    float floatFactorY = (float) m_MinImage.getHeight() / (float) m_RectInside.height;
                    g2d.drawImage(
                            m_MinImage,
                            m_RectValueMin.x,
                            m_RectValueMin.y,
                            m_RectValueMin.x + m_RectValueMin.width,
                            m_RectValueMin.y + m_RectValueMin.height,
                            (int) ((m_RectValueMin.x - m_RectInside.x) * floatFactorX + .5),
                            (int) ((m_RectValueMin.y - m_RectInside.y) * floatFactorY + .5),
                            (int) ((m_RectValueMin.x - m_RectInside.x + m_RectValueMin.width) * floatFactorX + .5),
                            (int) ((m_RectValueMin.y - m_RectInside.y + m_RectValueMin.height) * floatFactorY + .5),
                            this);
                } else {
                    g2d.setColor(m_MeterBarMinColor);
                    g2d.fillRect(m_RectValueMin.x, m_RectValueMin.y, m_RectValueMin.width, m_RectValueMin.height);
                }

                // The rest band is filled only when opaque is on; otherwise whatever the owner
                // painted shows through. The bar needs a parent here, which it has while it sits
                // inside the owner.
                if (m_MeterBarOpaque == true) {
                    g2d.setColor(this.getParent().getBackground());
                    g2d.fillRect(m_RectRest.x, m_RectRest.y, m_RectRest.width, m_RectRest.height);
                }
            }

            // Clearing the flag after a full paint means the rotated images are reused until an
            // image setter or an orientation change asks for new ones.
            m_RepaintFlag = false;
            super.paintComponent(p_Graphics);
        }
    }

    /**
     * Null until initMembers creates it; calculateInnerItems, calculateLabels, calculateBlocks and
     * calculateDisplayItem return early while it is null.
     */
    protected MeterBar m_MeterBar;
    /**
     * The same object as dimension 0 of the superclass, assigned in initMembers and again in
     * readResolve.
     */
    protected ControlObject.ControlDimension m_ControlDimension;
    /**
     * Reused by calculateInnerItems through getBounds(Rectangle); on the first call it is null and
     * JComponent.getBounds returns a new rectangle, which is kept from then on.
     */
    protected Rectangle m_ThisRectangle;

    public ControlObject.ControlTicks getControlTicks() {
        return m_ControlDimension.getControlTicks();
    }

    public void setToolTipText(String p_ToolTipText) {
        super.setToolTipText(p_ToolTipText);
        if (m_MeterBar == null) {
            return;
        }
    }

    public ControlObject.ControlDimension getControlDimension() {
        return m_ControlDimension;
    }

    /** Allow external classes to create their own ControlDisplayItem */
    public ControlObject.ControlDisplayItem createControlDisplayItem(Object p_SourceObject, String p_ListenToProperty) {
        // Delegates to the dimension; every item counted by getControlDisplayItemsCount adds its
        // display value to the band limits that MeterBar.paintComponent computes.
        return m_ControlDimension.createControlDisplayItem(p_SourceObject, p_ListenToProperty);
    }

    /** Allow external classes to remove their ControlDisplayItem */
    public void removeControlDisplayItem(Object p_SourceObject, String p_ListenToProperty) {

        // Looks the item up by source and property first; an unknown pair is ignored rather than
        // passed on.
        ControlObject.ControlDisplayItem o_ControlDisplayItem = m_ControlDimension.getControlDisplayItem(p_SourceObject, p_ListenToProperty);
        if (o_ControlDisplayItem == null) {
            return;
        }

        removeControlDisplayItem(o_ControlDisplayItem);
    }

    /** Allow external classes to remove their ControlDisplayItem */
    public void removeControlDisplayItem(ControlObject.ControlDisplayItem p_ControlDisplayItem) {
        m_ControlDimension.removeControlDisplayItem(p_ControlDisplayItem);
    }

    public void clearControlDisplayItems() {

        int intItem;
        ControlObject.ControlDisplayItem o_ControlDisplayItem;

        // Walks from the last index down, so removing an item never shifts the indexes still to be
        // visited.
        for (intItem = m_ControlDimension.getControlDisplayItemsCount() - 1; intItem >= 0; intItem--) {
            o_ControlDisplayItem = m_ControlDimension.getControlDisplayItem(intItem);
            m_ControlDimension.removeControlDisplayItem(o_ControlDisplayItem);
        }
    }

    public int getControlDisplayItemsCount() {
        return m_ControlDimension.getControlDisplayItemsCount();
    }

    public ControlObject.ControlDisplayItem getControlDisplayItem(int p_Index) {
        return m_ControlDimension.getControlDisplayItem(p_Index);
    }

    public ControlObject.ControlDisplayItem getControlDisplayItem(Object p_SourceObject, String p_ListenToProperty) {
        return m_ControlDimension.getControlDisplayItem(p_SourceObject, p_ListenToProperty);
    }

    public double[] getValuesFromInnerComponentPosition(JComponent p_Component, int p_X, int p_Y) {
        // Adding the child's x and y turns child coordinates into owner coordinates, and
        // subtracting the bar's x and y then gives bar-local ones.
        return getValuesFromMeterBarPosition(
                p_X - m_MeterBar.getX() + p_Component.getX(),
                p_Y - m_MeterBar.getY() + p_Component.getY());
    }

    public double[] getValuesFromComponentPosition(int p_X, int p_Y) {
        // Owner coordinates become bar-local ones by subtracting the bar's origin.
        return getValuesFromMeterBarPosition(
                p_X - m_MeterBar.getX(),
                p_Y - m_MeterBar.getY());
    }
    
    /**
     * Inverse of the bar's value-to-pixel mapping: position over bar length times range, plus the
     * minimum. Vertical, not inverted, bar height 100, range 0..50, y 20: position 100 − 20 = 80,
     * value 0 + 80 / 100 × 50 = 40. Points beyond the bar ends give values outside the range; the
     * one-element array holds the single dimension's value.
     */
    public double[] getValuesFromMeterBarPosition(int p_X, int p_Y) {

        int intOffset;
        int intLength = 1;
        int intPosition = 0;
        double [] doubleResults = new double[1];

        if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = 0;
            intLength = m_MeterBar.getSize().height;
            intPosition = p_Y - intOffset;
            if (m_ControlDimension.getInverted() == false) {
                intPosition = intLength - intPosition;
            }
        } else {
            intOffset = 0;
            intLength = m_MeterBar.getSize().width;
            intPosition = p_X - intOffset;
            if (m_ControlDimension.getInverted() == true) {
                intPosition = intLength - intPosition;
            }
        }

        // The cast to double before dividing keeps the fraction; plain integer division would give
        // only 0 or 1 inside the bar.
        doubleResults[0] = m_ControlDimension.getValueMinimum() +
                (double) intPosition / intLength
                * (m_ControlDimension.getValueMaximum()
                - m_ControlDimension.getValueMinimum());
        
        return doubleResults;
    }

    public void calculateAdjuster() {
        // this control has no adjuster
    }

    /**
     * Lays out everything from the current bounds. The bar's shared constraints become the
     * component size minus the bar insets, placed at the top-left inset; bounds 60×200 with the
     * vertical defaults give track x 18, y 17, width 24, height 166. The bar comes first because
     * ticks, labels, blocks and display items then read its constraints or bounds.
     */
    public void calculateInnerItems() {

        if (m_MeterBar == null) {
            return;
        }

        AbsoluteConstraints o_TrackConstraints;
        Insets o_TrackInsets;

        m_ThisRectangle = getBounds(m_ThisRectangle);

        o_TrackInsets = m_MeterBar.getMeterBarInsets();
        o_TrackConstraints = m_MeterBar.getConstraints();
        // Writes into the constraints object the bar was added with, so the next layout pass uses
        // the new bounds without a re-add.
        o_TrackConstraints.width = m_ThisRectangle.width - o_TrackInsets.left - o_TrackInsets.right;
        o_TrackConstraints.height = m_ThisRectangle.height - o_TrackInsets.top - o_TrackInsets.bottom;
        o_TrackConstraints.x = o_TrackInsets.left;
        o_TrackConstraints.y = o_TrackInsets.top;

        m_MeterBar.calculate();
        m_ControlDimension.getControlTicks().calculate();
        m_ControlDimension.getControlBlocks().calculate();
        // Labels are recalculated by the dimension before the labels component lays them out; keep
        // that order.
        m_ControlDimension.recalculateControlLabels();
        m_ControlDimension.getControlLabels().calculate();
        m_ControlDimension.calculateDisplayItems();
    }

    /**
     * Pixels per value unit along the track, the track height or width divided by maximum minus
     * minimum; track height 166 over range 0..100 gives 1.66. A null dimension returns -1.0.
     */
    public double calculatePixelPerValueLabel(ControlObject.ControlDimension p_ControlDimension) {

        int intValueLength;
        AbsoluteConstraints o_TrackConstraints;
        double doublePixelPerValue;

        if (p_ControlDimension == null) {
            return -1.0;
        }

        o_TrackConstraints = m_MeterBar.getConstraints();
        if (p_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intValueLength = o_TrackConstraints.getHeight();
        } else {
            intValueLength = o_TrackConstraints.getWidth();
        }

        doublePixelPerValue = intValueLength / (p_ControlDimension.getValueMaximum() - p_ControlDimension.getValueMinimum());

        return doublePixelPerValue;
    }

    public void calculateTicks(ControlObject.ControlTicks p_Ticks) {

        Insets o_TicksInsets;
        Rectangle o_ThisRectangle;

        if (p_Ticks == null) {
            return;
        }

        // The ticks area covers the whole component minus the ticks insets, independent of the
        // track; paintTicks bridges the two with an offset.
        o_ThisRectangle = getBounds();
        o_TicksInsets = p_Ticks.getTicksInsets();
        AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();
        o_TicksConstraints.width = o_ThisRectangle.width - o_TicksInsets.left - o_TicksInsets.right;
        o_TicksConstraints.height = o_ThisRectangle.height - o_TicksInsets.top - o_TicksInsets.bottom;
        o_TicksConstraints.x = o_TicksInsets.left;
        o_TicksConstraints.y = o_TicksInsets.top;

        p_Ticks.revalidate();


    }

    /**
     * Draws major ticks, then minor ticks. Each pass walks values from minimum to maximum, maps
     * each to a pixel with the bar's rules and draws a line across the ticks area there. When
     * ticks would be closer than 7 pixels (major) or 5 pixels (minor), the step grows to a whole
     * multiple of the spacing.
     */
    public void paintTicks(java.awt.Graphics p_Graphics, ControlObject.ControlTicks p_Ticks) {

        double doublePixelPerValue;
        int intTickStart;
        int intTickLength;
        int intTickLongest;
        int intOffset;
        int intValueLength;
        double doubleValue;
        int intTrackValuePos;
        int intPixelWide;
        double doubleJump;
        int intPassCount;
        AbsoluteConstraints o_TrackConstraints;
        AbsoluteConstraints o_TicksConstraints;
        Graphics2D g2d;
        ControlDimension o_ControlDimension;

        if (p_Ticks == null) {
            return;
        }
        // Returns when neither spacing is positive. Each pass below repeats its own check, so a
        // zero spacing never becomes a zero step in its loop.
        if (p_Ticks.getTicksMajor() <= 0.0 && p_Ticks.getTicksMinor() <= 0.0) {
            return;
        }

        o_ControlDimension = p_Ticks.getControlDimension();

        o_TrackConstraints = m_MeterBar.getConstraints();
        o_TicksConstraints = p_Ticks.getConstraints();
        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            // The offset turns track-relative pixels into ticks-area coordinates: track y 17 and
            // ticks y 5 give an offset of 12.
            intOffset = o_TrackConstraints.getY() - o_TicksConstraints.getY();
            intValueLength = o_TrackConstraints.getHeight();
        } else {
            intOffset = o_TrackConstraints.getX() - o_TicksConstraints.getX();
            intValueLength = o_TrackConstraints.getWidth();
        }

        // Nothing is drawn while the track has no length.
        if (intValueLength <= 0) {
            return;
        }
        // Draws on a copy of the Graphics, so the color change does not leak back to the caller;
        // the copy is disposed at the end.
        g2d = (Graphics2D) p_Graphics.create();
        g2d.setColor(super.getForeground());
        
        doublePixelPerValue = calculatePixelPerValueLabel(o_ControlDimension);
        // The longer of the two tick lengths sets the common edge that shorter ticks line up
        // against.
        if (p_Ticks.getTicksMajorLength() > p_Ticks.getTicksMinorLength()) {
            intTickLongest = p_Ticks.getTicksMajorLength();
        } else {
            intTickLongest = p_Ticks.getTicksMinorLength();
        }

        if ((p_Ticks.getTicksMajor() > 0.0) && (p_Ticks.getTicksMajorLength() > 0)) {

            intPassCount = 1;
            // Example: 1.66 pixels per unit and major spacing 2 give 3.32 pixels, under 7, so the
            // pass count is (int)(7 / 3.32 + 1) = 3 and the step becomes 6 units, drawing only
            // every third major tick.
            if (doublePixelPerValue * p_Ticks.getTicksMajor() < 7.0) {
                intPassCount = (int) (7.0 / (doublePixelPerValue * p_Ticks.getTicksMajor()) + 1.0);
            }
            doubleJump = p_Ticks.getTicksMajor() * intPassCount;
            // The major pass count is handed back to the ticks object.
            p_Ticks.setTicksMajorPassCount(intPassCount);
            intTickStart = 0;
            intTickLength = p_Ticks.getTicksMajorLength();
            // Pixel des Skalenfeldes
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                intPixelWide = o_TicksConstraints.getWidth();
            } else {
                intPixelWide = o_TicksConstraints.getHeight();
            }

            // alignments 1 and 2 start at the leading edge, 3 and 4 at the trailing edge, others are centered
            if ((p_Ticks.getTicksAlignment() == 2)
                    || (p_Ticks.getTicksAlignment() == 1)) {
                if (p_Ticks.getTicksMirrored() == true) {
                    intTickStart = 0;
                } else {
                    intTickStart = intTickLongest - intTickLength;
                }
            } else {
                if ((p_Ticks.getTicksAlignment() == 4)
                        || (p_Ticks.getTicksAlignment() == 3)) {
                    if (p_Ticks.getTicksMirrored() == true) {
                        intTickStart = intPixelWide - intTickLength;
                    } else {
                        intTickStart = intPixelWide - intTickLongest;
                    }
                } else {
                    intTickStart = (intPixelWide - intTickLength) / 2;
                }
            }

            // The walk is inclusive, so a value landing exactly on the maximum still gets a tick.
            doubleValue = o_ControlDimension.getValueMinimum();
            while (doubleValue <= o_ControlDimension.getValueMaximum()) {

                // The same mapping and flip rules as MeterBar.paintComponent (vertical flips when
                // not inverted, horizontal when inverted), so the ticks line up with the bands.
                intTrackValuePos = (int) (doublePixelPerValue * (doubleValue - o_ControlDimension.getValueMinimum()));
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if (o_ControlDimension.getInverted() == false) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }
                    g2d.drawLine(
                            intTickStart,
                            intTrackValuePos + intOffset,
                            intTickStart + intTickLength,
                            intTrackValuePos + intOffset);
                } else {
                    if (o_ControlDimension.getInverted() == true) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }
                    g2d.drawLine(
                            intTrackValuePos + intOffset,
                            intTickStart,
                            intTrackValuePos + intOffset,
                            intTickStart + intTickLength);
                }

                doubleValue += doubleJump;
            }
        }

        if ((p_Ticks.getTicksMinor() > 0.0) && (p_Ticks.getTicksMinorLength() > 0)) {

            intPassCount = 1;
            // Minor ticks use a 5 pixel threshold: 1.66 pixels per unit with spacing 0.5 give 0.83
            // pixels, pass count (int)(5 / 0.83 + 1) = 7 and a step of 3.5 units. Unlike the major
            // pass, this count is not stored on the ticks object.
            if (doublePixelPerValue * p_Ticks.getTicksMinor() < 5.0) {
                intPassCount = (int) (5.0 / (doublePixelPerValue * p_Ticks.getTicksMinor()) + 1.0);
            }
            doubleJump = p_Ticks.getTicksMinor() * intPassCount;
            intTickStart = 0;
            intTickLength = p_Ticks.getTicksMinorLength();
            // Pixel des Skalenfeldes
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                intPixelWide = o_TicksConstraints.getWidth();
            } else {
                intPixelWide = o_TicksConstraints.getHeight();
            }

            // The same start rules as for major ticks, still measured against the longest of both
            // lengths, so major and minor ticks share one edge.
            if ((p_Ticks.getTicksAlignment() == 2)
                    || (p_Ticks.getTicksAlignment() == 1)) {
                if (p_Ticks.getTicksMirrored() == true) {
                    intTickStart = 0;
                } else {
                    intTickStart = intTickLongest - intTickLength;
                }
            } else {
                if ((p_Ticks.getTicksAlignment() == 4)
                        || (p_Ticks.getTicksAlignment() == 3)) {
                    if (p_Ticks.getTicksMirrored() == true) {
                        intTickStart = intPixelWide - intTickLength;
                    } else {
                        intTickStart = intPixelWide - intTickLongest;
                    }
                } else {
                    intTickStart = (intPixelWide - intTickLength) / 2;
                }
            }

            doubleValue = o_ControlDimension.getValueMinimum();
            while (doubleValue <= o_ControlDimension.getValueMaximum()) {

                // The same mapping and flips as the major pass.
                intTrackValuePos = (int) (doublePixelPerValue * (doubleValue - o_ControlDimension.getValueMinimum()));
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if (o_ControlDimension.getInverted() == false) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }

                    g2d.drawLine(
                            intTickStart,
                            intTrackValuePos + intOffset,
                            intTickStart + intTickLength,
                            intTrackValuePos + intOffset);
                } else {
                    if (o_ControlDimension.getInverted() == true) {
                        intTrackValuePos = intValueLength - intTrackValuePos;
                    }

                    g2d.drawLine(
                            intTrackValuePos + intOffset,
                            intTickStart,
                            intTrackValuePos + intOffset,
                            intTickStart + intTickLength);
                }

                doubleValue += doubleJump;
            }
        }

        g2d.dispose();
    }

    /**
     * Places each label component. The labels area is the component minus the label insets, every
     * label is scaled by one common factor, and each label is centered on its value's pixel along
     * the track, shifted into labels-area coordinates.
     */
    public void calculateLabels(ControlObject.ControlLabels p_Labels) {

        double doublePixelPerValue;
        double doubleLabelFactor1 = 1;
        double doubleLabelFactor2 = 1;
        double doubleLabelFactor3 = 1;
        int intLabelPos;
        int intLabelStart;
        Insets o_LabelsInsets;
        int intOffset;
        int intValueLength;
        int intLabel;
        AbsoluteConstraints o_TrackConstraints;
        AbsoluteConstraints o_LabelConstraints;
        AbsoluteConstraints o_LabelsConstraints;
        ControlObject.ControlLabels.ControlLabel o_ControlLabel;
        ControlDimension o_ControlDimension;
        Rectangle o_ThisRectangle;

        if (p_Labels == null) {
            return;
        }

        if (m_MeterBar == null) {
            return;
        }

        o_ThisRectangle = this.getBounds();
        o_ControlDimension = p_Labels.getControlDimension();
        o_LabelsInsets = p_Labels.getLabelsInsets();
        o_LabelsConstraints = p_Labels.getConstraints();
        o_LabelsConstraints.width = o_ThisRectangle.width - o_LabelsInsets.left - o_LabelsInsets.right;
        o_LabelsConstraints.height = o_ThisRectangle.height - o_LabelsInsets.top - o_LabelsInsets.bottom;
        o_LabelsConstraints.x = o_LabelsInsets.left;
        o_LabelsConstraints.y = o_LabelsInsets.top;

        o_TrackConstraints = m_MeterBar.getConstraints();
        // Breite und Pixel pro Schritt des Reglers
        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            // The offset bridges the track origin and the labels area origin, as in paintTicks.
            intOffset = o_TrackConstraints.getY() - o_LabelsConstraints.y;
            intValueLength = o_TrackConstraints.getHeight();
            doublePixelPerValue = intValueLength
                    / (o_ControlDimension.getValueMaximum()
                    - o_ControlDimension.getValueMinimum());
            // Factor 1 is how much of the label's cross size fits into the area, and factor 2 how
            // much of its along-track size fits into the minimal label distance. Area width 30,
            // label 40×20, minimal distance 10 units at 1.66 pixels per unit: factor 1 = 0.75,
            // factor 2 = 16.6 / 20 = 0.83.
            doubleLabelFactor1 = (double) o_LabelsConstraints.width / p_Labels.getLabelsSize().width;
            doubleLabelFactor2 = p_Labels.getMinimalLabelsDistance() * doublePixelPerValue / p_Labels.getLabelsSize().height;
        } else {
            intOffset = o_TrackConstraints.getX() - o_LabelsConstraints.x;
            intValueLength = o_TrackConstraints.getWidth();
            doublePixelPerValue = intValueLength
                    / (o_ControlDimension.getValueMaximum()
                    - o_ControlDimension.getValueMinimum());
            doubleLabelFactor1 = (double) o_LabelsConstraints.height / p_Labels.getLabelsSize().height;
            doubleLabelFactor2 = p_Labels.getMinimalLabelsDistance() * doublePixelPerValue / p_Labels.getLabelsSize().width;
        }
        // A non-positive minimal distance drops the spacing limit, and the cross-axis factor is
        // used in its place.
        if (doubleLabelFactor2 <= 0.0) {
            doubleLabelFactor2 = doubleLabelFactor1;
        }
        // Unless the size is fixed, labels shrink by the smaller factor and never grow past 1.0;
        // with the numbers above factor 3 = 0.75 and a 40×20 label becomes 30×15. With a fixed
        // size, factor 3 stays 1.
        if (p_Labels.getLabelsSizeFixed() == false) {
            if (doubleLabelFactor1 < doubleLabelFactor2) {
                doubleLabelFactor3 = doubleLabelFactor1;
            } else {
                doubleLabelFactor3 = doubleLabelFactor2;
            }
            if (doubleLabelFactor3 > 1.0) {
                doubleLabelFactor3 = 1.0;
            }
        }

        for (intLabel = 0; intLabel
                < p_Labels.getControlLabelsCount(); intLabel++) {

            o_ControlLabel = p_Labels.getControlLabel(intLabel);
            if (o_ControlLabel != null) {

                o_LabelConstraints = o_ControlLabel.getConstraints();
                // Each label sits at its description's default value, truncated to whole pixels
                // before the flip.
                intLabelPos =
                        (int) (doublePixelPerValue
                        * (o_ControlLabel.getControlLabelDescription().getValueDefault()
                        - o_ControlDimension.getValueMinimum()));

                o_LabelConstraints.width = (int) (p_Labels.getLabelsSize().width * doubleLabelFactor3);
                o_LabelConstraints.height = (int) (p_Labels.getLabelsSize().height * doubleLabelFactor3);

                // alignments 1 and 2 start at the leading edge, 3 and 4 at the trailing edge, others are centered
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if (o_ControlDimension.getInverted() == false) {
                        intLabelPos = intValueLength - intLabelPos;
                    }
                    // Subtracting half the label height centers the label on its value's pixel.
                    intLabelPos -= o_LabelConstraints.height / 2;
                    // Across the bar, 1 or 2 start at 0, 3 or 4 sit flush at the far side, and
                    // other values center: area 50 and label 30 give 20 or 10. The mirrored flag
                    // swaps the horizontal alignment codes 2 and 4 given to the label.
                    if ((p_Labels.getLabelsAlignment() == 2)
                            || (p_Labels.getLabelsAlignment() == 1)) {
                        intLabelStart = 0;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setHorizontalAlignment(2);
                        } else {
                            o_ControlLabel.setHorizontalAlignment(4);
                        }
                        o_ControlLabel.setVerticalAlignment(0);
                    } else {
                        if ((p_Labels.getLabelsAlignment() == 4)
                                || (p_Labels.getLabelsAlignment() == 3)) {
                            intLabelStart = o_LabelsConstraints.width - o_LabelConstraints.width;
                            if (p_Labels.getLabelsMirrored() == false) {
                                o_ControlLabel.setHorizontalAlignment(4);
                            } else {
                                o_ControlLabel.setHorizontalAlignment(2);
                            }
                            o_ControlLabel.setVerticalAlignment(0);
                        } else {
                            intLabelStart = o_LabelsConstraints.width / 2 - o_LabelConstraints.width / 2;
                            o_ControlLabel.setHorizontalAlignment(0);
                            o_ControlLabel.setVerticalAlignment(0);
                        }
                    }
                    o_LabelConstraints.x = intLabelStart;
                    // Adding the offset moves the track-relative position into labels-area
                    // coordinates.
                    o_LabelConstraints.y = intLabelPos + intOffset;
                } else {
                    // Horizontal mirror of the branch above: the flip happens when inverted, half
                    // the width centers the label, and the mirrored flag swaps the vertical
                    // alignment codes 1 and 3.
                    if (o_ControlDimension.getInverted() == true) {
                        intLabelPos = intValueLength - intLabelPos;
                    }
                    intLabelPos -= o_LabelConstraints.width / 2;
                    if ((p_Labels.getLabelsAlignment() == 2)
                            || (p_Labels.getLabelsAlignment() == 1)) {
                        intLabelStart = 0;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setVerticalAlignment(1);
                        } else {
                            o_ControlLabel.setVerticalAlignment(3);
                        }
                        o_ControlLabel.setHorizontalAlignment(0);
                    } else {
                        if ((p_Labels.getLabelsAlignment() == 4)
                                || (p_Labels.getLabelsAlignment() == 3)) {
                            intLabelStart = o_LabelsConstraints.height - o_LabelConstraints.height;
                            if (p_Labels.getLabelsMirrored() == false) {
                                o_ControlLabel.setVerticalAlignment(3);
                            } else {
                                o_ControlLabel.setVerticalAlignment(1);
                            }
                            o_ControlLabel.setHorizontalAlignment(0);
                        } else {
                            intLabelStart = o_LabelsConstraints.height / 2 - o_LabelConstraints.height / 2;
                            o_ControlLabel.setVerticalAlignment(0);
                            o_ControlLabel.setHorizontalAlignment(0);
                        }
                    }
                    o_LabelConstraints.x = intLabelPos + intOffset;
                    o_LabelConstraints.y = intLabelStart;
                }
            }
        }

        // Revalidate makes the layout apply the constraints written above.
        p_Labels.revalidate();
    }

    public void paintLabels(java.awt.Graphics p_Graphics, ControlObject.ControlLabels p_ControlLabels) {
        // Do nothing, because the controllabels make their own repainting
    }

    /**
     * Places block components that each span a value range: along the track a block runs from its
     * start value's pixel to its end value's pixel, and across it the block gets the configured
     * block size capped at the blocks area. Alignment picks the cross position as for labels.
     */
    public void calculateBlocks(ControlObject.ControlBlocks p_Blocks) {

        double doublePixelPerValue;
        double doubleBlockWidth = 0;
        double doubleBlockHeight = 0;
        int intLabelPos;
        int intLabelStart;
        int intOffset;
        int intValueLength;
        int intBlock;
        Insets o_BlocksInsets;
        AbsoluteConstraints o_TrackConstraints;
        AbsoluteConstraints o_BlockConstraints;
        AbsoluteConstraints o_BlocksConstraints;
        ControlObject.ControlBlocks.ControlBlock o_ControlBlock;
        ControlDimension o_ControlDimension;
        Rectangle o_ThisRectangle;
        int intStartPos = 0;
        int intEndPos = 0;

        if (p_Blocks == null) {
            return;
        }

        if (m_MeterBar == null) {
            return;
        }

        o_ThisRectangle = this.getBounds();
        o_ControlDimension = p_Blocks.getControlDimension();
        o_BlocksInsets = p_Blocks.getBlocksInsets();
        o_BlocksConstraints = p_Blocks.getConstraints();
        o_BlocksConstraints.width = o_ThisRectangle.width - o_BlocksInsets.left - o_BlocksInsets.right;
        o_BlocksConstraints.height = o_ThisRectangle.height - o_BlocksInsets.top - o_BlocksInsets.bottom;
        o_BlocksConstraints.x = o_BlocksInsets.left;
        o_BlocksConstraints.y = o_BlocksInsets.top;

        o_TrackConstraints = m_MeterBar.getConstraints();
        // Breite und Pixel pro Schritt des Reglers
        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = o_TrackConstraints.getY() - o_BlocksConstraints.y;
            intValueLength = o_TrackConstraints.getHeight();
            doublePixelPerValue = intValueLength
                    / (o_ControlDimension.getValueMaximum()
                    - o_ControlDimension.getValueMinimum());
            // The cap keeps blocks inside the area: area width 24 and block width 40 give 24.
            if (o_BlocksConstraints.width < p_Blocks.getBlocksSize().width) {
                doubleBlockWidth = o_BlocksConstraints.width;
            } else {
                doubleBlockWidth = p_Blocks.getBlocksSize().width;
            }
        } else {
            intOffset = o_TrackConstraints.getX() - o_BlocksConstraints.x;
            intValueLength = o_TrackConstraints.getWidth();
            doublePixelPerValue = intValueLength
                    / (o_ControlDimension.getValueMaximum()
                    - o_ControlDimension.getValueMinimum());
            if (o_BlocksConstraints.height < p_Blocks.getBlocksSize().height) {
                doubleBlockHeight = o_BlocksConstraints.height;
            } else {
                doubleBlockHeight = p_Blocks.getBlocksSize().height;
            }
        }

        for (intBlock = 0; intBlock
                < p_Blocks.getControlBlocksCount(); intBlock++) {

            o_ControlBlock = p_Blocks.getControlBlock(intBlock);
            if (o_ControlBlock != null) {

                o_BlockConstraints = o_ControlBlock.getConstraints();
                intLabelPos =
                        (int) (doublePixelPerValue
                        * (o_ControlBlock.getControlBlockDescription().getValueDefault()
                        - o_ControlDimension.getValueMinimum()));
                // The start and end values are mapped with the same pixels-per-unit and truncation
                // as labels and ticks.
                intStartPos =
                        (int) (doublePixelPerValue
                        * (o_ControlBlock.getControlBlockDescription().getValueStart()
                        - o_ControlDimension.getValueMinimum()));
                intEndPos =
                        (int) (doublePixelPerValue
                        * (o_ControlBlock.getControlBlockDescription().getValueEnd()
                        - o_ControlDimension.getValueMinimum()));

                // Both sizes are set first; the along-track one is replaced below by the span,
                // while the cross one keeps the capped block size.
                o_BlockConstraints.width = (int) doubleBlockWidth;
                o_BlockConstraints.height = (int) doubleBlockHeight;
                // alignments 1 and 2 start at the leading edge, 3 and 4 at the trailing edge, others are centered
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    // Not inverted, the start value maps lower on screen than the end, so the
                    // block runs from the end pixel down to the start pixel. Height 166, range
                    // 0..100, block 20..50: start 33 becomes 133, end 83 stays 83, giving height
                    // 50 at y 83 plus the offset.
                    if (o_ControlDimension.getInverted() == false) {
                        intStartPos = intValueLength - intStartPos;
                        intEndPos = intValueLength - intEndPos;
                        intLabelPos = intValueLength - intLabelPos;
                        o_BlockConstraints.height = intStartPos - intEndPos;
                        o_BlockConstraints.y = intEndPos + intOffset;
                    } else {
                        o_BlockConstraints.height = intEndPos - intStartPos;
                        o_BlockConstraints.y = intStartPos + intOffset;
                    }
                    // The same cross-axis placement and horizontal code swap as in
                    // calculateLabels, using the capped block width.
                    if ((p_Blocks.getBlocksAlignment() == 2)
                            || (p_Blocks.getBlocksAlignment() == 1)) {
                        intLabelStart = 0;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setHorizontalAlignment(2);
                        } else {
                            o_ControlBlock.setHorizontalAlignment(4);
                        }
                        o_ControlBlock.setVerticalAlignment(0);
                    } else {
                        if ((p_Blocks.getBlocksAlignment() == 4)
                                || (p_Blocks.getBlocksAlignment() == 3)) {
                            intLabelStart = o_BlocksConstraints.width - o_BlockConstraints.width;
                            if (p_Blocks.getBlocksMirrored() == false) {
                                o_ControlBlock.setHorizontalAlignment(4);
                            } else {
                                o_ControlBlock.setHorizontalAlignment(2);
                            }
                            o_ControlBlock.setVerticalAlignment(0);
                        } else {
                            intLabelStart = o_BlocksConstraints.width / 2 - o_BlockConstraints.width / 2;
                            o_ControlBlock.setHorizontalAlignment(0);
                            o_ControlBlock.setVerticalAlignment(0);
                        }
                    }
                    o_BlockConstraints.x = intLabelStart;
                } else {
                    // Horizontal: the flip happens when inverted, and the span runs from the
                    // smaller pixel to the larger one; the mirrored flag swaps the vertical codes
                    // 1 and 3.
                    if (o_ControlDimension.getInverted() == true) {
                        intStartPos = intValueLength - intStartPos;
                        intEndPos = intValueLength - intEndPos;
                        intLabelPos = intValueLength - intLabelPos;
                        o_BlockConstraints.width = intStartPos - intEndPos;
                        o_BlockConstraints.x = intEndPos + intOffset;
                    } else {
                        o_BlockConstraints.width = intEndPos - intStartPos;
                        o_BlockConstraints.x = intStartPos + intOffset;
                    }
                    if ((p_Blocks.getBlocksAlignment() == 2)
                            || (p_Blocks.getBlocksAlignment() == 1)) {
                        intLabelStart = 0;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setVerticalAlignment(1);
                        } else {
                            o_ControlBlock.setVerticalAlignment(3);
                        }
                        o_ControlBlock.setHorizontalAlignment(0);
                    } else {
                        if ((p_Blocks.getBlocksAlignment() == 4)
                                || (p_Blocks.getBlocksAlignment() == 3)) {
                            intLabelStart = o_BlocksConstraints.height - o_BlockConstraints.height;
                            if (p_Blocks.getBlocksMirrored() == false) {
                                o_ControlBlock.setVerticalAlignment(3);
                            } else {
                                o_ControlBlock.setVerticalAlignment(1);
                            }
                            o_ControlBlock.setHorizontalAlignment(0);
                        } else {
                            intLabelStart = o_BlocksConstraints.height / 2 - o_BlockConstraints.height / 2;
                            o_ControlBlock.setVerticalAlignment(0);
                            o_ControlBlock.setHorizontalAlignment(0);
                        }
                    }
                    o_BlockConstraints.y = intLabelStart;
                }
            }
        }

        // Revalidate applies the block constraints.
        p_Blocks.revalidate();
    }

    public void paintBlocks(java.awt.Graphics p_Graphics, ControlObject.ControlBlocks p_ControlBlocks) {
        // Do nothing, because the control blocks make their own repainting
    }

    /**
     * Loads a skin from the resources: bar min and max images and a background image from named
     * byte resources, then four colors read by reflection from fields of a class loaded through
     * the resources' class loader. A missing resource passes null to its setter. A null resources
     * object clears the bar and background images.
     */
    public void setJarResources(JarResources p_JarResources) {
        JarResources oldValue = m_Resources;
        m_Resources = p_JarResources;

        Color o_Color;
        Image o_Image;
        byte[] o_Bytes;

        if (m_Resources != null) {
            o_Bytes = m_Resources.getResource("FenreVan/ControlMeterBarMinImage");
            o_Image = null;
            if (o_Bytes != null) {
                // Exceptions from decoding are caught, so a resource that fails this way leaves
                // o_Image null, the same as a missing one.
                try {
                    o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception o_Exception) {
                }
            }
            setMeterBarMinImage(o_Image);

            o_Bytes = m_Resources.getResource("FenreVan/ControlMeterBarMaxImage");
            o_Image = null;
            if (o_Bytes != null) {
                try {
                    o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception o_Exception) {
                }
            }
            setMeterBarMaxImage(o_Image);

            o_Bytes = m_Resources.getResource("FenreVan/ControlMeterBackground");
            o_Image = null;
            if (o_Bytes != null) {
                try {
                    o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception o_Exception) {
                }
            }
            this.setBackgroundImage(o_Image);

            // Colors are applied one field at a time. Any failure, such as a missing class or
            // field, ends in the catch, and the colors already set before it stay in effect.
            JarClassLoader o_JarClassLoader = m_Resources.getJarClassLoader();
            if (o_JarClassLoader != null) {

                try {
                    Field o_Field;
                    String strField;
                    Class o_Class =
                            o_JarClassLoader.loadClass("FenreVan.Colors");

                    strField = "MeterBar_Foreground";
                    o_Field = o_Class.getDeclaredField(strField);
                    // For a static field Field.get ignores its argument, so passing the Class
                    // object works; a non-static field would throw and end in the catch.
                    o_Color = (Color) o_Field.get(o_Class);
                    setForeground(o_Color);

                    strField = "MeterBar_MaxColor";
                    o_Field = o_Class.getDeclaredField(strField);
                    o_Color = (Color) o_Field.get(o_Class);
                    setMeterBarMaxColor(o_Color);

                    strField = "MeterBar_MinColor";
                    o_Field = o_Class.getDeclaredField(strField);
                    o_Color = (Color) o_Field.get(o_Class);
                    setMeterBarMinColor(o_Color);

                    strField = "MeterBar_Background";
                    o_Field = o_Class.getDeclaredField(strField);
                    o_Color = (Color) o_Field.get(o_Class);
                    setBackground(o_Color);

                } catch (Exception o_Exception) {
                    o_Exception.getMessage();
                }
            }
        } else {
            // Without resources the min and max bar images and the background image are all set to
            // null.
            setMeterBarMinImage(null);
            setMeterBarMinImage(null);
            setMeterBarMaxImage(null);
            this.setBackgroundImage(null);
        }

        // The event fires only after all images and colors have been applied.
        firePropertyChange("jarResources", oldValue, m_Resources);
        this.revalidate();
        this.repaint();
    }

    /**
     * The bar properties forward to the inner MeterBar, so their change events fire on the bar
     * under the PROP_ names, not on this component.
     */
    public int getMeterBarWidth() { return m_MeterBar.getMeterBarWidth(); }
    public void setMeterBarWidth(int p_MeterBarWidth) { m_MeterBar.setMeterBarWidth(p_MeterBarWidth); };

    public boolean getMeterBarVisible() { return m_MeterBar.getMeterBarVisible(); }
    public void setMeterBarVisible(boolean p_Visible) { m_MeterBar.setMeterBarVisible(p_Visible); };

    public boolean getMeterBarOpaque() { return m_MeterBar.getMeterBarOpaque(); }
    public void setMeterBarOpaque(boolean p_BarOpaque) { m_MeterBar.setMeterBarOpaque(p_BarOpaque); };

    public Insets getMeterBarInsets() { return m_MeterBar.getMeterBarInsets(); }
    public void setMeterBarInsets(Insets p_Insets) { m_MeterBar.setMeterBarInsets(p_Insets); }
    public void setMeterBarInsets(int p_Top, int p_Left, int p_Bottom, int p_Right) { setMeterBarInsets(new Insets(p_Top, p_Left, p_Bottom, p_Right)); }

    public Image getMeterBarMaxImage() { return m_MeterBar.getMeterBarMaxImage(); }
    public void setMeterBarMaxImage(Image p_BarImage) { m_MeterBar.setMeterBarMaxImage(p_BarImage); }

    public Image getMeterBarMinImage() { return m_MeterBar.getMeterBarMinImage(); }
    public void setMeterBarMinImage(Image p_BarImage) { m_MeterBar.setMeterBarMinImage(p_BarImage); }

    public Color getMeterBarMaxColor() { return m_MeterBar.getMeterBarMaxColor(); }
    public void setMeterBarMaxColor(Color p_BarColor) { m_MeterBar.setMeterBarMaxColor(p_BarColor); }

    public Color getMeterBarMinColor() { return m_MeterBar.getMeterBarMinColor(); }
    public void setMeterBarMinColor(Color p_BarColor) { m_MeterBar.setMeterBarMinColor(p_BarColor); }

    public boolean getTicksVisible() {
        // Tick, label and block settings forward to the dimension; paintTicks, calculateLabels and
        // calculateBlocks read them back through the ticks, labels and blocks objects.
        return m_ControlDimension.getTicksVisible();
    }

    public void setTicksVisible(boolean p_TicksVisible) {
        m_ControlDimension.setTicksVisible(p_TicksVisible);
    }

    public double getTicksMajor() {
        return m_ControlDimension.getTicksMajor();
    }

    public void setTicksMajor(double p_TicksMajor) {
        m_ControlDimension.setTicksMajor(p_TicksMajor);
    }

    public double getTicksMinor() {
        return m_ControlDimension.getTicksMinor();
    }

    public void setTicksMinor(double p_TicksMinor) {
        m_ControlDimension.setTicksMinor(p_TicksMinor);
    }

    public int getTicksAlignment() {
        return m_ControlDimension.getTicksAlignment();
    }

    public void setTicksAlignment(int p_TicksAlignment) {
        m_ControlDimension.setTicksAlignment(p_TicksAlignment);
    }

    public int getTicksMajorLength() {
        return m_ControlDimension.getTicksMajorLength();
    }

    public void setTicksMajorLength(int p_TicksLength) {
        m_ControlDimension.setTicksMajorLength(p_TicksLength);
    }

    public int getTicksMinorLength() {
        return m_ControlDimension.getTicksMinorLength();
    }

    public void setTicksMinorLength(int p_TicksLength) {
        m_ControlDimension.setTicksMinorLength(p_TicksLength);
    }

    public boolean getTicksMirrored() {
        return m_ControlDimension.getTicksMirrored();
    }

    public void setTicksMirrored(boolean p_TicksMirrored) {
        m_ControlDimension.setTicksMirrored(p_TicksMirrored);
    }

    public Insets getTicksInsets() {
        return m_ControlDimension.getTicksInsets();
    }

    public void setTicksInsets(Insets p_TicksInsets) {
        m_ControlDimension.setTicksInsets(p_TicksInsets);
    }

    public boolean getLabelsAutomatic() {
        return m_ControlDimension.getLabelsAutomatic();
    }

    public void setLabelsAutomatic(boolean p_LabelsAutomatic) {
        m_ControlDimension.setLabelsAutomatic(p_LabelsAutomatic);
    }

    public boolean getLabelsVisible() {
        return m_ControlDimension.getLabelsVisible();
    }

    public void setLabelsVisible(boolean p_LabelsVisible) {
        m_ControlDimension.setLabelsVisible(p_LabelsVisible);
    }

    public Insets getLabelsInsets() {
        return m_ControlDimension.getLabelsInsets();
    }

    public void setLabelsInsets(Insets p_LabelsInsets) {
        m_ControlDimension.setLabelsInsets(p_LabelsInsets);
    }

    public int getLabelsAlignment() {
        return m_ControlDimension.getLabelsAlignment();
    }

    public void setLabelsAlignment(int p_LabelsAlignment) {
        m_ControlDimension.setLabelsAlignment(p_LabelsAlignment);
    }

    public boolean getLabelsMirrored() {
        return m_ControlDimension.getLabelsMirrored();
    }

    public void setLabelsMirrored(boolean p_LabelsMirrored) {
        m_ControlDimension.setLabelsMirrored(p_LabelsMirrored);
    }

    public Font getLabelsFont() {
        return m_ControlDimension.getLabelsFont();
    }

    public void setLabelsFont(Font p_LabelsFont) {
        m_ControlDimension.setLabelsFont(p_LabelsFont);
    }

    public void setLabelsTextRotation(double p_Degree) {
        m_ControlDimension.setLabelsTextRotation(p_Degree);
    }

    public Border getLabelsBorder() {
        return m_ControlDimension.getLabelsBorder();
    }

    public void setLabelsBorder(Border p_LabelsBorder) {
        m_ControlDimension.setLabelsBorder(p_LabelsBorder);
    }

    public ControlLabelModel getControlLabelModel() {
        return m_ControlDimension.getControlLabelModel();
    }

    public void setControlLabelModel(ControlLabelModel p_ControlLabelModel) {
        m_ControlDimension.setControlLabelModel(p_ControlLabelModel);
    }

    public Dimension getLabelsSize() {
        return m_ControlDimension.getLabelsSize();
    }

    /**
     * calculateLabels scales this size down by the shared factor unless the label size is fixed.
     */
    public void setLabelsSize(Dimension p_LabelsSize) {
        m_ControlDimension.setLabelsSize(p_LabelsSize);
    }

    public void setLabelsSizeFixed(boolean p_LabelsSizeFixed) {
        // When fixed, calculateLabels keeps labels at the configured size instead of shrinking
        // them to fit the area and the label spacing.
        m_ControlDimension.setLabelsSizeFixed(p_LabelsSizeFixed);
    }

    public boolean getLabelsSizeFixed() {
        return m_ControlDimension.getLabelsSizeFixed();
    }

    public boolean getBlocksVisible() {
        return m_ControlDimension.getBlocksVisible();
    }

    public void setBlocksVisible(boolean p_BlocksVisible) {
        m_ControlDimension.setBlocksVisible(p_BlocksVisible);
    }

    public Insets getBlocksInsets() {
        return m_ControlDimension.getBlocksInsets();
    }

    public void setBlocksInsets(Insets p_BlocksInsets) {
        m_ControlDimension.setBlocksInsets(p_BlocksInsets);
    }

    public int getBlocksAlignment() {
        return m_ControlDimension.getBlocksAlignment();
    }

    public void setBlocksAlignment(int p_BlocksAlignment) {
        m_ControlDimension.setBlocksAlignment(p_BlocksAlignment);
    }

    public boolean getBlocksMirrored() {
        return m_ControlDimension.getBlocksMirrored();
    }

    public void setBlocksMirrored(boolean p_BlocksMirrored) {
        m_ControlDimension.setBlocksMirrored(p_BlocksMirrored);
    }

    public Font getBlocksFont() {
        return m_ControlDimension.getBlocksFont();
    }

    public void setBlocksFont(Font p_BlocksFont) {
        m_ControlDimension.setBlocksFont(p_BlocksFont);
    }

    public void setBlocksTextRotation(double p_Degree) {
        m_ControlDimension.setBlocksTextRotation(p_Degree);
    }

    public Border getBlocksBorder() {
        return m_ControlDimension.getBlocksBorder();
    }

    public void setBlocksBorder(Border p_BlocksBorder) {
        m_ControlDimension.setBlocksBorder(p_BlocksBorder);
    }

    public ControlBlockModel getControlBlockModel() {
        return m_ControlDimension.getControlBlockModel();
    }

    public void setControlBlockModel(ControlBlockModel p_ControlBlockModel) {
        m_ControlDimension.setControlBlockModel(p_ControlBlockModel);
    }

    public Dimension getBlocksSize() {
        return m_ControlDimension.getBlocksSize();
    }

    public void setBlocksSize(Dimension p_BlocksSize) {
        // calculateBlocks uses only the cross-axis part of this size, capped at the blocks area;
        // the along-track extent comes from each block's start and end values.
        m_ControlDimension.setBlocksSize(p_BlocksSize);
    }

    public int getOrientation() {
        return m_ControlDimension.getOrientation();
    }

    public void setOrientation(int p_Orientation) {
        // MeterBar compares its stored orientation with the dimension's on every paint and
        // rebuilds its rotated images when they differ.
        m_ControlDimension.setOrientation(p_Orientation);
    }


    public boolean getInverted() {
        return m_ControlDimension.getInverted();
    }

    public void setInverted(boolean p_Inverted) {
        m_ControlDimension.setInverted(p_Inverted);
    }



    /**
     * Only forwards for this control's own dimension; a null or foreign dimension is ignored.
     */
    public void adjustToValue(ControlObject.ControlDimension p_ControlDimension, double p_Value, boolean p_ManuallySet) {
        if (p_ControlDimension == null) {
            return;
        }
        if (m_ControlDimension != p_ControlDimension) {
            return;
        }

        p_ControlDimension.adjustToValue(p_Value, p_ManuallySet);
    }

    public double getValue() {
        return m_ControlDimension.getValue();
    }

    public void setValue(double p_Value) {
        // The difference passed on is the new value minus the current one, so setting 30 while the
        // value is 10 sends a difference of 20, always with ACTIONFLAG_NOTHING.
        m_ControlDimension.setValue(p_Value, p_Value - m_ControlDimension.getValue(), ACTIONFLAG_NOTHING);
    }

    public void setValue(double p_Value, double p_ValueDiff, int p_ActionFlag) {
        m_ControlDimension.setValue(p_Value, p_ValueDiff, p_ActionFlag);
    }

    public double getValueOld() {
        return m_ControlDimension.getValueOld();
    }

    public int getValueInt() {
        return m_ControlDimension.getValueInt();
    }

    public void setValueInt(int p_Value, int p_ActionFlag) {
        // The integer form computes its difference the same way but lets the caller choose the
        // action flag.
        m_ControlDimension.setValueInt(p_Value, p_Value - m_ControlDimension.getValueInt(), p_ActionFlag);
    }

    public double getValueTransformed() {
        return m_ControlDimension.getValueTransformed();
    }

    public void setValueTransformed(double p_MultipliedValue, int p_ActionFlag) {
        m_ControlDimension.setValueTransformed(p_MultipliedValue, p_ActionFlag);
    }

    public double getValueMultiplier() {
        return m_ControlDimension.getValueMultiplier();
    }

    public void setValueMultiplier(double p_ValueMultiplier) {
        m_ControlDimension.setValueMultiplier(p_ValueMultiplier);
    }

    public double getValueOffset() {
        return m_ControlDimension.getValueOffset();
    }

    public void setValueOffset(double p_ValueOffset) {
        m_ControlDimension.setValueOffset(p_ValueOffset);
    }

    public double getSnapDistance() {
        return m_ControlDimension.getSnapDistance();
    }

    public void setSnapDistance(double p_SnapDistance) {
        m_ControlDimension.setSnapDistance(p_SnapDistance);
    }

    public double getSnapDistanceTransformed() {
        return m_ControlDimension.getSnapDistanceTransformed();
    }

    public void setSnapDistanceTransformed(double p_SnapDistanceTransformed) {
        m_ControlDimension.setSnapDistanceTransformed(p_SnapDistanceTransformed);
    }

    public double getValueMaximum() {
        return m_ControlDimension.getValueMaximum();
    }

    public void setValueMaximum(double p_Maximum) {
        // Every pixel mapping in this class divides by maximum minus minimum, so equal bounds make
        // that divisor zero.
        m_ControlDimension.setValueMaximum(p_Maximum);
    }

    public double getValueMinimum() {
        return m_ControlDimension.getValueMinimum();
    }

    public void setValueMinimum(double p_Minimum) {
        m_ControlDimension.setValueMinimum(p_Minimum);
    }

    public double getMouseWheelStep() {
        return m_ControlDimension.getMouseWheelStep();
    }

    public void setMouseWheelStep(double p_ValueDifference) {
        m_ControlDimension.setMouseWheelStep(p_ValueDifference);
    }

    /**
     * Places a display item's marker as a 9-pixel strip across the bar, centered on the item's
     * value with the −4. Vertical: bar y 17, height 166, range 0..100, value 40 give position 166
     * − 66 = 100 and marker y 113, covering 113 to 121. Horizontal: calculateValuePos flips when
     * not inverted and x is measured from the right edge, so the two flips cancel and markers
     * match the bands.
     */
    public void calculateDisplayItem(ControlObject.ControlDisplayItem p_ControlDisplayItem) {

        if (p_ControlDisplayItem == null) {
            return;
        }

        if (m_MeterBar == null) {
            return;
        }

        Rectangle rectMeterBar = m_MeterBar.getBounds();
        ControlDimension o_ControlDimension = p_ControlDisplayItem.getControlDimension();
        AbsoluteConstraints o_Constraints = p_ControlDisplayItem.getConstraints();

        double doubleValue = p_ControlDisplayItem.getValueDisplay();
        int intValuePos = m_MeterBar.calculateValuePos(doubleValue);

        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            o_Constraints.x = rectMeterBar.x;
            o_Constraints.width = rectMeterBar.width;
            o_Constraints.y = rectMeterBar.y + intValuePos - 4;
            o_Constraints.height = 9;
        } else {
            o_Constraints.x = (rectMeterBar.x + rectMeterBar.width - intValuePos) - 4;
            o_Constraints.width = 9;
            o_Constraints.y = rectMeterBar.y;
            o_Constraints.height = rectMeterBar.height;
        }

        p_ControlDisplayItem.revalidate();
    }
}
