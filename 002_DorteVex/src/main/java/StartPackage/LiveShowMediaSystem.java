/*
 * Acts as the static hub for the media side of the program. Static fields hold the registered
 * media sources, the media server tables, export bookkeeping, jingle access and shared settings,
 * and the class shows the Swing dialogs for missing, duplicated or unwritable media files. Sources
 * enter through createMediaSource or addMediaSource, which register s_SingleInstance as their
 * listener, so a closing source removes itself through eventMediaSourceClosing. Export code goes
 * through exportLiveShowMediaObject, which checks the project media folder for name clashes,
 * prompts for a new name and remembers the chosen name per source path until
 * exportedFileList_Clear. Two nested table models list media servers: the plain one copies every
 * added or removed server into the selection model, which adds a check-box column. The order of
 * the static fields matters, because the auto-detect client must exist before the server models
 * are constructed.
 */
package StartPackage;

import ClientPackage.LiveDBClient;

import FileToolPackage.FileSelection;
import FileToolPackage.FileTools;

import JarLoader.JarResources;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import PriraVo.ControlGroup;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import MediaGraphicsPackage.LiveShowMediaSourceView;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaConstants;
import MediaObjectPackage.MediaObject_PlayStatus;
import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;

import MediaPackage.MediaServer;
import MediaPackage.MediaServerPanel;
import MediaPackage.ServerAutoDetect_Client_ListModel;

import MediaVirtualPackage.LiveShowMediaObject;
import MediaVirtualPackage.LiveShowMediaVIP;
import MediaVirtualPackage.MediaParentObject;
import MediaVirtualPackage.MediaSource_Client;

import Models.LiveDBListTools;

import PlayMediaPackage.PlayMedia;

import SPITLibraryPackage.SPIT_Message;

import SPITServerPackage.LiveShowSPITObject;
import SPITServerPackage.LiveShowSPITObjectDescription;
import SPITServerPackage.PlaySPIT;
import SPITServerPackage.SPITServer_Client;

import ServerAutoDetectPackage.ServerAutoDetect;
import ServerAutoDetectPackage.ServerAutoDetect_Client;

import SocketMessagePackage.LiveDBConnectionDescription;

import SwingFramePackage.JOptionDialog;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Takes part as a MediaSourceListener only through s_SingleInstance, which addMediaSource
 * registers on every newly added source. Three of the four callbacks are empty; the closing
 * callback drops the source from both source models.
 */
public class LiveShowMediaSystem implements MediaSourceListener
{
	/**
	 * Appended directly to the project path during export, which is why it begins with a slash: a
	 * project path of /shows/gala gives /shows/gala/MediaFiles. It is not final, so the folder
	 * name can be reassigned at run time.
	 */
	public static String FILENAME_MEDIADIRECTORY         = "/MediaFiles";
	
	public static final String FOLDER_LANGUAGES                   = "Languages";
	public static final String FOLDER_STYLES                      = "Styles";

	/**
	 * Stays null until the constructor of s_SingleInstance runs init(). getLanguageLocale covers
	 * the null case by falling back to the platform default locale.
	 */
	public static Locale s_LanguageLocale                         = null;
	public static Font s_FontDefault                              = null;
	
	/**
	 * Created by startServerAutoDetect while the class initializes. It is declared before the two
	 * server models because their constructors call addServerAutoDetectListener on it; with the
	 * declarations swapped, that call would meet a null field.
	 */
	public static ServerAutoDetect_Client s_ServerAutoDetect_Client = ServerAutoDetect_Client.startServerAutoDetect( null, MediaConstants.MEDIASERVERTASKID, 15109 );
	/**
	 * Every server added here through addMediaServer is also put into
	 * s_MediaServerSelectionTableModel, and removeMediaServer mirrors removals, so the two models
	 * normally list the same servers.
	 */
	public static MediaServerTableModel s_MediaServerTableModel     = new MediaServerTableModel();
	public static MediaServerSelectionTableModel s_MediaServerSelectionTableModel = new MediaServerSelectionTableModel();
	
	//------------------------------------------------------------------
	// LanguageTranslation
	@LiveLanguageString public static String MEDIASERVER_NOTCONNECTED             = "Not Connected";
	/**
	 * These annotated display strings are plain non-final statics. Dialogs and column headers read
	 * them at the moment they are built, so a reassigned value shows up the next time a dialog is
	 * opened.
	 */
	@LiveLanguageString public static String MEDIASERVER                 	      = "Media Server";
	@LiveLanguageString public static String SPITCLIENT                 	      = "Trigger Client";
	@LiveLanguageString public static String SPITCLIENT_NOTCONNECTED              = "Not Connected";
	@LiveLanguageString public static String SPITCLIENT_NOTCONFIRMED              = "not confirmed";
	
	@LiveLanguageString public static String FILENOTFOUND_TITEL                   = "not found - search new position"; 
	@LiveLanguageString public static String FILENOTFOUND_REMARK                  = "<html>not found!<br>You can: <br>search for the file not found<br>or discard all media objects that use this file<br>or discard all media objects whose media file is not found.</html>"; 
	@LiveLanguageString public static String FILENOTFOUND_BUTTON_SEARCH           = "search"; 
	@LiveLanguageString public static String FILENOTFOUND_BUTTON_DISCARD          = "discard";
	@LiveLanguageString public static String FILENOTFOUND_BUTTON_DISCARDALL       = "discard all";
	/**
	 * Set by the discard-all choice in searchLostMediaSourceFile, so that later missing files
	 * return null without a dialog. setLiveShowProjectDescription clears it again for each new
	 * project.
	 */
	public  static boolean s_FIleNotFoundCancelAll                               = false;
  
  /**
   * In both write-permission dialogs this title is directly followed by the directory's absolute
   * path, so it keeps its trailing space and the directory argument must not be null.
   */
  @LiveLanguageString public static String FILENOTWRITEPERMISSION_TITEL          = "No write permission: "; 
  @LiveLanguageString public static String FILENOTWRITEPERMISSION_REASON         = "You have no write permission at this location."; 
  @LiveLanguageString public static String FILENOTWRITEPERMISSION_EFFECT         = "No markers can be saved by the software."; 
  @LiveLanguageString public static String FILENOTWRITEPERMISSION_REMARK         = "It's better to copy the file to another location with write permission and load it from there!";
  @LiveLanguageString public static String FILENOTWRITEPERMISSION_QUESTION       = "Do you want to load the file nevertheless?";

  /**
   * Used by showOptionPane_WarningFileDuplication. The same title also heads the rename prompt of
   * showOptionPane_ReplaceFileDuplication, followed by the media file's absolute path.
   */
  @LiveLanguageString public static String FILEDUPLICATION_TITEL                 = "Mediafile names duplicated"; 
  @LiveLanguageString public static String FILEDUPLICATION_REASON                = "The media-files have identically names."; 
  @LiveLanguageString public static String FILEDUPLICATION_EFFECT                = "This may occur problems when the mediafiles will be exported!"; 
  @LiveLanguageString public static String FILEDUPLICATION_REMARK                = "You should first rename the file and then load it again!"; 
  
  /**
   * These texts build the same-content dialog, whose question asks whether the already existing
   * file should be loaded in place of the new one.
   */
  @LiveLanguageString public static String FILEDUPLICATIONSAMECONTENT_TITEL      = "Mediafile already exists"; 
  @LiveLanguageString public static String FILEDUPLICATIONSAMECONTENT_REASON     = "The media-files have identically names but different location."; 
  @LiveLanguageString public static String FILEDUPLICATIONSAMECONTENT_EFFECT     = "Problems occurs when files with the same name but different content are used."; 
  @LiveLanguageString public static String FILEDUPLICATIONSAMECONTENT_REMARK     = "The contents of the files seems to be equal!"; 
  @LiveLanguageString public static String FILEDUPLICATIONSAMECONTENT_QUESTION   = "Do you want to load the existing file instead?"; 
  
  /**
   * These texts build the rename prompt used during export when the project media folder already
   * holds a same-named file with different content.
   */
  @LiveLanguageString public static String FILEREPLACEMENT_REASON                = "The media-files have identically names."; 
  @LiveLanguageString public static String FILEREPLACEMENT_EFFECT                = "If You don't change the name the files will be overwritten!"; 
  @LiveLanguageString public static String FILEREPLACEMENT_REMARK                = "The following file should be renamed, except you are shure that the contents are identically!";
  @LiveLanguageString public static String FILEREPLACEMENT_QUESTION              = "Enter a new name:";  
	//------------------------------------------------------------------
  @LiveLanguageString public static String LOAD_MEDIAFILE            = "Load Mediafile"; 
  @LiveLanguageString public static String UPLOAD_MEDIAFILE          = "Upload File to MediaServer: "; 
  @LiveLanguageString public static String UPLOAD_CANCELLED          = "Upload CANCELLED"; 
  @LiveLanguageString public static String UPLOAD_ERROR              = "Upload ERROR"; 
 	//------------------------------------------------------------------
 	private static LiveShowProjectDescription s_LiveShowProjectDescription = null;
  
	private static MediaServerPanel             s_MediaServerPanel             = new MediaServerPanel();
  /**
   * The main registry of media sources. Every method of this class that reads or changes it first
   * takes s_SyncMediaSource.
   */
  private static MediaSource.MediaSourceTableModel s_MediaSourceTableModel       = new MediaSource.MediaSourceTableModel();
  /**
   * Holds only the sources of media type 1001 or 1003. addMediaSource and removeMediaSource keep
   * it in step with the table model.
   */
  private static MediaSource.MediaSourcetListModel s_MediaSourceListModel_ImagesText = new MediaSource.MediaSourcetListModel();
  public  static LiveShowMediaSourceView      s_LiveShowMediaSourceView      = new LiveShowMediaSourceView();
  private static LiveShowMediaVIP             s_LiveShowMediaVIP             = null;
  
  private static ArrayList<MediaParentObject> s_JingleObjects                = new ArrayList<MediaParentObject>();
  private static final Object                 s_SyncJingles                  = new Object();
  
  /**
   * Created during class initialization after the fields above it have received their initial
   * values, so init() in the constructor overwrites the null defaults of s_LanguageLocale and
   * s_FontDefault. If this declaration moved above them, their null initializers would run
   * afterwards and undo init(). Fields declared further down are still null while the constructor
   * runs, and the constructor does not touch them.
   */
  public static LiveShowMediaSystem s_SingleInstance                         = new LiveShowMediaSystem();
  private static final Object s_SyncVIP                                        = new Object();
  private static final Object s_SyncMediaSource                                = new Object();
  private static final Object s_SyncPlayBuffer                                 = new Object();
  /**
   * None of the play-media methods below take a lock, and getPlayMedias returns this list object
   * itself, so callers see and can change the live contents.
   */
  private static ArrayList<PlayMedia> s_PlayMedias                             = new ArrayList<>();

  /**
   * Guards the three export collections. s_ExportedFiles and s_ExportedFileCheckSums are parallel
   * lists: the checksum at index i belongs to the file at index i, and add, remove and clear each
   * change both lists at the same index.
   */
  private static final Object s_SyncExport = new Object();
  private static ArrayList<File> s_ExportedFiles = new ArrayList<>();
  private static ArrayList<String> s_ExportedFileCheckSums = new ArrayList<>();
  /**
   * Maps a source file's getPath() to the file name used for it in the current export. Because of
   * this map, a file shared by several media objects triggers the duplicate check and rename
   * prompt only once per export.
   */
  private static HashMap<String , String> s_ExportedReplacement = new HashMap<>();
  
  /**
   * The last directory used for opening media. searchLostMediaSourceFile reads it to place files
   * that have no parent directory, and sets it from a chosen file.
   */
  public static File s_LastOpenFilePath                                        = null;
  public static ControlGroup s_ControlGroup_Active                              = null;
  
  /**
   * Built from FOLDER_STYLES as a relative path: "Styles" + separator +
   * "FenreVan_Black.jar".
   */
  public static JarResources s_JarResources_Default = new JarResources( getFolderStyles() + File.separator + "FenreVan_Black.jar" );
  
  
	/**
	 * Used to build s_SingleInstance. Each call runs init() again and registers one more language
	 * listener for the new instance.
	 */
	public LiveShowMediaSystem()
	{
		initMembers();
		init();
		LiveLanguage.addLanguageListener( this, null );
	}
	
