package PriraVo;
import PelbeRel.ControlFunctionModel;
import PelbeRel.ControlLabelModel;
import SwingComponents.RotationLabelUI;

import SynchronizationPackage.EventQueueHandler;
import ToolsGraphics.BackgroundComponentInterface;
import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Base for a control whose nested parts call back into it for layout, painting and values:
 * calculateDisplayItem, calculateTicks, paintTicks, calculateInnerItems and
 * getValuesFromInnerComponentPosition.
 */
public abstract class ControlObject extends JComponent
        implements BackgroundComponentInterface, ComponentListener, Externalizable, ValueSelectionInterface
{
    protected Color                                 m_Foreground;

    private Runnable                                m_RunnableRepaint;

    /**
     * Holds the function model of one dimension; the nested parts reach their control object
     * through it.
     */
    public static class ControlDimension
            implements PropertyChangeListener, Externalizable {
        protected ControlFunctionModel m_ControlFunctionModel;

        public void setControlFunctionModel(ControlFunctionModel p_ControlFunctionModel) {
            m_ControlFunctionModel = p_ControlFunctionModel;
        }

        public ControlFunctionModel getControlFunctionModel() {
            return m_ControlFunctionModel;
        }
    }
    /**
     * Marker for one watched value on a dimension; it follows a source property or change events
     * and asks the control object to place it when the value changes.
     */
    public static class ControlDisplayItem extends JComponent  implements ChangeListener, PropertyChangeListener, Externalizable  {
        protected ControlDimension                     m_ControlDimension;
        protected Object                                m_SourceObject;
        protected String                                m_PropertyToListen;
        protected String                                m_Name;
        protected  double                               m_ValueDisplay;
        protected ControlDisplayItem                    m_SelfReference;
        protected AbsoluteConstraints                   m_Contraints;

        protected Runnable                              m__Runnable_AdjustValueDisplay;

        private Rectangle m_RectArrows;
        private int[]                                   m_XPoints = new int[7];
        private int[]                                   m_YPoints = new int[7];



        public ControlDisplayItem(ControlDimension p_ControlDimension, Object p_SourceObject, String p_PropertyName) {
            super();
            m_SourceObject = p_SourceObject;
            m_ControlDimension = p_ControlDimension;
            initMembers();
            initComponents();
            setListenToProperty(p_PropertyName);
        }

        private void initMembers() {
            m_ValueDisplay = 0d;
            m_PropertyToListen  = null;
            // Catches everything so a failing recalculation on the event queue only prints its
            // message and does not propagate out of the runnable.
            m__Runnable_AdjustValueDisplay = new Runnable () {
                public void run() {
                    try {
                        doAdjustValueDisplay();
                    } catch(Exception e) {
                        System.out.println(e.getMessage());
                    }
                }
            };
            setBorder(null);
            m_RectArrows = new Rectangle();
            m_XPoints = new int[7];
            m_YPoints = new int[7];
            readResolve();
        }

        private void initComponents() {
            m_Contraints = new AbsoluteConstraints(0,0,0,0);
            setToolTipText(null);
        }

        /**
         * Serialization hook that keeps the deserialized instance as it is.
         */
        private Object readResolve() {
            return this;
        }

        /**
         * Only the name and the property name are written; the source object and the dimension are
         * not, so a read item has no source and holds no listener registration.
         */
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            p_ObjectOutput.writeUTF(m_Name);
            p_ObjectOutput.writeUTF(m_PropertyToListen);
        }

        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            m_Name  =  p_ObjectInput.readUTF();
            // Sets the field directly rather than through setListenToProperty, so reading
            // registers no listener.
            m_PropertyToListen = p_ObjectInput.readUTF();
        }

        /**
         * The listener is removed before the source is cleared, because setListenToProperty needs
         * the source to look up removePropertyChangeListener.
         */
        public void close() {
            if (m_SourceObject != null) {
                setListenToProperty(null);
            }
            m_SourceObject = null;
        }

        public ControlDimension getControlDimension() {
            return m_ControlDimension;
        }

        public void setName(String p_Name) {
            super.setName(p_Name);
        }

        public String getListenToProperty() {
            return m_PropertyToListen;
        }

        /**
         * Moves the one listener registration from the old property to the new one; a null or
         * repeated name leaves everything unchanged. The source needs only public
         * addPropertyChangeListener and removePropertyChangeListener methods taking (String,
         * PropertyChangeListener), found by name through reflection, so any bean works without a
         * shared interface.
         */
        public void setListenToProperty(String p_PropertyName) {
            if (p_PropertyName != null && p_PropertyName.equals(m_PropertyToListen) )
                return;
            if (p_PropertyName == null    && m_PropertyToListen == null )
                return;

            if (m_PropertyToListen != null && m_SourceObject != null) {
                Method o_Method = null;
                try {
                    o_Method = m_SourceObject.getClass().getMethod("removePropertyChangeListener", new Class[] {String.class, PropertyChangeListener.class});
                    if (o_Method != null) {
                        o_Method.invoke(m_SourceObject,new Object[] {m_PropertyToListen, this});
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
            // The old name must still be in the field while the old listener is removed above, so
            // the assignment comes only after that step.
            m_PropertyToListen = p_PropertyName;
            // Names of a single character are stored but never subscribed and never read back.
            if (m_SourceObject != null && m_PropertyToListen != null && m_PropertyToListen.length() > 1 )
            {
                Method o_Method = null;
                try {
                    o_Method = m_SourceObject.getClass().getMethod("addPropertyChangeListener", new Class[] {String.class, PropertyChangeListener.class});
                    if (o_Method != null) {
                        o_Method.invoke(m_SourceObject,new Object[] {m_PropertyToListen, this});
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                // read the current value through the property's getter
                try {
                    // Builds the getter name from the property, for example "gain" becomes
                    // "getGain". The fixed English locale keeps the upper-casing independent of
                    // the default locale.
                    String stringFirstCharacter = m_PropertyToListen.substring(0,1);
                    stringFirstCharacter = stringFirstCharacter.toUpperCase(Locale.ENGLISH);
                    StringBuffer stringMethodName = new StringBuffer();
                    stringMethodName.append("get");
                    stringMethodName.append(stringFirstCharacter);
                    stringMethodName.append(m_PropertyToListen.substring(1, m_PropertyToListen.length()));
                    // getDeclaredMethod finds only a getter declared on the source's own class, so
                    // an inherited getter is not found and the display keeps its previous value.
                    o_Method = m_SourceObject.getClass().getDeclaredMethod(stringMethodName.toString());
                    if (o_Method != null) {
                        // Reflection boxes a primitive double return into Double; any other return
                        // type throws here and the empty catch drops it, so no initial value is
                        // shown.
                        double doubleValue = ((Double)o_Method.invoke(m_SourceObject)).doubleValue();
                        adjustValueDisplay(doubleValue);
                    }
                }
                catch(Exception ee) {
                }
            }
        }

        public Object getSourceObject() {
            return m_SourceObject;
        }

        /**
         * Only events for the watched property carrying a Number update the display; null and
         * other values are dropped.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            if (m_PropertyToListen == null)
                return;
            else if (m_PropertyToListen.equals(evt.getPropertyName())) {
                Object o_NewValue = evt.getNewValue();
                if (!(o_NewValue instanceof Number))
                    return;
                adjustValueDisplay((Number)o_NewValue);
            }
        }

        /**
         * A ControlDisplayInterface source is read directly; any other source needs a getValue
         * declared on its own class. A missing method, a null result or a non-Number result ends
         * in the catch and is ignored.
         */
        public void stateChanged(ChangeEvent e) {
            Object o_Source = e.getSource();
            if (o_Source instanceof ControlDisplayInterface) {
                adjustValueDisplay( ((ControlDisplayInterface)o_Source).getValue());
                return;
            }
            Class o_SourceClass = o_Source.getClass();
            try {
                Method o_MethodGetValue = o_SourceClass.getDeclaredMethod("getValue");
                adjustValueDisplay( (Number)o_MethodGetValue.invoke(o_Source));
            } catch(Exception error) {
                return;
            }
        }

        /**
         * A value equal to the current one schedules nothing, but NaN never equals itself, so
         * every NaN update posts the runnable again. The runnable carries no value; the
         * recalculation on the event queue works on the item as it is when it runs.
         */
        public void adjustValueDisplay(Number p_ValueDisplay) {
            if (m_ValueDisplay == p_ValueDisplay.doubleValue())
                return;
            m_ValueDisplay = p_ValueDisplay.doubleValue();
            EventQueueHandler.invokeLater(m__Runnable_AdjustValueDisplay);
        }

        private void doAdjustValueDisplay() {
            if (m_ControlDimension != null) {
                ControlObject o_ControlObject = m_ControlDimension.getControlObject();
                if (o_ControlObject != null) {
                    o_ControlObject.calculateDisplayItem(this);
                }
            }
        }

        public double getValueDisplay() {
            return m_ValueDisplay;
        }

        public AbsoluteConstraints getConstraints() {
            return m_Contraints;
        }

        /**
         * The item must have a parent while painting, since the parent's foreground sets the fill
         * colour.
         */
        public void paintComponent(Graphics p_Graphics) {
            Graphics2D g2d = (Graphics2D)p_Graphics;

            // Passing the rectangle reuses it instead of allocating one per paint; only its width
            // and height are used, so the points are in the item's own coordinates.
            m_RectArrows = getBounds(m_RectArrows);
            g2d.setColor(getParent().getForeground());

            // Vertical: two triangles pointing inward from the left and right edges, each as wide
            // as the item is high. With width 40 and height 10 they are (0,0),(10,5),(0,10) and
            // (40,0),(30,5),(40,10).
            if (m_ControlDimension.getOrientation() == SwingUtilities.VERTICAL ) {
                m_XPoints[0] = 0;
                m_YPoints[0] = 0;

                m_XPoints[1] = m_RectArrows.height;
                m_YPoints[1] = m_RectArrows.height / 2;

                m_XPoints[2] = 0;
                m_YPoints[2] = m_RectArrows.height;

                g2d.fillPolygon(m_XPoints, m_YPoints, 3);

                m_XPoints[0] = m_RectArrows.width;
                m_YPoints[0] = 0;

                m_XPoints[1] = m_RectArrows.width - m_RectArrows.height;
                m_YPoints[1] = m_RectArrows.height / 2;

                m_XPoints[2] = m_RectArrows.width;
                m_YPoints[2] = m_RectArrows.height;

                g2d.fillPolygon(m_XPoints, m_YPoints, 3);
            } else {
                // Horizontal: one triangle hangs from the top edge and one rises from the bottom,
                // each as tall as the item is wide. With width 10 and height 40 they are
                // (0,0),(5,10),(10,0) and (0,40),(5,30),(10,40).
                m_XPoints[0] = 0;
                m_YPoints[0] = 0;

                m_XPoints[1] = m_RectArrows.width/2;
                m_YPoints[1] = m_RectArrows.width ;

                m_XPoints[2] = m_RectArrows.width;
                m_YPoints[2] = 0;

                g2d.fillPolygon(m_XPoints, m_YPoints, 3);

                m_XPoints[0] = 0;
                m_YPoints[0] = m_RectArrows.height;

                m_XPoints[1] = m_RectArrows.width/2;
                m_YPoints[1] = m_RectArrows.height - m_RectArrows.width;

                m_XPoints[2] = m_RectArrows.width;
                m_YPoints[2] = m_RectArrows.height;

                g2d.fillPolygon(m_XPoints, m_YPoints, 3);
            }

            super.paintComponent(p_Graphics);
        }
    }

    /**
     * Tick marks of one dimension; the control object computes and paints them, and a plain left
     * click sets the dimension's value at the clicked position.
     */
    public static class ControlTicks extends JComponent implements Externalizable {
        public final static int SOFTWAREVERSION = 1;

        protected ControlDimension                      m_ControlDimension;
        protected boolean                               m_TicksVisible;
        protected int                                   m_TicksAlignment;
        protected int                                   m_TicksMajorLength;
        protected int                                   m_TicksMinorLength;
        protected boolean                               m_TicksMirrored;
        protected Insets                                m_TicksInsets;
        protected double                                m_TicksMajor;
        protected double                                m_TicksMinor;
        protected int                                   m_TicksMajorPassCount;

        protected AbsoluteConstraints                   m_TickConstraints;
        protected ControlTicks                          m_SelfReference;

        private Runnable                                m_RunnableRepaint;

        public ControlTicks(ControlDimension p_ControlDimension) {
            m_ControlDimension = p_ControlDimension;
            initMembers();
            initComponents();
        }


        private void initMembers() {
            m_TicksMinor        = 5;
            m_TicksMinorLength  = 5;
            m_TicksMajor        = 10;
            m_TicksMajorLength  = 10;

            m_TicksAlignment    = SwingConstants.CENTER;
            m_TicksMirrored     = false;
            m_TicksVisible      = true;
            m_TicksInsets       = new Insets(0,0,0,0);
            m_SelfReference     = this;

            m_TicksMajorPassCount = 1;

            m_RunnableRepaint = new Runnable() {
                public void run() {
                    revalidate(); repaint();
                }
            };

        }


        private Object readResolve() {
            return this;
        }

        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // The version goes first, then the fields; readExternal must read them in exactly this
            // order.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            p_ObjectOutput.writeDouble(m_TicksMinor);
            p_ObjectOutput.writeInt(m_TicksMinorLength);
            p_ObjectOutput.writeDouble(m_TicksMajor);
            p_ObjectOutput.writeInt(m_TicksMajorLength);
            p_ObjectOutput.writeInt(m_TicksAlignment);
            p_ObjectOutput.writeBoolean(m_TicksMirrored);
            p_ObjectOutput.writeBoolean(m_TicksVisible);
            p_ObjectOutput.writeObject(m_TicksInsets);
        }

        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {

            // Reads and discards the version; the remaining reads must stay in the order of
            // writeExternal.
            p_ObjectInput.readInt();
            m_TicksMinor        =  p_ObjectInput.readDouble();
            m_TicksMinorLength  =  p_ObjectInput.readInt();
            m_TicksMajor        =  p_ObjectInput.readDouble();
            m_TicksMajorLength  =  p_ObjectInput.readInt();
            m_TicksAlignment    =  p_ObjectInput.readInt();
            m_TicksMirrored     =  p_ObjectInput.readBoolean();
            m_TicksVisible      =  p_ObjectInput.readBoolean();
            m_TicksInsets       =  (Insets)p_ObjectInput.readObject();
            // Recalculates with the restored values, which needs the dimension and its control
            // object to be set. The pass count is not in the stream and keeps its current value.
            calculate();
        };

        private void initComponents() {
            m_TickConstraints = new AbsoluteConstraints(0,0,0,0);
            setOpaque(false);
            setVisible(m_TicksVisible);

            addMouseListener(new MouseAdapter() {
                    public void mousePressed(MouseEvent me) {
                        // Only a plain left-button press with no modifier key takes focus; the
                        // same test guards the click below.
                        if (me.getButton() == me.BUTTON1 &&
                                ! me.isAltDown()         &&
                                ! me.isAltGraphDown()    &&
                                ! me.isControlDown()     &&
                                ! me.isMetaDown()        &&
                                ! me.isShiftDown()
                           ) {
                            requestFocus();
                        }
                    }

                    public void mouseClicked(MouseEvent me) {
                        if (me.getButton() == me.BUTTON1 &&
                                ! me.isAltDown()         &&
                                ! me.isAltGraphDown()    &&
                                ! me.isControlDown()     &&
                                ! me.isMetaDown()        &&
                                ! me.isShiftDown()
                           ) {
                            int intDimensionIndex = m_ControlDimension.getDimensionIndex();
                            if (intDimensionIndex > 0) {
                                // The returned array is indexed by dimension index; a dimension
                                // with index 0 is never set by a click here.
                                double doubleValueNew = m_ControlDimension.getControlObject().getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[intDimensionIndex];
                                // The difference is taken against the dimension's value before
                                // setValue is called with the new one.
                                double doubleValueDiff = doubleValueNew - m_ControlDimension.getValue();

                                m_ControlDimension.setValue(doubleValueNew, doubleValueDiff, 2);
                                m_ControlDimension.getControlObject().setValueManuallyIsReady();
                            }
                        }
                    }
            });
        }

        public ControlDimension getControlDimension() {
            return m_ControlDimension;
        }

        public boolean getTicksVisible() {
            return m_TicksVisible;
        }

        public void setTicksVisible(boolean p_TicksVisible) {
            boolean oldValue = m_TicksVisible;
            m_TicksVisible = p_TicksVisible;
            if (m_TicksVisible !=  oldValue) {
                setVisible(m_TicksVisible);
                firePropertyChange("ticksVisible", oldValue, m_TicksVisible);
            }
        }

        public double getTicksMajor() {
            return m_TicksMajor;
        }

        public void setTicksMajor(double p_TicksMajor) {
            // Clamps the step to the range 0 to max - min, upper bound first, so the result is
            // never negative. With min 0 and max 100, 150 becomes 100 and -5 becomes 0; if max is
            // below min, the step ends at 0.
            if (p_TicksMajor > m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum() )
                p_TicksMajor = m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum();
            if (p_TicksMajor < 0d ) {
                p_TicksMajor= 0d;
            }
            double oldValue = m_TicksMajor;
            m_TicksMajor = p_TicksMajor;
            // The inner items are recalculated before the event fires, so listeners run after the
            // recalculation.
            if (oldValue !=  m_TicksMajor ) {
                m_ControlDimension.getControlObject().calculateInnerItems();
                firePropertyChange("ticksMajor", oldValue, m_TicksMajor);
            }
        }


        public int getTicksMajorPassCount() {
            return m_TicksMajorPassCount;
        }

        public void setTicksMajorPassCount(int p_PassCount) {
            // Zero and negative counts are ignored, so the count stays at least 1.
            if (p_PassCount <= 0)
                return;
            int oldValue = m_TicksMajorPassCount;
            m_TicksMajorPassCount = p_PassCount;
            if (oldValue != m_TicksMajorPassCount) {
                firePropertyChange("ticksMajorPassCount", oldValue, m_TicksMajorPassCount);
                m_ControlDimension.recalculateControlLabels();
            }
        }



        public double getTicksMinor() {
            return m_TicksMinor;
        }

        public void setTicksMinor(double p_TicksMinor) {
            // Same clamping as setTicksMajor: 0 to max - min, never negative.
            if (p_TicksMinor > m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum() )
                p_TicksMinor = m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum();
            if (p_TicksMinor < 0d ) {
                p_TicksMinor= 0d;
            }

            double oldValue = m_TicksMinor;
            m_TicksMinor = p_TicksMinor;
            if (oldValue !=  m_TicksMinor ) {
                m_ControlDimension.getControlObject().calculateInnerItems();
                firePropertyChange("ticksMinor", oldValue, m_TicksMinor);
            }
        }


        public int getTicksAlignment() {
            return m_TicksAlignment;
        }

        public void setTicksAlignment(int p_TicksAlignment) {
            // Any value other than these five constants falls back to CENTER.
            if (   p_TicksAlignment != SwingConstants.CENTER
                   && p_TicksAlignment != SwingConstants.LEFT
                   && p_TicksAlignment != SwingConstants.RIGHT
                   && p_TicksAlignment != SwingConstants.BOTTOM
                   && p_TicksAlignment != SwingConstants.TOP )
                p_TicksAlignment = SwingConstants.CENTER;
            int oldValue = m_TicksAlignment;
            m_TicksAlignment = p_TicksAlignment;
            if (oldValue !=  m_TicksAlignment ) {
                firePropertyChange("ticksAlignment", oldValue, m_TicksAlignment);
                calculate();
            }
        }

        public int getTicksMajorLength() {
            return m_TicksMajorLength;
        }

        public void setTicksMajorLength(int p_TicksLength) {
            // Negative lengths become 0.
            if (p_TicksLength < 0)
                p_TicksLength = 0;
            int oldValue = m_TicksMajorLength;
            m_TicksMajorLength = p_TicksLength;
            if (oldValue !=  m_TicksMajorLength ) {
                calculate();
                firePropertyChange("ticksMajorLength", oldValue, m_TicksMajorLength);
            }
        }

        public int getTicksMinorLength() {
            return m_TicksMinorLength;
        }

        public void setTicksMinorLength(int p_TicksLength) {
            // Negative lengths become 0.
            if (p_TicksLength < 0)
                p_TicksLength = 0;
            int oldValue = m_TicksMinorLength;
            m_TicksMinorLength = p_TicksLength;
            if (oldValue !=  m_TicksMinorLength ) {
                calculate();
                firePropertyChange("ticksMinorLength", oldValue, m_TicksMinorLength);
            }
        }

        public boolean getTicksMirrored() {
            return m_TicksMirrored;
        }

        public void setTicksMirrored(boolean p_TicksMirrored) {
            boolean oldValue = m_TicksMirrored;
            m_TicksMirrored = p_TicksMirrored;
            if (oldValue !=  m_TicksMirrored ) {
                calculate();
                firePropertyChange("ticksMirrored", oldValue, m_TicksMirrored);
            }
        }

        public Insets getTicksInsets() {
            return m_TicksInsets;
        }

        public void setTicksInsets(Insets p_TicksInsets) {
            Insets oldValue = m_TicksInsets;
            m_TicksInsets = p_TicksInsets;
            if (!oldValue.equals(m_TicksInsets) ) {
                calculate();
                firePropertyChange("ticksInsets", oldValue, m_TicksInsets);
            }
        }

        public AbsoluteConstraints getConstraints() {
            return m_TickConstraints;
        }

        /**
         * Visibility is applied on the calling thread; revalidate and repaint always run on the
         * event dispatch thread, posted through the queue when called from elsewhere.
         */
        public void calculate() {
            setVisible(m_TicksVisible);
            m_ControlDimension.getControlObject().calculateTicks(this);
            if (!SwingUtilities.isEventDispatchThread() )
                EventQueueHandler.invokeLater(m_RunnableRepaint);
            else {
                revalidate(); repaint();
            }
        }

        /**
         * The background is painted first, then the control object draws the ticks over it.
         */
        public void paintComponent(Graphics p_Graphics) {
            super.paintComponent(p_Graphics);
            m_ControlDimension.getControlObject().paintTicks(p_Graphics, this);
        }
    }

    /**
     * Labels of one dimension, with their visibility, size, font, border, rotation and colour.
     */
    public static class ControlLabels extends JComponent implements ListDataListener, PropertyChangeListener, Externalizable {
        public final static int SOFTWAREVERSION = 1;

        protected ControlDimension                      m_ControlDimension;
        protected ControlLabelModel                     m_ControlLabelModel;
        protected ControlLabelModel.ControlLabelList    m_ControlLabelList;
        protected ArrayList<ControlLabel>               m_ArrayListLabels;
        protected AbsoluteLayout                        m_LayoutManager;
        protected boolean                               m_LabelsVisible;
        protected Insets                                m_LabelsInsets;
        protected int                                   m_LabelsAlignment;
        protected boolean                               m_LabelsMirrored;
        protected Dimension                             m_LabelsSize;
        protected boolean                               m_LabelsSizeFixed;
        protected Font                                  m_LabelsFont;
        protected Border                                m_LabelsBorder;
        protected AbsoluteConstraints                   m_LabelsConstraints;
        protected Color                                 m_Foreground;
        protected double                                m_LabelsTextRotation;
        protected RotationLabelUI                       m_RotationLabelUI;

        private Runnable                                m_RunnableRepaint;

        public ControlLabels(ControlDimension p_ControlDimension) {
            m_ControlDimension = p_ControlDimension;
            initMembers();
            initComponents();
            // Runs last so that calculate sees the members set above.
            readResolve();
        }

        private void initMembers() {
            m_LabelsVisible = true;
            m_LabelsMirrored = false;
            m_LabelsTextRotation = 0d;
            // The alignment is not set here and stays 0, which is SwingConstants.CENTER.
            m_Foreground = Color.BLACK;

            m_LabelsSize = new Dimension(16,16);
            m_LabelsSizeFixed = true;
            // Style 0 is Font.PLAIN.
            m_LabelsFont = new Font("Serif",0,9);
            m_LabelsInsets = new Insets(0,0,0,0);
            m_LabelsBorder = null;

            m_ArrayListLabels = new ArrayList<ControlLabel>();

            m_RunnableRepaint = new Runnable() {
                public void run() {
                    revalidate(); repaint();
                }
            };

        }
        /**
         * Also the serialization hook, so a deserialized instance runs calculate as well.
         */
        private Object readResolve() {
            calculate();
            return this;
        }

        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // The version goes first; the label model is written last and must be set before
            // writing.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            p_ObjectOutput.writeBoolean(m_LabelsVisible);
            p_ObjectOutput.writeInt(m_LabelsAlignment);
            p_ObjectOutput.writeBoolean(m_LabelsMirrored);
            p_ObjectOutput.writeDouble(m_LabelsTextRotation);

            ImagesTools.writeColor(p_ObjectOutput, m_Foreground);
            p_ObjectOutput.writeObject(m_LabelsSize);
            p_ObjectOutput.writeBoolean(m_LabelsSizeFixed);
            p_ObjectOutput.writeObject(m_LabelsFont);
            p_ObjectOutput.writeObject(m_LabelsInsets);
            p_ObjectOutput.writeObject(m_LabelsBorder);
            m_ControlLabelModel.writeExternal(p_ObjectOutput);
        }

    }
}
