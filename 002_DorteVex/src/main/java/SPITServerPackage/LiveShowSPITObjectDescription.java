package SPITServerPackage;

import LiveShowObjectPackage.LiveShowObjectDescription;

import java.util.ArrayList;

/**
 * Beschreibung eines Trigger-Objekts (SPIT)
 */
public class LiveShowSPITObjectDescription extends LiveShowObjectDescription
{
  /**
   * the descriptions of the open project; emptied when the project closes
   */
  private static final ArrayList<LiveShowSPITObjectDescription> s_Pool = new ArrayList<>();
  
  //------------------------------------------------------------------
  public LiveShowSPITObjectDescription()
  {
    synchronized( s_Pool )
    {
      s_Pool.add( this );
    }
  }
  //------------------------------------------------------------------
  public static void poolClear()
  {
    synchronized( s_Pool )
    {
      s_Pool.clear();
    }
  }
}