	//=====================================================================================================
	// TOOLS
	//
	private static void init()
	{
		s_LanguageLocale = Locale.getDefault();
		// The font lookup uses the locale set on the line above, so these two lines must stay in
		// this order.
		s_FontDefault    = UIManager.getFont( "Label.font", s_LanguageLocale );
	}
	//------------------------------------------------------------------
	private void initMembers()
	{
	}
	//=====================================================================================================
	// CLOSING
	//
	//------------------------------------------------------------------
	/**
	 * aufräumen beim Schließen des Projekts
	 */
	public static void closeProject()
	{
    // The overridden clear of MediaServerTableModel closes each server, from the last row to the
    // first. It does not remove the rows itself.
    s_MediaServerTableModel.clear();
    
    // Empties the pools of the media and trigger object descriptions and of the play-status types,
    // so pooled entries from the closed project are not reused.
    LiveShowMediaObjectDescription.poolClear();
    MediaObject_PlayStatus.poolClear();
    MediaObject_PlayStatus.ObjectPlayStatus.poolClear();
    MediaObject_PlayStatus.ObjectPlayStatusPlayer.poolClear();
    LiveShowSPITObjectDescription.poolClear();
    PlaySPIT.PlayStatus.poolClear();
	}
	//=====================================================================================================
	// PROJECT DESCRIPTION
	//
	//------------------------------------------------------------------
	/**
	 * Projektbeschreibung
	 */
	public static void setLiveShowProjectDescription( LiveShowProjectDescription p_LiveShowProjectDescription )
	{
		s_LiveShowProjectDescription = p_LiveShowProjectDescription;
		// Switching project also clears the file-position map of LiveShowMediaObject. It
		// re-enables the missing-file prompt that a discard-all choice may have switched off in
		// the previous project.
		LiveShowMediaObject.clearHashMapFilePositions( );
		s_FIleNotFoundCancelAll = false;
	}
	//------------------------------------------------------------------
	public static LiveShowProjectDescription getLiveShowProjectDescription()
	{
		return s_LiveShowProjectDescription;
	}
	//------------------------------------------------------------------
	/**
	 * Name des Projekts
	 */
	public static String getProjectName()
	{
		// Returns an empty name rather than null when no project is set, so callers can
		// concatenate the result without a check.
		if( s_LiveShowProjectDescription == null )
			return "";
		return s_LiveShowProjectDescription.getProjectName();
	}
	//=======================================================================================
	// DIRECTORIES
	//
	public static String getFolderStyles()
	{
		return( FOLDER_STYLES );
	}
	//=============================================================================
	// TOOLS
	//
	//------------------------------------------------------------------
	public static Locale getLanguageLocale()
	{
		if( s_LanguageLocale == null )
			return Locale.getDefault();
		return s_LanguageLocale;
	}
	//------------------------------------------------------------------
	public static Font getFontDefault()
	{
		return s_FontDefault;
	}
	//=============================================================================
	// TOOLS
	//
	//------------------------------------------------------------------
	public static void notifyError( Exception p_Exception, String p_Titel, String p_Remark1, String p_Remark2 )
	{
	  // Joins the two remarks into one HTML block so the dialog shows them on separate lines. A
	  // null remark appears as the text null, following Java string concatenation.
	  String stringRemark = "<html>" + p_Remark1 + "<br>" + p_Remark2 + "</html>";
    JOptionDialog.showMessageDialog( null, stringRemark, p_Titel, JOptionPane.ERROR_MESSAGE );
	}
	//=============================================================================
	// PLAY MEDIAS
	//
	//------------------------------------------------------------------
	public static void addPlayMedia( PlayMedia p_PlayMedia )
	{
		// Null and already listed entries are ignored, so each PlayMedia appears at most once in
		// the list.
		if( p_PlayMedia == null )
			return;
		if( s_PlayMedias != null )
		{
  		if( s_PlayMedias.contains( p_PlayMedia ) )
  			return;
  		s_PlayMedias.add( p_PlayMedia );
		}
	}
	//------------------------------------------------------------------
	public static void removePlayMedia( PlayMedia p_PlayMedia )
	{
		// Removing a PlayMedia that is not listed, or passing null, simply returns.
		if( p_PlayMedia == null )
			return;
		if( s_PlayMedias != null )
		{
  		if( s_PlayMedias.contains( p_PlayMedia ) == false )
  			return;
  		s_PlayMedias.remove( p_PlayMedia );
		}
	}
	//------------------------------------------------------------------
	public static ArrayList<PlayMedia> getPlayMedias()
	{
		return s_PlayMedias;
	}
	 //=====================================================================================================
  // MEDIA SOURCE OPERATIONS
  //
  //------------------------------------------------------------------
  /**
   * prüft ob es bereits einen MediaSource mit diesem Dateinamen gibt
   * der Pfad wird nicht beachtet
   */
  public static File checkMediaFileNameDuplicated_load( File p_MediaFile )
  {
    // Looks for a registered source with the same file name whose FileTools.getPathName differs
    // from that of p_MediaFile, and returns that source's file. A same-named source with an equal
    // getPathName is passed over, and so are null entries. The first qualifying source in table
    // order wins; if none qualifies the result is null.
    if( p_MediaFile  == null )
      return null;

    MediaSource o_MediaSource = null;
    String stringMediaFileName = p_MediaFile.getName();
    
    synchronized( s_SyncMediaSource )
    {
      for( int intMediaSource = 0; intMediaSource < s_MediaSourceTableModel.size(); intMediaSource ++ )
      {
        o_MediaSource = s_MediaSourceTableModel.get( intMediaSource );
        
        if( o_MediaSource == null )
          continue;
        
        File o_MediaFile = o_MediaSource.getFile();
        if( FileTools.getPathName(p_MediaFile).equals( FileTools.getPathName(o_MediaFile) ) )
          continue;
        
        
        // File names are compared with String.equals, so case matters: Intro.png and intro.png are
        // not reported as duplicates.
        if( o_MediaFile.getName().equals( stringMediaFileName ) )
          return o_MediaFile;
        
        o_MediaSource = null;
      }
      return null;
    }
  }
//------------------------------------------------------------------
  /**
   * nach Mediafile mit diesem Name suchen
   */
  public static MediaSource getLiveShowMediaSourceByFileName( String p_FileName  )
  {
    // Matches only the bare file name, ignoring directories, and returns the first registered
    // source in table order. Sources without a file are skipped; a name nobody uses gives null.
    synchronized( s_SyncMediaSource )
    {
      MediaSource o_MediaSource = null;
      File o_MediaFile = null;
      for( int intHD = 0; intHD < s_MediaSourceTableModel.size(); intHD ++ )
      {
        o_MediaSource = s_MediaSourceTableModel.get( intHD );
        
        if( o_MediaSource == null )
          continue;
        o_MediaFile = o_MediaSource.getFile();
        if( o_MediaFile == null )
          continue;
        if( o_MediaFile.getName().equals( p_FileName ) )
          return o_MediaSource;
        
        o_MediaSource = null;
      }
      return null;
    }
  }
  //------------------------------------------------------------------
  public static int showOptionPane_WarningWritable( File p_MediaFile, File p_Directory )
  {
    // p_Directory must not be null, because its absolute path completes the title. p_MediaFile may
    // be null, in which case the bold name line is left out. The caller receives the answer to the
    // yes/no question, with NO_OPTION handed to the dialog as its final argument.
    JLabel o_LabelMessage = new JLabel();
    StringBuffer o_StringBuffer = new StringBuffer();

    o_StringBuffer.append("<html>");
    if( p_MediaFile != null )
    {
      o_StringBuffer.append("<b>");
      o_StringBuffer.append(p_MediaFile.getName());
      o_StringBuffer.append("</b><br>");
    }
    o_StringBuffer.append( FILENOTWRITEPERMISSION_REASON );
    o_StringBuffer.append("<br>" );
    o_StringBuffer.append( FILENOTWRITEPERMISSION_EFFECT );
    o_StringBuffer.append("<br>" );
    o_StringBuffer.append( FILENOTWRITEPERMISSION_REMARK );
    o_StringBuffer.append("<br>" );
    o_StringBuffer.append( FILENOTWRITEPERMISSION_QUESTION );

    o_StringBuffer.append("</html>");
    o_LabelMessage.setText( o_StringBuffer.toString() );
    int intAnswer = JOptionDialog.showConfirmDialog( null, o_LabelMessage, FILENOTWRITEPERMISSION_TITEL + p_Directory.getAbsolutePath(), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION );
    return intAnswer;
  }
//------------------------------------------------------------------
  public static void showOptionPane_WarningWritable_Save( File p_MediaFile, File p_Directory )
  {
    // Same layout as the loading warning, but it only states the reason and asks no question;
    // p_Directory is again needed for the title.
    JLabel o_LabelMessage = new JLabel();
    StringBuffer o_StringBuffer = new StringBuffer();

    o_StringBuffer.append("<html>");
    if( p_MediaFile != null )
    {
      o_StringBuffer.append("<b>");
      o_StringBuffer.append(p_MediaFile.getName());
      o_StringBuffer.append("</b><br>");
    }
    o_StringBuffer.append( FILENOTWRITEPERMISSION_REASON );

    o_StringBuffer.append("</html>");
    o_LabelMessage.setText( o_StringBuffer.toString() );
    JOptionDialog.showMessageDialog( null, o_LabelMessage, FILENOTWRITEPERMISSION_TITEL + p_Directory.getAbsolutePath(), JOptionPane.ERROR_MESSAGE );
  }
  //------------------------------------------------------------------
  /**
   * prüft ob es im Zielverzeichnis bereits eine Datei mit diesem Dateinamen gibt
   */
  public static File checkMediaFileNameDuplicated_save( File p_MediaFile, File o_NewDirectory )
  {
    // Both the media file and the target directory are required; either one null means no conflict
    // is reported.
    if( p_MediaFile  == null )
      return null;
    
    if( o_NewDirectory == null )
      return null;
    
    String stringMediaFileName = p_MediaFile.getName();
    
    synchronized( s_SyncMediaSource )
    {
      // listFiles returns null when the path is not a directory or cannot be read; here that
      // counts as no conflict.
      File[] o_Files = o_NewDirectory.listFiles();
      if( o_Files == null )
        return null;
      
      for( int intFile = 0; intFile < o_Files.length; intFile ++ )
      {
        File o_MediaFile = o_Files[ intFile ];
        if( o_MediaFile == null )
          continue;
        // The search ends with null at the first entry whose FileTools.getPathName equals that of
        // the media file.
        if( FileTools.getPathName(p_MediaFile).equals( FileTools.getPathName(o_MediaFile) ) )
        {
          return null;
        }
        // When a same-named entry is found and the media type is anything other than 1002, the
        // result is null, so a name clash is not reported for those types.
        if( o_MediaFile.getName().equals( stringMediaFileName ) )
        {
          // nur bei diesem Medientyp wird der Inhalt verglichen
          if( MediaSource.autoDetectMediaType( p_MediaFile ) != 1002 )
            return null;
          // Partial MD5 checksums decide the outcome. Equal sums count as the same content and
          // give null; different sums return the existing file. Example: /src/clip of type 1002
          // against /proj/MediaFiles/clip with a different partial sum returns
          // /proj/MediaFiles/clip.
          if( FileTools.getCheckSum_MD5_Partial( o_MediaFile).equals( FileTools.getCheckSum_MD5_Partial( p_MediaFile ) ) )
            return null;
          
          return o_MediaFile;
        }
        
      }
      return null;
    }
  }
  //------------------------------------------------------------------
  public static int showOptionPane_WarningFileDuplication( File p_MediaFile, File p_ProblemFile )
  {
    JLabel o_LabelMessage = new JLabel();

    // Lists the existing file, then the new file, then the reason lines, and repeats the new
    // file's path under the remark. Paths are joined with File.separator.
    o_LabelMessage.setText("<html>" + 
        FileTools.getPathName(p_ProblemFile) + File.separator + p_ProblemFile.getName() + "<br>" 
        + FileTools.getPathName(p_MediaFile) + File.separator + p_MediaFile.getName() + "<br>" 
        + FILEDUPLICATION_REASON + "<br>"
        + FILEDUPLICATION_EFFECT + "<br><br>"
        + FILEDUPLICATION_REMARK + "<br>"
        + FileTools.getPathName(p_MediaFile) + File.separator + p_MediaFile.getName() + "<br>"
        + "</html>");
    JOptionDialog.showMessageDialog( null, o_LabelMessage, FILEDUPLICATION_TITEL + p_MediaFile.getAbsolutePath(), JOptionPane.ERROR_MESSAGE );
    // Always returns NO_OPTION after the message is closed, so a caller can only treat this dialog
    // as a refusal.
    return JOptionPane.NO_OPTION;
  }
//------------------------------------------------------------------
  public static int showOptionPane_WarningFileDuplication_SameContent( File p_MediaFile, File p_ProblemFile )
  {
    JLabel o_LabelMessage = new JLabel();

    o_LabelMessage.setText("<html>" + 
        FileTools.getPathName(p_ProblemFile) + File.separator + p_ProblemFile.getName() + "<br>" 
        + FileTools.getPathName(p_MediaFile) + File.separator + p_MediaFile.getName() + "<br>" 
        + FILEDUPLICATIONSAMECONTENT_REASON + "<br>"
        + FILEDUPLICATIONSAMECONTENT_EFFECT + "<br><br>"
        + FILEDUPLICATIONSAMECONTENT_REMARK + "<br><br>"
        + FILEDUPLICATIONSAMECONTENT_QUESTION + "<br>"
        + FileTools.getPathName(p_ProblemFile) + File.separator + p_ProblemFile.getName() + "<br>"
        + "</html>");
    // Returns the user's yes/no answer. The question names the already existing file, which would
    // be loaded in place of the new one.
    return JOptionDialog.showConfirmDialog( null, o_LabelMessage, FILEDUPLICATIONSAMECONTENT_TITEL + p_MediaFile.getAbsolutePath(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, JOptionPane.NO_OPTION );
  }
//------------------------------------------------------------------
  public static String showOptionPane_ReplaceFileDuplication( File p_MediaFile, File p_ProblemFile )
  {
    JLabel o_LabelMessage = new JLabel();

    // Unlike the two dialogs above, this one joins path and name with a literal slash.
    o_LabelMessage.setText("<html>" + 
        FileTools.getPathName(p_ProblemFile) + "/" + p_ProblemFile.getName() + "<br>" 
        + FileTools.getPathName(p_MediaFile) + "/" + p_MediaFile.getName() + "<br>" 
        + FILEREPLACEMENT_REASON + "<br>"
        + FILEREPLACEMENT_EFFECT + "<br><br>"
        + FILEREPLACEMENT_REMARK + "<br>"
        + FileTools.getPathName(p_MediaFile) + "/" + p_MediaFile.getName() + "<br><br>"
        + FILEREPLACEMENT_QUESTION
        + "</html>");

    // Returns the text typed into the input dialog. exportLiveShowMediaObject keeps only the last
    // name component of that text, and keeps the old name when it receives null.
    String o_String = JOptionDialog.showInputDialog( null, o_LabelMessage, FILEDUPLICATION_TITEL + p_MediaFile.getAbsolutePath(), JOptionPane.WARNING_MESSAGE );
    return( o_String );
  }
  //=====================================================================================================
  // MEDIASERVER OPERATIONS
  //
  //------------------------------------------------------------------
  public static MediaServerPanel getMediaServerPanel()
  {
  	return s_MediaServerPanel;
  }
  //=====================================================================================================
  // MEDIASOURCE OPERATIONS
  //
  //------------------------------------------------------------------
  /**
   * erzeugt mediaSource by Filename
   */
  public static MediaSource_Client createMediaSource( String p_MediaFilePathName )
  {
  	// Turns the string into a File without any check; the File overload below rejects paths that
  	// do not exist.
  	File o_File = new File( p_MediaFilePathName  );
  	return createMediaSource( o_File );
  }
  //------------------------------------------------------------------
  /**
   * erzeugt mediaSource by File
   */
  public static MediaSource_Client createMediaSource( File p_MediaFile )
  {
    if( p_MediaFile == null )
      return null;
    // Files that do not exist give null before any lookup or construction takes place.
    if( p_MediaFile.exists() == false )
      return null;
    
    MediaSource_Client o_MediaSource_Client = null;
    
    synchronized( s_SyncMediaSource )
    {
      // Under s_SyncMediaSource an existing source for an equal File is reused, so one File is
      // registered only once. File.equals compares abstract path names, so a relative and an
      // absolute path to the same file create two separate sources.
      o_MediaSource_Client = getMediaSource( p_MediaFile );
      if( o_MediaSource_Client == null )
      {
        try
        {
          o_MediaSource_Client = new MediaSource_Client( p_MediaFile ); 
          addMediaSource( o_MediaSource_Client );
        }
        catch( Exception e )
        {
          // o_MediaSource_Client can only be non-null here when the constructor succeeded and
          // addMediaSource threw, so that half-registered client is closed. When the constructor
          // itself fails the variable is still null and nothing is closed.
          if( o_MediaSource_Client != null )
          {
            o_MediaSource_Client.close();
          }
          o_MediaSource_Client = null;
        }
      }
    }

    return( o_MediaSource_Client );
  }
  //------------------------------------------------------------------
  /**
   * MediaSource TableModel
   */
  public static MediaSource.MediaSourceTableModel getMediaSourceTableModel()
  {
    return s_MediaSourceTableModel;
  }
//------------------------------------------------------------------
  /**
   * MediaSource ListModel - enthält nur Images und Text
   */
  public static MediaSource.MediaSourcetListModel getMediaSourceListModel_ImagesText()
  {
    return s_MediaSourceListModel_ImagesText;
  }
  //------------------------------------------------------------------
  public static int getMediaSourceCount()
  {
    int intMediaSourceCount = 0;
    synchronized( s_SyncMediaSource )
    {
      // The count is read under the lock, but it can change as soon as the lock is released.
      intMediaSourceCount = s_MediaSourceTableModel.size();
    }
    return intMediaSourceCount;
  }
  //------------------------------------------------------------------
  public static MediaSource_Client getMediaSource( int p_Index )
  {
    // Indices outside the range zero to size minus one give null instead of throwing. The bounds
    // check and the read happen under one lock, so the size cannot change between them.
    if( p_Index < 0 )
      return null;
    
    MediaSource_Client o_MediaSource_Client = null;
    
    synchronized( s_SyncMediaSource )
    {
      if( p_Index < s_MediaSourceTableModel.size() )
        o_MediaSource_Client = (MediaSource_Client)s_MediaSourceTableModel.get( p_Index );
    }
    
    return( o_MediaSource_Client );
  }
  //------------------------------------------------------------------
  /**
   * MediaSource by File
   */
  public static MediaSource_Client getMediaSource( File p_MediaFile )
  {
    // A linear scan using p_MediaFile.equals. It returns the first matching source in table order,
    // or null; entries that are null are skipped.
    if( p_MediaFile == null )
      return null;
    
    MediaSource_Client o_MediaSource_Client = null;
    File o_MediaFile = null;
    
    synchronized( s_SyncMediaSource )
    {
      for( int intMediaSource = 0; intMediaSource < s_MediaSourceTableModel.size(); intMediaSource ++ )
      {
        o_MediaSource_Client = (MediaSource_Client)s_MediaSourceTableModel.get( intMediaSource );
        
        if( o_MediaSource_Client == null )
          continue;
        
        o_MediaFile = o_MediaSource_Client.getFile();
        if( p_MediaFile.equals( o_MediaFile ) )
        {
          return o_MediaSource_Client;
        }
        o_MediaSource_Client = null;
      }
      return o_MediaSource_Client;
    }
  }
  //------------------------------------------------------------------
  /**
   * MediaSource by LiveShowMediaObjectDescription
   */
  public static MediaSource_Client getMediaSource( LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription )
  {
    if( p_LiveShowMediaObjectDescription == null )
      return null;
    
    MediaSource_Client o_MediaSource_Client = null;
    File o_MediaFile = null;
    
    // Compares the description's source string with the exact getPath() text of each source file.
    // A string built from a different relative form or with a different separator does not match.
    String stringSourceString = p_LiveShowMediaObjectDescription.getSourceString();
    if( stringSourceString == null )
      return null;
    
    synchronized( s_SyncMediaSource )
    {
      for( int intMediaSource = 0; intMediaSource < s_MediaSourceTableModel.size(); intMediaSource ++ )
      {
        o_MediaSource_Client = (MediaSource_Client)s_MediaSourceTableModel.get( intMediaSource );
        
        if( o_MediaSource_Client == null )
          continue;
        
        o_MediaFile = o_MediaSource_Client.getFile();
        if( stringSourceString.equals( o_MediaFile.getPath() ) )
        {
          return o_MediaSource_Client;
        }
        o_MediaSource_Client = null;
      }
      return o_MediaSource_Client;
    }
  }
  //------------------------------------------------------------------
  /**
   * einen MediaSource zur Liste hinzufügen
   */
  public static boolean addMediaSource( MediaSource p_MediaSource )
  {
    // A source already in the table counts as added and is not registered again. The result is
    // therefore true for both new and duplicate sources, and false only for null.
    if( p_MediaSource == null )
      return false;
    boolean boolAdded = false;
    synchronized( s_SyncMediaSource )
    {
      if( s_MediaSourceTableModel.contains( p_MediaSource ) == true )
      {
        boolAdded = true;
      }
      else
      {
        s_MediaSourceTableModel.add(  p_MediaSource );
        // Images und Text zusätzlich in das ListModel
        if( p_MediaSource.getMediaType() == 1001 ||
            p_MediaSource.getMediaType() == 1003 ) 
        {
          s_MediaSourceListModel_ImagesText.addDMXMediaSource( p_MediaSource );
        }
        // Registering s_SingleInstance means a closing source triggers eventMediaSourceClosing,
        // which calls removeMediaSource and so keeps closed sources out of both models.
        p_MediaSource.addMediaSourceListener( s_SingleInstance );
        boolAdded = true;
      }
    }
    return boolAdded;
  }
  //------------------------------------------------------------------
  /**
   * einen MediaSource von der Liste entfernen
   */
  public static boolean removeMediaSource( MediaSource p_MediaSource )
  {
    if( p_MediaSource == null )
      return false;
    boolean boolRemoved = false;
    synchronized( s_SyncMediaSource )
    {
      // The list model is cleared of the source every time, even when the table model does not
      // contain it. The listener is removed only when the removal from the table model succeeded.
      s_MediaSourceListModel_ImagesText.removeMediaSource(p_MediaSource);
      boolRemoved = s_MediaSourceTableModel.remove(  p_MediaSource );
      if( boolRemoved )
        p_MediaSource.removeMediaSourceListener( s_SingleInstance );
    }
    return boolRemoved;
  }
  //------------------------------------------------------------------
  public static LiveShowMediaSourceView getLiveShowMediaSourceView()
  {
    return s_LiveShowMediaSourceView;
  }
  //------------------------------------------------------------------
  @Override
  public void eventMediaSourceInvalidFile(MediaSource p_MediaSource, File p_MediaFile)
  {
  }
  //------------------------------------------------------------------
  @Override
  public void eventMediaSourceOpened(MediaSource p_MediaSource, File p_MediaFile, long p_SectionStart, long p_SectionEnd)
  {
  }
  //------------------------------------------------------------------
  @Override
  public void eventMediaSourceClosing(MediaSource p_MediaSource)
  {
    // Runs when a source reports that it is closing. Removal also calls removeMediaSourceListener
    // on that source.
    removeMediaSource( p_MediaSource );
  }
  //------------------------------------------------------------------
  @Override
  public void eventMediaSourceRefreshing(MediaSource p_MediaSource)
  {
  }
  //------------------------------------------------------------------
  /**
   * die fehlende Datei sollte neu gesucht werden
   * Dabei sollte der alte Pfad verwendet werden
   */
  public static File searchLostMediaSourceFile( File p_File )
  {
    File o_SelectedFile = null;
    if( p_File == null )
      return null;
    
    // After a discard-all choice, every later missing file returns null without a dialog, until a
    // new project description resets the flag.
    if( s_FIleNotFoundCancelAll == true )
      return null;
    
    try
    {
      // Waits 500 ms before showing the dialog. An interruption of the sleep is swallowed and the
      // dialog still appears.
      Thread.sleep( 500 );
    }
    catch ( Exception e )
    {
    }
    Object[] options = { FILENOTFOUND_BUTTON_SEARCH, 
        FILENOTFOUND_BUTTON_DISCARD, 
        FILENOTFOUND_BUTTON_DISCARDALL };
    
    StringBuffer stringBufferRemark = new StringBuffer();
    
    stringBufferRemark.append( "<html>" );
    stringBufferRemark.append( "<b>" );
    stringBufferRemark.append( "<center>" );
    stringBufferRemark.append( p_File.getName() );
    stringBufferRemark.append( "</center>" );
    stringBufferRemark.append( "</b>" );
    
    stringBufferRemark.append( "<br>" );
    stringBufferRemark.append( FILENOTFOUND_REMARK ); 
    stringBufferRemark.append( "</html>" ); 
    
    
    // The three custom options replace the standard buttons. The switch below reads the result as
    // the index of the pressed button in the options array.
    int intResult = JOptionDialog.showOptionDialog( null,
        stringBufferRemark.toString(),
        p_File.getName() + " " + FILENOTFOUND_TITEL,
        JOptionPane.YES_NO_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE,
        null,
        options,
        options[0]);
    
    switch( intResult )
    {
    case 1: // discard
      return null;
      
    case 2: // discard all
      s_FIleNotFoundCancelAll = true;
      return null;
      
    // Any result other than 1 or 2 goes on to the file search. That covers the first button and
    // any other value the dialog may return.
    default: // search
      break;
    }
    
    FileNameExtensionFilter o_FileNameExtensionFilter = null;
    // The three filter tests run one after another, and each later match overwrites an earlier
    // one. A file accepted by several filters therefore gets the last of them, in the order image,
    // video, text. A file accepted by none leaves the filter null.
    if( MediaSource.MEDIAFILE_FILTER_IMAGE.accept( p_File )  )
    {
      o_FileNameExtensionFilter = MediaSource.MEDIAFILE_FILTER_IMAGE;
    }
    if( MediaSource.MEDIAFILE_FILTER_VIDEO.accept( p_File ) )
    {
      o_FileNameExtensionFilter = MediaSource.MEDIAFILE_FILTER_VIDEO;
    }
    if( MediaSource.MEDIAFILE_FILTER_TEXT.accept( p_File ) )
    {
      o_FileNameExtensionFilter = MediaSource.MEDIAFILE_FILTER_TEXT;
    }
    // A bare file name has no parent, so it is rebuilt under the last used directory. Example:
    // clip.x with last path /media becomes /media/clip.x, and the chooser opens in /media. Without
    // a last path, the chooser receives a null start directory.
    if( p_File.getParentFile() == null && 
        s_LastOpenFilePath != null )
    {
      p_File = new File( s_LastOpenFilePath.getAbsolutePath() + File.separator + p_File.getName() );
    }
    o_SelectedFile = FileSelection.showOpen( null, p_File.getName() + " " + FILENOTFOUND_TITEL, 
    		p_File.getParentFile(),
        o_FileNameExtensionFilter,
        true,
        true,
        MediaSource.MEDIAFILE_FILTER_IMAGE,
        null,
        MediaSource.MEDIAFILE_FILTER_VIDEO,
        MediaSource.MEDIAFILE_FILTER_TEXT );
    // The else belongs to the inner isDirectory test. A chosen directory is rejected and gives
    // null; only a real file updates s_LastOpenFilePath to its parent directory.
    if( o_SelectedFile != null )
      if( o_SelectedFile.isDirectory() )
        o_SelectedFile = null;
      else
        s_LastOpenFilePath = o_SelectedFile.getParentFile();
    return( o_SelectedFile );
  }
  //------------------------------------------------------------------
  /**
   * Dialog der die Datei ausgewählt
   */
  public static File loadMediaFile( String p_Title, File p_LastDirectory )
  {
    // Opens with the all-media filter and offers image, video and text filters as well. Unlike
    // searchLostMediaSourceFile, it neither rejects directories nor updates the last used path.
    File o_SelectedFile = FileSelection.showOpen( null, p_Title, 
        p_LastDirectory,
        MediaSource.MEDIAFILE_FILTER_ALLMEDIA,
        true,
        true,
        MediaSource.MEDIAFILE_FILTER_IMAGE,
        null,
        MediaSource.MEDIAFILE_FILTER_VIDEO,
        MediaSource.MEDIAFILE_FILTER_TEXT );
    return o_SelectedFile;
  }
  //------------------------------------------------------------------
  /**
   * zuletzt benutztes Verzeichnis
   */
  public static File getLastOpenedFilePath()
  {
    return s_LastOpenFilePath;
  }
  //------------------------------------------------------------------
  /**
   * zuletzt benutztes Verzeichnis 
   */
  public static void setLastOpenedFilePath( File p_File )
  {
    // Passing null clears a stored path and writes the ini file, but does nothing when no path is
    // stored. A file is reduced to its parent directory first, so /m/a.png and then /m/b.png both
    // store /m, and the second call returns early. PlayMedia.writeIni runs only when the stored
    // value actually changes.
    if( p_File == null )
    {
      if( s_LastOpenFilePath == null )
        return;
    }
    else
    {
      if( p_File.isDirectory() == false )
        p_File = p_File.getParentFile();
      
      if( p_File.equals( s_LastOpenFilePath ) )
        return;
    }
    s_LastOpenFilePath = p_File;
    PlayMedia.writeIni();
  }
  //=====================================================================================================
  // VIP OPERATIONS
  //
  //------------------------------------------------------------------
  /**
   * derzeit als VIP angemeldete LiveShowMediaVIP setzen
   */
  public static void setLiveShowMediaVIP( LiveShowMediaVIP p_LiveShowMediaVIP )
  {
    s_LiveShowMediaVIP = p_LiveShowMediaVIP;
  }
  //------------------------------------------------------------------
  /**
   * wenn das Control sich abgemeldet hatte
   */
  public static void removeLiveShowMediaVIP( LiveShowMediaVIP p_LiveShowMediaVIP )
  {
    // Identity check: only the VIP currently registered can clear the slot. A late sign-off from a
    // VIP that was already replaced leaves the newer one in place.
    if( s_LiveShowMediaVIP != p_LiveShowMediaVIP )
      return;
    s_LiveShowMediaVIP = null;
  }
  //------------------------------------------------------------------
  /**
   * derzeit als VIP angemeldete LiveShowMediaVIP holen
   */
  public static LiveShowMediaVIP getLiveShowMediaVIP()
  {
    return s_LiveShowMediaVIP;
  }
  //=======================================================================================
  // EXPORTIERTE DATEIEN
  //
  //------------------------------------------------------------------
  public static void exportedFileList_Clear()
  {
    synchronized( s_SyncExport )
    {
      s_ExportedFiles.clear();
      s_ExportedFileCheckSums.clear();
      s_ExportedReplacement.clear();
    }
  }
  //------------------------------------------------------------------
  public static boolean exportedFileList_Add( File p_File )
  {
    if( p_File == null )
      return false;
    
    synchronized( s_SyncExport )
    {
      // A file already listed keeps its position and only gets a fresh partial MD5 sum, and the
      // method returns false. A new file is appended to both lists and the method returns true.
      // The checksum is computed while s_SyncExport is held, so other export-list calls wait until
      // it is done.
      int intIndex = s_ExportedFiles.indexOf( p_File );
      if( intIndex >= 0 )
      {
        s_ExportedFileCheckSums.set( intIndex, FileTools.getCheckSum_MD5_Partial( p_File ) );
        return false;
      }
      else
      {
        s_ExportedFiles.add(  p_File );
        s_ExportedFileCheckSums.add( FileTools.getCheckSum_MD5_Partial( p_File ) );
        return true;
      }
    }
  }
//------------------------------------------------------------------
  public static boolean exportedFileList_Remove( File p_File )
  {
    if( p_File == null )
      return false;
    
    File o_FileRemoved = null;
    synchronized( s_SyncExport )
    {
      // Removing at the same index from both lists keeps them aligned. The method returns true
      // whenever the file was found, including when the catch branch is taken.
      int intIndex = s_ExportedFiles.indexOf( p_File );
      if( intIndex >= 0 )
      {
        try
        {
          o_FileRemoved = s_ExportedFiles.remove( intIndex );
          s_ExportedFileCheckSums.remove( intIndex );
          return true;
        }
        catch ( Exception e )
        {
          return true;
        }
      }
      return false;
    }
  }
//------------------------------------------------------------------
  public static boolean exportedFileList_Contains( File p_File )
  {
    synchronized( s_SyncExport )
    {
      // Null is rejected inside the lock; otherwise the test uses File.equals on the listed files.
      if( p_File == null )
        return false;
      return( s_ExportedFiles.contains( p_File ) );
    }
  }
  //------------------------------------------------------------------
  /**
   * Prüfsumme der exportierten Datei
   */
  public static String exported_FileList_CheckSum( File p_File )
  {
    if( p_File == null )
      return "";
    
    synchronized( s_SyncExport )
    {
      // Gives "" for null or unlisted files. Otherwise it returns the checksum that
      // exportedFileList_Add last stored at the file's index.
      int intIndex = s_ExportedFiles.indexOf( p_File );
      if( intIndex < 0 )
        return "";
      else
        try
        {
          return s_ExportedFileCheckSums.get( intIndex );
        }
      catch ( Exception e )
      {
        return "";
      }
    }
  }
  //------------------------------------------------------------------
  /**
   * exportiert das LiveShowMediaObject, ggf. mit neuem Dateinamen
   */
  public static boolean exportLiveShowMediaObject( ObjectOutput out, LiveShowMediaObject p_LiveShowMediaObject, LiveShowProjectDescription p_LiveShowProjectDescription ) throws IOException
  {
    // A null object gives false. An object without a media source, or whose source has no file,
    // writes nothing and returns true.
    if( p_LiveShowMediaObject == null )
      return false;
    
    File o_MediaFile = null;

    String o_StringReplacement = null;
    boolean boolSuccess = true;
    MediaSource o_MediaSource = p_LiveShowMediaObject.getMediaSource();
    if( o_MediaSource != null )
    {
      // p_LiveShowProjectDescription must be non-null whenever the object has a media source,
      // because its project path is read here.
      String stringNewPath = p_LiveShowProjectDescription.getProjectPath();
      o_MediaFile = o_MediaSource.getFile();
      if( o_MediaFile != null )
      {
        if( s_ExportedReplacement != null )
        {
          // A name already recorded for this source path during the current export is reused, so
          // the duplicate check and prompt below run only for the first object that uses the file.
          o_StringReplacement = s_ExportedReplacement.get( o_MediaFile.getPath() );
        }
        if( o_StringReplacement == null )
        {
          o_StringReplacement = o_MediaFile.getName();
          // The target folder is the project path followed by FILENAME_MEDIADIRECTORY, for example
          // /shows/gala/MediaFiles.
          File o_NewDirectory = new File( stringNewPath + LiveShowMediaSystem.FILENAME_MEDIADIRECTORY );
          File o_ProblemFile = LiveShowMediaSystem.checkMediaFileNameDuplicated_save( o_MediaFile , o_NewDirectory );
          if( o_ProblemFile != null )
          {
            // On a conflict the user types a new name, and only its final component is kept, so
            // sub/new.png becomes new.png. A null answer leaves the original file name in place.
            String stringNewName = LiveShowMediaSystem.showOptionPane_ReplaceFileDuplication( o_MediaFile , o_ProblemFile );
            if( stringNewName != null )
            {
              File o_File = new File( stringNewName );
              o_StringReplacement = o_File.getName();
            }
          }
        }
      }
    }
    
    if( o_MediaFile != null  )
    {
      // The chosen name is passed to exportExternal. Only a successful export records it in
      // s_ExportedReplacement, so after a failure the next object with the same file goes through
      // the check again.
      boolSuccess = p_LiveShowMediaObject.exportExternal( out, p_LiveShowProjectDescription, o_StringReplacement );
      if( boolSuccess == true )
      {
        if( s_ExportedReplacement != null )
        {
          s_ExportedReplacement.put(  o_MediaFile.getPath() , o_StringReplacement );
        }
      }
    }
    return boolSuccess;
  }
//=====================================================================================================
  // CONTROL GROUP
  //
  //------------------------------------------------------------------
  /**
   * aktive ControlGroup setzen
   */
  public static void setControlGroupActive( ControlGroup p_ControlGroup )
  {
    s_ControlGroup_Active = p_ControlGroup;
  }
  //------------------------------------------------------------------
  /**
   * aktive ControlGroup holen
   */
  public static ControlGroup getControlGroupActive()
  {
    return s_ControlGroup_Active;
  }
//=====================================================================================================
  // SERVERAUTOMATIC DETECT OPERATIONS
  //
  //------------------------------------------------------------------
  public static ServerAutoDetect_Client getServerAutoDetect_Client()
  {
    return s_ServerAutoDetect_Client;
  }
  //------------------------------------------------------------------
  public static int getMediaServerCount()
  {
    // Both methods delegate to the static server model. getMediaServer gives null for indices
    // outside the range zero to size minus one.
    return s_MediaServerTableModel.size();
  }
  //------------------------------------------------------------------
  public static MediaServer getMediaServer( int p_Index )
  {
    return s_MediaServerTableModel.getMediaServer( p_Index );
  }
  //=============================================================================
  // DETECTED SERVER
  //
  //------------------------------------------------------------------
  public static class MediaServerTableModel extends TableAndListModel<MediaServer> implements ServerAutoDetect.ServerAutoDetect_Listener, TableAndListModel.TableBehaviorListener
  {
    /**
     * The column indices 0 to 6 match this count. The selection subclass adds index 7 and hides
     * this field with its own static field of the same name, whose value is 8.
     */
    public static int s_ColumnCount = 7;
    public static final int s_IndexName = 0;
    public static final int s_IndexServerDetected = 1;
    public static final int s_IndexServerConnection = 2;
    public static final int s_IndexServerName = 3;
    public static final int s_IndexServerURL = 4;
    public static final int s_IndexServerPort = 5;
    public static final int s_IndexServerSweep = 6;
    /**
     * Lock for row access in the methods of this class. The selection subclass declares a separate
     * field with the same name that its own methods lock.
     */
    private final Object m_SyncRows  = new Object();
    private JTable   m_JTable  = null;
   
    
    @LiveLanguageString private static String s_ColumnName                              = "Name";
    @LiveLanguageString private static String s_ColumnServerConnectionStatus            = "Connect";
    @LiveLanguageString private static String s_ColumnServerDetected                    = "Detected";
    @LiveLanguageString private static String s_ColumnServerURL                         = "IP";
    @LiveLanguageString private static String s_ColumnServerPort                        = "Port";
    @LiveLanguageString private static String s_ColumnServerName                        = "Host Name";
    @LiveLanguageString private static String s_ColumnServerSweep                       = "Sweep";
    @LiveLanguageString private static String TOOLTIPTEXT_NAME                          = new String("<html>You can change the name of the media server</html>");
    @LiveLanguageString private static String TOOLTIPTEXT_CONNECT                       = new String("<html>Click to connect or disconnect MediaServer.</html>");
    @LiveLanguageString private static String TOOLTIPTEXT_SERVERDETECTED                = new String("<html>The automatic found MediaServers.<br>Click to edit)</html>");
    @LiveLanguageString private static String TOOLTIPTEXT_SERVERURL                     = new String("<html>The IP/URL of the media server.<br>DoubleClick to edit)</html>");
    @LiveLanguageString private static String TOOLTIPTEXT_SERVERPORT                    = new String("<html>The port number of the media server.<br>DoubleClick to edit)</html>");
    @LiveLanguageString private static String TOOLTIPTEXT_SERVERNAME                    = new String("<html>Name of the Server.<br>Only avaliable when the server is connected.</html>");
    @LiveLanguageString private static String TOOLTIPTEXT_SERVERSWEEP                  = new String("<html>All media files on the media server which are not used yet,<br>will be deleted.</html>");
    
    
    /**
     * Holds this instance. initMembers sets it before registering the model with the auto-detect
     * client.
     */
    private MediaServerTableModel s_SelReference = null;
  //=============================================================================
    // INITIALIZE
    //
    //------------------------------------------------------------------
    public MediaServerTableModel()
    {
      // super(false) has to come first, as Java requires. Every instance, including the selection
      // subclass whose constructor runs this one first, registers here as a language listener and,
      // through initMembers, as an auto-detect listener.
      super( false );
      LiveLanguage.addLanguageListener( this, null );
      initMembers();
    }
    //------------------------------------------------------------------
    private void initMembers()
    {
      s_SelReference = this;
      // Registers on the shared static auto-detect client, which must already exist; the field
      // order in the outer class ensures that.
      LiveShowMediaSystem.s_ServerAutoDetect_Client.addServerAutoDetectListener( s_SelReference );
    }
    //------------------------------------------------------------------
    @Override
    public void clear()
    {
      // Walks the rows from last to first and closes each MediaServer while holding m_SyncRows. It
      // does not call the inherited clear, so it does not remove rows itself.
      synchronized( m_SyncRows )
      {
        int intRowCount = size();
        for( int intRow = intRowCount-1; intRow >= 0; intRow -- )
        {
          MediaServer o_MediaServer = getMediaServer( intRow );
          if( o_MediaServer == null )
            continue;
          o_MediaServer.close();
        }
      }
    }
    //=============================================================================
    // BUILD THE JTABLE
    //
    //------------------------------------------------------------------
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void finishJTable( JTable p_JTable )
    {
      if( p_JTable == null )
        return;
      m_JTable = p_JTable;

      // Installs a sorter on this model: the normal string comparator for name, IP and host name,
      // and the integer comparator for the port column.
      TableRowSorter o_TableRowSorter = new TableRowSorter( this );
      o_TableRowSorter.setComparator( s_IndexName, TableAndListModel.getStringComparator_Normal() );
      o_TableRowSorter.setComparator( s_IndexServerURL, TableAndListModel.getStringComparator_Normal() );
      o_TableRowSorter.setComparator( s_IndexServerPort, TableAndListModel.getStringComparator_Integer() );
      o_TableRowSorter.setComparator( s_IndexServerName, TableAndListModel.getStringComparator_Normal() );
      
      super.finishJTable( p_JTable, o_TableRowSorter, null );
      // TableBehavior connects the table's mouse handling to this model. The columns registered
      // below with addMouseExcludedColumn are the ones whose clicks excludedMouseEvent handles.
      TableBehavior o_TableBehavior = new TableBehavior( p_JTable, this );
      
      TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
      
      TableColumn o_TableColumn = null;
      
      // getColumn takes a view index, so these lookups assume the view order still matches the
      // model order when this method runs.
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexName );
      if( o_TableColumn != null )
      {
        o_TableColumn.setMinWidth( 100 );
        o_TableColumn.setPreferredWidth( 150 );
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
        o_TableCellEditorRenderer_String.setToolTipText( TOOLTIPTEXT_NAME );
        o_TableCellEditorRenderer_String.setToolTipTextAt( false, true );
        o_TableCellEditorRenderer_String.setHorizontalAlignment( SwingConstants.LEADING );
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_String );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerDetected );
      if( o_TableColumn != null )
      {
        o_TableColumn.setMinWidth( 100 );
        o_TableColumn.setPreferredWidth( 150 );
        TableCellEditorRenderer_ComboBox o_TableCellEditorRenderer_ComboBox = new TableCellEditorRenderer_ComboBox();
        // The Detected column is edited through a combo box fed by the auto-detect client's list
        // of detected servers. The chosen DetectedServer reaches setValue for this column.
        o_TableCellEditorRenderer_ComboBox.setComboBoxModel( new LiveDBListTools.ListModelWrapper( ServerAutoDetect_Client_ListModel.getDetectedServerListModel( LiveShowMediaSystem.s_ServerAutoDetect_Client ) ) );
        o_TableCellEditorRenderer_ComboBox.setListCellRenderer( new ServerAutoDetect_Client_ListModel.DetectedServer_ListCellRenderer( false, false, true, true, true, false ) );
        o_TableCellEditorRenderer_ComboBox.setHorizontalAlignment( SwingConstants.CENTER );
        o_TableCellEditorRenderer_ComboBox.setToolTipText( TOOLTIPTEXT_SERVERDETECTED );
        o_TableCellEditorRenderer_ComboBox.setToolTipTextAt( true, true );
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_ComboBox );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_ComboBox );
        
