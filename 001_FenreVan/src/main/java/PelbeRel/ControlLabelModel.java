/*
 * Maps a numeric value range to labels: a model owns one or more lists, each list owns
 * descriptions that tie a start–end interval and a default value to a text, an image or a color,
 * and the model forwards most description calls to whichever list is currently selected. The model
 * is itself a Swing combo box model over its lists, and each list is a combo box model over its
 * descriptions. List-data and property-change events therefore flow from description to list to
 * model and on to any view. A list may carry conditions that watch a dimension of another control
 * object and select their list in the model when its value enters their range. Every level saves
 * itself through Externalizable with a leading version number, and nested renderers plus a small
 * popup dialog show lists, descriptions and conditions in Swing lists.
 */
package PelbeRel;

import PriraVo.ControlObject;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import SwingModelPackage.TableAndListModel;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Acts as a combo box model whose elements are ControlLabelList objects and listens to those lists
 * so that a renamed list is repainted in any view. Listeners on the model hear PROP_SELECTEDLIST,
 * PROP_LISTADDED and PROP_LISTREMOVED as indexed property changes, plus ListDataEvents that use
 * list indices.
 */
public class ControlLabelModel implements Externalizable, ComboBoxModel, PropertyChangeListener {

    // <editor-fold defaultstate="collapsed" desc="Constant">
    public static final int SOFTWAREVERSION = 2;

    /**
     * Each of these three names is fired as an indexed property change whose index is the list's
     * position in m_ControlLabelLists. For PROP_SELECTEDLIST the index is -1 when the selection
     * becomes null, and the old value passed is always null.
     */
    public static final String PROP_SELECTEDLIST = "listSelected";
    public static final String PROP_LISTADDED = "listAdded";
    public static final String PROP_LISTREMOVED = "listRemoved";

    /**
     * calculateIcons in ControlLabelDescription renders every description twice, once at each of
     * these sizes, and the description cell renderer shows the small one.
     */
    public static final Dimension DIMENSION_SMALL = new Dimension(12, 12);
    public static final Dimension DIMENSION_BIG = new Dimension(28, 28);

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Member">
    /**
     * Name of the model.
     */
    protected String m_Name;

    /**
     * The range is only stored here. Lists and descriptions read it back through their parent
     * chain, and calculateByteCount derives m_ByteCount from it.
     */
    protected double m_MinValue;
    protected double m_MaxValue;
    /**
     * Zero whenever m_OnlyInteger is false; otherwise the number of base-256 digits needed for the
     * larger absolute bound. The cell renderers use it to split a value into slash-separated
     * bytes.
     */
    protected int m_ByteCount;
    protected boolean m_OnlyInteger;

    /**
     * Guarded by m_SyncObjects. initMembers seeds it with one list, so a fresh model is never
     * empty, but clearControlLabelLists and readExternal can leave it empty for a while.
     */
    protected ArrayList<ControlLabelList> m_ControlLabelLists;

    /**
     * Target of all description-forwarding methods further down. It may be null (after every list
     * was removed), and then those methods return null, 0, -1 or false instead of failing.
     */
    protected ControlLabelList m_SelectedControlLabelList;

    /**
     * Created on the first call to showControlLabelListSelection and reused afterwards, because
     * the dialog only hides itself on focus loss and is never disposed here.
     */
    protected ControlLabelListSelection m_ControlLabelListSelection;

    /**
     * Both renderers are created lazily by their getters, so one renderer instance per model is
     * reused for every cell it paints.
     */
    protected ListCellRenderer m_ControlLabelDescriptionCellRenderer;
    protected ListCellRenderer m_ControlLabelListCellRenderer;

    /**
     * Guarded by m_SyncListDataListeners. Every fire method copies it under that lock and notifies
     * the copy outside it, so a listener may add or remove itself while it is being called.
     */
    protected ArrayList<ListDataListener> m_ArrayListDataListeners;
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;

    /**
     * Both locks are static, so every ControlLabelModel instance synchronises on the same two
     * monitors, while each ControlLabelList uses its own instance locks.
     */
    private static final Object m_SyncListDataListeners = new Object();
    private static final Object m_SyncObjects = new Object();

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Constructor & Init">
    public ControlLabelModel(String p_Name, double p_MinValue, double p_MaxValue) {
        // Must run first: it creates the default list and the property-change support that
        // addControlLabelList and setSelectedControlLabelList later rely on.
        initMembers();

        // A null name is stored as an empty string, so getName never returns null for a
        // constructed model.
        if (p_Name == null) {
            p_Name = "";
        }
        m_Name = p_Name;

        m_MinValue = p_MinValue;
        m_MaxValue = p_MaxValue;
        // m_OnlyInteger is still false from initMembers at this point, so this call always leaves
        // m_ByteCount at 0; setOnlyIntegerValues must be called to get a real byte count.
        calculateByteCount();

        readResolve();
    }

    /**
     * Leaves the model with exactly one list, which is also the selected list, and with empty
     * listener collections.
     */
    private void initMembers() {
        m_ControlLabelLists = new ArrayList<ControlLabelList>();
        // The default list is added straight to the array rather than through addControlLabelList,
        // so no events fire and the model does not register itself as property listener on this
        // first list.
        ControlLabelList o_ControlLabelList = new ControlLabelList(this);
        m_ControlLabelLists.add(o_ControlLabelList);
        m_SelectedControlLabelList = o_ControlLabelList;
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        m_ArrayListDataListeners = new ArrayList<ListDataListener>();
        m_OnlyInteger = false;
        m_ByteCount = 0;
    }

    private Object readResolve() {
        return this;
    }

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Externalizable">
    @Override
    public void writeExternal(ObjectOutput p_ObjectOutput)
            throws java.io.IOException {
        // The version goes out before the lock is taken; readExternal reads it first and uses it
        // to decide whether a list count follows.
        p_ObjectOutput.writeInt(SOFTWAREVERSION);
        // Count and lists are written under one lock so the count always matches the number of
        // list records that follow it.
        synchronized (m_SyncObjects) {
            p_ObjectOutput.writeInt(m_ControlLabelLists.size());
            for (int intList = 0;
                    intList < m_ControlLabelLists.size();
                    intList++) {
                ControlLabelList o_ControlLabelList = m_ControlLabelLists.get(intList);
                o_ControlLabelList.writeExternal(p_ObjectOutput);
            }
        }
    }

    /**
     * Rebuilds the model from the stream. All existing lists are removed and closed first, then
     * each list record is read into a new list and added, and finally the first list becomes the
     * selection.
     */
    @Override
    public void readExternal(ObjectInput p_ObjectInput)
            throws java.io.IOException, ClassNotFoundException {
        int intSoftwareVersion = p_ObjectInput.readInt();

        // Removes and closes every current list, including the default one from the constructor,
        // and fires a removal event for each.
        clearControlLabelLists();

        int intListCount;
        // Version 1 streams carry no list count and hold exactly one list; later versions write
        // the count right after the version.
        if (intSoftwareVersion > 1) {
            intListCount = p_ObjectInput.readInt();
        } else {
            intListCount = 1; // Old ControLabelModels only have one List
        }
        for (int intList = 0;
                intList < intListCount;
                intList++) {

            ControlLabelList o_ControlLabelList;
            if (intList >= 0
                    && intList < m_ControlLabelLists.size()) {
                o_ControlLabelList = m_ControlLabelLists.get(intList);
            } else {
                o_ControlLabelList = new ControlLabelList(this);
            }

            // Passing the model version lets a list from a version-1 stream skip reading its own
            // version and description, which such streams do not contain.
            o_ControlLabelList.setListModelSoftwareVersion(intSoftwareVersion);
            o_ControlLabelList.readExternal(p_ObjectInput);
            // addControlLabelList registers the model as listener, fires the add events and
            // selects the list, so during this loop the selection moves to each list just read.
            addControlLabelList(o_ControlLabelList);
        }

        // Resets the selection to the first list, or null if the stream held none. This assignment
        // does not fire PROP_SELECTEDLIST; listeners last heard about the final list selected
        // inside the loop.
        synchronized (m_SyncObjects) {
            if (m_ControlLabelLists.size() > 0) {
                m_SelectedControlLabelList = m_ControlLabelLists.get(0);
            } else {
                m_SelectedControlLabelList = null;
            }
        }
    }

