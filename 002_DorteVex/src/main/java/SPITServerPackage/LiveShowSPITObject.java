package SPITServerPackage;

import MediaVirtualPackage.MediaParentObject;

/**
 * Trigger-Objekt (SPIT) der LiveShow
 */
public class LiveShowSPITObject extends MediaParentObject
{
  //------------------------------------------------------------------
  /**
   * schließt das Objekt; p_Removed: it is closed because it was removed from the show.
   * The object holds nothing that needs releasing here.
   */
  public void close( boolean p_Removed )
  {
  }
}
