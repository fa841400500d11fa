package MediaVirtualPackage;

import LiveShowObjectPackage.LiveShowProjectDescription;

import MediaObjectPackage.MediaSource;

import StartPackage.LiveShowMediaSystem;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutput;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

/**
 * Medienobjekt der LiveShow: zeigt eine MediaSource
 */
public class LiveShowMediaObject extends MediaParentObject
{
  /**
   * new positions of media files that were not found, by their old path; kept per project
   */
  private static final HashMap<String, File> s_HashMapFilePositions = new HashMap<>();
  
  private MediaSource m_MediaSource = null;
  
  //------------------------------------------------------------------
  public LiveShowMediaObject( MediaSource p_MediaSource )
  {
    m_MediaSource = p_MediaSource;
  }
  //------------------------------------------------------------------
  public MediaSource getMediaSource()
  {
    return m_MediaSource;
  }
  //------------------------------------------------------------------
  public static void clearHashMapFilePositions()
  {
    synchronized( s_HashMapFilePositions )
    {
      s_HashMapFilePositions.clear();
    }
  }
  //------------------------------------------------------------------
  /**
   * schreibt das Objekt mit dem Dateinamen p_FileName und kopiert die Mediendatei unter diesem
   * Namen in das Verzeichnis MediaFiles des Projekts; the copy goes into the exported-file list
   * (LiveShowMediaSystem.exportedFileList_*) with its checksum. Returns true on success.
   */
  public boolean exportExternal( ObjectOutput p_Out, LiveShowProjectDescription p_LiveShowProjectDescription, String p_FileName ) throws IOException
  {
    if( m_MediaSource == null || m_MediaSource.getFile() == null || p_FileName == null || p_LiveShowProjectDescription == null )
      return false;
    File o_MediaFile = m_MediaSource.getFile();
    File o_Directory = new File( p_LiveShowProjectDescription.getProjectPath() + LiveShowMediaSystem.FILENAME_MEDIADIRECTORY );
    File o_TargetFile = new File( o_Directory, p_FileName );
    
    o_Directory.mkdirs();
    if( o_Directory.canWrite() == false )
    {
      LiveShowMediaSystem.showOptionPane_WarningWritable_Save( o_MediaFile, o_Directory );
      return false;
    }
    
    if( o_TargetFile.getAbsoluteFile().equals( o_MediaFile.getAbsoluteFile() ) == false )
    {
      try
      {
        Files.copy( o_MediaFile.toPath(), o_TargetFile.toPath(), StandardCopyOption.REPLACE_EXISTING );
      }
      catch( IOException e )
      {
        return false;
      }
    }
    LiveShowMediaSystem.exportedFileList_Add( o_TargetFile );
    
    p_Out.writeUTF( getID() );
    p_Out.writeUTF( p_FileName );
    p_Out.writeInt( m_MediaSource.getMediaType() );
    return true;
  }
}
