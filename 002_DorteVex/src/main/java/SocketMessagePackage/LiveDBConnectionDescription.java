package SocketMessagePackage;

/**
 * Where a media server is reached: its URL (or IP) and its TCP port.
 */
public class LiveDBConnectionDescription
{
  private String m_ServerRemoteURL = null;
  private int    m_ServerPort      = 0;
  //------------------------------------------------------------------
  public LiveDBConnectionDescription( String p_ServerRemoteURL, int p_ServerPort )
  {
    m_ServerRemoteURL = p_ServerRemoteURL;
    m_ServerPort      = p_ServerPort;
  }
  //------------------------------------------------------------------
  public String getServerRemoteURL()
  {
    return m_ServerRemoteURL;
  }
  //------------------------------------------------------------------
  public int getServerPort()
  {
    return m_ServerPort;
  }
}
