/*
 * STAND-IN: stands in for the server auto-detection of the media-server program, which is not part of
 * this project. It holds only the types the program uses: a detected server and the listener that
 * ServerAutoDetect_Client tells about detected servers.
 */
package ServerAutoDetectPackage;

/**
 * Types of the server auto-detection.
 */
public class ServerAutoDetect
{
  //------------------------------------------------------------------
  /**
   * A server that announced itself: task id, name, URL and port as announced, the address the
   * announcement came from and the time it was last heard.
   */
  public static class DetectedServer
  {
    private String m_TaskID        = null;
    private String m_Name          = null;
    private String m_URL           = null;
    private int    m_Port          = 0;
    private String m_SenderAddress = null;
    private long   m_LastSeen      = 0;
    //------------------------------------------------------------------
    public DetectedServer( String p_TaskID, String p_Name, String p_URL, int p_Port, String p_SenderAddress )
    {
      m_TaskID        = p_TaskID;
      m_Name          = p_Name;
      m_URL           = p_URL;
      m_Port          = p_Port;
      m_SenderAddress = p_SenderAddress;
      m_LastSeen      = System.currentTimeMillis();
    }
    //------------------------------------------------------------------
    /**
     * takes name and sender of a new announcement of the same server (same URL and port)
     * @return true when the name or the sender changed
     */
    synchronized boolean update( DetectedServer p_DetectedServer )
    {
      m_LastSeen = System.currentTimeMillis();
      boolean boolChanged = ( m_Name.equals( p_DetectedServer.m_Name ) == false ) ||
                            ( m_SenderAddress.equals( p_DetectedServer.m_SenderAddress ) == false );
      m_Name          = p_DetectedServer.m_Name;
      m_SenderAddress = p_DetectedServer.m_SenderAddress;
      return boolChanged;
    }
    //------------------------------------------------------------------
    boolean isSameServer( DetectedServer p_DetectedServer )
    {
      return m_URL.equals( p_DetectedServer.m_URL ) && ( m_Port == p_DetectedServer.m_Port );
    }
    //------------------------------------------------------------------
    public String getTaskID()
    {
      return m_TaskID;
    }
    //------------------------------------------------------------------
    public synchronized String getName()
    {
      return m_Name;
    }
    //------------------------------------------------------------------
    public String getURL()
    {
      return m_URL;
    }
    //------------------------------------------------------------------
    public int getPort()
    {
      return m_Port;
    }
    //------------------------------------------------------------------
    public synchronized String getSenderAddress()
    {
      return m_SenderAddress;
    }
    //------------------------------------------------------------------
    public synchronized long getLastSeen()
    {
      return m_LastSeen;
    }
    //------------------------------------------------------------------
    @Override
    public String toString()
    {
      return getName() + " (" + m_URL + ":" + m_Port + ")";
    }
  }
  //------------------------------------------------------------------
  /**
   * Told about detected servers, on the event dispatch thread.
   */
  public static interface ServerAutoDetect_Listener
  {
    public void eventDetectedServer_Added( DetectedServer p_DetectedServer );
    public void eventDetectedServer_Changed( DetectedServer p_DetectedServer );
    public void eventDetectedServer_Removed( DetectedServer p_DetectedServer );
  }
}
