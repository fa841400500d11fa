/*
 * Exports media objects into the project's MediaFiles folder through LiveShowMediaSystem and
 * checks the list of exported files and their checksums. A name clash with different content
 * brings up a rename dialog, which the Dialogs helper answers from another thread. The
 * exported-file list is static and lasts for one run, so it is cleared after each test, and
 * clearing it mid-test starts a new run.
 */
package StartPackage;

import static org.junit.jupiter.api.Assertions.*;

import FileToolPackage.FileTools;
import LiveShowObjectPackage.LiveShowProjectDescription;
import MediaVirtualPackage.LiveShowMediaObject;
import MediaVirtualPackage.MediaSource_Client;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Media objects are exported into the project's MediaFiles folder.
 */
class ExportTest
{
  /**
   * JUnit gives each test a fresh temporary directory, so MediaFiles starts empty unless the test
   * writes into it.
   */
  @TempDir Path m_Dir;
  
  @AfterEach
  void endRun()
  {
    // The exported-file list is static, and clearing it keeps one test's exports from changing
    // another test's dialogs.
    LiveShowMediaSystem.exportedFileList_Clear();
  }
  
  private boolean export( File p_MediaFile ) throws Exception
  {
    // The project is named "show" and lives at m_Dir/project, so exports land in
    // m_Dir/project/MediaFiles.
    LiveShowProjectDescription o_Project = new LiveShowProjectDescription( "show", m_Dir.resolve( "project" ).toString() );
    // The object stream writes into a byte array that is thrown away. Only the files and the list
    // matter to the tests.
    try( ObjectOutputStream o_Out = new ObjectOutputStream( new ByteArrayOutputStream() ) )
    {
      return LiveShowMediaSystem.exportLiveShowMediaObject( o_Out, new LiveShowMediaObject( new MediaSource_Client( p_MediaFile ) ), o_Project );
    }
  }
  
  private File exported( String p_Name )
  {
    return m_Dir.resolve( "project/MediaFiles" ).resolve( p_Name ).toFile();
  }
  
  @Test
  void exportCopiesTheFileAndKeepsItsChecksum() throws Exception
  {
    assertTrue( export( Dialogs.file( m_Dir, "clip.mp4", "video" ) ) );
    
    assertEquals( "video", Files.readString( exported( "clip.mp4" ).toPath() ) );
    assertTrue( LiveShowMediaSystem.exportedFileList_Contains( exported( "clip.mp4" ) ) );
    // The stored checksum is the partial MD5 that FileTools computes for the exported copy.
    assertEquals( FileTools.getCheckSum_MD5_Partial( exported( "clip.mp4" ) ), LiveShowMediaSystem.exported_FileList_CheckSum( exported( "clip.mp4" ) ) );
    
    // adding it again refreshes the checksum of the changed file
    Files.writeString( exported( "clip.mp4" ).toPath(), "changed" );
    // Adding a file that is already listed returns false, but the asserts show that it still
    // refreshes the stored checksum.
    assertFalse( LiveShowMediaSystem.exportedFileList_Add( exported( "clip.mp4" ) ) );
    assertEquals( FileTools.getCheckSum_MD5_Partial( exported( "clip.mp4" ) ), LiveShowMediaSystem.exported_FileList_CheckSum( exported( "clip.mp4" ) ) );
    assertEquals( "", LiveShowMediaSystem.exported_FileList_CheckSum( exported( "other.mp4" ) ) );
    
    // Removing returns true only while the file is listed, so a second removal returns false.
    assertTrue( LiveShowMediaSystem.exportedFileList_Remove( exported( "clip.mp4" ) ) );
    assertFalse( LiveShowMediaSystem.exportedFileList_Contains( exported( "clip.mp4" ) ) );
    assertFalse( LiveShowMediaSystem.exportedFileList_Remove( exported( "clip.mp4" ) ) );
  }
  
  @Test
  void sameNameWithOtherContentAsksForANewNameOncePerRun() throws Exception
  {
    // A different file with the same name already in MediaFiles forces the duplication question.
    Dialogs.file( m_Dir.resolve( "project/MediaFiles" ), "clip.mp4", "old" );
    File o_Clip = Dialogs.file( m_Dir, "clip.mp4", "new" );
    
    // The directory part of the typed answer is dropped, so the copy ends up as
    // MediaFiles/renamed.mp4.
    CompletableFuture<String> o_Title = Dialogs.answer( "sub/renamed.mp4" );
    assertTrue( export( o_Clip ) );
    assertTrue( Dialogs.title( o_Title ).startsWith( LiveShowMediaSystem.FILEDUPLICATION_TITEL ) );
    assertEquals( "new", Files.readString( exported( "renamed.mp4" ).toPath() ) );
    // The existing clip.mp4 keeps its old content.
    assertEquals( "old", Files.readString( exported( "clip.mp4" ).toPath() ) );
    
    // the same file again in this run: no question, the same name
    Files.delete( exported( "renamed.mp4" ).toPath() );
    // answer(null) would press the default button of any dialog. cancel(true) returns true only if
    // no dialog was answered, which shows that none was shown.
    CompletableFuture<String> o_None = Dialogs.answer( null );
    assertTrue( export( o_Clip ) );
    assertTrue( o_None.cancel( true ), "asked again in the same run" );
    // The rename chosen earlier in the run is reused, and the deleted file is written again under
    // the same name.
    assertTrue( exported( "renamed.mp4" ).exists() );
    
    // a new run asks again
    LiveShowMediaSystem.exportedFileList_Clear();
    // After the list is cleared, the same export asks for a name again.
    o_Title = Dialogs.answer( "again.mp4" );
    assertTrue( export( o_Clip ) );
    Dialogs.title( o_Title );
    assertTrue( exported( "again.mp4" ).exists() );
  }
  
  @Test
  void sameNameWithSameContentIsExportedWithoutQuestion() throws Exception
  {
    // The existing file has equal content, so no question is asked and the file is listed under
    // its own name.
    Dialogs.file( m_Dir.resolve( "project/MediaFiles" ), "clip.mp4", "same" );
    CompletableFuture<String> o_None = Dialogs.answer( null );
    assertTrue( export( Dialogs.file( m_Dir, "clip.mp4", "same" ) ) );
    assertTrue( o_None.cancel( true ), "asked although the contents are equal" );
    assertTrue( LiveShowMediaSystem.exportedFileList_Contains( exported( "clip.mp4" ) ) );
  }
}
