/*
 * Registers media sources in LiveShowMediaSystem, both directly with createMediaSource and through
 * the source view's loadMediaFile. The file chooser and warning dialogs of loadMediaFile are
 * answered in advance with Dialogs futures. Dialogs.file writes each file into the JUnit temp
 * directory with the given content. In the duplicate test, equal content is what separates "same
 * clip" from "other clip" when names match. Because the registry is reached through static calls,
 * every source is closed and the ini is deleted after each test.
 */
package StartPackage;

import static org.junit.jupiter.api.Assertions.*;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaVirtualPackage.MediaSource_Client;
import PlayMediaPackage.PlayMedia;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Media sources loaded by the view's "Load Mediafile" and registered by LiveShowMediaSystem.
 */
class MediaSourceTest
{
  @TempDir Path m_Dir;
  
  @AfterEach
  void closeSources() throws Exception
  {
    // Empties the shared source registry so counts in the next test start from zero.
    Dialogs.closeAllSources();
    Files.deleteIfExists( Path.of( PlayMedia.FILENAME_INI ) );
  }
  
  @Test
  void loadMediaFileByDialogRegistersItAndKeepsTheDirectory() throws Exception
  {
    File o_File = Dialogs.file( m_Dir, "clip.mp4", "video" );
    CompletableFuture<String> o_Title = Dialogs.answer( o_File );
    // Opens a chooser titled LOAD_MEDIAFILE, which is answered with o_File.
    LiveShowMediaSystem.s_LiveShowMediaSourceView.loadMediaFile();
    
    assertEquals( LiveShowMediaSystem.LOAD_MEDIAFILE, Dialogs.title( o_Title ) );
    assertEquals( 1, LiveShowMediaSystem.getMediaSourceCount() );
    // Looking up by index 0 and by file returns the same registered object.
    assertSame( LiveShowMediaSystem.getMediaSource( 0 ), LiveShowMediaSystem.getMediaSource( o_File ) );
    assertEquals( m_Dir.toFile(), LiveShowMediaSystem.getLastOpenedFilePath() );
    // Loading also writes the folder into the ini as LastOpenFilePath with its absolute path.
    assertTrue( Files.readString( Path.of( PlayMedia.FILENAME_INI ) ).contains( "LastOpenFilePath=" + m_Dir.toFile().getAbsolutePath() ) );
  }
  
  @Test
  void oneSourcePerFileListsImagesAndTextsAndDropsClosedSources() throws Exception
  {
    File o_Video = Dialogs.file( m_Dir, "a.mp4", "v" );
    File o_Image = Dialogs.file( m_Dir, "b.png", "i" );
    MediaSource_Client o_Source = LiveShowMediaSystem.createMediaSource( o_Video );
    // createMediaSource also takes a path string.
    MediaSource_Client o_ImageSource = LiveShowMediaSystem.createMediaSource( o_Image.getPath() );
    
    // Creating again for a registered file returns the existing source, so the count stays 2.
    assertSame( o_Source, LiveShowMediaSystem.createMediaSource( o_Video ) );
    // A file that does not exist gives null and registers nothing.
    assertNull( LiveShowMediaSystem.createMediaSource( new File( m_Dir.toFile(), "missing.mp4" ) ) );
    assertEquals( 2, LiveShowMediaSystem.getMediaSourceCount() );
    // Looks a source up by its bare file name, without the folder.
    assertSame( o_Source, LiveShowMediaSystem.getLiveShowMediaSourceByFileName( "a.mp4" ) );
    assertSame( o_ImageSource, LiveShowMediaSystem.getMediaSource( new LiveShowMediaObjectDescription( o_Image.getPath() ) ) );
    // Only the png is in the images-and-texts list; the mp4 is not.
    assertFalse( LiveShowMediaSystem.getMediaSourceListModel_ImagesText().contains( o_Source ) );
    assertTrue( LiveShowMediaSystem.getMediaSourceListModel_ImagesText().contains( o_ImageSource ) );
    
    // Closing the source removes it from the registry and from the image list, so the count drops
    // from 2 to 1.
    o_ImageSource.close();
    assertNull( LiveShowMediaSystem.getMediaSource( o_Image ) );
    assertFalse( LiveShowMediaSystem.getMediaSourceListModel_ImagesText().contains( o_ImageSource ) );
    assertEquals( 1, LiveShowMediaSystem.getMediaSourceCount() );
  }
  
