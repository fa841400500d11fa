package FenreVan;
import PriraVo.ControlObject;

import SwingComponents.MouseAdapter_Delayed;
import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.ref.SoftReference;

import javax.swing.JComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * GridControl<BR>
 * <BR>
 * A GridControl is a X-Y position selector with a picture in mouse position<BR>
 */
public class JControlGrid extends ControlObject {

  //##########  Attributes Section : Start (don't delete this comment)  ##########
  /**
   * The inner component to display the 2 position selector
   * and its X and Y adjusters.
   */
  protected GridTrack m_GridTrack;

  protected ControlDimension m_ControlDimension_Y;
  protected ControlDimension m_ControlDimension_X;
  //##########  Attributes Section : End (don't delete this comment)  ##########

  //##############################################################################
  //# The adjuster of the grid
  /**
   * The inner JComponent class
   * GridAdjuster is used to move the 2 position selector<BR>
   */
  public static class GridAdjuster extends JComponent implements Externalizable {
    //##########  Attributes Section : Start (don't delete this comment)  ##########
    protected ControlObject m_ControlObject;

    protected ControlDimension m_ControlDimension_X;
    protected ControlDimension m_ControlDimension_Y;
    protected int
        m_DragPos_Y,
        m_DragPos_X,
        m_OldPos_Y,
        m_OldPos_X;
    protected Rectangle
        m_RectSize,
        m_OldRectSize;
    protected boolean m_RepaintFlag;
    protected AbsoluteConstraints m_AdjusterConstraints;
    protected int m_AdjusterLength;    // The length of the cursor in pixel
    protected Color m_AdjusterColor;
    protected BufferedImage m_AdjusterImage;

    /**
     * The orientation-adjusted image actually drawn, derived from m_AdjusterImage.
     */
    protected BufferedImage m_Image;
    /**
     * Y orientation used when m_Image was last built.
     */
    protected int m_OldOrientation;

    /**
     * Inside the anonymous mouse adapter, 'this' is the adapter, so this field is passed to make
     * the adjuster the event source.
     */
    protected GridAdjuster m_SelfReference;
    protected double
        m_OldValue_X,
        m_OldValue_Y;

    protected SoftReference m_SoftReferenceBufferedImage;
    private Insets m_InsetsParent;
    protected boolean m_MousePressed;
    //##########  Attributes Section : End (don't delete this comment)  ##########
    static final long serialVersionUID = 3034643531898126790L;

    /**
     * Default constructor.
     * A control object need to know which values it has to move on X-Y axis<BR>
     * You have to make a call to the other constructor:<BR>
     * public GridAdjuster(ControlObject p_ControlObject) <BR>
     */
    public GridAdjuster() {
      // No control object or dimensions are set here. Painting and mouse handling dereference
      // them, so they must be supplied before either happens.
      initMembers();
      initComponents();
    } // end GridAdjuster

    /**
     * Constructor of the GridAdjuster inner class<BR>
     *
     * @param p_ControlObject the first parent container
     */
    public GridAdjuster(ControlObject p_ControlObject) {
      m_ControlObject = p_ControlObject;
      // Dimension 0 drives the X axis and dimension 1 drives the Y axis.
      m_ControlDimension_X = m_ControlObject.getControlDimension(0);
      m_ControlDimension_Y = m_ControlObject.getControlDimension(1);
      initMembers();
      initComponents();
    } // end GridAdjuster

    /**
     * Initialize variables members
     */
    private void initMembers() {
      m_SelfReference = this;
      m_AdjusterLength = 20;
      m_AdjusterColor = Color.LIGHT_GRAY;
      m_AdjusterImage = null;
      m_RectSize = new Rectangle();
      m_OldRectSize = new Rectangle();
      m_Image = null;
      // Orientation 1 draws the adjuster image as is. Starting from 1 together with the repaint
      // flag makes the first paint build m_Image.
      m_OldOrientation = 1;
      m_RepaintFlag = true;
      m_MousePressed = false;
    } // end initMembers

    private Object readResolve() {
      return this;
    } // end readResolve

    /**
     * The order (length, color, image) must match readExternal. Only these three are stored, so
     * the control object and dimensions are not restored.
     */
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
      p_ObjectOutput.writeInt(m_AdjusterLength);
      ImagesTools.writeColor(p_ObjectOutput, m_AdjusterColor);
      ImagesTools.writeImage(p_ObjectOutput, m_AdjusterImage);
    }

    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
      m_AdjusterLength = p_ObjectInput.readInt();
      m_AdjusterColor = ImagesTools.readColor(p_ObjectInput);