        TableCellHeaderRenderer o_TableCellHeaderRenderer = new TableCellHeaderRenderer();
        o_TableCellHeaderRenderer.setToolTipText( TOOLTIPTEXT_SERVERDETECTED );
        o_TableCellHeaderRenderer.setToolTipTextAt( true, true );
        o_TableColumn.setHeaderRenderer( o_TableCellHeaderRenderer );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerName );
      if( o_TableColumn != null )
      {
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
        o_TableCellEditorRenderer_String.setToolTipText( TOOLTIPTEXT_SERVERNAME );
        o_TableCellEditorRenderer_String.setToolTipTextAt( false, true );
        o_TableCellEditorRenderer_String.setHorizontalAlignment( SwingConstants.CENTER );
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_String );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerURL );
      if( o_TableColumn != null )
      {
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
        o_TableCellEditorRenderer_String.setToolTipText( TOOLTIPTEXT_SERVERURL );
        o_TableCellEditorRenderer_String.setToolTipTextAt( false, true );
        o_TableCellEditorRenderer_String.setHorizontalAlignment( SwingConstants.CENTER );
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_String );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerPort );
      if( o_TableColumn != null )
      {
        TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new TableCellEditorRenderer_Integer();
        o_TableCellEditorRenderer_Integer.setToolTipText( TOOLTIPTEXT_SERVERPORT );
        o_TableCellEditorRenderer_Integer.setToolTipTextAt( false, true );
        o_TableCellEditorRenderer_Integer.setHorizontalAlignment( SwingConstants.CENTER );
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_Integer );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_Integer );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerConnection );
      if( o_TableColumn != null )
      {
        o_TableColumn.setMinWidth( 50 );
        o_TableColumn.setMaxWidth( 50 );
        o_TableColumn.setPreferredWidth( 50 );
        o_TableColumn.setResizable( false );
        // The base status renderer also serves as the editor. It blanks the text and shows the
        // status as a color, and the column is fixed at 50 pixels.
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new CellRendererConnectionStatus();
        o_TableCellEditorRenderer_String.setToolTipText( TOOLTIPTEXT_CONNECT );
        o_TableCellEditorRenderer_String.setToolTipTextAt( true , true );
        o_TableCellEditorRenderer_String.setHorizontalAlignment( SwingConstants.CENTER );
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_String );
        // Clicks in this column are passed to excludedMouseEvent, which toggles the connection.
        o_TableBehavior.addMouseExcludedColumn( s_IndexServerConnection, false );
        
        TableCellHeaderRenderer o_TableCellHeaderRenderer = new TableCellHeaderRenderer();
        o_TableCellHeaderRenderer.setToolTipText( TOOLTIPTEXT_CONNECT );
        o_TableCellHeaderRenderer.setToolTipTextAt( true , true );
        o_TableColumn.setHeaderRenderer( o_TableCellHeaderRenderer );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerSweep );
      if( o_TableColumn != null )
      {
        o_TableColumn.setMinWidth( 36 );
        o_TableColumn.setMaxWidth( 35 );
        o_TableColumn.setPreferredWidth( 36 );
        o_TableColumn.setResizable( false );
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new CellRendererServerSweep();
        o_TableCellEditorRenderer_String.setToolTipText( TOOLTIPTEXT_SERVERSWEEP );
        o_TableCellEditorRenderer_String.setToolTipTextAt( true , true );
        o_TableCellEditorRenderer_String.setHorizontalAlignment( SwingConstants.CENTER );
        // The sweep column shows only an icon. Its renderer enables the cell according to the
        // connection status value that getValue returns for this column.
        o_TableCellEditorRenderer_String.setIcon( CellRendererServerSweep.s_Icon );
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_String );
        o_TableBehavior.addMouseExcludedColumn( s_IndexServerSweep, false );
        
        TableCellHeaderRenderer o_TableCellHeaderRenderer = new TableCellHeaderRenderer();
        o_TableCellHeaderRenderer.setToolTipText( TOOLTIPTEXT_SERVERSWEEP );
        o_TableCellHeaderRenderer.setToolTipTextAt( true , true );
        o_TableColumn.setHeaderRenderer( o_TableCellHeaderRenderer );
      }
      
      // The header shares the PopUpToolTip popup menu, so right-clicking any column header opens
      // it.
      p_JTable.getTableHeader().setComponentPopupMenu( PopUpToolTip.getSelfReference() );
    }
    //------------------------------------------------------------------
    /**
     * Darstellung des Verbindungsstatus als farbige Zelle
     */
    public static class CellRendererConnectionStatus extends TableCellEditorRenderer_String
    {
      public static final Border UNSELECTED_BORDER = new BevelBorder( BevelBorder.RAISED );
      public static final Border SELECTED_BORDER   = new LineBorder( Color.BLUE, 1 );
      
      public CellRendererConnectionStatus()
      {
        initComponentsFurther();
      }
      private void initComponentsFurther()
      {
      }
      @Override
      public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        // Uses the inherited renderer for font and base colors, then clears the label text so that
        // only the background color and the border show the status.
        JComponent o_JComponent = (JComponent)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        if( o_JComponent instanceof JLabel )
        {
          ((JLabel)o_JComponent).setText( "" );
        }
        int intConnectionStatus;
        if( value != null )
        {
          intConnectionStatus = ((Integer)value).intValue();
        }
        else
        {
          // A null value is drawn like status 6, in red.
          intConnectionStatus  = 6;
        }
        // Verbindungsstatus des LiveDBClient
        switch( intConnectionStatus )
        {
        // Mapping: 0 orange, 1 and 9 light gray, 2 and 3 green, 6 red, 8 yellow, and any other
        // value white.
        case 0:
          o_JComponent.setBackground( Color.ORANGE );
          break;
        case 1:
          o_JComponent.setBackground( Color.LIGHT_GRAY );
          break;
        case 2:
          o_JComponent.setBackground( Color.GREEN );
          break;
        case 3:
          o_JComponent.setBackground( Color.GREEN );
          break;
        case 6:
          o_JComponent.setBackground( Color.RED );
          break;
        case 8:
          o_JComponent.setBackground( Color.YELLOW );
          break;
        case 9:
          o_JComponent.setBackground( Color.LIGHT_GRAY );
          break;
        default:
          o_JComponent.setBackground( Color.WHITE );
        }
        Border border = null;
        // Selected rows get a thin blue line border, and the rest a raised bevel, so the cell
        // keeps a button-like look.
        if( isSelected )
        {
          border = SELECTED_BORDER;
        }
        else
        {
          border = UNSELECTED_BORDER;
        }
        o_JComponent.setBorder( border );
        return( o_JComponent );
      }
    }