  @Test
  void duplicateNameOnLoadIsRefusedOrOffersTheRegisteredFile() throws Exception
  {
    File o_Registered = Dialogs.file( m_Dir.resolve( "one" ), "clip.mp4", "same" );
    LiveShowMediaSystem.createMediaSource( o_Registered );
    
    // other content: warning, nothing loaded
    CompletableFuture<String> o_Title = Dialogs.answer( Dialogs.file( m_Dir.resolve( "two" ), "clip.mp4", "other" ) );
    // The warning answer is queued only after the chooser has been answered; null just closes the
    // warning.
    CompletableFuture<String> o_Warning = o_Title.thenCompose( t -> Dialogs.answer( null ) );
    LiveShowMediaSystem.s_LiveShowMediaSourceView.loadMediaFile();
    // A second clip.mp4 with different content is refused with a FILEDUPLICATION_TITEL warning.
    assertTrue( Dialogs.title( o_Warning ).startsWith( LiveShowMediaSystem.FILEDUPLICATION_TITEL ) );
    assertEquals( 1, LiveShowMediaSystem.getMediaSourceCount() );
    
    // same content: the registered file is offered, NO is preselected
    File o_LastOpened = LiveShowMediaSystem.getLastOpenedFilePath();
    o_Title = Dialogs.answer( Dialogs.file( m_Dir.resolve( "three" ), "clip.mp4", "same" ) );
    o_Warning = o_Title.thenCompose( t -> Dialogs.answer( null ) );
    LiveShowMediaSystem.s_LiveShowMediaSourceView.loadMediaFile();
    // Equal content gives the FILEDUPLICATIONSAMECONTENT_TITEL dialog. Closing it without Yes adds
    // nothing and leaves the last opened folder unchanged.
    assertTrue( Dialogs.title( o_Warning ).startsWith( LiveShowMediaSystem.FILEDUPLICATIONSAMECONTENT_TITEL ) );
    assertEquals( 1, LiveShowMediaSystem.getMediaSourceCount() );
    assertEquals( o_LastOpened, LiveShowMediaSystem.getLastOpenedFilePath() );
    
    o_Title = Dialogs.answer( new File( m_Dir.resolve( "three" ).toFile(), "clip.mp4" ) );
    // Answers with the look and feel's Yes label, which accepts the registered file instead of the
    // chosen one.
    o_Warning = o_Title.thenCompose( t -> Dialogs.answer( UIManager.getString( "OptionPane.yesButtonText" ) ) );
    LiveShowMediaSystem.s_LiveShowMediaSourceView.loadMediaFile();
    Dialogs.title( o_Warning );
    assertEquals( 1, LiveShowMediaSystem.getMediaSourceCount() );
    // Accepting keeps one source and moves the last opened folder to that of the registered file,
    // the folder one.
    assertEquals( o_Registered.getParentFile(), LiveShowMediaSystem.getLastOpenedFilePath() );
    
    // a source in the new file's own folder does not end the search
    Dialogs.closeAllSources();
    LiveShowMediaSystem.createMediaSource( Dialogs.file( m_Dir.resolve( "M" ), "a.png", "a" ) );
    File o_Other = Dialogs.file( m_Dir.resolve( "R" ), "r.png", "r" );
    LiveShowMediaSystem.createMediaSource( o_Other );
    // The search returns r.png from folder R, even though a.png is registered in the new file's
    // own folder M.
    assertEquals( o_Other, LiveShowMediaSystem.checkMediaFileNameDuplicated_load( Dialogs.file( m_Dir.resolve( "M" ), "r.png", "other" ) ) );
  }
}