    /**
     * Estimated disk space that the saving of the object will use.
     *
     * @return Estimated disk space that the saving of the object will use.
     */
    public long getDiskSpaceEstimated() {
        // Adds 4 bytes for the version and 4 for the list count to the sum of the lists' own
        // estimates. Example: one empty list named "Standard" estimates 4 + 16 + 1 + 4 + 4 = 29
        // bytes, so the model reports 4 + 4 + 29 = 37.
        long longBytesCount = 0;

        longBytesCount += 4; // Classversion
        longBytesCount += 4; // List-Count

        synchronized (m_SyncObjects) {
            for (int intList = 0;
                    intList < m_ControlLabelLists.size();
                    intList++) {
                ControlLabelList o_ControlLabelList = m_ControlLabelLists.get(intList);
                longBytesCount += o_ControlLabelList.getDiskSpaceEstimated();
            }
        }

        return longBytesCount;
    }

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Set&Get">
    public ControlLabelModel getCopy() {
        // Builds a new model with the same name and range, copies the integer flag (which
        // recomputes the byte count) and replaces its default list with copies of this model's
        // lists.
        ControlLabelModel o_ControlLabelModel;
        o_ControlLabelModel = new ControlLabelModel(
                m_Name, m_MinValue, m_MaxValue);
        o_ControlLabelModel.setOnlyIntegerValues(m_OnlyInteger);
        // Without this the copy would keep its own default list in front of the copied ones and
        // have one list too many.
        o_ControlLabelModel.clearControlLabelLists();

        // Each addControlLabelList call selects the list it adds, so the copy ends up with its
        // last list selected, whatever this model's selection is.
        for (int intDescriptionList = 0; intDescriptionList < m_ControlLabelLists.size(); intDescriptionList++) {
            ControlLabelModel.ControlLabelList o_ControlLabelListSelf;
            o_ControlLabelListSelf = getControlLabelList(intDescriptionList);
            if (o_ControlLabelListSelf != null) {
                ControlLabelModel.ControlLabelList o_ControlLabelListCopy;
                o_ControlLabelListCopy = o_ControlLabelListSelf.getCopy(o_ControlLabelModel);
                o_ControlLabelModel.addControlLabelList(o_ControlLabelListCopy);
            }
        }

        return o_ControlLabelModel;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * Empties the model. The lists are copied under the lock and removed outside it, because
     * removeControlLabelList takes the same lock and calls out to listeners.
     */
    public void clearControlLabelLists() {
        ArrayList<ControlLabelList> o_ControlLabelLists;

        synchronized (m_SyncObjects) {
            o_ControlLabelLists = new ArrayList<ControlLabelList>(m_ControlLabelLists.size());
            o_ControlLabelLists.addAll(m_ControlLabelLists);
        }

        // Walking backwards means each removal reports the highest remaining index. Example: three
        // lists produce removal events for indices 2, 1 and 0, so the indices views receive stay
        // valid.
        for (int intList = o_ControlLabelLists.size() - 1;
                intList >= 0;
                intList--) {

            ControlLabelList o_ControlLabelList = o_ControlLabelLists.get(intList);
            if (o_ControlLabelList != null) {
                o_ControlLabelList.clearControlLabelDescriptions();
                removeControlLabelList(o_ControlLabelList);
            }
        }
    }

    /**
     * Ignores null and lists already present. Otherwise it appends the list, listens to it, tells
     * list-data listeners about the new row, selects the list and finally fires PROP_LISTADDED
     * with the new index.
     */
    public void addControlLabelList(ControlLabelList p_ControlLabelList) {
        if (p_ControlLabelList == null) {
            return;
        }

        int intIndex;
        synchronized (m_SyncObjects) {
            // Containment uses equals; since ControlLabelList does not override it in the code
            // shown, this is an identity check.
            if (m_ControlLabelLists.contains(p_ControlLabelList)) {
                return;
            }

            m_ControlLabelLists.add(p_ControlLabelList);
            intIndex = m_ControlLabelLists.indexOf(p_ControlLabelList);
        }
        // Lets the model turn PROP_LISTDESCRIPTION changes of this list into contents-changed row
        // events for combo box views.
        p_ControlLabelList.addPropertyChangeListener(this);

        fireDataList_ListAdded(intIndex);

        // Views learn about the new row before the selection refers to it, so a combo box can find
        // the selected item among its rows.
        setSelectedControlLabelList(p_ControlLabelList);

        m_PropertyChangeSupport.fireIndexedPropertyChange(
                PROP_LISTADDED, intIndex, null, p_ControlLabelList);
    }

    /**
     * Ignores null and lists not in the model. Otherwise it removes the list, stops listening to
     * it, fires INTERVAL_REMOVED, moves the selection if needed, fires PROP_LISTREMOVED and closes
     * the list last.
     */
    public void removeControlLabelList(ControlLabelList p_ControlLabelList) {
        if (p_ControlLabelList == null) {
            return;
        }

        int intIndex;
        synchronized (m_SyncObjects) {
            intIndex = m_ControlLabelLists.indexOf(p_ControlLabelList);
            if (intIndex < 0) {
                return;
            }

            m_ControlLabelLists.remove(p_ControlLabelList);
        }
        // Detaching the listener before close means the events fired while the list clears itself
        // do not reach the model.
        p_ControlLabelList.removePropertyChangeListener(this);

        fireDataList_ListRemoved(intIndex);

        // A removed selection falls back to index 0. When the model has just become empty, the
        // index is out of range and the selection becomes null.
        if (m_SelectedControlLabelList == p_ControlLabelList) {
            setSelectedControlLabelList(0);
        }

        m_PropertyChangeSupport.fireIndexedPropertyChange(
                PROP_LISTREMOVED, intIndex, p_ControlLabelList, null);

        // Closing last lets listeners of the removal events still read the list's descriptions and
        // conditions; close then clears them and drops the list's own listeners.
        p_ControlLabelList.close();
    }

    /**
     * Returns null for any index outside 0..size-1 instead of throwing.
     */
    public ControlLabelList getControlLabelList(int p_Index) {
        synchronized (m_SyncObjects) {
            if (p_Index < 0
                    || p_Index >= m_ControlLabelLists.size()) {
                return null;
            }

            return m_ControlLabelLists.get(p_Index);
        }
    }

    /**
     * Reads the size without the lock, so it can be stale while another thread adds or removes
     * lists.
     */
    public int getControlLabelListSize() {
        return m_ControlLabelLists.size();
    }

    /**
     * Returns -1 for null or for a list that belongs to another model.
     */
    public int getIndexOf(ControlLabelList p_ControlLabelList) {
        if (p_ControlLabelList == null) {
            return -1;
        }

        synchronized (m_SyncObjects) {
            return m_ControlLabelLists.indexOf(p_ControlLabelList);
        }
    }

    /**
     * Searches only the selected list; null when nothing is selected or no interval of that list
     * contains the value.
     */
    public ControlLabelDescription getControlLabelDescription(double p_Value) {
        if (m_SelectedControlLabelList == null) {
            return null;
        }

        return m_SelectedControlLabelList.getControlLabelDescriptionFromValue(p_Value);
    }

    /**
     * The byte count is recomputed at once, so switching to integer mode with the range 0..1000
     * yields 2 bytes immediately.
     */
    public void setOnlyIntegerValues(boolean p_OnlyIntegerValues) {
        m_OnlyInteger = p_OnlyIntegerValues;
        calculateByteCount();
    }

    public boolean getOnlyIntegerValues() {
        return m_OnlyInteger;
    }

    /**
     * Starts at one byte and adds one for each division by 256 needed to bring the larger absolute
     * bound below 256. Example: range -300..100 gives 300, then 300 → 2 bytes (300/256 ≈ 1.17
     * stops); range 0..65536 needs two divisions and yields 3 bytes; 0..255 stays at 1.
     */
    private void calculateByteCount() {
        if (m_OnlyInteger == false) {
            m_ByteCount = 0;
        } else {
            m_ByteCount = 1;
            double doubleValueMax = Math.max(Math.abs(m_MaxValue),
                    Math.abs(m_MinValue));
            // Uses the absolute values of both bounds, so negative ranges get the same byte count
            // as their positive mirror.
            while (doubleValueMax >= 256) {
                m_ByteCount++;
                doubleValueMax = doubleValueMax / 256.0;
            }
        }
    }

    /**
     * Only the bounds and the byte count change; existing descriptions keep their intervals even
     * if they now lie outside the new range.
     */
    public void setValueRange(double p_MinValue, double p_MaxValue) {
        m_MinValue = p_MinValue;
        m_MaxValue = p_MaxValue;

        calculateByteCount();
    }

    public int getByteCount() {
        return m_ByteCount;
    }

    public double getMinValue() {
        return m_MinValue;
    }

    public double getMaxValue() {
        return m_MaxValue;
    }

    /**
     * Compares list by list at equal positions using ControlLabelList.isSameAs, which looks at
     * default, start, end and text of each description. Name, range, integer flag and list
     * descriptions are not compared.
     */
    public boolean isSameAs(ControlLabelModel p_ControlLabelModel) {
        if (p_ControlLabelModel == null) {
            return false;
        }

        synchronized (m_SyncObjects) {
            // A differing list count ends the comparison before any list is inspected.
            if (m_ControlLabelLists.size() != p_ControlLabelModel.getControlLabelListSize()) {
                return false;
            }

            for (int intList = 0;
                    intList < m_ControlLabelLists.size();
                    intList++) {
                ControlLabelList o_ControlLabelListSelf = m_ControlLabelLists.get(intList);
                // Null entries on this side are skipped, so they count as matching whatever the
                // other model holds at that index.
                if (o_ControlLabelListSelf != null) {
                    ControlLabelList o_ControlLabelList = p_ControlLabelModel.getControlLabelList(intList);
                    if (o_ControlLabelListSelf.isSameAs(o_ControlLabelList) == false) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Same walk as isSameAs but uses ControlLabelList.isSameStructure, which compares only the
     * start and end of each description and ignores text and defaults.
     */
    public boolean isSameStructure(ControlLabelModel p_ControlLabelModel) {
        if (p_ControlLabelModel == null) {
            return false;
        }

        synchronized (m_SyncObjects) {
            if (m_ControlLabelLists.size() != p_ControlLabelModel.getControlLabelListSize()) {
                return false;
            }

            for (int intList = 0;
                    intList < m_ControlLabelLists.size();
                    intList++) {
                ControlLabelList o_ControlLabelListSelf = m_ControlLabelLists.get(intList);
                if (o_ControlLabelListSelf != null) {
                    ControlLabelList o_ControlLabelList = p_ControlLabelModel.getControlLabelList(intList);
                    if (o_ControlLabelListSelf.isSameStructure(o_ControlLabelList) == false) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Tells list-data listeners that one list row was inserted at p_Index. Negative indices and an
     * empty listener collection end the call early, first without the lock as a cheap check and
     * then again under it.
     */
    public void fireDataList_ListAdded(int p_Index) {
        if (p_Index < 0) {
            return;
        }
        // This unsynchronised test only avoids taking the lock when nobody listens; the
        // authoritative check is repeated inside the synchronized block.
        if (m_ArrayListDataListeners == null) {
            return;
        } else if (m_ArrayListDataListeners.size() <= 0) {
            return;
        }

        ArrayList<ListDataListener> o_ListDataListeners;
        // Copying under the lock and calling listeners outside it means a listener that adds or
        // removes listeners does not alter the list being iterated.
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            o_ListDataListeners = new ArrayList<ListDataListener>();
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }

        ListDataEvent o_Event = new ListDataEvent(
                this,
                ListDataEvent.INTERVAL_ADDED,
                p_Index,
                p_Index);

        // The event covers a single row, so index0 and index1 are both p_Index.
        for (int intDataListener = 0;
                intDataListener < o_ListDataListeners.size();
                intDataListener++) {
            o_ListDataListeners.get(intDataListener).intervalAdded(o_Event);
        }
    }

    /**
     * Mirrors fireDataList_ListAdded but sends INTERVAL_REMOVED; removeControlLabelList calls it
     * after the list has left the array, with the index it had before.
     */
    public void fireDataList_ListRemoved(int p_Index) {
        if (p_Index < 0) {
            return;
        }

        if (m_ArrayListDataListeners == null) {
            return;
        } else if (m_ArrayListDataListeners.size() <= 0) {
            return;
        }

        ArrayList<ListDataListener> o_ListDataListeners;
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            o_ListDataListeners = new ArrayList<ListDataListener>();
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }

        ListDataEvent o_Event = new ListDataEvent(
                this,
                ListDataEvent.INTERVAL_REMOVED,
                p_Index,
                p_Index);

        for (int intDataListener = 0;
                intDataListener < o_ListDataListeners.size();
                intDataListener++) {
            o_ListDataListeners.get(intDataListener).intervalRemoved(o_Event);
        }
    }

    /**
     * Sends CONTENTS_CHANGED for one row; propertyChange uses it when a list's description text
     * changes so the combo box repaints that row.
     */
    public void fireDataList_ListChanged(int p_Index) {
        if (p_Index < 0) {
            return;
        }

        if (m_ArrayListDataListeners == null) {
            return;
        } else if (m_ArrayListDataListeners.size() <= 0) {
            return;
        }

        ArrayList<ListDataListener> o_ListDataListeners;
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            o_ListDataListeners = new ArrayList<ListDataListener>();
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }

        ListDataEvent o_Event = new ListDataEvent(
                this,
                ListDataEvent.CONTENTS_CHANGED,
                p_Index,
                p_Index);

        for (int intDataListener = 0;
                intDataListener < o_ListDataListeners.size();
                intDataListener++) {
            o_ListDataListeners.get(intDataListener).contentsChanged(o_Event);
        }
    }

    /**
     * Produces exactly the same CONTENTS_CHANGED event as fireDataList_ListChanged for the given
     * row.
     */
    public void fireDataList_ListSelected(int p_Index) {
        if (p_Index < 0) {
            return;
        }

        if (m_ArrayListDataListeners == null) {
            return;
        } else if (m_ArrayListDataListeners.size() <= 0) {
            return;
        }

        ArrayList<ListDataListener> o_ListDataListeners;
        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            o_ListDataListeners = new ArrayList<ListDataListener>();
            o_ListDataListeners.addAll(m_ArrayListDataListeners);
        }

        ListDataEvent o_Event = new ListDataEvent(
                this,
                ListDataEvent.CONTENTS_CHANGED,
                p_Index,
                p_Index);

        for (int intDataListener = 0;
                intDataListener < o_ListDataListeners.size();
                intDataListener++) {
            o_ListDataListeners.get(intDataListener).contentsChanged(o_Event);
        }
    }

    /**
     * Unsynchronised size read, used by Swing views; combine with getElementAt, which returns null
     * for an index that has meanwhile become invalid.
     */
    @Override
    public int getSize() {
        return m_ControlLabelLists.size();
    }

    /**
     * Out-of-range indices give null rather than an exception, so a view that asks with a stale
     * index paints an empty row.
     */
    @Override
    public Object getElementAt(int p_Index) {
        synchronized (m_SyncObjects) {
            if (p_Index < 0
                    || p_Index >= m_ControlLabelLists.size()) {
                return null;
            }

            return m_ControlLabelLists.get(p_Index);
        }
    }

    /**
     * Null and already-registered listeners are ignored, so a view registers at most once.
     */
    @Override
    public void addListDataListener(ListDataListener p_ListDataListener) {
        if (p_ListDataListener == null) {
            return;
        }

        synchronized (m_SyncListDataListeners) {
            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.contains(p_ListDataListener)) {
                return;
            }

            m_ArrayListDataListeners.add(p_ListDataListener);
        }
    }

    /**
     * Removing a listener that was never added is harmless; ArrayList.remove simply returns false.
     */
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

    /**
     * Only ControlLabelList instances are accepted; null and any other object are ignored, so a
     * combo box cannot clear the selection through this method.
     */
    @Override
    public void setSelectedItem(Object anItem) {
        // An item of the right type but from another model is still accepted and selected;
        // setSelectedControlLabelList then fires with index -1.
        if ((anItem instanceof ControlLabelList) == false) {
            return;
        }

        ControlLabelList o_ControlLabelList = (ControlLabelList) anItem;
        setSelectedControlLabelList(o_ControlLabelList);
    }

    /**
     * Returns the selected list itself, which is also the element the combo box shows as chosen.
     */
    @Override
    public Object getSelectedItem() {
        return m_SelectedControlLabelList;
    }

    /**
     * Null listeners are dropped here so the support object never sees them; the named overloads
     * below do the same.
     */
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        if (p_PropertyChangeListener == null) {
            return;
        }

        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
    }

    public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
        if (p_PropertyChangeListener == null) {
            return;
        }

        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        if (p_PropertyChangeListener == null) {
            return;
        }

        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
        if (p_PropertyChangeListener == null) {
            return;
        }

        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    /**
     * Selects the given list (or null) and fires PROP_SELECTEDLIST with its index. Both overloads
     * always return true, including when nothing changes.
     */
    public boolean setSelectedControlLabelList(ControlLabelList p_ControlLabelList) {
        // Identity check: selecting the list that is already selected fires nothing, which keeps
        // condition checks that repeat the same selection from flooding listeners.
        if (m_SelectedControlLabelList == p_ControlLabelList) {
            return true;
        }
        m_SelectedControlLabelList = p_ControlLabelList;

        int intIndex;
        if (m_SelectedControlLabelList == null) {
            intIndex = -1;
        } else {
            // The index is looked up without the lock; a list not contained in this model yields
            // -1 in the event.
            intIndex = m_ControlLabelLists.indexOf(m_SelectedControlLabelList);
        }

        // The old value is passed as null, so listeners cannot learn the previous selection from
        // this event.
        m_PropertyChangeSupport.fireIndexedPropertyChange(
                PROP_SELECTEDLIST, intIndex, null, m_SelectedControlLabelList);

        return true;
    }

    /**
     * Any index outside the current range selects null. Example: with two lists,
     * setSelectedControlLabelList(5) clears the selection and fires PROP_SELECTEDLIST with index
     * -1.
     */
    public boolean setSelectedControlLabelList(int p_ControlLabellistIndex) {
        ControlLabelModel.ControlLabelList o_ControlLabelList;

        synchronized (m_SyncObjects) {
            if (p_ControlLabellistIndex >= 0
                    && p_ControlLabellistIndex < m_ControlLabelLists.size()) {
                o_ControlLabelList = m_ControlLabelLists.get(p_ControlLabellistIndex);
            } else {
                o_ControlLabelList = null;
            }
        }

        setSelectedControlLabelList(o_ControlLabelList);

        return true;
    }

    /**
     * Liefert selektierte Liste. <code>null</code> wenn nichts selektiert ist.
     *
     * @return selektierte Liste. <code>null</code> wenn nichts selektiert ist.
     */
    public ControlLabelList getSelectedControlLabelList() {
        return m_SelectedControlLabelList;
    }

    /**
     * -1 both when nothing is selected and when the selected list is not contained in this model.
     */
    public int getSelectedControlLabelListIndex() {
        if (m_SelectedControlLabelList == null) {
            return -1;
        }
        return m_ControlLabelLists.indexOf(m_SelectedControlLabelList);
    }

    /**
     * This and the following description methods all act on the selected list only and fall back
     * to 0, null, -1, false or doing nothing when no list is selected.
     */
    public int getControlLabelDescriptionSize() {
        if (m_SelectedControlLabelList == null) {
            return 0;
        }

        return m_SelectedControlLabelList.getControlLabelDescriptionSize();
    }

    public ControlLabelDescription getControlLabelDescription(int p_LabelIndex) {
        if (m_SelectedControlLabelList == null) {
            return null;
        }

        return m_SelectedControlLabelList.getControlLabelDescription(p_LabelIndex);
    }

    /**
     * Without a selected list the description is silently dropped; callers get no signal that it
     * was not stored.
     */
    public void addControlLabelDescription(ControlLabelDescription p_ControlLabelDescription) {
        if (m_SelectedControlLabelList != null) {
            m_SelectedControlLabelList.addControlLabelDescription(p_ControlLabelDescription);
        }
    }

    public void removeControlLabelDescription(ControlLabelDescription p_ControlLabelDescription) {
        if (m_SelectedControlLabelList != null) {
            m_SelectedControlLabelList.removeControlLabelDescription(p_ControlLabelDescription);
        }
    }

    public int getIndexOf(ControlLabelDescription p_ControlLabelDescription) {
        if (m_SelectedControlLabelList == null) {
            return -1;
        } else {
            return m_SelectedControlLabelList.getIndexOf(p_ControlLabelDescription);
        }
    }

    public void clearControlLabelDescriptions() {
        if (m_SelectedControlLabelList == null) {
            return;
        }

        m_SelectedControlLabelList.clearControlLabelDescriptions();
    }

    /**
     * The four create overloads return null when no list is selected; otherwise the selected list
     * builds the description, adds it and sorts it by default value.
     */
    public ControlLabelDescription createControlLabelDescription(
            double p_ValueStart,
            double p_ValueEnd,
            Double p_ValueDefault,
            String p_Text) {

        if (m_SelectedControlLabelList == null) {
            return null;
        }

        return m_SelectedControlLabelList.createControlLabelDescription(
                p_ValueStart,
                p_ValueEnd,
                p_ValueDefault,
                p_Text);
    }

    public ControlLabelDescription createControlLabelDescription(
            double p_ValueStart,
            double p_ValueEnd,
            Double p_ValueDefault,
            Image p_Image) {

        if (m_SelectedControlLabelList == null) {
            return null;
        }

        return m_SelectedControlLabelList.createControlLabelDescription(
                p_ValueStart,
                p_ValueEnd,
                p_ValueDefault,
                p_Image);
    }

    public ControlLabelDescription createControlLabelDescription(
            double p_ValueStart,
            double p_ValueEnd,
            Double p_ValueDefault,
            Color p_Color) {

        if (m_SelectedControlLabelList == null) {
            return null;
        }

        return m_SelectedControlLabelList.createControlLabelDescription(
                p_ValueStart,
                p_ValueEnd,
                p_ValueDefault,
                p_Color);
    }

    public ControlLabelDescription createControlLabelDescription(
            double p_ValueStart,
            double p_ValueEnd,
            Double p_ValueDefault,
            String p_Text,
            Image p_Image,
            Color p_Color) {

        if (m_SelectedControlLabelList == null) {
            return null;
        }

        return m_SelectedControlLabelList.createControlLabelDescription(
                p_ValueStart,
                p_ValueEnd,
                p_ValueDefault,
                p_Text,
                p_Image,
                p_Color);
    }

    public ControlLabelDescription getLastControlLabelDescription() {
        if (m_SelectedControlLabelList == null) {
            return null;
        }

        return m_SelectedControlLabelList.getLastControlLabelDescription();
    }

    /**
     * -1.0 is also what a list reports when it holds fewer than two descriptions, so callers
     * cannot tell those two cases apart from the value.
     */
    public double getMinimalDistance() {
        if (m_SelectedControlLabelList == null) {
            return -1.0;
        }

        return m_SelectedControlLabelList.getMinimalDistance();
    }

    /**
     * Set if the labels will automatically be generated
     *
     * @param p_LabelsAutomatic Set if the labels will automatically be
     * generated
     */
    public void setLabelsAutomatic(boolean p_LabelsAutomatic) {
        if (m_SelectedControlLabelList == null) {
            return;
        }

        m_SelectedControlLabelList.setLabelsAutomatic(p_LabelsAutomatic);
    }

    /**
     * Will be the labels automatically be generated?
     *
     * @return <code>true</code> labels are generated automatically; otherwise
     * <code>false</code>
     */
    public boolean getLabelsAutomatic() {
        if (m_SelectedControlLabelList == null) {
            return false;
        }

        return m_SelectedControlLabelList.getLabelsAutomatic();
    }

    /**
     * One renderer instance per model is created on first request and handed to every caller
     * afterwards.
     */
    public ListCellRenderer getControlLabelDescriptionCellRenderer() {
        if (m_ControlLabelDescriptionCellRenderer == null) {
            m_ControlLabelDescriptionCellRenderer = new ControlLabelDescriptionCellRenderer();
        }
        return m_ControlLabelDescriptionCellRenderer;
    }

    public ListCellRenderer getControlLabelListCellRenderer() {
        if (m_ControlLabelListCellRenderer == null) {
            m_ControlLabelListCellRenderer = new ControlLabelListCellRenderer();
        }

        return m_ControlLabelListCellRenderer;
    }

    /**
     * Reacts only to PROP_LISTDESCRIPTION from a list that is still in this model and turns it
     * into a contents-changed event for that row; every other list property is ignored here.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof ControlLabelList) {
            ControlLabelList o_ControlLabelList = (ControlLabelList) evt.getSource();

            // A list that fires after it was removed from the model has index -1 and is skipped by
            // the check that follows.
            if (ControlLabelList.PROP_LISTDESCRIPTION.equals(evt.getPropertyName())) {
                int intIndex = m_ControlLabelLists.indexOf(o_ControlLabelList);
                if (intIndex < 0) {
                    return;
                }

                fireDataList_ListChanged(intIndex);
            }
        }
    }
    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Tools">

    public static class ControlLabelList implements Externalizable, ComboBoxModel<ControlLabelDescription> {

        // <editor-fold defaultstate="collapsed" desc="Constant">
        public static final int SOFTWAREVERSION = 2;

        /**
         * Propertyname for the description of the list
         */
        public static final String PROP_LISTDESCRIPTION = "listDescription";
        /**
         * Propertyname for the property 'labelsAutomatic'
         */
        public final static String PROP_LABELSAUTOMATIC = "labelsAutomatic";
        /**
         * Propertyname for the indexproperty 'labelDescription'
         */
        public final static String PROP_LABELDESCRIPTION = "labelDescription";
        /**
         * Propertyname of the indexproperty 'labelDescriptionResorted'
         */
        public final static String PROP_LABELDESCRIPTIONRESORTED = "labelDescriptionResorted";
        /**
         * Propertyname of the indexproperty 'labelProperties'
         */
        public final static String PROP_LABELPROPERTIES = "labelProperties";
        /**
         * Propertyname of the property 'labelValueStart'
         */
        public final static String PROP_LABELVALUESTART = "labelValueStart";
        /**
         * Propertyname of the property 'labelValueEnd'
         */
        public final static String PROP_LABELVALUEEND = "labelValueEnd";
        /**
         * Propertyname of the property 'labelValueDefault'
         */
        public final static String PROP_LABELVALUEDEFAULT = "labelValueDefault";
        /**
         * Propertyname of the property 'labelText'
         */
        public static final String PROP_LABELTEXT = "labelText";
        /**
         * Propertyname of the property 'labelIcon'
         */
        public static final String PROP_LABELIMAGE = "labelIcon";
        /**
         * Propertyname des ProperChangeEvents, wenn sich die Hintergrundfarbe
         * des Labels aendert
         */
        public static final String PROP_LABELCOLOR = "labelColor";
        /**
         * Propertyname of the property 'labelVisible'
         */
        public static final String PROP_LABELVISIBLE = "labelVisible";

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Member">
        /**
         * Model in which the list is integrated
         */
        protected ControlLabelModel m_ControlLabelModel;

        /**
         * Softwareversion of the readable List
         */
        private int m_ListModelSoftwareVersion;

        /**
         * Shown by ControlLabelListCellRenderer and written with writeUTF. setListDescription maps
         * null to an empty string; writeUTF would throw on null.
         */
        protected String m_ListDescription;

        /**
         * Guarded by the instance lock m_SyncObjects. resortDescriptions keeps it ordered by
         * descending default value after every add and every default change.
         */
        protected ArrayList<ControlLabelDescription> m_ControlLabelDescriptions;

        /**
         * Selected item for the combobox
         */
        protected ControlLabelDescription m_SelectedControlLabelDescription;

        /**
         * In the code shown this flag is only stored, saved, copied and reported through
         * PROP_LABELSAUTOMATIC.
         */
        protected boolean m_LabelsAutomatic;

        /**
         * Conditions of this list; each one may select this list in the model when the control
         * dimension it watches moves into its range.
         */
        protected TableAndListModel.ListModel<LabelListCondition> m_LabellistConditions;

        /**
         * Source of all list-level and description-level property events; descriptions fire
         * through it via fireIndexedPropertyChange.
         */
        protected SinglePropertyChangeSupport m_PropertyChangeSupport;

        /**
         * Combo box listeners of this list, guarded by m_SyncListDataListeners and copied before
         * every notification.
         */
        protected ArrayList<ListDataListener> m_ArrayListDataListeners;

        /**
         * Cached result of calculateMinimalValueDistance, refreshed after each add and remove; -1
         * while the list holds fewer than two descriptions.
         */
        protected double m_MinmalDistance;

        /**
         * Unlike the model's static locks, these are per instance, so two lists never block each
         * other.
         */
        private final Object m_SyncListDataListeners = new Object();
        private final Object m_SyncObjects = new Object();

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Constructor & Init">
        public ControlLabelList(ControlLabelModel p_ControlLabelModel) {
            // The model reference is stored after initMembers but is not registered anywhere: the
            // caller must add the list to the model itself.
            super();

            initMembers();

            m_ControlLabelModel = p_ControlLabelModel;

            // readResolve computes the minimal distance, which is -1 for the still-empty
            // description array.
            readResolve();
        }

        /**
         * Starts with no descriptions, the description "Standard", automatic labels off and no
         * known stream version.
         */
        private void initMembers() {
            m_ControlLabelDescriptions = new ArrayList<ControlLabelDescription>();

            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);

            m_ArrayListDataListeners = new ArrayList<ListDataListener>();

            m_LabelsAutomatic = false;

            // -1 means no model version was passed; readExternal treats only the value 1
            // specially, so any other value makes it read the list header.
            m_ListModelSoftwareVersion = -1;
            m_ListDescription = "Standard";
            m_SelectedControlLabelDescription = null;
            m_LabellistConditions = new TableAndListModel.ListModel<LabelListCondition>(false, true);
        }

        /**
         * Recomputes the cached minimal distance; called from the constructor so the cache starts
         * at -1.
         */
        private Object readResolve() {
            calculateMinimalValueDistance();
            return this;
        }

        /**
         * ControlLabelModel.readExternal sets this right before calling readExternal, so a
         * version-1 model stream is read without the list header it lacks.
         */
        public void setListModelSoftwareVersion(int p_SoftwareVersion) {
            m_ListModelSoftwareVersion = p_SoftwareVersion;
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Externalizable">

        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // Writes version, description, automatic flag, description count with each
            // description, then condition count with each condition. readExternal expects exactly
            // this order.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            p_ObjectOutput.writeUTF(m_ListDescription);
            p_ObjectOutput.writeBoolean(m_LabelsAutomatic);

            // Count and descriptions are written under one lock so the count matches the records
            // that follow.
            synchronized (m_SyncObjects) {
                p_ObjectOutput.writeInt(m_ControlLabelDescriptions.size());
                for (int intDescription = 0;
                        intDescription < m_ControlLabelDescriptions.size();
                        intDescription++) {

                    ControlLabelDescription o_ControlLabelDescription = m_ControlLabelDescriptions.get(intDescription);
                    o_ControlLabelDescription.writeExternal(p_ObjectOutput);
                }
            }

            // Only a condition's own fields are written; the control dimension it is linked to is
            // not saved, so read conditions start unlinked.
            p_ObjectOutput.writeInt(m_LabellistConditions.size());
            for (int intCondition = 0;
                    intCondition < m_LabellistConditions.size();
                    intCondition++) {
                LabelListCondition o_LabelListCondition = m_LabellistConditions.get(intCondition);
                if (o_LabelListCondition == null) {
                    System.err.println("Error ControlLabelModel.ControlLabelList writeExternal NULL is in the list m_LabellistConditions");
                } else {
                    o_LabelListCondition.writeExternal(p_ObjectOutput);
                }
            }
        }

        /**
         * Reads back what writeExternal writes. For a list from a version-1 model stream the
         * version and description are skipped and conditions are not read, because such streams
         * contain neither.
         */
        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            int intSoftwareVersion;
            // Example: a version-1 model sets 1 here, so the stream position is at the automatic
            // flag, and the description keeps its current value ("Standard" for a new list).
            if (m_ListModelSoftwareVersion == 1) {
                intSoftwareVersion = 1;
            } else {
                intSoftwareVersion = p_ObjectInput.readInt();
                m_ListDescription = p_ObjectInput.readUTF();
            }

            // Existing descriptions are detached through the index-based remove, which does not
            // close them.
            clearControlLabelDescriptions();

            // This boolean exists in every version; only the version and description before it are
            // version dependent.
            m_LabelsAutomatic = p_ObjectInput.readBoolean();

            int intSize = p_ObjectInput.readInt();
            for (int intDescription = 0;
                    intDescription < intSize;
                    intDescription++) {
                ControlLabelDescription o_ControlLabelDescription;
                o_ControlLabelDescription = new ControlLabelDescription();
                o_ControlLabelDescription.readExternal(p_ObjectInput);
                // Each read description is attached and re-sorted, so the in-memory order follows
                // the default values even if the stream held another order.
                addControlLabelDescription(o_ControlLabelDescription);
            }

            // Conditions appear only in streams of version 2 and later; older lists keep their
            // current conditions.
            if (intSoftwareVersion > 1) {
                int intConditionCount = p_ObjectInput.readInt();
                for (int intCondition = 0;
                        intCondition < intConditionCount;
                        intCondition++) {
                    // Read conditions carry their saved name and range but are not linked to any
                    // dimension, so they select nothing until link is called.
                    LabelListCondition o_LabelListCondition = new LabelListCondition(this);
                    o_LabelListCondition.readExternal(p_ObjectInput);
                    addLabelListCondition(o_LabelListCondition);
                }
            }
        }

        /**
         * Counts 4 bytes for the version, two bytes per description character, one for the flag, 4
         * for each count, plus the estimates of every description and every non-null condition.
         */
        public long getDiskSpaceEstimated() {
            long longBytesCount = 0;

            longBytesCount += 4; // ClassVersion

            // Two bytes per character is the estimate used throughout this code; writeUTF's actual
            // length depends on the characters.
            longBytesCount += m_ListDescription.length() * 2;

            longBytesCount += 1; // m_LabelsAutomatic

            longBytesCount += 4; // Count of Descriptions

            synchronized (m_SyncObjects) {
                for (int intDescription = 0;
                        intDescription < m_ControlLabelDescriptions.size();
                        intDescription++) {

                    ControlLabelDescription o_ControlLabelDescription = m_ControlLabelDescriptions.get(intDescription);
                    longBytesCount += o_ControlLabelDescription.getDiskSpaceEstimated();
                }
            }

            longBytesCount += 4; // m_LabellistConditions.size()
            for (int intCondition = 0;
                    intCondition < m_LabellistConditions.size();
                    intCondition++) {

                LabelListCondition o_LabelListCondition = m_LabellistConditions.get(intCondition);
                if (o_LabelListCondition != null) {
                    longBytesCount += o_LabelListCondition.getDiskSpaceEstimated();
                }
            }

            return longBytesCount;
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Tools">
        public void close() {
            // Tears the list down: descriptions are detached, every condition is removed (which
            // unlinks it from its dimension), the condition list model is closed and property
            // listeners are cleared. removeControlLabelList in the model calls this after the
            // removal events.
            clearControlLabelDescriptions();

            // Walks from the end so removals do not shift the indices still to be visited.
            for (int intCondition = m_LabellistConditions.size() - 1;
                    intCondition >= 0;
                    intCondition--) {
                LabelListCondition o_LabelListCondition = m_LabellistConditions.get(intCondition);
                removeLabelListCondition(o_LabelListCondition);
            }
            // Closed only after every condition has been unlinked, so no condition remains
            // attached to a dimension.
            m_LabellistConditions.close();

            if (m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.clear();
            }
        }

        /**
         * Drops the support reference when the object is finalised; close is the place where
         * listeners are actually cleared.
         */
        @Override
        public void finalize() throws Throwable {
            super.finalize();

            m_PropertyChangeSupport = null;
        }

        /**
         * The model passed to the constructor; lists copied with getCopy point at the model given
         * there.
         */
        public ControlLabelModel getControlLabelModel() {
            return m_ControlLabelModel;
        }

        /**
         * Liefert die Beschreibung der Liste
         *
         * @return Beschreibung der Liste
         */
        public String getListDescription() {
            return m_ListDescription;
        }

        /**
         * Setzt die Beschreibung der Liste
         *
         * @param p_ListDescription Beschreibung der Liste, <code>null</code>
         * wird als leerer Text gesetzt
         */
        public void setListDescription(String p_ListDescription) {
            // Null becomes an empty string so writeExternal and the renderer always have a text.
            if (p_ListDescription == null) {
                p_ListDescription = "";
            }

            String oldValue = m_ListDescription;
            m_ListDescription = p_ListDescription;

            // The model converts this event into a contents-changed event for this list's row,
            // which repaints the list name in combo boxes.
            m_PropertyChangeSupport.firePropertyChange(PROP_LISTDESCRIPTION, oldValue, m_ListDescription);
        }

        /**
         * Returns the live condition model itself, so views and callers see and change the same
         * conditions.
         */
        public TableAndListModel.ListModel<LabelListCondition> getLabelListConditions() {
            return m_LabellistConditions;
        }

        public LabelListCondition createLabelListCondition(
                ControlObject.ControlDimension p_RemoteControlDimension,
                String p_RemoteID,
                int p_ControlIndex,
                int p_ControlDimensionIndex,
                double p_ValueStart,
                double p_ValueEnd) {

            // Fills a new condition from the arguments, adds it and then links it; the name starts
            // empty and is replaced by calculateName if a dimension is given.
            LabelListCondition o_LabelListCondition = new LabelListCondition(this);
            o_LabelListCondition.setName("");
            o_LabelListCondition.setRemoteID(p_RemoteID);
            o_LabelListCondition.setRemoteControlIndex(p_ControlIndex);
            o_LabelListCondition.setRemoteDimensionIndex(p_ControlDimensionIndex);
            o_LabelListCondition.setRemoteValueStart(p_ValueStart);
            o_LabelListCondition.setRemoteValueEnd(p_ValueEnd);

            // Added before linking so that the list already holds the condition when linking
            // checks the current value and possibly selects this list.
            addLabelListCondition(o_LabelListCondition);
            // Linking checks the dimension's current value at once, so creating a condition can
            // change the model's selection. With a null dimension, link returns immediately and
            // the name stays empty.
            o_LabelListCondition.link(p_RemoteControlDimension);

            return o_LabelListCondition;
        }

        /**
         * Ignores null and conditions already present, then appends the condition; no event is
         * fired by this method itself.
         */
        public void addLabelListCondition(LabelListCondition p_LabelListCondition) {
            if (p_LabelListCondition == null) {
                return;
            }

            // The containment test on TableAndListModel.ListModel decides duplicates; a second add
            // of the same condition is ignored.
            if (m_LabellistConditions.contains(p_LabelListCondition)) {
                return;
            }

            if (m_LabellistConditions.add(p_LabelListCondition)) {
            }
        }

        /**
         * Entfernt p_LabelListCondition aus m_LabellistConditions
         *
         * @param p_LabelListCondition die zu entfernende Bedingung
         *
         */
        public void removeLabelListCondition(LabelListCondition p_LabelListCondition) {
            if (p_LabelListCondition == null) {
                return;
            }

            if (m_LabellistConditions.contains(p_LabelListCondition) == false) {
                return;
            }

            // The condition is closed only when it was actually removed, which unlinks it from its
            // dimension and clears its listeners.
            if (m_LabellistConditions.remove(p_LabelListCondition)) {
                p_LabelListCondition.close();
            }
        }

        public int getLabelListConditionSize() {
            return m_LabellistConditions.size();
        }

        /**
         * Indices outside 0..size-1 give null instead of an exception.
         */
        public LabelListCondition getLabelListCondition(int p_Index) {
            if (p_Index < 0) {
                return null;
            }

            if (p_Index >= m_LabellistConditions.getSize()) {
                return null;
            }

            return m_LabellistConditions.get(p_Index);
        }

        /**
         * Liest diese ControlLabelson aus und erzeugt eine neue, identische
         * Liste
         *
         * @param p_ControlLabelModel das Model, in welches diese Liste
         * eingehaengt werden soll und die Eigenschaften ausliest
         * @return identische Liste
         */
        public ControlLabelList getCopy(ControlLabelModel p_ControlLabelModel) {
            // The copy is bound to the given model but not added to it; ControlLabelModel.getCopy
            // adds it. Descriptions and conditions are copied, the selected combo item is not.
            ControlLabelList o_ControlLabelList;
            // Its listeners start empty, so the property events fired while it is being filled
            // reach nobody.
            o_ControlLabelList = new ControlLabelList(p_ControlLabelModel);

            o_ControlLabelList.setListDescription(m_ListDescription);
            o_ControlLabelList.setLabelsAutomatic(m_LabelsAutomatic);

            // Each copied description is attached and sorted by addControlLabelDescription, so the
            // copy keeps the descending default order.
            for (int intDescription = 0;
                    intDescription < getControlLabelDescriptionSize();
                    intDescription++) {

                ControlLabelDescription o_ControlLabelDescriptionSelf;
                o_ControlLabelDescriptionSelf = getControlLabelDescription(intDescription);
                if (o_ControlLabelDescriptionSelf != null) {
                    ControlLabelDescription o_ControlLabelDescriptionCopy;
                    o_ControlLabelDescriptionCopy = o_ControlLabelDescriptionSelf.getCopy();
                    o_ControlLabelList.addControlLabelDescription(o_ControlLabelDescriptionCopy);
                }
            }

            // Copied conditions keep name, IDs and range but are not linked to a dimension, so
            // they stay passive until link is called.
            for (int intCondition = 0;
                    intCondition < m_LabellistConditions.size();
                    intCondition++) {
                LabelListCondition o_LabelListCondition = m_LabellistConditions.get(intCondition);
                if (o_LabelListCondition != null) {
                    o_ControlLabelList.addLabelListCondition(o_LabelListCondition.getCopy(o_ControlLabelList));
                }
            }

            return o_ControlLabelList;
        }

        /**
         * Will be the labels automatically be generated?
         *
         * @return <code>true</code> labels are generated automatically; otherwise
         * <code>false</code>
         */
        public boolean getLabelsAutomatic() {
            return m_LabelsAutomatic;
        }

        /**
         * Set if the labels will automatically be generated
         *
         * @param p_LabelsAutomatic Set if the labels will automatically be
         * generated
         */
        public void setLabelsAutomatic(boolean p_LabelsAutomatic) {
            // Fires PROP_LABELSAUTOMATIC only when the flag actually changes.
            boolean oldValue = m_LabelsAutomatic;

            m_LabelsAutomatic = p_LabelsAutomatic;

            // With the value unchanged, nothing is fired.
            if (oldValue != m_LabelsAutomatic) {
                m_PropertyChangeSupport.firePropertyChange(PROP_LABELSAUTOMATIC, oldValue, m_LabelsAutomatic);
            }
        }

        /**
         * These four getters read the owning model and fall back to 0, 0.0 or false for a list
         * without a model; descriptions reach the model through them.
         */
        public int getByteCount() {
            if (m_ControlLabelModel == null) {
                return 0;
            } else {
                return m_ControlLabelModel.getByteCount();
            }
        }

        public double getMinValue() {
            if (m_ControlLabelModel == null) {
                return 0.0;
            } else {
                return m_ControlLabelModel.getMinValue();
            }
        }

        public double getMaxValue() {
            if (m_ControlLabelModel == null) {
                return 0.0;
            } else {
                return m_ControlLabelModel.getMaxValue();
            }
        }

        public boolean getOnlyIntegerValues() {
            if (m_ControlLabelModel == null) {
                return false;
            } else {
                return m_ControlLabelModel.getOnlyIntegerValues();
            }
        }

        /**
         * Clears the descriptions of the list
         */
        public void clearControlLabelDescriptions() {
            // Removes index 0 as many times as there were descriptions when counting, so each
            // removal fires INTERVAL_REMOVED for row 0. Example: three descriptions give three
            // removal events, all for index 0.
            int intLabel;

            // Only the count is read under the lock; each removal takes the lock itself.
            synchronized (m_SyncObjects) {
                int intLabelsCount = m_ControlLabelDescriptions.size();

                intLabel = intLabelsCount - 1;
            }
            for (;
                    intLabel >= 0;
                    intLabel--) {
                // The index-based remove detaches each description without closing it, so its
                // icons and images stay usable.
                removeControlLabelDescription(0);
            }
        }

        //<editor-fold defaultstate="collapsed" desc="createControlLabelDescription">
        public ControlLabelDescription createControlLabelDescription(
                double p_ValueStart,
                double p_ValueEnd,
                Double p_ValueDefault,
                String p_Text) {
            // The three shorter overloads pass null for the two visual parameters they lack;
            // calculateIcons then uses the image first, then the color, then the text.
            return createControlLabelDescription(
                    p_ValueStart,
                    p_ValueEnd,
                    p_ValueDefault,
                    p_Text,
                    null,
                    null);
        }

        public ControlLabelDescription createControlLabelDescription(
                double p_ValueStart,
                double p_ValueEnd,
                Double p_ValueDefault,
                Image p_Image) {
            return createControlLabelDescription(
                    p_ValueStart,
                    p_ValueEnd,
                    p_ValueDefault,
                    null,
                    p_Image,
                    null);
        }

        public ControlLabelDescription createControlLabelDescription(
                double p_ValueStart,
                double p_ValueEnd,
                Double p_ValueDefault,
                Color p_Color) {
            return createControlLabelDescription(
                    p_ValueStart,
                    p_ValueEnd,
                    p_ValueDefault,
                    null,
                    null,
                    p_Color);
        }

        public ControlLabelDescription createControlLabelDescription(
                double p_ValueStart,
                double p_ValueEnd,
                Double p_ValueDefault,
                String p_Text,
                Image p_Image,
                Color p_Color) {
            // The constructor clamps the default into start..end (midpoint otherwise) but does not
            // swap a start that lies above the end.
            ControlLabelDescription o_ControlLabelDescription;
            o_ControlLabelDescription = new ControlLabelDescription(
                    p_ValueStart,
                    p_ValueEnd,
                    p_ValueDefault,
                    p_Text,
                    p_Image,
                    p_Color);
            addControlLabelDescription(o_ControlLabelDescription);

            return o_ControlLabelDescription;
        }
        //</editor-fold>

        public void addControlLabelDescription(ControlLabelDescription p_ControlLabelDescription) {
            // Null and already contained descriptions are ignored. Otherwise the description is
            // appended, moved away from any previous list, attached here, announced at the end
            // position and finally moved into its sorted place.
            if (p_ControlLabelDescription == null) {
                return;
            }

            // Containment and append happen under one lock so two threads cannot add the same
            // description twice.
            synchronized (m_SyncObjects) {
                if (m_ControlLabelDescriptions.contains(p_ControlLabelDescription)) {
                    return;
                }

                m_ControlLabelDescriptions.add(p_ControlLabelDescription);
            }

            // A description belongs to one list. If it still points at a list, it is removed from
            // that list first, without closing it. Only then is it pointed at this one.
            if (p_ControlLabelDescription.getControlLabelModel() != null) {
                ControlLabelList o_OldControlLabelList = p_ControlLabelDescription.getControlLabelModel();
                o_OldControlLabelList.removeControlLabelDescription(o_OldControlLabelList.getIndexOf(p_ControlLabelDescription));
            }
            // Attached only after the old list has released it, so the old list's removal sees it
            // still pointing there and does not undo this assignment later.
            p_ControlLabelDescription.setControlLabelList(this);

            // At this point the description is still the last element, so the index is the old
            // size.
            int intIndex = m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);

            calculateMinimalValueDistance();

            // Listeners get the append position here; the final position follows in the
            // PROP_LABELDESCRIPTIONRESORTED event from resortDescriptions.
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_LABELDESCRIPTION, intIndex, null, p_ControlLabelDescription);

            fireDataListDescriptionAdded(p_ControlLabelDescription);

            // Be sure the description is on the right position inside the array
            resortDescriptions(p_ControlLabelDescription);
        }

