package PriraVo;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import JarLoader.JarResources;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import PelbeRel.ControlBlockModel;
import PelbeRel.ControlFunctionModel;
import PelbeRel.ControlLabelModel;

import SwingComponents.MouseAdapter_Delayed;
import SwingComponents.RotationLabelUI;

import SwingModelPackage.TableAndListModel;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.BackgroundComponent;
import ToolsGraphics.BackgroundComponentInterface;
import ToolsGraphics.ImagesTools;
import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Base for controls with one or more ControlDimension axes and optional control groups. Subclasses
 * supply layout and painting through the abstract calculate and paint methods. This class handles
 * switching the active dimension, wheel input, the background and serialising the shared fields.
 * <p>
 * Abstract Swing component whose values live in nested ControlDimension objects. A dimension calls
 * back into its owner for layout, group handling and listener lists.
 * <p>
 * Abstract base for the control displays. Geometry and value range live in the nested
 * ControlDimension, which reports changes to the component through firePropertyChange and
 * calculateInnerItems, and asks it for calculatePixelPerValueLabel.
 * <p>
 * Base for a control whose nested parts call back into it for layout, painting and values:
 * calculateDisplayItem, calculateTicks, paintTicks, calculateInnerItems and
 * getValuesFromInnerComponentPosition.
 * <p>
 * Base class for all control objects to be used for the control surface of the LiveShowControl project.
 */
public abstract class ControlObject extends JComponent implements BackgroundComponentInterface, ComponentListener, Externalizable, ValueSelectionInterface{

    /**
     * Written first by writeExternal. readExternal reads it only to advance the stream and does
     * not compare it.
     */
    static final int SOFTWAREVERSION = 1;

    // General
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    
    // Alignment of inner components
    public static final int CENTER = 0;
    public static final int TOP = 1;
    public static final int LEFT = 2;
    public static final int BOTTOM = 3;
    public static final int RIGHT = 4;
    
    // Properties for this Class
    public static final String PROP_VALUE = "value";
    public static final String PROP_VALUEDDED = "valueAdded";
    public static final String PROP_VALUEFACTOR = "valueFactor";
    public static final String PROP_VALUEADJUSTED = "valueAdjustedManually";
    public static final String PROP_VALUECHANGEDMANUALLY = "valueChangedManually";
    public static final String PROP_JARRESOURCES = "jarResources";

    public static final String PROP_VALUEMULTIPLIER = "valueMultiplier";
    public static final String PROP_VALUEOFFSET = "valueOffset";
    public static final String PROP_SNAPDISTANCE = "snapDistance";
    public static final String PROP_VALUEMAXIMUM = "valueMaximum";
    public static final String PROP_VALUEMINIMUM = "valueMinimum";
    public static final String PROP_VALUEMOUSEWHEEL = "valueMouseWheel";
    public static final String PROP_VALUEMOUSEMOVEFACTOR = "valueMouseMoveFactor";
    
    public static final String PROP_ADJUSTER_ACTIVEDIMENSION = "adjusterActiveDimension";
    
    public static final String PROP_CONTROLDIMENSIONNAME = "controlDimensionName";
    public static final String PROP_CONTROLMASTER = "controlMaster";
    public static final String PROP_ORIENTATION = "orientation";
    public static final String PROP_INVERTED = "inverted";
    
    public static final String PROP_TICKSVISIBLE = "ticksVisible";
    public static final String PROP_TICKSINSETS = "ticksInsets";
    public static final String PROP_TICKSMAJOR = "ticksMajor";
    public static final String PROP_TICKSMINOR = "ticksMinor";
    public static final String PROP_TICKSMAJORPASSCOUNT = "ticksMajorPassCount";
    public static final String PROP_TICKSALIGNMENT = "ticksAlignment";
    public static final String PROP_TICKSMAJORLENGTH = "ticksMajorLength";
    public static final String PROP_TICKSMINORLENGTH = "ticksMinorLength";
    public static final String PROP_TICKSMIRRORED = "ticksMirrored";
    
    public static final String PROP_CONTROLGROUP = "controlGroup";

    public static final String PROP_LABELSVISIBLE = "labelsVisible";
    public static final String PROP_LABELSMODEL = "labelsModel";
    public static final String PROP_LABELSINSETS = "labelsInsets";
    public static final String PROP_LABELSALIGNMENT = "labelsAlignment";
    public static final String PROP_LABELSMIRRORED = "labelsMirrored";
    public static final String PROP_LABELSSIZE = "labelsSize";
    public static final String PROP_LABELSSIZEFIXED = "labelsSizeFixed";
    public static final String PROP_LABELSFONT = "labelsFont";
    public static final String PROP_LABELSROTATION = "blocksRotation";
    public static final String PROP_LABELSBORDER = "labelsBorder";
    public static final String PROP_LABELSAUTOMATIC = "labelsAutomatic";
    
    public static final String PROP_BLOCKSVISIBLE = "blocksVisible";
    public static final String PROP_BLOCKSMODEL = "blocksModel";
    public static final String PROP_BLOCKSINSETS = "blocksInsets";
    public static final String PROP_BLOCKSALIGNMENT = "blocksAlignment";
    public static final String PROP_BLOCKSMIRRORED = "blocksMirrored";
    public static final String PROP_BLOCKSSIZE = "blocksSize";
    public static final String PROP_BLOCKSFONT = "blocksFont";
    public static final String PROP_BLOCKSROTATION = "blocksRotation";
    public static final String PROP_BLOCKSBORDER = "blocksBorder";

    // Actions and their blocking - ActionFlags
    public static final int ACTIONFLAG_NOTHING = 0x00;          // nothing
    /**
     * Each flag is a separate bit, so sums equal bitwise ORs. The default m_ActionsBlocking is
     * 0x04 + 0x08 + 0x10 = 0x1C, covering drag, wheel and group while leaving click open.
     */
    public static final int ACTIONFLAG_MOUSECLICKED = 0x02;     // 0x02
    public static final int ACTIONFLAG_MOUSEDRAGGED = 0x04;     // 0x04
    public static final int ACTIONFLAG_MOUSEWHEEL = 0x08;       // 0x08
    public static final int ACTIONFLAG_CONTROLGROUP = 0x10;     // 0x10
    public static final int ACTIONFLAG_VIRTUAL = 0x20;          // 0x20

    public static final int PASSCOUNT_TRIGGER = 7;
    
    // Constants - Shared Variables
    /**
     * A single value selection is shared by all control objects. It is created on first use and
     * then retargeted on each call.
     */
    private static ValueSelection s_ValueSelection;

    // Class members
    protected boolean m_IsInvertedSecondary;
    protected boolean m_IsMaster;
    /**
     * The default text color of this control object.
     */
    protected Color m_Foreground;
    protected BackgroundComponent m_BackgroundComponent;
    
    protected ArrayList<ControlDimension> m_ControlDimensions;
    protected ArrayList<Double> m_Values;
    protected ControlDimension m_ActiveDimension;                       // Skala der jeweils aktiven Achse
    protected TableAndListModel.ListModel<ControlDimension> m_ControlDimensionListModel;
    protected ControlDimensionCellRenderer m_ControlDimensionCellRenderer;
    
    protected int m_ActionsBlocking;                                     // for components interacting - a Flag to prevent initiating actions
    protected ArrayList<ControlGroup> m_ArrayListControlGroups;
    /**
     * This lock guards the group list as well as the dimension list and its parallel value list.
     */
    private final Object m_SyncControlGroups = new Object();

    // jars, resources, etc. a little bit like an ini-file
    protected JarResources m_Resources;

    // **************** Members of the component ************
    /**
     * The layout manager for this component.
     */
    protected AbsoluteLayout m_LayoutManager;
    protected ControlObject m_ControlObjectSelfReference;

    private Rectangle m_RectInside;                                     // This Rectangle is re-used on each paint
    private boolean m_MousePressed;
    // *********** members for multithreading ************
    private Runnable m_RunnableMousePressedRelease;
    /**
     * This and the next two runnables are handed to EventQueueHandler.invokeLater when a change
     * arrives off the event thread.
     */
    private Runnable m_RunnableSetValueManuallyIsReady;
    private Runnable m_RunnableRepaint;
    private Runnable m_RunnableRevalidateRepaint;
    /**
     * Last size handled by componentResized. It starts at 0 x 0, so the first resize to a real
     * size always recalculates.
     */
    private Dimension m_OldSize;

    /** Creates a new instance of ControlObject */
    public ControlObject() {
        // Externalizable deserialisation also creates the object through this public no-arg
        // constructor before readExternal runs.
        initMembers();
    }

    /** init all members */
    private void initMembers() {

        m_OldSize = new Dimension(0, 0);
        m_Foreground = Color.BLACK;
        m_Resources = null;
        m_ArrayListControlGroups = new ArrayList<ControlGroup>();

        m_BackgroundComponent = new BackgroundComponent();
        setBackgroundStyle(0);
        setBackgroundOpaque(false);
        setBackground(Color.LIGHT_GRAY);

        // Actions and there blocking
        m_ActionsBlocking = ACTIONFLAG_MOUSEDRAGGED + ACTIONFLAG_MOUSEWHEEL + ACTIONFLAG_CONTROLGROUP;
        // m_ControlDimensions has not been created yet at this point, so readResolve leaves
        // m_ActiveDimension null here. It also builds the list model, the renderer and the
        // listeners through initComponents.
        readResolve();
        
        m_ControlDimensions = new ArrayList<ControlDimension>();
        m_Values = new ArrayList<Double>();
        m_IsInvertedSecondary = false;
        m_IsMaster = false;
        m_MousePressed = false;
        // The component listens to its own resize events so that calculateInnerItems runs when the
        // size changes.
        this.addComponentListener(this);

        // Runnables

        // setValueManuallyIsReady
        m_RunnableSetValueManuallyIsReady = new Runnable(){
            public void run(){
                try {
                    // Exceptions from listeners are caught and printed, so a failing listener does
                    // not propagate to the caller.
                    firePropertyChange(ControlObject.PROP_VALUECHANGEDMANUALLY, false, true);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        };

        // mouse released
        m_RunnableMousePressedRelease = new Runnable(){
            public void run() {
                m_MousePressed = false;
            }
        };

        // Repaint
        m_RunnableRepaint = new Runnable(){
            public void run() {
                repaint();
            }
        };

        // Revalidate + Repaint
        m_RunnableRevalidateRepaint = new Runnable(){
            public void run() {
                revalidate();
                repaint();
            }
        };
    }

    /**
     * Read resolve
     */
    private Object readResolve() {

        // Serialisation calls readResolve after readExternal, and the returned object replaces the
        // deserialised one; here it is always this.
        m_ControlObjectSelfReference = this;

        // Active dimension
        if (m_ControlDimensions != null && m_ControlDimensions.size() > 0) {
            m_ActiveDimension = m_ControlDimensions.get(0);
        } else {
            m_ActiveDimension = null;
        }

        // Dimensions list model, cell renderer
        m_ControlDimensionListModel = new TableAndListModel.ListModel(false);
        m_ControlDimensionCellRenderer = new ControlDimensionCellRenderer();

        // initialize components
        initComponents();

        return this;
    }

    /** Serialization */
    @Override
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {

        // Class variables
        p_ObjectOutput.writeInt(SOFTWAREVERSION);

        // Name
        p_ObjectOutput.writeUTF(getName() == null ? "" : getName());

        // ToolTipText (none is written as "") and Foreground
        p_ObjectOutput.writeUTF(getToolTipText() == null ? "" : getToolTipText());
        // readExternal consumes these fields in the same order: version, name, tool tip,
        // foreground, action flags, background component. Any change here must be mirrored there.
        ImagesTools.writeColor(p_ObjectOutput, getForeground());

        // Actions and their blocking
        p_ObjectOutput.writeInt(m_ActionsBlocking);

        // Static background Component
        p_ObjectOutput.writeObject(m_BackgroundComponent);

    }

    /** Serialization */
    @Override
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
        
        // Class variables
        p_ObjectInput.readInt();

        // Name
        setName(p_ObjectInput.readUTF());

        // ToolTipText
        String stringToolTip = p_ObjectInput.readUTF();
        setToolTipText(stringToolTip.isEmpty() ? null : stringToolTip);

        // Foreground
        setForeground(ImagesTools.readColor(p_ObjectInput));

        // Actions and their blocking
        m_ActionsBlocking = p_ObjectInput.readInt();

        // Static background Component
        m_BackgroundComponent = (BackgroundComponent) p_ObjectInput.readObject();

        // Off the event dispatch thread a revalidate and repaint are queued; on it only a repaint
        // is done.
        if (!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRevalidateRepaint);
        } else {
            repaint();
        }
    }

    /**
     * Init components
     */
    private void initComponents(){
        
        // layout manager
        this.m_LayoutManager = new AbsoluteLayout();
        this.setLayout(m_LayoutManager);

        // min and preferred and actual sizes
        Dimension o_Dimension = new Dimension(50, 170);
        // The default 50 x 170 is used as both the current and the preferred size.
        this.setSize(o_Dimension);
        this.setPreferredSize(o_Dimension);

        // mouse wheel
        this.addMouseWheelListener(new MouseWheelListener() {
            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Without an active dimension, wheel events are ignored.
                if(m_ActiveDimension == null)
                    return;

                // jetzt tatsächlichen Wert precalculaten
                double doubleValue = m_ActiveDimension.getValue();

                // Schrittweite
                double doubleJump = m_ActiveDimension.getMouseWheelStep();
                // The step is the larger of the wheel step and the snap distance, so a notch never
                // moves less than one snap. For example, wheel step 0.1 and snap 0.5 give 0.5.
                if (m_ActiveDimension.getSnapDistance() > doubleJump) {
                    doubleJump = m_ActiveDimension.getSnapDistance();
                }
                // If one step would span the whole range, the step becomes a third of the range.
                // For example, minimum 0, maximum 1 and a step of 2 give about 0.333.
                if (m_ActiveDimension.getValueMaximum() - m_ActiveDimension.getValueMinimum() < doubleJump) {
                    doubleJump = (m_ActiveDimension.getValueMaximum() - m_ActiveDimension.getValueMinimum()) / 3;
                }

                // invertiert
                if (m_ActiveDimension.getInverted() == false) {
                    doubleValue -= (e.getWheelRotation() * doubleJump);
                } else {
                    doubleValue += (e.getWheelRotation() * doubleJump);
                }

                // Differenz ermitteln
                double doubleValueDiff = doubleValue - m_ActiveDimension.getValue();

                // Jetzt Wert ändern
                setMousePressed(true);
                m_ActiveDimension.setValue(doubleValue, doubleValueDiff, ACTIONFLAG_MOUSEWHEEL);
                setValueManuallyIsReady();
                setMousePressed(false);
            }
        });

