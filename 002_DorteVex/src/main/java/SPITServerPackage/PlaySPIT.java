package SPITServerPackage;

import java.util.ArrayList;

/**
 * Abspielen der Trigger-Objekte (SPIT)
 */
public class PlaySPIT
{
  //------------------------------------------------------------------
  /**
   * Abspielzustand eines Trigger-Objekts; the instances of the open project are kept in a pool
   * that poolClear empties when the project closes
   */
  public static class PlayStatus
  {
    private static final ArrayList<PlayStatus> s_Pool = new ArrayList<>();
    
    public PlayStatus()
    {
      synchronized( s_Pool )
      {
        s_Pool.add( this );
      }
    }
    public static void poolClear()
    {
      synchronized( s_Pool )
      {
        s_Pool.clear();
      }
    }
  }
}
