/*
 * Keeps an ordered set of ControlBlockLists, one of them selected. Each list holds
 * ControlBlockDescriptions that label a value range of a control with a text, an image or a color,
 * and resortDescriptions keeps them in descending order of their default value. The outer model is
 * a Swing combo box model over its lists and forwards description edits to the selected list,
 * while each list is a combo box model over its own descriptions. Descriptions read the value
 * range, integer mode and byte count back through their list from the model. Changes are announced
 * as bound property events and as ListDataEvents, and the whole tree is written and read through
 * Externalizable, each level prefixing its own version number.
 */
package PelbeRel;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * @file ControlBlockModel.java
 * @brief The model for ControlBlocks. A ControlBlock describes a range of values of a control with a text, an image
 * or a color.
 */
public class ControlBlockModel implements Externalizable, ComboBoxModel, PropertyChangeListener {

    /**
     * Software-Version for Data-Streams
     */
    public static final int SOFTWAREVERSION = 2;
    /**
     * Property names fired through m_PropertyChangeSupport. A selection event carries the new
     * selected index. Add and remove events carry the list's index at the moment of the change,
     * which for a removal is its index before it left.
     */
    public static final String PROP_SELECTEDLIST = "listSelected";
    public static final String PROP_LISTADDED = "listAdded";
    public static final String PROP_LISTREMOVED = "listRemoved";
    /**
     * Pixel sizes of the two renderings that calculateIcons builds for each description: a small
     * icon for list rows and a big one.
     */
    public final static Dimension DIMENSION_SMALL = new Dimension(12, 12);
    public final static Dimension DIMENSION_BIG = new Dimension(28, 28);

    /**
     * Value range of the control. When only integers are allowed, the larger absolute bound
     * decides m_ByteCount.
     */
    protected double m_MinValue;
    protected double m_MaxValue;
    /**
     * Number of base-256 parts used to show integer values, and 0 when fractional values are
     * allowed. calculateByteCount recomputes it whenever the range or the integer mode is set.
     */
    protected int m_ByteCount;
    protected boolean m_OnlyInteger;
    /**
     * All lists in display order. Additions, removals and iterations over it run under
     * m_SyncObjects.
     */
    protected ArrayList<ControlBlockList> m_ControlBlockLists;
    /**
     * The list that the description delegates below act on. When it is null those delegates return
     * 0, null or -1, or do nothing.
     */
    protected ControlBlockList m_SelectedControlBlockList;
    /**
     * Popup dialog, created lazily by showControlBlockListSelection and reused afterwards.
     */
    protected ControBlockListSelection m_ControlBlockListSelection;
    /**
     * Both renderers are created on the first request to their getter and then shared by every
     * caller.
     */
    protected ListCellRenderer m_ControBlockDescriptionCellRenderer;
    protected ListCellRenderer m_ControlBlockListCellRenderer;
    /**
     * Swing listeners of this combo box model. The list holds no duplicates, and listeners are
     * notified from a snapshot copy.
     */
    protected ArrayList<ListDataListener> m_ArrayListDataListeners;
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    /**
     * Both locks are static, so every ControlBlockModel instance shares one monitor for its lists
     * and one for its listeners, rather than having a lock per model.
     */
    private static final Object m_SyncObjects = new Object();
    private static final Object m_SyncListDataListeners = new Object();

    public ControlBlockModel(double p_MinValue, double p_MaxValue) {
        // initMembers must run first, because it creates the collection, the default list and the
        // property support that the later calls use.
        initMembers();
        m_MinValue = p_MinValue;
        m_MaxValue = p_MaxValue;
        // With m_OnlyInteger still false from initMembers, this yields 0 here. The count only
        // becomes meaningful once setOnlyIntegerValues(true) is called.
        calculateByteCount();
        readResolve();
    }

    private void initMembers() {
        m_ControlBlockLists = new ArrayList<ControlBlockList>();
        // The default list is added directly instead of through addControlBlockList. Nothing is
        // fired for it, and this model is not registered as its property listener.
        ControlBlockList o_ControlBlockList = new ControlBlockList(this);
        synchronized (m_SyncObjects) {
            m_ControlBlockLists.add(o_ControlBlockList);
        }
        m_SelectedControlBlockList = o_ControlBlockList;
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        m_ArrayListDataListeners = new ArrayList<ListDataListener>();
        m_OnlyInteger = false;
        m_ByteCount = 0;
    }

    /**
     * Serialization hook that returns the same instance, so a deserialised model is kept as read.
     */
    private Object readResolve() {
        return this;
    }