//------------------------------------------------------------------
    /**
     * Darstellung der Sweep-Spalte, nur bei bestehender Verbindung aktiv
     */
    public static class CellRendererServerSweep extends TableCellEditorRenderer_String
    {
      public static final Border UNSELECTED_BORDER = new BevelBorder( BevelBorder.RAISED );
      public static final Border SELECTED_BORDER   = new LineBorder( Color.BLUE, 2 );
      public static ImageIcon s_Icon = new ImageIcon(CellRendererServerSweep.class.getResource("/IconsPackage/Edit_Sweep.png"));
      
      public CellRendererServerSweep()
      {
        initComponentsFurther();
      }
      private void initComponentsFurther()
      {
      }
      @Override
      public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        // Clears the text so only the icon set in finishJTable shows. The cell is enabled only for
        // status 2 or 3; a null value counts as 6 and is shown disabled.
        JComponent o_JComponent = (JComponent)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        if( o_JComponent instanceof JLabel )
        {
          ((JLabel)o_JComponent).setText( "" );
        }
        int intConnectionStatus;
        if( value != null )
        {
          intConnectionStatus = ((Integer)value).intValue();
        }
        else
        {
          intConnectionStatus  = 6;
        }
        switch( intConnectionStatus )
        {
          case 0:
          case 1:
          case 6:
          case 8:
          case 9:
          default:
            o_JComponent.setEnabled( false );
            break;
          case 2:
          case 3:
            o_JComponent.setEnabled( true );
            break;
        }
        return( o_JComponent );
      }
    }
    //=============================================================================
    // MOUSE LISTENER
    //
    //------------------------------------------------------------------
    @Override
    public void excludedMouseEvent( MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value  )
    {
      // Acts only on the release of the left mouse button. Other events, and clicks on other
      // columns, are ignored here.
      if( ( p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED ) &&
          ( p_MouseEvent.getButton() == MouseEvent.BUTTON1 ) )
      {
        if( p_ColumnModel == s_IndexServerConnection )
        {
          MediaServer o_MediaServer = getMediaServer( p_RowModel );
          if( o_MediaServer == null )
            return;
          // The connection cell toggles: a server that is not connected gets connectToServer, and
          // a connected one gets disconnectServer.
          if( o_MediaServer.isConnected() == false )
            o_MediaServer.connectToServer();
          else
            o_MediaServer.disconnectServer();
          return;
        }
        else if( p_ColumnModel == s_IndexServerSweep )
        {
          MediaServer o_MediaServer = getMediaServer( p_RowModel );
          if( o_MediaServer == null )
            return;
          // A sweep message is sent only to a connected server; clicks on other rows do nothing.
          if( o_MediaServer.isConnected() == false )
            return;
          o_MediaServer.sendMessage_Sweep();
          return;
        }
      }
    }
    //=============================================================================
    // LISTENER FOR DETECTED SERVERS
    // 
    //------------------------------------------------------------------
    @Override
    public void eventDetectedServer_Added(ServerAutoDetect.DetectedServer p_DetectedServer)
    {
      // Whichever server was added, every row is marked as changed, so all Detected cells are
      // redrawn. The changed and removed events below do the same.
      for( int intIndex = 0; intIndex < size(); intIndex ++ )
      {
        MediaServer o_MediaServer = get( intIndex );
        if( o_MediaServer == null )
          continue;
  			changedElement( o_MediaServer );
      }
    }
    //------------------------------------------------------------------
    @Override
    public void eventDetectedServer_Changed(ServerAutoDetect.DetectedServer p_DetectedServer)
    {
      for( int intIndex = 0; intIndex < size(); intIndex ++ )
      {
        MediaServer o_MediaServer = get( intIndex );
        if( o_MediaServer == null )
          continue;
  			changedElement( o_MediaServer );
      }
    }
    //------------------------------------------------------------------
    @Override
    public void eventDetectedServer_Removed(ServerAutoDetect.DetectedServer p_DetectedServer)
    {
      for( int intIndex = 0; intIndex < size(); intIndex ++ )
      {
        MediaServer o_MediaServer = get( intIndex );
        if( o_MediaServer == null )
          continue;
  			changedElement( o_MediaServer );
      }
    }
    //=============================================================================
    // CHANGE OPERATIONS
    //
    //------------------------------------------------------------------
    public ArrayList<MediaServer> getMediaServers_Copy()
    {
      ArrayList<MediaServer> o_MediaServers = null;
      synchronized( m_SyncRows )
      {
      	// Returns what getElementArrayList_Safe delivers, read while m_SyncRows is held.
      	o_MediaServers = getElementArrayList_Safe();
      }
      return( o_MediaServers );
    }
   
    //------------------------------------------------------------------
    @Override
    public int getColumnCount()
    {
      return s_ColumnCount;
    }
    //------------------------------------------------------------------
    @Override
    public String getColumnName( int p_Column )
    {
      // Indices outside 0 to 6 give a null column name.
      switch( p_Column )
      {
        case s_IndexName:
          return s_ColumnName;
        case s_IndexServerConnection:
          return s_ColumnServerConnectionStatus;
        case s_IndexServerName:
          return s_ColumnServerName;
        case s_IndexServerURL:
          return s_ColumnServerURL;
        case s_IndexServerPort:
          return s_ColumnServerPort;
        case s_IndexServerDetected:
          return s_ColumnServerDetected;
        case s_IndexServerSweep:
          return s_ColumnServerSweep;
      }
      return null;
    }
    //------------------------------------------------------------------
    /**
     * fügt den MediaServer hinzu, auch in das Auswahl-Modell
     */
    public void addMediaServer( MediaServer p_MediaServer )
    {
      // The model add runs under the lock, and a refused add stops here, so the selection model
      // only receives servers this model accepted. The copy uses the selection model's plain add
      // rather than addMediaServer, so nothing is forwarded a second time.
      if( p_MediaServer == null )
        return;
      
      synchronized( m_SyncRows )
      {
        if( add( p_MediaServer ) == false )
          return;
      }
      
      LiveShowMediaSystem.s_MediaServerSelectionTableModel.add(p_MediaServer);
    }
    //------------------------------------------------------------------
    public void removeMediaServer( MediaServer p_MediaServer )
    {
      if( p_MediaServer == null )
        return;
      
      synchronized( m_SyncRows )
      {
      	if( remove( p_MediaServer ) == false )
      		return;
      }
      
      // The copy is removed through the selection model's removeMediaServer override, which also
      // deselects the server and notifies its SelectionListener.
      LiveShowMediaSystem.s_MediaServerSelectionTableModel.removeMediaServer(p_MediaServer);
    }
    //------------------------------------------------------------------
    /**
     * Return the datarow to read all values from a column.
     */
    public MediaServer getMediaServer( int p_Row )
    {
      // Negative or too-large rows give null. The size check and the read happen under the same
      // lock.
      if( p_Row < 0 )
        return null;
      synchronized( m_SyncRows )
      {
        if( p_Row >= size() )
          return null;
        return get( p_Row );
      }
    }
    //------------------------------------------------------------------
    /**
     * der MediaServer zu diesem LiveDBClient
     */
    public MediaServer getMediaServer( LiveDBClient p_LiveDBClient )
    {
      if( p_LiveDBClient == null )
        return null;
      synchronized( m_SyncRows )
      {
        MediaServer o_MediaServer = null;
        for( int intRow = 0; intRow < size(); intRow ++ )
        {
          o_MediaServer = get( intRow );
          if( o_MediaServer == null )
            continue;
          // Matches by identity with ==, not by equals, so only the exact client object attached
          // to a server finds it.
          if( o_MediaServer.getLiveDBClient() == p_LiveDBClient )
            return o_MediaServer;
        }
        return null;
      }
    }
    //------------------------------------------------------------------
    /**
     * der MediaServer
     */
    public MediaServer getMediaServer( String p_MediaServerID )
    {
      if( p_MediaServerID == null )
        return null;
      synchronized( m_SyncRows )
      {
        MediaServer o_MediaServer = null;
        for( int intRow = 0; intRow < size(); intRow ++ )
        {
          o_MediaServer = get( intRow );
          if( o_MediaServer == null )
            continue;
          // Compares the ID with String.equals and returns the first server in row order; servers
          // whose ID differs are skipped.
          if( p_MediaServerID.equals( o_MediaServer.getID() ) )
            return o_MediaServer;
        }
        return null;
      }
    }
    //------------------------------------------------------------------
    /**
     * der MediaServer
     */
    public MediaServer getMediaServer( String p_MediaServerURL, String p_MediaServerPort )
    {
      if( p_MediaServerURL == null )
        return null;
      if( p_MediaServerPort == null )
        return null;
      synchronized( m_SyncRows )
      {
        MediaServer o_MediaServer = null;
        for( int intRow = 0; intRow < size(); intRow ++ )
        {
          o_MediaServer = get( intRow );
          if( o_MediaServer == null )
            continue;
          LiveDBConnectionDescription o_LiveDBConnectionDescription = o_MediaServer.getLiveDBConnectionDescription();
          if( o_LiveDBConnectionDescription == null )
            continue;
          // The port is compared as text after String.valueOf, so "8080" matches port 8080 but
          // "08080" does not. Servers without a connection description are skipped.
          if( o_LiveDBConnectionDescription.getServerRemoteURL().equals( p_MediaServerURL ) &&
              String.valueOf( o_LiveDBConnectionDescription.getServerPort() ).equals( p_MediaServerPort ) )
            return o_MediaServer;
        }
        return null;
      }
    }
    //------------------------------------------------------------------
    public void refreshMediaServer( MediaServer p_MediaServer )
    {
      if( p_MediaServer == null )
        return;
      
      synchronized( m_SyncRows )
      {
        changedElement( p_MediaServer );
      }
    }
    //------------------------------------------------------------------
    @Override
    public boolean isCellEditable( int p_RowModel, int p_ColumnModel )
    {
      // Only the Name column is always editable. Detected is editable unless the row's
      // LiveDBClient reports status 9, 1, 2 or 3. Example: status 0, or no client at all, leaves
      // Detected editable, while status 2 locks it. All other columns are read-only.
      LiveDBClient o_LiveDBClient = null;
      boolean boolEditable = true;
      MediaServer o_MediaServer = getMediaServer( p_RowModel );
      if( o_MediaServer != null )
      {
        o_LiveDBClient = o_MediaServer.getLiveDBClient();
      }
      if( o_LiveDBClient != null && 
          ( o_LiveDBClient.getConnectionStatus() == 9  ||
            o_LiveDBClient.getConnectionStatus() == 1  ||
            o_LiveDBClient.getConnectionStatus() == 2  ||
            o_LiveDBClient.getConnectionStatus() == 3 ) )
      {
        boolEditable = false;
      }
      switch( p_ColumnModel )
      {
        case s_IndexName:
          return true;
        case s_IndexServerDetected:
          return boolEditable;
        case s_IndexServerConnection:
          return false;
        case s_IndexServerName:
          return false;
        case s_IndexServerURL:
          return false;
        case s_IndexServerPort:
          return false;
        case s_IndexServerSweep:
          return false;
      }
      return false;
    }
    //------------------------------------------------------------------
    @Override
    public void setValue( MediaServer p_MediaServer, Object p_Value, int p_Column )
    {
      // Only Name and Detected are written back. The Detected value must be a
      // ServerAutoDetect.DetectedServer, as the combo editor supplies, or the cast throws.
      if( p_MediaServer == null )
        return;
      
      switch( p_Column )
      {
        case s_IndexName:
          p_MediaServer.setName( (String)p_Value );
          break;
        case s_IndexServerDetected:
        	ServerAutoDetect.DetectedServer o_DetectedServer = (ServerAutoDetect.DetectedServer)p_Value;
          p_MediaServer.setDetectedServer( o_DetectedServer );
          break;
      }
    }
    //------------------------------------------------------------------
    @Override
    public Object getValue( MediaServer p_MediaServer, int p_Column )
    {
      // Connection and Sweep both return the connection status. Their renderers turn the same
      // number into a color and into an enabled state.
      if( p_MediaServer == null )
        return null;

      if( p_Column < 0 )
        return null;
      
      switch( p_Column )
      {
        case s_IndexName:
          return p_MediaServer.getName();
        case s_IndexServerDetected:
          return p_MediaServer.getDetectedServer();
        case s_IndexServerConnection:
          return p_MediaServer.getConnectionStatus();
        case s_IndexServerName:
          return p_MediaServer.getServerName();
        case s_IndexServerURL:
          return p_MediaServer.getServerURL();
        case s_IndexServerPort:
          return p_MediaServer.getServerPort();
        case s_IndexServerSweep:
          return p_MediaServer.getConnectionStatus();
      }
      
      return null;
    }
  }
  //
  // EXTENDED MEDIASERVER TABLE WITH SELECTED FIELD IN FRONT OF THE OTHERS
  //
  public static class MediaServerSelectionTableModel extends MediaServerTableModel
  {
    /**
     * Hides the base count with 8 so that the extra Selected column at model index 7 exists.
     * finishJTable moves it to the front of the view only.
     */
    public static int s_ColumnCount = 8;
    public static final int s_IndexSelected = 7;
    /**
     * Selection state is kept in this list rather than in the rows. getValue answers the Selected
     * column from it, and setValue ignores that column.
     */
    private ArrayList<MediaServer> m_SelectedMediaServers;
    private CellRendererServerSelected m_SelectedCellRenderer;
    private CellRendererConnectionStatus m_ConnectionStatusCellRenderer;
    private DefaultTableCellRenderer m_NameCellRenderer;
    private DefaultTableCellRenderer m_ServerNameCellRenderer;
    private DefaultTableCellRenderer m_ServerURLCellRenderer;
    private DefaultTableCellRenderer m_ServerPortCellRenderer;
    private DefaultCellEditor m_CellEditorMediaServer;
    private final Object m_SyncRows  = new Object();
    private JTable   m_JTable  = null;
    private SelectionListener m_SelectionListener;
    
    @LiveLanguageString private static String s_ColumnSelected       = "Selected";
    @LiveLanguageString private static String TOOLTIPTEXT_SELECTED  = new String("<html>Click to select the media server</html>");
    
    private MediaServerSelectionTableModel s_SelReference  = null;
    //=============================================================================
    // INITIALIZE
    //
    //------------------------------------------------------------------
    public MediaServerSelectionTableModel()
    {
      // The base constructor has already run by this point and registered this instance as a
      // language and auto-detect listener. This calls addLanguageListener once more for the same
      // instance.
      LiveLanguage.addLanguageListener( this, null );
      initMembers();
    }
    //------------------------------------------------------------------
    private void initMembers()
    {
      // Private, so it does not override the base initMembers. Both run: the base one from the
      // super constructor, and this one afterwards.
      s_SelReference = this;
      m_SelectedMediaServers = new ArrayList<>();
      m_SelectedCellRenderer = new CellRendererServerSelected();
      m_SelectedCellRenderer.setToolTipText( TOOLTIPTEXT_SELECTED );
      m_SelectedCellRenderer.setHorizontalAlignment( SwingConstants.CENTER );
      
      m_JTable = null;
      m_SelectionListener = null;
    }
    //=============================================================================
    // BUILD THE JTABLE
    //
    //------------------------------------------------------------------
    public void finishJTable( JTable p_JTable, SelectionListener p_SelectionListener )
    {
      if( p_JTable == null )
        return;
      m_JTable = p_JTable;

      // The base setup configures columns 0 to 6 and creates its own TableBehavior. A second
      // TableBehavior is created below for the excluded columns of this model.
      super.finishJTable(p_JTable);
      
      m_SelectionListener = p_SelectionListener;
      TableBehavior o_TableBehavior = new TableBehavior( p_JTable, this );
      TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
      TableColumn o_TableColumn = null;
      
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexSelected );
      if( o_TableColumn != null )
      {
        o_TableColumn.setMaxWidth( 25 );
        o_TableColumn.setMinWidth( 25 );
        o_TableColumn.setPreferredWidth( 25 );
        o_TableColumn.setResizable( false );

        TableCellEditorRenderer_CheckBox o_TableCellEditorRenderer_CheckBox = new TableCellEditorRenderer_CheckBox();
        o_TableColumn.setCellEditor( o_TableCellEditorRenderer_CheckBox );
        o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_CheckBox );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerConnection );
      if( o_TableColumn != null )
      {
        // Narrows the status column from the base's 50 pixels to 25.
        o_TableColumn.setMaxWidth( 25 );
        o_TableColumn.setMinWidth( 25 );
        o_TableColumn.setPreferredWidth( 25 );
        o_TableColumn.setResizable( false );
      }
      
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexName );
      if( o_TableColumn != null )
      {
        // The casts hold because the base finishJTable put a TableCellEditorRenderer_String on
        // Name and the base CellRendererConnectionStatus, a subclass of it, on the status column.
        // Tooltips are switched off for both.
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = (TableCellEditorRenderer_String)o_TableColumn.getCellRenderer();
        o_TableCellEditorRenderer_String.setToolTipText( null );
      }
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerConnection );
      if( o_TableColumn != null )
      {
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = (TableCellEditorRenderer_String)o_TableColumn.getCellRenderer();
        o_TableCellEditorRenderer_String.setToolTipText( null );
      }
      
      // Clicks in Selected, Name and status go to excludedMouseEvent, which toggles the server's
      // selection.
      o_TableBehavior.addMouseExcludedColumn( s_IndexSelected, false );
      o_TableBehavior.addMouseExcludedColumn( s_IndexName, false );
      o_TableBehavior.addMouseExcludedColumn( s_IndexServerConnection, false );
      
      // remove unused Columns
      int intColumnRemovedCount = 0;
      // Sweep, at view index 6, is removed before Detected, at index 1, so that Detected's index
      // is still valid when it is looked up. After both removals the Selected column, which was at
      // view index 7 of 8, sits at 7 - 2 = 5, which moveColumn then brings to position 0.
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerSweep );
      o_TableColumnModel.removeColumn( o_TableColumn );
      intColumnRemovedCount ++;
      o_TableColumn = o_TableColumnModel.getColumn( s_IndexServerDetected );
      o_TableColumnModel.removeColumn( o_TableColumn );
      intColumnRemovedCount ++;
      
      // Move the selected column to the front
      o_TableColumnModel.moveColumn( s_IndexSelected - intColumnRemovedCount, 0 );
    }
    //=============================================================================
    // MOUSE LISTENER
    //
    //------------------------------------------------------------------
    @Override
    public void excludedMouseEvent( MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value  )
    {
      // Left-button releases on Selected, Name or status toggle the server's selection. Every
      // other event goes to the base handler, which acts on the sweep column.
      if( ( p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED ) &&
          ( p_MouseEvent.getButton() == MouseEvent.BUTTON1 ) &&
          ( ( p_ColumnModel == s_IndexSelected ) || 
              ( p_ColumnModel == s_IndexName ) ||
              ( p_ColumnModel == s_IndexServerConnection ) ) )
      {
        MediaServer o_MediaServer = getMediaServer( p_RowModel );
        // getMediaServer may give null for a row outside the model. Both selection methods return
        // at once on null.
        if( m_SelectedMediaServers.contains( o_MediaServer ) )
        {
          removeSelectedMediaServer( o_MediaServer );
        }
        else
        {
          addSelectedMediaServer( o_MediaServer );
        }
        return;
      }
      super.excludedMouseEvent(p_MouseEvent, p_JTable, p_RowModel, p_ColumnModel, p_Value);
    }
    //=============================================================================
    // CHANGE OPERATIONS
    // 
    //------------------------------------------------------------------
    /**
     * entfernt den MediaServer, vorher auch aus der Auswahl
     */
    @Override
    public void removeMediaServer( MediaServer p_MediaServer )
    {
      // Deselects first so the SelectionListener hears about the removal, then calls the inherited
      // remove of the model directly.
      if( p_MediaServer == null )
        return;
      
      removeSelectedMediaServer( p_MediaServer );
      super.remove( p_MediaServer );
    }
    //=============================================================================
    // SELECTION OPERATIONS
    // 
    //------------------------------------------------------------------
    public void clearSelectedMediaServers()
    {
      synchronized( m_SyncRows )
      {
        // Walks backwards because removeSelectedMediaServer removes from this same list. Java
        // monitors are reentrant, so the nested lock is taken again without blocking, but on this
        // path listeners are notified while the lock is still held.
        for( int intMediaServer = m_SelectedMediaServers.size() -1; intMediaServer >= 0; intMediaServer -- )
        {
          MediaServer o_MediaServer = m_SelectedMediaServers.get( intMediaServer );
          if( o_MediaServer != null )
          {
            removeSelectedMediaServer( o_MediaServer );
          }
        }
      }
    }
    //------------------------------------------------------------------
    public void addSelectedMediaServer( MediaServer p_MediaServer )
    {
      if( p_MediaServer == null )
        return;

      synchronized( m_SyncRows )
      {
        // Ignores servers that are already selected or not in the table. The setValue call reaches
        // this class's override, which leaves the Selected column alone.
        if( m_SelectedMediaServers.contains( p_MediaServer ) )
          return;
        
        int intRow = indexOf( p_MediaServer );
        if( intRow < 0 )
          return;
        
        m_SelectedMediaServers.add( p_MediaServer );
        setValue( p_MediaServer, true, s_IndexSelected );
      }
      // The listener call and the repaint happen after the lock has been released.
      if( m_SelectionListener != null )
      {
        m_SelectionListener.selectionMediaServer_Added( p_MediaServer );
      }
      if( m_JTable != null )
      {
        m_JTable.repaint();
      }
      return;
    }
    //------------------------------------------------------------------
    public void removeSelectedMediaServer( MediaServer p_MediaServer )
    {
      if( p_MediaServer == null )
        return;

      synchronized( m_SyncRows )
      {
        if( m_SelectedMediaServers.contains( p_MediaServer ) == false )
          return;
        
        int intRow = indexOf( p_MediaServer );
        if( intRow < 0 )
          return;
        
        // Mirrors addSelectedMediaServer: it changes the list under the lock, then notifies the
        // listener and repaints outside it.
        m_SelectedMediaServers.remove( p_MediaServer );
        setValue( p_MediaServer, false, s_IndexSelected );
      }
      if( m_SelectionListener != null )
      {
        m_SelectionListener.selectionMediaServer_Removed( p_MediaServer );
      }
      if( m_JTable != null )
      {
        m_JTable.repaint();
      }
    }
    //------------------------------------------------------------------
    public int getSelectedMediaServerCount()
    {
      synchronized( m_SyncRows )
      {
        return m_SelectedMediaServers.size();
      }
    }
    //------------------------------------------------------------------
    public MediaServer getSelectedMediaServer( int p_Index )
    {
      if( p_Index < 0 )
        return null;
      
      synchronized( m_SyncRows )
      {
        if( p_Index >= m_SelectedMediaServers.size() )
          return null;
        
        return m_SelectedMediaServers.get( p_Index );
      }
    }
    //------------------------------------------------------------------
    @Override
    public ArrayList<MediaServer> getMediaServers_Copy()
    {
      ArrayList<MediaServer> o_MediaServers = null;
      synchronized( m_SyncRows )
      {
        o_MediaServers = getElementArrayList_Safe();
      }
      return( o_MediaServers );
    }
    //=============================================================================
    // GETVALUE OPERATIONS
    // 
    //------------------------------------------------------------------
    @Override
    public int getColumnCount()
    {
      return s_ColumnCount;
    }
    //------------------------------------------------------------------
    @Override
    public String getColumnName( int p_Column )
    {
      switch( p_Column )
      {
        case s_IndexSelected:
          return s_ColumnSelected;
      }
      return super.getColumnName( p_Column );
    }
    //------------------------------------------------------------------
    @Override
    public boolean isCellEditable( int p_Row, int p_Column )
    {
      // Selected and Name are not editable here. Clicks on them are handled as selection toggles
      // in excludedMouseEvent.
      switch( p_Column )
      {
        case s_IndexSelected:
          return false;
        case s_IndexName:
          return false;
      }
      return super.isCellEditable( p_Row, p_Column );
    }    
    //------------------------------------------------------------------
    @Override
    public void setValue( MediaServer p_MediaServer, Object p_Value, int p_Column )
    {
      if( p_MediaServer == null )
        return;
      
      switch( p_Column )
      {
        case s_IndexSelected:
          // die Auswahl wird über m_SelectedMediaServers verwaltet
          break;
          
        default:
          super.setValue( p_MediaServer, p_Value, p_Column );
      }
    }
    //------------------------------------------------------------------
    @Override
    public Object getValue( MediaServer p_MediaServer, int p_Column )
    {
      if( p_MediaServer == null )
        return null;

      switch( p_Column )
      {
        case s_IndexSelected:
          // Answers with the Boolean from contains, which the check-box cells of this column read.
          return m_SelectedMediaServers.contains( p_MediaServer );
          
        default:
          return super.getValue( p_MediaServer, p_Column );
      }
      
    }
    //------------------------------------------------------------------
    public static class CellRendererServerSelected extends JCheckBox implements TableCellRenderer
    {
      public CellRendererServerSelected()
      {
        initComponentsFurther();
      }
      private void initComponentsFurther()
      {
        // Opaque with a black default background. getTableCellRendererComponent replaces the
        // colors on every call.
        super.setOpaque( true );
        super.setBackground( Color.BLACK );
        super.setText( "" );
        super.setPreferredSize( new Dimension( 16, 16 ) );
        setName( "Table.cellRenderer" );
      }
      @Override
      public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        Color o_Background = table.getBackground();
        Color o_Foreground = table.getForeground();
        if (isSelected)
        {
          // In a focused table, selected rows use the UIManager selection colors; in an unfocused
          // table they use the inactive selection colors. Unselected rows keep the table's own
          // colors.
          if( table.hasFocus() )
          {
            o_Background = UIManager.getColor( "Table.selectionBackground" );
            o_Foreground = UIManager.getColor( "Table.selectionForeground" );
          }
          else
          {
            o_Background = UIManager.getColor( "Table.selectionInactiveBackground" );
            o_Foreground = UIManager.getColor( "Table.selectionInactiveForeground" );
          }
        }
        setBackground( o_Background );
        setForeground( o_Foreground );
        boolean boolSelected;
        // A null value shows an unchecked box.
        if( value != null )
        {
          boolSelected = ((Boolean)value).booleanValue();
        }
        else
        {
          boolSelected = false;
        }
        super.setSelected( boolSelected );
        setFont(table.getFont());
        return( this );
      }
    }
