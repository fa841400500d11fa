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
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.ref.SoftReference;

import javax.swing.JComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//==============================================================================

/**
 * A live show control showing a grid with a Y and an X control dimension.
 */
public class JControlGrid
        extends ControlObject
{

   // GRID-SPECIFIC Grid Components
   protected GridTrack m_GridTrack;
   // Y and X ControlDimensions
   /**
    * the Y dimension associated with this grid
    */
   protected ControlDimension m_ControlDimension_Y;
   /**
    * the X dimension associated with this grid
    */
   protected ControlDimension m_ControlDimension_X;

//==============================================================================


   /**
    * GridAdjusterAxis class represents the adjuster marker of one axis of the grid
    */
   protected static class GridAdjusterAxis
           extends JComponent
           implements Externalizable
   {

      // NORMAL CONTROL OBJECTS
      /*
       * this instance of ControlObject in which we show an Adjuster
       */
      protected ControlObject m_ControlObject;
      /*
       * the ControlDimension associated with this adjuster axis
       */
      protected ControlDimension m_ControlDimension;
      // INTERNALS
      /*
       * The Length of the Adjuster axis in the grid
       */
      protected int m_AdjusterLength;
      /*
       * The color of the Adjuster axis in the grid
       */
      protected Color m_AdjusterColor;
      /*
       * The Adjuster image which is used inside an adjuster axis of grid
       */
      protected BufferedImage m_AdjusterImage;
      /*
       * Self reference for MouseListener
       */
      protected GridAdjusterAxis m_SelfReference;
      /*
       * Start position where dragging starts (in screen coords)
       */
      protected int m_DragPos_Y;
      /*
       * Start position where dragging starts (in screen coords)
       */
      protected int m_DragPos_X;
      /*
       * Old mouse position (in screen coords)
       */
      protected int m_OldPos_Y;
      /*
       * Old mouse position (in screen coords)
       */
      protected int m_OldPos_X;
      /*
       * old X value in starting point
       */
      protected double m_OldValue_X;
      /*
       * old Y value in starting point
       */
      protected double m_OldValue_Y;
      /**
       * rectangle size inside Insets margins
       */
      protected Rectangle m_RectSize;
      /**
       * old rectangle size inside Insets margins
       */
      protected Rectangle m_OldRectSize;
      /**
       * gets true if we have to repaint the image of grid gadget
       */
      protected boolean m_RepaintFlag;
      /**
       * constraints keeper
       */
      protected AbsoluteConstraints m_Constraints;
      /**
       * X-points list for polygons
       */
      private int intXPoints[];
      /**
       * Y-points list for polygons
       */
      private int intYPoints[];
      /**
       * Adjuster image rotated 90 degree if needed
       */
      protected BufferedImage m_Image;
      /**
       * Old orientation for rotating image 90 degree if needed
       */
      protected int m_OldOrientation;
      /**
       * a special variable to look inside this class and its subclasses for
       * mouse pressed state to have statements like: if(m_MousePressed) doSomething();
       */
      protected boolean m_MousePressed;
      /**
       * a SoftReference to BufferedImage for image memory buffering
       */
      private SoftReference m_SoftReferenceBufferedImage;
      /*
       * Insets of this component
       */
      private Insets m_InsetsParent;
      /**
       * default serial version UID
       */
      static final long serialVersionUID = 5742893707443127172L;


      /**
       * Constructor -- ONLY FOR AD HOC USES
       *
       */
      public GridAdjusterAxis()
      {
         // Leaves m_ControlDimension and m_ControlObject null. Painting and the mouse handlers
         // dereference them, so both must be in place before either runs.
         super();
         initMembers();
         initComponents();
      }


      /**
       * Constructor -- FOR USES BY CONTROLDIMENSIONS
       *
       * @param p_ControlDimension the according ControlDimension
       */
      public GridAdjusterAxis(ControlDimension p_ControlDimension)
      {
         super();
         m_ControlDimension = p_ControlDimension;
         // p_ControlDimension must not be null.
         m_ControlObject = m_ControlDimension.getControlObject();
         initMembers();
         initComponents();
      }


      /**
       * Initializes this GridAdjusterAxis's member variables
       */
      private void initMembers()
      {
         // Lets the anonymous mouse adapter pass this axis as the event source, where "this" would
         // mean the adapter.
         m_SelfReference = this;
         m_RectSize = new Rectangle();
         m_OldRectSize = new Rectangle();
         m_RepaintFlag = true;
         m_AdjusterLength = 8;
         m_AdjusterColor = Color.BLACK;
         m_AdjusterImage = null;
         // Only the first three entries are used, for the triangle drawn when there is no image.
         intXPoints = new int[7];
         intYPoints = new int[7];
         m_Image = null;
         // 1 = vertical orientation
         m_OldOrientation = 1;
         m_MousePressed = false;
      }


      /*
       * returns this instance itself after deserialization
       */
      private Object readResolve()
      {
         // Deserialization keeps the instance as read, with no replacement.
         return this;
      }


      /**
       * Write the external object to stream.
       *
       * @param p_ObjectOutput an ObjectOutput reference
       *
       */
      @Override
      public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
      {
         // Write Local Members
         p_ObjectOutput.writeInt(m_AdjusterLength);
         ImagesTools.writeColor(p_ObjectOutput, m_AdjusterColor);
         ImagesTools.writeImage(p_ObjectOutput, m_AdjusterImage);
      }


      /**
       * Read from external stream.
       *
       * @param p_ObjectInput an ObjectInput reference
       * @throws java.io.IOException when reading fails
       * @throws java.lang.ClassNotFoundException when a read class is unknown
       *
       */
      @Override
      public void readExternal(ObjectInput p_ObjectInput)
              throws IOException, ClassNotFoundException
      {
         // Read Local Members
         m_AdjusterLength = p_ObjectInput.readInt();
         m_AdjusterColor = ImagesTools.readColor(p_ObjectInput);
         Image o_Image = ImagesTools.readImage(p_ObjectInput);
         m_AdjusterImage = ImagesTools.convertToBufferedImage(o_Image);
         // Forces paintComponent to rebuild m_Image from the new image.
         m_RepaintFlag = true;
         repaint();
      }


      /**
       * This method is automatically called by the constructor and is
       * solely responsible for the initialisations and design of the components.
       */
      private void initComponents()
      {
         // set no background control
         setOpaque(false);
         // Starts at zero size; the real bounds are set later.
         m_Constraints = new AbsoluteConstraints(0, 0, 0, 0);
         //
         // MOUSE Listener and MOUSE Motion Listener
         // the MouseAdapter with Delay for this adjuster axis
         MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
         {

            @Override
            public void mousePressed_Delayed(MouseEvent me)
            {
               // Only a plain button 1 press with no modifier records the drag start. Any other
               // press is still forwarded to the listeners below.
               if (me.getButton() == 1
                       && !me.isAltDown()
                       && !me.isAltGraphDown()
                       && !me.isControlDown()
                       && !me.isMetaDown()
                       && !me.isShiftDown())
               {
                  m_DragPos_Y = me.getYOnScreen();
                  m_DragPos_X = me.getXOnScreen();
                  m_OldPos_Y = me.getYOnScreen();
                  m_OldPos_X = me.getXOnScreen();
                  // Stores the start value of the dimension this marker controls. The drag handler
                  // adds offsets to it.
                  if (m_ControlDimension.getOrientation() == 1)
                  {
                     m_OldValue_Y = m_ControlDimension.getValue();
                  } else
                  {
                     m_OldValue_X = m_ControlDimension.getValue();
                  }
                  m_MousePressed = true;
                  m_ControlObject.setMousePressed( m_MousePressed );
                  requestFocus();
               }
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            @Override
            public void mouseClicked_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            @Override
            public void mouseReleased_Delayed(MouseEvent me)
            {
               // Listeners see the release while the pressed state is still set. It is cleared
               // only afterwards.
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
               m_MousePressed = false;
               m_ControlObject.setMousePressed( m_MousePressed );
            }


            @Override
            public void mouseEntered_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            @Override
            public void mouseExited_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            public void mouseDragged_Delayed(MouseEvent me)
            {
               if (!me.isAltDown()
                       && !me.isAltGraphDown()
                       && !me.isControlDown()
                       && !me.isMetaDown()
                       && !me.isShiftDown())
               {
                  int intLength = 1;
                  int intPosition = 0;
                  int intDiff = 0;
                  double doubleNormalWidth_Y = 1.0;
                  double doubleNormalWidth_X = 1.0;
                  double doubleValue_Y_Diff = 0.0;
                  double doubleValue_X_Diff = 0.0;
                  double doubleValue_Y = 0.0;
                  double doubleValue_X = 0.0;
                  double doubleNewValueY;
                  double doubleNewValueX;
                  if (m_ControlDimension.getOrientation() == 1)
                  {
                     // Orientation 1 is vertical here. The drag spans the parent's full height or
                     // width, so that parent must have a nonzero size, or the quotients below
                     // become infinite or NaN.
                     intLength = GridAdjusterAxis.this.getParent().getHeight();
                     // intPosition is measured from the press point and intDiff from the previous
                     // drag event. The new value is always old start value plus total offset, so
                     // rounding does not add up over many small moves.
                     intPosition = me.getYOnScreen() - m_DragPos_Y;
                     intDiff = me.getYOnScreen() - m_OldPos_Y;
                     m_OldPos_Y = me.getYOnScreen();
                     // Screen Y grows downward, so the non-inverted vertical axis negates the
                     // offsets and dragging up raises the value. Example: parent height 200, range
                     // 0..100, drag up 50 px gives +50 px, then 50/200*100 = +25.
                     if (!m_ControlDimension.getInverted())
                     {
                        intPosition = -intPosition;
                        intDiff = -intDiff;
                     }
                     doubleNormalWidth_Y = m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum();
                     doubleValue_Y_Diff = ((double) (intDiff) / (double) (intLength)) * doubleNormalWidth_Y;
                     doubleValue_Y = ((double) (intPosition) / (double) (intLength)) * doubleNormalWidth_Y;
                     doubleNewValueY = m_OldValue_Y + doubleValue_Y;
                     // Only the dragged axis moves; the other keeps its current value. Here
                     // dimension 0 is X and dimension 1 is Y.
                     doubleNewValueX = m_ControlObject.getControlDimension(0).getValue();
                  } else
                  {
                     intLength = GridAdjusterAxis.this.getParent().getWidth();
                     intPosition = me.getXOnScreen() - m_DragPos_X;
                     intDiff = me.getXOnScreen() - m_OldPos_X;
                     m_OldPos_X = me.getXOnScreen();
                     // On the horizontal axis screen X already grows with the value, so only an
                     // inverted axis negates the offsets.
                     if (m_ControlDimension.getInverted())
                     {
                        intPosition = -intPosition;
                        intDiff = -intDiff;
                     }
                     doubleNormalWidth_X = m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum();
                     doubleValue_X_Diff = ((double) (intDiff) / (double) (intLength)) * doubleNormalWidth_X;
                     doubleValue_X = ((double) (intPosition) / (double) (intLength)) * doubleNormalWidth_X;
                     doubleNewValueX = m_OldValue_X + doubleValue_X;
                     doubleNewValueY = m_ControlObject.getControlDimension(1).getValue();
                  }
                  // restrict the new values to the allowed areas of the grid track
                  Point2D o_RestrictedPoint = ((JControlGrid) m_ControlObject).getGridTrack().checkValuesInAreas(doubleNewValueX, doubleNewValueY);
                  // A null result means no restriction applies and the computed values are kept.
                  if (o_RestrictedPoint != null)
                  {
                     doubleNewValueX = o_RestrictedPoint.getX();
                     doubleNewValueY = o_RestrictedPoint.getY();
                  }
                  // Both dimensions are always set, Y before X, each with its own step since the
                  // last event. The step is 0.0 for the axis not being dragged.
                  m_ControlObject.getControlDimension(1).setValue(doubleNewValueY, doubleValue_Y_Diff, 4);
                  m_ControlObject.getControlDimension(0).setValue(doubleNewValueX, doubleValue_X_Diff, 4);
                  // Called only after both dimensions hold their new values.
                  m_ControlObject.setValueManuallyIsReady();
                  // Pauses 10 ms for every drag event handled without modifiers. Any exception,
                  // interruption included, is ignored and the handler goes on.
                  try
                  {
                     Thread.sleep(10);
                  } catch (Exception e)
                  {
                  }
               }
               // Listeners get every drag event, even one ignored above because of a held
               // modifier.
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            public void mouseMoved_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }
         };
         // The same adapter serves as both mouse listener and motion listener.
         addMouseListener( o_MouseAdapter_Delayed );
         addMouseMotionListener( o_MouseAdapter_Delayed );
      }


      /**
       * Get Constraints for ControlElement
       *
       * @return m_Constraints
       */
      public AbsoluteConstraints getConstraints()
      {
         return (m_Constraints);
      }


      /**
       * Overrides setForeground in Object JComponent
       *
       * sets the <code>foreground</code> property of this component
       * @param p_Color the desired foreground <code>Color</code>
       * @see #getForeground
       */
      @Override
      public void setForeground(Color p_Color)
      {
         super.setForeground(p_Color);
      }

      // ===============================================
      //  III.  Getter and Setter and Calculators   III.
      // ===============================================

      /**
       * gets property of adjuster axis length
       *
       * @return the length of adjuster axis
       */
      public int getAdjusterLength()
      {
         return (m_AdjusterLength);
      }


      /**
       * sets property of adjuster axis length
       *
       * @param p_AdjusterLength
       */
      public void setAdjusterLength(int p_AdjusterLength)
      {
         int oldValue = m_AdjusterLength;
         m_AdjusterLength = p_AdjusterLength;
         // No event and no repaint when the length is unchanged.
         if (oldValue != m_AdjusterLength)
         {
            firePropertyChange("adjusterAxisLength", oldValue, m_AdjusterLength);
            repaint();
         }
      }


      /**
       * gets property of image
       *
       * @return the image of adjuster axis
       */
      public Image getAdjusterImage()
      {
         return (m_AdjusterImage);
      }


      /**
       * sets property of image of adjuster axis
       *
       * @param p_AdjusterImage
       */
      public void setAdjusterImage(Image p_AdjusterImage)
      {
         Image oldValue = m_AdjusterImage;
         m_AdjusterImage = ImagesTools.convertToBufferedImage(p_AdjusterImage);
         // Set on every call, so the next paint rebuilds the rotated image even when the image
         // stays the same.
         m_RepaintFlag = true;
         firePropertyChange("adjusterAxisImage", oldValue, m_AdjusterImage);
         repaint();
      }


      /**
       * gets property of adjuster axis color
       *
       * @return the color of adjuster axis
       */
      public Color getAdjusterColor()
      {
         return (m_AdjusterColor);
      }


      /**
       * sets property of adjuster axis color
       *
       * @param p_AdjusterColor
       */
      public void setAdjusterColor(Color p_AdjusterColor)
      {
         Color oldValue = m_AdjusterColor;
         m_AdjusterColor = p_AdjusterColor;
         // Relies on the current color being non-null; it starts as black.
         if (!oldValue.equals(m_AdjusterColor))
         {
            firePropertyChange("adjusterAxisColor", oldValue, m_AdjusterColor);
            repaint();
         }
      }
//==============================================================================   


   /**
     * Paints the component
     *
     * @param p_Graphics the paint handle
     *
     * @see JComponent#paint(java.awt.Graphics)
     */
      @Override
      public void paintComponent(Graphics p_Graphics)
      {
        boolean boolWidthChanged = false;
        boolean boolHeightChanged = false;
        super.paintComponent(p_Graphics);
        // Passing the previous Insets lets Swing fill that object again. On the first call it is
        // null and a new one is made.
        m_InsetsParent = getInsets(m_InsetsParent);
        m_RectSize.setRect(m_InsetsParent.left, m_InsetsParent.top,
                getWidth() - m_InsetsParent.left - m_InsetsParent.right,
                getHeight() - m_InsetsParent.top - m_InsetsParent.bottom);
        if (m_RectSize.getWidth() != m_OldRectSize.getWidth())
        {
           boolWidthChanged = true;
        }
        if (m_RectSize.getHeight() != m_OldRectSize.getHeight())
        {
           boolHeightChanged = true;
        }
        m_OldRectSize.setRect(m_RectSize.getX(), m_RectSize.getY(), m_RectSize.getWidth(), m_RectSize.getHeight());
        // check if we need to repaint the image as soon as possible
        if (m_RepaintFlag
                || (m_OldOrientation != m_ControlDimension.getOrientation()))
        {
           // check which orientation we are using and rotate the image if needed
           if (m_ControlDimension.getOrientation() == 1)
           {
              m_Image = m_AdjusterImage;
           } else // horizontal
           {
              m_Image = ImagesTools.rotateImage90_right(m_AdjusterImage);
           }
           m_OldOrientation = m_ControlDimension.getOrientation();
        }
        if (m_Image != null)
        {
           // Scales the whole source image into the rectangle inside the insets.
           p_Graphics.drawImage(m_Image, m_RectSize.x, m_RectSize.y, m_RectSize.x + m_RectSize.width, m_RectSize.y + m_RectSize.height, 0, 0, m_Image.getWidth(), m_Image.getHeight(), this);
        } else
        {
           // without an image draw the adjuster as a triangle
           if (m_ControlDimension.getOrientation() == 1)
           {
              // Vertical triangle points left, tip at mid-height of the left edge. Example: 8 x 16
              // gives (8,0), (0,8), (8,16).
              intXPoints[0] = m_RectSize.width;
              intYPoints[0] = 0;
              intXPoints[1] = 0;
              intYPoints[1] = m_RectSize.height / 2;
              intXPoints[2] = m_RectSize.width;
              intYPoints[2] = m_RectSize.height;
              p_Graphics.fillPolygon(intXPoints, intYPoints, 3);
           } else // horizontal
           {
              // Horizontal triangle points down, tip at the middle of the bottom edge.
              intXPoints[0] = 0;
              intYPoints[0] = 0;
              intXPoints[1] = m_RectSize.width / 2;
              intYPoints[1] = m_RectSize.height;
              intXPoints[2] = m_RectSize.width;
              intYPoints[2] = 0;
              p_Graphics.fillPolygon(intXPoints, intYPoints, 3);
           }
        }
        // Cleared after every paint, so the image is only rebuilt again on a new flag or an
        // orientation change.
        m_RepaintFlag = false;
      }

      // =====================================================================================

   }

   // =====================================================================================

   // =====================================================================================
   /**
    * calculateInnerItems calculates the grid track, the adjuster, the grid points
    * and the ticks, labels and blocks of both dimensions.
    */
   @Override
    public void calculateInnerItems()
    {
        // Does nothing at all until a grid track exists.
        if( m_GridTrack == null ) return;
        // as a general rule we would need some sizes and insets for any graphics
        Rectangle o_ThisRectangle = getBounds();
        Insets o_TrackInsets = m_GridTrack.getTrackInsets();
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        // The +1 counts pixels inclusively. Example: width 110, insets 5 and 5 gives 101. The
        // track is then made square on the smaller of the two sizes.
        int intWidth = o_ThisRectangle.width - o_TrackInsets.left - o_TrackInsets.right + 1;
        int intHight = o_ThisRectangle.height - o_TrackInsets.top - o_TrackInsets.bottom + 1;
        // we need NxN pixel grids but we have only intWidth x intHigh
        if( intWidth < intHight )
        {
            o_TrackConstraints.width  = intWidth;
            o_TrackConstraints.height = intWidth;
        } else
        {
            o_TrackConstraints.width  = intHight;
            o_TrackConstraints.height = intHight;
        }
        // The track starts at its own top-left insets.
        o_TrackConstraints.x = o_TrackInsets.left;
        o_TrackConstraints.y = o_TrackInsets.top;
        // AFTER CALCULATING CONSTRAINTS WE ALSO ADJUST THE ADJUSTER
        calculateAdjuster();
        // COMPUTE THE GRID POINTS
        calculateGridPoints();
        // COMPUTE TICKS AND LABELS etc
        // Y axis
        m_ControlDimension_Y.calculateDisplayItems();
        // Each axis computes its display items before ticks, labels and blocks. All of this runs
        // after the track size is fixed above, and calculatePixelPerValueLabel reads that size.
        m_ControlDimension_Y.getControlTicks().calculate();
        m_ControlDimension_Y.recalculateControlLabels();
        m_ControlDimension_Y.getControlBlocks().calculate();
        m_ControlDimension_Y.getControlLabels().calculate();
        // X axis
        m_ControlDimension_X.calculateDisplayItems();
        m_ControlDimension_X.getControlTicks().calculate();
        m_ControlDimension_X.recalculateControlLabels();
        m_ControlDimension_X.getControlBlocks().calculate();
        m_ControlDimension_X.getControlLabels().calculate();
    }
   // =====================================================================================

   // =====================================================================================
   /**
    * calculatePixelPerValueLabel calculates the pixel per value of a measure point
    *
    * @param p_ControlDimension the ControlDimension to measure
    *
    * @return the pixel per value, or -1.0 if no ControlDimension is given
    */
   @Override
    public double calculatePixelPerValueLabel(ControlObject.ControlDimension p_ControlDimension)
    {
        // -1.0 marks a missing dimension. Callers must check for it before using the result.
        if( p_ControlDimension == null ) return (-1.0);
        // get constraints of the grid track
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        // how long is a value length in pixel for this ControlDimension
        int intValueLength;
        if( p_ControlDimension.getOrientation() == 1 )
        {
            // One less than the track size undoes the inclusive +1. Example: 101 pixels give 100
            // steps, so range 0..50 gives 2.0 pixels per value. A zero value range gives an
            // infinite result.
            intValueLength = o_TrackConstraints.getHeight() - 1;
        } else
        {
            intValueLength = o_TrackConstraints.getWidth() - 1;
        }
        // compute pixel per value
        double doublePixelPerValue = ((double) intValueLength)/(p_ControlDimension.getValueMaximum() - p_ControlDimension.getValueMinimum());
        return (doublePixelPerValue);
    }
   // =====================================================================================

   // =====================================================================================
   /**
    * calculateAdjuster calculates the adjuster and its real position.
    * In this case we have a call to the GridTrack where the calculation should be done.
    */
   @Override
    public void calculateAdjuster()
    {
         // First do the calculation inside the GridTrack
         if( m_GridTrack != null )
         {
             // The track calculates the adjuster position itself.
             m_GridTrack.calculateAdjuster();
         }
         // and also recompute the adjusted values of both dimensions
         m_ControlDimension_X.setValueAdjusted( m_ControlDimension_X.getValue() );
         m_ControlDimension_Y.setValueAdjusted( m_ControlDimension_Y.getValue() );
    }
   // =====================================================================================

   // =====================================================================================
   /**
    * calculateGridPoints calculates the grid points.
    * IN THIS CASE: Just calls the GridTracks calculateGridPoints where this is done
    */
    public void calculateGridPoints()
    {
        if( m_GridTrack != null ) m_GridTrack.calculateGridPoints();
    }
    // =====================================================================================

    // =====================================================================================
   /**
    * calculateTicks is there to compute/calculate the ticks of the grid.
    *
    * Parameters for calculation:
    * - p_Ticks:      The ticks which should be recalculated
    */
   @Override
   public void calculateTicks(ControlTicks p_Ticks)
   {
      // as a general rule we would need some sizes and insets for any graphics
      Rectangle o_ThisRectangle = getBounds();
      // nothing to calculate without ticks
      if( p_Ticks==null ) return;
      //
      // THE CALCULATION OF THE TICKS ITSELF (inner data)
      // beware of insets ...
      Insets o_TicksInsets = p_Ticks.getTicksInsets();
      // coordinates from constraints
      AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();
      // Unlike the track, ticks span the whole control minus their insets, with no +1 and no
      // squaring.
      o_TicksConstraints.width = o_ThisRectangle.width - o_TicksInsets.left - o_TicksInsets.right;
      o_TicksConstraints.height = o_ThisRectangle.height - o_TicksInsets.top - o_TicksInsets.bottom;
      o_TicksConstraints.x = o_TicksInsets.left;
      o_TicksConstraints.y = o_TicksInsets.top;
      //
      // IMPORTANT - REVALIDATE MUST BE DONE in ticks
      //
      p_Ticks.revalidate();
   }
   // =====================================================================================

}