        /**
         * Removes by identity, then closes the description: its icons become null and its images
         * are flushed. Use the index-based overload to detach a description that is to be reused.
         */
        public void removeControlLabelDescription(ControlLabelDescription p_ControlLabelDescription) {
            if (p_ControlLabelDescription == null) {
                return;
            }

            int intIndex;
            synchronized (m_SyncObjects) {
                intIndex = m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);
                if (intIndex < 0) {
                    return;
                }
            }

            // The owner is cleared before the removal events fire, so listeners see a detached
            // description.
            p_ControlLabelDescription.setControlLabelList(null);
            removeControlLabelDescription(intIndex);
            // Closing happens after every event, so listeners can still read the description's
            // text and values.
            p_ControlLabelDescription.close();
        }

        /**
         * Removes the description at an index without closing it, fires INTERVAL_REMOVED,
         * refreshes the minimal distance and fires PROP_LABELDESCRIPTION with the removed object
         * as old value. Indices outside the list are ignored.
         */
        public void removeControlLabelDescription(int p_Index) {
            if (p_Index < 0) {
                return;
            }

            ControlLabelDescription o_ControlLabelDescription;
            synchronized (m_SyncObjects) {
                if (m_ControlLabelDescriptions == null) {
                    return;
                } else if (p_Index >= m_ControlLabelDescriptions.size()) {
                    return;
                }
                // ArrayList.remove returns the element, which is then detached from this list
                // outside the lock.
                o_ControlLabelDescription = m_ControlLabelDescriptions.remove(p_Index);
            }
            if (o_ControlLabelDescription != null) {
                o_ControlLabelDescription.setControlLabelList(null);
            }
            // The ListDataEvent goes out before the distance is refreshed and before the property
            // event.
            fireDataListDescriptionRemoved(p_Index);
            calculateMinimalValueDistance();
            // The new value is null and the old value is the removed description, mirroring the
            // add event.
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_LABELDESCRIPTION, p_Index, o_ControlLabelDescription, null);
        }

        /**
         * Rechnet den Index in welchen der Befehl eingeordnet werden muss. Nutzt
         * den Defaultwert des Befehls.
         *
         * @param p_ControlLabelDescription der Befehl um den Index zu ermitteln
         * @return Index in den Befehl eingeordnet werden muss.
         */
        private int getSortIndex(ControlLabelDescription p_ControlLabelDescription) {
            int intIndex;
            synchronized (m_SyncObjects) {
                for (intIndex = 0;
                        intIndex < m_ControlLabelDescriptions.size();
                        intIndex++) {
                    ControlLabelDescription o_ControlLabelDescription = m_ControlLabelDescriptions.get(intIndex);
                    // The description being placed and null entries are ignored, so its current
                    // position does not influence its target.
                    if (o_ControlLabelDescription == p_ControlLabelDescription
                            || o_ControlLabelDescription == null) {
                        continue;
                    }

                    // Finds the first other entry whose default is not greater than the placed
                    // one; the list is kept in descending order. Example: defaults [5, 3, 1] with
                    // 4 appended give [5, 3, 1, 4]; the first such entry is 3 at index 1, so 1 is
                    // returned.
                    if ((p_ControlLabelDescription.getValueDefault() < o_ControlLabelDescription.getValueDefault()) == false) {
                        intIndex++;
                        break;
                    }
                }
            }

            // After a break the increment and this decrement cancel, giving the index of the found
            // entry. Without a match the loop ends at size and this gives size - 1, the last slot:
            // adding 0 to [5, 3, 1] returns 3.
            intIndex--;

            return intIndex;
        }

        /**
         * Moves one description to its place in the descending default order and announces the
         * change; callers use it after adding a description or changing its default value.
         */
        public void resortDescriptions(ControlLabelDescription p_ControlLabelDescription) {
            if (p_ControlLabelDescription == null) {
                return;
            }

            final int intIndexFound;

            synchronized (m_SyncObjects) {
                if (m_ControlLabelDescriptions == null) {
                    return;
                }

                // The current index is taken under the lock; getSortIndex takes the lock again on
                // its own.
                intIndexFound = m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);
            }

            // Ermitteln in welchen Index der Befehl einsortiert werden muss
            int intIndex = getSortIndex(p_ControlLabelDescription);

            // Example: [5, 3, 1, 4] with 4 at index 3 gets target 1, so the description moves to
            // index 1 and the list becomes [5, 4, 3, 1]. An appended 0 gets target 3, equal to its
            // position, and nothing changes.
            if (intIndexFound == intIndex) {
                // Wenn sie identisch sind
                return;
            } else if (intIndexFound < intIndex
                    && getControlLabelDescription(intIndex).getValueDefault() <= p_ControlLabelDescription.getValueDefault()) {
                // Der Befehl wird vor dem Einfuegen entfernt, dadurch
                // verschiebt sich der Zielindex um eins nach vorne
                intIndex = intIndex - 1;
            }

            // Removing first and inserting afterwards keeps every other description in its
            // relative order. Example: [2, 4, 3, 1] after the first default changed from 5 to 2
            // gets target 3, reduced to 2, giving [4, 3, 2, 1].
            synchronized (m_SyncObjects) {
                // Reihenfolge einhalten. Erst den Befehl entfernen anschliessend
                // an der richtigen Stelle, an welcher der Befehl einsortiert
                // werden muss wieder einfuegen
                m_ControlLabelDescriptions.remove(p_ControlLabelDescription);
                m_ControlLabelDescriptions.add(intIndex, p_ControlLabelDescription);
            }

            // Several rows may have shifted, so the whole range 0..size-1 is reported as changed.
            fireDataListDescriptionChanged(0, m_ControlLabelDescriptions.size() - 1);

            // The index in this event is the description's new position.
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_LABELDESCRIPTIONRESORTED, intIndex, null, p_ControlLabelDescription);
        }

        /**
         * Unsynchronised size read, also used by getCopy and by ComboBoxModel callers.
         */
        public int getControlLabelDescriptionSize() {
            return m_ControlLabelDescriptions.size();
        }

        /**
         * Be sure to handle this method properly with syncronisation of
         * m_SyncObjects!
         *
         * @return the list of the ControlLabelDescriptions
         */
        public ArrayList<ControlLabelDescription> getControlLabelDescriptions() {
            // Returns the live array, not a copy: adding, removing or reordering through it
            // bypasses sorting, events and the cached minimal distance.
            return m_ControlLabelDescriptions;
        }

        /**
         * Negative and too large indices give null.
         */
        public ControlLabelDescription getControlLabelDescription(int p_Index) {
            if (p_Index < 0) {
                return null;
            }

            synchronized (m_SyncObjects) {
                if (p_Index >= m_ControlLabelDescriptions.size()) {
                    return null;
                }

                return m_ControlLabelDescriptions.get(p_Index);
            }
        }

        /**
         * Liefert den LabelAttribut, dessen Beginn und Ende im uebergebene
         * <code>p_Value</code> enthalten ist. Wird kein Label gefunden wird
         * <code>null</code> geliefert.
         *
         * @param p_Value zu ermittelnder Wert
         * @return LabelAttribut, in welchem der Wert liegt, <code>null</code> wenn
         * keins gefunden worden ist.
         */
        public ControlLabelDescription getControlLabelDescriptionFromValue(double p_Value) {
            // Returns the first description in list order whose interval contains the value,
            // bounds included. Example: with [8..12, default 10] before [0..10, default 5], value
            // 9 returns the first and value 3 the second.
            synchronized (m_SyncObjects) {
                for (int intLabel = 0;
                        intLabel < m_ControlLabelDescriptions.size();
                        intLabel++) {
                    ControlLabelDescription o_ControlLabelDescription = m_ControlLabelDescriptions.get(intLabel);
                    if (o_ControlLabelDescription == null) {
                        continue;
                    } else if (o_ControlLabelDescription.getValueStart() > p_Value) {
                        continue;
                    } else if (o_ControlLabelDescription.getValueEnd() < p_Value) {
                        continue;
                    }

                    return o_ControlLabelDescription;
                }
            }
            return null;
        }

        /**
         * As long as the descending order kept by resortDescriptions holds, index 0 holds the
         * description with the highest default value.
         */
        public ControlLabelDescription getLastControlLabelDescription() {
            synchronized (m_SyncObjects) {
                if (m_ControlLabelDescriptions.size() <= 0) {
                    return null;
                }

                return m_ControlLabelDescriptions.get(0);
            }
        }

        /**
         * Compares position by position through ControlLabelDescription.isSameAs, so default,
         * start, end and text must match; list description, automatic flag and conditions are not
         * compared. Null entries on this side are skipped.
         */
        public boolean isSameAs(final ControlLabelList p_ControlLabelList) {
            synchronized (m_SyncObjects) {
                if (m_ControlLabelDescriptions.size() != p_ControlLabelList.getControlLabelDescriptionSize()) {
                    return false;
                }

                for (int intDescription = 0;
                        intDescription < m_ControlLabelDescriptions.size();
                        intDescription++) {
                    ControlLabelDescription o_ControlLabelDescriptionSelf = m_ControlLabelDescriptions.get(intDescription);
                    if (o_ControlLabelDescriptionSelf != null) {
                        ControlLabelDescription o_ControlLabelDescription = p_ControlLabelList.getControlLabelDescription(intDescription);
                        if (o_ControlLabelDescriptionSelf.isSameAs(o_ControlLabelDescription) == false) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }

        /**
         * Like isSameAs, but each pair is compared only by start and end value.
         */
        public boolean isSameStructure(final ControlLabelList p_ControlLabelList) {
            synchronized (m_SyncObjects) {
                if (m_ControlLabelDescriptions.size() != p_ControlLabelList.getControlLabelDescriptionSize()) {
                    return false;
                }

                for (int intDescription = 0;
                        intDescription < m_ControlLabelDescriptions.size();
                        intDescription++) {
                    ControlLabelDescription o_ControlLabelDescriptionSelf = m_ControlLabelDescriptions.get(intDescription);
                    if (o_ControlLabelDescriptionSelf != null) {
                        ControlLabelDescription o_ControlLabelDescription = p_ControlLabelList.getControlLabelDescription(intDescription);
                        if (o_ControlLabelDescriptionSelf.isSameStructure(o_ControlLabelDescription) == false) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }

        /**
         * Berechnet die minimale Differenz zwischen dem ValueStart eines Labels
         * und dem ValueDefault des vorherigen Labels
         *
         * @return die minimal Differenz, -1 bei weniger als zwei Labels
         */
        public double calculateMinimalValueDistance() {
            // Walks neighbouring pairs and keeps the smallest absolute difference between an
            // entry's start and its predecessor's default. Example: starts and defaults (8, 9),
            // (4, 5), (1, 2) give |4 - 9| = 5 and |1 - 5| = 4, so 4 is stored.
            m_MinmalDistance = -1;
            synchronized (m_SyncObjects) {
                for (int intDescription = 1;
                        intDescription < m_ControlLabelDescriptions.size();
                        intDescription++) {
                    // Start of the later entry against the default of the earlier one; in
                    // descending order the earlier entry has the higher default.
                    double doubleDistance
                            = m_ControlLabelDescriptions.get(intDescription).getValueStart()
                            - m_ControlLabelDescriptions.get(intDescription - 1).getValueDefault();
                    // Positive Difference
                    if (doubleDistance < 0) {
                        doubleDistance = -doubleDistance;
                    }
                    // The first pair initialises the minimum, replacing the -1 set before the
                    // loop; with fewer than two entries the loop never runs and -1 stays.
                    if (intDescription == 1) {
                        m_MinmalDistance = doubleDistance;
                    } else {
                        if (m_MinmalDistance > doubleDistance) {
                            m_MinmalDistance = doubleDistance;
                        }
                    }
                }
            }
            return m_MinmalDistance;
        }

        /**
         * Returns the cached value without recomputing; it is refreshed by add, remove and
         * readResolve.
         */
        public double getMinimalDistance() {
            return m_MinmalDistance;
        }

        /**
         * Public so descriptions can fire their own property names (PROP_LABELTEXT and the like)
         * through the list's support; listeners of the list thus hear description changes.
         */
        public void fireIndexedPropertyChange(String propertyName, int index,
                Object oldValue, Object newValue) {
            m_PropertyChangeSupport.fireIndexedPropertyChange(
                    propertyName, index, oldValue, newValue);
        }

        /**
         * Unlike the model's versions, these pass null listeners straight on to the support
         * object.
         */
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

        /**
         * Unsynchronised size read for combo box views.
         */
        @Override
        public int getSize() {
            return m_ControlLabelDescriptions.size();
        }

        /**
         * Bounds-checked under the lock; a stale index gives null.
         */
        @Override
        public ControlLabelDescription getElementAt(int index) {
            synchronized (m_SyncObjects) {
                if (index < 0
                        || index >= m_ControlLabelDescriptions.size()) {
                    return null;
                }
                return m_ControlLabelDescriptions.get(index);
            }
        }

        /**
         * -1 for null, for a missing array or for a description held by another list.
         */
        public int getIndexOf(ControlLabelDescription p_ControlLabelDescription) {
            if (p_ControlLabelDescription == null) {
                return -1;
            }

            synchronized (m_SyncObjects) {
                if (m_ControlLabelDescriptions == null) {
                    return -1;
                }

                return m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);
            }
        }

        /**
         * Reports one description's row as changed. The listener check comes first so the index
         * search is skipped when nobody listens; a description not in this list yields -1, which
         * the range overload rejects.
         */
        public void fireDataListDescriptionChanged(ControlLabelDescription p_ControlLabelDescription) {
            if (p_ControlLabelDescription == null) {
                return;
            }

            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            int intIndex;
            synchronized (m_SyncObjects) {
                intIndex = m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);
            }
            fireDataListDescriptionChanged(intIndex, intIndex);
        }

        /**
         * Both indices must lie inside the current array, otherwise no event fires. An empty list
         * therefore never fires, which resortDescriptions relies on when it passes 0 and size - 1.
         */
        public void fireDataListDescriptionChanged(int p_StartIndex, int p_EndIndex) {
            if (m_ControlLabelDescriptions == null) {
                return;
            }

            if (p_StartIndex < 0
                    || p_StartIndex >= m_ControlLabelDescriptions.size()) {
                return;
            }
            if (p_EndIndex < 0
                    || p_EndIndex >= m_ControlLabelDescriptions.size()) {
                return;
            }

            // Listeners are copied under the lock and called outside it, like in every other fire
            // method of this file.
            ArrayList<ListDataListener> o_ListDataListeners;
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null) {
                    return;
                } else if (m_ArrayListDataListeners.size() <= 0) {
                    return;
                }

                o_ListDataListeners = new ArrayList<ListDataListener>();
                o_ListDataListeners.addAll(m_ArrayListDataListeners);
            }

            ListDataEvent o_Event = new ListDataEvent(
                    this,
                    ListDataEvent.CONTENTS_CHANGED,
                    p_StartIndex,
                    p_EndIndex);

            for (int intDataListener = 0;
                    intDataListener < o_ListDataListeners.size();
                    intDataListener++) {
                o_ListDataListeners.get(intDataListener).contentsChanged(o_Event);
            }
        }

        /**
         * Looks up the row of a freshly added description and reports it; the index is read
         * without the description lock.
         */
        public void fireDataListDescriptionAdded(ControlLabelDescription p_ControlLabelDescription) {
            if (p_ControlLabelDescription == null) {
                return;
            }

            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            int intIndex = m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);

            fireDataListDescriptionAdded(intIndex);
        }

        /**
         * Single-row INTERVAL_ADDED event; negative indices and an empty listener list end the
         * call early.
         */
        public void fireDataListDescriptionAdded(int p_Index) {
            if (p_Index < 0) {
                return;
            }

            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            ArrayList<ListDataListener> o_ListDataListeners;
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null) {
                    return;
                } else if (m_ArrayListDataListeners.size() <= 0) {
                    return;
                }

                o_ListDataListeners = new ArrayList<ListDataListener>();
                o_ListDataListeners.addAll(m_ArrayListDataListeners);
            }

            ListDataEvent o_Event = new ListDataEvent(
                    this,
                    ListDataEvent.INTERVAL_ADDED,
                    p_Index,
                    p_Index);

            for (int intDataListener = 0;
                    intDataListener < o_ListDataListeners.size();
                    intDataListener++) {
                o_ListDataListeners.get(intDataListener).intervalAdded(o_Event);
            }
        }

        /**
         * Single-row INTERVAL_REMOVED event; the index is the row the description held before
         * removal.
         */
        public void fireDataListDescriptionRemoved(int p_Index) {
            if (p_Index < 0) {
                return;
            }

            if (m_ArrayListDataListeners == null) {
                return;
            } else if (m_ArrayListDataListeners.size() <= 0) {
                return;
            }

            ArrayList<ListDataListener> o_ListDataListeners;
            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null) {
                    return;
                } else if (m_ArrayListDataListeners.size() <= 0) {
                    return;
                }

                o_ListDataListeners = new ArrayList<ListDataListener>();
                o_ListDataListeners.addAll(m_ArrayListDataListeners);
            }

            ListDataEvent o_Event = new ListDataEvent(
                    this,
                    ListDataEvent.INTERVAL_REMOVED,
                    p_Index,
                    p_Index);

            for (int intDataListener = 0;
                    intDataListener < o_ListDataListeners.size();
                    intDataListener++) {
                o_ListDataListeners.get(intDataListener).intervalRemoved(o_Event);
            }
        }

        /**
         * Null and duplicate listeners are ignored.
         */
        @Override
        public void addListDataListener(ListDataListener p_DataListener) {
            if (p_DataListener == null) {
                return;
            }

            synchronized (m_SyncListDataListeners) {
                if (m_ArrayListDataListeners == null) {
                    return;
                } else if (m_ArrayListDataListeners.contains(p_DataListener)) {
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
         * Only descriptions are accepted; null and other objects leave the current selection in
         * place.
         */
        @Override
        public void setSelectedItem(Object anItem) {
            if ((anItem instanceof ControlLabelDescription) == false) {
                return;
            }

            // The selection is stored without firing any event and without checking that the
            // description belongs to this list.
            m_SelectedControlLabelDescription = (ControlLabelDescription) anItem;
        }

        @Override
        public Object getSelectedItem() {
            return m_SelectedControlLabelDescription;
        }
        //</editor-fold>
    }

    /**
     * One panel is reused for every row: it takes the list's colors, or the look-and-feel
     * selection colors for a selected row, and shows the 1-based list number followed by the bold
     * list description.
     */
    public static class ControlLabelListCellRenderer
            extends JPanel
            implements ListCellRenderer {
        // <editor-fold defaultstate="collapsed" desc="Constants">
        public static LineBorder s_LineBorder = new LineBorder(Color.black, 1);
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Member">
        private StringBuffer m_StringBuffer;
        /**
         * Single label spanning the panel width; its text is rebuilt on every call.
         */
        private JLabel m_JLabelText;
        /**
         * Fixed preferred size applied to every row that holds a ControlLabelList.
         */
        private Dimension m_Dimension_Size;
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Constructor&Init">
        public ControlLabelListCellRenderer() {
            // Members come before components, so the buffer and size exist before any row is
            // painted.
            initMembers();
            initComponents();
        }

        private void initMembers() {
            m_Dimension_Size = new Dimension(100, 20);
            m_StringBuffer = new StringBuffer();
        }

        /**
         * A single grid cell with horizontal fill lets the label take the full row width.
         */
        private void initComponents() {
            GridBagLayout o_GridBagLayout = new GridBagLayout();
            setLayout(o_GridBagLayout);

            m_JLabelText = new JLabel();
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1.0;
            add(m_JLabelText, o_GridBagConstraints);
            m_JLabelText.setVisible(true);
        }
        //</editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Tools">
        @Override
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {
            // Starts from the list's own colors and swaps in the selection colors only for
            // selected rows.
            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            // Check if item is selected
            if (isSelected) {
                // A selected row uses the active selection colors only while the JList has focus,
                // otherwise the inactive ones.
                if (list.hasFocus()) {
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                } else {
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }

            // Colors are set on every call, even for values that are not lists, so a reused panel
            // never keeps the colors of a previous row.
            m_JLabelText.setForeground(o_Foreground);
            m_JLabelText.setBackground(o_Background);

            setForeground(o_Foreground);
            setBackground(o_Background);

            // For any other value the label keeps the text of the previously rendered row.
            if (value instanceof ControlLabelModel.ControlLabelList) {
                ControlLabelModel.ControlLabelList o_ControlLabelList = (ControlLabelModel.ControlLabelList) value;
                // The number comes from the list's position in its model, not from the row index
                // Swing passes in.
                int intIndex = o_ControlLabelList.getControlLabelModel().getIndexOf(o_ControlLabelList);

                setPreferredSize(m_Dimension_Size);

                // The buffer is emptied and refilled on each call instead of creating a new one.
                m_StringBuffer.delete(0, m_StringBuffer.length());
                m_StringBuffer.append("<html>");
                // Example: the second list of a model named "Standard" renders as "2" followed by
                // a bold "Standard". A list no longer in its model gets index -1 and shows 0.
                m_StringBuffer.append(String.valueOf(intIndex + 1)); // ListNumber
                m_StringBuffer.append(" ");
                m_StringBuffer.append("<b>");
                m_StringBuffer.append(o_ControlLabelList.getListDescription());
                m_StringBuffer.append("</b>");
                m_StringBuffer.append("</html>");
                m_JLabelText.setText(m_StringBuffer.toString());
            }

            // The same panel instance is returned for every row, as Swing renderers usually do.
            return this;
        }
        // </editor-fold>
    }

    /**
     * The first call builds the dialog, which shows itself at the given point; later calls only
     * show it again. The location is set in both cases.
     */
    public void showControlLabelListSelection(int p_X, int p_Y) {
        if (m_ControlLabelListSelection == null) {
            // If this model were null the dialog would stay hidden, but here the model passes
            // itself, so the dialog is always built and shown.
            m_ControlLabelListSelection = new ControlLabelListSelection(this, p_X, p_Y);
        } else {
            m_ControlLabelListSelection.setVisible(true);
        }
        // Positions the dialog again even right after construction, where setBounds already placed
        // it.
        if (m_ControlLabelListSelection != null) {
            m_ControlLabelListSelection.setLocation(p_X, p_Y);
        }
    }

    /**
     * Undecorated-looking popup over the model's lists: clicking a row selects that list in the
     * model and hides the dialog, and losing focus hides it too. It follows PROP_SELECTEDLIST to
     * keep the row selection in step with the model.
     */
    public static class ControlLabelListSelection extends JDialog implements PropertyChangeListener {
        // <editor-fold defaultstate="collapsed" desc="Constants">
        public static Icon s_Icon
                = new ImageIcon(ControlLabelListSelection.class.getResource("/IconsPackage/Slider.png"));
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Member">
        private int m_DimensionIndex;

        /**
         * Scroll pane holding the list so long list collections stay reachable in the fixed-size
         * dialog.
         */
        private JScrollPane jScrollPane_Labels;
        private JList jList_LabelLists;
        /**
         * The model the dialog shows; set before initComponents so the list model can be installed
         * there.
         */
        private ControlLabelModel m_ControlLabelModel;
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Constructor & Init">

        /**
         * Dialog to select one of the lists of the model. It hides itself when
         * it loses the focus.
         *
         * @param p_ControlLabelModel
         * @param p_X
         * @param p_Y
         */
        public ControlLabelListSelection(
                ControlLabelModel p_ControlLabelModel,
                int p_X,
                int p_Y) {
            // No owner window and modeless, so the rest of the application stays usable while the
            // dialog is open.
            super((Window) null,
                    "", Dialog.ModalityType.MODELESS);
            // Always on top so the popup is not covered by the window that opened it.
            super.setAlwaysOnTop(true);
            m_ControlLabelModel = p_ControlLabelModel;
            // Without a model no components are built, no listener is added and the dialog stays
            // hidden.
            if (m_ControlLabelModel == null) {
                setVisible(false);
                return;
            }

            // Runs after the model was stored, so setControlLabelModel inside initComponents
            // already installs the list model and the selection.
            initComponents();

            super.setTitle("");
            setBounds(p_X, p_Y, 350, 500);

            // Hiding on focus loss makes the dialog behave like a popup; it is only hidden, so
            // showControlLabelListSelection can show it again.
            addWindowFocusListener(new WindowFocusListener() {
                @Override
                public void windowGainedFocus(WindowEvent e) {
                }

                @Override
                public void windowLostFocus(WindowEvent e) {
                    setVisible(false);
                }
            });

            // Detaches and reattaches the same model, which also refreshes the row selection once
            // the window listener is in place.
            setControlLabelModel(m_ControlLabelModel);

            // Shows the dialog immediately; callers need no separate setVisible call.
            setVisible(true);
        }

        /**
         * Builds the content pane: a single scroll pane holding the list of lists, rendered by
         * ControlLabelListCellRenderer.
         */
        private void initComponents() {
            setIconImage(((ImageIcon) s_Icon).getImage());
            // Closing the window only hides it, consistent with the focus listener, so the
            // instance stays reusable.
            setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
            setResizable(true);
            setUndecorated(false);

            GridBagLayout o_GridBagLayout = new GridBagLayout();
            JPanel o_JPanel = new JPanel(o_GridBagLayout);
            o_JPanel.setPreferredSize(new Dimension(150, 150));
            setContentPane(o_JPanel);

            jScrollPane_Labels = new JScrollPane();
            // The list's model is replaced by the ControlLabelModel itself in
            // setControlLabelModel.
            jList_LabelLists = new JList<ControlLabelList>();

            // m_ControlLabelModel is already set at this point, so the new JList receives the
            // model and its selection here.
            setControlLabelModel(m_ControlLabelModel);
            jList_LabelLists.setCellRenderer(new ControlLabelListCellRenderer());

            // Only clicks are handled; the other mouse callbacks are required by the interface and
            // do nothing.
            jList_LabelLists.addMouseListener(new MouseListener() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Reads the JList selection, which the press preceding the click has already
                    // updated to the clicked row.
                    ControlLabelList o_ControlLabelList = (ControlLabelList) jList_LabelLists.getSelectedValue();
                    if (o_ControlLabelList != null) {
                        if (m_ControlLabelModel != null) {
                            m_ControlLabelModel.setSelectedControlLabelList(o_ControlLabelList);
                        }

                    }
                    // The dialog hides after every click, even when no row was selected.
                    setVisible(false);
                }

                @Override
                public void mousePressed(MouseEvent e) {
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                }

                @Override
                public void mouseExited(MouseEvent e) {
                }
            });

            // The list sits inside the scroll pane rather than directly in the panel.
            jScrollPane_Labels.setViewportView(jList_LabelLists);

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            o_JPanel.add(jScrollPane_Labels, gridBagConstraints);

            // pack uses the panel's preferred size; the constructor then overrides the size with
            // setBounds.
            pack();
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Set & Get">

        private void setControlLabelModel(ControlLabelModel p_ControlLabelModel) {
            // Detaches from the previous model first so the dialog never listens to two models.
            if (m_ControlLabelModel != null) {
                m_ControlLabelModel.removePropertyChangeListener(this);
            }
            m_ControlLabelModel = p_ControlLabelModel;
            if (m_ControlLabelModel != null) {
                m_ControlLabelModel.addPropertyChangeListener(this);
                // Works because ControlLabelModel implements ComboBoxModel, which extends
                // ListModel.
                jList_LabelLists.setModel(m_ControlLabelModel);
                ControlLabelList o_SelectedControlLabelList = m_ControlLabelModel.getSelectedControlLabelList();
                // Mirrors the model's selection into the JList; setSelectedValue with true also
                // scrolls the selected row into view.
                if (o_SelectedControlLabelList == null) {
                    jList_LabelLists.clearSelection();
                } else {
                    jList_LabelLists.setSelectedValue(o_SelectedControlLabelList, true);
                }
            }
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="PropertyChangeListener">
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only selection changes of a ControlLabelModel trigger a refresh, which re-syncs the
            // highlighted row with the model's selection.
            if (evt.getSource() instanceof ControlLabelModel
                    && ControlLabelModel.PROP_SELECTEDLIST.equals(evt.getPropertyName())) {
                setControlLabelModel(m_ControlLabelModel);
            }
        }
        // </editor-fold>
    }

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Tools">
    /**
     * ListCellRenderer, welcher in einem Zeichenbereich den Labeltext
     * anzeigt, mit der passenden Hintergrundfarbe:
     */
    public static class ControlLabelDescriptionCellRenderer
            extends JPanel
            implements ListCellRenderer {
        // <editor-fold defaultstate="collapsed" desc="Constants">
        public static LineBorder s_LineBorder = new LineBorder(Color.black, 1);
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Member">
        private StringBuilder m_StringBuilder;
        /**
         * Reused buffer of base-256 digits, most significant first, resized to the byte count of
         * each value converted.
         */
        private ArrayList<Integer> m_Bytes;
        /**
         * Left label with the small icon and the bold text; it takes the larger share of extra
         * width.
         */
        private JLabel m_JLabelText;
        private JLabel m_JLabelValues;
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Constructor&Init">
        public ControlLabelDescriptionCellRenderer() {
            initMembers();
            initComponents();
        }

        /**
         * Members before components so the builder and byte buffer exist before the first row is
         * painted.
         */
        private void initMembers() {
            m_StringBuilder = new StringBuilder();
            m_Bytes = new ArrayList<Integer>();
        }

        /**
         * Two cells in one row: text and icon on the left with weight 1.0, values right-aligned
         * with weight 0.5.
         */
        private void initComponents() {
            GridBagLayout o_GridBagLayout = new GridBagLayout();
            setLayout(o_GridBagLayout);

            m_JLabelText = new JLabel();
            m_JLabelText.setHorizontalAlignment(SwingConstants.LEADING);
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1.0;
            add(m_JLabelText, o_GridBagConstraints);
            m_JLabelText.setVisible(true);

            // Right-hand label for the default value and the interval, either as plain numbers or
            // as byte groups.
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
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Tools">;
        /**
         * Splits the value into bytes (most significant first), one entry per
         * byte of the description's byte count.
         *
         * @param p_ControlLabelDescription
         * @param p_Value
         */
        public void calculateValueByte(
                ControlLabelDescription p_ControlLabelDescription,
                double p_Value) {
            // <editor-fold defaultstate="collapsed" desc="Array list anpassen">
            if (m_Bytes.size() < p_ControlLabelDescription.getByteCount()) {
                // Grows the buffer with zeros until it has one slot per byte of the description's
                // byte count.
                for (int intByte = m_Bytes.size();
                        intByte < p_ControlLabelDescription.getByteCount();
                        intByte++) {
                    m_Bytes.add(0);
                }
            }
            // Shrinks the buffer from the front; every remaining slot is overwritten by the loop
            // below, so which end is removed does not matter.
            if (m_Bytes.size() > p_ControlLabelDescription.getByteCount()) {
                for (int intByte = m_Bytes.size();
                        intByte > p_ControlLabelDescription.getByteCount();
                        intByte--) {
                    m_Bytes.remove(0);
                }
            }
            // </editor-fold>
            double doubleValue = p_Value;

            // Auslesen der Bytes aus dem Wert:
            for (int intByte = m_Bytes.size() - 1;
                    intByte >= 0;
                    intByte--) {
                // Takes the lowest base-256 digit and moves from the last slot towards the first.
                // Example: byte count 2 and value 300 give 300 - 256 = 44 in slot 1, then 1 in
                // slot 0, shown as 1/44.
                double doubleByteValue = doubleValue
                        - (int) (doubleValue / 256) * 256;
                // Integer division by 256 drops the digit just taken; any fractional part of the
                // value is cut off by the casts.
                doubleValue = (int) (doubleValue / 256);
                m_Bytes.set(intByte, (int) doubleByteValue);
            }
        }

        /**
         * Paints a description row: small icon plus bold text on the left and the value summary on
         * the right, using the same selection colors as the list renderer.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {
            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            // Check if item is selected
            if (isSelected) {
                // Active selection colors while the list has focus, inactive ones otherwise.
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

            // Any other value leaves both labels with the previous row's content.
            if (value instanceof ControlLabelDescription) {
                setPreferredSize(new Dimension(100, 20));

                ControlLabelDescription o_ControlLabelDescription;
                o_ControlLabelDescription = (ControlLabelDescription) value;

                // The small icon comes from calculateIcons and is null for a description that was
                // closed or never had its icons computed.
                Icon o_Icon = o_ControlLabelDescription.getLabelIconSmall();
                m_JLabelText.setIcon(o_Icon);

                // The builder is reused for both labels and emptied before each one.
                m_StringBuilder.delete(0, m_StringBuilder.length());
                m_StringBuilder.append("<html>");
                if (o_ControlLabelDescription.getLabelText() != null) {
                    m_StringBuilder.append("<b>");
                    m_StringBuilder.append(o_ControlLabelDescription.getLabelText());
                    m_StringBuilder.append("</b>");
                }
                m_StringBuilder.append("</html>");
                m_JLabelText.setText(m_StringBuilder.toString());

                m_StringBuilder.delete(0, m_StringBuilder.length());
                m_StringBuilder.append("<html>");
                // Without integer mode the right label reads "default (start - end)" with Java's
                // double formatting, for example 5.0 (0.0 - 10.0).
                if (o_ControlLabelDescription.getOnlyIntegerValues() == false) {
                    m_StringBuilder.append(o_ControlLabelDescription.getValueDefault());
                    m_StringBuilder.append(" (");
                    m_StringBuilder.append(o_ControlLabelDescription.getValueStart());
                    m_StringBuilder.append(" - ");
                    m_StringBuilder.append(o_ControlLabelDescription.getValueEnd());
                    m_StringBuilder.append(")");
                } else {
                    // calculateValueByte overwrites m_Bytes, so each value is appended before the
                    // next one is converted. Example with byte count 2: default 300, start 256,
                    // end 511 give 1/44 (1/0 - 1/255).
                    calculateValueByte(
                            o_ControlLabelDescription,
                            o_ControlLabelDescription.getValueDefault());
                    // Byte groups are joined with a slash between them and none in front of the
                    // first.
                    for (int intByte = 0;
                            intByte < m_Bytes.size();
                            intByte++) {
                        if (intByte > 0) {
                            m_StringBuilder.append("/");
                        }
                        m_StringBuilder.append(m_Bytes.get(intByte));
                    }
                    m_StringBuilder.append(" (");
                    // Second conversion, for the interval start, reusing the same buffer.
                    calculateValueByte(
                            o_ControlLabelDescription,
                            o_ControlLabelDescription.getValueStart());
                    for (int intByte = 0;
                            intByte < m_Bytes.size();
                            intByte++) {
                        if (intByte > 0) {
                            m_StringBuilder.append("/");
                        }
                        m_StringBuilder.append(m_Bytes.get(intByte));
                    }
                    m_StringBuilder.append(" - ");
                    calculateValueByte(
                            o_ControlLabelDescription,
                            o_ControlLabelDescription.getValueEnd());
                    for (int intByte = 0;
                            intByte < m_Bytes.size();
                            intByte++) {
                        if (intByte > 0) {
                            m_StringBuilder.append("/");
                        }
                        m_StringBuilder.append(m_Bytes.get(intByte));
                    }
                    m_StringBuilder.append(")");
                }

                // The HTML wrapper closes in both branches.
                m_StringBuilder.append("</html>");
                m_JLabelValues.setText(m_StringBuilder.toString());
            }

            // Same panel for every row, as with the other renderers.
            return this;
        }
        // </editor-fold>
    }

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Tools">
    // <editor-fold defaultstate="collapsed" desc="ControlLabelDescription">
    public static class ControlLabelDescription implements Externalizable {

        // <editor-fold defaultstate="collapsed" desc="Constants">
        public static final int SOFTWAREVERSION = 1;
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Member">
        /**
         * List in which the description is integrated
         */
        protected ControlLabelList m_ControlLabelList;

        /**
         * setProperties and setValueEnd keep start at or below end; the constructor and
         * readExternal store the values as given.
         */
        private double m_ValueStart;
        private double m_ValueEnd;
        /**
         * Kept inside start..end by the constructor, setProperties and setValueDefault, which fall
         * back to the midpoint; the list sorts its descriptions by this value, highest first.
         */
        private double m_ValueDefault;
        /**
         * writeExternal writes it with writeUTF and isSameAs calls equals on it; the constructor
         * and setLabelText map null to an empty string.
         */
        private String m_Text;
        /**
         * The image that has to be assigned to the description
         */
        private Image m_Image;
        /**
         * Saved, copied and reported through PROP_LABELVISIBLE.
         */
        private boolean m_Visible;
        /**
         * The icons wrap m_ImageSmall and m_ImageBig and are rebuilt by calculateIcons whenever
         * text, image or color change.
         */
        private Icon m_IconSmall;
        private Icon m_IconBig;
        /**
         * Images at DIMENSION_SMALL and DIMENSION_BIG, built from the image, the color or the
         * text, in that priority.
         */
        private BufferedImage m_ImageSmall;
        private BufferedImage m_ImageBig;

        /**
         * Hintergrundfarbe des Labels
         */
        private Color m_Color;
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Constructor & Init">
        public ControlLabelDescription() {
            // Used by readExternal callers and getCopy; no icons are computed here, so they stay
            // null until readExternal or setProperties runs.
            super();

            initMembers();

            // readResolve only returns this, so this call has no effect on state.
            readResolve();
        }

        /**
         * Builds a detached description; the list attaches it later through
         * addControlLabelDescription.
         */
        public ControlLabelDescription(
                double p_ValueStart,
                double p_ValueEnd,
                Double p_ValueDefault,
                String p_Text,
                Image p_Image,
                Color p_Color) {
            super();

            initMembers();

            m_ValueStart = p_ValueStart;
            m_ValueEnd = p_ValueEnd;
            // Example: start 0, end 10 and default 12 or null store the midpoint 5; default 7 is
            // kept as given.
            if (p_ValueDefault == null
                    || p_ValueDefault < m_ValueStart
                    || p_ValueDefault > m_ValueEnd) {
                m_ValueDefault = m_ValueStart + (m_ValueEnd - m_ValueStart) / 2.0;
            } else {
                m_ValueDefault = p_ValueDefault;
            }
            // Null text becomes an empty string so writeUTF and isSameAs have a text to work with.
            if (p_Text == null) {
                p_Text = "";
            }
            m_Text = p_Text;
            m_Image = p_Image;
            m_Color = p_Color;

            // Icons are built right away so a renderer can show the description as soon as it is
            // added.
            calculateIcons();

            readResolve();
        }

        /**
         * Resets every field to an empty, detached, visible state; m_IconBig and the two buffered
         * images are left at their null defaults.
         */
        private void initMembers() {
            m_ControlLabelList = null;
            m_ValueStart = 0.0;
            m_ValueEnd = 0.0;
            m_ValueDefault = 0.0;
            m_Text = "";
            m_Image = null;
            m_IconSmall = null;
            m_Color = null;
            m_Visible = true;
        }

        private Object readResolve() {
            return this;
        }

        /**
         * Detaches the description and releases its images; afterwards both icons are null until a
         * setter or readExternal rebuilds them. ControlLabelList calls this after removing a
         * description by identity.
         */
        public void close() {
            m_ControlLabelList = null;
            m_IconSmall = null;
            m_IconBig = null;
            // getCopy hands the same Image object to the copy, so this flush also reaches the
            // image the copy uses.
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

        /**
         * Liest diese ControlLabelDescription aus und erzeugt eine neue,
         * identische LabelDescription.
         *
         * @return identische Description
         */
        public ControlLabelDescription getCopy() {
            // Builds a detached copy; setProperties sees no owner list and therefore only stores
            // the values and rebuilds the icons.
            ControlLabelDescription o_ControlLabelDescription
                    = new ControlLabelDescription();

            o_ControlLabelDescription.setProperties(
                    m_ValueStart,
                    m_ValueEnd,
                    m_ValueDefault,
                    m_Text,
                    m_Image,
                    m_Color);
            // Also fires nothing, because the copy is not attached to a list yet.
            o_ControlLabelDescription.setVisible(m_Visible);

            return o_ControlLabelDescription;
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Externalizable">

        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput)
                throws IOException {

            // Values go out in the order start, default, end; readExternal reads them in that same
            // order.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);

            // Each double takes 8 bytes, which getDiskSpaceEstimated counts three times.
            p_ObjectOutput.writeDouble(m_ValueStart);
            p_ObjectOutput.writeDouble(m_ValueDefault);
            p_ObjectOutput.writeDouble(m_ValueEnd);
            p_ObjectOutput.writeUTF(m_Text);

            // Image and color are written by ImagesTools, and readExternal reads them back through
            // it in the same order.
            ImagesTools.writeImage(
                    p_ObjectOutput,
                    m_Image);

            ImagesTools.writeColor(
                    p_ObjectOutput,
                    m_Color);

            // The visibility flag closes the record.
            p_ObjectOutput.writeBoolean(m_Visible);
        }

        /**
         * Reads the fields written by writeExternal and rebuilds the icons; the description's
         * owner list is not part of the stream.
         */
        @Override
        public void readExternal(ObjectInput p_ObjectInput)
                throws IOException, ClassNotFoundException {

            // The version is read to keep the stream position but not checked, because only one
            // format exists.
            p_ObjectInput.readInt();

            m_ValueStart = p_ObjectInput.readDouble();
            m_ValueDefault = p_ObjectInput.readDouble();
            m_ValueEnd = p_ObjectInput.readDouble();
            m_Text = p_ObjectInput.readUTF();

            m_Image = ImagesTools.readImage(
                    p_ObjectInput);

            m_Color = ImagesTools.readColor(
                    p_ObjectInput);

            m_Visible = p_ObjectInput.readBoolean();

            // The small and big images and icons are derived data, so they are recreated from
            // text, image and color instead of being saved.
            calculateIcons();
        }

        /**
         * 4 bytes for the version, 8 for each of the three doubles, two per text character, one
         * for visibility, plus ImagesTools' estimates for image and color. Example: text "On"
         * gives 4 + 24 + 4 + 1 = 33 bytes plus those two estimates.
         */
        public long getDiskSpaceEstimated() {
            long longBytesCount = 0;

            longBytesCount += 4; // ClassVersion

            longBytesCount += 8; // m_ValueStart
            longBytesCount += 8; // m_ValueDefault
            longBytesCount += 8; // m_ValueEnd

            // Two bytes per character, the same rule used by the list and condition estimates.
            longBytesCount += m_Text.length() * 2; // m_Text

            longBytesCount += ImagesTools.getDiskSpaceEstimated(m_Image);

            longBytesCount += ImagesTools.getDiskSpaceEstimated(m_Color);

            longBytesCount += 1; // m_Visible

            return longBytesCount;
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Tools">
        public void setControlLabelList(ControlLabelList p_ControlLabelList) {
            // Plain assignment; ControlLabelList does the array bookkeeping and calls this to
            // attach or detach.
            m_ControlLabelList = p_ControlLabelList;
        }

        /**
         * Returns the owning list, not a model; addControlLabelDescription uses it to find the
         * list a description must leave.
         */
        public ControlLabelList getControlLabelModel() {
            return m_ControlLabelList;
        }

        /**
         * These four getters reach the model through the owning list and fall back to 0, 0.0 or
         * false while the description is detached.
         */
        public int getByteCount() {
            if (m_ControlLabelList == null) {
                return 0;
            } else {
                return m_ControlLabelList.getByteCount();
            }
        }

        public double getMinValue() {
            if (m_ControlLabelList == null) {
                return 0.0;
            } else {
                return m_ControlLabelList.getMinValue();
            }
        }

        public double getMaxValue() {
            if (m_ControlLabelList == null) {
                return 0.0;
            } else {
                return m_ControlLabelList.getMaxValue();
            }
        }

        public boolean getOnlyIntegerValues() {
            if (m_ControlLabelList == null) {
                return false;
            } else {
                return m_ControlLabelList.getOnlyIntegerValues();
            }
        }

        /**
         * Sets all visible properties at once, rebuilds the icons and, when attached, re-sorts and
         * fires one combined property event plus a row-changed event.
         */
        public void setProperties(
                double p_ValueStart,
                double p_ValueEnd,
                Double p_ValueDefault,
                String p_Text,
                Image p_Image,
                Color p_Color) {
            // Swaps reversed bounds. Example: setProperties(10, 2, 20.0, ...) stores start 2 and
            // end 10, then replaces the out-of-range default 20 by the midpoint 6.
            if (p_ValueStart <= p_ValueEnd) {
                m_ValueStart = p_ValueStart;
                m_ValueEnd = p_ValueEnd;
            } else {
                m_ValueStart = p_ValueEnd;
                m_ValueEnd = p_ValueStart;
            }
            // A null default always becomes the midpoint of the already ordered bounds.
            if (p_ValueDefault == null
                    || p_ValueDefault < m_ValueStart
                    || p_ValueDefault > m_ValueEnd) {

                m_ValueDefault = m_ValueStart + (m_ValueEnd - m_ValueStart) / 2.0;
            } else {
                m_ValueDefault = p_ValueDefault;
            }
            // Unlike setLabelText, this stores the text as given, including null.
            m_Text = p_Text;
            m_Image = p_Image;
            m_Color = p_Color;

            calculateIcons();

            // A detached description stops here, so no list events fire and no sorting happens.
            if (m_ControlLabelList == null) {
                return;
            }

            // Sorting comes first so the index in the following event is the new position.
            m_ControlLabelList.resortDescriptions(this);

            // false and true serve as old and new value only to mark that something changed; they
            // are not the changed properties.
            m_ControlLabelList.fireIndexedPropertyChange(
                    ControlLabelList.PROP_LABELPROPERTIES,
                    m_ControlLabelList.getIndexOf(this),
                    false,
                    true);

            // Repaints the description's row in combo box views.
            m_ControlLabelList.fireDataListDescriptionChanged(this);
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="ValueStart">
        /**
         * Liefert den ValueStart des Labels
         *
         * @return ValueStart
         */
        public double getValueStart() {
            return m_ValueStart;
        }

        /**
         * Stores the new start; a detached description stops there, so its end is not adjusted and
         * its start may exceed the end.
         */
        public void setValueStart(double p_ValueStart) {
            double oldValue = m_ValueStart;
            m_ValueStart = p_ValueStart;

            // Everything below, including the end adjustment and the default recalculation, runs
            // only for attached descriptions.
            if (m_ControlLabelList == null) {
                return;
            }

            // Nothing further happens when the value did not change.
            if (oldValue != m_ValueStart) {
                // Pulls the end up to the new start; setValueEnd fires its own events and
                // recalculates the default before this method continues.
                if (m_ValueStart > m_ValueEnd) {
                    setValueEnd(m_ValueStart);
                }

                // The default is recalculated before PROP_LABELVALUESTART fires, so listeners see
                // a consistent interval and default.
                recalculateDefaultValue();

                m_ControlLabelList.fireIndexedPropertyChange(
                        ControlLabelList.PROP_LABELVALUESTART,
                        m_ControlLabelList.getIndexOf(this),
                        oldValue,
                        m_ValueStart);

                m_ControlLabelList.fireDataListDescriptionChanged(this);
            }
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="ValueEnd">
        /**
         * Liefert den ValueEnd des Labels
         *
         * @return ValueEnd
         */
        public double getValueEnd() {
            return m_ValueEnd;
        }

        /**
         * Stores the new end, raised to the start if it lies below it. Example: start 5 and
         * setValueEnd(3) store end 5.
         */
        public void setValueEnd(double p_ValueEnd) {
            double oldValue = m_ValueEnd;
            m_ValueEnd = p_ValueEnd;
            // This clamp runs even for detached descriptions, unlike the checks in setValueStart.
            if (m_ValueEnd < m_ValueStart) {
                m_ValueEnd = m_ValueStart;
            }

            // Detached descriptions skip the default recalculation and events.
            if (m_ControlLabelList == null) {
                return;
            }

            if (oldValue != m_ValueEnd) {
                recalculateDefaultValue();

                m_ControlLabelList.fireIndexedPropertyChange(
                        ControlLabelList.PROP_LABELVALUEEND,
                        m_ControlLabelList.getIndexOf(this),
                        oldValue,
                        m_ValueEnd);

                m_ControlLabelList.fireDataListDescriptionChanged(this);
            }
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="ValueDefault">
        public void recalculateDefaultValue() {
            // Calculation of the default value:
            double doubleDefaultValue;
            if (m_ValueStart == 0) {
                doubleDefaultValue = 0;
            } else {
                doubleDefaultValue = m_ValueStart + (m_ValueEnd - m_ValueStart) / 2.0;
            }

            // Example: start 2 and end 8 give 5; setValueDefault then stores it, re-sorts the list
            // and fires if the value changed.
            setValueDefault(doubleDefaultValue);
        }

        /**
         * Liefert den ValueDefault des Labels
         *
         * @return ValueDefault
         */
        public double getValueDefault() {
            return m_ValueDefault;
        }

        /**
         * Stores a default, replaced by the midpoint of start..end when out of range, and on
         * change of an attached description re-sorts the list before firing.
         */
        public void setValueDefault(double p_ValueDefault) {
            // Example: start 0, end 10 and setValueDefault(15) store 5.
            if (p_ValueDefault < m_ValueStart
                    || p_ValueDefault > m_ValueEnd) {

                p_ValueDefault = m_ValueStart + (m_ValueEnd - m_ValueStart) / 2.0;
            }

            double oldValue = m_ValueDefault;
            m_ValueDefault = p_ValueDefault;

            // A detached description just keeps the value; there is no list to re-sort.
            if (m_ControlLabelList == null) {
                return;
            }

            // Identical values fire nothing and do not re-sort.
            if (oldValue != m_ValueDefault) {
                // Re-sorting before the event makes the index in PROP_LABELVALUEDEFAULT the new
                // position.
                m_ControlLabelList.resortDescriptions(this);

                m_ControlLabelList.fireIndexedPropertyChange(
                        ControlLabelList.PROP_LABELVALUEDEFAULT,
                        m_ControlLabelList.getIndexOf(this),
                        oldValue,
                        m_ValueDefault);

                m_ControlLabelList.fireDataListDescriptionChanged(this);
            }
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Text">
        /**
         * Liefert den Text des Labels
         *
         * @return Text
         */
        public String getLabelText() {
            return m_Text;
        }

        /**
         * Null becomes an empty string. The event fires even if the text is unchanged, with old
         * and new value equal.
         */
        public void setLabelText(String p_Text) {
            if (p_Text == null) {
                p_Text = "";
            }

            String oldValue = m_Text;
            m_Text = p_Text;

            // The icons are rebuilt because, without image and color, they are generated from the
            // text.
            calculateIcons();

            if (m_ControlLabelList == null) {
                return;
            }

            // Fired through the owning list so listeners of the list receive PROP_LABELTEXT with
            // the description's index.
            m_ControlLabelList.fireIndexedPropertyChange(
                    ControlLabelList.PROP_LABELTEXT,
                    m_ControlLabelList.getIndexOf(this),
                    oldValue,
                    m_Text);

            m_ControlLabelList.fireDataListDescriptionChanged(this);
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Image">
        /**
         * Liefert das Image des Labels
         *
         * @return Image, <code>null</code>, wenn kein Image gesetzt ist
         */
        public Image getLabelImage() {
            return m_Image;
        }

        /**
         * Setzt das Image des Labels
         *
         * @param p_Image zu setzendes Image
         */
        public void setLabelImage(Image p_Image) {
            // Image and color exclude each other: a non-null image clears the color first. The
            // identity check also ends the recursion when setLabelColor calls back with null.
            if (m_Image == p_Image) {
                return;
            }

            Image oldValue = m_Image;
            m_Image = p_Image;
            // setLabelColor(null) only calls back here for a non-null color, so this pair of
            // setters cannot recurse more than one step.
            if (m_Image != null) {
                setLabelColor(null);
            }

            // Rebuilt after the color was cleared, so the icons show the new image, or the text
            // when the image was removed.
            calculateIcons();

            if (m_ControlLabelList == null) {
                return;
            }

            m_ControlLabelList.fireIndexedPropertyChange(
                    ControlLabelList.PROP_LABELIMAGE,
                    m_ControlLabelList.getIndexOf(this),
                    oldValue,
                    m_Image);

            m_ControlLabelList.fireDataListDescriptionChanged(this);
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Visible">
        /**
         * Setzt die Sichtbarkeit des Labels
         *
         * @param p_Visible ist das Label sichtbar oder nicht
         */
        public void setVisible(boolean p_Visible) {

            // Stores the flag and, when attached, fires PROP_LABELVISIBLE and a row change, even
            // if the value did not change.
            boolean oldValue = m_Visible;
            m_Visible = p_Visible;

            if (m_ControlLabelList == null) {
                return;
            }

            // Old and new value may be equal here, since no change check precedes the event.
            m_ControlLabelList.fireIndexedPropertyChange(
                    ControlLabelList.PROP_LABELVISIBLE,
                    m_ControlLabelList.getIndexOf(this),
                    oldValue,
                    m_Visible);

            m_ControlLabelList.fireDataListDescriptionChanged(this);
        }

        /**
         * Liefert die Sichtbarkeit des Labels
         *
         * @return <code>true</code> wenn das Label sichtbar ist; sonst
         * <code>false</code>
         */
        public boolean getVisible() {
            return m_Visible;
        }

        /**
         * Chooses the icon source: the image if set, else the color, else the text, and creates a
         * small and a big rendering with ImagesTools.
         */
        private void calculateIcons() {
            // Example: text "A" with a color and no image uses the color branch; the text does not
            // appear in the icon then.
            if (m_Image == null
                    && m_Color == null) {
                m_ImageSmall = ImagesTools.createBufferedImage(
                        m_Text,
                        DIMENSION_SMALL);
                m_ImageBig = ImagesTools.createBufferedImage(
                        m_Text,
                        DIMENSION_BIG);
            } else if (m_Image == null) {
                m_ImageSmall = ImagesTools.createBufferedImage(
                        m_Color,
                        DIMENSION_SMALL);
                m_ImageBig = ImagesTools.createBufferedImage(
                        m_Color,
                        DIMENSION_BIG);
            } else {
                m_ImageSmall = ImagesTools.convertToBufferedImage(
                        m_Image,
                        DIMENSION_SMALL);
                m_ImageBig = ImagesTools.convertToBufferedImage(
                        m_Image,
                        DIMENSION_BIG);
            }

            // Both icons wrap the buffered images just built; getters return these objects until
            // the next rebuild or close.
            m_IconSmall = new ImageIcon(m_ImageSmall);
            m_IconBig = new ImageIcon(m_ImageBig);
        }

        /**
         * Null until calculateIcons has run and again after close.
         */
        public Icon getLabelIconSmall() {
            return m_IconSmall;
        }

        public Icon getLabelIconBig() {
            return m_IconBig;
        }

        public Image getLabelImageSmall() {
            return m_ImageSmall;
        }

        public Image getLabelImageBig() {
            return m_ImageBig;
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="LabelColor">

        public Color getLabelColor() {
            return m_Color;
        }

        /**
         * Identity check; a non-null color clears the image, mirroring setLabelImage.
         */
        public void setLabelColor(Color p_Color) {
            if (m_Color == p_Color) {
                return;
            }

            Color oldValue = m_Color;
            m_Color = p_Color;
            // setLabelImage(null) only calls back into this method when an image was set, so the
            // exchange stops after one step.
            if (m_Color != null) {
                setLabelImage(null);
            }

            calculateIcons();

            if (m_ControlLabelList == null) {
                return;
            }

            m_ControlLabelList.fireIndexedPropertyChange(
                    ControlLabelList.PROP_LABELCOLOR,
                    m_ControlLabelList.getIndexOf(this),
                    oldValue,
                    m_Color);

            m_ControlLabelList.fireDataListDescriptionChanged(this);
        }
        // </editor-fold>

        /**
         * Vergleicht Default-, Start- und Endwert sowie den Text mit der
         * uebergebenen Beschreibung.
         *
         * @param p_ControlLabelDescription die zu vergleichende Beschreibung
         * @return <code>true</code> wenn die Werte uebereinstimmen; sonst
         * <code>false</code>
         */
        public boolean isSameAs(final ControlLabelDescription p_ControlLabelDescription) {
            // Exact double comparisons, so 0.1 + 0.2 and 0.3 count as different; image, color and
            // visibility are not compared.
            if (m_ValueDefault != p_ControlLabelDescription.getValueDefault()) {
                return false;
            } else if (m_ValueStart != p_ControlLabelDescription.getValueStart()) {
                return false;
            } else if (m_ValueEnd != p_ControlLabelDescription.getValueEnd()) {
                return false;
            } else if (m_Text.equals(p_ControlLabelDescription.getLabelText()) == false) {
                return false;
            }

            return true;
        }

        /**
         * Vergleicht Start- und Endwert mit der uebergebenen Beschreibung.
         *
         * @param p_ControlLabelDescription die zu vergleichende Beschreibung
         * @return <code>true</code> wenn die Werte uebereinstimmen; sonst
         * <code>false</code>
         */
        public boolean isSameStructure(final ControlLabelDescription p_ControlLabelDescription) {
            // Ignores default value, text and visuals, so two descriptions with the same interval
            // but different labels count as the same structure.
            if (m_ValueStart != p_ControlLabelDescription.getValueStart()) {
                return false;
            } else if (m_ValueEnd != p_ControlLabelDescription.getValueEnd()) {
                return false;
            }

            return true;
        }

        // </editor-fold>
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="LabelListCondition">

    /**
     * Bedingung einer Liste: liegt der Wert der verknuepften ControlDimension
     * im Bereich zwischen m_RemoteValueStart und m_RemoteValueEnd, wird die
     * Liste im Model selektiert.
     */
    public static class LabelListCondition implements Externalizable, PropertyChangeListener {

        /**
         * Written by writeExternal; readExternal reads it and ignores it.
         */
        public final static int SOFTWAREVERSION = 1;

        /**
         * Eigenschaftsname des PropertyChangeEvents, welches gefeuert wird,
         * wenn sich der Inhalt der Bedingung geaendert hat.
         */
        public final static String PROP_CONTENTCHANGED = "contentChanged";

        // <editor-fold defaultstate="collapsed" desc="Member">
        /**
         * That's the list that contains this condition. This also points to the
         * modell.
         */
        private ControlLabelList m_ControlLabelList;

        /**
         * Here is the name of The Condition (the control and it's dimension).
         */
        private String m_Name;

        /**
         * That's the ID of the remote object.
         */
        private String m_RemoteID;

        /**
         * That's the index of the control in the remote object.
         */
        private int m_RemoteControlIndex;

        /**
         * That's the index of the dimension of the control in the remote
         * object.
         */
        private int m_RemoteControlDimensionIndex;

        /**
         * That's the start of the value-range. If the value is at least this
         * value, but lower or equals the m_RemoteValueEnd, the
         * controllabelselection will be set to m_ControlLabelList.
         */
        private double m_RemoteValueStart;

        /**
         * That's the end of the value-range. If the value is at most this value,
         * but bigger than or equals the m_RemoteValueStart, the
         * controllabelselection will be set to m_ControlLabelList.
         */
        private double m_RemoteValueEnd;

        /**
         * This is the dimension of the control that reprensents the settings at
         * this item. If this is <code>null</code> the settings aren't connected
         * to the dimension.
         */
        private ControlObject.ControlDimension m_RemoteControlDimension;

        /**
         * This object fires an PropertyChangeEvent, if the content has done
         * a change. This gives other objects the ability to get informed about
         * such events.
         */
        private SinglePropertyChangeSupport m_PropertyChangeSupport1;

        //</editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Constructor+Init">
        public LabelListCondition(ControlLabelList p_ControlLabelList) {
            // The owning list is needed by checkValueEvent to reach the model it selects in.
            initMembers();
            m_ControlLabelList = p_ControlLabelList;
        }

        /**
         * Starts unlinked with the placeholder name "---".
         */
        private void initMembers() {
            m_Name = "---";
            m_RemoteControlDimension = null;
            // Each condition has its own support; the list does not forward these events itself.
            m_PropertyChangeSupport1 = new SinglePropertyChangeSupport(this);
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Externalizable">

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            // The linked dimension object is not written, only ID and indices; after reading, a
            // caller has to link the condition again.
            out.writeInt(SOFTWAREVERSION);
            out.writeUTF(m_Name);
            out.writeUTF(m_RemoteID);
            out.writeInt(m_RemoteControlIndex);
            out.writeInt(m_RemoteControlDimensionIndex);
            out.writeDouble(m_RemoteValueStart);
            out.writeDouble(m_RemoteValueEnd);
        }

        /**
         * Reads the fields in the order writeExternal wrote them; the condition stays unlinked.
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The version is read and ignored, because only one format exists.
            in.readInt();
            m_Name = in.readUTF();
            m_RemoteID = in.readUTF();
            m_RemoteControlIndex = in.readInt();
            m_RemoteControlDimensionIndex = in.readInt();
            m_RemoteValueStart = in.readDouble();
            m_RemoteValueEnd = in.readDouble();
        }

        /**
         * Estimated disk space that the saving of the object will use.
         *
         * @return Estimated disk space that the saving of the object will use.
         */
        public long getDiskSpaceEstimated() {
            // 28 bytes of fixed fields plus two per character of name and ID. Example: name "Dim"
            // and ID "7" give 4 + 6 + 2 + 24 = 36.
            long longBytesCount = 0;
            longBytesCount += 4; // Classversion
            longBytesCount += m_Name.length() * 2;
            longBytesCount += m_RemoteID.length() * 2;
            longBytesCount += 4; // m_RemoteControlIndex
            longBytesCount += 4; // m_RemoteControlDimensionIndex
            longBytesCount += 8; // m_RemoteValueStart
            longBytesCount += 8; // m_RemoteValueEnd
            return longBytesCount;
        }

//</editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Tools">
        public void close() {
            // Unlinking fires PROP_CONTENTCHANGED before the listeners are cleared, so they still
            // hear about it.
            unlink();

            // Clears the support so no listener is kept after the condition leaves its list.
            if (m_PropertyChangeSupport1 != null) {
                m_PropertyChangeSupport1.clear();
            }
        }

        /**
         * Only drops the support reference; close does the real cleanup.
         */
        @Override
        public void finalize() throws Throwable {
            super.finalize();

            m_PropertyChangeSupport1 = null;
        }

        /**
         * See {#link m_ControlLabelList}
         *
         * @return {#link m_ControlLabelList}
         */
        public ControlLabelList getControlLabelList() {
            return m_ControlLabelList;
        }

        /**
         * The copy belongs to the given list and carries name, IDs and range but no link; its own
         * support fires on the range setters while it has no listeners.
         */
        public LabelListCondition getCopy(ControlLabelList p_ControlLabelList) {
            // New conditions start with range 0..0, so the setters below fire only when the copied
            // bounds differ from 0.
            LabelListCondition o_LabelListCondition = new LabelListCondition(p_ControlLabelList);

            o_LabelListCondition.setName(m_Name);

            o_LabelListCondition.setRemoteID(m_RemoteID);
            o_LabelListCondition.setRemoteControlIndex(m_RemoteControlIndex);
            o_LabelListCondition.setRemoteDimensionIndex(m_RemoteControlDimensionIndex);

            o_LabelListCondition.setRemoteValueStart(m_RemoteValueStart);
            o_LabelListCondition.setRemoteValueEnd(m_RemoteValueEnd);

            return o_LabelListCondition;
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="Name">

        public void setName(String p_Name) {
            // Fires no event; calculateName and unlink overwrite the name when linking changes.
            m_Name = p_Name;
        }

        public String getName() {
            return m_Name;
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="RemoteID+RemoteControlIndex+ControlDimensionIndex+ControlValue">

        /**
         * See <code>m_RemoteID</code>
         *
         * @param p_RemoteID the new value of <code>m_RemoteID</code>
         */
        public void setRemoteID(String p_RemoteID) {
            // Stored only; linking uses the dimension object passed to link, not this ID.
            m_RemoteID = p_RemoteID;
        }

        /**
         * See <code>m_RemoteID</code>
         *
         * @return the value of <code>m_RemoteID</code>
         */
        public String getRemoteID() {
            return m_RemoteID;
        }

        //</editor-fold>
        // <editor-fold defaultstate="collapsed" desc="ControlIndex">
        public void setRemoteControlIndex(int p_RemoteControlIndex) {
            // Stored for saving and copying; nothing in the code shown looks a control up by it.
            m_RemoteControlIndex = p_RemoteControlIndex;
        }

        public int getRemoteControlIndex() {
            return m_RemoteControlIndex;
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="DimensionIndex">
        public void setRemoteDimensionIndex(int p_RemoteControlDimensionIndex) {
            m_RemoteControlDimensionIndex = p_RemoteControlDimensionIndex;
        }

        public int getRemoteDimensionIndex() {
            return m_RemoteControlDimensionIndex;
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="RemoteValueStart+RemoteValueEnd">
        public void setRemoteValueStart(double p_ValueStart) {
            // Fires only on change, with null as old value and the condition as new value. The
            // current dimension value is not checked against the new range.
            if (m_RemoteValueStart == p_ValueStart) {
                return;
            }

            m_RemoteValueStart = p_ValueStart;

            // Old value null and new value this means any listener receives every content change,
            // even if it compares values.
            m_PropertyChangeSupport1.firePropertyChange(PROP_CONTENTCHANGED, null, this);
        }

        public double getRemoteValueStart() {
            return m_RemoteValueStart;
        }

        /**
         * Same rules as setRemoteValueStart for the upper bound, which checkValueEvent also treats
         * as inclusive.
         */
        public void setRemoteValueEnd(double p_ValueEnd) {
            if (m_RemoteValueEnd == p_ValueEnd) {
                return;
            }

            m_RemoteValueEnd = p_ValueEnd;

            m_PropertyChangeSupport1.firePropertyChange(PROP_CONTENTCHANGED, null, this);
        }

        public double getRemoteValueEnd() {
            return m_RemoteValueEnd;
        }

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="RemoteControlDimension">
        /**
         * Returns the remote ControlDimension to which this Objecte is
         * connected to.
         *
         * @return The remoteControlDimension.
         */
        public ControlObject.ControlDimension getRemoteControlDimension() {
            return m_RemoteControlDimension;
        }

        /**
         * Links the ControlDimension to p_ControlDimension..
         *
         * @param p_ControlDimension ControlDimension which should be this
         * Objects ControlDimension.
         */
        public void link(ControlObject.ControlDimension p_ControlDimension) {
            // Re-linking the same dimension does nothing. Otherwise the old link is dropped,
            // listeners are attached to the new dimension and its control object, the current
            // value is checked and the name recomputed.
            if (m_RemoteControlDimension == p_ControlDimension) {
                return;
            }

            // unlink sets the name to "-" and fires, so linking to a new dimension produces at
            // least two content events.
            unlink();

            m_RemoteControlDimension = p_ControlDimension;

            // Linking to null leaves the condition unlinked with the name "-" that unlink set.
            if (m_RemoteControlDimension != null) {
                // Listen to changes of the dimension and of its control
                m_RemoteControlDimension.addPropertyChangeListener(this);
                m_RemoteControlDimension.getControlObject().addPropertyChangeListener(this);

                // Check values
                double doubleValue = m_RemoteControlDimension.getValue();
                // May select this condition's list in the model immediately, before any value
                // change arrives.
                checkValueEvent(doubleValue);

                // Called after the check, so the name reflects the new dimension when the final
                // event below fires.
                calculateName();
            }

            // Fires even when calculateName already fired for a changed name.
            m_PropertyChangeSupport1.firePropertyChange(PROP_CONTENTCHANGED, null, this);
        }

        /**
         * Detaches from the dimension and its control object, forgets the dimension and fires a
         * content change.
         */
        public void unlink() {
            if (m_RemoteControlDimension != null) {
                m_RemoteControlDimension.removePropertyChangeListener(this);
                m_RemoteControlDimension.getControlObject().removePropertyChangeListener(this);
            }

            // The saved ID and indices stay, so the condition can be relinked later.
            m_RemoteControlDimension = null;
            // "-" differs from the initial "---" and from calculateName's unlinked name, so unlink
            // always looks like a rename.
            m_Name = "-";

            // Fired even when the condition was not linked.
            m_PropertyChangeSupport1.firePropertyChange(PROP_CONTENTCHANGED, null, this);
        }

        /**
         * (Re-)Calculates the name of the remote-Control or the
         * remote-ControlDimension. This will fire an {#link
         * m_PropertyChangeSupport1,PROP_CONTENTCHANGED} if the name has
         * changed.
         */
        private void calculateName() {
            // Builds the display name from the linked control and, for controls with several
            // dimensions, adds the dimension name. Example: a control named "Mixer" with two
            // dimensions and dimension "Pan" gives "Mixer Pan".
            String stringName;
            if (m_RemoteControlDimension == null) {
                stringName = "---";
            } else {
                stringName = m_RemoteControlDimension.getControlObject().getName();

                // With a single dimension the control name alone identifies the condition.
                if (m_RemoteControlDimension.getControlObject().getControlDimensionCount() > 1) {
                    stringName = stringName + " ";
                    stringName = stringName + m_RemoteControlDimension.getDimensionName();
                }
            }

            // An unchanged name fires nothing.
            if (stringName.equals(m_Name)) {
                return;
            }

            m_Name = stringName;

            m_PropertyChangeSupport1.firePropertyChange(PROP_CONTENTCHANGED, null, this);
        }

        /**
         * Selects this list in the model when the value lies inside the range, both bounds
         * included. Example: range 10..20 selects for 10 and 20 but not for 20.5; outside the
         * range nothing happens, so the previous selection stays.
         */
        public void checkValueEvent(double p_Value) {
            // A range whose start is above its end matches no value at all.
            if (p_Value < m_RemoteValueStart) {
                return;
            } else if (p_Value > m_RemoteValueEnd) {
                return;
            }

            // Value is inside the interval of this setting, so it will be
            // set to this label:
            m_ControlLabelList.getControlLabelModel().setSelectedControlLabelList(m_ControlLabelList);
        }

        /**
         * Value changes of the dimension are tested against the range; every other dimension
         * property and any control object property only refresh the name.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The dimension test comes first, so events from the dimension never reach the
            // name-only branch below for value properties.
            if (evt.getSource() instanceof ControlObject.ControlDimension) {
                // Both plain value changes and manual adjustments count; the new value is expected
                // to be a Double.
                if ("value".equals(evt.getPropertyName())
                        || "valueAdjustedManually".equals(evt.getPropertyName())) {
                    // Get the values
                    double doubleValue = (Double) evt.getNewValue();
                    checkValueEvent(doubleValue);

                } else {
                    // Any other dimension property, for example one that changes its name,
                    // triggers a name refresh.
                    calculateName();
                }
            } else if (evt.getSource() instanceof ControlObject) {
                // Control object events, such as a renamed control, also refresh the name.
                calculateName();
            }
        }
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="PropertyChangeListener">

        /**
         * Fuegt einen PropertyChangeListener hinzu, ueber welches diese
         * Einstellung informiert wird, wenn sich die Inhalte aendern.
         *
         * @param p_PropertyChangeListener
         */
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            // Null listeners are ignored so the support never receives them.
            if (p_PropertyChangeListener == null) {
                return;
            }

            m_PropertyChangeSupport1.addPropertyChangeListener(p_PropertyChangeListener);
        }

        /**
         * Entfernt den PropertyChangeListener.
         *
         * @param p_PropertyChangeListener
         */
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            if (p_PropertyChangeListener == null) {
                return;
            }

            m_PropertyChangeSupport1.removePropertyChangeListener(p_PropertyChangeListener);
        }
        // </editor-fold>
    }
    // </editor-fold>

    public static LabelListConditionCellRenderer s_LabelListConditionCellRenderer
            = new LabelListConditionCellRenderer();

    /**
     * Returns one static renderer shared by every caller, created when this class loads.
     */
    public static LabelListConditionCellRenderer getLabelListConditionCellRenderer() {
        return s_LabelListConditionCellRenderer;
    }

    /**
     * ListCellRenderer, welcher den Namen und den Wertebereich einer
     * Bedingung anzeigt.
     */
    public static class LabelListConditionCellRenderer
            extends JPanel
            implements ListCellRenderer {
        //<editor-fold defaultstate="collapsed" desc="Constants">
        public static LineBorder s_LineBorder = new LineBorder(Color.black, 1);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Member">
        private StringBuffer m_StringBuffer;
        /**
         * Reused base-256 digit buffer, sized to the byte count of the linked dimension's label
         * model.
         */
        private ArrayList<Integer> m_Bytes;
        private JLabel m_JLabelText;
        private JLabel m_JLabelValues;
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Constructor&Init">

        public LabelListConditionCellRenderer() {
            initMembers();
            initComponents();
        }

        private void initMembers() {
            m_StringBuffer = new StringBuffer();
            m_Bytes = new ArrayList<Integer>();
        }

        /**
         * Same two-label layout as the description renderer: bold name on the left, value range on
         * the right.
         */
        private void initComponents() {
            GridBagLayout o_GridBagLayout = new GridBagLayout();
            setLayout(o_GridBagLayout);

            m_JLabelText = new JLabel();
            m_JLabelText.setHorizontalAlignment(SwingConstants.LEADING);
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1.0;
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
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Tools">;

        public void calculateValueByte(
                LabelListCondition p_LabelListCondition,
                double p_Value) {

            // Splits a value into base-256 digits, most significant first, using the byte count of
            // the linked dimension's label model.
            int intByteCount;
            // An unlinked condition gets byte count 0; the renderer only calls this method for
            // linked conditions in integer mode, though.
            if (p_LabelListCondition.getRemoteControlDimension() == null) {
                intByteCount = 0;
            } else {
                // The byte count comes from the linked dimension's model, not from the model that
                // owns this condition.
                intByteCount = p_LabelListCondition.getRemoteControlDimension().getControlLabelModel().getByteCount();
            }

            //<editor-fold defaultstate="collapsed" desc="Array list anpassen">
            if (m_Bytes.size() < intByteCount) {
                // Grows the buffer with zeros until it has one slot per byte.
                for (int intByte = m_Bytes.size();
                        intByte < intByteCount;
                        intByte++) {
                    m_Bytes.add(0);
                }
            }
            // Shrinks from the front; the loop below overwrites every remaining slot.
            if (m_Bytes.size() > intByteCount) {
                for (int intByte = m_Bytes.size();
                        intByte > intByteCount;
                        intByte--) {
                    m_Bytes.remove(0);
                }
            }
            //</editor-fold>
            double doubleValue = p_Value;

            // Auslesen der Bytes aus dem Wert:
            for (int intByte = m_Bytes.size() - 1;
                    intByte >= 0;
                    intByte--) {
                // Takes the lowest base-256 digit, filling from the last slot. Example: byte count
                // 2 and value 300 give 1/44.
                double doubleByteValue = doubleValue
                        - (int) (doubleValue / 256) * 256;
                doubleValue = (int) (doubleValue / 256);
                m_Bytes.set(intByte, (int) doubleByteValue);
            }
        }

        /**
         * Paints a condition row: bold name on the left, range on the right, colored like the
         * other renderers.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {
            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            // Check if item is selected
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

            // Other values leave the labels with the previous row's content.
            if (value instanceof LabelListCondition) {
                setPreferredSize(new Dimension(100, 20));

                LabelListCondition o_LabelListCondition;
                o_LabelListCondition = (LabelListCondition) value;

                // The buffer is reused for both labels and emptied before each.
                m_StringBuffer.delete(0, m_StringBuffer.length());
                m_StringBuffer.append("<html>");
                m_StringBuffer.append("<b>");
                m_StringBuffer.append(o_LabelListCondition.getName());
                m_StringBuffer.append("</b>");
                m_StringBuffer.append("</html>");
                m_JLabelText.setText(m_StringBuffer.toString());

                // The right label shows the range without a default value, unlike the description
                // renderer.
                m_StringBuffer.delete(0, m_StringBuffer.length());
                m_StringBuffer.append("<html>");
                // Unlinked conditions and non-integer dimensions show plain doubles, for example
                // 10.0 - 20.0; integer dimensions show byte groups such as 1/0 - 1/44 for 256..300
                // with two bytes.
                if (o_LabelListCondition.getRemoteControlDimension() == null
                        || o_LabelListCondition.getRemoteControlDimension().getControlLabelModel().getOnlyIntegerValues() == false) {
                    m_StringBuffer.append(o_LabelListCondition.getRemoteValueStart());
                    m_StringBuffer.append(" - ");
                    m_StringBuffer.append(o_LabelListCondition.getRemoteValueEnd());
                } else {
                    // Each conversion overwrites m_Bytes, so the start is appended in full before
                    // the end is converted.
                    calculateValueByte(
                            o_LabelListCondition,
                            o_LabelListCondition.getRemoteValueStart());
                    for (int intByte = 0;
                            intByte < m_Bytes.size();
                            intByte++) {
                        if (intByte > 0) {
                            m_StringBuffer.append("/");
                        }
                        m_StringBuffer.append(m_Bytes.get(intByte));
                    }
                    m_StringBuffer.append(" - ");
                    calculateValueByte(
                            o_LabelListCondition,
                            o_LabelListCondition.getRemoteValueEnd());
                    for (int intByte = 0;
                            intByte < m_Bytes.size();
                            intByte++) {
                        if (intByte > 0) {
                            m_StringBuffer.append("/");
                        }
                        m_StringBuffer.append(m_Bytes.get(intByte));
                    }
                }

                // The HTML wrapper closes in both branches before the text is set.
                m_StringBuffer.append("</html>");
                m_JLabelValues.setText(m_StringBuffer.toString());
            }

            return this;
        }
        //</editor-fold>
    }

}