//------------------------------------------------------------------
    public static class CellRendererConnectionStatus extends JLabel implements TableCellRenderer
    {
      /**
       * Uses the same status-to-color mapping as the base renderer, but as a plain JLabel without
       * a border, and unknown statuses fall back to the table background instead of white.
       */
      public static final Border UNSELECTED_BORDER = new BevelBorder( BevelBorder.RAISED );
      public static final Border SELECTED_BORDER   = new LineBorder( Color.BLUE, 2 );
      
      public CellRendererConnectionStatus()
      {
        initComponentsFurther();
      }
      private void initComponentsFurther()
      {
        super.setOpaque( true );
        super.setBackground( Color.DARK_GRAY );
        super.setText( "" );
        setName( "Table.cellRenderer" );
      }
      @Override
      public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        setForeground( table.getForeground() );
        int intConnectionStatus;
        if( value != null )
        {
          intConnectionStatus = ((Integer)value).intValue();
        }
        else
        {
          // A null value is drawn like status 6, in red.
          intConnectionStatus  = 6;
        }
        // Verbindungsstatus des LiveDBClient
        switch( intConnectionStatus )
        {
        case 0:
          super.setBackground( Color.ORANGE );
          break;
        case 1:
          super.setBackground( Color.LIGHT_GRAY );
          break;
        case 2:
          super.setBackground( Color.GREEN );
          break;
        case 3:
          super.setBackground( Color.GREEN );
          break;
        case 6:
          super.setBackground( Color.RED );
          break;
        case 8:
          super.setBackground( Color.YELLOW );
          break;
        case 9:
          super.setBackground( Color.LIGHT_GRAY );
          break;
        default:
          super.setBackground( table.getBackground() );
        }
        setFont(table.getFont());
        return( this );
      }
    }
    //=============================================================================
    // INTERFACES 
    //
    //------------------------------------------------------------------
    public static interface SelectionListener
    {
      public void selectionMediaServer_Added( MediaServer p_MediaServer );
      public void selectionMediaServer_Removed( MediaServer p_MediaServer );
    }
  }
  //=======================================================================================
  // GUI CONTAINER OPERATIONS
  //
  // handled by LiveShowJingle
  //------------------------------------------------------------------
  public static LiveShowJingle.JingleCreatorInterface s_JingleCreatorInterface = null;
  //------------------------------------------------------------------
  public static void setJingleCreator( LiveShowJingle.JingleCreatorInterface p_JingleCreatorInterface )
  {
    s_JingleCreatorInterface = p_JingleCreatorInterface;
  }
  //------------------------------------------------------------------
  public static LiveShowJingle.JingleInterface createJingle( LiveShowObjectDescription p_LiveShowObjectDescription )
  {
    // Returns null until a creator has been registered with setJingleCreator; the object overload
    // below behaves the same way.
    if( s_JingleCreatorInterface == null )
      return null;
    return s_JingleCreatorInterface.createJingle( p_LiveShowObjectDescription );
  }
  //------------------------------------------------------------------
  public static LiveShowJingle.JingleInterface createJingle( LiveShowObjectInterface p_LiveShowObjectInterface )
  {
    if( s_JingleCreatorInterface == null )
      return null;
    return s_JingleCreatorInterface.createJingle( p_LiveShowObjectInterface );
  }
  //------------------------------------------------------------------
  public static LiveShowJingle.JingleContainerInterface s_JingleContainerInterface = null;
  //------------------------------------------------------------------
  public static void setJingleContainer( LiveShowJingle.JingleContainerInterface p_JingleContainerInterface )
  {
    s_JingleContainerInterface = p_JingleContainerInterface;
  }
  //------------------------------------------------------------------
  public static LiveShowJingle.JingleContainerInterface getJingleContainerInterface()
  {
    return s_JingleContainerInterface;
  }
  //------------------------------------------------------------------
  /**
   * Liefert die Anzahl der "Live-Jingle"-Objekte
   */
  public static int getJingleObjectCount()
  {
    // Copies the field into a local first, so a concurrent setJingleContainer(null) between the
    // check and the call cannot cause a null dereference. The lookup methods below do the same.
    LiveShowJingle.JingleContainerInterface o_JingleContainerInterface = s_JingleContainerInterface;
    if( o_JingleContainerInterface == null )
      return 0;
    return o_JingleContainerInterface.getJingleViewCount();
  }
  //------------------------------------------------------------------
  /**
   * Liefert das "Live-Jingle"-Objekte an dieser Position
   */
  public static MediaParentObject getJingleObject( int p_Index )
  {
    if( p_Index < 0 )
      return null;
    
    LiveShowJingle.JingleContainerInterface o_JingleContainerInterface = s_JingleContainerInterface;
    if( o_JingleContainerInterface == null )
      return null;
    
    LiveShowJingle.JingleInterface o_JingleInterface = o_JingleContainerInterface.getJingleView( p_Index );
    if( o_JingleInterface == null )
      return null;
    
    // The live-show object of the view is cast to MediaParentObject; a missing view gives null.
    return ((MediaParentObject)o_JingleInterface.getLiveShowObject());
  }
  //------------------------------------------------------------------
  /**
   * Liefert das "Live-Jingle"-Objekte an mit der ID
   */
  public static LiveShowObjectInterface getJingleObject( String p_ID )
  {
    if( p_ID == null )
      return null;
    
    LiveShowJingle.JingleContainerInterface o_JingleContainerInterface = s_JingleContainerInterface;
    if( o_JingleContainerInterface == null )
      return null;
    
    // A linear search through the container's views by ID, where the first match in view order
    // wins and views without an object are skipped.
    for( int intObject = 0; intObject < o_JingleContainerInterface.getJingleViewCount(); intObject ++ )
    {
      LiveShowJingle.JingleInterface o_JingleInterface = o_JingleContainerInterface.getJingleView( intObject );
      LiveShowObjectInterface o_LiveShowObjectInterface = o_JingleInterface.getLiveShowObject();
      if( o_LiveShowObjectInterface == null )
        continue;
      if( p_ID.equals( o_LiveShowObjectInterface.getID() ) )
        return o_LiveShowObjectInterface;
    }
    return null;
  }
  //------------------------------------------------------------------
  public static LiveShowMediaObject getJingleMediaObject( String p_ID )
  {
    if( p_ID == null )
      return null;
    
    // Looks the ID up with getJingleObject and then narrows the type: it returns null when the ID
    // is absent or the object is not a LiveShowMediaObject.
    MediaParentObject o_MediaParentObject = (MediaParentObject)getJingleObject( p_ID );
    if( o_MediaParentObject == null )
      return null;
    if( !( o_MediaParentObject instanceof LiveShowMediaObject  ) )
      return null;
    
    return ((LiveShowMediaObject)o_MediaParentObject);
  }
