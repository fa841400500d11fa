/*
 * Unit tests for TableAndListModel and its nested ListModel, TableBehavior and integer comparator,
 * driven through a small three-column model of names. Each test records the events a model fires
 * into a list of strings and compares the whole list at the end, so both the order and the row
 * indices of the events are checked. The last test builds a sorted JTable with a moved column on
 * the event thread and checks that mouse events on an excluded column reach the listener with
 * model indices rather than view indices.
 */
package SwingModelPackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableRowSorter;
import org.junit.jupiter.api.Test;

class TableAndListModelTest
{
    /** rows are names; columns: name, length, name in capitals */
    static class NameModel extends TableAndListModel<String>
    {
        NameModel()
        {
            // The flag passed up is used as the base constructor defines it; these tests rely only
            // on the model refusing duplicate rows.
            super(false);
        }

        @Override
        public int getColumnCount()
        {
            return 3;
        }

        @Override
        public Object getValue(String p_Name, int p_Column)
        {
            // Column 1 is boxed to Integer so the conditional yields Object, e.g. "bb" gives "bb",
            // 2, "BB".
            return (p_Column == 0) ? p_Name : (p_Column == 1) ? (Object)p_Name.length() : p_Name.toUpperCase();
        }

        @Override
        public void setValue(String p_Name, Object p_Value, int p_Column)
        {
        }
    }

    @Test
    void tableModelRefusesNullAndDuplicatesAndFiresRowEvents()
    {
        NameModel o_Model = new NameModel();
        List<String> o_Events = new ArrayList<>();
        // Each event is encoded as type:firstRow-lastRow, so "1:2-2" is an insert of row 2.
        o_Model.addTableModelListener(e -> o_Events.add(e.getType() + ":" + e.getFirstRow() + "-" + e.getLastRow()));

        assertTrue(o_Model.add("a"));
        assertTrue(o_Model.add("b"));
        assertTrue(o_Model.add("c"));
        // The refused duplicate and null fire no event, which is why only three inserts appear in
        // the expected list.
        assertFalse(o_Model.add("b"));
        assertFalse(o_Model.add(null));
        // Marking "c" changed fires an update of its row, 2, while rows are a, b, c.
        o_Model.changedElement("c");
        // Removing "a" deletes row 0 and shifts b and c to rows 0 and 1; the second remove finds
        // nothing and fires nothing.
        assertTrue(o_Model.remove("a"));
        assertFalse(o_Model.remove("a"));

        assertEquals(0, o_Model.indexOf("b"));
        assertEquals(1, o_Model.indexOf("c"));
        // Row 1 is now "c", and column 2 is its upper-case form.
        assertEquals("C", o_Model.getValueAt(1, 2));
        List<String> o_Copy = o_Model.getElementArrayList_Safe();
        // Clearing the returned list leaves the model's two rows in place, so the list is a
        // separate copy.
        o_Copy.clear();
        assertEquals(2, o_Model.getRowCount());
        // Clearing the two remaining rows fires one delete spanning rows 0 to 1.
        o_Model.clear();
        assertEquals(0, o_Model.size());
        // 1 insert, 0 update, -1 delete
        assertEquals(List.of("1:0-0", "1:1-1", "1:2-2", "0:2-2", "-1:0-0", "-1:0-1"), o_Events);
    }

