package MediaVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import java.util.UUID;

/**
 * Grundlage der Objekte der LiveShow (Medienobjekte, Trigger-Objekte): jedes hat eine eindeutige ID
 */
public abstract class MediaParentObject implements LiveShowObjectInterface
{
  private String m_ID = UUID.randomUUID().toString();
  
  //------------------------------------------------------------------
  @Override
  public String getID()
  {
    return m_ID;
  }
}