//------------------------------------------------------------------
  public static LiveShowSPITObject getJingleSPITObject( String p_ID )
  {
    if( p_ID == null )
      return null;
    
    // Same lookup as getJingleMediaObject, narrowed to LiveShowSPITObject instead.
    MediaParentObject o_MediaParentObject = (MediaParentObject)getJingleObject( p_ID );
    if( o_MediaParentObject == null )
      return null;
    if( !( o_MediaParentObject instanceof LiveShowSPITObject  ) )
      return null;
    
    return ((LiveShowSPITObject)o_MediaParentObject);
  }
  //------------------------------------------------------------------
  public static boolean removeJingleSPIT( LiveShowSPITObject p_LiveShowSPITObject )
  {
    if( p_LiveShowSPITObject == null )
      return false;
    
    // The removal message is sent only when SPITServer_Client reports at least one client
    // interface.
    if( SPITServer_Client.getSPIT_ClientInterfaceCount() > 0 )
    {
      // den Clients das Entfernen des Objekts mitteilen
      SPIT_Message o_SPIT_Message = SPIT_Message.createRemoveSPITObject( p_LiveShowSPITObject.getID() );
      SPITServer_Client.sendSPIT_Message( o_SPIT_Message, null );
    }
    
    // The object is closed in every case, so any non-null argument returns true.
    p_LiveShowSPITObject.close( true );
    return true;
  }
  //=======================================================================================
  // GUI OPERATIONS
  //
  //------------------------------------------------------------------
  public static WindowFocusListener s_HelpFocusListener = null;
  //------------------------------------------------------------------
  public static void setHelpFocusListener( WindowFocusListener p_HelpFocusListener )
  {
    s_HelpFocusListener = p_HelpFocusListener;
  }
  //------------------------------------------------------------------
  public static WindowFocusListener getHelpFocusListener()
  {
    return s_HelpFocusListener;
  }
}
