/*
 * Drives the media-server table and the server selection model that LiveShowMediaSystem builds,
 * through real JTables and synthetic mouse clicks on the event thread. A loopback ServerSocket per
 * test stands in as the media server, and a UDP announcement puts it into the auto-detect list so
 * that it can be chosen in the Detected column. Both models are static and shared by all tests, so
 * each test starts from whatever the previous one left, and the after-each step removes and closes
 * every server still in the table. The tests check the order of connecting, sweeping,
 * disconnecting and removing, and which listener calls the selection model makes.
 */
package MediaPackage;

import static StartPackage.EdtTools.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MediaObjectPackage.MediaConstants;
import ServerAutoDetectPackage.ServerAutoDetect;
import StartPackage.LiveShowMediaSystem;
import StartPackage.LiveShowMediaSystem.MediaServerSelectionTableModel;
import StartPackage.LiveShowMediaSystem.MediaServerTableModel;
import SwingModelPackage.TableAndListModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The media-server table and the server selection model as LiveShowMediaSystem joins them:
 * a loopback ServerSocket is the media server, a datagram to the auto-detect port its announcement.
 */
class MediaServerTableTest
{
    /**
     * This is a static model of the program, not a fresh one, so servers added here stay visible
     * to later tests unless they are removed.
     */
    private static final MediaServerTableModel s_Model = LiveShowMediaSystem.s_MediaServerTableModel;
    private static final MediaServerSelectionTableModel s_Selection = LiveShowMediaSystem.s_MediaServerSelectionTableModel;
    /**
     * Each test gets its own list. The selection listener appends "+name" on an add and "-name" on
     * a removal.
     */
    private final List<String> m_Told = new ArrayList<>();
    private ServerSocket m_ServerSocket;

    @BeforeEach
    void openServer() throws Exception
    {
        // Port 0 lets the system pick a free port. The socket is bound to loopback only, with a
        // backlog of 5.
        m_ServerSocket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // accept() gives up after 5 s with a SocketTimeoutException, so a client that never
        // connects fails the test instead of hanging it.
        m_ServerSocket.setSoTimeout(5000);
    }

    @AfterEach
    void removeServers() throws Exception
    {
        // Each server left in the shared table is removed and closed on the event thread, so later
        // tests do not see it.
        onEdt(() -> {
            for(MediaServer o_MediaServer : s_Model.getMediaServers_Copy())
            {
                s_Model.removeMediaServer(o_MediaServer);
                o_MediaServer.close();
            }
            return null;
        });
        // Closing the listening socket also frees the port for the next test's server.
        m_ServerSocket.close();
    }

    @Test
    void serverTable_addChooseDetectedConnectSweepDisconnectRemove() throws Exception
    {
        // The announcement must come first, so that the Detected choice below has an entry that
        // points at this test's port.
        ServerAutoDetect.DetectedServer o_Detected = announce("Stage");
        MediaServerPanel o_Panel = LiveShowMediaSystem.getMediaServerPanel();
        // find returns the first match in a depth-first search of the panel, so the table and the
        // button panel depend on the panel's component order.
        JTable o_Table = find(o_Panel, JTable.class);
        JPanel o_Buttons = find(o_Panel, JPanel.class);
        // Button 0 of the button panel adds a server. The asserts show that the new row is also
        // selected in the selection model.
        onEdt(() -> { ((JButton)o_Buttons.getComponent(0)).doClick(); return null; });
        assertEquals(1, s_Model.size());
        MediaServer o_Server = s_Model.getMediaServer(0);
        assertTrue(s_Selection.contains(o_Server));

        List<TableModelEvent> o_Events = new ArrayList<>();
        TableModelListener o_Listener = o_Events::add;
        s_Model.addTableModelListener(o_Listener);
        // The choice is set through the JTable, as the cell editor would do it, not directly on
        // the model.
        onEdt(() -> { o_Table.setValueAt(o_Detected, 0, MediaServerTableModel.s_IndexServerDetected); return null; });
        // Choosing the detected server copies its port into the row.
        assertEquals(m_ServerSocket.getLocalPort(), s_Model.getValueAt(0, MediaServerTableModel.s_IndexServerPort));
        // the whole row is told: the choice sets URL and port too
        assertTrue(o_Events.stream().anyMatch(e -> e.getFirstRow() == 0 && e.getColumn() == TableModelEvent.ALL_COLUMNS));
        s_Model.removeTableModelListener(o_Listener);
        // Before the first connection the row has no server name.
        assertNull(s_Model.getValueAt(0, MediaServerTableModel.s_IndexServerName));

        // A click on the Connection cell starts the connection that accept() below receives.
        click(o_Table, o_Server, MediaServerTableModel.s_IndexServerConnection);
        try(Socket o_Accepted = m_ServerSocket.accept())
        {
            o_Accepted.setSoTimeout(5000);
            // The test waits for connection status 2 before it reads the name and clicks Sweep.
            waitFor(() -> o_Server.getConnectionStatus() == 2);
            assertNotNull(s_Model.getValueAt(0, MediaServerTableModel.s_IndexServerName));
            // The Sweep click sends MESSAGE_SWEEP as one text line over the connection, and it is
            // read back here as UTF-8.
            click(o_Table, o_Server, MediaServerTableModel.s_IndexServerSweep);
            BufferedReader o_Reader = new BufferedReader(new InputStreamReader(o_Accepted.getInputStream(), StandardCharsets.UTF_8));
            assertEquals(MediaServer.MESSAGE_SWEEP, o_Reader.readLine());
            // A second click on Connection disconnects. readLine returning null shows that the
            // client closed its end of the stream.
            click(o_Table, o_Server, MediaServerTableModel.s_IndexServerConnection);
            assertNull(o_Reader.readLine());
        }
        // After the accepted socket is closed, the Connection column reports 6.
        waitFor(() -> Integer.valueOf(6).equals(s_Model.getValueAt(0, MediaServerTableModel.s_IndexServerConnection)));

        // Button 1 removes the selected row, so row 0 is selected first. The removed server also
        // leaves the selection model.
        onEdt(() -> { o_Table.setRowSelectionInterval(0, 0); ((JButton)o_Buttons.getComponent(1)).doClick(); return null; });
        assertEquals(0, s_Model.size());
        assertFalse(s_Selection.contains(o_Server));
    }

