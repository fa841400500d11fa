package MediaPackage;

import ClientPackage.LiveDBClient;

import ServerAutoDetectPackage.ServerAutoDetect;

import SocketMessagePackage.LiveDBConnectionDescription;

import StartPackage.LiveShowMediaSystem;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.UUID;

/**
 * A row of the media-server table: a named media server reached at the address of the detected
 * server chosen for it.
 */
public class MediaServer implements PropertyChangeListener
{
  /**
   * The message line asking the server to delete all media files not used yet.
   */
  public static final String MESSAGE_SWEEP = "SWEEP";
  
  private final String m_ID = UUID.randomUUID().toString();
  private final Object m_Sync = new Object();
  private String m_Name = null;
  private ServerAutoDetect.DetectedServer m_DetectedServer = null;
  private LiveDBConnectionDescription m_LiveDBConnectionDescription = null;
  private LiveDBClient m_LiveDBClient = null;
  //------------------------------------------------------------------
  public MediaServer( String p_Name )
  {
    m_Name = p_Name;
  }
  //------------------------------------------------------------------
  public String getID()
  {
    return m_ID;
  }
  //------------------------------------------------------------------
  public String getName()
  {
    return m_Name;
  }
  //------------------------------------------------------------------
  public void setName( String p_Name )
  {
    m_Name = p_Name;
  }
  //------------------------------------------------------------------
  public ServerAutoDetect.DetectedServer getDetectedServer()
  {
    synchronized( m_Sync )
    {
      return m_DetectedServer;
    }
  }
  //------------------------------------------------------------------
  /**
   * chooses the detected server whose URL and port are connected to; refused while connecting or
   * connected (the table locks the column then)
   */
  public void setDetectedServer( ServerAutoDetect.DetectedServer p_DetectedServer )
  {
    synchronized( m_Sync )
    {
      if( m_LiveDBClient != null )
      {
        int intStatus = m_LiveDBClient.getConnectionStatus();
        if( intStatus == 1 || intStatus == 2 || intStatus == 3 || intStatus == 9 )
          return;
      }
      m_DetectedServer = p_DetectedServer;
      m_LiveDBConnectionDescription = null;
      if( p_DetectedServer != null )
        m_LiveDBConnectionDescription = new LiveDBConnectionDescription( p_DetectedServer.getURL(), p_DetectedServer.getPort() );
      // the next connect makes a client for the new address
      m_LiveDBClient = null;
    }
  }
  //------------------------------------------------------------------
  public LiveDBConnectionDescription getLiveDBConnectionDescription()
  {
    synchronized( m_Sync )
    {
      return m_LiveDBConnectionDescription;
    }
  }
  //------------------------------------------------------------------
  /**
   * @return the connection, null before the first connect to the chosen server
   */
  public LiveDBClient getLiveDBClient()
  {
    synchronized( m_Sync )
    {
      return m_LiveDBClient;
    }
  }
  //=============================================================================
  // CONNECTION
  //
  //------------------------------------------------------------------
  /**
   * starts connecting to the chosen detected server; nothing happens while none is chosen
   */
  public void connectToServer()
  {
    LiveDBClient o_LiveDBClient;
    synchronized( m_Sync )
    {
      if( m_LiveDBConnectionDescription == null )
        return;
      if( m_LiveDBClient == null )
      {
        m_LiveDBClient = new LiveDBClient( m_LiveDBConnectionDescription );
        m_LiveDBClient.addPropertyChangeListener( this );
      }
      o_LiveDBClient = m_LiveDBClient;
    }
    o_LiveDBClient.connect();
  }
  //------------------------------------------------------------------
  public void disconnectServer()
  {
    LiveDBClient o_LiveDBClient = getLiveDBClient();
    if( o_LiveDBClient != null )
      o_LiveDBClient.disconnect();
  }
  //------------------------------------------------------------------
  public boolean isConnected()
  {
    int intStatus = getConnectionStatus();
    return ( intStatus == 2 || intStatus == 3 );
  }
  //------------------------------------------------------------------
  /**
   * asks the connected server to delete all media files not used yet
   * @return false when not connected or not sent
   */
  public boolean sendMessage_Sweep()
  {
    LiveDBClient o_LiveDBClient = getLiveDBClient();
    if( o_LiveDBClient == null || isConnected() == false )
      return false;
    return o_LiveDBClient.sendMessage( MESSAGE_SWEEP );
  }
  //------------------------------------------------------------------
  /**
   * @return the status code of the connection: 2/3 connected, 1 connecting, 9 disconnecting,
   *         6 not connected (also without connection), 0 connecting failed, 8 closed by the server
   */
  public Integer getConnectionStatus()
  {
    LiveDBClient o_LiveDBClient = getLiveDBClient();
    if( o_LiveDBClient == null )
      return 6;
    return o_LiveDBClient.getConnectionStatus();
  }
  //------------------------------------------------------------------
  /**
   * @return the host name of the connected server, null while not connected
   */
  public String getServerName()
  {
    LiveDBClient o_LiveDBClient = getLiveDBClient();
    if( o_LiveDBClient == null )
      return null;
    return o_LiveDBClient.getServerHostName();
  }
  //------------------------------------------------------------------
  public String getServerURL()
  {
    LiveDBConnectionDescription o_LiveDBConnectionDescription = getLiveDBConnectionDescription();
    if( o_LiveDBConnectionDescription == null )
      return null;
    return o_LiveDBConnectionDescription.getServerRemoteURL();
  }
  //------------------------------------------------------------------
  public Integer getServerPort()
  {
    LiveDBConnectionDescription o_LiveDBConnectionDescription = getLiveDBConnectionDescription();
    if( o_LiveDBConnectionDescription == null )
      return null;
    return o_LiveDBConnectionDescription.getServerPort();
  }
  //------------------------------------------------------------------
  /**
   * closes the connection
   */
  public void close()
  {
    disconnectServer();
  }
  //------------------------------------------------------------------
  /**
   * a status change of the connection: the rows of this server are redrawn
   */
  @Override
  public void propertyChange( PropertyChangeEvent p_PropertyChangeEvent )
  {
    EventQueue.invokeLater( () ->
    {
      LiveShowMediaSystem.s_MediaServerTableModel.refreshMediaServer( this );
      LiveShowMediaSystem.s_MediaServerSelectionTableModel.refreshMediaServer( this );
    } );
  }
}
