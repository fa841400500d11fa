/*
 * Ties a media file to a media type, taken from its file extension when the source is built. The
 * extension is matched against three static filter tables, and those same tables also supply the
 * file chooser filters and the type names shown in the table. Listeners register on a source and
 * are told once when close runs. The nested table model shows each source's name, type and
 * directory, and the nested list model keeps sources without duplicates.
 */
package MediaObjectPackage;

import FileToolPackage.FileTools;

import SwingModelPackage.TableAndListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Quelle eines Mediums: eine Mediendatei mit ihrem Medientyp
 */
public class MediaSource
{
  public static final FileNameExtensionFilter MEDIAFILE_FILTER_IMAGE    = new FileNameExtensionFilter( "Images", "jpg", "jpeg", "png", "gif", "bmp" );
  public static final FileNameExtensionFilter MEDIAFILE_FILTER_VIDEO    = new FileNameExtensionFilter( "Videos", "mp4", "m4v", "mov", "avi", "mkv", "mpg", "mpeg", "wmv", "flv", "webm" );
  public static final FileNameExtensionFilter MEDIAFILE_FILTER_TEXT     = new FileNameExtensionFilter( "Texts", "txt", "rtf", "html", "htm" );
  /**
   * Must stay below the three filters: allExtensions reads them during static initialisation and
   * would see null if it ran earlier, giving "All Media" the 19 extensions 5 + 10 + 4.
   */
  public static final FileNameExtensionFilter MEDIAFILE_FILTER_ALLMEDIA = new FileNameExtensionFilter( "All Media", allExtensions() );
  
  private File m_File = null;
  private int m_MediaType = MediaConstants.MEDIATYPE_UNKNOWN;
  private final ArrayList<MediaSourceListener> m_MediaSourceListeners = new ArrayList<>();
  
  //------------------------------------------------------------------
  public MediaSource( File p_File )
  {
    m_File = p_File;
    // The type is worked out once here and is not recomputed later.
    m_MediaType = autoDetectMediaType( p_File );
  }
  //------------------------------------------------------------------
  private static String[] allExtensions()
  {
    ArrayList<String> o_Extensions = new ArrayList<>();
    for( FileNameExtensionFilter o_Filter : new FileNameExtensionFilter[]{ MEDIAFILE_FILTER_IMAGE, MEDIAFILE_FILTER_VIDEO, MEDIAFILE_FILTER_TEXT } )
    {
      for( String o_Extension : o_Filter.getExtensions() )
        o_Extensions.add( o_Extension );
    }
    return o_Extensions.toArray( new String[ 0 ] );
  }
  //------------------------------------------------------------------
  /**
   * Medientyp nach der Dateiendung: MediaConstants.MEDIATYPE_IMAGE, _VIDEO, _TEXT or _UNKNOWN
   */
  public static int autoDetectMediaType( File p_File )
  {
    if( p_File == null )
      return MediaConstants.MEDIATYPE_UNKNOWN;
    String o_StringName = p_File.getName();
    int intDot = o_StringName.lastIndexOf( '.' );
    // A name without a dot, e.g. "README", is unknown; "file." gives an empty extension and also
    // ends unknown.
    if( intDot < 0 )
      return MediaConstants.MEDIATYPE_UNKNOWN;
    // Lower-cases with Locale.ENGLISH so that "Clip.MP4" becomes "mp4" under any default locale;
    // only the last part counts, so "a.tar.gz" gives "gz".
    String o_StringExtension = o_StringName.substring( intDot + 1 ).toLowerCase( Locale.ENGLISH );
    
    FileNameExtensionFilter[] o_Filters = { MEDIAFILE_FILTER_IMAGE, MEDIAFILE_FILTER_VIDEO, MEDIAFILE_FILTER_TEXT };
    // Parallel to o_Filters: the matching filter's index selects the type, and the first match
    // wins, e.g. "mp4" stops at index 1, VIDEO.
    int[] o_Types = { MediaConstants.MEDIATYPE_IMAGE, MediaConstants.MEDIATYPE_VIDEO, MediaConstants.MEDIATYPE_TEXT };
    for( int intFilter = 0; intFilter < o_Filters.length; intFilter ++ )
    {
      for( String o_Extension : o_Filters[ intFilter ].getExtensions() )
      {
        if( o_Extension.equals( o_StringExtension ) )
          return o_Types[ intFilter ];
      }
    }
    return MediaConstants.MEDIATYPE_UNKNOWN;
  }
  //------------------------------------------------------------------
  public File getFile()
  {
    return m_File;
  }
  //------------------------------------------------------------------
  public int getMediaType()
  {
    return m_MediaType;
  }
  //------------------------------------------------------------------
  public void addMediaSourceListener( MediaSourceListener p_MediaSourceListener )
  {
    synchronized( m_MediaSourceListeners )
    {
      // Null and already registered listeners are ignored, so each listener gets one closing event
      // per close.
      if( p_MediaSourceListener != null && m_MediaSourceListeners.contains( p_MediaSourceListener ) == false )
        m_MediaSourceListeners.add( p_MediaSourceListener );
    }
  }
  //------------------------------------------------------------------
  public void removeMediaSourceListener( MediaSourceListener p_MediaSourceListener )
  {
    synchronized( m_MediaSourceListeners )
    {
      m_MediaSourceListeners.remove( p_MediaSourceListener );
    }
  }
  //------------------------------------------------------------------
  /**
   * schließt die Quelle und teilt es den Listenern mit
   */
  public void close()
  {
    ArrayList<MediaSourceListener> o_MediaSourceListeners;
    // a copy, because listeners remove themselves while they are told
    synchronized( m_MediaSourceListeners )
    {
      // The callbacks run on the copy, outside the lock; close does not unregister anyone itself.
      o_MediaSourceListeners = new ArrayList<>( m_MediaSourceListeners );
    }
    for( MediaSourceListener o_MediaSourceListener : o_MediaSourceListeners )
      o_MediaSourceListener.eventMediaSourceClosing( this );
  }
  //=============================================================================
  /**
   * Tabelle der MediaSources: Name, Typ, Verzeichnis
   */
  public static class MediaSourceTableModel extends TableAndListModel<MediaSource>
  {
    /**
     * The indices follow the order of s_ColumnNames.
     */
    public static final int s_IndexName      = 0;
    public static final int s_IndexMediaType = 1;
    public static final int s_IndexDirectory = 2;
    private static final String[] s_ColumnNames = { "Name", "Type", "Directory" };
    