    @Test
    void selectionModel_selectByColumns_listenerCountGet() throws Exception
    {
        // The selection table has to exist first, because it installs the listener that writes
        // m_Told.
        JTable o_Table = selectionTable();
        MediaServer o_A = new MediaServer("A");
        MediaServer o_B = new MediaServer("B");
        onEdt(() -> { s_Model.addMediaServer(o_A); s_Model.addMediaServer(o_B); return null; });
        // Clicks on the Selected column and on the Name column both select a row. B is selected
        // second, so it is at selection index 1.
        click(o_Table, o_A, MediaServerSelectionTableModel.s_IndexSelected);
        click(o_Table, o_B, MediaServerTableModel.s_IndexName);
        assertEquals(2, s_Selection.getSelectedMediaServerCount());
        assertSame(o_B, s_Selection.getSelectedMediaServer(1));
        assertEquals(Boolean.TRUE, s_Selection.getValueAt(s_Selection.indexOf(o_A), MediaServerSelectionTableModel.s_IndexSelected));

        // A click on the Connection column of A drops A from the selection ("-A") and leaves its
        // status at 6, with B still selected at index 0.
        click(o_Table, o_A, MediaServerTableModel.s_IndexServerConnection);
        assertEquals(List.of("+A", "+B", "-A"), m_Told);
        assertEquals(1, s_Selection.getSelectedMediaServerCount());
        assertSame(o_B, s_Selection.getSelectedMediaServer(0));
        assertEquals(6, o_A.getConnectionStatus());
    }

    /** Detected is locked while the server is connected; Sweep is enabled only then. */
    @Test
    void detectedLockedAndSweepEnabledOnlyWhileConnected() throws Exception
    {
        ServerAutoDetect.DetectedServer o_Detected = announce("Lock");
        JTable o_Table = find(LiveShowMediaSystem.getMediaServerPanel(), JTable.class);
        MediaServer o_Server = new MediaServer("S");
        // The Detected choice is set on the model directly, outside any editor, while the server
        // is unconnected.
        onEdt(() -> { s_Model.addMediaServer(o_Server); s_Model.setValueAt(o_Detected, 0, MediaServerTableModel.s_IndexServerDetected); return null; });
        assertTrue(s_Model.isCellEditable(0, MediaServerTableModel.s_IndexServerDetected));
        assertFalse(sweepEnabled(o_Table, o_Server));

        // The connection is started through the MediaServer itself here, not by a click, and is
        // accepted by this test's server socket.
        o_Server.connectToServer();
        try(Socket o_Accepted = m_ServerSocket.accept())
        {
            waitFor(() -> o_Server.isConnected());
            // While the server is connected, the Detected cell is not editable and the Sweep cell
            // renders as enabled.
            assertFalse(s_Model.isCellEditable(0, MediaServerTableModel.s_IndexServerDetected));
            assertTrue(sweepEnabled(o_Table, o_Server));
        }
        // the server closed the connection
        waitFor(() -> o_Server.getConnectionStatus() == 8);
        // Once the status reaches 8, the Detected cell is editable again and Sweep renders as
        // disabled.
        assertTrue(s_Model.isCellEditable(0, MediaServerTableModel.s_IndexServerDetected));
        assertFalse(sweepEnabled(o_Table, o_Server));
    }

