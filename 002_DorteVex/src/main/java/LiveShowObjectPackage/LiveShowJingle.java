package LiveShowObjectPackage;

/**
 * Die "Live-Jingles": Objekte der LiveShow, die in einem Container angezeigt werden.
 * Creator and container are handed in by the program that shows them.
 */
public class LiveShowJingle
{
  //------------------------------------------------------------------
  /**
   * erzeugt Jingles
   */
  public static interface JingleCreatorInterface
  {
    public JingleInterface createJingle( LiveShowObjectDescription p_LiveShowObjectDescription );
    public JingleInterface createJingle( LiveShowObjectInterface p_LiveShowObjectInterface );
  }
  //------------------------------------------------------------------
  /**
   * enthält die Jingles
   */
  public static interface JingleContainerInterface
  {
    public int getJingleViewCount();
    public JingleInterface getJingleView( int p_Index );
  }
  //------------------------------------------------------------------
  /**
   * ein Jingle mit seinem Objekt
   */
  public static interface JingleInterface
  {
    public LiveShowObjectInterface getLiveShowObject();
  }
}