      Image o_Image = ImagesTools.readImage(p_ObjectInput);
      m_AdjusterImage = ImagesTools.convertToBufferedImage(o_Image);
      // Forces the next paint to rebuild the drawn image from the restored one.
      m_RepaintFlag = true;
      repaint();
    }

    private void initComponents() {
      setOpaque(false);

      m_AdjusterConstraints = new AbsoluteConstraints(0, 0, 0, 0);

      MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
        public void mousePressed_Delayed(MouseEvent me) {
          if ((me.getButton() == MouseEvent.BUTTON1)
              && (!me.isAltDown())
              && (!me.isAltGraphDown())
              && (!me.isControlDown())
              && (!me.isMetaDown())
              && (!me.isShiftDown())) {
            // Drag offsets and start values are captured only for an unmodified left-button press.
            // A later drag measures from these.
            m_DragPos_Y = me.getYOnScreen();
            m_DragPos_X = me.getXOnScreen();
            m_OldPos_Y = me.getYOnScreen();
            m_OldPos_X = me.getXOnScreen();
            m_OldValue_Y = m_ControlDimension_Y.getValue();
            m_OldValue_X = m_ControlDimension_X.getValue();
            m_MousePressed = true;
            m_ControlObject.setMousePressed(m_MousePressed);
            requestFocus();
          } // end if
          // Listeners get every press, even ones that do not start a drag.
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mousePressed_Delayed

        public void mouseClicked_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseClicked_Delayed

        public void mouseReleased_Delayed(MouseEvent me) {
          // Listeners are notified while the control still reports the mouse as pressed. The flag
          // is cleared afterwards.
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
          m_MousePressed = false;
          m_ControlObject.setMousePressed(m_MousePressed);
        } // end mouseReleased_Delayed

        public void mouseEntered_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseEntered_Delayed

        public void mouseExited_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseExited_Delayed

        public void mouseDragged_Delayed(MouseEvent me) {
          if ((!me.isAltDown())
              && (!me.isAltGraphDown())
              && (!me.isControlDown())
              && (!me.isMetaDown())
              && (!me.isShiftDown())) {
            int intLength = 1;
            int intPosition = 0;
            int intDiffPos = 0;

            // The value follows the whole offset from the press point, scaled by parent size over
            // the value range, and is added to the value captured at press. For example, height
            // 200, range 0..100, dragged 50 px up: offset -50 becomes 50, giving 50/200*100 = 25
            // added to the start value. The per-event diff is computed the same way from the
            // previous position.
            intLength = getParent().getHeight();
            intPosition = me.getYOnScreen() - m_DragPos_Y;
            intDiffPos = me.getYOnScreen() - m_OldPos_Y;
            m_OldPos_Y = me.getYOnScreen();
            // Screen Y grows downward, so a non-inverted Y axis flips the sign to make an upward
            // drag increase the value. X is flipped only when inverted.
            if (!m_ControlDimension_Y.getInverted()) {
              intPosition = -intPosition;
              intDiffPos = -intDiffPos;
            } // end if
            double doubleValue_Y_Diff = (((double) intDiffPos / (double) intLength) * (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum()));
            double doubleValue_Y = (((double) intPosition / (double) intLength) * (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum()));
            double doubleNewValueY = m_OldValue_Y + doubleValue_Y;

            intLength = getParent().getWidth();
            intPosition = me.getXOnScreen() - m_DragPos_X;
            intDiffPos = me.getXOnScreen() - m_OldPos_X;
            m_OldPos_X = me.getXOnScreen();
            if (m_ControlDimension_X.getInverted()) {
              intPosition = -intPosition;
              intDiffPos = -intDiffPos;
            } // end if
            double doubleValue_X_Diff = (((double) intDiffPos / (double) intLength) * (m_ControlDimension_X.getValueMaximum() - m_ControlDimension_X.getValueMinimum()));
            double doubleValue_X = (((double) intPosition / (double) intLength) * (m_ControlDimension_X.getValueMaximum() - m_ControlDimension_X.getValueMinimum()));
            double doubleNewValueX = m_OldValue_X + doubleValue_X;

            ((JControlGrid) m_ControlObject).setValues(doubleNewValueX, doubleValue_X_Diff, doubleNewValueY, doubleValue_Y_Diff, 4);

            // short pause between drag updates
            try {
              Thread.sleep(10);
            } catch ( Exception e) {
            }
          } // end if
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseDragged_Delayed

        public void mouseMoved_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseMoved_Delayed
      };

      addMouseListener(o_MouseAdapter_Delayed);
      addMouseMotionListener(o_MouseAdapter_Delayed);
    } // end initComponents

    /**
     * Return The AbsoluteConstraints class instance<BR>
     *
     * @return m_AdjusterConstraints The AbsoluteConstraints class instance
     */
    public AbsoluteConstraints getConstraints() {
      return m_AdjusterConstraints;
    } // end getConstraints

    /**
     * Set The foreground color for the adjuster<BR>
     *
     * @param p_Color The color's variable
     */
    public void setForeground(Color p_Color) {
      super.setForeground(p_Color);
    } // end setForeground

    /**
     * Get the length of the adjuster in pixel
     *
     * @return m_AdjusterLength The length of the adjuster in pixel
     */
    public int getAdjusterLength() {
      return m_AdjusterLength;
    } // end getAdjusterLength

    /**
     * Set the pixel length of the adjuster in pixel
     *
     * @param p_AdjusterLength The length of the adjuster in pixel
     */
    public void setAdjusterLength(int p_AdjusterLength) {
      int oldValue = m_AdjusterLength;

      m_AdjusterLength = p_AdjusterLength;
      // Notifies and repaints only when the length really changes.
      if (oldValue != m_AdjusterLength) {
        firePropertyChange("adjusterLength", oldValue, m_AdjusterLength);
        repaint();
      } // end if
    } // end setAdjusterLength

    /**
     * Get the adjuster image
     *
     * @return m_AdjusterImage the adjuster image
     */
    public Image getAdjusterImage() {
      return m_AdjusterImage;
    } // end getAdjusterImage

    /**
     * Set the adjuster image
     *
     * @param p_AdjusterImage the new adjuster image
     */
    public void setAdjusterImage(Image p_AdjusterImage) {
      Image oldValue = m_AdjusterImage;

      // Always flags a rebuild and repaints, even if the same image is set again.
      m_AdjusterImage = ImagesTools.convertToBufferedImage(p_AdjusterImage);
      m_RepaintFlag = true;
      firePropertyChange("adjusterImage", oldValue, m_AdjusterImage);
      repaint();
    } // end setAdjusterImage

    /**
     * Get the adjuster color
     *
     * @return m_AdjusterColor the adjuster color
     */
    public Color getAdjusterColor() {
      return m_AdjusterColor;
    } // end getAdjusterColor

    /**
     * Set the adjuster color
     *
     * @param p_AdjusterColor the new adjuster color
     */
    public void setAdjusterColor(Color p_AdjusterColor) {
      Color oldValue = m_AdjusterColor;

      m_AdjusterColor = p_AdjusterColor;
      if (!oldValue.equals(m_AdjusterColor)) {
        firePropertyChange("adjusterColor", oldValue, m_AdjusterColor);
        repaint();
      } // end if
    } // end setAdjusterColor

    /**
     * Paint the component for the computer graphic buffer<BR>
     *
     * @param p_Graphics The computer graphic class
     */
    public void paintComponent(Graphics p_Graphics) {
      boolean
          boolWidthChanged = false,
          boolHeightChanged = false;

      super.paintComponent(p_Graphics);

      // Reuses the same Insets instance on every paint instead of allocating one.
      m_InsetsParent = getInsets(m_InsetsParent);
      m_RectSize.setRect(
          m_InsetsParent.left,
          m_InsetsParent.top,
          getWidth() - m_InsetsParent.left - m_InsetsParent.right,
          getHeight() - m_InsetsParent.top - m_InsetsParent.bottom
          );

      if (m_RectSize.getWidth() != m_OldRectSize.getWidth()) {
        boolWidthChanged = true;
      } // end if

      if (m_RectSize.getHeight() != m_OldRectSize.getHeight()) {
        boolHeightChanged = true;
      } // end if

      // Keeps the area used by this paint for comparison on the next one.
      m_OldRectSize.setRect(m_RectSize.getX(), m_RectSize.getY(), m_RectSize.getWidth(), m_RectSize.getHeight());

      // The drawn image is rebuilt only when flagged or when the Y dimension's orientation has
      // changed. Orientations other than 1 use a copy rotated 90 degrees right.
      if ((m_RepaintFlag)
          || (m_OldOrientation != m_ControlDimension_Y.getOrientation())) {
        if (m_ControlDimension_Y.getOrientation() == 1) {
          m_Image = m_AdjusterImage;
        } // end if
        else {
          m_Image = ImagesTools.rotateImage90_right(m_AdjusterImage);
        } // end else

        m_OldOrientation = m_ControlDimension_Y.getOrientation();
      } // end if

      if (m_Image != null) {
        // The image is scaled to fill the area inside the insets, whatever its own size.
        p_Graphics.drawImage(
            m_Image,
            m_RectSize.x,
            m_RectSize.y,
            m_RectSize.x + m_RectSize.width,
            m_RectSize.y + m_RectSize.height,
            0,
            0,
            m_Image.getWidth(),
            m_Image.getHeight(),
            this
            );
      } // end if
      else {
        p_Graphics.setColor(m_AdjusterColor);
        p_Graphics.fillRect(
            0,
            0,
            m_RectSize.width - 1,
            m_RectSize.height - 1
            );
        p_Graphics.setColor(getForeground());
        p_Graphics.drawRect(
            m_RectSize.x,
            m_RectSize.y,
            m_RectSize.width - 1,
            m_RectSize.height - 1
            );

        // Without an image, two lines through the center form a crosshair over the filled box.
        p_Graphics.drawLine(
            0,
            m_RectSize.height / 2,
            m_RectSize.width,
            m_RectSize.height / 2
            );

        p_Graphics.drawLine(
            m_RectSize.width / 2,
            0,
            m_RectSize.width / 2,
            m_RectSize.height
            );
      } // end else

      // Cleared only after drawing, so a flag set between paints is seen by the next one.
      m_RepaintFlag = false;
    } // end paintComponent
  } // end inner class GridAdjuster extends JComponent

  public boolean getAdjusterAxisXVisible() {
    return m_GridTrack.getAdjusterAxis_X().isVisible();
  }

  public void setAdjusterAxisXVisible(boolean p_Visible) {
    m_GridTrack.getAdjusterAxis_X().setVisible(p_Visible);
  }

  public int getAdjusterAxisXLength() {
    return m_GridTrack.getAdjusterAxis_X().getAdjusterLength();
  }

  public void setAdjusterAxisXLength(int p_AdjusterLength) {
    m_GridTrack.getAdjusterAxis_X().setAdjusterLength(p_AdjusterLength);
    // A new length changes the adjuster's size, so inner items are laid out again. The image and
    // color setters only repaint.
    calculateInnerItems();
  }

  public Image getAdjusterAxisXImage() {
    return m_GridTrack.getAdjusterAxis_X().getAdjusterImage();
  }

  public void setAdjusterAxisXImage(Image p_AdjusterImage) {
    m_GridTrack.getAdjusterAxis_X().setAdjusterImage(p_AdjusterImage);
  }

  public Color getAdjusterAxisXColor() {
    return m_GridTrack.getAdjusterAxis_X().getAdjusterColor();
  }

  public void setAdjusterAxisXColor(Color p_AdjusterColor) {
    m_GridTrack.getAdjusterAxis_X().setAdjusterColor(p_AdjusterColor);
  }

  public boolean getAdjusterAxisYVisible() {
    return m_GridTrack.getAdjusterAxis_Y().isVisible();
  }

  public void setAdjusterAxisYVisible(boolean p_Visible) {
    m_GridTrack.getAdjusterAxis_Y().setVisible(p_Visible);
  }

  public int getAdjusterAxisYLength() {
    return m_GridTrack.getAdjusterAxis_Y().getAdjusterLength();
  }

  public void setAdjusterAxisYLength(int p_AdjusterLength) {
    m_GridTrack.getAdjusterAxis_Y().setAdjusterLength(p_AdjusterLength);
    calculateInnerItems();
  }

  public Image getAdjusterAxisYImage() {
    return m_GridTrack.getAdjusterAxis_Y().getAdjusterImage();
  }

  public void setAdjusterAxisYImage(Image p_AdjusterImage) {
    m_GridTrack.getAdjusterAxis_Y().setAdjusterImage(p_AdjusterImage);
  }

  public Color getAdjusterAxisYColor() {
    return m_GridTrack.getAdjusterAxis_Y().getAdjusterColor();
  }

  public void setAdjusterAxisYColor(Color p_AdjusterColor) {
    m_GridTrack.getAdjusterAxis_Y().setAdjusterColor(p_AdjusterColor);
  }
} // end JControlGrid
