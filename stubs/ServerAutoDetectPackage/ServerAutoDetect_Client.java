/*
 * STAND-IN: stands in for the auto-detect client of the media-server program, which is not part of this
 * project. It listens on this machine on a UDP port for plain-text announcements of media servers, one
 * datagram per announcement, one line in UTF-8:
 *   <task id>;<name>;<URL>;<port>
 * e.g. "1000;Stage left;127.0.0.1;9000". Announcements of another task id or of another form are
 * ignored. A new URL:port is a new detected server (Added); a new name or sender of a known one is a
 * change (Changed).
 */
package ServerAutoDetectPackage;

import java.awt.EventQueue;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the servers announced on one UDP port and tells its listeners about them.
 */
public class ServerAutoDetect_Client
{
  private final String m_TaskID;
  private final ArrayList<ServerAutoDetect.DetectedServer> m_DetectedServers = new ArrayList<>();
  private final CopyOnWriteArrayList<ServerAutoDetect.ServerAutoDetect_Listener> m_Listeners = new CopyOnWriteArrayList<>();
  private DatagramSocket m_DatagramSocket = null;
  //------------------------------------------------------------------
  private ServerAutoDetect_Client( Object p_TaskID )
  {
    m_TaskID = String.valueOf( p_TaskID );
  }
  //------------------------------------------------------------------
  /**
   * starts listening on the UDP port for announcements of servers of the task id
   * @param p_Owner unused here
   * @return never null; when the port cannot be opened the client detects nothing
   */
  public static ServerAutoDetect_Client startServerAutoDetect( Object p_Owner, Object p_TaskID, int p_Port )
  {
    ServerAutoDetect_Client o_ServerAutoDetect_Client = new ServerAutoDetect_Client( p_TaskID );
    try
    {
      o_ServerAutoDetect_Client.m_DatagramSocket = new DatagramSocket( p_Port );
    }
    catch( IOException o_IOException )
    {
      System.err.println( "ServerAutoDetect_Client: UDP port " + p_Port + " not available, no servers will be detected: " + o_IOException.getMessage() );
      return o_ServerAutoDetect_Client;
    }
    Thread o_Thread = new Thread( o_ServerAutoDetect_Client::receive, "ServerAutoDetect_Client:" + p_Port );
    o_Thread.setDaemon( true );
    o_Thread.start();
    return o_ServerAutoDetect_Client;
  }
  //------------------------------------------------------------------
  private void receive()
  {
    byte[] o_Buffer = new byte[ 2048 ];
    while( true )
    {
      DatagramPacket o_DatagramPacket = new DatagramPacket( o_Buffer, o_Buffer.length );
      try
      {
        m_DatagramSocket.receive( o_DatagramPacket );
      }
      catch( IOException o_IOException )
      {
        return;
      }
      String strLine = new String( o_DatagramPacket.getData(), 0, o_DatagramPacket.getLength(), StandardCharsets.UTF_8 ).trim();
      announced( strLine, o_DatagramPacket.getAddress().getHostAddress() );
    }
  }
  //------------------------------------------------------------------
  private void announced( String p_Line, String p_SenderAddress )
  {
    String[] o_Parts = p_Line.split( ";", -1 );
    if( o_Parts.length != 4 || o_Parts[0].trim().equals( m_TaskID ) == false )
      return;
    int intPort;
    try
    {
      intPort = Integer.parseInt( o_Parts[3].trim() );
    }
    catch( NumberFormatException o_NumberFormatException )
    {
      return;
    }
    String strURL = o_Parts[2].trim();
    if( strURL.isEmpty() || intPort <= 0 || intPort > 65535 )
      return;
    ServerAutoDetect.DetectedServer o_Announced = new ServerAutoDetect.DetectedServer( m_TaskID, o_Parts[1].trim(), strURL, intPort, p_SenderAddress );
    ServerAutoDetect.DetectedServer o_Known = null;
    boolean boolChanged = false;
    synchronized( m_DetectedServers )
    {
      for( ServerAutoDetect.DetectedServer o_DetectedServer : m_DetectedServers )
      {
        if( o_DetectedServer.isSameServer( o_Announced ) )
        {
          o_Known = o_DetectedServer;
          boolChanged = o_Known.update( o_Announced );
          break;
        }
      }
      if( o_Known == null )
        m_DetectedServers.add( o_Announced );
    }
    if( o_Known == null )
    {
      EventQueue.invokeLater( () -> { for( ServerAutoDetect.ServerAutoDetect_Listener o_Listener : m_Listeners ) o_Listener.eventDetectedServer_Added( o_Announced ); } );
    }
    else if( boolChanged )
    {
      ServerAutoDetect.DetectedServer o_Changed = o_Known;
      EventQueue.invokeLater( () -> { for( ServerAutoDetect.ServerAutoDetect_Listener o_Listener : m_Listeners ) o_Listener.eventDetectedServer_Changed( o_Changed ); } );
    }
  }
  //------------------------------------------------------------------
  public void addServerAutoDetectListener( ServerAutoDetect.ServerAutoDetect_Listener p_Listener )
  {
    if( p_Listener != null && m_Listeners.contains( p_Listener ) == false )
      m_Listeners.add( p_Listener );
  }
  //------------------------------------------------------------------
  /**
   * @return a copy of the detected servers in the order they were first heard
   */
  public ArrayList<ServerAutoDetect.DetectedServer> getDetectedServers_Copy()
  {
    synchronized( m_DetectedServers )
    {
      return new ArrayList<>( m_DetectedServers );
    }
  }
}
