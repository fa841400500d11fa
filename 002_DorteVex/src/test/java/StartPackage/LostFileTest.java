/*
 * Drives LiveShowMediaSystem.searchLostMediaSourceFile through its lost-file dialog, with every
 * answer queued in advance as a Dialogs future. One test picks Search and then a file in the
 * chooser. The other checks Discard, Discard all, and that setting a new project description
 * clears the static discard-all flag. Each test ends by setting the project description to null.
 */
package StartPackage;

import static org.junit.jupiter.api.Assertions.*;

import LiveShowObjectPackage.LiveShowProjectDescription;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A media file not found is searched for, discarded, or all lost files are discarded.
 */
class LostFileTest
{
  @TempDir Path m_Dir;
  
  /**
   * Runs after each test so the static state of LiveShowMediaSystem starts again from no project
   * description.
   */
  @AfterEach
  void newProject()
  {
    LiveShowMediaSystem.setLiveShowProjectDescription( null );
  }
  
  @Test
  void searchOpensTheChooserAndReturnsTheChosenFile() throws Exception
  {
    File o_Found = Dialogs.file( m_Dir, "found.png", "i" );
    CompletableFuture<String> o_Title = Dialogs.answer( LiveShowMediaSystem.FILENOTFOUND_BUTTON_SEARCH );
    // The chooser answer is chained on the first future, so it is queued only after the lost-file
    // dialog has been answered with Search.
    CompletableFuture<String> o_Chooser = o_Title.thenCompose( t -> Dialogs.answer( o_Found ) );
    
    assertEquals( o_Found, LiveShowMediaSystem.searchLostMediaSourceFile( new File( "/gone/lost.png" ) ) );
    // The chooser title is the lost file's name, a space, then FILENOTFOUND_TITEL.
    assertEquals( "lost.png " + LiveShowMediaSystem.FILENOTFOUND_TITEL, Dialogs.title( o_Chooser ) );
    // Picking a file also stores its folder, m_Dir, as the last opened path.
    assertEquals( m_Dir.toFile(), LiveShowMediaSystem.getLastOpenedFilePath() );
  }
  
  @Test
  void discardGivesNullAndDiscardAllSilencesUntilTheNextProject() throws Exception
  {
    CompletableFuture<String> o_Title = Dialogs.answer( LiveShowMediaSystem.FILENOTFOUND_BUTTON_DISCARD );
    assertNull( LiveShowMediaSystem.searchLostMediaSourceFile( new File( "lost.png" ) ) );
    Dialogs.title( o_Title );
    // Plain Discard returns null but leaves the discard-all flag false, so the next lost file
    // still asks.
    assertFalse( LiveShowMediaSystem.s_FIleNotFoundCancelAll );
    
    o_Title = Dialogs.answer( LiveShowMediaSystem.FILENOTFOUND_BUTTON_DISCARDALL );
    assertNull( LiveShowMediaSystem.searchLostMediaSourceFile( new File( "lost.png" ) ) );
    Dialogs.title( o_Title );
    // A null answer is queued for a dialog that must not appear; if cancel(true) succeeds, the
    // future was never completed, so no dialog was shown for other.png.
    CompletableFuture<String> o_None = Dialogs.answer( null );
    assertNull( LiveShowMediaSystem.searchLostMediaSourceFile( new File( "other.png" ) ) );
    assertTrue( o_None.cancel( true ), "no dialog after discard all" );
    
    // A new project description resets the discard-all flag, so dialogs appear again.
    LiveShowMediaSystem.setLiveShowProjectDescription( new LiveShowProjectDescription( "show", m_Dir.toString() ) );
    assertFalse( LiveShowMediaSystem.s_FIleNotFoundCancelAll );
  }
}
