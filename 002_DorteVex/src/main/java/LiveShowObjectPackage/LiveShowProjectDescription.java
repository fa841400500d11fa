/*
 * Holds a project's name and directory path exactly as passed to the constructor, nulls included,
 * and returns them unchanged.
 */
package LiveShowObjectPackage;

/**
 * Beschreibung des Projekts: Name und Verzeichnis
 */
public class LiveShowProjectDescription
{
  private String m_ProjectName = null;
  private String m_ProjectPath = null;
  
  //------------------------------------------------------------------
  public LiveShowProjectDescription( String p_ProjectName, String p_ProjectPath )
  {
    // Nothing here removes a trailing separator from the path; the value is stored as given.
    m_ProjectName = p_ProjectName;
    m_ProjectPath = p_ProjectPath;
  }
  //------------------------------------------------------------------
  public String getProjectName()
  {
    return m_ProjectName;
  }
  //------------------------------------------------------------------
  /**
   * Verzeichnis des Projekts, ohne abschließenden Separator
   */
  public String getProjectPath()
  {
    return m_ProjectPath;
  }
}
