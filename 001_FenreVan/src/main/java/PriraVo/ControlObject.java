package PriraVo;

import JarLoader.JarResources;

import SwingComponents.MouseAdapter_Delayed;

import SwingModelPackage.TableAndListModel;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.BackgroundComponent;
import ToolsGraphics.BackgroundComponentInterface;
import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Base for controls with one or more ControlDimension axes and optional control groups. Subclasses
 * supply layout and painting through the abstract calculate and paint methods. This class handles
 * switching the active dimension, wheel input, the background and serialising the shared fields.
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
    public static final String PROP_TICKSMINORLENGTH = "ticksMajorLength";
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
    private static ValueSelection s_ValueSelection;

    // Class members
    protected boolean m_IsInvertedSecondary;
    protected boolean m_IsMaster;
    protected Color m_Foreground;
    protected BackgroundComponent m_BackgroundComponent;
    
    protected ArrayList<ControlDimension> m_ControlDimensions;
    protected ArrayList<Double> m_Values;
    protected ControlDimension m_ActiveDimension;                       // Skala der jeweils aktiven Achse
    protected TableAndListModel.ListModel<ControlDimension> m_ControlDimensionListModel;
    protected ControlDimensionCellRenderer m_ControlDimensionCellRenderer;
    
    protected int m_ActionsBlocking;                                     // for components interacting - a Flag to prevent initiating actions
    protected ArrayList<ControlGroup> m_ArrayListControlGroups;
    private final Object m_SyncControlGroups = new Object();

    // jars, resources, etc. a little bit like an ini-file
    protected JarResources m_Resources;

    protected AbsoluteLayout m_LayoutManager;
    protected ControlObject m_ControlObjectSelfReference;

    private Rectangle m_RectInside;                                     // This Rectangle is re-used on each paint
    private Runnable m_RunnableSetValueManuallyIsReady;
    private boolean m_MousePressed;
    private Runnable m_RunnableMousePressedRelease;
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
        p_ObjectOutput.writeUTF(getName());

        // ToolTipText and Foreground
        p_ObjectOutput.writeUTF(getToolTipText());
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
        setToolTipText(stringToolTip);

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
        // The event and the repaint follow only when the background component's setOpaque returns
        // true.
        if (m_BackgroundComponent.setOpaque(p_Opaque)) {
            firePropertyChange("backgroundOpaque", m_BackgroundComponent.getOpaque(), p_Opaque);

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

}
