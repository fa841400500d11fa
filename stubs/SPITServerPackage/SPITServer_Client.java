/*
 * Stand-in for the client side of the trigger ("SPIT") server, another program. It keeps the
 * connected trigger client interfaces in this process and hands each message to them.
 */
package SPITServerPackage;

import SPITLibraryPackage.SPIT_Message;

import java.util.ArrayList;

public class SPITServer_Client
{
  /**
   * a connected trigger client
   */
  public static interface SPIT_ClientInterface
  {
    public void receiveSPIT_Message( SPIT_Message p_SPIT_Message );
  }
  
  private static final ArrayList<SPIT_ClientInterface> s_ClientInterfaces = new ArrayList<>();
  
  //------------------------------------------------------------------
  public static void addSPIT_ClientInterface( SPIT_ClientInterface p_ClientInterface )
  {
    synchronized( s_ClientInterfaces )
    {
      s_ClientInterfaces.add( p_ClientInterface );
    }
  }
  //------------------------------------------------------------------
  public static int getSPIT_ClientInterfaceCount()
  {
    synchronized( s_ClientInterfaces )
    {
      return s_ClientInterfaces.size();
    }
  }
  //------------------------------------------------------------------
  /**
   * sends the message to every client except p_Sender (null: to all)
   */
  public static void sendSPIT_Message( SPIT_Message p_SPIT_Message, SPIT_ClientInterface p_Sender )
  {
    ArrayList<SPIT_ClientInterface> o_ClientInterfaces;
    synchronized( s_ClientInterfaces )
    {
      o_ClientInterfaces = new ArrayList<>( s_ClientInterfaces );
    }
    for( SPIT_ClientInterface o_ClientInterface : o_ClientInterfaces )
    {
      if( o_ClientInterface != p_Sender )
        o_ClientInterface.receiveSPIT_Message( p_SPIT_Message );
    }
  }
}