    /** The listener hears only real changes; removing a row drops its selection in the mirror. */
    @Test
    void selectionListenerToldOnlyOnRealChanges_removalMirrored() throws Exception
    {
        // The table is built only for its listener, which writes into m_Told.
        selectionTable();
        MediaServer o_A = new MediaServer("A");
        MediaServer o_NoRow = new MediaServer("X");
        onEdt(() -> { s_Model.addMediaServer(o_A); return null; });
        // A second add of the same server tells the listener nothing new.
        s_Selection.addSelectedMediaServer(o_A);
        s_Selection.addSelectedMediaServer(o_A);
        // X has no row in the table model. Adding and then removing it produces no listener call.
        s_Selection.addSelectedMediaServer(o_NoRow);
        s_Selection.removeSelectedMediaServer(o_NoRow);
        assertEquals(List.of("+A"), m_Told);

        // Removing A from the table model tells "-A" and takes A out of the selection.
        onEdt(() -> { s_Model.removeMediaServer(o_A); return null; });
        assertEquals(List.of("+A", "-A"), m_Told);
        assertEquals(0, s_Selection.getSelectedMediaServerCount());
        assertFalse(s_Selection.contains(o_A));
    }

    /** A table over the selection model, its listener writing into m_Told. */
    private JTable selectionTable() throws Exception
    {
        return onEdt(() -> {
            JTable o_Table = new JTable();
            // finishJTable attaches the selection model to the table and registers the listener
            // that records "+name" and "-name" into this test's m_Told.
            s_Selection.finishJTable(o_Table, new MediaServerSelectionTableModel.SelectionListener() {
                public void selectionMediaServer_Added(MediaServer p_MediaServer) { m_Told.add("+" + p_MediaServer.getName()); }
                public void selectionMediaServer_Removed(MediaServer p_MediaServer) { m_Told.add("-" + p_MediaServer.getName()); }
            });
            return o_Table;
        });
    }

    /** Announces the loopback server on the auto-detect port; returns it once the Detected list holds it. */
    private ServerAutoDetect.DetectedServer announce(String p_Name) throws Exception
    {
        ListModel<ServerAutoDetect.DetectedServer> o_ListModel = ServerAutoDetect_Client_ListModel.getDetectedServerListModel(LiveShowMediaSystem.getServerAutoDetect_Client());
        byte[] o_Bytes = (MediaConstants.MEDIASERVERTASKID + ";" + p_Name + ";127.0.0.1;" + m_ServerSocket.getLocalPort()).getBytes(StandardCharsets.UTF_8);
        try(DatagramSocket o_DatagramSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
        {
            // The datagram goes over loopback to port 15109, the auto-detect port that the client
            // listens on.
            o_DatagramSocket.send(new DatagramPacket(o_Bytes, o_Bytes.length, InetAddress.getLoopbackAddress(), 15109));
        }
        AtomicReference<ServerAutoDetect.DetectedServer> o_Found = new AtomicReference<>();
        // The list is polled on the event thread until an entry with this test's port appears.
        // Matching by port ignores entries that other announcements added.
        waitFor(() -> {
            for(int intIndex = 0; intIndex < o_ListModel.getSize(); intIndex++)
                if(o_ListModel.getElementAt(intIndex).getPort() == m_ServerSocket.getLocalPort())
                    o_Found.set(o_ListModel.getElementAt(intIndex));
            return o_Found.get() != null;
        });
        return o_Found.get();
    }

    private static boolean sweepEnabled(JTable p_Table, MediaServer p_Server) throws Exception
    {
        return onEdt(() -> {
            // Model indexes are converted to view indexes, because the table may sort or reorder
            // its rows and columns.
            int intRow = p_Table.convertRowIndexToView(s_Model.indexOf(p_Server));
            int intColumn = p_Table.convertColumnIndexToView(MediaServerTableModel.s_IndexServerSweep);
            // prepareRenderer returns the component as it would be painted in that cell, so its
            // enabled state is what a user sees.
            return p_Table.prepareRenderer(p_Table.getCellRenderer(intRow, intColumn), intRow, intColumn).isEnabled();
        });
    }

    /** A left click (press, release, click) on the cell of p_Server in the model column p_ColumnModel. */
    @SuppressWarnings("unchecked")
    private static void click(JTable p_Table, MediaServer p_Server, int p_ColumnModel) throws Exception
    {
        onEdt(() -> {
            // The row is looked up in whichever model the table shows, the server table or the
            // selection model, which is why the method can cast to the shared TableAndListModel
            // type.
            int intRow = p_Table.convertRowIndexToView(((TableAndListModel<MediaServer>)p_Table.getModel()).indexOf(p_Server));
            // The click lands at the centre of the cell rectangle without intercell spacing.
            Rectangle o_Cell = p_Table.getCellRect(intRow, p_Table.convertColumnIndexToView(p_ColumnModel), false);
            int intX = (int)o_Cell.getCenterX(), intY = (int)o_Cell.getCenterY();
            // Only the press carries BUTTON1_DOWN_MASK, because the button is already up for the
            // release and the click. dispatchEvent runs each event at once on the event thread.
            p_Table.dispatchEvent(new MouseEvent(p_Table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, intX, intY, 1, false, MouseEvent.BUTTON1));
            p_Table.dispatchEvent(new MouseEvent(p_Table, MouseEvent.MOUSE_RELEASED, 0, 0, intX, intY, 1, false, MouseEvent.BUTTON1));
            p_Table.dispatchEvent(new MouseEvent(p_Table, MouseEvent.MOUSE_CLICKED, 0, 0, intX, intY, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }
}
