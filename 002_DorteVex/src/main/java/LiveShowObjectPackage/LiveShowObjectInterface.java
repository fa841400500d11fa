package LiveShowObjectPackage;

/**
 * ein Objekt der LiveShow
 */
public interface LiveShowObjectInterface
{
  /**
   * eindeutige ID des Objekts
   */
  public String getID();
}
