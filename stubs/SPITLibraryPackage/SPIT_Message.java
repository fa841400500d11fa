/*
 * Stand-in for the message class of the trigger ("SPIT") library, another program. Only what
 * LiveShowMediaSystem uses: the message that tells the trigger clients to remove an object.
 */
package SPITLibraryPackage;

public class SPIT_Message
{
  private String m_ObjectID;
  
  //------------------------------------------------------------------
  private SPIT_Message( String p_ObjectID )
  {
    m_ObjectID = p_ObjectID;
  }
  //------------------------------------------------------------------
  /**
   * the message "remove the object with this ID"
   */
  public static SPIT_Message createRemoveSPITObject( String p_ObjectID )
  {
    return new SPIT_Message( p_ObjectID );
  }
  //------------------------------------------------------------------
  public String getObjectID()
  {
    return m_ObjectID;
  }
}
