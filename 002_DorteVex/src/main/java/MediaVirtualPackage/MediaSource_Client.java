package MediaVirtualPackage;

import MediaObjectPackage.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * MediaSource für eine lokale Datei
 */
public class MediaSource_Client extends MediaSource
{
  //------------------------------------------------------------------
  /**
   * @throws FileNotFoundException when p_MediaFile is not a readable file
   */
  public MediaSource_Client( File p_MediaFile ) throws FileNotFoundException
  {
    super( p_MediaFile );
    if( p_MediaFile == null || p_MediaFile.isFile() == false || p_MediaFile.canRead() == false )
      throw new FileNotFoundException( String.valueOf( p_MediaFile ) );
  }
}