    //------------------------------------------------------------------
    public MediaSourceTableModel()
    {
      super( false );
    }
    //------------------------------------------------------------------
    @Override
    public int getColumnCount()
    {
      return s_ColumnNames.length;
    }
    //------------------------------------------------------------------
    @Override
    public String getColumnName( int p_Column )
    {
      // Out-of-range columns have no name and give null.
      if( p_Column < 0 || p_Column >= s_ColumnNames.length )
        return null;
      return s_ColumnNames[ p_Column ];
    }
    //------------------------------------------------------------------
    @Override
    public Object getValue( MediaSource p_MediaSource, int p_Column )
    {
      // A missing source or file gives null in every column.
      if( p_MediaSource == null || p_MediaSource.getFile() == null )
        return null;
      switch( p_Column )
      {
        case s_IndexName:
          return p_MediaSource.getFile().getName();
        case s_IndexMediaType:
          // Shows the matching filter's description, e.g. "Videos"; MEDIATYPE_UNKNOWN falls
          // through to an empty text.
          switch( p_MediaSource.getMediaType() )
          {
            case MediaConstants.MEDIATYPE_IMAGE:
              return MEDIAFILE_FILTER_IMAGE.getDescription();
            case MediaConstants.MEDIATYPE_VIDEO:
              return MEDIAFILE_FILTER_VIDEO.getDescription();
            case MediaConstants.MEDIATYPE_TEXT:
              return MEDIAFILE_FILTER_TEXT.getDescription();
          }
          return "";
        case s_IndexDirectory:
          // The parent directory without a trailing separator, e.g. "/media" for
          // "/media/clip.mp4".
          return FileTools.getPathName( p_MediaSource.getFile() );
      }
      return null;
    }
    //------------------------------------------------------------------
    /**
     * the table is read only
     */
    @Override
    public void setValue( MediaSource p_MediaSource, Object p_Value, int p_Column )
    {
    }
  }
  //=============================================================================
  /**
   * Liste der MediaSources (LiveShowMediaSystem keeps the images and texts in one)
   */
  public static class MediaSourcetListModel extends TableAndListModel.ListModel<MediaSource>
  {
    //------------------------------------------------------------------
    public MediaSourcetListModel()
    {
      super( false );
    }
    //------------------------------------------------------------------
    public boolean addDMXMediaSource( MediaSource p_MediaSource )
    {
      // With the one-flag constructor, as the ListModel tests show, this returns false for null or
      // for a source already listed.
      return add( p_MediaSource );
    }
    //------------------------------------------------------------------
    public boolean removeMediaSource( MediaSource p_MediaSource )
    {
      // Returns false when the source is not in the list.
      return remove( p_MediaSource );
    }
  }
}
