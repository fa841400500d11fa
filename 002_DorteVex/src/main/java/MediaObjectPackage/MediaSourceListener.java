package MediaObjectPackage;

import java.io.File;

/**
 * wird über Ereignisse einer MediaSource informiert
 */
public interface MediaSourceListener
{
  public void eventMediaSourceInvalidFile( MediaSource p_MediaSource, File p_MediaFile );
  public void eventMediaSourceOpened( MediaSource p_MediaSource, File p_MediaFile, long p_SectionStart, long p_SectionEnd );
  /**
   * the source is closing; listeners drop it
   */
  public void eventMediaSourceClosing( MediaSource p_MediaSource );
  public void eventMediaSourceRefreshing( MediaSource p_MediaSource );
}