    @Test
    void listModelRefusesDuplicatesUnlessAllowedAndFiresListDataEvents()
    {
        TableAndListModel.ListModel<String> o_List = new TableAndListModel.ListModel<>(false);
        List<String> o_Events = new ArrayList<>();
        o_List.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) { o_Events.add("added" + e.getIndex0()); }
            @Override
            public void intervalRemoved(ListDataEvent e) { o_Events.add("removed" + e.getIndex0()); }
            @Override
            public void contentsChanged(ListDataEvent e) { o_Events.add("changed" + e.getIndex0()); }
        });
        assertTrue(o_List.add("x"));
        assertTrue(o_List.add("y"));
        assertFalse(o_List.add("x"));
        assertFalse(o_List.add(null));
        // Selecting an item fires contentsChanged with index -1 rather than a row index.
        o_List.setSelectedItem("x");
        o_List.changedElement("y");
        // Removing the selected "x" fires removed0 and then a second changed-1 as the selection
        // becomes null.
        assertTrue(o_List.remove("x"));
        assertEquals(null, o_List.getSelectedItem());
        assertEquals("y", o_List.getElementAt(0));
        // Closing empties the list, firing removed0 for the one remaining item, and also drops
        // every listener.
        o_List.close();
        assertEquals(0, o_List.getSize());
        assertEquals(List.of("added0", "added1", "changed-1", "changed1", "removed0", "changed-1", "removed0"), o_Events);
        assertEquals(0, o_List.getListDataListeners().length);

        // The second flag allows duplicates, so the same string is stored twice.
        TableAndListModel.ListModel<String> o_Duplicates = new TableAndListModel.ListModel<>(false, true);
        assertTrue(o_Duplicates.add("x"));
        assertTrue(o_Duplicates.add("x"));
        assertEquals(2, o_Duplicates.size());
    }

    @Test
    void integerComparatorSortsNumbersByValue()
    {
        // The list mixes Strings and an Integer; the comparator orders numeric values by value and
        // puts the non-number last, e.g. 10 < 999 < 8080, then "abc".
        List<Object> o_Ports = new ArrayList<>(List.of("8080", 999, "abc", "10"));
        o_Ports.sort(TableAndListModel.getStringComparator_Integer());
        assertEquals(List.of("10", 999, "8080", "abc"), o_Ports);
    }

    @Test
    void excludedColumnReleaseReachesListenerWithModelIndicesOnSortedTableWithMovedColumn() throws Exception
    {
        List<String> o_Received = new ArrayList<>();
        // Swing components are built and driven on the event thread; invokeAndWait blocks until
        // the checks there are done, so o_Received is complete afterwards.
        EventQueue.invokeAndWait(() -> {
            NameModel o_Model = new NameModel();
            // Model rows are bb 0, a 1, ccc 2.
            o_Model.add("bb");
            o_Model.add("a");
            o_Model.add("ccc");
            JTable o_JTable = new JTable();
            TableRowSorter<NameModel> o_Sorter = new TableRowSorter<>(o_Model);
            o_Model.finishJTable(o_JTable, o_Sorter, null);
            // view rows by name descending: ccc, bb, a; model column 2 moved to the front
            o_Sorter.setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
            // After the move, view column 0 shows model column 2 (upper case) and view column 1
            // shows model column 0.
            o_JTable.getColumnModel().moveColumn(2, 0);
            o_JTable.setSize(300, 200);
            // Layout gives the columns real widths so getCellRect returns usable coordinates.
            o_JTable.doLayout();

            TableAndListModel.TableBehaviorListener o_Listener = (p_MouseEvent, p_JTable, p_RowModel, p_ColumnModel, p_Value) ->
                    o_Received.add(p_MouseEvent.getID() + ":" + p_RowModel + ":" + p_ColumnModel + ":" + p_Value);
            // two behaviours on one column (as the selection table has): each event reaches the listener once
            new TableAndListModel.TableBehavior(o_JTable, o_Listener).addMouseExcludedColumn(2, false);
            new TableAndListModel.TableBehavior(o_JTable, o_Listener).addMouseExcludedColumn(2, false);

            // view row 1 (bb, model row 0), view column 0 (model column 2)
            Rectangle o_Cell = o_JTable.getCellRect(1, 0, false);
            // Points two pixels inside the cell so the event lands inside it, not on a border.
            int intX = o_Cell.x + 2, intY = o_Cell.y + 2;
            o_JTable.dispatchEvent(new MouseEvent(o_JTable, MouseEvent.MOUSE_PRESSED, 0, 0, intX, intY, 1, false, MouseEvent.BUTTON1));
            o_JTable.dispatchEvent(new MouseEvent(o_JTable, MouseEvent.MOUSE_RELEASED, 0, 0, intX, intY, 1, false, MouseEvent.BUTTON1));
            // the table did not take the press on the excluded column
            assertEquals(-1, o_JTable.getSelectedRow());

            // a press on a column that is not excluded stays with the table
            Rectangle o_Other = o_JTable.getCellRect(2, 1, false);
            o_JTable.dispatchEvent(new MouseEvent(o_JTable, MouseEvent.MOUSE_PRESSED, 0, 0, o_Other.x + 2, o_Other.y + 2, 1, false, MouseEvent.BUTTON1));
            assertEquals(2, o_JTable.getSelectedRow());
        });
        // Expected press and release each once, with model row 0, model column 2 and value "BB",
        // even though two behaviours were attached.
        assertEquals(List.of(MouseEvent.MOUSE_PRESSED + ":0:2:BB", MouseEvent.MOUSE_RELEASED + ":0:2:BB"), o_Received);
    }
}
