package MediaObjectPackage;

import LiveShowObjectPackage.LiveShowObjectDescription;

import java.util.ArrayList;

/**
 * Beschreibung eines Medienobjekts: die Quelle ist der Pfad der Mediendatei
 */
public class LiveShowMediaObjectDescription extends LiveShowObjectDescription
{
  /**
   * the descriptions of the open project; emptied when the project closes
   */
  private static final ArrayList<LiveShowMediaObjectDescription> s_Pool = new ArrayList<>();
  
  private String m_SourceString = null;
  
  //------------------------------------------------------------------
  public LiveShowMediaObjectDescription( String p_SourceString )
  {
    m_SourceString = p_SourceString;
    synchronized( s_Pool )
    {
      s_Pool.add( this );
    }
  }
  //------------------------------------------------------------------
  /**
   * Pfad der Mediendatei, wie File.getPath()
   */
  public String getSourceString()
  {
    return m_SourceString;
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
