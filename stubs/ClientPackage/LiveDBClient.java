/*
 * STAND-IN: stands in for the client connection to one media server of the media-server program, which
 * is not part of this project. It opens a TCP connection to the server's URL and port, reports what
 * really happens as the status codes the program shows, sends messages as text lines (UTF-8, one per
 * line) and closes the connection on disconnect. Lines the server sends are read and dropped. Any TCP
 * listener serves as the server.
 */
package ClientPackage;

import SocketMessagePackage.LiveDBConnectionDescription;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The connection to one media server.
 */
public class LiveDBClient
{
  /** connecting failed (refused, unknown host, timeout) */
  public static final int STATUS_CONNECTFAILED   = 0;
  public static final int STATUS_CONNECTING      = 1;
  public static final int STATUS_CONNECTED       = 2;
  // 3 (also connected) is not reported by the stand-in
  public static final int STATUS_NOTCONNECTED    = 6;
  /** the server closed the connection */
  public static final int STATUS_CLOSEDBYSERVER  = 8;
  public static final int STATUS_DISCONNECTING   = 9;
  /** name of the property event fired on each status change */
  public static final String PROPERTY_CONNECTIONSTATUS = "liveDBClient_ConnectionStatus";
  
  private static final int CONNECT_TIMEOUT_MS = 5000;
  
  private final LiveDBConnectionDescription m_LiveDBConnectionDescription;
  private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport( this );
  private final Object m_Sync = new Object();
  private int         m_ConnectionStatus = STATUS_NOTCONNECTED;
  private Socket      m_Socket           = null;
  private PrintWriter m_PrintWriter      = null;
  private String      m_ServerHostName   = null;
  //------------------------------------------------------------------
  public LiveDBClient( LiveDBConnectionDescription p_LiveDBConnectionDescription )
  {
    m_LiveDBConnectionDescription = p_LiveDBConnectionDescription;
  }
  //------------------------------------------------------------------
  public LiveDBConnectionDescription getLiveDBConnectionDescription()
  {
    return m_LiveDBConnectionDescription;
  }
  //------------------------------------------------------------------
  public void addPropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
  {
    m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
  }
  //------------------------------------------------------------------
  public int getConnectionStatus()
  {
    synchronized( m_Sync )
    {
      return m_ConnectionStatus;
    }
  }
  //------------------------------------------------------------------
  /**
   * @return the name of the connected host, null while not connected
   */
  public String getServerHostName()
  {
    synchronized( m_Sync )
    {
      return m_ServerHostName;
    }
  }
  //------------------------------------------------------------------
  /**
   * sets the status if p_Socket is still this client's socket (for p_Socket null: if there is none
   * and the status is still p_Expected), optionally dropping the socket
   * @return false when nothing was changed
   */
  private boolean changeStatus( Socket p_Socket, int p_Expected, int p_ConnectionStatus, boolean p_Drop )
  {
    int intOld;
    synchronized( m_Sync )
    {
      if( m_Socket != p_Socket || ( p_Socket == null && m_ConnectionStatus != p_Expected ) )
        return false;
      if( p_Drop )
      {
        m_Socket = null;
        m_PrintWriter = null;
        m_ServerHostName = null;
      }
      intOld = m_ConnectionStatus;
      m_ConnectionStatus = p_ConnectionStatus;
    }
    m_PropertyChangeSupport.firePropertyChange( PROPERTY_CONNECTIONSTATUS, intOld, p_ConnectionStatus );
    return true;
  }
  //------------------------------------------------------------------
  private static void close( Socket p_Socket )
  {
    try
    {
      p_Socket.close();
    }
    catch( IOException o_IOException )
    {
    }
  }
  //------------------------------------------------------------------
  /**
   * starts connecting in the background; does nothing while connecting or connected
   */
  public void connect()
  {
    Socket o_Socket = new Socket();
    int intOld;
    synchronized( m_Sync )
    {
      if( m_Socket != null || m_LiveDBConnectionDescription == null )
        return;
      m_Socket = o_Socket;
      intOld = m_ConnectionStatus;
      m_ConnectionStatus = STATUS_CONNECTING;
    }
    m_PropertyChangeSupport.firePropertyChange( PROPERTY_CONNECTIONSTATUS, intOld, STATUS_CONNECTING );
    Thread o_Thread = new Thread( () -> run( o_Socket ), "LiveDBClient:" + m_LiveDBConnectionDescription.getServerRemoteURL() + ":" + m_LiveDBConnectionDescription.getServerPort() );
    o_Thread.setDaemon( true );
    o_Thread.start();
  }
  //------------------------------------------------------------------
  private void run( Socket p_Socket )
  {
    BufferedReader o_BufferedReader;
    try
    {
      p_Socket.connect( new InetSocketAddress( m_LiveDBConnectionDescription.getServerRemoteURL(), m_LiveDBConnectionDescription.getServerPort() ), CONNECT_TIMEOUT_MS );
      o_BufferedReader = new BufferedReader( new InputStreamReader( p_Socket.getInputStream(), StandardCharsets.UTF_8 ) );
      String strHostName = p_Socket.getInetAddress().getHostName();
      PrintWriter o_PrintWriter = new PrintWriter( new OutputStreamWriter( p_Socket.getOutputStream(), StandardCharsets.UTF_8 ), true );
      synchronized( m_Sync )
      {
        if( m_Socket == p_Socket )
        {
          m_PrintWriter = o_PrintWriter;
          m_ServerHostName = strHostName;
        }
      }
    }
    catch( IOException | IllegalArgumentException o_Exception )
    {
      changeStatus( p_Socket, 0, STATUS_CONNECTFAILED, true );
      close( p_Socket );
      return;
    }
    if( changeStatus( p_Socket, 0, STATUS_CONNECTED, false ) )
    {
      try
      {
        while( o_BufferedReader.readLine() != null )
        {
          // the stand-in knows no answers of the server
        }
      }
      catch( IOException o_IOException )
      {
        // closed
      }
      changeStatus( p_Socket, 0, STATUS_CLOSEDBYSERVER, true );
    }
    close( p_Socket );
  }
  //------------------------------------------------------------------
  /**
   * closes the connection (also one still being made)
   */
  public void disconnect()
  {
    Socket o_Socket;
    synchronized( m_Sync )
    {
      o_Socket = m_Socket;
    }
    if( o_Socket == null || changeStatus( o_Socket, 0, STATUS_DISCONNECTING, true ) == false )
      return;
    close( o_Socket );
    changeStatus( null, STATUS_DISCONNECTING, STATUS_NOTCONNECTED, false );
  }
  //------------------------------------------------------------------
  /**
   * sends one message line
   * @return false while not connected or when the line could not be sent
   */
  public boolean sendMessage( String p_Message )
  {
    PrintWriter o_PrintWriter;
    synchronized( m_Sync )
    {
      o_PrintWriter = m_PrintWriter;
    }
    if( o_PrintWriter == null || p_Message == null )
      return false;
    o_PrintWriter.println( p_Message );
    return o_PrintWriter.checkError() == false;
  }
}
