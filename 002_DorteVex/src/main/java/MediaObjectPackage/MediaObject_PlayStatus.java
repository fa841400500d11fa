package MediaObjectPackage;

import java.util.ArrayList;

/**
 * Abspielzustand eines Medienobjekts.
 * Each class keeps the instances of the open project in a pool that poolClear empties when the
 * project closes.
 */
public class MediaObject_PlayStatus
{
  private static final ArrayList<MediaObject_PlayStatus> s_Pool = new ArrayList<>();
  
  //------------------------------------------------------------------
  public MediaObject_PlayStatus()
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
  //------------------------------------------------------------------
  /**
   * Abspielzustand des Objekts
   */
  public static class ObjectPlayStatus
  {
    private static final ArrayList<ObjectPlayStatus> s_Pool = new ArrayList<>();
    
    public ObjectPlayStatus()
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
  //------------------------------------------------------------------
  /**
   * Abspielzustand des Objekts in einem Player
   */
  public static class ObjectPlayStatusPlayer
  {
    private static final ArrayList<ObjectPlayStatusPlayer> s_Pool = new ArrayList<>();
    
    public ObjectPlayStatusPlayer()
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