        // mouse listener
        this.addMouseListener(
            new MouseListener() {
                public void mouseClicked(MouseEvent e) {
                    // Clicking cycles the active dimension. indexOf gives -1 when none is active,
                    // so the first click selects index 0. Stepping past the last index falls back
                    // to 0 in setActiveDimension(int): with three dimensions and index 2 active,
                    // the next click selects index 0.
                    if (m_ControlDimensions != null && m_ControlDimensions.size() > 0) {
                        int intDimension = m_ControlDimensions.indexOf(m_ActiveDimension);
                        intDimension++;
                        setActiveDimension(intDimension);
                    } else {
                        setActiveDimension((ControlDimension)null);
                    }
                }
                public void mousePressed(MouseEvent e) {}
                public void mouseReleased(MouseEvent e) {
                    // alle Controls aktualiseren
                    for (int intGroup = 0; intGroup < m_ArrayListControlGroups.size(); intGroup++) {
                        ControlGroup o_ControlGroup = m_ArrayListControlGroups.get(intGroup);
                        if (o_ControlGroup != null) {
                            o_ControlGroup.refreshOverhead();
                        }
                    }
                }
                public void mouseEntered(MouseEvent e) {
                    // Entering the component activates the first dimension only when none is
                    // active. The event reports null as the old value.
                    if (m_ActiveDimension == null) {
                        if (m_ControlDimensions != null && m_ControlDimensions.size() > 0) {
                            m_ActiveDimension = m_ControlDimensions.get(0);
                        }
                        firePropertyChange(ControlObject.PROP_ADJUSTER_ACTIVEDIMENSION, null, m_ActiveDimension);
                    }
                }
                public void mouseExited(MouseEvent e) {}
            }); // end of addMouseListener in initComponents

    }

    /**
     * is mouse currently pressed
     */
    public void setMousePressed(boolean p_MousePressed) {
        // Only the release is queued; a press is recorded immediately.
        if(p_MousePressed == false) {
            EventQueueHandler.invokeLater(m_RunnableMousePressedRelease);
        } else {
            m_MousePressed = p_MousePressed;
        }
    }
    /**
     * is mouse currently pressed
     */
    public boolean getMousePressed() {
        return m_MousePressed;
    }

    /**
     * setActiveDimension by dimension index, falling back to index 0 (first) if out of range
     */
    public void setActiveDimension(int p_DimensionIndex) {
        ControlDimension o_ControlDimension;
        if (m_ControlDimensions != null && m_ControlDimensions.size() > 0) {
            // A negative or too large index selects the first dimension instead of throwing.
            if (p_DimensionIndex < 0 || p_DimensionIndex >= m_ControlDimensions.size()) {
                p_DimensionIndex = 0;
            }
            o_ControlDimension = m_ControlDimensions.get(p_DimensionIndex);
        } else {
            o_ControlDimension = null;
        }
        setActiveDimension(o_ControlDimension);
    }
    /**
     * setActiveDimension
     */
    public void setActiveDimension(ControlDimension p_ActiveDimension) {
        ControlDimension oldValue = m_ActiveDimension;
        
        // Falls null
        if (p_ActiveDimension == null) {
            m_ActiveDimension = null;
        } else if (m_ControlDimensions != null && m_ControlDimensions.size() > 0) {
            // Index
            int intDimension = m_ControlDimensions.indexOf(p_ActiveDimension);
            if (intDimension < 0) {
                intDimension = 0;
            }
            m_ActiveDimension = m_ControlDimensions.get(intDimension);
        } else {
            m_ActiveDimension = null;
        }
        // The event carries the previous dimension, so selecting the same dimension again sends no
        // event.
        firePropertyChange(ControlObject.PROP_ADJUSTER_ACTIVEDIMENSION, oldValue, m_ActiveDimension);
    }
    /**
     * getActiveDimension
     */
    public ControlDimension getActiveDimension() {
        return m_ActiveDimension;
    }

    @Override
    public void setName(String p_Name) {
        super.setName(p_Name);
    }
    @Override
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener){
        super.addPropertyChangeListener(p_PropertyChangeListener);
    }
    @Override
    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener){
        super.removePropertyChangeListener(p_PropertyChangeListener);
    }
    @Override
    public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener){
        super.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }
    @Override
    public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener){
        super.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    /**
     * Fire MouseEvent
     */
    public void fireMouseListenerEvent(JComponent p_JComponent, MouseEvent p_MouseEvent) {
        // The copy keeps the original event's source component, not this control.
        MouseEvent o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(p_MouseEvent.getComponent(),
                p_MouseEvent.getID(),
                p_MouseEvent.getWhen(),
                p_MouseEvent.getModifiers(),
                p_MouseEvent.getX(),
                p_MouseEvent.getY(),
                p_MouseEvent.getXOnScreen(),
                p_MouseEvent.getYOnScreen(),
                p_MouseEvent.getClickCount(),
                p_MouseEvent.isPopupTrigger(),
                p_MouseEvent.getButton());

        int intMouseEvent = p_MouseEvent.getID();
        // Every registered listener gets the copied event, including the listeners added in
        // initComponents. Delayed adapters receive the matching _Delayed method. Only click,
        // press, release, enter and exit are forwarded; other event IDs reach no listener.
        for (int intListener = 0; intListener < getMouseListeners().length; intListener++) {
            MouseListener o_MouseListener = getMouseListeners()[intListener];

            // Check type, and fire the appropriate event
            if (o_MouseListener != null) {

                if (o_MouseListener instanceof MouseAdapter_Delayed) {
                    MouseAdapter_Delayed o_MouseAdapter_Delayed = (MouseAdapter_Delayed) o_MouseListener;
                    switch (intMouseEvent) {
                        case (MouseEvent.MOUSE_CLICKED):
                            o_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_PRESSED):
                            o_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_RELEASED):
                            o_MouseAdapter_Delayed.mouseReleased_Delayed(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_ENTERED):
                            o_MouseAdapter_Delayed.mouseEntered_Delayed(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_EXITED):
                            o_MouseAdapter_Delayed.mouseExited_Delayed(o_MouseEvent);
                            break;
                    }
                }
                else {
                    switch (intMouseEvent) {
                        case (MouseEvent.MOUSE_CLICKED):
                            o_MouseListener.mouseClicked(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_PRESSED):
                            o_MouseListener.mousePressed(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_RELEASED):
                            o_MouseListener.mouseReleased(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_ENTERED):
                            o_MouseListener.mouseEntered(o_MouseEvent);
                            break;
                        case (MouseEvent.MOUSE_EXITED):
                            o_MouseListener.mouseExited(o_MouseEvent);
                            break;
                    }
                }

            }
        }

    } // end of method fireMouseListenerEvent

    @Override
    public void componentResized(ComponentEvent e) {
        // Recalculate inner items only when the size has changed
        if (this.getWidth() == m_OldSize.width && this.getHeight() == m_OldSize.height) {
            return;
        }
        m_OldSize.setSize(this.getWidth(), this.getHeight());
        calculateInnerItems();
    }
    @Override
    public void componentMoved(ComponentEvent e){}
    @Override
    public void componentShown(ComponentEvent e){}
    @Override
    public void componentHidden(ComponentEvent e){}

    /**
     * set Inversed Secondary
     */
    public void setInvertedSecondary(boolean p_IsInvertedSecndary) {
        m_IsInvertedSecondary = p_IsInvertedSecndary;
    }
    /**
     * get Inversed Secondary
     */
    public boolean getInvertedSecondary() {
        return m_IsInvertedSecondary;
    }

    /**
     * set as Control Master for adjustment to the control group
     */
    public void setControlMaster(boolean p_ControlMaster) {
        // Setting the current state does nothing, so neither the event nor the resource reload
        // happens.
        if (m_IsMaster == p_ControlMaster) {
            return;
        }
        boolean oldValue = m_IsMaster;

        m_IsMaster = p_ControlMaster;
        firePropertyChange(PROP_CONTROLMASTER, oldValue, m_IsMaster);
        // Resources are applied again so the subclass can rebuild for the new master state.
        setJarResources(m_Resources);
    }
    /**
     * set as Control Master for adjustment to the control group
     */
    public boolean getControlMaster() {
        return m_IsMaster;
    }

    /**
     * get Resources (Config-Jar)
     */
    public JarResources getJarResources() {
        return m_Resources;
    }

    /**
     * set Resources (Config-Jar)
     */
    public abstract void setJarResources(JarResources p_JarResources);

    /**
     * getValuesFromInnerComponentPosition (position inside an inner component)
     */
    public abstract double[] getValuesFromInnerComponentPosition(JComponent p_JComponent, int p_X, int p_Y);

    /**
     * getValuesFromComponentPosition (Gesamte Komponente)
     */
    public abstract double[] getValuesFromComponentPosition(int p_X, int p_Y);

    // calculate pixels per label value
    public abstract double calculatePixelPerValueLabel(ControlDimension p_ControlDimension);

    // calculate adjuster / re-calculate
    public abstract void calculateAdjuster();

    // calculate Inner Items
    public abstract void calculateInnerItems();

    // calculate Ticks
    public abstract void calculateTicks(ControlTicks p_ControlTicks);

    // paintTicks
    public abstract void paintTicks(Graphics p_Graphics, ControlTicks p_ControlTicks);

    // calculate Labels
    public abstract void calculateLabels(ControlLabels p_ControlLabels);

    // paintLabels
    public abstract void paintLabels(Graphics p_Graphics, ControlLabels p_ControlLabels);

    // calculate Blocks
    public abstract void calculateBlocks(ControlBlocks p_ControlBlocks);

    // paintBlocks
    public abstract void paintBlocks(Graphics p_Graphics, ControlBlocks p_ControlBlocks);

    // calculate Display
    public abstract void calculateDisplayItem(ControlDisplayItem p_ControlDisplayItem);
    
    // paint component
    @Override
    public void paintComponent(Graphics p_Graphics) {

        if (m_BackgroundComponent != null) {
            m_BackgroundComponent.paintComponentBackground(p_Graphics, this);
        }
        
        // Groups
        if (m_ArrayListControlGroups.size() > 0) {
            // getBounds fills the reused rectangle with bounds in the parent's coordinates, so x
            // and y are the component's position, not 0.
            m_RectInside = getBounds(m_RectInside);
            // Groups paint on a copy, so colour, clip or transform changes they make do not reach
            // the caller's Graphics. The copy is disposed after the loop.
            Graphics o_Graphics = p_Graphics.create();
            for (int intGroup = 0; intGroup < m_ArrayListControlGroups.size(); intGroup++) {
                ControlGroup o_ControlGroup = m_ArrayListControlGroups.get(intGroup);
                if (o_ControlGroup != null) {
                    o_ControlGroup.paintGroup(this, o_Graphics, m_RectInside, intGroup);
                }
            }
            o_Graphics.dispose();
        }

        // Runs after the background and the groups, so whatever super paints lands on top.
        super.paintComponent(p_Graphics);
    }

    @Override
    public void setForeground(Color p_Color) {
        // A null colour is ignored and the previous foreground stays.
        if (p_Color == null) {
            return;
        }
        // The colour is kept only in this field. getForeground returns it, and super.setForeground
        // is not called.
        m_Foreground = p_Color;

        // Guards calls made before initMembers creates the dimension list.
        if(m_ControlDimensions == null)
            return;
        
        // set Foreground to each block/label/tick
        for (int intDimension = 0; intDimension < m_ControlDimensions.size(); intDimension++) { 
            ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
            if (o_ControlDimension != null) {
                // Each dimension must supply non-null ticks, labels and blocks; only the dimension
                // itself is null-checked.
                o_ControlDimension.getControlTicks().setForeground(p_Color);
                o_ControlDimension.getControlLabels().setForeground(p_Color);
                o_ControlDimension.getControlBlocks().setForeground(p_Color);
            }
        }
    }

    @Override
    public Color getForeground() {
        return m_Foreground;
    }

    /**
     * setBackgroundComponent
     */
    public void setBackgroundComponent(BackgroundComponent p_BackgroundComponent) {
        // A null background component is ignored and the current one stays.
        if (p_BackgroundComponent != null) {
            m_BackgroundComponent = p_BackgroundComponent;
            if (!SwingUtilities.isEventDispatchThread()) {
                EventQueueHandler.invokeLater(m_RunnableRepaint);
            } else {
                this.revalidate();
                this.repaint();
            }
        }
    }
    
    /**
     * getBackgroundComponent
     */
    public BackgroundComponent getBackgroundComponent() {
        return m_BackgroundComponent;
    }

    @Override
    public void setOpaque(boolean p_Opaque) {
        // The component itself is always set non-opaque, whatever is passed. Background opacity is
        // controlled through setBackgroundOpaque.
        super.setOpaque(false);
    }
    
    public boolean getOpaque() {
        return super.isOpaque();
    }
    
    /**
     * setBackgroundOpaque / Transparenz
     */
    public void setBackgroundOpaque(boolean p_Opaque) {
        if (m_BackgroundComponent == null) {
            return;
        }
        boolean boolOldOpaque = m_BackgroundComponent.getOpaque();
        // The event and the repaint follow only when the background component's setOpaque returns
        // true.
        if (m_BackgroundComponent.setOpaque(p_Opaque)) {
            firePropertyChange("backgroundOpaque", boolOldOpaque, p_Opaque);

            if (!SwingUtilities.isEventDispatchThread()) {
                EventQueueHandler.invokeLater(m_RunnableRepaint);
            } else {
                this.repaint();
            }
        }
    }
    
    /**
     * getBackgroundOpaque
     */
    public boolean getBackgroundOpaque(){
        // With no background component, the background counts as not opaque.
        if (m_BackgroundComponent == null) {
            return false;
        }
        return m_BackgroundComponent.getOpaque();
    }

	/*================================================================================================*/
	public void addActionsBlocking(int p_ActionsActive)
	{
		// Treats the blocking value as bit flags. If any bit of the argument is already set,
		// nothing is added, so adding the same single-bit flag twice keeps it counted once. For
		// example, 0b01 plus 0b10 gives 0b11, and adding 0b01 again leaves 0b11.
		if((m_ActionsBlocking & p_ActionsActive) != 0){return;}
		m_ActionsBlocking += p_ActionsActive;
	}
	
	/*================================================================================================*/
	public void removeActionsBlocking(int p_ActionsActive)
	{
		// This is the mirror of addActionsBlocking: it subtracts only when some bit of the
		// argument is set, so removing a flag that is not present leaves the value unchanged.
		if((m_ActionsBlocking & p_ActionsActive) == 0){return;}
		m_ActionsBlocking -= p_ActionsActive;
	}
	
	/*================================================================================================*/
	public int getActionsBlocking()
	{
		return m_ActionsBlocking;
	}
	
	/*================================================================================================*/

	
	
	/**
	 * Setzt ein anderes BackgroundStyle ein
	 * @param p_BackgroundStyle Anderes BackgroundStyle
	 */
	public void setBackgroundStyle(int p_BackgroundStyle) {
		int intOldBackgroundStyle = m_BackgroundComponent.getBackgroundStyle();
		if(m_BackgroundComponent.setBackgroundStyle(p_BackgroundStyle)) {
			firePropertyChange("backgroundStyle", intOldBackgroundStyle, p_BackgroundStyle);
			// Off the event thread the repaint is queued; on it, it happens directly. The same
			// pattern is used in every setter below.
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}	
		}
	}
	
	
	/**
	 * Das aktuell eingest. BackgroundStyle wird geliefert
	 * @return Backgroundstyle
	 */
	public int getBackgroundStyle() {
		return m_BackgroundComponent.getBackgroundStyle();
	}
	
	
	/**
	 * Setzt eine andere BackgroundColor
	 * @param p_BackgroundColor Andere BackgroundColor
	 */
	@Override
	public void setBackground(Color p_BackgroundColor) {
		boolean boolRepaint = false;
		// The superclass colour is read before it is overwritten, so the check further down can
		// tell whether Swing itself registered a change.
		Color o_BackgroundColorSuper = super.getBackground();
		super.setBackground(p_BackgroundColor);
		// The background component is null until it is assigned; in that case only the superclass
		// colour is updated.
		if (m_BackgroundComponent != null) {
			if (m_BackgroundComponent.setBackground(p_BackgroundColor)) {
				firePropertyChange("background", this.getBackground(), p_BackgroundColor);
				boolRepaint = true;
			}
		}
		// If the colour differs from the one the superclass held before, JComponent.setBackground
		// has already fired its own "background" event and repainted. The extra repaint below is
		// then dropped, so it runs only when the superclass saw no change but the background
		// component did.
		if (!p_BackgroundColor.equals(o_BackgroundColorSuper)) {
			super.setBackground(p_BackgroundColor);
			boolRepaint = false;
		}
		if (boolRepaint) {
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();				
			}
		}	
	}
	
	
	/**
	 * Setzt ein anderes BackgroundImage.
	 * @param p_BackgroundImage Neues BackgroundImage (null schaltet den Style zurück)
	 */
	public void setBackgroundImage(Image p_BackgroundImage) {
		Image o_OldImage = m_BackgroundComponent.getBackgroundImage();
		// The style is switched before the image is stored, so it changes even when the image
		// itself is unchanged and no event fires.
		if (p_BackgroundImage == null) {
			m_BackgroundComponent.setBackgroundStyle(0);
		}
		else {
			m_BackgroundComponent.setBackgroundStyle(2);
		}
		if (m_BackgroundComponent.setBackgroundImage(p_BackgroundImage)) {
			firePropertyChange("backgroundImage", o_OldImage, p_BackgroundImage);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();				
			}
		}
	}
	
	
	/**
	 * Das aktuell eingestellte BackgroundImage wird ermittelt.
	 * @return Aktuelles Backgroundimage
	 */
	public Image getBackgroundImage() {
		return m_BackgroundComponent.getBackgroundImage();
	}
	
	
	/**
	 * Setzt das BackgroundImage über einen Dateinamen
	 * @param p_BackgroundImageFile Name eines Backgroundfiles
	 */
	public void setBackgroundImageFile(String p_BackgroundImageFile) {
		Image o_OldImage = m_BackgroundComponent.getBackgroundImage();
		boolean boolDirty = false;
		boolDirty = m_BackgroundComponent.setBackgroundImage(p_BackgroundImageFile);
		if(boolDirty) {
			firePropertyChange("backgroundImage", o_OldImage, m_BackgroundComponent.getBackgroundImage());
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}
	
	
	/**
	 * RGB-Color für erste Farbe im Gradient Hintergrund
	 * @return RGB-Color aktuell eingestellte erste Farbe
	 */
	public Color getBackgroundGradientColorFrom() {
		return m_BackgroundComponent.getBackgroundGradientColorFrom();
	}
	
	
	/**
	 * Setzt erste RGB-Farbe, die bei Gradienten-Hintergrund verwendet wird
	 * @param p_BackgroundGradientColorFrom neue erste Gradient-Farbe
	 */
	public void setBackgroundGradientColorFrom(Color p_BackgroundGradientColorFrom) {
		Color o_OldColor = m_BackgroundComponent.getBackgroundGradientColorFrom();
		if (m_BackgroundComponent.setBackgroundGradientColorFrom(p_BackgroundGradientColorFrom)) {
			firePropertyChange("backgroundGradientColorFrom", o_OldColor, p_BackgroundGradientColorFrom);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}
	
	
	/**
	 * RGB-Color für letzte Farbe im Gradient-Background
	 * @return RGB-Color im Typ Color
	 */
	public Color getBackgroundGradientColorTo() {
		return m_BackgroundComponent.getBackgroundGradientColorTo();
	}
	
	
	/**
	 * Setzt letzte RGB-Farbe, der bei Gradienten-Hintergrund verwendet wird
	 * @param p_BackgroundGradientColorTo neue letzte Gradient-Farbe
	 */
	public void setBackgroundGradientColorTo(Color p_BackgroundGradientColorTo) {
		Color o_OldColor = m_BackgroundComponent.getBackgroundGradientColorTo();
		if (m_BackgroundComponent.setBackgroundGradientColorTo(p_BackgroundGradientColorTo)) {
			firePropertyChange("backgroundGradientColorTo", o_OldColor, p_BackgroundGradientColorTo);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}
	
	
	/**
	 * Winkel für den Gradient-Hintergrund
	 * @return Der aktuell eingestellte Winkel
	 */
	public int getBackgroundGradientAngle() {
		return m_BackgroundComponent.getBackgroundGradientAngle();
	}
	
	
	/**
	 * Setzt neuen Winkel für den Gradient-Hintergrund
	 * @param p_BackgroundGradientAngle Neuer Winkel
	 */
	public void setBackgroundGradientAngle(int p_BackgroundGradientAngle) {
		int intOldAngle = m_BackgroundComponent.getBackgroundGradientAngle();
		if (m_BackgroundComponent.setBackgroundGradientAngle(p_BackgroundGradientAngle)) {
			firePropertyChange("backgroundGradientAngle", intOldAngle, p_BackgroundGradientAngle);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}

	
	/**
	 * Fügt einen ChangeListener hinzu.
	 * @param p_ChangeListener Eine ChangeListener-Implementation
	 */
	public void addChangeListener(ChangeListener p_ChangeListener) {
		listenerList.add(ChangeListener.class, p_ChangeListener);
	}
	
	
	/**
	 * Entfernt einen ChangeListener vom Control
	 * @param p_ChangeListener Ein ChangeListener, das entfernt werden soll
	 */
	public void removeChangeListener(ChangeListener p_ChangeListener) {
		listenerList.remove(ChangeListener.class, p_ChangeListener);
	}
	
	
	/**
	 * Liefert die registrierten ChangeListener
	 * @return Liste der Change-Listener
	 */
	public ChangeListener[] getChangeListeners() {
		return listenerList.getListeners(ChangeListener.class);
	}
	

	/**
	 * Hinzufügen eines PropertyChangeListener an der Dimension mit dem gegebenen Index.
	 * @param p_PropertyName Name er Property-Änderung auf die reagiert werden soll
	 * @param p_PropertyChangeListener Referenz auf ein eigenens PropertyChangeListener welches das jeweilige Property-Event bekommt
	 * @param p_DimensionIndex Index der anzusprechenden Dimension
	 */
	public void addDimensionPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener, int p_DimensionIndex) {
		// Null arguments and unknown indices are ignored silently.
		if (p_PropertyChangeListener == null) {
			return;
		}
		if (p_PropertyName == null) {
			return;
		}
		ControlObject.ControlDimension o_ControlDimension = getControlDimension(p_DimensionIndex);
		if (o_ControlDimension == null) {
			return;
		}
		// wir koppeln dieses Listener mit der Dimension
		o_ControlDimension.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}

	

	/**
	 * Entfernen eines PropertyChangeListener von der Dimension mit dem gegebenen Index.
	 * @param p_PropertyName Name er Property-Änderung auf die reagiert werden soll
	 * @param p_PropertyChangeListener Referenz auf ein eigenens PropertyChangeListener, das entfernt werden soll
	 * @param p_DimensionIndex Index der anzusprechenden Dimension
	 */
	public void removeDimensionPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener, int p_DimensionIndex) {
		if (p_PropertyChangeListener == null) {
			return;
		}
		if (p_PropertyName == null) {
			return;
		}
		ControlObject.ControlDimension o_ControlDimension = getControlDimension(p_DimensionIndex);
		if (o_ControlDimension == null) {
			return;
		}
		// wir entkoppeln dieses Listener von der Dimension
		o_ControlDimension.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}
	
	
	/**
	 * Anzahl der installierten ControlGroups
	 * @return Anzahl der ControlGroups
	 */
	public int getControlGroupCount() {
		synchronized(m_SyncControlGroups) {
			return m_ArrayListControlGroups.size();
		}
	}
	
	
	/**
	 * Hole eine spezielle ControlGroup.
	 * Bei falschem Index wird null geliefert.
	 * @param p_Index Index der auszuliefernden ControlGroup
	 * @return Referenz auf die ControlGroup bei richtigem Index, wenn Index nicht stimmt null
	 */
	public ControlGroup getControlGroup(int p_Index) {
		synchronized(m_SyncControlGroups) {
			// Indices at or beyond the size, and negative indices, return null.
			if (p_Index >= m_ArrayListControlGroups.size()) {
				return null;
			}
			if (p_Index < 0) {
				return null;
			}
			ControlGroup o_ControlGroup = m_ArrayListControlGroups.get(p_Index);
			return o_ControlGroup;
		}
	}
	
	
	/**
	 * Kopie der Liste mit allen Referenzen zu den ControlGroups.
	 * @return Liste mit allen ControlGroups
	 */
	public ArrayList<ControlGroup> getControlGroups() {
		synchronized(m_SyncControlGroups) {
			// This returns a copy, so callers can change it without affecting the installed
			// groups.
			ArrayList<ControlGroup> o_ControlGroups = new ArrayList<>(m_ArrayListControlGroups);
			return o_ControlGroups;
		}
	}
	
	
	/**
	 * ControlGroup hinzufügen.
	 * Bei Erfolg wird eine PropertyChange-Message mit neuer Gruppenliste gesendet.
	 * Erscheint diese ControlGroup bereits in der Gruppenliste, so wird sie abgewiesen
	 * @param p_ControlGroup Zubuchende ControlGroup
	 */
	public void addControlGroup(ControlGroup p_ControlGroup) {
		if (p_ControlGroup == null) {
			return;
		}
		// The snapshot is taken under the lock before the add, so the event can report the list as
		// it was.
		ArrayList<ControlGroup> oldValue;
		synchronized(m_SyncControlGroups) {
			// wenn diese ControlGroup bereits eingebucht wurde, tun wir sie nicht erneut einbuchen
			if (m_ArrayListControlGroups.contains(p_ControlGroup)) {
				return;
			}
			// damit wir hinterher noch bescheid wissen
			oldValue = new ArrayList<>(m_ArrayListControlGroups);
			m_ArrayListControlGroups.add(p_ControlGroup);
			// die neue ControlGroup hört auf die Änderungen jeder Dimension
			for(int intDimension = 0;intDimension < m_ControlDimensions.size();intDimension++) {
				// Only dimensions present at this moment get the group as a listener.
				ControlObject.ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
				if (o_ControlDimension != null) {
					// wir koppeln die neue ControlGroup mit der jeweiligen Dimension
					o_ControlDimension.addPropertyChangeListener(p_ControlGroup);
				}
			}
		}
		// This is fired outside the lock, so listeners cannot hold up other threads waiting on
		// m_SyncControlGroups. The old value is a snapshot but the new value is the live list, so
		// a listener that keeps it sees later changes. The two lists differ in size, so equals
		// never suppresses the event.
		firePropertyChange("controlGroup", oldValue, m_ArrayListControlGroups);		
		if (!SwingUtilities.isEventDispatchThread()) {
			EventQueueHandler.invokeLater(m_RunnableRevalidateRepaint);
		}
		else {
			revalidate();
			repaint();
		}
	}
	
	
	/**
	 * ControlGroup entfernen.
	 * Bei Erfolg wird eine PropertyChange-Message gesendet.
	 * Ist diese ControlGroup nicht vorhanden, wird keine Message gesendet
	 * @param p_ControlGroup Zu entfernende ControlGroup
	 */
	public void removeControlGroup(ControlGroup p_ControlGroup) {
		if (p_ControlGroup == null) {
			return;
		}
		ArrayList<ControlGroup> oldValue;
		boolean boolRemoved = false;
		synchronized(m_SyncControlGroups) {
			// damit wir hinterher noch bescheid wissen
			oldValue = new ArrayList<>(m_ArrayListControlGroups);
			// The snapshot is taken before removing. The event fires only if something was
			// removed, but revalidate and repaint below always run.
			boolRemoved = m_ArrayListControlGroups.remove(p_ControlGroup);
			if (boolRemoved) {
				// entkoppeln der ControlGroup als Propertyhandler aller Dimensionen
				for(int intDimension = m_ControlDimensions.size() -1;intDimension >= 0;intDimension--) {
					ControlObject.ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
					if (o_ControlDimension != null) {
						// wir entkoppeln die ControlGroup von der jeweiligen Dimension
						o_ControlDimension.removePropertyChangeListener(p_ControlGroup);
					}
				}
			}
		}
		// Änderung melden
		if (boolRemoved) {
			firePropertyChange("controlGroup", oldValue, m_ArrayListControlGroups);		
		}
		if (!SwingUtilities.isEventDispatchThread()) {
			EventQueueHandler.invokeLater(m_RunnableRevalidateRepaint);
		}
		else {
			revalidate();
			repaint();
		}
	}
	
	
	/**
	 * Alle ControlGroup-Werte werden bzgl. der gegebenen Dimension aktualisiert.
	 * @param p_ControlDimension Dimension, deren Werte übernommen werden
	 */
	public void refreshControlGroups(ControlDimension p_ControlDimension) {
		if (p_ControlDimension == null) {
			return;
		}
		ArrayList<ControlGroup> o_ControlGroups = null;
		synchronized(m_SyncControlGroups) {
			if (m_ArrayListControlGroups == null) {
				return;
			}
			if (m_ArrayListControlGroups.size() <= 0) {
				return;
			}
			// The groups are copied under the lock and refreshed outside it. Group callbacks
			// therefore do not keep other threads waiting, and concurrent add or remove cannot
			// break the iteration.
			o_ControlGroups = new ArrayList<ControlGroup>(m_ArrayListControlGroups.size());
			o_ControlGroups.addAll(m_ArrayListControlGroups);
		}
		for(int intControlGroup = 0;intControlGroup < o_ControlGroups.size();intControlGroup++) {
			ControlGroup o_ControlGroup = o_ControlGroups.get(intControlGroup);
			if (o_ControlGroup != null) {
				o_ControlGroup.refreshValues(p_ControlDimension);
			}
		}
		// geben verbrauchten Speicher frei
		o_ControlGroups.clear();
	}
	
	
	/**
	 * Setzt die Sichtbarkeit aller Dimensionen auf dem Bildschirm
	 * @param p_IsVisible wenn true = sichtbar, wenn false = nicht sichtbar
	 */
	public void setVisibleOnScreen(boolean p_IsVisible) {
		// jeder Dim
		for(int intControlDimension = 0;intControlDimension < m_ControlDimensions.size();intControlDimension++) {
			// Going through getControlDimension means an index that is no longer valid gives null
			// and is skipped.
			ControlDimension o_ControlDimension = getControlDimension(intControlDimension);
			if (o_ControlDimension != null) {
				o_ControlDimension.setVisibleOnScreen(p_IsVisible);
			}
		}
	}
	
	
	/**
	 * Meldet, dass alle Dimensionswerte manuell gesetzt wurden.
	 * Die Nachbearbeitung läuft im Event-Thread.
	 */
	public void setValueManuallyIsReady() {
		// This is always deferred, even on the event thread, so the follow-up runs only after the
		// current event has finished.
		EventQueueHandler.invokeLater(m_RunnableSetValueManuallyIsReady);
	}
	
	
	/**
	 * Diese Methode muss in den Ableitungen implementiert werden.
	 * Das ControlObject wird an den Wert der Dimension angepasst.
	 * @param p_ControlDimension Referenz auf die Kontrolldimension, die hier betrachtet wird
	 * @param p_Value Wert, an den angepasst wird
	 * @param p_IsSetValueAfterAdjust Steuerflag für die Ableitung
	 */
	public abstract void adjustToValue(ControlDimension p_ControlDimension, double p_Value, boolean p_IsSetValueAfterAdjust);
	
	
	/**
	 * Zeigt die gemeinsame Werteauswahl an und liefert eine Referenz darauf
	 * @return Werteauswahl oder null, wenn keine Dimensionen übergeben wurden
	 */
	public ValueSelection showValueSelection(ValueSelectionInterface p_ValueSelectionInterface, ArrayList<ControlDimension> p_ControlDimensions, int p_X, int p_Y) {
		if (p_ControlDimensions == null) {
			return null;
		}
		if (p_ControlDimensions.size() <= 0) {
			return null;
		}
		// The shared instance is reused, so a new call redirects a selection that is already
		// showing to the new target.
		if (s_ValueSelection == null) {
			s_ValueSelection = new ValueSelection();
		}
		s_ValueSelection.showSelection(p_ValueSelectionInterface, p_ControlDimensions, p_X, p_Y);
		return s_ValueSelection;
	}
	
	
	/**
	 * Diese Methode wird mit ValueSelection verwendet, um das ControlObject
	 * über ausgesuchte Dimensionswerte zu informieren.
	 * @param p_Values Liste der Dimensionenwerte im ControlObject
	 * @param p_ControlDimensions Liste der ausgewählten ControlDimension-Objekte
	 */
	@Override
	public void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlDimension> p_ControlDimensions) {
		if (p_Values == null) {
			return;
		}
		if (p_Values.size() <= 0) {
			return;
		}
		if (p_ControlDimensions == null) {
			return;
		}
		if (p_ControlDimensions.size() <= 0) {
			return;
		}
		for (int intControlDimension = 0;intControlDimension < p_ControlDimensions.size();intControlDimension++) {
			ControlDimension o_ControlDimension = p_ControlDimensions.get(intControlDimension);
			if (o_ControlDimension != null) {
				// Values and dimensions are paired by position, and the loop stops when the values
				// run out. A null dimension is skipped but still uses up its value slot.
				if (intControlDimension >= p_Values.size()) {
					break;
				}
				double doubleValueNew = p_Values.get(intControlDimension);
				// The difference is taken against the dimension's current value. For example, with
				// a current value of 40 and a new value of 55 it is 15.
				double doubleValueDiff = doubleValueNew - o_ControlDimension.getValue();
				o_ControlDimension.setValue(doubleValueNew, doubleValueDiff, ACTIONFLAG_MOUSECLICKED);
				// fremde ControlObjects einzeln benachrichtigen
				ControlObject o_ControlObject = o_ControlDimension.getControlObject();
				// Foreign owners are notified once per dimension they own. This object is notified
				// only once, after the loop.
				if (o_ControlObject != this) {
					if (o_ControlObject != null) {
						o_ControlObject.setValueManuallyIsReady();
					}
				}
			}
		}
		// und dieses ControlObject benachrichtigen
		setValueManuallyIsReady();
	}

	
	/**
	 * Geliefert wird die Liste der selektierten Labels für eine Dimension
	 * @param p_ControlDimension ControlDimension der eine selektierte Label-liste enthalten soll
	 * @return Liste der selektierten Labels, wenn die übergebene ControlDimension-Referenz ungültig null
	 */
	@Override
	public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlDimension p_ControlDimension) {
		if (p_ControlDimension == null) {
			return null;
		}
		ControlLabelModel o_ControlLabelModel = p_ControlDimension.getControlLabelModel();
		if(o_ControlLabelModel == null) {
			return null;
		}
		return o_ControlLabelModel.getSelectedControlLabelList();
	}

	
	/**
	 * Liefert die Werte aller Dimensionen in der Reihenfolge der Dimensionen
	 * @return Liste mit allen Dimensionenwerten
	 */
	@Override
	public ArrayList<Double> getValues() {
		// Null dimensions are skipped, so the result can be shorter than the dimension count.
		// Positions then no longer match dimension indices.
		ArrayList<Double> o_Values = new ArrayList<Double>(getControlDimensionCount());
		for(int intDimension = 0;intDimension < getControlDimensionCount();intDimension++) {
			ControlDimension o_ControlDimension = getControlDimension(intDimension);
			if (o_ControlDimension != null) {
				o_Values.add(o_ControlDimension.getValue());
			}
		}
		return o_Values;
	}
	
	
	/**
	 * Liefert den Wert einer Dimension
	 * @param p_DimensionIndex Index der Dimension
	 * @return aktueller Wert der anzusteuernden Dimension, bei ungültigem Index 0
	 */
	public double getValue(int p_DimensionIndex) {
		ControlDimension o_ControlDimension = getControlDimension(p_DimensionIndex);
		if (o_ControlDimension == null) {
			// An invalid index returns 0.0, which cannot be told apart from a real value of 0.
			return 0.0d;
		}
		return o_ControlDimension.getValue();
	}
	
	
	/**
	 * Neue ControlDimension erzeugen
	 * @return Referenz auf eine erzeugte ControlDimension
	 */
	public ControlDimension createNewControlDimension() {
		if (m_ControlDimensions == null) {
			return null;
		}
		// The new dimension's index is the current size, so it goes at the end. With three
		// dimensions it gets index 3.
		ControlDimension o_ControlDimension = new ControlDimension(this, m_ControlDimensions.size());
		addControlDimension(o_ControlDimension);
		return o_ControlDimension;
	}
	
	
	/**
	 * Erzeugte Dimension hinzufügen, sofern sie noch nicht enthalten ist
	 * @param p_ControlDimension anzufügende Dimension
	 */
	public void addControlDimension(ControlDimension p_ControlDimension) {
		if (p_ControlDimension == null) {
			return;
		}
		if (m_ControlDimensions == null) {
			return;
		}
		synchronized(m_SyncControlGroups) {
			if(m_ControlDimensions.contains(p_ControlDimension)) {
				return;
			}
			// m_Values is kept parallel to m_ControlDimensions under the same lock, one entry per
			// dimension in the same order.
			m_ControlDimensions.add(p_ControlDimension);
			m_Values.add(p_ControlDimension.getValue());
		}
		// The list model is updated after the lock is released.
		m_ControlDimensionListModel.add(p_ControlDimension);
	}
	
	
	/**
	 * Anzahl der ControlDimensions im Modell
	 * @return Anzahl der Dimensionen
	 */
	public int getControlDimensionCount() {
		if (m_ControlDimensions == null) {
			return 0;
		}
		return m_ControlDimensions.size();
	}
	
	
	/**
	 * Liefert Referenz auf eine Dimension bei gegebenem Index
	 * @param p_Index Angeforderter Dimensionenindex
	 * @return Referenz auf ControlDimensions des Modells mit dem entsprechenden Index (wenn diese nicht existiert NULL)
	 */
	public ControlDimension getControlDimension(int p_Index) {
		if (m_ControlDimensions == null) {
			return null;
		}
		synchronized(m_SyncControlGroups) {
			// Out-of-range indices, including negative ones, return null instead of throwing.
			if (p_Index < 0 || p_Index >= m_ControlDimensions.size()) {
				return null;
			}
			return m_ControlDimensions.get(p_Index);
		}
	}
	
	
	/**
	 * Liefert aktuellen Index einer Kontroll-Dimension
	 * @param p_ControlDimension Gesuchte Dimension
	 * @return Index der übergebenen Dimension oder -1, wenn diese nicht enthalten ist
	 */
	public int indexOf(ControlDimension p_ControlDimension) {
		if (m_ControlDimensions == null) {
			return -1;
		}
		return m_ControlDimensions.indexOf(p_ControlDimension);
	}
	
	
	/**
	 * Entfernt eine gegebene Dimension und korrigiert die Indizes der folgenden Dimensionen
	 * @param p_ControlDimension Zu entfernende Dimension
	 * @return Index der entfernten Dimension, oder -1, wenn diese nicht enthalten ist
	 */
	public int removeControlDimension(ControlDimension p_ControlDimension) {
		if (m_ControlDimensions == null) {
			return -1;
		}
		synchronized(m_SyncControlGroups) {
			if(!m_ControlDimensions.contains(p_ControlDimension)) {
				return -1;
			}
			// The index must be read before the removal, so the matching slot in the parallel
			// m_Values list can be dropped.
			int intIndex = m_ControlDimensions.indexOf(p_ControlDimension);
			m_ControlDimensions.remove(p_ControlDimension);
			m_Values.remove(intIndex);
			m_ControlDimensionListModel.remove(p_ControlDimension);
			// korrigiere alle Indizes neu
			for(int intDimension = intIndex;intDimension < m_ControlDimensions.size();intDimension++) {
				// Every following dimension moves down by one. Removing index 1 of four makes the
				// former indices 2 and 3 become 1 and 2. The removed dimension keeps its old
				// index.
				ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
				if (o_ControlDimension != null) {
					o_ControlDimension.setDimensionIndex(intDimension);
				}
			}
			remove(p_ControlDimension.getControlTicks());
			remove(p_ControlDimension.getControlLabels());
			remove(p_ControlDimension.getControlBlocks());
			if (m_ActiveDimension == p_ControlDimension) {
				setActiveDimension(0);
			}
			EventQueueHandler.invokeLater(m_RunnableRevalidateRepaint);
			return intIndex;
		}
	}
	
	
	/**
	 * Liefert Modell der ControlDimension-Objekte
	 * @return Modell der ControlDimensions-Objekte.
	 */
	public TableAndListModel.ListModel<ControlDimension> getControlDimensionListModel() {
		return m_ControlDimensionListModel;
	}
	
	
	/**
	 * Liefert Referenz auf ControlDimensionCellRenderer Objekt des Objects
	 * @return Referenz auf Cell-Renderer
	 */
	public ControlDimensionCellRenderer getControlDimensionCellRenderer() {
		// The renderer is created lazily on first request and reused after that.
		if (m_ControlDimensionCellRenderer == null) {
			m_ControlDimensionCellRenderer = new ControlDimensionCellRenderer();
		}
		return m_ControlDimensionCellRenderer;
	}
	
	
	// **************************************************************************	 
	// *** Sub-Call-Back Classes
	// **************************************************************************	

    // **************** Classes and their members *****************

	/**
	 * Klasse für cell- Renderer
	 */
	protected static class ControlDimensionCellRenderer implements ListCellRenderer {
		
		protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// The default renderer supplies the label, and its colours are then replaced. When
			// selected, the colours come from the UIManager selection keys, depending on whether
			// the list has focus.
			JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			Color o_Background = null;
			Color o_Foreground = null;
			o_Background = list.getBackground();
			o_Foreground = list.getForeground();
			if (isSelected) {
				if (list.hasFocus()) {
					o_Background = UIManager.getColor("List.selectionBackground");
					o_Foreground = UIManager.getColor("List.selectionForeground");
				}
				else {
					o_Background = UIManager.getColor("List.selectionInactiveBackground");
					o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
				}
			}
			renderer.setForeground(o_Foreground);
			renderer.setBackground(o_Background);
			// For values that are not dimensions, the default renderer's text is kept.
			if (value instanceof ControlDimension) {
				ControlDimension o_ControlDimension = (ControlDimension) value;
				renderer.setText(o_ControlDimension.getDimensionName());
			}
			return renderer;
		}
	}


	/**
	 * Diese Klasse verwaltet eine Dimension des ControlObjects mit ihren Werten und Anzeigeteilen
	 * <p>
	 * Class for setting geometrical settings to be used as base functionality
	 * for all control displays
	 * <p>
	 * Holds the function model of one dimension; the nested parts reach their control object
	 * through it.
	 */
	public static class ControlDimension implements PropertyChangeListener, Externalizable {

		// **************************************************************************
		// *** Variables
	
		protected ControlDimension m_ControlDimensionSelfReference;
		/**
		 * assigned control object
		 */
		protected ControlObject m_ControlObject;
		protected ControlDimension m_PartnerControlDimension;
		protected boolean m_IsVisibleOnScreen;
		
		
		// the members
		/**
		 * current value of the control
		 */
		protected double m_Value; // the value of this dimension
		/**
		 * Pending target value that doSetValue copies into m_Value.
		 */
		protected double m_ValueNew;
		protected double m_ValueOld;
		protected double m_ValueLastSet;
		/**
		 * Value the adjuster was last positioned for. It is compared with m_Value to skip
		 * redundant calculateAdjuster calls.
		 */
		protected double m_ValueAdjusted;

		/**
		 * the control's ticks settings
		 */
		protected ControlTicks m_ControlTicks;

		/**
		 * the control's labels settings
		 */
		protected ControlLabels m_ControlLabels;

		/**
		 * the control's blocks settings
		 */
		protected ControlBlocks m_ControlBlocks;

		/**
		 * the active block in the knob
		 */
		protected ControlBlocks.ControlBlock m_ActiveBlock;

		/**
		 * the control's function description
		 */
		protected ControlFunctionModel m_ControlFunctionModel;
		protected String m_DimensionName;
		// Index der Dimension im ControlObject
		protected int m_Index;
		// Display-Items dieser Dimension
		protected ArrayList<ControlDisplayItem> m_ArrayListDisplayItems;

		
		// properties
		/**
		 * orientation of the control
		 * can either be JSlider.VERTICAL or JSlider.HORIZONTAL
		 */
		protected int m_Orientation;

		/**
		 * switches between both opposite directions in JKnob
		 */
		protected boolean m_Inverted;

		/**
		 * the control's value multiplier
		 * this value allows similar control object to display different
		 * value ranges with the same functionality
		 * the multiplier does not change any value of the control object, it only
		 * converts the value
		 */
		protected double m_ValueMultiplier;

		/**
		 * the control's value offset value
		 * this value allows similar control object to display different
		 * value ranges with the same functionality
		 * the offset does not change any value of the control object, it only
		 * converts the value
		 */
		protected double m_ValueOffset;

		/**
		 * the control's value snapping distance
		 * a value of 0 means no snapping occurs, every value is accepted
		 */
		protected double m_ValueSnapDistance;

		/**
		 * the control's value minimum value
		 */
		protected double m_ValueMin;

		/**
		 * the control's value maximum value
		 */
		protected double m_ValueMax;

		/**
		 * value difference that is added or subtracted to the actual/current value when mouse wheel is used
		 */
		protected double m_ValueWheelJump;

		/**
		 * value movement factor for mouse, kept between 0.0 and 1.0
		 */
		protected double m_ValueMouseMoveFactor;
		protected double m_PixelPerValue;

		/**
		 * listener support object
		 */
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;
		protected Runnable m_Runnable_SetValue;
		protected Runnable m_Runnable_AdjustToValue;

				
		// the synchronizers
		private final Object m_SyncDisplayItems = new Object();				// sync for display items
		/**
		 * Guards the writes to m_Value, m_ValueNew and m_ValueOld in adjustToValue and doSetValue.
		 */
		private final Object m_SyncValue = new Object();	// sync for setting the value
		
		
		// events
		protected ChangeEvent m_ChangeEvent = null;

		
		/**
		 * p_ControlObject must not be null, because initMembers reads its foreground colour.
		 */
		public ControlDimension(ControlObject p_ControlObject, int p_Index) {
			m_ControlObject = p_ControlObject;
			m_Index = p_Index;
			// initMembers runs first, so the values and the ticks, labels and blocks exist before
			// initComponents.
			initMembers();
			initComponents();
		}
		

		/**
		 * Initialisierung der Werte und der Anzeigeteile der Dimension.
		 */
		private void initMembers() {
			m_PartnerControlDimension = null;
			m_Orientation = 1;
			m_Inverted = false;
			m_ValueMax = 100;
			m_ValueMin = 0;
			m_ValueOffset = 0;
			m_ValueMultiplier = 1.0d;
			m_ValueSnapDistance = 0d;
			m_ValueWheelJump = 5;
			m_ValueMouseMoveFactor = 0.10d;
			m_DimensionName = "Dimension";
			m_ControlDimensionSelfReference = this;
			m_ArrayListDisplayItems = new ArrayList<>();
			m_ControlDimensionSelfReference = this;
			m_IsVisibleOnScreen = false;
			// All value fields start at m_ValueMin, so the minimum must be set before this point.
			m_Value = m_ValueMin;
			m_ValueOld = m_ValueMin;
			m_ValueNew = m_ValueMin;
			m_ValueLastSet = m_ValueMin;
			m_ValueAdjusted = -1.0d;
			m_PixelPerValue = 1.0d;
			m_ControlTicks = new ControlTicks(this);
			m_ControlTicks.setForeground(m_ControlObject.getForeground());
			// Referenz der KontrolDimension angeben
			m_ControlLabels = new ControlLabels(this);
			m_ControlLabels.setForeground(m_ControlObject.getForeground());
			// The labels must exist before they are recalculated.
			recalculateControlLabels();
			m_ControlBlocks = new ControlBlocks(this);
			m_ControlBlocks.setForeground(m_ControlObject.getForeground());
			// The function model takes the range set above, 0 to 100.
			m_ControlFunctionModel = new ControlFunctionModel(m_ValueMin, m_ValueMax);
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_Runnable_SetValue = new Runnable() {
				@Override
				public void run() {
					// Exceptions are caught and only their message is printed, so a failure never
					// propagates out of the runnable.
					try {
						doSetValue();
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			};
			m_Runnable_AdjustToValue = new Runnable() {
				@Override
				public void run() {
					try {
						doAdjustToValue();
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			};
		}

		/**
		 * Keeps the deserialized instance as it is; no replacement object is substituted.
		 */
		private Object readResolve() {
		
			return this;
			
		}

		
		// **************************************************************************
		// *** Serializing Methods


		@Override
		public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {

			// orientation
			p_ObjectOutput.writeInt(m_Orientation);

			// inverted
			p_ObjectOutput.writeBoolean(m_Inverted);
			
			// value min
			p_ObjectOutput.writeDouble(m_ValueMin);

			// value max, offset, multiplier
			p_ObjectOutput.writeDouble(m_ValueMax);
			// Write order is the stream format: readExternal must read these in the same sequence.
			p_ObjectOutput.writeDouble(m_ValueOffset);
			p_ObjectOutput.writeDouble(m_ValueMultiplier);

			// value snap distance
			p_ObjectOutput.writeDouble(m_ValueSnapDistance);

			// value wheel jump
			p_ObjectOutput.writeDouble(m_ValueWheelJump);

			// dimension name
			p_ObjectOutput.writeUTF(m_DimensionName);

			// components
			
			// control ticks
			m_ControlTicks.writeExternal(p_ObjectOutput);
			
			// control labels
			m_ControlLabels.writeExternal(p_ObjectOutput);

			// control blocks
			m_ControlBlocks.writeExternal(p_ObjectOutput);

			
		}
		

		/**
		 * Reads fields in exactly the order writeExternal writes them, so any field added, removed
		 * or reordered there must change here too. m_ControlTicks, m_ControlLabels and
		 * m_ControlBlocks must already exist, because their own readExternal fills them in place.
		 */
		@Override
		public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
	
			// orientation
			m_Orientation = p_ObjectInput.readInt();
			
			// inverted
			m_Inverted = p_ObjectInput.readBoolean();

			// value min and max
			m_ValueMin = p_ObjectInput.readDouble();
			m_ValueMax = p_ObjectInput.readDouble();
			
			// value offset and multiplier
			m_ValueOffset = p_ObjectInput.readDouble();
			m_ValueMultiplier = p_ObjectInput.readDouble();
			
			
			// valueSnapDistance
			m_ValueSnapDistance = p_ObjectInput.readDouble();
			
			// valueWheelJump
			m_ValueWheelJump = p_ObjectInput.readDouble();

			// dimension name
			m_DimensionName = p_ObjectInput.readUTF();
			
			
			// components
			
			// control ticks
			m_ControlTicks.readExternal(p_ObjectInput);
			
			// control labels
			m_ControlLabels.readExternal(p_ObjectInput);
			// Labels are recalculated right after their data is read, before the blocks are read.
			recalculateControlLabels();
			
			
			// control blocks
			m_ControlBlocks.readExternal(p_ObjectInput);
			
			
			// and calculate
			if( m_ControlObject != null )
				m_ControlObject.calculateInnerItems();
			
		}
		
		
		
		// **************************************************************************
		// *** Generating Methods

		private void initComponents() {
			
			// With index 0 a component goes to the front of the child list, and Swing paints lower
			// indices on top. Adding labels last at 0 puts them above blocks, while ticks, added
			// at the end, lie beneath both.
			m_ControlObject.add( m_ControlTicks  , m_ControlTicks.getConstraints()  , -1 );
			m_ControlObject.add( m_ControlBlocks , m_ControlBlocks.getConstraints() , 0 );
			m_ControlObject.add( m_ControlLabels , m_ControlLabels.getConstraints() , 0 );
			
		} // method: initComponents
		
		
		// **************************************************************************
		// *** Property Change Methods

		
		public void addPropertyChangeListener( PropertyChangeListener p_PropertyChangeListener ) {

			m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
			
		} // method
	

		
		public void removePropertyChangeListener( PropertyChangeListener p_PropertyChangeListener ) {

			m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyChangeListener );
			
		} // method
	

		public void addPropertyChangeListener( String p_PropertyName, PropertyChangeListener p_PropertyChangeListener ) {

			m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
			
		} // method
	

		
		public void removePropertyChangeListener( String p_PropertyName, PropertyChangeListener p_PropertyChangeListener ) {

			
			m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
			
		} // method
	
		
		public PropertyChangeListener[] getPropertyChangeListeners() {


			return m_PropertyChangeSupport.getPropertyChangeListeners();
			
		} // method
		
		

		public PropertyChangeListener[] getPropertyChangeListeners( String p_PropertyName ) {

			
			return m_PropertyChangeSupport.getPropertyChangeListeners( p_PropertyName );
			
			
		} // method
		
		
		public boolean hasListeners( String p_PropertyName ) {
			
			
			return m_PropertyChangeSupport.hasListeners( p_PropertyName );

		} // method
		
		
		// **************************************************************************
		// *** Other Methods
		

		public void setDimensionIndex( int p_Index ) {
		
			// Negative indices are stored as 0.
			if( p_Index < 0 )
				m_Index = 0;
			else
				m_Index = p_Index;
			
			if( m_ControlObject != null )
				m_ControlObject.calculateInnerItems();
			
		} // method 

		
		public int getDimensionIndex() {
			
			return m_Index;
			
		} // method
		
		
		public String getDimensionName() {
			
			return m_DimensionName;
			
		} // method


		public void setDimensionName( String p_Name ) {
			
			String o_Old = m_DimensionName;
			if( p_Name == null )
				m_DimensionName = "";
			else
				m_DimensionName = p_Name;
			
			// o_Old may be null on the first call. In that case equals returns false, so the first
			// name set always fires.
			if( m_DimensionName.equals( o_Old ) == false ) {
				
				m_PropertyChangeSupport.firePropertyChange( "controlDimensionName", o_Old, m_DimensionName );
				
				if( m_ControlObject != null )
					m_ControlObject.firePropertyChange( "controlDimensionName", o_Old, m_DimensionName );
				
				if( m_ControlObject != null )
					m_ControlObject.m_ControlDimensionListModel.changedElement( this );
				
			} // if
			
		} // method 

		
		public void setPartnerControlDimension( ControlDimension p_PartnerControlDimension ) {
			
			m_PartnerControlDimension = p_PartnerControlDimension;
			
		} // method

		
		public ControlDimension getPartnerControlDimension() {
			
			return m_PartnerControlDimension;
			
		}
		
		/**
		 * Returns the control object this dimension belongs to.
		 * @return the assigned control object
		 */
		public ControlObject getControlObject() {
			return m_ControlObject;
		}
		
		
		public void fireStateChanged() {
		
			Object[] o_Listeners = m_ControlObject.getChangeListeners();
			
			// One ChangeEvent, with this dimension as source, is created lazily and reused for
			// every notification. The listener list comes from m_ControlObject, which must be set.
			if( m_ChangeEvent == null )
				m_ChangeEvent = new ChangeEvent( this );
			
			for( int i = 0; i < o_Listeners.length; i++)
				( (ChangeListener) o_Listeners[i] ).stateChanged( m_ChangeEvent );
			
		} // method: fireStateChanged

	
		public void fireVetoableStateChanged( final PropertyChangeEvent p_PropertyChangeEvent ) throws PropertyVetoException {
		
			if( p_PropertyChangeEvent == null )
				return;
			
			Object[] o_listeners = m_ControlObject.getVetoableChangeListeners();
			for( int i = 0; i < o_listeners.length; i++)
				( (VetoableChangeListener) o_listeners[ i ] ).vetoableChange( p_PropertyChangeEvent );
		
		} // method: fireVetoableStateChanged

		
		
		/**
		 * Returns the existing item when one has the same source object (by identity) and property
		 * name, so p_PropertyName must be non-null. A new item is in the list at once, but it is
		 * attached to m_ControlObject later on the event queue.
		 */
		public ControlDisplayItem createControlDisplayItem( Object p_SourceObject, String p_PropertyName ) {
			
			synchronized ( m_SyncDisplayItems ) {
				
				// check the existing
				for( int intControlDisplayItem = 0; intControlDisplayItem < m_ArrayListDisplayItems.size(); intControlDisplayItem++ ) {
					
					ControlDisplayItem o_ControlDisplayItem = m_ArrayListDisplayItems.get( intControlDisplayItem );
					if( o_ControlDisplayItem == null )
						continue;
					
					if( o_ControlDisplayItem.getSourceObject() == p_SourceObject && p_PropertyName.equals( o_ControlDisplayItem.getListenToProperty() ) )
						// found
						return o_ControlDisplayItem;
					
				} // for
					
						
				// create the item

				// make changes
				ControlDisplayItem o_ControlDisplayItem = new ControlDisplayItem( this, p_SourceObject, p_PropertyName );
				o_ControlDisplayItem.setVisible( true );
				m_ArrayListDisplayItems.add( o_ControlDisplayItem );
				
				
				// make them visually known
				if( m_ControlObject != null ) {
					
					final ControlDisplayItem f_ControlDisplayItem = o_ControlDisplayItem;
					Runnable o_Runnable = new Runnable() {
						
						@Override
						public void run() {
							
							// add to extension
							m_ControlObject.add( f_ControlDisplayItem, f_ControlDisplayItem.getConstraints(), 0 );

							// recalculate it
							m_ControlObject.calculateDisplayItem( f_ControlDisplayItem );
							
							
						}
						
					};
					
					EventQueueHandler.invokeLater( o_Runnable );
					
				} // if
				
				
				return o_ControlDisplayItem;
				
			} // synchronized
			
			
		} // method
	
		
		/**
		 * Returns null for a null item or one not in the list. close() runs at once, while
		 * detaching from m_ControlObject is queued and happens afterwards on the event queue.
		 */
		public ControlDisplayItem removeControlDisplayItem( ControlDisplayItem p_ControlDisplayItem ) {
		
			if( p_ControlDisplayItem == null )
				return null;

			// remove it in a synchronized way
			synchronized ( m_SyncDisplayItems ) {

				if( m_ArrayListDisplayItems.remove( p_ControlDisplayItem ) == false )
					return null;
				// not found or removed

			
				// it was found in the ArrayList -> remove from parent

				// remove the container only if it has been attached before
				if( m_ControlObject != null ) {

					final ControlDisplayItem p_ControlDisplayItem_Final = p_ControlDisplayItem;
					Runnable o_Runnable = new Runnable() {

						@Override
						public void run() {

							// first, turn invisible
							p_ControlDisplayItem_Final.setVisible( false );
							
							// remove from extension
							m_ControlObject.remove( p_ControlDisplayItem_Final );
							m_ControlObject.revalidate();
							m_ControlObject.repaint();
							
							
						} // run
						
					};
					
					EventQueueHandler.invokeLater( o_Runnable );

					
				} // if
				
				// finally, close that item
				p_ControlDisplayItem.close();

				// return the removed item
				return p_ControlDisplayItem;
				
			} // synchronized
			
			
		} // method

		
		public ArrayList< ControlDisplayItem > getControlDisplayItems() {
		
			synchronized ( m_SyncDisplayItems ) {
			
				// Hands out the backing list itself. calculateDisplayItems shows how to walk it:
				// copy it under the lock.
				return m_ArrayListDisplayItems;
				
			} // synchronized
			
		} // method

		
		public int getControlDisplayItemsCount() {
			
			synchronized ( m_SyncDisplayItems ) {
				
				if( m_ArrayListDisplayItems == null )
					return 0;
				
				return m_ArrayListDisplayItems.size();
				
			} // synchronized
			
		} // method

		
		public ControlDisplayItem getControlDisplayItem( int p_Index ) {
			
			synchronized ( m_SyncDisplayItems ) {
				
				if( m_ArrayListDisplayItems == null || m_ArrayListDisplayItems.size() <= 0)
					return null;
				
				// An index outside 0 to size-1 returns null rather than throwing.
				if( p_Index < 0 || p_Index >= m_ArrayListDisplayItems.size() )
					return null;
				
				return m_ArrayListDisplayItems.get( p_Index );
				
			} // synchronized
			
		} // method

	
		public ControlDisplayItem getControlDisplayItem( Object p_SourceObject, String p_ListenToProperty ) {
			
			
			if( p_SourceObject == null )
				return null;
			
			synchronized( m_SyncDisplayItems ) {

				if( m_ArrayListDisplayItems == null || m_ArrayListDisplayItems.size() <= 0 )
					return null;
				
				for( int intDisplayItem = 0; intDisplayItem < m_ArrayListDisplayItems.size(); intDisplayItem++ ) {

					ControlDisplayItem o_ControlDisplayItem = m_ArrayListDisplayItems.get( intDisplayItem );
					if( o_ControlDisplayItem == null )
						continue;
					
					// A null p_ListenToProperty never matches. Each stored item's property is
					// dereferenced, so it must be non-null.
					if( o_ControlDisplayItem.getSourceObject() == p_SourceObject && o_ControlDisplayItem.getListenToProperty().equals( p_ListenToProperty ) )
							return o_ControlDisplayItem;
					
				} // for
				
			} // synchronized
			
			return null;
			
			
		} // method

		
		/**
		 * Copies the list under the lock, then calculates outside it, so calculateDisplayItem
		 * never runs while m_SyncDisplayItems is held.
		 */
		public void calculateDisplayItems() {
		
			ArrayList< ControlDisplayItem > o_ControlDisplayItems;
			
			// clone the ArrayList safely
			synchronized( m_SyncDisplayItems ) {
				
				if( m_ArrayListDisplayItems == null || m_ArrayListDisplayItems.size() <= 0 )
					return;
				
				// clone it!
				o_ControlDisplayItems = new ArrayList< ControlDisplayItem >( m_ArrayListDisplayItems.size() );
				o_ControlDisplayItems.addAll( m_ArrayListDisplayItems );
				
				
			} // synchronized
			
			
			// then, do without necessity to synchronize
			for( int intDisplayItem = 0; intDisplayItem < o_ControlDisplayItems.size(); intDisplayItem++ ) {
				
				ControlDisplayItem o_ControlDisplayItem = o_ControlDisplayItems.get( intDisplayItem );
				if( m_ControlObject != null )
					m_ControlObject.calculateDisplayItem( o_ControlDisplayItem );
				
			} // for
			
			
		} // method
		

		// moves the control dimension
		// asynchronously and silently to the given value
		//
		// ignored, if value is not different from current
		// ignored, if ControlMaster mode is active
		// moves it only inside boundaries -> does not create an error
		public void adjustToValue( double p_Value, boolean p_ManuallySet ) {
				
			// if control master -> do nothing, this value is set already
			if( m_ControlObject != null && m_ControlObject.getControlMaster() )
				return;

			
			// The equality test runs before clamping. A request beyond the bounds still goes on
			// even when its clamped value equals m_Value, and then m_ValueOld equals the new
			// value.
			synchronized ( m_SyncValue ) {	// multiple invokeLater calls for setting a value can happen
					// i.e. if just before another control object changes 
					// this one due to a wheel move
					// that's why, changes are made here, due to constant
					// referencing of the values in the SetValue-Method
				
				// act only if to become different than current
				if( m_Value == p_Value )
					return;

				// check boundaries -> have inline code here for minimum execution time
				if( p_Value < m_ValueMin )
					p_Value = m_ValueMin;
				
				else if( p_Value > m_ValueMax )
					p_Value = m_ValueMax;
				
				// make changes to values
				m_ValueOld = m_Value;
				m_ValueNew = p_Value;
				m_Value = p_Value;

			} // synchronized
			
			
			// Only non-manual adjustments update m_ValueLastSet, using the clamped value, and
			// refresh the control groups.
			if( p_ManuallySet == false ) {
				
				m_ValueLastSet = p_Value;

				if( m_ControlObject != null )
					m_ControlObject.refreshControlGroups( this );

				
			} // if
			
			
			// finally, adjust the display to the new value asynchronously
			EventQueueHandler.invokeLater( m_Runnable_AdjustToValue );
			
			
		} // method

		
		public void setValueAdjusted( double p_ValueAdjusted ) {
			
			m_ValueAdjusted = p_ValueAdjusted;
			
		} // method

		
		// asynchronously adjusts the display to the new value
		//
		// we do not need to synchronize this because possibly
		// inconsistent member values do not cause harm
		// at display time, as the values are only display values
		private void doAdjustToValue() {
		
			// Recalculates the adjuster only while shown and only when it was last placed for a
			// different value.
			if( m_ControlObject != null && m_IsVisibleOnScreen && m_ValueAdjusted != m_Value )
				
				m_ControlObject.calculateAdjuster();


			
			// also, fire property change for others to follow
			if( m_ControlObject != null )
				m_ControlObject.firePropertyChange( "value",  m_ValueOld, m_Value );

			if( m_PropertyChangeSupport != null )
				m_PropertyChangeSupport.firePropertyChange( "valueAdjustedManually", m_ValueOld, m_Value );

			
			
		} // method
		
		
		
		public double getValue() {
		
			return m_Value;
			
		} // method: getValue
		
		
		public double getValueOld() {
			
			return m_ValueOld;
			
		} // method
		
		
		public void addValue( double p_Difference ) {
			
			if( p_Difference == 0 )
				return;
			
			// Does not change m_Value. It only reports the difference as "valueAdded", with 0 as
			// the old value. A zero difference is dropped because it would carry no change.
			m_PropertyChangeSupport.firePropertyChange( "valueAdded", 0d, p_Difference );
			
			
		} // method
		

		public int getValuePercent() {

			if( m_ValueMax == m_ValueMin )
				return 0;
			
			// scale to 0..100, rounded
			int intValuePercent = (int)( ( m_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin ) * 100f + 0.5f );
			
			return intValuePercent;
			
		} // method


		public double getValueNormed() {

			double doubleValueNormed = ( m_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin );
			return doubleValueNormed;
			
			
		} // method

		
		public double getValueNormed( double p_Value) {

			double doubleValueNormed = ( p_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin );
			return doubleValueNormed;
			
			
		} // method

		
		public double getValue( double p_ValueNormed ) {

			// Inverse of getValueNormed: 0.25 on a 0..200 range gives 50.
			double doubleValue = p_ValueNormed * ( m_ValueMax - m_ValueMin ) + m_ValueMin;
			return doubleValue;
			
			
		} // method

		
		/**
		 * Writes m_Value alone. m_ValueNew, m_ValueOld, the active block and all listeners stay
		 * untouched.
		 */
		public void setValueWithoutFirePropertyChange( double p_Value ) {
			
			m_Value = p_Value;
			
		} // method

		
		public void setValue( double p_Value ) {
			
			setValue( p_Value, 0, ACTIONFLAG_NOTHING );
			
		} // method
		
	
		// normal setValue method
		// generates events and actions
		public void setValue( double p_Value, int p_ActionFlag ) {
			
			
			setValue( p_Value, 0, p_ActionFlag );
			
		} // method
		
		
		public void setValuePercent( int p_ValuePercent, Integer p_ActionFlag ) {
			
			// scale from percent
			double doubleValue;
			double doubleValueDiff;

			if( m_ValueMax == m_ValueMin )
				return;
				
			// Example: min 0, max 200, 25 percent gives 50. The diff is taken against the current
			// m_Value. Equal bounds make the call a no-op, and a null action flag counts as 0.
			doubleValue = m_ValueMin + ( m_ValueMax - m_ValueMin ) * ( (double)p_ValuePercent / 100f );
			doubleValueDiff = doubleValue - m_Value;
			
			if( p_ActionFlag == null )
				p_ActionFlag = 0;
			
			setValue( doubleValue, doubleValueDiff, p_ActionFlag.intValue() );

		} // method

		
		public void setValueNormed( double p_ValueNormed, int p_ActionFlag ) {
			
			
			double doubleValue;
			double doubleValueDiff;

			
			// Only negative inputs are clamped. A normed value above 1 is passed on unclamped at
			// this step.
			if( p_ValueNormed < 0 )
				p_ValueNormed = 0;
			
			doubleValue = m_ValueMin + ( m_ValueMax - m_ValueMin ) * p_ValueNormed;
			doubleValueDiff = doubleValue - m_Value;
			
			setValue( doubleValue, doubleValueDiff, p_ActionFlag );

		} // method

		
		public void setValueWithoutGroups( double p_Value, double p_ValueDiff, int p_ActionFlag ) {
			
			
			setValue( p_Value, p_ValueDiff, p_ActionFlag, false );
			
			
		} // method

		
		public void setValue( double p_Value, double p_ValueDiff, int p_ActionFlag ) {
			
			setValue( p_Value, p_ValueDiff, p_ActionFlag, true );
			
		} // method
		

		/**
		 * Turning visible queues one adjust run, which catches up on value changes made while
		 * hidden. Turning hidden queues nothing.
		 */
		public void setVisibleOnScreen( boolean p_IsVisible ) {
			
			if( m_IsVisibleOnScreen == p_IsVisible )
				return;
			
			// set to member
			m_IsVisibleOnScreen = p_IsVisible;
			
			// act only if True was given for visible
			if( m_IsVisibleOnScreen == false )
				return;
			
			
			// also, do adjust from last time
			EventQueueHandler.invokeLater( m_Runnable_AdjustToValue );

			
			
		} // method

		
		/**
		 * Core setter. m_ControlObject must be non-null, since the group loops and the blocking
		 * check call it directly. Order: record raw value, check group overhead, snap, clamp to
		 * the active block, snap again, push to groups, then apply.
		 */
		public void setValue( double p_Value, double p_ValueDiff, int p_ActionFlag, boolean p_SetGroupValues ) {
			
			// set ValueLastSet before check for over the value boundaries
			// and even when unchanged
			m_ValueLastSet = p_Value;

			// check if group contains values > boundaries
			// only for adjustment of values -> increase or decrease
			// use overlap checking, and overhead
			if( 	p_ActionFlag == ACTIONFLAG_MOUSEDRAGGED ||
					p_ActionFlag == ACTIONFLAG_MOUSECLICKED ||
					p_ActionFlag == ACTIONFLAG_MOUSEWHEEL ) {

				
				for( int intControlGroup = 0; intControlGroup < m_ControlObject.getControlGroupCount(); intControlGroup++ ) {
					
					ControlGroup o_ControlGroup = m_ControlObject.getControlGroup( intControlGroup );
					
					if( o_ControlGroup != null )
						o_ControlGroup.checkOverhead( this, p_ValueDiff, p_Value, p_ActionFlag );
					
				} // for
				
				
			} // if
			

			
			// check for snapping
			double doubleValue = checkSnapping( p_Value );
			
			
			// check for blocking bounds
			if( 	( m_ActiveBlock != null )
					&&
					( ( p_ActionFlag & m_ControlObject.getActionsBlocking() ) != 0 ) ) {
				
				if( doubleValue < m_ActiveBlock.getControlBlockDescription().getValueStart() )
					doubleValue = m_ActiveBlock.getControlBlockDescription().getValueStart();
				
				else if( doubleValue > m_ActiveBlock.getControlBlockDescription().getValueEnd() )
					doubleValue = m_ActiveBlock.getControlBlockDescription().getValueEnd();
				
			} // if
			
			// check again for snapping after limitation to block positions
			double doubleValueChecked = doubleValue;
			// Clamping to a block start or end can leave a position that is off the snap grid, so
			// snapping runs a second time on the limited value.
			doubleValue = checkSnapping( doubleValueChecked );
			
			
			m_ValueNew = doubleValue;
			
			// set the values of the groups
			if( p_SetGroupValues ) {

				// Groups receive the raw p_Value, not the snapped or block-limited doubleValue
				// held in m_ValueNew.
				if( 	p_ActionFlag == ACTIONFLAG_MOUSEDRAGGED ||
						p_ActionFlag == ACTIONFLAG_MOUSECLICKED ||
						p_ActionFlag == ACTIONFLAG_MOUSEWHEEL ) {

					for( int intControlGroup = 0; intControlGroup < m_ControlObject.getControlGroupCount(); intControlGroup++ ) {

						ControlGroup o_ControlGroup = m_ControlObject.getControlGroup( intControlGroup );

						if( o_ControlGroup != null )
							o_ControlGroup.setGroupValues( this, p_Value );

					} // for

				} // if
								
			} // if
			
			
			  // On the event dispatch thread the value is applied at once. From other threads it
			  // is queued, and the queued run reads m_ValueNew when it executes, so only the
			  // latest request counts.
			  if( EventQueue.isDispatchThread() ) 
			
				  doSetValue();

			  else {
				  
				  EventQueueHandler.invokeLater( m_Runnable_SetValue );
				  
			  } // if

			
		} // method

		
		// no event firing is done and also no null-action is allowed
		public void setValue_InputExternal( double p_Value ) {
			
			// act only if value has changed
			if( m_ValueNew == p_Value )
				return;
			
			// do without invokeLater -> nearly immediate data input
			m_ValueNew = p_Value;
			doSetValue();

			
			// set the ValueLastSet
			m_ValueLastSet = p_Value;
			
			if( m_ControlObject != null )
				m_ControlObject.refreshControlGroups( this );

			
			EventQueueHandler.invokeLater( m_Runnable_AdjustToValue );

			
		} // method
		

		// used for refreshment calls
		// when control dimensions are added to a group at runtime
		public double getValueLastSet() {
			
			return m_ValueLastSet;
			
		} // method

			
		public double getValueNew() {

			return m_ValueNew;
			
		} // m_ValueNew

		
		// finally, set the value out of thread context,
		// if event dispatch thread.
		private void doSetValue() {
		
			// oldValue is read before taking the lock. doSetValue then skips any queued run whose
			// m_ValueNew already equals m_Value, which drops repeated submits of the same value.
			double oldValue = m_Value;
			
			synchronized ( m_SyncValue ) {	// multiple invokeLater calls for setting a value can happen
					// i.e. if just before another control object changes 
					// this one due to a wheel move
					// that's why, changes are made here, due to constant
					// referencing of the values in the SetValue-Method
				
				// act only if new value has changed
				// sorts out multiple submits with same value (because multiple invokeLater is done)
				if( m_Value == m_ValueNew )
					return;
				
				m_Value = m_ValueNew;
				
				// find and replace the index according to the current position
				m_ActiveBlock = findBlock( m_Value );
				
				// save old value
				m_ValueOld = oldValue;

				
			} // synchronized

			
			// fire the change event from the store to controllers speaking ControlDimensions
			if( m_ControlObject != null ) {
			
				// fire property change for selective usage and design time loading
				m_ControlObject.firePropertyChange( "value", oldValue, m_Value );
				
				// fire ValueRelative for slaves which have positional equalized by the master control object
				if( m_ControlObject.getControlMaster() ) {
					
					
					// recalculate old value compared to max and min -> that's the old value as factor
					double doubleOldValueFactor = ( oldValue - m_ValueMin ) / ( m_ValueMax - m_ValueMin );
					// do same for new value
					double doubleNewValueFactor = ( m_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin );

					// if inverted
					// invert also the normed values
					if( m_ControlObject.getInvertedSecondary() ) {
						
						doubleOldValueFactor = 1 - doubleOldValueFactor;
						doubleNewValueFactor = 1 - doubleNewValueFactor;
						
					} // if

					
					if( m_PropertyChangeSupport != null )
						m_PropertyChangeSupport.firePropertyChange( "valueFactor", doubleOldValueFactor, doubleNewValueFactor );
						
				} // if
				
				else {
					
					// do this only for the secondary control object
					if( m_PropertyChangeSupport != null )
						m_PropertyChangeSupport.firePropertyChange( "value", -1d, m_Value );
					
				} // else
			
			
			} // if
			
			
			// recalculate the position of adjuster
			if( 	oldValue != m_Value	&&
					m_ControlObject != null &&
					m_ValueAdjusted != m_Value )

				m_ControlObject.calculateAdjuster();
		
		} // method: doSetValue

		
		// int casting versions
		public int getValueInt() {
			
			// Casting truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
			return (int)m_Value;
			
		} // method: getValueInt
		
		
		public void setValueInt( int p_Value, int p_ValueDiff, int p_ActionFlag ) {
			
			
			double doubleValue = p_Value;
			double doubleValueDiff = p_ValueDiff;
			
			setValue( doubleValue, doubleValueDiff, p_ActionFlag );
			
			
		} // method: setValueInt
		
		
		
		// accessors for transformation of the value

		public double getValueTransformed( ) {

			// Example: value 50, multiplier 2, offset 10 gives 110. setValueTransformed and
			// calcValueTransformedReverse map 110 back to 50 and need a non-zero multiplier.
			return m_Value * m_ValueMultiplier + m_ValueOffset; 

		} // method


		public void setValueTransformed( double p_MultipliedValue, int p_ActionFlag ) {
		
			// calculate the transformation back
			double doubleValueNew = ( p_MultipliedValue - m_ValueOffset ) / m_ValueMultiplier;
			// The diff passed on is relative to the current m_Value.
			setValue( doubleValueNew, doubleValueNew - m_Value, p_ActionFlag );

		} // method
		
		
		public double calcValueTransformed( double p_Value ) {

			return p_Value * m_ValueMultiplier + m_ValueOffset; 

		} // method


		public double calcValueTransformedReverse( double p_MultipliedValue ) {
		
			// calculate the transformation back
			double doubleValueNew = ( p_MultipliedValue - m_ValueOffset ) / m_ValueMultiplier;
			return doubleValueNew;

		} // method

		
		public double getValueMultiplier() {
		
			return m_ValueMultiplier;
			
		} // method
		
	

		/**
		 * set value multiplier
		 * @param p_ValueMultiplier new value of value multiplier
		 */
		public void setValueMultiplier(double p_ValueMultiplier)
		{
			// A zero multiplier is ignored because setSnapDistanceTransformed divides by it.
			// Without this guard, that division would give an infinite or NaN distance.
			if(p_ValueMultiplier == 0.0) return;

			double oldValue = m_ValueMultiplier;
			this.m_ValueMultiplier = p_ValueMultiplier;
			// Events fire only on a real change. They go to this object's own listeners and, if a
			// control is attached, to the component's listeners as well.
			if(oldValue != this.m_ValueMultiplier)
			{
				fireStateChanged();
				m_PropertyChangeSupport.firePropertyChange("valueMultiplier",oldValue,this.m_ValueMultiplier);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMultiplier",oldValue,this.m_ValueMultiplier);
			}
		}

		/**
		 * get value offset
		 * @return current value offset
		 */
		public double getValueOffset()
		{
			return this.m_ValueOffset;
		}

		/**
		 * set value offset
		 * @param p_ValueOffset new value offset
		 */
		public void setValueOffset(double p_ValueOffset)
		{
			double oldValueOffset = this.m_ValueOffset;
			this.m_ValueOffset = p_ValueOffset;
			// Setting the same offset again fires no events.
			if(oldValueOffset != this.m_ValueOffset)
			{
				fireStateChanged();
				m_PropertyChangeSupport.firePropertyChange("valueOffset",oldValueOffset,this.m_ValueOffset);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueOffset",oldValueOffset,this.m_ValueOffset);
			}
		}

		/**
		 * check if the given value needs to be snapped to the next snapping value
		 * @param p_Value value to be checked
		 * @return double new value of the object
		 */
		public double checkSnapping(double p_Value)
		{
			//ensure that the value is between min and max
			double doubleValue = p_Value;

			// The value is clamped to [min, max] first, so the snap index is computed from a
			// non-negative offset.
			if (doubleValue < this.m_ValueMin) doubleValue = this.m_ValueMin;
			if (doubleValue > this.m_ValueMax) doubleValue = this.m_ValueMax;


			//values for snapping calculation
			double doubleSnapDistance=0;
			long   longSnapIndex=0;

			//ensure that the snapping distance is within the permitted value range
			if (this.m_ValueSnapDistance > (this.m_ValueMax - this.m_ValueMin))
			{
				// A snap distance wider than the whole range is cut down to the range, which
				// leaves only min and max as snap targets. When min equals max, the distance
				// becomes 0 and no snapping happens.
				doubleSnapDistance = (this.m_ValueMax - this.m_ValueMin);
			}
			else
			{
				doubleSnapDistance = this.m_ValueSnapDistance;
			}

			//if distances for jumping to snapping positions is given
			if (doubleSnapDistance > 0.0)
			{
				//calculate step number
				longSnapIndex = Math.round((doubleValue - this.m_ValueMin) / doubleSnapDistance);
				// The value is rounded to the nearest multiple of the snap distance counted from
				// the minimum. Example: min 0, max 10, snap 4, value 9 gives round(2.25) = 2, so
				// the result is 8.
				doubleValue = this.m_ValueMin + (double) longSnapIndex * doubleSnapDistance;

				//ensure that allowed range is not exceeded in either direction
				if (doubleValue < this.m_ValueMin) doubleValue += doubleSnapDistance;
				// Rounding can land one step past the maximum. Example: min 0, max 10, snap 4,
				// value 10 gives round(2.5) = 3, which is 12, and this step pulls it back to 8.
				if (doubleValue > this.m_ValueMax) doubleValue -= doubleSnapDistance;
			}

			return doubleValue;
		}

		/**
		 * get distance between different snapping positions
		 * @return metric value of the distance
		 */
		public double getSnapDistance() { return this.m_ValueSnapDistance; }

		/**
		 * set distance between different snapping positions in metrics
		 * @param p_SnapDistance value of distance for the snaping positions
		 */
		public void setSnapDistance(double p_SnapDistance) {

			// A negative snap distance is stored as 0, meaning every value is accepted.
			if(p_SnapDistance < 0.0) p_SnapDistance = 0.0;

			double oldValue = this.m_ValueSnapDistance;

			this.m_ValueSnapDistance = p_SnapDistance;
			if(oldValue != this.m_ValueSnapDistance)
			{
				//recalculate actual value
				setValue(this.m_Value, 0, ACTIONFLAG_NOTHING);

				m_PropertyChangeSupport.firePropertyChange("snapDistance", oldValue, this.m_ValueSnapDistance);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("snapDistance", oldValue, this.m_ValueSnapDistance);
			}
		}

		/**
		 * get distance between different snapping positions in transformed values
		 * @return value of the distance transformed
		 */
		public double getSnapDistanceTransformed() { return calcValueTransformed(this.m_ValueSnapDistance); }

		/**
		 * set distance between different snapping positions in transformed values
		 * @param p_SnapDistanceTransformed transformed value of distance for the snaping positions
		 */
		public void setSnapDistanceTransformed(double p_SnapDistanceTransformed) {

			// A negative transformed distance is treated as 0 before conversion.
			if(p_SnapDistanceTransformed < 0.0) p_SnapDistanceTransformed = 0.0;

			// Transformed distances are converted back by the multiplier. Example: multiplier 10
			// and transformed distance 5 give an inside distance of 0.5. A negative multiplier
			// yields a negative distance, which setSnapDistance turns into 0, meaning no snapping.
			double doubleInsideDistance = p_SnapDistanceTransformed / this.m_ValueMultiplier;
			setSnapDistance(doubleInsideDistance);
		}

		/**
		 * get maximum of the value range
		 * @return double representing the maximal value
		 */
		public double getValueMaximum()
		{
			return m_ValueMax;
		}

		/**
		 * set the maximum of the allowed value range
		 * values lower than the minimum will void the allowed value range
		 * and will be treated as a minimum
		 * @param p_Maximum double with maximum value to be set
		 */
		public void setValueMaximum(double p_Maximum)
		{
			// A maximum below the current minimum is applied as the new minimum instead, and the
			// old maximum stays. Because min never exceeds max, setValueMinimum will not hand this
			// value back, so the two setters cannot bounce between each other.
			if (p_Maximum < this.m_ValueMin)
			{
				setValueMinimum(p_Maximum);
				return;
			}

			double oldMax = this.m_ValueMax;
			this.m_ValueMax = p_Maximum;
			if (oldMax != this.m_ValueMax)
			{
				// The current value is re-run through setValue before any listener is told, so
				// listeners already see a value inside the new range.
				setValue(m_Value, 0, ACTIONFLAG_NOTHING);

				m_PropertyChangeSupport.firePropertyChange("valueMaximum",oldMax,this.m_ValueMax);
				// Inner items are recalculated before the component fires its event, so listeners
				// on the component see the updated geometry.
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMaximum",oldMax,this.m_ValueMax);

				// Both m_ControlLabels and m_ControlBlocks must be set by this point, since they
				// are dereferenced without a check. Only the models attached to them are tested
				// for null.
				if(m_ControlLabels.getControlLabelModel() != null) m_ControlLabels.getControlLabelModel().setValueRange(m_ValueMin,m_ValueMax);

				if(m_ControlBlocks.getControlBlockModel() != null) m_ControlBlocks.getControlBlockModel().setValueRange(m_ValueMin,m_ValueMax);

			  	if(m_ControlFunctionModel != null) m_ControlFunctionModel.setValueRange(m_ValueMin,m_ValueMax);

				// Labels are rebuilt last, after every model has been given the new range.
				recalculateControlLabels();
			}
		}

		/**
		 * get minimum of the value range
		 * @return double representing the minimal value
		 */
		public double getValueMinimum()
		{
			return m_ValueMin;
		}

		/**
		 * set the minimum of the allowed value range
		 * values higher than the maximum will void the allowed value range
		 * and will be treated as a maximum
		 * @param p_Minimum double with minimum value to be set
		 */
		public void setValueMinimum(double p_Minimum)
		{
			// A minimum above the current maximum is applied as the new maximum instead, and the
			// old minimum stays.
			if (p_Minimum > this.m_ValueMax)
			{
				setValueMaximum(p_Minimum);
				return;
			}

			double oldMin=this.m_ValueMin;
			this.m_ValueMin = p_Minimum;
			//check for new value in the allowed range
			setValue(m_Value, 0, ACTIONFLAG_NOTHING);

			if(oldMin != this.m_ValueMin)
			{
				m_PropertyChangeSupport.firePropertyChange("valueMinimum",oldMin,this.m_ValueMin);
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMinimum",oldMin,this.m_ValueMin);

				if(m_ControlLabels.getControlLabelModel() != null) m_ControlLabels.getControlLabelModel().setValueRange(m_ValueMin,m_ValueMax);

				if(m_ControlBlocks.getControlBlockModel() != null) m_ControlBlocks.getControlBlockModel().setValueRange(m_ValueMin,m_ValueMax);

			  	if(m_ControlFunctionModel != null) m_ControlFunctionModel.setValueRange(m_ValueMin,m_ValueMax);

				recalculateControlLabels();
			}
		}

  		/**
		 * get the mouse wheel jump increment
		 * @return double containing the number of jumped values
		 */
		public double getMouseWheelStep() {
			return this.m_ValueWheelJump;
		}

		/**
		 * set the mouse wheel jump increment
		 * @param p_ValueDifference double containing the number of jumped values
		 */
		public void setMouseWheelStep(double p_ValueDifference)
		{
			//ensure that the difference does not exceed the allowed range
			if (p_ValueDifference >  this.m_ValueMax - this.m_ValueMin) p_ValueDifference = this.m_ValueMax - this.m_ValueMin;

       		double oldValue=this.m_ValueWheelJump;

       		this.m_ValueWheelJump = p_ValueDifference;

	   		if(oldValue != this.m_ValueWheelJump)
       		{
				m_PropertyChangeSupport.firePropertyChange("valueMouseWheel",oldValue,this.m_ValueWheelJump);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMouseWheel",oldValue,this.m_ValueWheelJump);
       		}
		}

		/**
		 * get the mouse moving move factor
		 * @return double containing a factor for the strength with which the mouse position influences the actual value
		 */
		public double getMouseMoveFactor() {
			return this.m_ValueMouseMoveFactor;
		}

		/**
		 * set the factor for the strength with which the mouse position influences the actual value
		 * @param p_MouseMoveFactor double containing the factor (0..1)
		 */
		public void setMouseMoveFactor(double p_MouseMoveFactor)
		{
       		double oldValue = this.m_ValueMouseMoveFactor;
			// The factor is clamped to 0..1. The old value is read before clamping, so only a real
			// change of the stored factor fires an event.
			if(p_MouseMoveFactor < 0) p_MouseMoveFactor = 0;
			if(p_MouseMoveFactor > 1) p_MouseMoveFactor = 1;

			this.m_ValueMouseMoveFactor = p_MouseMoveFactor;

			if(oldValue != this.m_ValueMouseMoveFactor)
       		{
				m_PropertyChangeSupport.firePropertyChange("valueMouseMoveFactor",oldValue,this.m_ValueMouseMoveFactor);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMouseMoveFactor",oldValue,this.m_ValueMouseMoveFactor);
			}
		}



		/**
		 * get orientation
		 * @return orientation defined in javax.swing.SwingConstants as VERTICAL/HORIZONTAL
		 *
		 */
		public int getOrientation()
		{
			return m_Orientation;
		}

		/**
		 * set orientation
		 * @param p_Orientation new orientation defined in javax.swing.SwingConstants as VERTICAL/HORIZONTAL
		 *
		 */
		public void setOrientation(int p_Orientation)
		{
			// Values other than SwingConstants.VERTICAL and SwingConstants.HORIZONTAL are ignored
			// without an event.
			if (
				(p_Orientation != SwingConstants.VERTICAL) &&
				(p_Orientation != SwingConstants.HORIZONTAL)
				)
				return;

			int oldOrientation=this.m_Orientation;
			this.m_Orientation = p_Orientation;

			if(oldOrientation != this.m_Orientation)
			{
				m_PropertyChangeSupport.firePropertyChange("orientation",oldOrientation,this.m_Orientation);
				// Orientation changes the layout, so inner items are recalculated before the
				// component's event fires.
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("orientation",oldOrientation,this.m_Orientation);
			}
		}

		/**
		 * get direction mode
		 * @return direction as boolean value
		 *
		 */
		public boolean getInverted()
		{
			return m_Inverted;
		}

		/**
		 * set direction mode
		 * @param p_Inverted boolean switch for inverted direction
		 *
		 */
		public void setInverted(boolean p_Inverted)
		{
			boolean oldInverted = this.m_Inverted;
			this.m_Inverted = p_Inverted;

			if(oldInverted != this.m_Inverted)
			{
				m_PropertyChangeSupport.firePropertyChange("inverted",oldInverted,this.m_Inverted);
				// Inversion changes the direction of drawing, so inner items are recalculated
				// before the component's event fires.
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("inverted",oldInverted,this.m_Inverted);
			}
		}

		/////////////////// BEGIN
		/////////////////// control ticks access
		/////////////////// information is forwarded to the assigned ticks object

		/**
		 * get control ticks object
		 *
		 */
		public ControlTicks getControlTicks()
		{
			return this.m_ControlTicks;
		}


		/**
		 * get toggle for the visibility of ticks
		 * @return boolean switch for visibility of ticks
		 */
		public boolean getTicksVisible()
		{
			// Ticks, labels and blocks accessors forward straight to their settings objects, so
			// those objects must be assigned before these methods are used.
			return this.m_ControlTicks.getTicksVisible();
		}

		/**
		 * set toggle for the visibility of ticks
		 * @param p_TicksVisible boolean switch for visibility of ticks
		 */
		public void setTicksVisible(boolean p_TicksVisible)
		{
			this.m_ControlTicks.setTicksVisible(p_TicksVisible);
		}

		/**
		 * get major tick distance
		 * @return double major tick distance
		 */
		public double getTicksMajor()
		{
			return this.m_ControlTicks.getTicksMajor();
		}

		/**
		 * set major tick distance
		 * @param p_TicksMajor double major tick distance
		 */
		public void setTicksMajor(double p_TicksMajor)
		{
			this.m_ControlTicks.setTicksMajor(p_TicksMajor);
		}

		/**
		 * get minor tick distance
		 * @return double minor tick distance
		 */
		public double getTicksMinor()
		{
			return this.m_ControlTicks.getTicksMinor();
		}

		/**
		 * set minor tick distance
		 * @param p_TicksMinor double minor tick distance
		 */
		public void setTicksMinor(double p_TicksMinor)
		{
			this.m_ControlTicks.setTicksMinor(p_TicksMinor);
		}

		/**
		 * get ticks alignment
		 * @see javax.swing.SwingConstants
		 * @return integer defining one of the values TOP, CENTER or BOTTOM
		 */
		public int getTicksAlignment()
		{
			return this.m_ControlTicks.getTicksAlignment();
		}

		/**
		 * set ticks alignment
		 * @see javax.swing.SwingConstants
		 * @param p_TicksAlignment panel alignment
		 */
		public void setTicksAlignment(int p_TicksAlignment)
		{
			this.m_ControlTicks.setTicksAlignment(p_TicksAlignment);
		}

		/**
		 * get major ticks length
		 * @return length of ticks
		 */
		public int getTicksMajorLength()
		{
			return this.m_ControlTicks.getTicksMajorLength();
		}

		/**
		 * set major ticks length
		 * @param p_TicksLength length of ticks
		 */
		public void setTicksMajorLength(int p_TicksLength)
		{
			this.m_ControlTicks.setTicksMajorLength(p_TicksLength);
		}

		/**
		 * get minor ticks length
		 * @return length of ticks
		 */
		public int getTicksMinorLength()
		{
			return this.m_ControlTicks.getTicksMinorLength();
		}

		/**
		 * set minor ticks length
		 * @param p_TicksLength length of ticks
		 */
		public void setTicksMinorLength(int p_TicksLength)
		{
			this.m_ControlTicks.setTicksMinorLength(p_TicksLength);
		}

		/**
		 * get mirroring of the displayed ticks
		 * mirroring is set to turn the displayed ticks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @return boolean indicating mirroring of ticks
		 */
		public boolean getTicksMirrored()
		{
			return this.m_ControlTicks.getTicksMirrored();
		}

		/**
		 * set mirroring of the displayed ticks
		 * mirroring is set to turn the displayed ticks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @param p_TicksMirrored boolean indicating mirroring of ticks
		 */
		public void setTicksMirrored(boolean p_TicksMirrored)
		{
			this.m_ControlTicks.setTicksMirrored(p_TicksMirrored);
		}

		/**
		 * get ticks insets
		 * @return insets as a spacing in pixel
		 */
		public Insets getTicksInsets()
		{
			return this.m_ControlTicks.getTicksInsets();
		}

		/**
		 * set ticks insets
		 * @param p_TicksInsets insets as a spacing in pixel
		 */
		public void setTicksInsets(Insets p_TicksInsets)
		{
			this.m_ControlTicks.setTicksInsets(p_TicksInsets);
		}

		/////////////////// END
		/////////////////// control ticks assignment methods

		/////////////////// BEGIN
		/////////////////// control labels access
		/////////////////// information is forwarded to the assigned labels object

		/**
		 * get control labels object
		 *
		 */
		public ControlLabels getControlLabels()
		{
			return this.m_ControlLabels;
		}

		/**
		 * find label that contains given value
		 *
		 */
		public ControlLabels.ControlLabel findLabel(double p_Value)
		{
			if(this.m_ControlLabels == null) return null;

			ControlLabels.ControlLabel o_ControlLabel = null;
			ControlLabelModel.ControlLabelDescription o_ControlLabelDescription;

			// The first label whose start and end both enclose the value is returned. Bounds are
			// inclusive at both ends, so at a shared boundary the earlier label wins.
			for (int intLabel = 0; intLabel < m_ControlLabels.getControlLabelsCount(); intLabel++)
			{
				o_ControlLabel = m_ControlLabels.getControlLabel(intLabel);
				if(o_ControlLabel != null)
				{
					o_ControlLabelDescription = o_ControlLabel.getControlLabelDescription();
					if(o_ControlLabelDescription != null)
					{
						if((o_ControlLabelDescription.getValueStart() <= p_Value) && (o_ControlLabelDescription.getValueEnd() >= p_Value))
						{
							return o_ControlLabel;
						}
						else
						{
							o_ControlLabel = null;
						}
					}
				}
			}
			return o_ControlLabel;
		}


		/**
		 * get toggle for the calculation of labels for the control
		 * @return boolean switch for calculating labels for the control
		 */
		public boolean getLabelsAutomatic()
		{
			return this.m_ControlLabels.getLabelsAutomatic();
		}

		/**
		 * set toggle for the calculation of labels for the control
		 * @param p_LabelsAutomatic boolean switch for calculating of labels for the control
		 */
		public void setLabelsAutomatic(boolean p_LabelsAutomatic)
		{
			this.m_ControlLabels.setLabelsAutomatic(p_LabelsAutomatic);
		}


		/**
		 * get toggle for the visibility of labels
		 * @return boolean switch for visibility of labels
		 */
		public boolean getLabelsVisible()
		{
			return this.m_ControlLabels.getLabelsVisible();
		}

		/**
		 * set toggle for the visibility of labels
		 * @param p_LabelsVisible boolean switch for visibility of labels
		 */
		public void setLabelsVisible(boolean p_LabelsVisible)
		{
			this.m_ControlLabels.setLabelsVisible(p_LabelsVisible);
		}

		/**
		 * get labels insets
		 * @return insets as a spacing in pixel
		 */
		public Insets getLabelsInsets()
		{
			return this.m_ControlLabels.getLabelsInsets();
		}

		/**
		 * set labels insets
		 * @param p_LabelsInsets insets as a spacing in pixel
		 */
		public void setLabelsInsets(Insets p_LabelsInsets)
		{
			this.m_ControlLabels.setLabelsInsets(p_LabelsInsets);
		}

		/**
		 * get labels alignment
		 * @see javax.swing.SwingConstants
		 * @return integer defining one of the values TOP, CENTER or BOTTOM
		 */
		public int getLabelsAlignment()
		{
			return this.m_ControlLabels.getLabelsAlignment();
		}

		/**
		 * set labels alignment
		 * @see javax.swing.SwingConstants
		 * @param p_LabelsAlignment panel alignment
		 */
		public void setLabelsAlignment(int p_LabelsAlignment)
		{
			this.m_ControlLabels.setLabelsAlignment(p_LabelsAlignment);
		}

		/**
		 * get mirroring of the displayed labels
		 * mirroring is set to turn the displayed labels to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @return boolean indicating mirroring of labels
		 */
		public boolean getLabelsMirrored()
		{
			return this.m_ControlLabels.getLabelsMirrored();
		}

		/**
		 * set mirroring of the displayed labels
		 * mirroring is set to turn the displayed labels to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @param p_LabelsMirrored boolean indicating mirroring of labels
		 */
		public void setLabelsMirrored(boolean p_LabelsMirrored)
		{
			this.m_ControlLabels.setLabelsMirrored(p_LabelsMirrored);
		}


		/**
		 * get size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public Dimension getLabelsSize()
		{
			return this.m_ControlLabels.getLabelsSize();
		}


		/**
		 * set size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public void setLabelsSize(Dimension p_LabelsSize)
		{
			this.m_ControlLabels.setLabelsSize(p_LabelsSize);
		}

		/**
		 * set fixed size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public void setLabelsSizeFixed(boolean p_LabelsSizeFixed)
		{
			this.m_ControlLabels.setLabelsSizeFixed(p_LabelsSizeFixed);
		}

		/**
		 * get fixed size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public boolean getLabelsSizeFixed()
		{
			return this.m_ControlLabels.getLabelsSizeFixed();
		}

		/**
		 * get font for labels of the slider
		 * @see java.awt.Component
		 * @return Font font for all text in the component
		 */
		public Font getLabelsFont()
		{
			return this.m_ControlLabels.getLabelsFont();
		}

		/**
		 * set font for labels of the slider
		 * @see java.awt.Component
		 * @param p_LabelsFont Font for all text in the component
		 */
		public void setLabelsFont(Font p_LabelsFont)
		{
			this.m_ControlLabels.setLabelsFont(p_LabelsFont);
		}

		/**
		 * set text rotation for labels of the control
		 * @see java.awt.Component
		 * @param p_Degree angle in degree for text rotation
		 */
		public void setLabelsTextRotation(double p_Degree)
		{
			this.m_ControlLabels.setLabelsTextRotation(p_Degree);
		}

		/**
		 * get text rotation for labels of the control
		 * @see java.awt.Component
		 * @return double angle in degree for text rotation
		 */
		public double getLabelsTextRotation()
		{
			return this.m_ControlLabels.getLabelsTextRotation();
		}

		/**
		 * get border for labels of the control
		 * this border is used for the labels of this control
		 * @return Border border value of control labels
		 *
		 */
		public Border getLabelsBorder()
		{
			return this.m_ControlLabels.getLabelsBorder();
		}

		/**
		 * set border for labels of the control
		 * this border is used for the labels of this control
		 * @param p_LabelsBorder border value of control labels
		 *
		 */
		public void setLabelsBorder(Border p_LabelsBorder)
		{
			this.m_ControlLabels.setLabelsBorder(p_LabelsBorder);
		}

		/**
		 * get label model for the control
		 * @return ControlLabelModel linked to the control
		 *
		 */
		public ControlLabelModel getControlLabelModel()
		{
			return this.m_ControlLabels.getControlLabelModel();
		}

		/**
		 * set label model for the control
		 * this label model is used for the labels of this control
		 * @param p_ControlLabelModel link to a ControlLabelModel
		 *
		 */
		public void setControlLabelModel(ControlLabelModel p_ControlLabelModel)
		{
			this.m_ControlLabels.setControlLabelModel(p_ControlLabelModel);
		}

		/////////////////// END
		/////////////////// control label assignment methods

		/////////////////// BEGIN
		/////////////////// control blocks access
		/////////////////// information is forwarded to the assigned blocks object

		/**
		 * get control blocks object
		 *
		 */
		public ControlBlocks getControlBlocks()
		{
			return this.m_ControlBlocks;
		}

		/**
		 * find block that contains given value
		 *
		 */
		public ControlBlocks.ControlBlock findBlock(double p_Value)
		{
			if(this.m_ControlBlocks == null) return null;

			ControlBlocks.ControlBlock o_ControlBlocks = null;
			ControlBlockModel.ControlBlockDescription o_ControlBlockDescription;

			// The first block whose start and end both enclose the value is returned. Bounds are
			// inclusive at both ends, so at a shared boundary the earlier block wins.
			for (int intBlock = 0; intBlock < m_ControlBlocks.getControlBlocksCount(); intBlock++)
			{
				o_ControlBlocks = m_ControlBlocks.getControlBlock(intBlock);
				if(o_ControlBlocks != null)
				{
					o_ControlBlockDescription = o_ControlBlocks.getControlBlockDescription();
					if(o_ControlBlockDescription != null)
					{
						if((o_ControlBlockDescription.getValueStart() <= p_Value) && (o_ControlBlockDescription.getValueEnd() >= p_Value))
						{
							return o_ControlBlocks;
						}
						else
						{
							o_ControlBlocks = null;
						}
					}
				}
			}
			return o_ControlBlocks;
		}

		/**
		 * get control block object, that contains the actual value
		 *
		 */
		public ControlBlocks.ControlBlock getActiveControlBlock()
		{
			return this.m_ActiveBlock;
		}

		/**
		 * get toggle for the visibility of blocks
		 * @return boolean switch for visibility of blocks
		 */
		public boolean getBlocksVisible()
		{
			return this.m_ControlBlocks.getBlocksVisible();
		}

		/**
		 * set toggle for the visibility of blocks
		 * @param p_LabelsVisible boolean switch for visibility of blocks
		 */
		public void setBlocksVisible(boolean p_LabelsVisible)
		{
			this.m_ControlBlocks.setBlocksVisible(p_LabelsVisible);
		}

		/**
		 * get blocks insets
		 * @return insets as a spacing in pixel
		 */
		public Insets getBlocksInsets()
		{
			return this.m_ControlBlocks.getBlocksInsets();
		}

		/**
		 * set blocks insets
		 * @param p_LabelsInsets insets as a spacing in pixel
		 */
		public void setBlocksInsets(Insets p_LabelsInsets)
		{
			this.m_ControlBlocks.setBlocksInsets(p_LabelsInsets);
		}

		/**
		 * get blocks alignment
		 * @see javax.swing.SwingConstants
		 * @return integer defining one of the values TOP, CENTER or BOTTOM
		 */
		public int getBlocksAlignment()
		{
			return this.m_ControlBlocks.getBlocksAlignment();
		}

		/**
		 * set blocks alignment
		 * @see javax.swing.SwingConstants
		 * @param p_BlocksAlignment panel alignment
		 */
		public void setBlocksAlignment(int p_BlocksAlignment)
		{
			this.m_ControlBlocks.setBlocksAlignment(p_BlocksAlignment);
		}

		/**
		 * get mirroring of the displayed blocks
		 * mirroring is set to turn the displayed blocks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @return boolean indicating mirroring of blocks
		 */
		public boolean getBlocksMirrored()
		{
			return this.m_ControlBlocks.getBlocksMirrored();
		}

		/**
		 * set mirroring of the displayed blocks
		 * mirroring is set to turn the displayed blocks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @param p_BlocksMirrored boolean indicating mirroring of blocks
		 */
		public void setBlocksMirrored(boolean p_BlocksMirrored)
		{
			this.m_ControlBlocks.setBlocksMirrored(p_BlocksMirrored);
		}

		/**
		 * get size of the blocks
		 * this setting does not influence the value range that will be covered
		 * by the blocks - only the visual size of the objects are used here.
		 * you will need to define an assigned ControlBlockModel,
		 * if you need other values and ranges
		 */
		public Dimension getBlocksSize()
		{
			return this.m_ControlBlocks.getBlocksSize();
		}


		/**
		 * set size of the blocks
		 * this setting does not influence the value range that will be covered
		 * by the blocks - only the visual size of the objects are used here.
		 */
		public void setBlocksSize(Dimension p_LabelsSize)
		{
			this.m_ControlBlocks.setBlocksSize(p_LabelsSize);
		}

		/**
		 * get font for blocks of the slider
		 * @see java.awt.Component
		 * @return Font font for all text in the component
		 */
		public Font getBlocksFont()
		{
			return this.m_ControlBlocks.getBlocksFont();
		}

		/**
		 * set font for blocks of the slider
		 * @see java.awt.Component
		 * @param p_LabelsFont Font for all text in the component
		 */
		public void setBlocksFont(Font p_LabelsFont)
		{
			this.m_ControlBlocks.setBlocksFont(p_LabelsFont);
		}

		/**
		 * set text rotation for blocks of the control
		 * @see java.awt.Component
		 * @param p_Degree angle in degree for text rotation
		 */
		public void setBlocksTextRotation(double p_Degree)
		{
			this.m_ControlBlocks.setBlocksTextRotation(p_Degree);
		}

		/**
		 * get border for blocks of the control
		 * this border is used for the blocks of this control
		 * @return Border border value of control blocks
		 *
		 */
		public Border getBlocksBorder()
		{
			return this.m_ControlBlocks.getBlocksBorder();
		}

		/**
		 * set border for blocks of the control
		 * this border is used for the blocks of this control
		 * @param p_LabelsBorder border value of control blocks
		 *
		 */
		public void setBlocksBorder(Border p_LabelsBorder)
		{
			this.m_ControlBlocks.setBlocksBorder(p_LabelsBorder);
		}

		/**
		 * get block model for the control
		 * @return ControlBlockModel linked to the control
		 *
		 */
		public ControlBlockModel getControlBlockModel()
		{
			return this.m_ControlBlocks.getControlBlockModel();
		}

		/**
		 * set block model for the control
		 * this block model is used for the blocks of this control
		 * @param p_ControlBlockModel link to a ControlBlockModel
		 *
		 */
		public void setControlBlockModel(ControlBlockModel p_ControlBlockModel)
		{
			this.m_ControlBlocks.setControlBlockModel(p_ControlBlockModel);
		}

		/**
		 * recalculate label positions for the control
		 */
		public void recalculateControlLabels()
		{
			// Nothing is recalculated without a labels object, with automatic labels switched off,
			// or without a label model.
			if(this.m_ControlLabels == null) return;

			//exit, if automatic creation of labels is deactivated
			if(!this.m_ControlLabels.getLabelsAutomatic()) return;

			ControlLabelModel o_ControlLabelModel = this.m_ControlLabels.getControlLabelModel();
			if(o_ControlLabelModel == null) return;

			double doubleTicksMajor = m_ControlTicks.getTicksMajor();
			int intPassCount = m_ControlTicks.getTicksMajorPassCount();
			// The step in value units between two labels. Example: major ticks 5 and pass count 2
			// give a step of 10.
			double doubleValueJump = intPassCount * doubleTicksMajor;

			String o_LabelValueEnd;
			String o_LabelValueStart;

			// For a whole-numbered step, the end labels are measured as integer text, matching how
			// whole label values are printed below.
			if (doubleValueJump == (int) doubleValueJump)
			{
				o_LabelValueEnd = String.valueOf((int) m_ValueMax);
				o_LabelValueStart = String.valueOf((int) m_ValueMin);
			}
			else
			{
				o_LabelValueEnd = String.valueOf(m_ValueMax);
				o_LabelValueStart = String.valueOf(m_ValueMin);
			}

			// calculate font height and decide to use height or width for number of labels
			// if font is set
			if (this.m_ControlObject.getFont() != null)
			{
				double doubleFontSize;

				// A vertical control stacks labels, so only the font height matters. A horizontal
				// one places them side by side, so the wider of the two end label texts is used.
				if (getOrientation() == SwingConstants.VERTICAL)
				{
					doubleFontSize = this.m_ControlObject.getFontMetrics(this.m_ControlLabels.getLabelsFont()).getHeight();
				}
				else
				{
					doubleFontSize = Math.max(this.m_ControlObject.getFontMetrics(this.m_ControlLabels.getLabelsFont()).stringWidth(o_LabelValueStart), this.m_ControlObject.getFontMetrics(this.m_ControlLabels.getLabelsFont()).stringWidth(o_LabelValueEnd));
				}

				double doubleValueDistance = this.m_ControlObject.calculatePixelPerValueLabel(this);
				//leave method if calculation for pixel per value has not yielded a useful result
				if(doubleValueDistance <= 0) return;
				// The same step converted to pixels on screen.
				double doubleLabelsDistance = doubleValueJump * doubleValueDistance;


				// The label step starts at the major tick distance times the major pass count. It
				// keeps doubling the pass count until the pixel spacing between labels is at least
				// the font measure, so label texts do not overlap. Example: ticks major 5, pass
				// count 1, 2 pixels per value gives 10 pixels. With a font height of 14, the pass
				// count becomes 2, giving a step of 10 and a spacing of 20 pixels.
				while (doubleFontSize > doubleLabelsDistance && doubleLabelsDistance > 0)
				{
					intPassCount *= 2;
					doubleValueJump = intPassCount * doubleTicksMajor;
					doubleLabelsDistance = doubleValueJump * doubleValueDistance;
				}
			}

			int intLabelsCount = o_ControlLabelModel.getControlLabelDescriptionSize();
			ControlLabelModel.ControlLabelDescription o_ControlLabelDescription;

			// Descriptions are removed from the highest index down, so each removal cannot shift
			// the indices still to be visited.
			for (int intLabel = intLabelsCount - 1; intLabel >= 0; intLabel--)
			{
				o_ControlLabelDescription = o_ControlLabelModel.getControlLabelDescription(intLabel);
				if (o_ControlLabelDescription != null) o_ControlLabelModel.removeControlLabelDescription(o_ControlLabelDescription);
			}


			//this is only calculated when there is a sensible value for distance of ticks
			//otherwise the labels cannot be calculated
			if (doubleValueJump > 0.0)
			{
				int intLabel = 0;
				String labelString;
				int intLabelValue;
				// Labels run from the minimum in steps of the final jump while the value stays at
				// or below the maximum. Example: min 0, max 20, jump 10 gives labels 0, 10 and 20.
				for (double doubleValue = m_ValueMin; doubleValue <= m_ValueMax; doubleValue += doubleValueJump)
				{
					intLabelValue = (int) doubleValue;

					// Whole values are printed without a fractional part, for example "10" rather
					// than "10.0".
					if (intLabelValue == doubleValue)
					{
						labelString = String.valueOf(intLabelValue);
					}
					else
					{
						labelString = String.valueOf(doubleValue);
					}

					// A description is created only for an index beyond the model's current size,
					// so slots still counted by the model after the clearing loop are not
					// overwritten.
					if (intLabel >= o_ControlLabelModel.getControlLabelDescriptionSize())
					{
						// Start and end are the same value, so findLabel matches such a label only
						// at exactly that value.
						o_ControlLabelModel.createControlLabelDescription(doubleValue, doubleValue, Double.valueOf(doubleValue), labelString);
					}
					intLabel++;
				}
			}

		}

		/**
		 * property change: a numeric new value is taken as the control's value
		 * @param evt property change event
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			// Only numeric new values are taken over. Other values are ignored, and the number
			// goes through setValue, so it is clamped and snapped like any other input.
			if (evt.getNewValue() instanceof Number) {

				//get new value, if given by the number object
				Number o_Number = (Number) evt.getNewValue();
				setValue(o_Number.doubleValue(),0,ACTIONFLAG_NOTHING);
			}
		}


        public void setControlFunctionModel(ControlFunctionModel p_ControlFunctionModel) {
            m_ControlFunctionModel = p_ControlFunctionModel;
        }

        public ControlFunctionModel getControlFunctionModel() {
            return m_ControlFunctionModel;
        }
	} // class: ControlDimension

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
            p_ObjectOutput.writeUTF(m_Name == null ? "" : m_Name);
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
                            if (intDimensionIndex >= 0) {
                                // The returned array is indexed by dimension index, starting
                                // with the first dimension at index 0.
                                double doubleValueNew = m_ControlDimension.getControlObject().getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[intDimensionIndex];
                                // The difference is taken against the dimension's value before
                                // setValue is called with the new one.
                                double doubleValueDiff = doubleValueNew - m_ControlDimension.getValue();

                                m_ControlDimension.setValue(doubleValueNew, doubleValueDiff, ACTIONFLAG_MOUSECLICKED);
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
     * The container of all labels of a control dimension.
     * The labels are built from the selected list of the label model.
     */
    public static class ControlLabels extends JComponent implements ListDataListener, PropertyChangeListener, Externalizable {
        public final static int SOFTWAREVERSION = 1;

        // *************** members ************

        /**
         * The control dimension object in it the labels are placed.
         */
        protected ControlDimension m_ControlDimension;

        /**
         * The label model.
         */
        protected ControlLabelModel m_ControlLabelModel;

        /**
         * The marked list with labels description.
         */
        protected ControlLabelModel.ControlLabelList m_ControlLabelList;

        /**
         * The label list where all labels lie.
         */
        protected ArrayList<ControlLabel> m_ArrayListLabels;

        /**
         * The layout manager of the labels.
         */
        protected AbsoluteLayout m_LayoutManager;

        /**
         * If this is true the labels are visible.
         */
        protected boolean m_LabelsVisible;

        /**
         * The insets for the containing label.
         */
        protected Insets m_LabelsInsets;

        /**
         * The alignment of all labels in one row.
         * Possible are:<br>
         * <ul>
         * <li>SwingConstants.LEFT</li>
         * <li>SwingConstants.CENTER</li>
         * <li>SwingConstants.RIGHT</li>
         * <li>SwingConstants.TOP</li>
         * <li>SwingConstants.BOTTOM</li>
         * </ul>
         */
        protected int m_LabelsAlignment;

        /**
         * If this is true the labels are in the opposite direction.
         */
        protected boolean m_LabelsMirrored;

        /**
         * The size of one label.
         */
        protected Dimension m_LabelsSize;

        /**
         * If this is set the labels are always in their size as described.
         */
        protected boolean m_LabelsSizeFixed;

        /**
         * The font for the labels.
         */
        protected Font m_LabelsFont;

        /**
         * The used border for the labels.
         */
        protected Border m_LabelsBorder;

        /**
         * The constraint for all labels.
         */
        protected AbsoluteConstraints m_LabelsConstraints;

        /**
         * The text color of the label.
         */
        protected Color m_Foreground;

        /**
         * The rotation degree for the text of the labels.
         */
        protected double m_LabelsTextRotation;

        /**
         * The UI delegate for the rotations.
         */
        protected RotationLabelUI m_RotationLabelUI;

        // *********** members for multithreading ************
        private Runnable m_RunnableRepaint;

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


        // *************** external save and load operations *************

        /**
         * Implementation of Externalizable interface. This is a part of the
         * total state of this <code>JComponent</code>.
         *
         * @param p_objectInput the input stream to read data from
         * @exception IOException if the object is not found in the stream
         * @exception java.lang.ClassNotFoundException if the object is not found in the stream
         * */
        @Override
        public void readExternal(ObjectInput p_objectInput)
            throws IOException, ClassNotFoundException {

            // *** skip the version ***
            p_objectInput.readInt();

            // The stream format is this exact sequence after a leading version int that is read
            // and thrown away; reordering, adding or dropping any read here shifts every following
            // value and the label model read below.
            m_LabelsVisible = p_objectInput.readBoolean();
            // set the visibility now
            setVisible(m_LabelsVisible);
            m_LabelsAlignment = p_objectInput.readInt();
            m_LabelsMirrored = p_objectInput.readBoolean();
            m_LabelsTextRotation = p_objectInput.readDouble();
            // m_RotationLabelUI must be non-null here; it is created in initComponents, and all
            // labels share it, so this one call rotates every label.
            m_RotationLabelUI.setRotationDegree(m_LabelsTextRotation);
            // The color is read through ImagesTools.readColor, not readObject, so its layout in
            // the stream is whatever that helper reads.
            m_Foreground=ImagesTools.readColor(p_objectInput);
            // Each cast throws ClassCastException if the stream holds another type in this slot.
            m_LabelsSize = (Dimension) p_objectInput.readObject();
            m_LabelsSizeFixed = p_objectInput.readBoolean();
            m_LabelsFont = (Font) p_objectInput.readObject();
            m_LabelsInsets = (Insets) p_objectInput.readObject();
            m_LabelsBorder = (Border) p_objectInput.readObject();

            // check the model
            if (m_ControlLabelModel == null) {
                // now I have to add the surrounding model with all labels
                if (m_ControlDimension == null) {
                    // With no dimension the model gets an empty name and a range of 0 to 0.
                    m_ControlLabelModel = new ControlLabelModel("", 0.00, 0.00);
                }
                else {
                    // The name comes from the control object if there is one; the range comes from
                    // the dimension's minimum and maximum.
                    String stringName = "";
                    if (m_ControlDimension.getControlObject() != null) {
                        stringName = m_ControlDimension.getControlObject().getName();
                    }
                    m_ControlLabelModel = new ControlLabelModel(
                        stringName, m_ControlDimension.getValueMinimum(),
                        m_ControlDimension.getValueMaximum());
                }
            }

            // setting the model
            m_ControlLabelModel.clearControlLabelLists();
            // The model's lists are cleared first, so after this read it holds only the lists
            // taken from the stream.
            m_ControlLabelModel.readExternal(p_objectInput);

            // set the first list here
            setControlLabelModel(m_ControlLabelModel);

            // set all labels
            calculate();

        }

        /**
         * Initialize the components belonging to this labels container.
         */
        private void initComponents() {

            // the rotation ui delegate for the text rotation
            m_RotationLabelUI = new RotationLabelUI(m_LabelsTextRotation);
            // the layout manager for the components
            m_LayoutManager = new AbsoluteLayout();
            setLayout(m_LayoutManager);
            // set here the components constraints
            m_LabelsConstraints = new AbsoluteConstraints(0, 0, 0, 0);

            // direct painting is set
            setOpaque(false);
            // set the visibility now
            setVisible(m_LabelsVisible);

            // now set automatically the model
            if (m_ControlDimension == null) {
                // m_ArrayListLabels, m_Foreground and m_RotationLabelUI must already exist here,
                // because setting the model builds labels that read all three.
                setControlLabelModel(new ControlLabelModel("", 0.00, 0.00));
            }
            else {
                String stringName = "";
                if (m_ControlDimension.getControlObject() != null) {
                    stringName = m_ControlDimension.getControlObject().getName();
                }
                setControlLabelModel(
                    new ControlLabelModel(stringName,
                    m_ControlDimension.getValueMinimum(),
                    m_ControlDimension.getValueMaximum()));
                // The labels take the text color of the control object.
                setForeground(m_ControlDimension.getControlObject().getForeground());
            }

        }

        /**
         * Get the ControlDimension of this object.
         * @return the control dimension
         */
        public ControlDimension getControlDimension() {
            return m_ControlDimension;
        }

        /**
         * This sets the foreground color.
         * @param p_Color The new color
         */
        @Override
        public void setForeground(Color p_Color) {
            if (p_Color == null) { return; }
            // m_Foreground must already be non-null; a null argument and an equal color both leave
            // the labels untouched.
            if (m_Foreground.equals(p_Color)) { return; }
            m_Foreground = p_Color;
            for (int intLabel = 0;intLabel<m_ArrayListLabels.size();intLabel++) {
                m_ArrayListLabels.get(intLabel).setForeground(m_Foreground);
            }
            // The labels are updated first, then the component itself.
            super.setForeground(p_Color);
        }

        /**
         * Get the constraints of the label.
         * @return The constraints
         */
        public AbsoluteConstraints getConstraints() {
            return m_LabelsConstraints;
        }

        /**
         * If this is true the labels are visible.
         * @return true if the labels are visible
         */
        public boolean getLabelsVisible() {
            return m_LabelsVisible;
        }

        /**
         * Call this to set the labels visibility.
         * @param p_LabelsVisible
         */
        public void setLabelsVisible(boolean p_LabelsVisible) {
            boolean oldValue=m_LabelsVisible;
            m_LabelsVisible=p_LabelsVisible;
            if (m_LabelsVisible!=oldValue) {
                setVisible(m_LabelsVisible);
                firePropertyChange("labelsVisible", oldValue, m_LabelsVisible);
            }
        }

        /**
         * Get the insets for all labels.
         * @return The insets as they are set now
         */
        public Insets getLabelsInsets() {
            return m_LabelsInsets;
        }

        /**
         * Call this to set new insets for the labels surrounding container.
         * @param p_LabelsInsets
         */
        public void setLabelsInsets(Insets p_LabelsInsets) {
            Insets oldValue=m_LabelsInsets;
            m_LabelsInsets=p_LabelsInsets;
            // The new insets must not be null, because equals is called on them.
            if (!m_LabelsInsets.equals(oldValue)) {
                calculate();
                firePropertyChange("labelsInsets", oldValue, m_LabelsInsets);
            }
        }

        /**
         * Get the defined labels alignment.
         * @return The alignment like SwingConstants.LEFT etc.
         */
        public int getLabelsAlignment() {
            return m_LabelsAlignment;
        }

        /**
         * The alignment can be set by using these SwingConstants:<br>
         * <ul>
         * <li>SwingConstants.LEFT</li>
         * <li>SwingConstants.CENTER</li>
         * <li>SwingConstants.RIGHT</li>
         * <li>SwingConstants.TOP</li>
         * <li>SwingConstants.BOTTOM</li>
         * </ul>
         * Any other value is replaced by SwingConstants.CENTER.
         * @param p_LabelsAlignment The defined alignment.
         */
        public void setLabelsAlignment(int p_LabelsAlignment) {
            // Any value outside the five accepted constants becomes CENTER;
            // SwingConstants.LEADING, for example, is stored as CENTER.
            if ((p_LabelsAlignment!=SwingConstants.LEFT)&&
                (p_LabelsAlignment!=SwingConstants.CENTER)&&
                (p_LabelsAlignment!=SwingConstants.RIGHT)&&
                (p_LabelsAlignment!=SwingConstants.TOP)&&
                (p_LabelsAlignment!=SwingConstants.BOTTOM))
                p_LabelsAlignment=SwingConstants.CENTER;
            int oldValue=m_LabelsAlignment;
            m_LabelsAlignment=p_LabelsAlignment;
            if (oldValue!=m_LabelsAlignment) {
                calculate();
                firePropertyChange("labelsAlignment", oldValue, m_LabelsAlignment);
            }
        }

        /**
         * Get the actual set mirroring option.
         * @return mirrored labels?
         */
        public boolean getLabelsMirrored() {
            return m_LabelsMirrored;
        }

        /**
         * If this is set the labels are presented in the opposite order.
         * @param p_LabelsMirrored
         */
        public void setLabelsMirrored(boolean p_LabelsMirrored) {
            boolean oldValue=m_LabelsMirrored;
            m_LabelsMirrored=p_LabelsMirrored;
            if (oldValue!=m_LabelsMirrored) {
                calculate();
                firePropertyChange("labelsMirrored", oldValue, m_LabelsMirrored);
            }
        }

        /**
         * Get the used font for all labels.
         * @return The font.
         */
        public Font getLabelsFont() {
            return m_LabelsFont;
        }

        /**
         * Call this to set the font for all labels.
         * @param p_LabelsFont The new font.
         */
        public void setLabelsFont(Font p_LabelsFont) {
            // There is no change check, so every call reapplies the font and recalculates;
            // firePropertyChange still drops the event when old and new fonts are equal and
            // non-null.
            Font oldValue=m_LabelsFont;
            m_LabelsFont=p_LabelsFont;
            // set the font for all labels
            for (int intLabel=0;intLabel<m_ArrayListLabels.size();intLabel++) {
                m_ArrayListLabels.get(intLabel).setFont(m_LabelsFont);
            }
            calculate();
            firePropertyChange("labelsFont", oldValue, m_LabelsFont);
        }

        /**
         * You can rotate the text of the labels to get a 3D effect (or whatever you want).
         * @param p_Degree
         */
        public void setLabelsTextRotation(double p_Degree) {
            double oldValue=m_LabelsTextRotation;
            m_LabelsTextRotation=p_Degree;
            if (oldValue!=m_LabelsTextRotation) {
                m_RotationLabelUI.setRotationDegree(m_LabelsTextRotation);
                // Listeners receive this change under "blocksRotation", not a labels-named
                // property.
                firePropertyChange("blocksRotation", oldValue, m_LabelsTextRotation);
                // this global change of labels can put the control object into another size
                if (!SwingUtilities.isEventDispatchThread()) {
                    EventQueueHandler.invokeLater(m_RunnableRepaint);
                }
                else {
                    revalidate();
                    repaint();
                }
            }
        }

        /**
         * Get the amount of the rotation of the labels text.
         * @return The rotation degree.
         */
        public double getLabelsTextRotation() {
            return m_LabelsTextRotation;
        }

        /**
         * Get the border of the labels if set.
         * @return The border of all the labels.
         */
        public Border getLabelsBorder() {
            return m_LabelsBorder;
        }

        /**
         * Call this to set the border of all labels.
         * @param p_LabelsBorder The new border.
         */
        public void setLabelsBorder(Border p_LabelsBorder) {
            Border oldValue=m_LabelsBorder;
            m_LabelsBorder=p_LabelsBorder;
            // set the border for all labels
            for (int intLabel=0;intLabel<m_ArrayListLabels.size();intLabel++) {
                m_ArrayListLabels.get(intLabel).setBorder(m_LabelsBorder);
            }
            calculate();
            firePropertyChange("labelsBorder", oldValue, m_LabelsBorder);
        }

        /**
         * This returns true if the description is set to automatic.
         * @return if the control labels should be set automatically
         */
        public boolean getLabelsAutomatic() {
            // Without a model, labels count as not automatic.
            if (m_ControlLabelModel==null) { return false; }
            return m_ControlLabelModel.getLabelsAutomatic();
        }

        /**
         * Call this to set all labels to be automatically done or manually.
         * @param p_LabelsAutomatic If the labels changes automatics then set this to true.
         */
        public void setLabelsAutomatic(boolean p_LabelsAutomatic) {
            // Without a model the setting is ignored and no event is fired.
            if (m_ControlLabelModel==null) { return; }
            boolean oldValue=m_ControlLabelModel.getLabelsAutomatic();
            m_ControlLabelModel.setLabelsAutomatic(p_LabelsAutomatic);
            // Compared against the requested value, not against what the model stores after the
            // call.
            if (oldValue!=p_LabelsAutomatic) {
                if (m_ControlDimension!=null) {
                    // recalculate all labels of when this dimension is possible
                    m_ControlDimension.recalculateControlLabels();
                }
                firePropertyChange("labelsAutomatic", oldValue, p_LabelsAutomatic);
            }
        }

        /**
         * This returns the whole model of the label for this dimension.
         * @return The label model
         */
        public ControlLabelModel getControlLabelModel() {
            return m_ControlLabelModel;
        }

        /**
         * Call this to set the whole model for all labels of this block layout.
         * @param p_ControlLabelModel
         */
        public void setControlLabelModel(ControlLabelModel p_ControlLabelModel) {
            // Returns early only when the same model is passed and its selected list is already
            // shown; the same model with a different selected list falls through and rebuilds all
            // labels.
            if (m_ControlLabelModel==p_ControlLabelModel) {
                ControlLabelModel.ControlLabelList o_ControlLabelList=m_ControlLabelModel.getSelectedControlLabelList();
                if (m_ControlLabelList==o_ControlLabelList) { return; }
            }
            // deregister from the existing model
            if (m_ControlLabelModel!=null) {
                // The listener is removed before detaching the list, so no model event arrives
                // while the labels are being torn down.
                m_ControlLabelModel.removePropertyChangeListener(this);
                // deregister from the selected control label list
                setSelectedControlLableList(null);
            }
            // enter the new model here
            ControlLabelModel oldValue=m_ControlLabelModel;
            m_ControlLabelModel=p_ControlLabelModel;
            // register to the new model here
            if (m_ControlLabelModel!=null) {
                m_ControlLabelModel.addPropertyChangeListener(this);
                // set the selected list in the model in this dimension
                setSelectedControlLableList(m_ControlLabelModel.getSelectedControlLabelList());
            }
            // now fire that this model was changed
            firePropertyChange("labelsModel", oldValue, p_ControlLabelModel);
        }

        /**
         * Set the selected control label list here.
         * @param p_ControlLabelList
         */
        public void setSelectedControlLableList(ControlLabelModel.ControlLabelList p_ControlLabelList) {
            // Checked by identity, so passing the list already shown rebuilds nothing.
            if (m_ControlLabelList==p_ControlLabelList) { return; }
            if (m_ControlLabelList!=null) {
                // deregister from the principal list
                m_ControlLabelList.removeListDataListener(this);
                m_ControlLabelList.removePropertyChangeListener(this);
            }
            // kill all labels first for other list
            for (int intLabel=m_ArrayListLabels.size()-1;intLabel>=0;intLabel--) {
                ControlLabel o_ControlLabel=m_ArrayListLabels.get(intLabel);
                if (o_ControlLabel!=null) {
                    o_ControlLabel.setVisible(false);
                    remove(o_ControlLabel);
                }
            }
            m_ArrayListLabels.clear();

            // now reassign
            m_ControlLabelList=p_ControlLabelList;

            if (m_ControlLabelList!=null) {
                // register to the principal list
                m_ControlLabelList.addListDataListener(this);
                m_ControlLabelList.addPropertyChangeListener(this);

                // set new labels to the object
                for (int intLabel = 0; intLabel < m_ControlLabelList.getControlLabelDescriptionSize(); intLabel++) {
                    ControlLabel o_ControlLabel = new ControlLabel();
                    o_ControlLabel.setForeground(m_Foreground);
                    o_ControlLabel.setControlLabelDescription(m_ControlLabelList.getControlLabelDescription(intLabel));
                    o_ControlLabel.setFont(m_LabelsFont);
                    o_ControlLabel.setUI(m_RotationLabelUI);
                    m_ArrayListLabels.add(o_ControlLabel);
                    o_ControlLabel.setVisible(true);
                    // Each label is added with its own constraints object, which the layout keeps
                    // for it.
                    add(o_ControlLabel, o_ControlLabel.getConstraints());
                }
                // Automatic labels are recalculated by the dimension only after the new label
                // components exist.
                if ((m_ControlLabelList.getLabelsAutomatic()) && (m_ControlDimension!=null)) {
                    // recalculate all labels of when this dimension is possible
                    m_ControlDimension.recalculateControlLabels();
                }
            }
            // Runs even when the new list is null, so an empty label set is laid out too.
            calculate();
        }

        /**
         * Get the defined label to the index.
         * @param p_Index
         * @return null if index is out of bounds
         */
        public ControlLabel getControlLabel(int p_Index) {
            // Out-of-range indices give null instead of throwing.
            if (p_Index<0) { return null; }
            if (p_Index>=m_ArrayListLabels.size()) { return null; }
            return m_ArrayListLabels.get(p_Index);
        }

        /**
         * Get the amount of all defined labels.
         * @return The amount of all labels in this object.
         */
        public int getControlLabelsCount() {
            // Returns 0 while the label list does not exist yet.
            if (m_ArrayListLabels==null) { return 0; }
            return m_ArrayListLabels.size();
        }

        /**
         * Get the desired label size.
         * @return The defined label size.
         */
        public Dimension getLabelsSize() {
            return m_LabelsSize;
        }

        /**
         * Call this to set new dimension for all labels.
         * @param p_LabelsSize
         */
        public void setLabelsSize(Dimension p_LabelsSize) {
            // Always recalculates; the event is dropped only when old and new sizes are equal and
            // non-null.
            Dimension oldValue=m_LabelsSize;
            m_LabelsSize=p_LabelsSize;
            calculate();
            firePropertyChange("labelsSize", oldValue, m_LabelsSize);
        }

        /**
         * While this is true the labels are drawn without size changing.
         * @param p_LabelsSizeFixed
         */
        public void setLabelsSizeFixed(boolean p_LabelsSizeFixed) {
            // Always recalculates; firePropertyChange sends no event when the boolean is
            // unchanged.
            boolean oldValue=m_LabelsSizeFixed;
            m_LabelsSizeFixed=p_LabelsSizeFixed;
            calculate();
            firePropertyChange("labelsSizeFixed", oldValue, m_LabelsSizeFixed);
        }

        /**
         * Get the actual label size behavior.
         * @return True when the labels keep their size.
         */
        public boolean getLabelsSizeFixed() {
            return m_LabelsSizeFixed;
        }

        // *******************************************
        // start of evaluating all changes in the label list and model *
        // *******************************************
        /**
         * This receives all changes in the model.<br>
         * A change of the selected list in the model ("listSelected") selects the new list here
         * and in the block model of the dimension.
         * @param evt
         */
        public void propertyChange(PropertyChangeEvent evt) {
            // only the selection of another list in the label model is evaluated here
            if ((evt.getSource() instanceof ControlLabelModel)) {
                // Only a "listSelected" change from a ControlLabelModel is acted on, and the event
                // must be an IndexedPropertyChangeEvent or the cast throws ClassCastException.
                if ("listSelected".equals(evt.getPropertyName())) {
                    IndexedPropertyChangeEvent ievt = (IndexedPropertyChangeEvent) evt;
                    int intIndex = ievt.getIndex();
                    // the new list is selected - so change this here also
                    if (m_ControlDimension != null) {
                        // *********************************
                        // to a new list in the model that is selected
                        // *********************************
                        // the control block list of the model is also changed in the ControlBlockModel of the dimension
                        ControlLabelModel.ControlLabelList o_ControlLabelList = m_ControlLabelModel.
                            getSelectedControlLabelList();
                        setSelectedControlLableList(o_ControlLabelList);
                        // The index from the event is replaced by the model's own selected index,
                        // so the block model always follows the label model's current selection.
                        intIndex = m_ControlLabelModel.getSelectedControlLabelListIndex();
                        ControlBlockModel o_ControlBlockModel = m_ControlDimension.
                            getControlBlockModel();
                        // Keeps the block model of the dimension on the same list index as the
                        // label model.
                        o_ControlBlockModel.setSelectedBlockList(intIndex);
                    }
                }
            }
            // now fire that the labels model was changed
            firePropertyChange("labelsModel", m_ControlLabelModel, m_ControlLabelModel);
        }

        /**
         * Get the minimum distance that should set between the labels value and the next labels.
         * @return the minimal distance between values, -1 if not possible
         */
        public double getMinimalLabelsDistance() {
            // -1 signals that there is no model to ask.
            if (m_ControlLabelModel == null) { return -1; }
            return m_ControlLabelModel.getMinimalDistance();
        }

        /**
         * Call this to set the labels position.
         */
        public void calculate() {
            // Visibility is reapplied on every calculation; positions are set only when a
            // dimension with a control object exists, and the layout itself is done by the control
            // object.
            setVisible(m_LabelsVisible);
            if (m_ControlDimension != null) {
                if (m_ControlDimension.getControlObject() == null) { return; }
                // control object calculation
                m_ControlDimension.getControlObject().calculateLabels(this);
            }
        }

        /**
         * The children are painted by the normal Swing path first, then the control object draws
         * its own label painting on top.
         */
        @Override
        public void paintComponent(Graphics p_Graphics) {
            // the layout painting
            super.paintComponent(p_Graphics);
            // paint the control dimension with this method
            if (m_ControlDimension != null) {
                // control object painting
                m_ControlDimension.getControlObject().paintLabels(p_Graphics, this);
            }
        }

        // ****************** the list model changes ******************
        /**
         * This is called from the list in the label model in this component.
         * @param p_ListDataEvent
         */
        public void intervalAdded(ListDataEvent p_ListDataEvent) {
            // A null event is ignored.
            if (p_ListDataEvent == null) { return; }
            m_ControlLabelModel.getSelectedControlLabelList();
            // Both event indices are inclusive, and each new label is inserted at the index of its
            // description, so later labels shift up by the size of the interval and the lists stay
            // parallel.
            for (int intDescription = p_ListDataEvent.getIndex0(); intDescription <= p_ListDataEvent.getIndex1(); intDescription++) {
                ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelModel.getControlLabelDescription(
                    intDescription);
                ControlLabel o_ControlLabel = new ControlLabel();
                o_ControlLabel.setForeground(m_Foreground);
                o_ControlLabel.setControlLabelDescription(o_ControlLabelDescription);
                o_ControlLabel.setFont(m_LabelsFont);
                m_ArrayListLabels.add(intDescription,o_ControlLabel);
                add(o_ControlLabel, o_ControlLabel.getConstraints());
                // set always as last
                setComponentZOrder(o_ControlLabel, 0);
            }
            calculate();
        }

        /**
         * This is called from the list in the label model in this component.
         * @param p_ListDataEvent
         */
        public void intervalRemoved(ListDataEvent p_ListDataEvent) {
            if (p_ListDataEvent == null) { return; }
            // Labels are collected first and removed afterwards, because removing by index inside
            // the first loop would shift the rest; with five labels and an interval of 2..3,
            // removing index 2 would move the old index 3 down to 2, and the wrong label would go.
            ArrayList<ControlLabel> o_ControlLabels = new ArrayList<ControlLabel>();
            for (int intDescription = p_ListDataEvent.getIndex0(); intDescription <= p_ListDataEvent.getIndex1(); intDescription++) {
                try {
                    // Indices with no label are skipped through the caught exception.
                    ControlLabel o_ControlLabel = m_ArrayListLabels.get(intDescription);
                    if (o_ControlLabel != null) { o_ControlLabels.add(o_ControlLabel); }
                } catch (Exception error) {
                    // no label for this index
                }
            }
            for (int intLabel = 0; intLabel < o_ControlLabels.size(); intLabel++) {
                ControlLabel o_ControlLabel = o_ControlLabels.get(intLabel);
                o_ControlLabel.setVisible(false);
                // Removal is by object, so the right label goes even after earlier removals
                // shifted the list.
                m_ArrayListLabels.remove(o_ControlLabel);
                remove(o_ControlLabel);
            }
            o_ControlLabels.clear();
            calculate();
        }

        /**
         * This is called from the list in the label model in this component.
         * @param p_ListDataEvent
         */
        public void contentsChanged(ListDataEvent p_ListDataEvent) {
            // Existing labels stay in place; only their descriptions are replaced, and indices
            // with no label are skipped.
            if (p_ListDataEvent == null) { return; }

            for (int intDescription = p_ListDataEvent.getIndex0(); intDescription <= p_ListDataEvent.getIndex1(); intDescription++) {
                // is there such a label to be painted or not?
                ControlLabel o_ControlLabel;
                try {
                    o_ControlLabel = m_ArrayListLabels.get(intDescription);
                } catch (Exception error) {
                    // no label for this index
                    continue;
                }
                if (o_ControlLabel != null) {
                    ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelModel.getControlLabelDescription(
                        intDescription);
                    o_ControlLabel.setControlLabelDescription(o_ControlLabelDescription);
                }
            }
            // Positions are recalculated before the container is revalidated, because changed
            // texts can change the size of the control object.
            calculate();
            // this global change of labels can put the control object into another size
            if (!SwingUtilities.isEventDispatchThread()) {
                EventQueueHandler.invokeLater(m_RunnableRepaint);
            }
            else {
                revalidate();
                repaint();
            }
        }

        // ******************* LIST MODEL CHANGES DONE *****************
        /**
         * The label for the block specified with its start- and end value and a display text.
         */
        public class ControlLabel extends JLabelBackground {

            // ************* members for a label *************

            /**
             * The description text with start and end value, the text and the image.
             */
            protected ControlLabelModel.ControlLabelDescription m_ControlLabelDescription;

            /**
             * The start value of the label.
             */
            protected double m_ValueStart;

            /**
             * The end value of the label.
             */
            protected double m_ValueEnd;

            /**
             * The default value of the label.
             */
            protected double m_ValueDefault;

            /**
             * The label's text.
             */
            protected String m_Text;

            /**
             * The label's image.
             */
            protected Image m_Image;

            /**
             * Visibility of the label.
             */
            protected boolean m_Visible;

            /**
             * The constraints for this component.
             */
            protected AbsoluteConstraints m_Constraints;

            // ****************** constructor ******************

            /**
             * Construct a new control label.
             */
            public ControlLabel() {
                // Construction and deserialization share one setup path through readResolve.
                super();
                // build the labels
                initMembers();
            }

            /**
             * Initialize the members for this object.
             */
            private void initMembers() {
                // call the default initialization method
                readResolve();
            }

            /**
             * Used from the deserialization and from the constructor.
             * @return this object
             */
            private Object readResolve() {
                // Initialize the components.
                initComponents();
                // Java serialization also calls readResolve after reading an instance, so a
                // deserialized label gets the same constraints, font, UI and mouse listener.
                return this;
            }

            /**
             * Initialize the components.
             */
            private void initComponents() {
                // the default constraints
                m_Constraints = new AbsoluteConstraints(0,0,0,0);
                // default setting of the control label
                setFont(ControlLabels.this.m_LabelsFont);
                // Labels use the container's shared rotation UI, so m_RotationLabelUI must exist
                // before any label is created.
                setUI(ControlLabels.this.m_RotationLabelUI);
                // this label has no background
                setBackgroundOpaque(false);
                setVisible(true);
                // the mouse listener for this label
                addMouseListener(new MouseListener() {
                    /**
                     * This fires when a label is clicked.<br>
                     * Changes the value to the labels default value.
                     * @param e
                     */
                    public void mouseClicked(MouseEvent e) {
                        // action code 2
                        setValue(2);
                    }

                    /**
                     * Mouse press is not used here.
                     * @param e
                     */
                    public void mousePressed(MouseEvent e) {
                    }

                    /**
                     * Mouse release is not used here.
                     * @param e
                     */
                    public void mouseReleased(MouseEvent e) {
                    }

                    /**
                     * Mouse entered is not used here.
                     * @param e
                     */
                    public void mouseEntered(MouseEvent e) {
                    }

                    /**
                     * Mouse exited is not used here.
                     * @param e
                     */
                    public void mouseExited(MouseEvent e) {
                    }
                });
            }

            /**
             * If this is called the component changes to the value that is set in this label.
             */
            public void setValue(int p_Action) {
                // Without a dimension a click does nothing; otherwise the value jumps to the
                // label's default, for example default 0.5 and current 0.2 give a difference of
                // 0.3 passed along with the action code.
                if (ControlLabels.this.m_ControlDimension != null) {
                    // the default value to go to here
                    double doubleValueDiff = m_ValueDefault-ControlLabels.this.m_ControlDimension.getValue();
                    // change the common value of the control dimension.
                    ControlLabels.this.m_ControlDimension.setValue(m_ValueDefault,doubleValueDiff,p_Action);
                    // mark the value setting as manually
                    ControlLabels.this.m_ControlDimension.getControlObject().setValueManuallyIsReady();
                }
            }

            /**
             * Get the actual label's description.
             * @return The actual description.
             */
            public ControlLabelModel.ControlLabelDescription getControlLabelDescription() {
                return m_ControlLabelDescription;
            }

            /**
             * Call this method if a change of the label is expected.
             * @param p_ControlLabelDescription One of the descriptions in a list of the label model.
             */
            public void setControlLabelDescription(ControlLabelModel.ControlLabelDescription p_ControlLabelDescription) {
                // The description must be non-null, because refresh reads all of its values.
                m_ControlLabelDescription = p_ControlLabelDescription;
                refresh();
            }

            /**
             * This sets the label parameters from the description and paints it.
             */
            public void refresh() {
                m_ValueStart = m_ControlLabelDescription.getValueStart();
                m_ValueEnd = m_ControlLabelDescription.getValueEnd();
                m_ValueDefault = m_ControlLabelDescription.getValueDefault();
                m_Text = m_ControlLabelDescription.getLabelText();
                m_Image = m_ControlLabelDescription.getLabelImage();
                m_Visible = m_ControlLabelDescription.getVisible();
                // überall den Tooltip setzen
                setToolTipText(m_Text);
                // setting the attributes of the label
                setForeground(ControlLabels.this.m_Foreground);
                // set the image anyway here
                setBackgroundImage(m_Image);
                Color o_Color = m_ControlLabelDescription.getLabelColor();
                // set the color anyway here
                setBackground(o_Color);
                // An image wins over a color, and a color wins over text; in both filled cases the
                // text is cleared and the labels border is used.
                if (m_Image!=null) {
                    // the image is set here as background
                    setText("");
                    setBackgroundStyle(2);
                    setBackgroundOpaque(true);
                    // normal border when image is there
                    setBorder(ControlLabels.this.m_LabelsBorder);
                }
                else
                if (o_Color!=null) {
                    // the color is set here as the unit color background
                    setText("");
                    setBackgroundStyle(0);
                    setBackgroundOpaque(true);
                    // normal border when color is there
                    setBorder(ControlLabels.this.m_LabelsBorder);
                }
                else {
                    // a regular transparent label
                    if (m_Text == null) { setText(""); }
                    else { setText(m_Text); }
                    // when there is no color and no image there are no borders to be set at all
                    setBorder(null);
                    setBackgroundStyle(0);
                    setBackgroundOpaque(false);
                }
                // it has a tooltip?
                setToolTipText(m_Text);

                // have to be painted or not?
                setVisible(m_Visible);
                // this paints a new look
                if (!SwingUtilities.isEventDispatchThread()) {
                    // Off the event dispatch thread the repaint goes through the container's
                    // shared runnable.
                    EventQueueHandler.invokeLater(ControlLabels.this.m_RunnableRepaint);
                }
                else {
                    revalidate();
                    repaint();
                }
            }

            /**
             * Get the constraints for this component.
             * @return Constraints for this component in the parent panel.
             */
            public AbsoluteConstraints getConstraints() {
                return m_Constraints;
            }

            // *************** label end ***************
        }
    }


    /* ---------------------------------------------------------------------- */

    public static class ControlBlocks extends JComponent implements ListDataListener,PropertyChangeListener,Externalizable {
        
        public final static int SOFTWAREVERSION = 1;
        
        protected ControlDimension m_ControlDimension;
        
        protected ControlBlockModel m_ControlBlockModel;
        protected ControlBlockModel.ControlBlockList m_ControlBlockList;
        protected ArrayList<ControlBlock> m_ArrayListBlocks;
        
        protected AbsoluteLayout m_LayoutManager;
        
        protected boolean m_BlocksVisible;
        protected Insets m_BlocksInsets;
        protected int m_BlocksAlignment;
        protected boolean m_BlocksMirrored;
        protected Dimension m_BlocksSize;
        protected Font m_BlocksFont;
        protected Border m_BlocksBorder;
        
        protected Color m_Foreground;
        
        protected AbsoluteConstraints m_BlocksConstraints;

        protected double m_BlocksTextRotation;
        
        protected RotationLabelUI m_RotationLabelUI;


        private Runnable m_RunnableRepaint;
        
        
        
        /* ------------------------------------------------------------------ */

        public ControlBlocks(ControlDimension p_ControlDimension) {
            m_ControlDimension = p_ControlDimension;
            // initMembers must run first, because initComponents builds blocks that need the list,
            // the foreground and the repaint runnable.
            initMembers();
            initComponents();
        }

         /* ------------------------------------------------------------------ */
         
         private void initMembers() {
            m_ControlBlockModel = null;
            m_BlocksVisible = true;
            m_ArrayListBlocks = new ArrayList<>();
            
            
            m_BlocksInsets = new Insets(0,0,0,0);
            // Defaults: 16x16 blocks, no insets, alignment 0, and no font until one is set.
            m_BlocksSize = new Dimension(16,16);
            m_BlocksMirrored = false;
            m_BlocksTextRotation = 0.0;
            m_BlocksBorder = new BevelBorder(BevelBorder.LOWERED);
            m_Foreground = Color.BLACK;
             
            // Posted whenever a repaint is asked for off the event dispatch thread.
            m_RunnableRepaint = new Runnable(){
                @Override
                public void run() {
                    ControlBlocks.this.revalidate();
                    ControlBlocks.this.repaint();
                }
            };
            
        }
        
        /* ------------------------------------------------------------------ */

        @SuppressWarnings("ReturnOfCollectionOrArrayField")
        private Object readResolve() {
            return this;
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // This write order is the stream layout. readExternal reads the same fields in the
            // same order, so any change here must be mirrored there.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            
            p_ObjectOutput.writeBoolean(m_BlocksVisible);
            p_ObjectOutput.writeInt(m_BlocksAlignment);
            p_ObjectOutput.writeBoolean(m_BlocksMirrored);
            p_ObjectOutput.writeDouble(m_BlocksTextRotation);
            ImagesTools.writeColor(p_ObjectOutput, m_Foreground);
                        
            p_ObjectOutput.writeObject(m_BlocksSize);
            p_ObjectOutput.writeObject(m_BlocksFont);
            p_ObjectOutput.writeObject(m_BlocksInsets);
            p_ObjectOutput.writeObject(m_BlocksBorder);
            
            // The model goes last and must be set; readExternal reads it back right after the
            // border.
            m_ControlBlockModel.writeExternal(p_ObjectOutput);      
 
        }

        /* ------------------------------------------------------------------ */

        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
             
            // Fields must be read in exactly the order writeExternal writes them. The version is
            // read only to advance the stream; its value is not checked.
            p_ObjectInput.readInt(); // SOFTWAREVERSION
            
            m_BlocksVisible = p_ObjectInput.readBoolean();
            setVisible(m_BlocksVisible);
            m_BlocksAlignment = p_ObjectInput.readInt();
            m_BlocksMirrored = p_ObjectInput.readBoolean();
            m_BlocksTextRotation = p_ObjectInput.readDouble();
            // The rotation is applied to the shared UI at once, so every block using it gets the
            // stored angle.
            m_RotationLabelUI.setRotationDegree(m_BlocksTextRotation);
            m_Foreground = ImagesTools.readColor(p_ObjectInput);
            
            m_BlocksSize = (Dimension)p_ObjectInput.readObject();
            m_BlocksFont = (Font)p_ObjectInput.readObject();
            m_BlocksInsets = (Insets)p_ObjectInput.readObject();
            m_BlocksBorder = (Border)p_ObjectInput.readObject();
                        
                        
            // If there is no model yet, one is built over the dimension's value range, or over 0.0
            // to 0.0 when there is no dimension. This gives the lists read below a model to land
            // in.
            if(m_ControlBlockModel == null)
                if(m_ControlDimension == null)
                    m_ControlBlockModel = new ControlBlockModel(0.0,0.0);                 
                else
                    m_ControlBlockModel = new ControlBlockModel(m_ControlDimension.getValueMinimum(),m_ControlDimension.getValueMaximum());                                   
                
            m_ControlBlockModel.clearControlBlockLists();      // --> removes the autocreated list    
            m_ControlBlockModel.readExternal(p_ObjectInput);   // --> creates the correct lists  
            // Re-attaching the same model detaches it and selects no list, which removes every
            // block. It then selects the model's current list again, so the blocks are rebuilt
            // from the lists just read.
            setControlBlockModel(m_ControlBlockModel);
            calculate();
            
        }
        
        /* ------------------------------------------------------------------ */

        private void initComponents() {
            
            // The UI is created before the model is set, since setting the model builds blocks
            // that take this UI.
            m_RotationLabelUI = new RotationLabelUI(m_BlocksTextRotation);
            
            m_LayoutManager = new AbsoluteLayout();
           
            setLayout(m_LayoutManager);

            m_BlocksConstraints = new AbsoluteConstraints(0, 0, 0, 0);

            setOpaque(false);
            setVisible(m_BlocksVisible); 
           
            if(m_ControlDimension == null){
                setControlBlockModel(new ControlBlockModel(0.0,0.0));                   
            }else{
                setControlBlockModel(new ControlBlockModel(m_ControlDimension.getValueMinimum(),m_ControlDimension.getValueMaximum()));
                // The owner's foreground is applied after the blocks exist, so it reaches them as
                // well.
                setForeground(m_ControlDimension.getControlObject().getForeground());
            }
            
        }
        
        /* ------------------------------------------------------------------ */
        
        public ControlDimension getControlDimension(){
            return m_ControlDimension;
        }
         
        /* ------------------------------------------------------------------ */

        @Override
        public void setForeground(Color p_Color){
            if(p_Color == null)
                return;            

            // A null or equal color is ignored.
            if(m_Foreground.equals(p_Color))
                return;
            
            m_Foreground = p_Color;
            
            // The color is stored and pushed to every block; super.setForeground is not called
            // here.
            for(int intLabel=0;intLabel<m_ArrayListBlocks.size();intLabel++){
                m_ArrayListBlocks.get(intLabel).setForeground(m_Foreground);
            }
        }        
        
        /* ------------------------------------------------------------------ */
                
        public AbsoluteConstraints getConstraints() {
            return m_BlocksConstraints;
        }
         
        /* ------------------------------------------------------------------ */
                
         
        public boolean getBlocksVisible() {
            return m_BlocksVisible;
        }
 
        public void setBlocksVisible(boolean p_BlocksVisible) {
            
            boolean oldValue = m_BlocksVisible;
            m_BlocksVisible = p_BlocksVisible;
            
            if (m_BlocksVisible != oldValue) {
                setVisible(m_BlocksVisible);
                firePropertyChange("blocksVisible", oldValue, m_BlocksVisible);
            }
        }
        
        /* ------------------------------------------------------------------ */

        public Insets getBlocksInsets(){
            return m_BlocksInsets;
        }

        public void setBlocksInsets(Insets p_BlocksInsets) {
            
            Insets oldValue = m_BlocksInsets;
            m_BlocksInsets = p_BlocksInsets;
            
            // Insets are compared with equals, so a new but equal Insets neither recalculates nor
            // fires.
            if(!m_BlocksInsets.equals(oldValue)){
                calculate();
                firePropertyChange("blocksInsets", oldValue, m_BlocksInsets);
            }

        }

         /* ------------------------------------------------------------------ */

        public int getBlocksAlignment(){
            return m_BlocksAlignment;
        }

        public void setBlocksAlignment(int p_BlocksAlignment) {
            
            // unknown alignments fall back to 0
            if((p_BlocksAlignment != 0) 
            && (p_BlocksAlignment != 2) 
            && (p_BlocksAlignment != 4) 
            && (p_BlocksAlignment != 3) 
            && (p_BlocksAlignment != 1))
                p_BlocksAlignment = 0;
            
            // The comparison happens after the fallback, so an unknown value while the alignment
            // is already 0 does nothing.
            int oldValue = m_BlocksAlignment;
            m_BlocksAlignment = p_BlocksAlignment;
            
            if(oldValue!=m_BlocksAlignment){
                calculate();
                firePropertyChange("blocksAlignment", oldValue, m_BlocksAlignment);
            }
            
        }
        
         /* ------------------------------------------------------------------ */
        
        public boolean getBlocksMirrored(){
            return m_BlocksMirrored;
        }
        
        public void setBlocksMirrored(boolean p_BlocksMirrored) {
            
            boolean oldValue = m_BlocksMirrored;
            m_BlocksMirrored = p_BlocksMirrored;
            
            if (oldValue != m_BlocksMirrored) {
                calculate();
                firePropertyChange("blocksMirrored", oldValue, m_BlocksMirrored);
            }
        }
        
        /* ------------------------------------------------------------------ */
        
        public Font getBlocksFont(){
            return m_BlocksFont;
        }
        
        public void setBlocksFont(Font p_BlocksFont) {
            
            Font oldValue = m_BlocksFont;
            m_BlocksFont = p_BlocksFont;
            
            // The font is compared by reference; setting null while it is already null does
            // nothing.
            if ( oldValue != m_BlocksFont ) {
                
                for (int intBlock=0;intBlock < m_ArrayListBlocks.size();intBlock++){
                    m_ArrayListBlocks.get(intBlock).setFont(m_BlocksFont);
                }
                
                calculate();
                
                firePropertyChange("blocksFont", oldValue, m_BlocksFont);
            }          
            
        }
        
        /* ------------------------------------------------------------------ */

        public void setBlocksTextRotation(double p_Degree) {

            double oldValue = m_BlocksTextRotation;
            m_BlocksTextRotation = p_Degree;

            // The doubles are compared with !=, so setting the same angle again does nothing,
            // while NaN always counts as a change.
            if (oldValue != m_BlocksTextRotation) {
                m_RotationLabelUI.setRotationDegree(m_BlocksTextRotation);
                firePropertyChange("blocksRotation", oldValue, m_BlocksTextRotation);
                    
                // Revalidate and repaint belong on the event dispatch thread, so calls from other
                // threads queue m_RunnableRepaint instead.
                if(!SwingUtilities.isEventDispatchThread())
                    EventQueueHandler.invokeLater(m_RunnableRepaint);
                else{
                    revalidate();
                    repaint();                            
                }                
            }
            
        }
        

        /* ------------------------------------------------------------------ */
        
        public Border getBlocksBorder(){
            return m_BlocksBorder;
        }
        
        public void setBlocksBorder(Border p_BlocksBorder) {
            
            Border oldValue = m_BlocksBorder;
            m_BlocksBorder = p_BlocksBorder;
            
            // The border is compared by reference; on a change, each existing block gets it before
            // the layout is recalculated.
            if(oldValue != m_BlocksBorder){
                
                for (int intBlock=0;intBlock < m_ArrayListBlocks.size();intBlock++){
                    m_ArrayListBlocks.get(intBlock).setBorder(m_BlocksBorder);
                }
                
                calculate();                
                
                firePropertyChange("blocksBorder", oldValue, m_BlocksBorder);
            }
             
        }
       
        /* ------------------------------------------------------------------ */
       
        public ControlBlockModel getControlBlockModel(){
            return m_ControlBlockModel;
        }
        
        /* ------------------------------------------------------------------ */
        
        public void setControlBlockModel(ControlBlockModel p_ControlBlockModel){
            
            // The old model is detached first, and selecting no list removes all of its blocks.
            if (m_ControlBlockModel != null) {
                m_ControlBlockModel.removePropertyChangeListener(this);
                setSelectedControlBlockList(null);
            }
            
            ControlBlockModel oldValue = m_ControlBlockModel;
            m_ControlBlockModel = p_ControlBlockModel;
            
            if (m_ControlBlockModel != null) {
                m_ControlBlockModel.addPropertyChangeListener(this);
                setSelectedControlBlockList(m_ControlBlockModel.getSelectedControlBlockList());
            }
            
            // If the same model is passed again, firePropertyChange delivers nothing, since old
            // and new are equal.
            firePropertyChange("blocksModel", oldValue, p_ControlBlockModel);
            
        }
        
        
        /* ------------------------------------------------------------------ */
        
        public void setSelectedControlBlockList(ControlBlockModel.ControlBlockList p_ControlBlockList){

            // Selecting the list already shown does nothing, so no block is rebuilt.
            if(m_ControlBlockList == p_ControlBlockList)
                return;
            
            // The old list's listeners are dropped before the swap, so its later events cannot
            // touch the new blocks.
            if(m_ControlBlockList != null){
                m_ControlBlockList.removeListDataListener(this);
                m_ControlBlockList.removePropertyChangeListener(this);
            }
                
            // Each block is hidden and taken off the component, walking back to front;
            // m_ArrayListBlocks is cleared only after all of them are gone.
            for(int intBlock=m_ArrayListBlocks.size()-1;intBlock>=0;intBlock--){
                ControlBlock o_ControlBlock = m_ArrayListBlocks.get(intBlock);
                if(o_ControlBlock != null){
                    o_ControlBlock.setVisible(false);
                    remove(o_ControlBlock);
                }
            }
            
            m_ArrayListBlocks.clear();
            
            m_ControlBlockList = p_ControlBlockList;
            
            // create the new blocks..
            
            if(m_ControlBlockList != null){
                m_ControlBlockList.addListDataListener(this); 
                m_ControlBlockList.addPropertyChangeListener(this);
                
                // One block is built per description, counted by getControlBlockDescriptionSize.
                for(int intBlock=0;intBlock<m_ControlBlockModel.getControlBlockDescriptionSize();intBlock++){

                    ControlBlock o_ControlBlock = new ControlBlock();
                    o_ControlBlock.setForeground(m_Foreground);
                    o_ControlBlock.setControlBlockDescription(m_ControlBlockModel.getControlBlockDescription(intBlock));
                    o_ControlBlock.setFont(m_BlocksFont);
                    
                    // All blocks share one m_RotationLabelUI, so setBlocksTextRotation turns every
                    // block at once.
                    o_ControlBlock.setUI(m_RotationLabelUI);
                    
                    m_ArrayListBlocks.add(o_ControlBlock);
                    add(o_ControlBlock,o_ControlBlock.getConstraints());
                } 
                
            } 
            
            // This also runs when the list is null, so the now empty component is laid out again.
            calculate(); 
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void intervalAdded(ListDataEvent p_ListDataEvent) {
            
            if(p_ListDataEvent == null)
                return;

            for(int intDescription=p_ListDataEvent.getIndex0();intDescription<=p_ListDataEvent.getIndex1();intDescription++){

                ControlBlockModel.ControlBlockDescription o_ControlBlockDescription = m_ControlBlockModel.getControlBlockDescription(intDescription);

                ControlBlock o_ControlBlock = new ControlBlock();
                o_ControlBlock.setForeground(m_Foreground);
                o_ControlBlock.setControlBlockDescription(o_ControlBlockDescription);
                o_ControlBlock.setFont(m_BlocksFont);
                o_ControlBlock.setBorder(m_BlocksBorder);

                // Inserting at the description index keeps block i matched to description i.
                // Adding 2..3 to five blocks makes the new blocks entries 2 and 3, and the old
                // entries from 2 on shift to 4 and up.
                m_ArrayListBlocks.add(intDescription, o_ControlBlock);
                add(o_ControlBlock,o_ControlBlock.getConstraints());
                // In Swing, z order 0 is the topmost child, so the new block is drawn above any
                // older block it overlaps.
                setComponentZOrder(o_ControlBlock, 0); // change the ZOrder
                o_ControlBlock.setVisible(true);
            }

            calculate();
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void intervalRemoved(ListDataEvent p_ListDataEvent) {

            if(p_ListDataEvent == null)
                return;
            
            // Blocks are collected first and then removed by identity. Removing by index while
            // walking the interval would shift later entries: for 1..2, removing index 1 then
            // index 2 would drop old blocks 1 and 3.
            ArrayList<ControlBlock> o_ControlBlocks  = new ArrayList<>();

            for(int intDescription=p_ListDataEvent.getIndex0();intDescription<=p_ListDataEvent.getIndex1();intDescription++){
                
                // Indices past the end of m_ArrayListBlocks are skipped silently by the catch.
                try{
                    ControlBlock o_ControlBlock = m_ArrayListBlocks.get(intDescription);
                    if(o_ControlBlock != null)
                        o_ControlBlocks.add(o_ControlBlock);
                } catch(Exception error){/**/}
             
            }

            for(int intBlock=0;intBlock<o_ControlBlocks.size();intBlock++){
                ControlBlock o_ControlBlock = o_ControlBlocks.get(intBlock);
                o_ControlBlock.setVisible(false);
                m_ArrayListBlocks.remove(o_ControlBlock);
                remove(o_ControlBlock);
            }
            
            o_ControlBlocks.clear();

            calculate();
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void contentsChanged(ListDataEvent p_ListDataEvent) {
            
            if(p_ListDataEvent == null)
                return;
            
            for(int intDescription = p_ListDataEvent.getIndex0();intDescription<=p_ListDataEvent.getIndex1();intDescription++){

                // Unlike intervalRemoved, an index outside m_ArrayListBlocks throws here, so the
                // blocks and the model's descriptions must stay the same count.
                ControlBlock o_ControlBlock = m_ArrayListBlocks.get(intDescription);
                
                if(o_ControlBlock != null){
                    ControlBlockModel.ControlBlockDescription o_ControlBlockDescription = m_ControlBlockModel.getControlBlockDescription(intDescription);
                    o_ControlBlock.setControlBlockDescription(o_ControlBlockDescription);
                }
                
            }

            calculate();  
        }
        
        /* ------------------------------------------------------------------ */
        
        public ControlBlock getControlBlock(int p_Index){
            if(p_Index < 0)
                return null;
            // Any index outside 0 to size-1 returns null instead of throwing.
            if(p_Index>=m_ArrayListBlocks.size())
                return null;
            return m_ArrayListBlocks.get(p_Index);
        }
        
        public int getControlBlocksCount(){
           if(m_ArrayListBlocks == null)
               return 0;
           return m_ArrayListBlocks.size();
        }
        
        /* ------------------------------------------------------------------ */
        
        public Dimension getBlocksSize(){
            return m_BlocksSize;
        }
        
        public void setBlocksSize(Dimension p_BlocksSize) {
            
            Dimension oldValue = m_BlocksSize;
            m_BlocksSize = p_BlocksSize;
            
            // Size is compared by reference. A new Dimension with the same width and height still
            // recalculates, but firePropertyChange delivers no event when the old and new values
            // are equal.
            if (oldValue != m_BlocksSize) {
                calculate();
                firePropertyChange("blocksSize", oldValue, m_BlocksSize);
            }
            
        }
        
         /* ------------------------------------------------------------------ */
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
             
            if (evt.getSource() instanceof ControlBlockModel ) { // a new list may have been selected
                if("listSelected".equals(evt.getPropertyName())){
                    ((IndexedPropertyChangeEvent)evt).getIndex();

                    // A list newly selected in the model is followed only when a dimension is set.
                    if(m_ControlDimension != null){
                        ControlBlockModel.ControlBlockList o_ControlBlockList = m_ControlBlockModel.getSelectedControlBlockList();
                        setSelectedControlBlockList(o_ControlBlockList);
                    }

                }                    
            }
            
            firePropertyChange("blocksModel", m_ControlBlockModel,m_ControlBlockModel);
        }
        
        
        /* ------------------------------------------------------------------ */
  
        public double getMinimalDistance(){
            // -1 means no model is set.
            if(m_ControlBlockModel == null)
                return -1;
            return m_ControlBlockModel.getMinimalDistance();
        }

        /* ------------------------------------------------------------------ */
  
        public void calculate() {
            // Visibility is reapplied on every recalculation. Block positions and sizes come from
            // the owning control object's calculateBlocks; without a dimension, only visibility
            // changes.
            setVisible(m_BlocksVisible);
            if(m_ControlDimension != null)
                m_ControlDimension.getControlObject().calculateBlocks(this);                
        }

        /* ------------------------------------------------------------------ */

        @Override
        public void paintComponent(Graphics p_Graphics){
            super.paintComponent(p_Graphics);
            // The owning control object draws the blocks after the default painting. With no
            // dimension nothing extra is drawn.
            if(m_ControlDimension != null)
                m_ControlDimension.getControlObject().paintBlocks(p_Graphics,this);            
        }


        /* ------------------------------------------------------------------ */
         /* ------------------------------------------------------------------ */
        /* ------------------------------------------------------------------ */
        
        public class ControlBlock extends JLabelBackground {
                      
            protected ControlBlockModel.ControlBlockDescription m_ControlBlockDescription;
            protected double m_ValueStart;
            protected double m_ValueEnd;
            protected double m_ValueDefault;
            protected String m_Text;
            protected Image m_Image;
            protected boolean m_Visible;
            protected AbsoluteConstraints m_Constraints;

            protected Border m_Border;

            /* ------------------------------------------------------------------ */
                       
            public ControlBlock() {
                initMembers();
            }
    
            /* ------------------------------------------------------------------ */
            
            private void initMembers() {
                // Construction runs the same setup as readResolve, which builds the components.
                readResolve();
                setName("ControlBlock");
            }
    
            /* ------------------------------------------------------------------ */
            
            @SuppressWarnings("ReturnOfCollectionOrArrayField")
            private Object readResolve() {
                initComponents();
                return this;
            }
            
            /* ------------------------------------------------------------------ */
    
            private void initComponents() {

                m_Constraints = new AbsoluteConstraints(0, 0, 0, 0);
                    
                setFont(ControlBlocks.this.m_BlocksFont);
                setBackgroundOpaque(false);
                setVisible(true);

                addMouseListener(new MouseListener(){

                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // A click passes action 2 to setValue.
                        ControlBlock.this.setValue(2);
                    }

                    @Override
                    public void mousePressed(MouseEvent e) {}

                    @Override
                    public void mouseReleased(MouseEvent e) {}

                    @Override
                    public void mouseEntered(MouseEvent e) {}

                    @Override
                    public void mouseExited(MouseEvent e) {}
                    
                });

                m_Border = new BevelBorder(BevelBorder.LOWERED);
                setBorder(m_Border);
                
                // Every block uses the parent's shared rotation UI.
                setUI(ControlBlocks.this.m_RotationLabelUI);
            }
     
            public void setValue(int p_Action) { // jumps to the block's default value
                // The difference is the block's default minus the current value; for example, a
                // default of 10 and a current value of 4 give 6.
                double doubleValueDiff = m_ValueDefault - ControlBlocks.this.m_ControlDimension.getValue(); 
                
                // This needs a dimension; after setting the value, the control object is told the
                // manual setting is ready.
                ControlBlocks.this.m_ControlDimension.setValue(m_ValueDefault,doubleValueDiff,p_Action);
                ControlBlocks.this.m_ControlDimension.getControlObject().setValueManuallyIsReady();
            }

            @Override
            public void setText(String p_Text){
                super.setText(p_Text);
            }

        
            /* ------------------------------------------------------------------ */

            public ControlBlockModel.ControlBlockDescription getControlBlockDescription(){
                return m_ControlBlockDescription;
            }
            
            public void setControlBlockDescription(ControlBlockModel.ControlBlockDescription p_ControlBlockDescription){
                m_ControlBlockDescription = p_ControlBlockDescription;
                refresh();
            }

            /**
             * Copies every field from the description, which must be set; a null description
             * throws here.
             */
            public void refresh(){
                
                m_ValueStart = m_ControlBlockDescription.getValueStart();
                m_ValueEnd = m_ControlBlockDescription.getValueEnd();
                m_ValueDefault = m_ControlBlockDescription.getValueDefault();
                m_Text = m_ControlBlockDescription.getBlockText();
                m_Image = m_ControlBlockDescription.getBlockImage();
                m_Visible = m_ControlBlockDescription.getVisible();

                setBackgroundImage(m_Image);
                
                Color o_Color = m_ControlBlockDescription.getBlockColor();
                setBackground(o_Color);
                
                // An image wins over a color, and a color wins over text: an image uses style 2, a
                // color uses style 0, and only the last case shows m_Text.
                if(m_Image != null){
                    setText(""); 
                    setBackgroundStyle(2);
                    setBackgroundOpaque(true);                    
                }else if(o_Color != null){
                    setText(""); 
                    setBackgroundStyle(0);
                    setBackgroundOpaque(true);
                }else{
                    if(m_Text == null){
                        setText("");
                    }else{
                        setText(m_Text);
                    }
                    getForeground();
                    setBackgroundStyle(0);
                    setBackgroundOpaque(false); // no background color, no background image
                }
                
                // The tooltip always shows the block text, even when an image or a color hides the
                // text itself.
                setToolTipText(m_Text);
                                    
                setVisible(m_Visible);

                // Off the event dispatch thread the whole ControlBlocks is revalidated later; on
                // it, only this block is.
                if(!SwingUtilities.isEventDispatchThread())
                    EventQueueHandler.invokeLater(ControlBlocks.this.m_RunnableRepaint);
                else{
                    revalidate();
                    repaint();                            
                }

            } 
            
            /* ------------------------------------------------------------------ */
            
            public AbsoluteConstraints getConstraints(){
                return m_Constraints;
            }
                  
        }
        
    }


	/*================================================================================================*/
	/* dialog that lets the user pick a preset value from a list of labels */
	public static class ValueSelection
		extends
		JDialog
	{
		public static Icon s_Icon = new ImageIcon(ValueSelection.class.getResource("/IconsPackage/Slider.png"));
		public static Dimension s_PreferredSize = new Dimension(250, 300);

		private JScrollPane jScrollPane_Labels;
		private ControlLabelModel.ControlLabelList m_ControlLabelList;
		private JList jList_Labels;

		private ArrayList<Double> m_ActualValues;
		private ValueSelectionInterface m_ValueSelectionInterface;
		private ArrayList<ControlDimension> m_ControlDimensions;

		public ValueSelection()
		{
			// With no owner window and modeless, the dialog stays on top without blocking input to
			// other windows.
			super((Window)null,"", Dialog.ModalityType.MODELESS);
			super.setAlwaysOnTop(true);

			/* init members */
			initMembers();
			/* init graphics */
			initComponents();

			this.setPreferredSize(new Dimension(250, 300));

			/* handle components listeners */
			this.addWindowFocusListener(
				new WindowFocusListener()
				{
					public void windowGainedFocus(WindowEvent e)
					{
					}
					
					// Losing focus hides the dialog, so it behaves like a popup that closes once
					// the user clicks elsewhere.
					public void windowLostFocus(WindowEvent e)
					{
						ValueSelection.this.setVisible(false);
					}
				});

		}

		/*================================================================================================*/
		private void initMembers()
		{
			// Starts with one entry so that index 0 exists before the first call to showSelection.
			m_ActualValues = new ArrayList<Double>(1);
			m_ActualValues.add(Double.valueOf(0.0));
		}

		/*================================================================================================*/
		private void initComponents()
		{
			this.setIconImage(((ImageIcon)s_Icon).getImage());
			// Closing from the title bar only hides the dialog so it can be shown again, while
			// close() disposes it.
			this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			this.setResizable(true);
			this.setUndecorated(false);

			GridBagLayout o_GridBagLayout = new GridBagLayout();
			JPanel o_JPanel = new JPanel(o_GridBagLayout);
			o_JPanel.setPreferredSize(new Dimension(32, 150));
			this.setContentPane(o_JPanel);

			{
				jScrollPane_Labels = new JScrollPane();
				jList_Labels = new JList();
				jList_Labels.setFixedCellHeight(30);
				jList_Labels.setCellRenderer(new ControlLabelModel.ControlLabelDescriptionCellRenderer());
				jList_Labels.addMouseListener(
					new MouseAdapter()
					{
						public void mouseClicked(MouseEvent e)
						{
							ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = (ControlLabelModel.ControlLabelDescription)jList_Labels.getSelectedValue();
							if(o_ControlLabelDescription != null)
							{
								double doubleValue = o_ControlLabelDescription.getValueDefault();
								// Only the first dimension takes the label's default value. The
								// other entries keep the values loaded in showSelection, and they
								// are all passed on together.
								m_ActualValues.set(0,doubleValue);
								if(m_ValueSelectionInterface != null){m_ValueSelectionInterface.setValuesSelected(m_ActualValues, m_ControlDimensions);}
							}
							
							// The dialog is hidden after every click, even when no label is
							// selected.
							ValueSelection.this.setVisible(false);
						}
					} );
				jScrollPane_Labels.setViewportView(jList_Labels);
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				gridBagConstraints.insets = new Insets(3,3,3,3);
				o_JPanel.add(jScrollPane_Labels,gridBagConstraints);
			}

			this.setMinimumSize(s_PreferredSize);
			this.setPreferredSize(s_PreferredSize);
			this.pack();
		}

		/*================================================================================================*/
		public void close()
		{
			dispose();
		}

		/*================================================================================================*/
		public void showSelection(ValueSelectionInterface p_ValueSelectionInterface,ArrayList<ControlDimension> p_ControlDimensions,int p_X,int p_Y)
		{
			// Returns silently without showing anything when there is no receiver or no dimension.
			if(p_ValueSelectionInterface == null){return;}
			if(p_ControlDimensions == null){return;}
			if(p_ControlDimensions.size() <= 0){return;}
			
			m_ValueSelectionInterface = p_ValueSelectionInterface;
			m_ControlDimensions = p_ControlDimensions;
			
			ControlObject o_ControlObject = m_ControlDimensions.get(0).getControlObject();
			super.setTitle(o_ControlObject.getName());
			
			// The label list always comes from the first dimension, even when several are given.
			m_ControlLabelList = p_ValueSelectionInterface.getControlLabelListSelected(p_ControlDimensions.get(0));
			jList_Labels.setModel(m_ControlLabelList);
			
			// The list is rebuilt only when the dimension count changes. The loop below refreshes
			// every entry from its dimension on each call.
			if(m_ActualValues.size() != m_ControlDimensions.size())
			{
				m_ActualValues.clear();
				for(int intDimension = 0; intDimension < m_ControlDimensions.size(); intDimension++)
				{
					ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
					m_ActualValues.add(o_ControlDimension.getValue());
				}
			}
			
			for(int intDimension = 0; intDimension < m_ControlDimensions.size(); intDimension++)
			{
				ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
				m_ActualValues.set(intDimension,o_ControlDimension.getValue());
			}

			/* set actual label selection */
			ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelList.getControlLabelDescriptionFromValue(m_ActualValues.get(0));
			int intIndex = m_ControlLabelList.getIndexOf(o_ControlLabelDescription);
			jList_Labels.setSelectedIndex(intIndex);
			jList_Labels.ensureIndexIsVisible(intIndex);

			setLocation(p_X,p_Y);
			this.setVisible(true);
		}

		@Override
		public void setLocation(int p_XOnScreen, int p_YOnScreen)
		{
			// Clamps using the preferred size rather than the current size. For example, on a
			// device at x 0 with width 1920, a 250 wide dialog asked for at x 1800 moves to 1670.
			Dimension o_Dimension = this.getPreferredSize();
			int intX = p_XOnScreen;
			int intY = p_YOnScreen;

			GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(p_XOnScreen,p_YOnScreen);
			/* falls back to the first graphics device if the position lies on none */
			if(o_GraphicsDeviceDescription == null)
			{
				// Falls back to device index 0 when the point lies on no device.
				o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
			}
			if(o_GraphicsDeviceDescription != null)
			{
				/* limits x position */
				if(intX < o_GraphicsDeviceDescription.getX()){intX = o_GraphicsDeviceDescription.getX();}
				// This right-edge check runs after the left one, so a dialog wider than the device
				// ends up left of the device origin.
				if(intX + o_Dimension.width > o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth())
				{
					intX = o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - o_Dimension.width;
				}
				/* limits y position */
				if(intY < o_GraphicsDeviceDescription.getY()){intY = o_GraphicsDeviceDescription.getY();}
				if(intY + o_Dimension.height > o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight())
				{
					intY = o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - o_Dimension.height;
				}
			}

			super.setLocation(intX, intY);
		}
		
	}
	/*================================================================================================*/
}
