/*
 * Mirrors the servers that a ServerAutoDetect_Client has detected, as a Swing list model. The
 * factory builds a model that registers with the client as a listener and then copies the client's
 * current servers. After that, the added, changed and removed callbacks keep the private list in
 * step and fire the matching list event for the single index involved. All reads and writes of the
 * list are synchronized on it, and events are fired after the lock is released. The nested
 * renderer turns one DetectedServer into a single line made of the fields chosen at construction.
 */
package MediaPackage;

import ServerAutoDetectPackage.ServerAutoDetect;
import ServerAutoDetectPackage.ServerAutoDetect_Client;

import java.awt.Component;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * The servers a ServerAutoDetect_Client detected, as a list model that follows the client.
 */
public class ServerAutoDetect_Client_ListModel extends AbstractListModel<ServerAutoDetect.DetectedServer> implements ServerAutoDetect.ServerAutoDetect_Listener
{
  private final ArrayList<ServerAutoDetect.DetectedServer> m_DetectedServers = new ArrayList<>();
  //------------------------------------------------------------------
  private ServerAutoDetect_Client_ListModel( ServerAutoDetect_Client p_ServerAutoDetect_Client )
  {
    // A null client gives a model that stays empty and never fires events.
    if( p_ServerAutoDetect_Client == null )
      return;
    // registered first, so no server is missed; eventDetectedServer_Added skips known ones
    p_ServerAutoDetect_Client.addServerAutoDetectListener( this );
    // The copy and eventDetectedServer_Added both hold this lock and both skip servers already
    // listed by equals. A server reported while the copy runs is therefore stored only once.
    synchronized( m_DetectedServers )
    {
      for( ServerAutoDetect.DetectedServer o_DetectedServer : p_ServerAutoDetect_Client.getDetectedServers_Copy() )
      {
        if( m_DetectedServers.contains( o_DetectedServer ) == false )
          m_DetectedServers.add( o_DetectedServer );
      }
    }
  }
  //------------------------------------------------------------------
  /**
   * @return a list model of the servers the client detected (and will detect)
   */
  public static ServerAutoDetect_Client_ListModel getDetectedServerListModel( ServerAutoDetect_Client p_ServerAutoDetect_Client )
  {
    // Each call returns a new model that adds one more listener to the client.
    return new ServerAutoDetect_Client_ListModel( p_ServerAutoDetect_Client );
  }
  //------------------------------------------------------------------
  @Override
  public int getSize()
  {
    synchronized( m_DetectedServers )
    {
      return m_DetectedServers.size();
    }
  }
  //------------------------------------------------------------------
  @Override
  public ServerAutoDetect.DetectedServer getElementAt( int p_Index )
  {
    synchronized( m_DetectedServers )
    {
      // An out-of-range index returns null instead of throwing; for example, index 2 on a
      // two-element list gives null. The renderer shows null as a blank line.
      if( p_Index < 0 || p_Index >= m_DetectedServers.size() )
        return null;
      return m_DetectedServers.get( p_Index );
    }
  }
  //------------------------------------------------------------------
  @Override
  public void eventDetectedServer_Added( ServerAutoDetect.DetectedServer p_DetectedServer )
  {
    int intIndex;
    synchronized( m_DetectedServers )
    {
      // A null server, or one already in the list, is ignored and fires no event.
      if( p_DetectedServer == null || m_DetectedServers.contains( p_DetectedServer ) )
        return;
      m_DetectedServers.add( p_DetectedServer );
      // New servers are appended, so the index is the old size. With three servers listed, the new
      // one lands at index 3 and the event covers 3 to 3.
      intIndex = m_DetectedServers.size() - 1;
    }
    // Fired outside the lock, so listeners that call getSize or getElementAt do so after the
    // change is complete and the lock is free.
    fireIntervalAdded( this, intIndex, intIndex );
  }
  //------------------------------------------------------------------
  @Override
  public void eventDetectedServer_Changed( ServerAutoDetect.DetectedServer p_DetectedServer )
  {
    int intIndex;
    synchronized( m_DetectedServers )
    {
      // A server that is not in the list gives -1, and then no event is fired.
      intIndex = m_DetectedServers.indexOf( p_DetectedServer );
    }
    if( intIndex >= 0 )
      fireContentsChanged( this, intIndex, intIndex );
  }
  //------------------------------------------------------------------
  @Override
  public void eventDetectedServer_Removed( ServerAutoDetect.DetectedServer p_DetectedServer )
  {
    int intIndex;
    synchronized( m_DetectedServers )
    {
      intIndex = m_DetectedServers.indexOf( p_DetectedServer );
      if( intIndex < 0 )
        return;
      // Removal is by index, and the event reports that old index. Removing the second of three
      // fires 1 to 1, and the former third element moves to index 1.
      m_DetectedServers.remove( intIndex );
    }
    fireIntervalRemoved( this, intIndex, intIndex );
  }
  //------------------------------------------------------------------
  /**
   * Shows the chosen parts of a detected server in one line.
   */
  public static class DetectedServer_ListCellRenderer extends DefaultListCellRenderer
  {
    /**
     * Each flag switches one field of the rendered line on or off; they are fixed for the
     * renderer's lifetime.
     */
    private final boolean m_ShowTaskID;
    private final boolean m_ShowSenderAddress;
    private final boolean m_ShowName;
    private final boolean m_ShowURL;
    private final boolean m_ShowPort;
    private final boolean m_ShowLastSeen;
    //------------------------------------------------------------------
    public DetectedServer_ListCellRenderer( boolean p_ShowTaskID, boolean p_ShowSenderAddress, boolean p_ShowName, boolean p_ShowURL, boolean p_ShowPort, boolean p_ShowLastSeen )
    {
      m_ShowTaskID        = p_ShowTaskID;
      m_ShowSenderAddress = p_ShowSenderAddress;
      m_ShowName          = p_ShowName;
      m_ShowURL           = p_ShowURL;
      m_ShowPort          = p_ShowPort;
      m_ShowLastSeen      = p_ShowLastSeen;
    }
    //------------------------------------------------------------------
    @Override
    public Component getListCellRendererComponent( JList<?> p_JList, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus )
    {
      // The superclass sets the selection colours and focus border; only the label text is
      // replaced below.
      JLabel o_JLabel = (JLabel)super.getListCellRendererComponent( p_JList, p_Value, p_Index, p_IsSelected, p_CellHasFocus );
      if( p_Value instanceof ServerAutoDetect.DetectedServer )
      {
        ServerAutoDetect.DetectedServer o_DetectedServer = (ServerAutoDetect.DetectedServer)p_Value;
        StringBuilder o_Text = new StringBuilder();
        // Fields are appended in a fixed order. Name, URL and port are joined as "name url:port",
        // so name A, URL h and port 5000 give "A h:5000". With the URL hidden, the port still gets
        // its colon. A trailing space left by the last field is removed by trim().
        if( m_ShowTaskID )
          o_Text.append( o_DetectedServer.getTaskID() ).append( ' ' );
        if( m_ShowSenderAddress )
          o_Text.append( o_DetectedServer.getSenderAddress() ).append( ' ' );
        if( m_ShowName )
          o_Text.append( o_DetectedServer.getName() ).append( ' ' );
        if( m_ShowURL )
          o_Text.append( o_DetectedServer.getURL() );
        if( m_ShowPort )
          o_Text.append( ':' ).append( o_DetectedServer.getPort() );
        if( m_ShowLastSeen )
          o_Text.append( ' ' ).append( DateFormat.getTimeInstance().format( new Date( o_DetectedServer.getLastSeen() ) ) );
        o_JLabel.setText( o_Text.toString().trim() );
      }
      else if( p_Value == null )
      {
        // A single space rather than an empty string keeps the blank row at the height of one line
        // of text.
        o_JLabel.setText( " " );
      }
      return o_JLabel;
    }
  }
}