    @Override
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
        // Stream layout is a version int, then a list count int, then each list's own record in
        // index order. readExternal depends on exactly this order.
        p_ObjectOutput.writeInt(SOFTWAREVERSION);
        // The shared lock keeps the written count and the written lists consistent while other
        // threads add or remove lists.
        synchronized (m_SyncObjects) {
            p_ObjectOutput.writeInt(m_ControlBlockLists.size());//Listencount
            int intList;
            ControlBlockList o_ControlBlockList;
            for (intList = 0; intList < m_ControlBlockLists.size(); intList++) {
                o_ControlBlockList = m_ControlBlockLists.get(intList);
                o_ControlBlockList.writeExternal(p_ObjectOutput);
            }
        }
    }

    @Override
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
        // Version 1 streams held a single list with no count. For them the count is taken as 1,
        // and the version is passed down so each list skips the header that such streams lack.
        int intSoftwareVersion = p_ObjectInput.readInt();
        int intListCount;
        int intList;
        ControlBlockList o_ControlBlockList;
        // Existing lists are emptied, closed and removed first, which fires removal events and
        // moves the selection. Loading therefore replaces content instead of merging it.
        clearControlBlockLists();
        if (intSoftwareVersion > 1) {
            intListCount = p_ObjectInput.readInt();//Listencount
        } else {
            intListCount = 1;
        }
        for (intList = 0; intList < intListCount; intList++) {
            // A list already at this index is reused; otherwise a fresh list owned by this model
            // is created. Either way, readExternal replaces its contents.
            if (intList >= 0 && intList < m_ControlBlockLists.size()) {
                o_ControlBlockList = m_ControlBlockLists.get(intList);
            } else {
                o_ControlBlockList = new ControlBlockList(this);
            }
            o_ControlBlockList.setListModelSoftwareVersion(intSoftwareVersion);
            o_ControlBlockList.readExternal(p_ObjectInput);
            // addControlBlockList appends the list, listens to it and selects it. During loading,
            // each list read therefore becomes the selection in turn.
            addControlBlockList(o_ControlBlockList);
        }
        // The final selection is assigned directly to the first list, so no selection event fires
        // for it. An empty stream leaves the selection null.
        if (m_ControlBlockLists.size() > 0) {
            m_SelectedControlBlockList = m_ControlBlockLists.get(0);
        } else {
            m_SelectedControlBlockList = null;
        }
    }

    public long getDiskSpaceEstimated() {
        // Mirrors writeExternal: 4 bytes of version plus 4 of count, then each list's own
        // estimate. A model with only an empty list named Standard gives 8 + 24 = 32.
        long longBytesCount = 0;
        longBytesCount += 4;//Version
        longBytesCount += 4;//Listencount
        int intList;
        ControlBlockList o_ControlBlockList;
        synchronized (m_SyncObjects) {
            //Listen
            {
                for (intList = 0; intList < m_ControlBlockLists.size(); intList++) {
                    o_ControlBlockList = m_ControlBlockLists.get(intList);
                    longBytesCount += o_ControlBlockList.getDiskSpaceEstimated();
                }
            }
        }
        return longBytesCount;
    }

    /**
     * Creates a Copy of this Model
     *
     * @return Copy of this Model
     */
    public ControlBlockModel getCopy() {
        // Range and integer mode go to the new model, whose constructor and setter derive the byte
        // count from them.
        ControlBlockModel o_ControlBlockModel = new ControlBlockModel(m_MinValue, m_MaxValue);
        o_ControlBlockModel.setOnlyIntegerValues(m_OnlyInteger);
        // Removes the default list the constructor created, so the copy holds exactly the copied
        // lists.
        o_ControlBlockModel.clearControlBlockLists();

        synchronized (m_SyncObjects) {
            //Listen
            {
                int intDescriptionList;
                ControlBlockList o_ControlBlockListSelf;
                ControlBlockList o_ControlBlockListCopy;
                for (intDescriptionList = 0; intDescriptionList < m_ControlBlockLists.size(); intDescriptionList++) {
                    o_ControlBlockListSelf = getControlBlockList(intDescriptionList);
                    if (o_ControlBlockListSelf != null) {
                        // Each copied list is owned by the new model and holds copies of the
                        // descriptions. Adding it also selects it, so the copy ends with its last
                        // list selected, whatever was selected here.
                        o_ControlBlockListCopy = o_ControlBlockListSelf.getCopy(o_ControlBlockModel);
                        o_ControlBlockModel.addControlBlockList(o_ControlBlockListCopy);
                    }
                }
            }
        }
        return o_ControlBlockModel;
    }

    /**
     * Removes all ControlBlockLists
     */
    public void clearControlBlockLists() {
        int intList;
        ControlBlockList o_ControlBlockList;
        ArrayList<ControlBlockList> o_ControlBlockLists;
        synchronized (m_SyncObjects) {
            // An empty model returns at once, without events.
            if (m_ControlBlockLists.size() <= 0) {
                return;
            }
            // The snapshot is taken under the lock, so the removal loop, which fires events and
            // calls listeners, runs without holding it.
            o_ControlBlockLists = new ArrayList<ControlBlockList>(m_ControlBlockLists.size());
            o_ControlBlockLists.addAll(m_ControlBlockLists);
        }
        // Walks from the end, so each removal takes the last index. Descriptions are emptied
        // first, which closes each one and fires its removal events before the list itself goes.
        for (intList = o_ControlBlockLists.size() - 1; intList >= 0; intList--) {
            o_ControlBlockList = o_ControlBlockLists.get(intList);
            if (o_ControlBlockList != null) {
                o_ControlBlockList.clearControlBlockDescriptions();
                removeControlBlockList(o_ControlBlockList);
            }
        }
    }

    /**
     * Adds a BlockList and informs the Listeners
     *
     * @param p_ControlBlockList ControlBlockList
     */
    public void addControlBlockList(ControlBlockList p_ControlBlockList) {
        if (p_ControlBlockList == null) {
            return;
        }
        // A list already present is ignored, so adding it twice fires nothing.
        if (m_ControlBlockLists.contains(p_ControlBlockList)) {
            return;
        }
        int intIndex;
        synchronized (m_SyncObjects) {
            m_ControlBlockLists.add(p_ControlBlockList);
            intIndex = m_ControlBlockLists.indexOf(p_ControlBlockList);
        }

        // Listening lets propertyChange turn a rename of this list into a contentsChanged event at
        // its index.
        p_ControlBlockList.addPropertyChangeListener(this);
        fireDataList_ListAdded(intIndex);
        // The added list becomes the selection. This fires PROP_SELECTEDLIST after the
        // interval-added event and before PROP_LISTADDED.
        setSelectedBlockList(p_ControlBlockList);
        m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_LISTADDED, intIndex, null, p_ControlBlockList);
    }

    public void removeControlBlockList(ControlBlockList p_ControlBlockList) {
        if (p_ControlBlockList == null) {
            return;
        }
        // The listener is dropped before membership is checked. Passing a list that is not in this
        // model still detaches this model from it.
        p_ControlBlockList.removePropertyChangeListener(this);

        int intIndex;
        synchronized (m_SyncObjects) {
            intIndex = m_ControlBlockLists.indexOf(p_ControlBlockList);
            // A list that is not in this model stops here without firing anything.
            if (intIndex < 0) {
                return;
            }
            m_ControlBlockLists.remove(p_ControlBlockList);
        }
        fireDataList_ListRemoved(intIndex);
        // When the selected list goes, the selection falls back to whatever is now first, or to
        // null when none remain. For example, removing the selected A from [A, B] selects B.
        if (m_SelectedControlBlockList == p_ControlBlockList) {
            this.setSelectedBlockList(0);
        }
        m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_LISTREMOVED, intIndex, p_ControlBlockList, null);
    }

    public ControlBlockList getControlBlockList(int p_Index) {
        synchronized (m_SyncObjects) {
            // Out-of-range indices give null instead of throwing.
            if (p_Index < 0 || p_Index >= m_ControlBlockLists.size()) {
                return null;
            }
            return m_ControlBlockLists.get(p_Index);
        }
    }

    public int getControlBlockListSize() {
        return m_ControlBlockLists.size();
    }

    public void setOnlyIntegerValues(boolean p_OnlyIntegerValues) {
        // Switching the mode changes getByteCount: 0 in fractional mode, at least 1 in integer
        // mode.
        m_OnlyInteger = p_OnlyIntegerValues;
        calculateByteCount();
    }

    public boolean getOnlyIntegerValues() {
        return m_OnlyInteger;
    }

    private void calculateByteCount() {
        // Counts base-256 parts of the larger absolute bound, starting at 1. For a range of -10 to
        // 1000, the bound 1000 is at least 256, giving 2; 1000/256 is about 3.9, which stops the
        // loop, so 2 bytes. A bound of 65536 needs 3.
        int intByteCount = 1;

        if (!m_OnlyInteger) {
            // Fractional values are printed as plain numbers by the renderer, so no byte split is
            // needed and the count is 0.
            intByteCount = 0;
        } else {
            double doubleValueMax;
            doubleValueMax = Math.max(Math.abs(m_MaxValue), Math.abs(m_MinValue));
            while (doubleValueMax >= 256) {
                intByteCount++;
                doubleValueMax /= 256.0;
            }
        }
        m_ByteCount = intByteCount;
    }

    /**
     * Set the MinValue and MaxValue
     *
     * @param p_MinValue min value
     * @param p_MaxValue max value
     */
    public void setValueRange(double p_MinValue, double p_MaxValue) {
        // The bounds are stored as given. Only the byte count is recomputed; no event fires, and
        // existing descriptions keep their own ranges.
        m_MinValue = p_MinValue;
        m_MaxValue = p_MaxValue;
        calculateByteCount();
    }

    /**
     * Returns the min needed bytes for displaying
     *
     * @return count of bytes
     */
    public int getByteCount() {
        return m_ByteCount;
    }

    /**
     * Returns the min value of this Model
     *
     * @return min value
     */
    public double getMinValue() {
        return m_MinValue;
    }

    /**
     * Returns the max value of this Model
     *
     * @return max value
     */
    public double getMaxValue() {
        return m_MaxValue;
    }

    /**
     * Checks if the given Model is the same to this Model
     *
     * @param p_ControlBlockModel Model to compare to
     * @return is this model as the given model
     */
    public boolean isSameAs(ControlBlockModel p_ControlBlockModel) {
        if (p_ControlBlockModel == null) {
            return false;
        }
        synchronized (m_SyncObjects) {
            // Only the list count and the descriptions at each index are compared. List names and
            // the value range do not take part.
            if (m_ControlBlockLists.size() != p_ControlBlockModel.getControlBlockListSize()) {
                return false;
            }
            int intList;
            ControlBlockList o_ControlBlockListSelf;
            ControlBlockList o_ControlBlockList;
            for (intList = 0; intList < m_ControlBlockLists.size(); intList++) {
                o_ControlBlockListSelf = m_ControlBlockLists.get(intList);
                // A null entry in this model is skipped. Otherwise the other model's list at the
                // same index must match it description by description.
                if (o_ControlBlockListSelf != null) {
                    o_ControlBlockList = p_ControlBlockModel.getControlBlockList(intList);
                    if (!o_ControlBlockListSelf.isSameAs(o_ControlBlockList)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void fireDataList_ListAdded(int p_Index) {
        // Negative indices, which indexOf returns for lists not held here, are not reported.
        if (p_Index < 0) {
            return;
        }
        // A quick check under the listener lock. It is repeated below because listeners may be
        // removed in between.
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
        }
        int intList;
        ArrayList<ListDataListener> o_ListDataListeners;
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
            // Listeners are copied, so they run outside the lock and may add or remove listeners
            // while being notified.
            o_ListDataListeners = new ArrayList<ListDataListener>(m_ArrayListDataListeners.size());
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }
        ListDataEvent o_Event = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, p_Index, p_Index);
        for (intList = 0; intList < o_ListDataListeners.size(); intList++) {
            o_ListDataListeners.get(intList).intervalAdded(o_Event);
        }
    }

    public void fireDataList_ListRemoved(int p_Index) {
        // Same pattern as the add event. The index is where the list was before it was removed.
        if (p_Index < 0) {
            return;
        }
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
        }
        int intList;
        ArrayList<ListDataListener> o_ListDataListeners;
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
            o_ListDataListeners = new ArrayList<ListDataListener>(m_ArrayListDataListeners.size());
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }
        ListDataEvent o_Event = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, p_Index, p_Index);
        for (intList = 0; intList < o_ListDataListeners.size(); intList++) {
            o_ListDataListeners.get(intList).intervalRemoved(o_Event);
        }
    }

    public void fireDataList_ListChanged(int p_Index) {
        // Raised by propertyChange when a member list is renamed, so the row showing its name is
        // redrawn.
        if (p_Index < 0) {
            return;
        }
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
        }
        int intList;
        ArrayList<ListDataListener> o_ListDataListeners;
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
            o_ListDataListeners = new ArrayList<ListDataListener>(m_ArrayListDataListeners.size());
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }
        ListDataEvent o_Event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, p_Index, p_Index);
        for (intList = 0; intList < o_ListDataListeners.size(); intList++) {
            o_ListDataListeners.get(intList).contentsChanged(o_Event);
        }
    }

    /**
     * Sends the same CONTENTS_CHANGED event for one index as fireDataList_ListChanged.
     */
    public void fireDataList_ListSelected(int p_Index) {
        if (p_Index < 0) {
            return;
        }
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
        }
        int intList;
        ArrayList<ListDataListener> o_ListDataListeners;
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                return;
            }
            o_ListDataListeners = new ArrayList<ListDataListener>(m_ArrayListDataListeners.size());
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }
        ListDataEvent o_Event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, p_Index, p_Index);
        for (intList = 0; intList < o_ListDataListeners.size(); intList++) {
            o_ListDataListeners.get(intList).contentsChanged(o_Event);
        }
    }

    /**
     * Counts every list. This is the size that the combo box, or the selection dialog's JList,
     * iterates.
     */
    @Override
    public int getSize() {
        return m_ControlBlockLists.size();
    }

    @Override
    public Object getElementAt(int p_Index) {
        // Out-of-range indices give null rather than throwing.
        synchronized (m_SyncObjects) {
            if (p_Index < 0 || p_Index >= m_ControlBlockLists.size()) {
                return null;
            }
            return m_ControlBlockLists.get(p_Index);
        }
    }

    @Override
    public void addListDataListener(ListDataListener p_ListDataListener) {
        if (p_ListDataListener == null) {
            return;
        }
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null) {
                return;
            }
            // Duplicates are ignored, so each listener gets one event per change.
            if (m_ArrayListDataListeners.contains(p_ListDataListener)) {
                return;
            }
            m_ArrayListDataListeners.add(p_ListDataListener);
        }
    }

    @Override
    public void removeListDataListener(ListDataListener p_ListDataListener) {
        if (p_ListDataListener == null) {
            return;
        }
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null) {
                return;
            }
            m_ArrayListDataListeners.remove(p_ListDataListener);
        }
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Anything that is not a ControlBlockList, null included, is ignored. The combo box
        // therefore cannot clear the selection through this call.
        if (!(anItem instanceof ControlBlockList)) {
            return;
        }
        ControlBlockList o_ControlBlockList = (ControlBlockList) anItem;
        setSelectedBlockList(o_ControlBlockList);
    }

    @Override
    public Object getSelectedItem() {
        return m_SelectedControlBlockList;
    }

    //<editor-fold defaultstate="collapsed" desc="Property Change Listener">
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        // Null listeners are silently ignored.
        if (p_PropertyChangeListener == null) {
            return;
        }
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        if (p_PropertyChangeListener == null) {
            return;
        }
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }
    //</editor-fold>

    public boolean setSelectedBlockList(ControlBlockList p_ControlBlockList) {
        // Reselecting the current list returns at once without an event. Both overloads always
        // return true.
        if (m_SelectedControlBlockList == p_ControlBlockList) {
            return true;
        }
        ControlBlockList oldValue = m_SelectedControlBlockList;

        m_SelectedControlBlockList = p_ControlBlockList;

        int intIndex;
        if (m_SelectedControlBlockList == null) {
            intIndex = -1;
        } else {
            // A list not held by this model is still stored, and its index is reported as -1, the
            // same as for null.
            intIndex = m_ControlBlockLists.indexOf(m_SelectedControlBlockList);
        }
        m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_SELECTEDLIST, intIndex, oldValue, m_SelectedControlBlockList);
        return true;
    }

    public boolean setSelectedBlockList(int p_ControlBlocklistIndex) {
        ControlBlockList o_ControlBlockList;
        // Any index outside 0 to size-1, such as -1 or size, selects null, and the description
        // delegates then do nothing.
        if (p_ControlBlocklistIndex >= 0 && p_ControlBlocklistIndex < m_ControlBlockLists.size()) {
            o_ControlBlockList = m_ControlBlockLists.get(p_ControlBlocklistIndex);
        } else {
            o_ControlBlockList = null;
        }
        setSelectedBlockList(o_ControlBlockList);
        return true;
    }

    public ControlBlockList getSelectedControlBlockList() {
        return m_SelectedControlBlockList;
    }

    public int getSelectedControlBlockListIndex() {
        // Returns -1 both when nothing is selected and when the selection is not in the
        // collection.
        if (m_SelectedControlBlockList == null) {
            return -1;
        }
        return m_ControlBlockLists.indexOf(m_SelectedControlBlockList);
    }

    // Delegates to the selected ControlBlockList
    public int getControlBlockDescriptionSize() {
        if (m_SelectedControlBlockList == null) {
            return 0;
        }
        return m_SelectedControlBlockList.getControlBlockDescriptionSize();
    }

    public ControlBlockDescription getControlBlockDescription(int p_BlockIndex) {
        if (m_SelectedControlBlockList == null) {
            return null;
        }
        return m_SelectedControlBlockList.getControlBlockDescription(p_BlockIndex);
    }

    /**
     * The description is silently dropped when no list is selected.
     */
    public void addControlBlockDescription(ControlBlockDescription p_ControlBlockDescription) {
        if (m_SelectedControlBlockList != null) {
            m_SelectedControlBlockList.addControlBlockDescription(p_ControlBlockDescription);
        }
    }

    public void removeControlBlockDescription(ControlBlockDescription p_ControlBlockDescription) {
        if (m_SelectedControlBlockList != null) {
            m_SelectedControlBlockList.removeControlBlockDescription(p_ControlBlockDescription);
        }
    }

    public int getIndexOf(ControlBlockDescription p_ControlBlockDescription) {
        if (m_SelectedControlBlockList == null) {
            return -1;
        }
        return m_SelectedControlBlockList.getIndexOf(p_ControlBlockDescription);
    }

    public void clearControlBlockDescriptions() {
        if (m_SelectedControlBlockList == null) {
            return;
        }
        m_SelectedControlBlockList.clearControlBlockDescriptions();
    }

    /**
     * The new description is added to the selected list and sorted there by its default value.
     * Returns null when nothing is selected.
     */
    public ControlBlockDescription createControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, String p_Text) {
        if (m_SelectedControlBlockList == null) {
            return null;
        }
        return m_SelectedControlBlockList.createControlBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, p_Text);
    }

    public ControlBlockDescription createControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, Image p_Image) {
        if (m_SelectedControlBlockList == null) {
            return null;
        }
        return m_SelectedControlBlockList.createControlBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, p_Image);
    }

    public ControlBlockDescription createControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, Color p_Color) {
        if (m_SelectedControlBlockList == null) {
            return null;
        }
        // The color variant forwards to the list's createControBlockDescription.
        return m_SelectedControlBlockList.createControBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, p_Color);
    }

    public ControlBlockDescription createControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, String p_Text, Image p_Image, Color p_Color) {
        if (m_SelectedControlBlockList == null) {
            return null;
        }
        return m_SelectedControlBlockList.createControlBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, p_Text, p_Image, p_Color);
    }

    /**
     * Returns -1 when nothing is selected. The list itself also returns -1 when it holds fewer
     * than two descriptions.
     */
    public double getMinimalDistance() {
        if (m_SelectedControlBlockList == null) {
            return -1;
        }
        return m_SelectedControlBlockList.getMinimalDistance();
    }

    public ListCellRenderer getControlBlockDescriptionCellRenderer() {
        // Created once and cached, so every caller shares one renderer instance.
        if (m_ControBlockDescriptionCellRenderer == null) {
            m_ControBlockDescriptionCellRenderer = new ControlBlockDescriptionCellRenderer();
        }
        return m_ControBlockDescriptionCellRenderer;
    }

    public ListCellRenderer getControlBlockListCellRenderer() {
        if (m_ControlBlockListCellRenderer == null) {
            m_ControlBlockListCellRenderer = new ControlBlockListCellRenderer();
        }
        return m_ControlBlockListCellRenderer;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only PROP_LISTDESCRIPTION events from lists are translated. Description-level events of
        // the lists are not passed on to this model's ListDataListeners.
        if (evt.getSource() instanceof ControlBlockList) {
            ControlBlockList o_ControlBlockList = (ControlBlockList) evt.getSource();
            if (ControlBlockList.PROP_LISTDESCRIPTION.equals(evt.getPropertyName())) {
                int intIndex = m_ControlBlockLists.indexOf(o_ControlBlockList);
                // A list that was removed from this model but still sends events is ignored.
                if (intIndex < 0) {
                    return;
                }
                fireDataList_ListChanged(intIndex);
            }
        }
    }

    /**
     * One named set of descriptions that shares the owning model's value range. It is itself a
     * ComboBoxModel over its descriptions, with its own per-instance locks, property support and
     * ListDataListeners.
     */
    public static class ControlBlockList implements Externalizable, ComboBoxModel<ControlBlockDescription> {

        /**
         * Software-Version for Data-Streams
         */
        public static final int SOFTWAREVERSION = 2;
        /**
         * Names of the events this list fires. The description setters fire the PROP_BLOCK names
         * through fireIndexedPropertyChange, with the description's current index.
         */
        public static final String PROP_LISTDESCRIPTION = "listDescription";
        public static final String PROP_BLOCKDESCRIPTION = "blockDescription";
        public static final String PROP_BLOCKDESCRIPTIONRESORTED = "blockDescriptionResorted";
        public static final String PROP_BLOCKPROPERTIES = "blockProperties";
        public static final String PROP_BLOCKVALUESTART = "blockValueStart";
        public static final String PROP_BLOCKVALUEEND = "blockValueEnd";
        public static final String PROP_BLOCKVALUEDEFAULT = "blockValueDefault";
        public static final String PROP_BLOCKTEXT = "blockText";
        public static final String PROP_BLOCKIMAGE = "blockIcon";
        public static final String PROP_BLOCKCOLOR = "blockColor";
        public static final String PROP_BLOCKVISIBLE = "blockVisible";
        /**
         * Owner that supplies the range, byte count and integer mode. While it is null, those
         * getters return 0 or false.
         */
        protected ControlBlockModel m_ControBlockModel;
        /**
         * Version of the enclosing model's stream, set before readExternal. Only the value 1
         * changes how the list record is read; -1 means none was set.
         */
        private int m_ListModelSoftwareVersion;
        protected String m_ListDescription;
        protected ArrayList<ControlBlockDescription> m_ControlBlockDescriptions;
        protected ControlBlockDescription m_SelectedControlBlockDescription;
        protected SinglePropertyChangeSupport m_PropertyChangeSupport;
        protected ArrayList<ListDataListener> m_ArrayListDataListeners;
        /**
         * Cached result of calculateMinimalValueDistance. It is -1 with fewer than two
         * descriptions.
         */
        protected double m_MinmalDistance;
        /**
         * Per-instance locks, unlike the static ones of the outer model.
         */
        private final Object m_SyncObjects = new Object();
        private final Object m_SyncListDataListeners = new Object();

        public ControlBlockList(ControlBlockModel p_ControlBlockModel) {
            initMembers();
            m_ControBlockModel = p_ControlBlockModel;
            // With no descriptions yet, readResolve sets the cached minimal distance to -1.
            readResolve();
        }

        private void initMembers() {
            m_ControlBlockDescriptions = new ArrayList<ControlBlockDescription>();
            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
            m_ArrayListDataListeners = new ArrayList<ListDataListener>();
            m_ListModelSoftwareVersion = -1;
            m_ListDescription = "Standard";
            m_SelectedControlBlockDescription = null;
        }

        /**
         * Besides returning this, recomputes the cached minimal distance, which is not itself part
         * of the stream.
         */
        private Object readResolve() {
            calculateMinimalValueDistance();
            return this;
        }

        public void setListModelSoftwareVersion(int p_SoftwareVersion) {
            m_ListModelSoftwareVersion = p_SoftwareVersion;
        }

        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // List record: version, name as UTF, description count, then each description's record
            // in the current sorted order.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            p_ObjectOutput.writeUTF(m_ListDescription);
            synchronized (m_SyncObjects) {
                p_ObjectOutput.writeInt(m_ControlBlockDescriptions.size());//Descriptioncount
                int intDescription;
                ControlBlockDescription o_ControlBlockDescription;
                for (intDescription = 0; intDescription < m_ControlBlockDescriptions.size(); intDescription++) {
                    o_ControlBlockDescription = m_ControlBlockDescriptions.get(intDescription);
                    o_ControlBlockDescription.writeExternal(p_ObjectOutput);
                }
            }
        }

        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            int intSoftwareVersion;
            // Version 1 model streams stored no list version or name. Both reads are skipped, and
            // the name stays as it was.
            if (m_ListModelSoftwareVersion == 1) {
                intSoftwareVersion = 1;
            } else {
                intSoftwareVersion = p_ObjectInput.readInt();
                m_ListDescription = p_ObjectInput.readUTF();
            }
            // Old descriptions are removed and closed before the new ones are read.
            clearControlBlockDescriptions();
            int intDescription;
            ControlBlockDescription o_ControlBlockDescription;
            int intSize = p_ObjectInput.readInt(); //Descriptioncount
            // Each description read goes through addControlBlockDescription, so it is attached and
            // re-sorted by its default value rather than simply appended.
            for (intDescription = 0; intDescription < intSize; intDescription++) {
                o_ControlBlockDescription = new ControlBlockDescription();
                o_ControlBlockDescription.readExternal(p_ObjectInput);
                addControlBlockDescription(o_ControlBlockDescription);
            }
        }

        public long getDiskSpaceEstimated() {
            long longBytesCount = 0;
            longBytesCount += 4;//Version
            // Counts two bytes per character of the name. Standard, with 8 characters, adds 16.
            longBytesCount += (m_ListDescription.length() * 2);//ListDescription
            longBytesCount += 4;//Count of Descriptions
            int intDescription;
            ControlBlockDescription o_ControlBlockDescription;
            synchronized (m_SyncObjects) {
                //Descriptions
                {
                    for (intDescription = 0; intDescription < m_ControlBlockDescriptions.size(); intDescription++) {
                        o_ControlBlockDescription = m_ControlBlockDescriptions.get(intDescription);
                        longBytesCount += o_ControlBlockDescription.getDiskSpaceEstimated();
                    }
                }
            }
            return longBytesCount;
        }

        public String getListDecription() {
            return m_ListDescription;
        }

        public void setListDescription(String p_ListDescription) {
            // Null is stored as an empty string. The owning model listens for this event and
            // redraws the list's row.
            if (p_ListDescription == null) {
                p_ListDescription = "";
            }
            String oldValue = m_ListDescription;
            m_ListDescription = p_ListDescription;
            m_PropertyChangeSupport.firePropertyChange(PROP_LISTDESCRIPTION, oldValue, m_ListDescription);
        }

        public ControlBlockList getCopy(ControlBlockModel p_ControlBlockModel) {
            ControlBlockList o_ControlBlockList = new ControlBlockList(p_ControlBlockModel);
            // The name is copied directly, so no rename event fires. The selected description is
            // not copied.
            o_ControlBlockList.m_ListDescription = m_ListDescription;
            int intDescription;
            ControlBlockDescription o_ControlBlockDescriptionSelf;
            ControlBlockDescription o_ControlBlockDescriptionCopy;
            for (intDescription = 0; intDescription < getControlBlockDescriptionSize(); intDescription++) {
                o_ControlBlockDescriptionSelf = getControlBlockDescription(intDescription);
                // Each copy starts detached and is then attached and sorted by
                // addControlBlockDescription.
                o_ControlBlockDescriptionCopy = o_ControlBlockDescriptionSelf.getCopy();
                o_ControlBlockList.addControlBlockDescription(o_ControlBlockDescriptionCopy);
            }
            return o_ControlBlockList;
        }

        public int getByteCount() {
            // Forwarded to the owning model. A list without an owner reports 0, and the range and
            // integer getters below fall back to 0 and false the same way.
            if (m_ControBlockModel == null) {
                return 0;
            }
            return m_ControBlockModel.getByteCount();
        }

        public double getMinValue() {
            if (m_ControBlockModel == null) {
                return 0;
            }
            return m_ControBlockModel.getMinValue();
        }

        public double getMaxValue() {
            if (m_ControBlockModel == null) {
                return 0;
            }
            return m_ControBlockModel.getMaxValue();
        }

        public boolean getOnlyIntegerValues() {
            if (m_ControBlockModel == null) {
                return false;
            }
            return m_ControBlockModel.getOnlyIntegerValues();
        }

        /**
         * Removes all ControlBlockDescriptions
         */
        public void clearControlBlockDescriptions() {
            ArrayList<ControlBlockDescription> o_ControlBlockDescriptions;
            ControlBlockDescription o_ControlBlockDescription;
            synchronized (m_SyncObjects) {
                // Works on a snapshot and removes from the end, so each removal hits the last
                // index. Removal by object also closes each description and flushes its images.
                o_ControlBlockDescriptions = new ArrayList<ControlBlockDescription>(m_ControlBlockDescriptions.size());
                o_ControlBlockDescriptions.addAll(m_ControlBlockDescriptions);
            }
            int intBlock;
            int intBlocksCount = o_ControlBlockDescriptions.size();
            for (intBlock = intBlocksCount - 1; intBlock >= 0; intBlock--) {
                o_ControlBlockDescription = o_ControlBlockDescriptions.get(intBlock);
                removeControlBlockDescription(o_ControlBlockDescription);
            }
        }

        /**
         * Creates a new ControlBlockDescription with the given value range and
         * Text
         *
         * @param p_ValueStart Start Value of the BlockDescription
         * @param p_ValueEnd End Value of the Block Description
         * @param p_ValueDefault Default Value of the Block Description
         * @param p_Text Text of the BlockDescription
         *
         * @return ControlBlockDescription a new Controlblock
         */
        public ControlBlockDescription createControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, String p_Text) {
            return createControlBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, p_Text, null, null);
        }

        public ControlBlockDescription createControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, Image p_Image) {
            return createControlBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, null, p_Image, null);
        }

        public ControlBlockDescription createControBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, Color p_Color) {
            return createControlBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, null, null, p_Color);
        }

        public ControlBlockDescription createControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, String p_Text, Image p_Image, Color p_Color) {
            ControlBlockDescription o_ControlBlockDescription = new ControlBlockDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, p_Text, p_Image, p_Color);
            // The description is built first and then added, so the returned object is already
            // attached, sorted and announced.
            addControlBlockDescription(o_ControlBlockDescription);
            return o_ControlBlockDescription;
        }

        /**
         * Adds a Description and informs the Listeners
         *
         * @param p_ControlBlockDescription ControlBlockDescription
         */
        public void addControlBlockDescription(ControlBlockDescription p_ControlBlockDescription) {
            if (p_ControlBlockDescription == null) {
                return;
            }
            int intIndex;
            synchronized (m_SyncObjects) {
                // A description already in this list is ignored, with no events and no resorting.
                if (m_ControlBlockDescriptions.contains(p_ControlBlockDescription)) {
                    return;
                }
                m_ControlBlockDescriptions.add(p_ControlBlockDescription);
                // This index is the appended position. It is reported below before
                // resortDescriptions moves the entry.
                intIndex = m_ControlBlockDescriptions.indexOf(p_ControlBlockDescription);
            }
            // A description that belongs to another list is removed from it by index. That removal
            // does not close the description but resets its back-reference to null, which is why
            // setControBlockList(this) must come after it.
            if (p_ControlBlockDescription.getControlBlockModel() != null) {
                ControlBlockList o_ControlBlockListOld = p_ControlBlockDescription.getControlBlockModel();
                o_ControlBlockListOld.removeControlBlockDescription(o_ControlBlockListOld.getIndexOf(p_ControlBlockDescription));
            }
            p_ControlBlockDescription.setControBlockList(this);
            // The distance is recalculated, then the property event and the ListDataEvent are sent
            // at the appended index. Only then does the resort run, so listeners first see the
            // entry at the end.
            calculateMinimalValueDistance();
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_BLOCKDESCRIPTION, intIndex, null, p_ControlBlockDescription);
            fireDataListDescriptionAdded(p_ControlBlockDescription);

            resortDescriptions(p_ControlBlockDescription);
        }

        public void removeControlBlockDescription(ControlBlockDescription p_ControlBlockDescription) {
            if (p_ControlBlockDescription == null) {
                return;
            }
            int intIndex;
            synchronized (m_SyncObjects) {
                intIndex = m_ControlBlockDescriptions.indexOf(p_ControlBlockDescription);
                if (intIndex < 0) {
                    return;
                }
            }
            // Detaches the description, removes it by index, then closes it. A description removed
            // this way has null icons until setProperties, readExternal or an icon-rebuilding
            // setter computes them again.
            p_ControlBlockDescription.setControBlockList(null);
            removeControlBlockDescription(intIndex);
            p_ControlBlockDescription.close();
        }

        public void removeControlBlockDescription(int p_Index) {
            // Removal by index does not close the description, which lets
            // addControlBlockDescription move a description between lists with its icons intact.
            if (p_Index < 0) {
                return;
            }
            ControlBlockDescription o_ControlBlockDescription;
            synchronized (m_SyncObjects) {
                if (m_ControlBlockDescriptions == null) {
                    return;
                }
                if (p_Index >= m_ControlBlockDescriptions.size()) {
                    return;
                }
                o_ControlBlockDescription = m_ControlBlockDescriptions.remove(p_Index);
            }
            if (o_ControlBlockDescription != null) {
                o_ControlBlockDescription.setControBlockList(null);
            }
            fireDataListDescriptionRemoved(p_Index);
            // The minimal distance is recomputed after the removal event. The property event
            // carries the removed description as its old value.
            calculateMinimalValueDistance();
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_BLOCKDESCRIPTION, p_Index, o_ControlBlockDescription, null);
        }

        private int getSortIndex(ControlBlockDescription p_ControlBlockDescription) {
            // Returns the index of the first other entry whose default is not greater than the
            // given one, or size-1 if none exists. For defaults [10, 5, 1] with 7 appended at
            // index 3: 7 < 10 continues, 7 is at least 5 at index 1, so the result is 1.
            int intIndex;
            synchronized (m_SyncObjects) {
                ControlBlockDescription o_ControlBlockDescription;
                for (intIndex = 0; intIndex < m_ControlBlockDescriptions.size(); intIndex++) {
                    o_ControlBlockDescription = m_ControlBlockDescriptions.get(intIndex);
                    if (o_ControlBlockDescription == p_ControlBlockDescription) {
                        // The entry itself is skipped, so it never matches its own default.
                        continue;
                    }
                    if (!(p_ControlBlockDescription.getValueDefault() < o_ControlBlockDescription.getValueDefault())) {
                        intIndex++;
                        break;
                    }
                }
            }
            // Undoes the increment made before break. When nothing matched, it turns the loop's
            // end value of size into size-1, the last slot.
            intIndex--;
            return intIndex;
        }

        /**
         * Removes the given Description from the list and insert it at the
         * position given by its default value
         *
         * @param p_ControlBlockDescription ControlBlockDescription to resort
         */
        public void resortDescriptions(ControlBlockDescription p_ControlBlockDescription) {
            if (p_ControlBlockDescription == null) {
                return;
            }

            if (m_ControlBlockDescriptions == null) {
                return;
            }
            int intIndexFound;
            synchronized (m_SyncObjects) {
                intIndexFound = m_ControlBlockDescriptions.indexOf(p_ControlBlockDescription);
            }
            int intSortIndex = getSortIndex(p_ControlBlockDescription);

            // When the entry is already in place, nothing moves and no events fire.
            if (intIndexFound == intSortIndex) {
                return;
            }
            // When the description sits before a matched entry, removing it first shifts that slot
            // one place left, so the insert index drops by one; the end slot needs no change.
            // Example: resorting 5 in [5, 10, 1]
            // finds slot 2; after removal the list is [10, 1], and inserting at 1 gives [10, 5,
            // 1].
            if (intIndexFound < intSortIndex && !(p_ControlBlockDescription.getValueDefault() < m_ControlBlockDescriptions.get(intSortIndex).getValueDefault())) {
                intSortIndex--;
            }

            // Removal and insertion happen under one lock, so a locked reader never sees the entry
            // missing or present twice.
            synchronized (m_SyncObjects) {
                m_ControlBlockDescriptions.remove(p_ControlBlockDescription);
                m_ControlBlockDescriptions.add(intSortIndex, p_ControlBlockDescription);
            }
            // The contentsChanged range runs from 0 to the new index, and the resorted property
            // event carries that new index.
            this.fireDataListDescriptionChanged(0, intSortIndex);
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_BLOCKDESCRIPTIONRESORTED, intSortIndex, null, p_ControlBlockDescription);
        }

        public int getControlBlockDescriptionSize() {
            return m_ControlBlockDescriptions.size();
        }

        public ArrayList<ControlBlockDescription> getControlBlockDescriptions() {
            // Returns the backing list itself. Edits made through it skip sorting, events and the
            // lock.
            return m_ControlBlockDescriptions;
        }

        public ControlBlockDescription getControlBlockDescription(int p_Index) {
            // Out-of-range indices give null.
            if (p_Index < 0) {
                return null;
            }
            synchronized (m_SyncObjects) {
                if (p_Index >= m_ControlBlockDescriptions.size()) {
                    return null;
                }
                return m_ControlBlockDescriptions.get(p_Index);
            }
        }

        public ControlBlockDescription getControlBlockDescriptionFromValue(double p_Value) {
            ControlBlockDescription o_ControlBlockDescription;
            synchronized (m_SyncObjects) {
                // Scans in list order, which is descending default value, and returns the first
                // entry with start <= value <= end; both bounds are inclusive. If ranges 10..20
                // and 0..10 both hold 10, the one listed first wins. Returns null when no range
                // holds the value.
                for (int intBlock = 0; intBlock < m_ControlBlockDescriptions.size(); intBlock++) {
                    o_ControlBlockDescription = m_ControlBlockDescriptions.get(intBlock);
                    if (o_ControlBlockDescription.getValueStart() > p_Value) {
                        continue;
                    }
                    if (o_ControlBlockDescription.getValueEnd() < p_Value) {
                        continue;
                    }
                    return o_ControlBlockDescription;
                }
                return null;
            }
        }

        /**
         * Checks if the given BlockList is the same to this ControlBlockList
         *
         * @param p_ControlBlockList
         *
         * @return is this BlockList equal to the given BlockList
         */
        public boolean isSameAs(ControlBlockList p_ControlBlockList) {
            synchronized (m_SyncObjects) {
                // Descriptions are compared pairwise by index. The name is not compared, and the
                // argument must not be null.
                if (m_ControlBlockDescriptions.size() != p_ControlBlockList.getControlBlockDescriptionSize()) {
                    return false;
                }
                int intDescription;
                ControlBlockDescription o_ControlBlockDescriptionSelf;
                ControlBlockDescription o_ControlBlockDescription;
                for (intDescription = 0; intDescription < m_ControlBlockDescriptions.size(); intDescription++) {
                    o_ControlBlockDescriptionSelf = m_ControlBlockDescriptions.get(intDescription);
                    o_ControlBlockDescription = p_ControlBlockList.getControlBlockDescription(intDescription);

                    if (!o_ControlBlockDescriptionSelf.isSameAs(o_ControlBlockDescription)) {
                        return false;
                    }
                }
                return true;
            }
        }

        public double calculateMinimalValueDistance() {
            // For each neighbouring pair, takes the absolute gap between the later entry's start
            // and the earlier entry's default, and keeps the smallest. Defaults 15 then 5, with
            // the second starting at 0, give |0 - 15| = 15. Fewer than two entries leave -1.
            double doubleDistance = 0;
            m_MinmalDistance = -1;
            synchronized (m_SyncObjects) {
                for (int intDescription = 1; intDescription < m_ControlBlockDescriptions.size(); intDescription++) {
                    doubleDistance = m_ControlBlockDescriptions.get(intDescription).getValueStart() - m_ControlBlockDescriptions.get(intDescription - 1).getValueDefault();
                    if (doubleDistance < 0) {
                        doubleDistance = -doubleDistance;
                    }
                    // The first pair seeds the minimum, so the starting -1 is never compared.
                    if (intDescription == 1) {
                        m_MinmalDistance = doubleDistance;
                    } else if (m_MinmalDistance > doubleDistance) {
                        m_MinmalDistance = doubleDistance;
                    }
                }
            }
            return m_MinmalDistance;
        }

        public double getMinimalDistance() {
            return m_MinmalDistance;
        }

        //<editor-fold defaultstate="collapsed" desc="Property Change Listener">
        public void fireIndexedPropertyChange(String propertyName, int index, Object oldValue, Object newValue) {
            // Public so that descriptions can announce their own changes through their list's
            // listeners.
            m_PropertyChangeSupport.fireIndexedPropertyChange(propertyName, index, oldValue, newValue);
        }

        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }

        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }

        public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
        }

        public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
        }

        public PropertyChangeListener[] getPropertyChangeListeners() {
            return m_PropertyChangeSupport.getPropertyChangeListeners();
        }

        public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) {
            return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
        }

        public boolean hasListeners(String p_PropertyName) {
            return m_PropertyChangeSupport.hasListeners(p_PropertyName);
        }
        //</editor-fold>

        @Override
        public int getSize() {
            return m_ControlBlockDescriptions.size();
        }

        @Override
        public ControlBlockDescription getElementAt(int index) {
            synchronized (m_SyncObjects) {
                if (index < 0 || index >= m_ControlBlockDescriptions.size()) {
                    return null;
                }
                return m_ControlBlockDescriptions.get(index);
            }
        }

        public int getIndexOf(ControlBlockDescription p_ControlBlockDescription) {
            // Returns -1 for null or for a description not in this list. The lookup uses equals,
            // which ControlBlockDescription does not override, so it matches by identity.
            if (p_ControlBlockDescription == null) {
                return -1;
            }
            synchronized (m_SyncObjects) {
                if (m_ControlBlockDescriptions == null) {
                    return -1;
                }
                return m_ControlBlockDescriptions.indexOf(p_ControlBlockDescription);
            }
        }

        public void fireDataListDescriptionChanged(ControlBlockDescription p_ControlBlockDescription) {
            if (p_ControlBlockDescription == null) {
                return;
            }
            int intIndex;
            // With no Swing listeners nothing is done. Otherwise the description's index is looked
            // up; a -1 for a detached or foreign description is then dropped by the range
            // overload.
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                    return;
                }
                intIndex = m_ControlBlockDescriptions.indexOf(p_ControlBlockDescription);
            }
            this.fireDataListDescriptionChanged(intIndex, intIndex);
        }

        public void fireDataListDescriptionChanged(int p_StartIndex, int p_EndIndex) {
            if (m_ControlBlockDescriptions == null) {
                return;
            }
            // Both ends must lie inside the current list, otherwise no event is fired.
            if (p_StartIndex < 0 || p_StartIndex >= m_ControlBlockDescriptions.size()) {
                return;
            }
            if (p_EndIndex < 0 || p_EndIndex >= m_ControlBlockDescriptions.size()) {
                return;
            }
            int intDataListener;
            ArrayList<ListDataListener> o_ListDataListeners;
            synchronized (m_SyncListDataListeners) {
                o_ListDataListeners = new ArrayList<ListDataListener>(m_ArrayListDataListeners.size());
                o_ListDataListeners.addAll(m_ArrayListDataListeners);
            }
            ListDataEvent o_Event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, p_StartIndex, p_EndIndex);
            for (intDataListener = 0; intDataListener < o_ListDataListeners.size(); intDataListener++) {
                o_ListDataListeners.get(intDataListener).contentsChanged(o_Event);
            }
        }

        public void fireDataListDescriptionAdded(ControlBlockDescription p_ControlBlockDescription) {
            if (p_ControlBlockDescription == null) {
                return;
            }
            // Returns early when there are no listeners. The index is looked up again below and
            // forwarded, where -1 is ignored.
            synchronized (m_SyncObjects) {
                if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                    return;
                }
                m_ControlBlockDescriptions.indexOf(p_ControlBlockDescription);
            }
            this.fireDataListDescriptionAdded(m_ControlBlockDescriptions.indexOf(p_ControlBlockDescription));
        }

        public void fireDataListDescriptionAdded(int p_Index) {
            // Negative indices, meaning a description not in this list, are not reported.
            if (p_Index < 0) {
                return;
            }
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                    return;
                }
            }
            int intDataListener;
            ArrayList<ListDataListener> o_ListDataListeners;
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                    return;
                }
                // The snapshot lets listeners run outside the lock and change the listener list
                // while they are being notified.
                o_ListDataListeners = new ArrayList<ListDataListener>(m_ArrayListDataListeners.size());
                o_ListDataListeners.addAll(m_ArrayListDataListeners);
            }
            ListDataEvent o_Event = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, p_Index, p_Index);
            for (intDataListener = 0; intDataListener < o_ListDataListeners.size(); intDataListener++) {
                o_ListDataListeners.get(intDataListener).intervalAdded(o_Event);
            }
        }

        public void fireDataListDescriptionRemoved(int p_Index) {
            // The index is where the entry was before removal.
            if (p_Index < 0) {
                return;
            }
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                    return;
                }
            }
            int intDataListener;
            ArrayList<ListDataListener> o_ListDataListeners;
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null || m_ArrayListDataListeners.size() <= 0) {
                    return;
                }
                o_ListDataListeners = new ArrayList<ListDataListener>(m_ArrayListDataListeners.size());
                o_ListDataListeners.addAll(m_ArrayListDataListeners);
            }
            ListDataEvent o_Event = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, p_Index, p_Index);
            for (intDataListener = 0; intDataListener < o_ListDataListeners.size(); intDataListener++) {
                o_ListDataListeners.get(intDataListener).intervalRemoved(o_Event);
            }
        }

        @Override
        public void addListDataListener(ListDataListener p_DataListener) {
            if (p_DataListener == null) {
                return;
            }
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null) {
                    return;
                }
                // Duplicates are ignored, so each listener receives one event per change.
                if (m_ArrayListDataListeners.contains(p_DataListener)) {
                    return;
                }
                m_ArrayListDataListeners.add(p_DataListener);
            }
        }

        @Override
        public void removeListDataListener(ListDataListener p_DataListener) {
            if (p_DataListener == null) {
                return;
            }
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null) {
                    return;
                }
                m_ArrayListDataListeners.remove(p_DataListener);
            }
        }

        /**
         * Set the selected BlockDescription in this List
         *
         * @param anItem
         */
        @Override
        public void setSelectedItem(Object anItem) {
            // Non-descriptions, null included, are ignored. The selection is stored without any
            // event, and it need not belong to this list.
            if (!(anItem instanceof ControlBlockDescription)) {
                return;
            }
            m_SelectedControlBlockDescription = (ControlBlockDescription) anItem;
        }

        @Override
        public Object getSelectedItem() {
            return m_SelectedControlBlockDescription;
        }
    }

    /**
     * Renders a list as one label showing its position and bold name. The same panel is returned
     * for every row.
     */
    public static class ControlBlockListCellRenderer extends JPanel implements ListCellRenderer {

        public static LineBorder s_LineBorder = new LineBorder(Color.BLACK, 1);
        /**
         * Reused text buffer, cleared for each row.
         */
        private StringBuffer m_StringBuilder;
        private JLabel m_JLabelText;
        private Dimension m_Dimension_Size;

        /**
         * Creates a new instance of ControlBlockListCellRenderer
         */
        public ControlBlockListCellRenderer() {
            initMembers();
            initComponents();
        }

        private void initMembers() {
            m_Dimension_Size = new Dimension(100, 20);
            m_StringBuilder = new StringBuffer();
        }

        private void initComponents() {
            GridBagConstraints o_GridBagConstraints;
            GridBagLayout o_GridBagLayout = new GridBagLayout();
            setLayout(o_GridBagLayout);
            m_JLabelText = new JLabel();
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1;
            add(m_JLabelText, o_GridBagConstraints);
            m_JLabelText.setVisible(true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();
            // Selected rows take the look-and-feel selection colors, active or inactive depending
            // on whether the JList has focus. Other rows use the list's own colors.
            if (isSelected) {
                if (list.hasFocus()) {
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                } else {
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }
            m_JLabelText.setForeground(o_Foreground);
            m_JLabelText.setBackground(o_Background);
            setForeground(o_Foreground);
            setBackground(o_Background);
            //Check value
            if (value instanceof ControlBlockList) {
                ControlBlockList o_ControlBlockList = (ControlBlockList) value;
                setPreferredSize(m_Dimension_Size);
                m_StringBuilder.delete(0, m_StringBuilder.length());

                m_StringBuilder.append("<html>");
                // The position shown is index + 1, so row 0 named Standard shows 1 Standard. A
                // combo box's closed display, rendered with index -1, shows 0.
                m_StringBuilder.append(String.valueOf(index + 1));
                m_StringBuilder.append(" ");
                m_StringBuilder.append("<b>");
                m_StringBuilder.append(o_ControlBlockList.getListDecription());
                m_StringBuilder.append("</b>");
                m_StringBuilder.append("</html>");
                m_JLabelText.setText(m_StringBuilder.toString());
            }
            // Values that are not lists leave the label text from the previous row.
            return this;
        }
    }

    public void showControlBlockListSelection(int p_X, int p_Y) {
        // The first call builds the dialog, whose constructor already shows it. Later calls reshow
        // the hidden instance. In both cases the dialog is then moved to the given point.
        if (m_ControlBlockListSelection == null) {
            m_ControlBlockListSelection = new ControBlockListSelection(this, p_X, p_Y);
        } else {
            m_ControlBlockListSelection.setVisible(true);
        }

        if (m_ControlBlockListSelection != null) {
            m_ControlBlockListSelection.setLocation(p_X, p_Y);
        }
    }

    /**
     * Small modeless popup listing the model's lists. Clicking a row selects that list in the
     * model, and losing focus hides the popup.
     */
    public static class ControBlockListSelection extends JDialog implements PropertyChangeListener {

        /**
         * Window icon, loaded once from the class path and shared by all dialogs.
         */
        public static Icon s_Icon = new ImageIcon(ControBlockListSelection.class.getResource("/IconsPackage/Slider.png"));

        private int m_DimensionIndex;
        private javax.swing.JScrollPane jScrollPane_Blocks;
        private javax.swing.JList jList_BlockLists;
        private ControlBlockModel m_ControlBlockModel;

        /**
         * Creates a new instance of ControBlockListSelection
         *
         * @param p_ControlBlockModel the model for the ControlBlock-Selection
         * @param p_X Xmin
         * @param p_Y Ymin
         */
        public ControBlockListSelection(ControlBlockModel p_ControlBlockModel, int p_X, int p_Y) {
            // Has no owner window and is modeless, so it does not block other windows.
            super((Window) null, "", Dialog.ModalityType.MODELESS);
            m_ControlBlockModel = p_ControlBlockModel;
            // Without a model, no components are built and the dialog stays hidden.
            if (m_ControlBlockModel == null) {
                setVisible(false);
                return;
            }

            initComponents();
            super.setTitle("");
            setBounds(p_X, p_Y, 200, 300);

            // Losing focus, for example by clicking elsewhere, only hides the dialog, which is
            // kept for reuse.
            addWindowFocusListener(new WindowFocusListener() {
                @Override
                public void windowGainedFocus(WindowEvent e) {

                }

                @Override
                public void windowLostFocus(WindowEvent e) {
                    setVisible(false);
                }
            });

            // Runs again now that the window exists. It re-registers the dialog with the model and
            // resyncs the JList's highlighted row.
            setControlBlockModel(m_ControlBlockModel);
            setVisible(true);
        }

        private void initComponents() {
            GridBagConstraints gridBagConstraints;
            javax.swing.JPanel jPanel;

            setIconImage(((ImageIcon) s_Icon).getImage());
            // Closing only hides the dialog, so showControlBlockListSelection can show it again.
            setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
            setResizable(true);
            setUndecorated(false);

            GridBagLayout o_GridBagLayout = new GridBagLayout();
            jPanel = new JPanel(o_GridBagLayout);
            jPanel.setPreferredSize(new Dimension(60, 150));
            setContentPane(jPanel);

            jScrollPane_Blocks = new javax.swing.JScrollPane();

            jList_BlockLists = new javax.swing.JList<ControlBlockModel.ControlBlockList>();
            // Must follow the creation of the JList, because setControlBlockModel installs the
            // model on it and selects the current list.
            setControlBlockModel(m_ControlBlockModel);
            jList_BlockLists.setCellRenderer(new ControlBlockListCellRenderer());

            jList_BlockLists.addMouseListener(new java.awt.event.MouseListener() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Pushes the JList's selected list into the model. The dialog hides even when
                    // no list was chosen.
                    ControlBlockList o_ControlBlockList = (ControlBlockList) jList_BlockLists.getSelectedValue();
                    if (o_ControlBlockList != null && m_ControlBlockModel != null) {
                        m_ControlBlockModel.setSelectedBlockList(o_ControlBlockList);
                    }
                    setVisible(false);
                }

                @Override
                public void mousePressed(java.awt.event.MouseEvent evt) {
                }

                @Override
                public void mouseReleased(java.awt.event.MouseEvent evt) {
                }

                @Override
                public void mouseEntered(java.awt.event.MouseEvent evt) {
                }

                @Override
                public void mouseExited(java.awt.event.MouseEvent evt) {
                }
            });

            jScrollPane_Blocks.setViewportView(jList_BlockLists);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.weighty = 1;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            jPanel.add(jScrollPane_Blocks, gridBagConstraints);
            pack();
        }

        private void setControlBlockModel(ControlBlockModel p_ControlBlockModel) {
            // Also called with the same model as a resync. The JList gets the model again, and its
            // highlighted row is set to the model's selection and scrolled into view.
            if (m_ControlBlockModel != null) {
                m_ControlBlockModel.removePropertyChangeListener(this);
            }
            m_ControlBlockModel = p_ControlBlockModel;
            if (m_ControlBlockModel != null) {
                m_ControlBlockModel.addPropertyChangeListener(this);
                jList_BlockLists.setModel(m_ControlBlockModel);

                ControlBlockList o_SelectedControlBlockList = m_ControlBlockModel.getSelectedControlBlockList();
                // When the model has no selection, the JList's highlight is cleared.
                if (o_SelectedControlBlockList == null) {
                    jList_BlockLists.clearSelection();
                } else {
                    jList_BlockLists.setSelectedValue(o_SelectedControlBlockList, true);
                }
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() instanceof ControlBlockModel) {
                // A selection change made elsewhere, or by a click here, is mirrored into the
                // JList by rerunning setControlBlockModel on the same model.
                if (ControlBlockModel.PROP_SELECTEDLIST.equals(evt.getPropertyName())) {
                    setControlBlockModel(m_ControlBlockModel);
                }
            }
        }
    }

    /**
     * Renders a description as its text with the small icon on the left and its values on the
     * right. For integer-only models, each value is shown as its byte split.
     */
    public static class ControlBlockDescriptionCellRenderer extends JPanel implements ListCellRenderer {

        public static LineBorder s_LineBorder = new LineBorder(Color.BLACK, 1);
        private StringBuffer m_StringBuffer;
        /**
         * Scratch storage for calculateValueByte, reused between rows.
         */
        private ArrayList<Integer> m_Bytes;
        private JLabel m_JLabelText;
        private JLabel m_JLabelValues;
        private Dimension m_Dimension_Size;

        /**
         * Creates a new instance of ControlBlockDescriptionCellRenderer
         */
        public ControlBlockDescriptionCellRenderer() {
            initMembers();
            initComponents();
        }

        private void initMembers() {
            m_StringBuffer = new StringBuffer();
            m_Bytes = new ArrayList<Integer>();
            m_Dimension_Size = new Dimension(100, 20);
        }

        private void initComponents() {
            GridBagConstraints o_GridBagConstraints;
            GridBagLayout o_GridBagLayout = new GridBagLayout();
            setLayout(o_GridBagLayout);
            m_JLabelText = new JLabel();
            m_JLabelText.setHorizontalAlignment(SwingConstants.LEADING);
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1;
            add(m_JLabelText, o_GridBagConstraints);
            m_JLabelText.setVisible(true);
            m_JLabelValues = new JLabel();
            m_JLabelValues.setHorizontalAlignment(SwingConstants.RIGHT);
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 1;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 0.5;
            add(m_JLabelValues, o_GridBagConstraints);
            m_JLabelValues.setVisible(true);
        }

        /**
         * Splits the given value into as many bytes as the description needs,
         * most significant byte first, and stores them in m_Bytes
         *
         * @param p_ControlBlockDescription Description
         * @param p_Value value to split
         */
        public void calculateValueByte(ControlBlockDescription p_ControlBlockDescription, double p_Value) {
            // First resizes m_Bytes to the description's byte count, padding with zeros or
            // dropping leading entries.
            if (m_Bytes.size() < p_ControlBlockDescription.getByteCount()) {
                for (int intByte = m_Bytes.size(); intByte < p_ControlBlockDescription.getByteCount(); intByte++) {
                    m_Bytes.add(0);
                }
            }
            if (m_Bytes.size() > p_ControlBlockDescription.getByteCount()) {
                for (int intByte = m_Bytes.size(); intByte > p_ControlBlockDescription.getByteCount(); intByte--) {
                    m_Bytes.remove(0);
                }
            }

            double doubleValue = p_Value;
            double doubleByteValue;
            // Fills from the last slot backwards, each slot taking the value modulo 256 by
            // truncation. With 2 bytes, 1000 gives a last slot of 1000 - 3*256 = 232, then 3,
            // shown as 3/232. With 1 byte, 300 keeps only 44.
            for (int intByte = (m_Bytes.size() - 1); intByte >= 0; intByte--) {
                // Truncating casts give negative values negative parts, so -1 with one byte shows
                // -1. They also drop fractions, so 10.5 shows 10.
                doubleByteValue = doubleValue - ((int) (doubleValue / 256)) * 256;
                doubleValue = (int) (doubleValue / 256);
                m_Bytes.set(intByte, (int) doubleByteValue);
            }
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();
            if (isSelected) {
                if (list.hasFocus()) {
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                } else {
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }
            m_JLabelText.setForeground(o_Foreground);
            m_JLabelText.setBackground(o_Background);
            m_JLabelValues.setForeground(o_Foreground);
            m_JLabelValues.setBackground(o_Background);
            setForeground(o_Foreground);
            setBackground(o_Background);
            //Check value
            if (value instanceof ControlBlockDescription) {
                setPreferredSize(m_Dimension_Size);
                ControlBlockDescription o_ControlBlockDescription = (ControlBlockDescription) value;
                // The small icon built by calculateIcons. It is null for a description that was
                // never given properties or has been closed.
                Icon o_Icon = o_ControlBlockDescription.getBlockIconSmall();
                m_JLabelText.setIcon(o_Icon);

                m_StringBuffer.delete(0, m_StringBuffer.length());
                m_StringBuffer.append("<html>");
                // A null text, which setProperties can store, leaves the bold part out.
                if (o_ControlBlockDescription.getBlockText() != null) {
                    m_StringBuffer.append("<b>");
                    m_StringBuffer.append(o_ControlBlockDescription.getBlockText());
                    m_StringBuffer.append("</b>");
                }
                m_StringBuffer.append("</html>");
                m_JLabelText.setText(m_StringBuffer.toString());

                m_StringBuffer.delete(0, m_StringBuffer.length());
                m_StringBuffer.append("<html>");
                // Fractional mode prints doubles as default (start - end), for example 5.0 (0.0 -
                // 10.0).
                if (!o_ControlBlockDescription.getOnlyIntegerValues()) {
                    m_StringBuffer.append(o_ControlBlockDescription.getValueDefault());
                    m_StringBuffer.append(" (");
                    m_StringBuffer.append(o_ControlBlockDescription.getValueStart());
                    m_StringBuffer.append(" - ");
                    m_StringBuffer.append(o_ControlBlockDescription.getValueEnd());
                    m_StringBuffer.append(")");
                } else {
                    // Integer mode prints each of the three values as slash-separated bytes. With
                    // 2 bytes, default 1000, start 0 and end 1000 give 3/232 (0/0 - 3/232).
                    this.calculateValueByte(o_ControlBlockDescription, o_ControlBlockDescription.getValueDefault());
                    for (int intByte = 0; intByte < m_Bytes.size(); intByte++) {
                        if (intByte > 0) {
                            m_StringBuffer.append("/");
                        }
                        m_StringBuffer.append(m_Bytes.get(intByte));
                    }
                    m_StringBuffer.append(" (");
                    this.calculateValueByte(o_ControlBlockDescription, o_ControlBlockDescription.getValueStart());
                    for (int intByte = 0; intByte < m_Bytes.size(); intByte++) {
                        if (intByte > 0) {
                            m_StringBuffer.append("/");
                        }
                        m_StringBuffer.append(m_Bytes.get(intByte));
                    }
                    m_StringBuffer.append(" - ");
                    this.calculateValueByte(o_ControlBlockDescription, o_ControlBlockDescription.getValueEnd());
                    for (int intByte = 0; intByte < m_Bytes.size(); intByte++) {
                        if (intByte > 0) {
                            m_StringBuffer.append("/");
                        }
                        m_StringBuffer.append(m_Bytes.get(intByte));
                    }
                    m_StringBuffer.append(")");
                }
                m_StringBuffer.append("</html>");
                m_JLabelValues.setText(m_StringBuffer.toString());
            }
            return this;
        }
    }

    /**
     * Extension of an Blocks-Text or Image. This Block will be described with
     * its owns properties Example: "Blackout"
     *
     */
    public static class ControlBlockDescription implements Externalizable {

        /**
         * Software-Version for Data-Streams
         */
        public static final int SOFTWAREVERSION = 1;
        /**
         * ControlBlockList where this description belongs to
         */
        protected ControlBlockList m_ControlBlockList;
        /**
         * Start-Value as a double
         */
        private double m_ValueStart;
        /**
         * End-Value as a double
         */
        private double m_ValueEnd;
        /**
         * Default-Value as a double
         */
        private double m_ValueDefault;
        /**
         * Text of this Block-Description
         */
        private String m_Text;
        /**
         * Image of this Block-Description
         */
        private Image m_Image;
        /**
         * Stored and streamed, but it plays no part in isSameAs or in the icons.
         */
        private boolean m_Visible;

        /**
         * Icon in the small size
         */
        private Icon m_IconSmall;
        /**
         * Icon in the big size
         */
        private Icon m_IconBig;

        /**
         * Rendered images behind the two icons. calculateIcons rebuilds them and close flushes
         * them.
         */
        private BufferedImage m_ImageSmall;

        private BufferedImage m_ImageBig;

        /**
         * Color of this Block
         */
        private Color m_Color;

        /**
         * Creates an empty BlockDescription
         */
        public ControlBlockDescription() {
            // Leaves the icons null. readExternal or setProperties builds them.
            initMembers();
            readResolve();
        }

        /**
         * Creates a new BlockDescription with the given start and end value.
         * If the default-Value is missing or outside of the range, it will be
         * the average of the two other values
         *
         * @param p_ValueStart Start-Value
         * @param p_ValueEnd End-Value
         * @param p_ValueDefault Default Value
         * @param p_Text Text of this Block Description
         * @param p_Image Image of this Block Description
         * @param p_Color Color of this Block Description
         */
        public ControlBlockDescription(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, String p_Text, Image p_Image, Color p_Color) {
            initMembers();
            m_ValueStart = p_ValueStart;
            m_ValueEnd = p_ValueEnd;
            // A missing or out-of-range default becomes the midpoint. Start 0 and end 10 with
            // default null or 12 give 5. Start and end are kept as given, without being swapped.
            if (p_ValueDefault == null || p_ValueDefault < m_ValueStart || p_ValueDefault > m_ValueEnd) {
                m_ValueDefault = m_ValueStart + ((m_ValueEnd - m_ValueStart) / (double) 2);
            } else {
                m_ValueDefault = p_ValueDefault;
            }
            // Null text is stored as empty, so writeUTF in writeExternal receives a string.
            if (p_Text == null) {
                p_Text = "";
            }
            m_Text = p_Text;

            this.m_Image = p_Image;
            this.m_Color = p_Color;


            // The icons are built here, before the description joins any list.
            this.calculateIcons();
            readResolve();
        }

        private void initMembers() {
            m_ControlBlockList = null;
            m_ValueStart = 0;
            m_ValueEnd = 0;
            m_ValueDefault = 0;
            m_Text = "";
            m_Image = null;
            m_IconSmall = null;
            m_Color = null;
            m_Visible = true;
        }

        public void close() {
            // Called after removal by object. Drops the list link and the icons and flushes the
            // images, but leaves the values and the text as they were.
            m_ControlBlockList = null;
            m_IconSmall = null;
            m_IconBig = null;
            if (m_Image != null) {
                m_Image.flush();
            }
            if (m_ImageSmall != null) {
                m_ImageSmall.flush();
            }

            if (m_ImageBig != null) {
                m_ImageBig.flush();
            }
        }

        private Object readResolve() {
            return this;
        }

        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // Description record: version, then start, default and end in that order, text, then
            // image and color in ImagesTools formats, then the visible flag. readExternal must
            // read in this same order.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            p_ObjectOutput.writeDouble(m_ValueStart);
            p_ObjectOutput.writeDouble(m_ValueDefault);
            p_ObjectOutput.writeDouble(m_ValueEnd);
            p_ObjectOutput.writeUTF(m_Text);
            ImagesTools.writeImage(p_ObjectOutput, m_Image);

            //Color
            ImagesTools.writeColor(p_ObjectOutput, this.m_Color);

            //Visibility
            p_ObjectOutput.writeBoolean(m_Visible);
        }

        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            // The stored default is taken as it is, without the range check that the constructor
            // applies.
            int intSoftwareVersion = p_ObjectInput.readInt();
            m_ValueStart = p_ObjectInput.readDouble();
            m_ValueDefault = p_ObjectInput.readDouble();
            m_ValueEnd = p_ObjectInput.readDouble();
            m_Text = p_ObjectInput.readUTF();

            m_Image = ImagesTools.readImage(p_ObjectInput);

            //Color
            m_Color = ImagesTools.readColor(p_ObjectInput);

            //Visibility
            m_Visible = p_ObjectInput.readBoolean();

            // The icons are rebuilt from the loaded image, color or text, since they are not part
            // of the stream.
            calculateIcons();
        }

        public long getDiskSpaceEstimated() {
            long longBytesCount = 0;
            // Mirrors writeExternal: 4 + 3*8 = 28 fixed bytes, two bytes per text character,
            // ImagesTools' estimates for image and color, and 1 for the flag. A text of Blackout
            // adds 16.
            longBytesCount += 4;//Version
            longBytesCount += 8;//m_ValueStart
            longBytesCount += 8;//m_ValueDefault
            longBytesCount += 8;//m_ValueEnd
            longBytesCount += (m_Text.length() * 2);//Text
            longBytesCount += ImagesTools.getDiskSpaceEstimated(m_Image);
            longBytesCount += ImagesTools.getDiskSpaceEstimated(m_Color);
            longBytesCount += 1;//True or False
            return longBytesCount;
        }

        /**
         * Set the ControlBlockdescriptions ControlBlockList
         *
         * @param p_ControlBlockList list this description belongs to
         */
        public void setControBlockList(ControlBlockList p_ControlBlockList) {
            // Only the back-reference changes. Membership in the list's collection is handled by
            // the list's add and remove methods.
            m_ControlBlockList = p_ControlBlockList;
        }

        /**
         * Returns the ControlBlockList of this description
         *
         * @return list this description belongs to
         */
        public ControlBlockList getControlBlockModel() {
            // Null while detached. addControlBlockDescription uses it to take the description out
            // of its previous list.
            return m_ControlBlockList;
        }

        public int getByteCount() {
            // A detached description reports 0 here, and 0, 0 and false from the range and integer
            // getters below.
            if (m_ControlBlockList == null) {
                return 0;
            }
            return m_ControlBlockList.getByteCount();
        }

        public double getMinValue() {
            if (m_ControlBlockList == null) {
                return 0;
            }
            return m_ControlBlockList.getMinValue();
        }

        public double getMaxValue() {
            if (m_ControlBlockList == null) {
                return 0;
            }
            return m_ControlBlockList.getMaxValue();
        }

        public boolean getOnlyIntegerValues() {
            if (m_ControlBlockList == null) {
                return false;
            }
            return m_ControlBlockList.getOnlyIntegerValues();
        }

        public ControlBlockDescription getCopy() {
            // The copy starts detached, so setProperties neither resorts nor fires. The image
            // object is shared with the copy, not duplicated.
            ControlBlockDescription o_ControlBlockDescription = new ControlBlockDescription();
            o_ControlBlockDescription.setProperties(m_ValueStart, m_ValueEnd, m_ValueDefault, m_Text, m_Image, m_Color);
            o_ControlBlockDescription.setVisible(m_Visible);

            return o_ControlBlockDescription;
        }

        /**
         * Set all Properties of this Block
         *
         * @param p_ValueStart Starting value
         * @param p_ValueEnd Ending value
         * @param p_ValueDefault Value that belongs to the text
         * @param p_Text Text to be shown instead of values
         * @param p_Image Image to be shown instead of Text or Color
         * @param p_Color Color to be shown
         */
        public void setProperties(double p_ValueStart, double p_ValueEnd, Double p_ValueDefault, String p_Text, Image p_Image, Color p_Color) {
            // Swapped bounds are put in order, so 10 and 0 become start 0 and end 10.
            if (p_ValueStart > p_ValueEnd) {
                m_ValueStart = p_ValueEnd;
                m_ValueEnd = p_ValueStart;
            } else {
                m_ValueStart = p_ValueStart;
                m_ValueEnd = p_ValueEnd;
            }

            // A null or out-of-range default becomes the midpoint of the ordered bounds.
            if (p_ValueDefault == null || p_ValueDefault < m_ValueStart || p_ValueDefault > m_ValueEnd) {
                m_ValueDefault = m_ValueStart + ((m_ValueEnd - m_ValueStart) / 2);
            } else {
                m_ValueDefault = p_ValueDefault;
            }
            // Unlike setBlockText, a null text is stored as given. Image and color may both be set
            // here, in which case calculateIcons uses the image.
            m_Text = p_Text;
            m_Image = p_Image;
            m_Color = p_Color;

            this.calculateIcons();

            // A detached description stops here. An attached one is resorted and announces a
            // single PROP_BLOCKPROPERTIES event, with old value false and new value true, instead
            // of one event per field.
            if (m_ControlBlockList == null) {
                return;
            }
            m_ControlBlockList.resortDescriptions(this);
            m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKPROPERTIES, m_ControlBlockList.getIndexOf(this), false, true);
            m_ControlBlockList.fireDataListDescriptionChanged(this);
        }

        /**
         * Returns the Start-Value of this Block-Description
         *
         * @return start-Value
         */
        public double getValueStart() {
            return m_ValueStart;
        }

        /**
         * Set the Start-Value of this Block-Description
         *
         * @param p_ValueStart start-Value
         */
        public void setValueStart(double p_ValueStart) {
            double oldValue = m_ValueStart;
            m_ValueStart = p_ValueStart;

            // A detached description keeps the new start even if it exceeds the end. The
            // adjustments below run only when it is attached.
            if (m_ControlBlockList == null) {
                return;
            }

            if (oldValue != m_ValueStart) {
                // Pushes the end up to the new start. setValueEnd fires its own events.
                if (m_ValueStart > m_ValueEnd) {
                    this.setValueEnd(m_ValueStart);
                }
                // Passing the current default, which is now below the start, makes setValueDefault
                // replace it with the midpoint. Range 0..10 with default 2 and a new start of 5
                // gives default 7.5 and a resort.
                if (m_ValueDefault < m_ValueStart) {
                    this.setValueDefault(m_ValueDefault);
                }

                m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKVALUESTART, m_ControlBlockList.getIndexOf(this), oldValue, m_ValueStart);
                m_ControlBlockList.fireDataListDescriptionChanged(this);
            }
        }

        /**
         * Returns the End-Value of this Block-Description
         *
         * @return End-Value
         */
        public double getValueEnd() {
            return m_ValueEnd;
        }

        /**
         * Set the End-Value of this Block-Description
         *
         * @param p_ValueEnd End-Value
         */
        public void setValueEnd(double p_ValueEnd) {
            double oldValue = m_ValueEnd;
            m_ValueEnd = p_ValueEnd;

            // The end is clamped to at least the start, attached or not. Start 5 with a new end of
            // 3 gives end 5.
            if (m_ValueEnd < m_ValueStart) {
                m_ValueEnd = m_ValueStart;
            }

            if (m_ControlBlockList == null) {
                return;
            }
            if (oldValue != m_ValueEnd) {
                // A default above the new end is recomputed as the midpoint. Range 0..10 with
                // default 8 and a new end of 6 gives 3.
                if (m_ValueDefault > m_ValueEnd) {
                    this.setValueDefault(m_ValueDefault);
                }

                m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKVALUEEND, m_ControlBlockList.getIndexOf(this), oldValue, m_ValueEnd);
                m_ControlBlockList.fireDataListDescriptionChanged(this);
            }
        }

        /**
         * Returns the Default-Value of this Block-Description
         *
         * @return Default-Value
         */
        public double getValueDefault() {
            return m_ValueDefault;
        }

        /**
         * Set the Default-Value of this Block-Description
         *
         * @param p_ValueDefault Default-Value
         */
        public void setValueDefault(double p_ValueDefault) {
            // An out-of-range value is replaced by the midpoint rather than rejected. Range 0..10
            // with 15 gives 5.
            if (p_ValueDefault < m_ValueStart || p_ValueDefault > m_ValueEnd) {
                p_ValueDefault = m_ValueStart + ((m_ValueEnd - m_ValueStart) / 2);
            }

            double oldValue = m_ValueDefault;
            m_ValueDefault = p_ValueDefault;

            if (m_ControlBlockList == null) {
                return;
            }
            if (oldValue != m_ValueDefault) {
                // The default is the sort key, so the entry is moved first and the event carries
                // its new index.
                m_ControlBlockList.resortDescriptions(this);
                m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKVALUEDEFAULT, m_ControlBlockList.getIndexOf(this), oldValue, m_ValueDefault);
                m_ControlBlockList.fireDataListDescriptionChanged(this);
            }
        }

        /**
         * Returns the Text of this Block-Description
         *
         * @return Text
         */
        public String getBlockText() {
            return m_Text;
        }

        /**
         * Set the Text of this Block-Description
         *
         * @param p_Text Text
         */
        public void setBlockText(String p_Text) {
            // Null becomes empty. The icons are rebuilt because the text is their source when
            // neither an image nor a color is set.
            if (p_Text == null) {
                p_Text = "";
            }
            String oldValue = m_Text;
            m_Text = p_Text;
            this.calculateIcons();

            if (m_ControlBlockList == null) {
                return;
            }
            m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKTEXT, m_ControlBlockList.getIndexOf(this), oldValue, m_Text);
            m_ControlBlockList.fireDataListDescriptionChanged(this);
        }

        public Image getBlockImage() {
            return m_Image;
        }

        public void setBlockImage(Image p_Image) {
            // The same reference changes nothing. This early return also ends the mutual calls
            // between this method and setBlockColor.
            if (m_Image == p_Image) {
                return;
            }
            Image oldValue = m_Image;
            m_Image = p_Image;
            // A new image clears the color through setBlockColor(null), which fires a color event
            // if a color was set. Through these two setters, an image and a color never coexist.
            if (m_Image != null) {
                this.setBlockColor(null);
            }
            this.calculateIcons();
            if (m_ControlBlockList == null) {
                return;
            }
            m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKIMAGE, m_ControlBlockList.getIndexOf(this), oldValue, m_Image);
            m_ControlBlockList.fireDataListDescriptionChanged(this);
        }

        public void setVisible(boolean p_Visible) {
            // Calls the list's event methods on every call, without comparing old and new values,
            // and does not touch the icons.
            boolean oldValue = m_Visible;
            m_Visible = p_Visible;

            if (m_ControlBlockList == null) {
                return;
            }
            m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKVISIBLE, m_ControlBlockList.getIndexOf(this), oldValue, m_Visible);
            m_ControlBlockList.fireDataListDescriptionChanged(this);
        }

        public boolean getVisible() {
            return m_Visible;
        }

        private void calculateIcons() {
            // The previous images are flushed before they are replaced.
            if (m_ImageSmall != null) {
                m_ImageSmall.flush();
            }
            if (m_IconBig != null) {
                m_ImageBig.flush();
            }
            // Source priority: an image wins over a color, and the text is used only when both are
            // null.
            if (m_Image == null && m_Color == null) {
                m_ImageSmall = ImagesTools.createBufferedImage(this.m_Text, DIMENSION_SMALL);
                m_ImageBig = ImagesTools.createBufferedImage(this.m_Text, DIMENSION_BIG);
            } else if (m_Image == null) {
                m_ImageSmall = ImagesTools.createBufferedImage(this.m_Color, DIMENSION_SMALL);
                m_ImageBig = ImagesTools.createBufferedImage(this.m_Color, DIMENSION_BIG);
            } else {
                m_ImageSmall = ImagesTools.convertToBufferedImage(this.m_Image, DIMENSION_SMALL);
                m_ImageBig = ImagesTools.convertToBufferedImage(this.m_Image, DIMENSION_BIG);
            }
            // New icon objects wrap the new images, so getBlockIconSmall returns a different
            // object after each rebuild.
            m_IconSmall = new ImageIcon(m_ImageSmall);
            m_IconBig = new ImageIcon(m_ImageBig);
        }

        public Icon getBlockIconSmall() {
            return m_IconSmall;
        }

        public Icon getBlockIconBig() {
            return m_IconBig;
        }

        public Image getBlockImageSmall() {
            return m_ImageSmall;
        }

        public Image getBlockImageBig() {
            return m_ImageBig;
        }

        public Color getBlockColor() {
            return m_Color;
        }

        public void setBlockColor(Color p_Color) {
            // The same reference returns at once. A non-null color clears the image through
            // setBlockImage(null), mirroring setBlockImage.
            if (m_Color == p_Color) {
                return;
            }
            Color oldValue = m_Color;
            m_Color = p_Color;

            if (m_Color != null) {
                this.setBlockImage(null);
            }
            this.calculateIcons();
            if (m_ControlBlockList == null) {
                return;
            }
            m_ControlBlockList.fireIndexedPropertyChange(m_ControlBlockList.PROP_BLOCKCOLOR, m_ControlBlockList.getIndexOf(this), oldValue, m_Color);
            m_ControlBlockList.fireDataListDescriptionChanged(this);
        }

        /**
         * Checks if the given BlockDescription is the same as this Description
         *
         * @param p_ControlBlockDescription Description to compare to
         * @return is this Description as the given Description
         */
        public boolean isSameAs(ControlBlockDescription p_ControlBlockDescription) {
            // Only the three values and the text are compared, with exact double equality. Image,
            // color and visibility are ignored, and the argument must not be null.
            if (m_ValueDefault != p_ControlBlockDescription.getValueDefault()) {
                return false;
            }
            if (m_ValueStart != p_ControlBlockDescription.getValueStart()) {
                return false;
            }
            if (m_ValueEnd != p_ControlBlockDescription.getValueEnd()) {
                return false;
            }
            if (!this.m_Text.equals(p_ControlBlockDescription.getBlockText())) {
                return false;
            }
            return true;
        }
    }
}
