/*
 * A single test covers three things. The project name is empty without a description and comes
 * from the description once one is set. closeProject runs with a project open. notifyError shows a
 * dialog whose title is its second argument, and a queued Dialogs answer closes that dialog.
 */
package StartPackage;

import static org.junit.jupiter.api.Assertions.*;

import LiveShowObjectPackage.LiveShowProjectDescription;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/**
 * The project description, closing the project and the error dialog.
 */
class ProjectTest
{
  @Test
  void projectNameCloseProjectAndErrorDialog() throws Exception
  {
    LiveShowMediaSystem.setLiveShowProjectDescription( null );
    // With no description the project name is the empty string rather than null.
    assertEquals( "", LiveShowMediaSystem.getProjectName() );
    LiveShowMediaSystem.setLiveShowProjectDescription( new LiveShowProjectDescription( "show", "/shows/show" ) );
    assertEquals( "show", LiveShowMediaSystem.getProjectName() );
    
    LiveShowMediaSystem.closeProject();
    
    // Queued before notifyError so its dialog is answered; the future then gives that dialog's
    // title.
    CompletableFuture<String> o_Title = Dialogs.answer( null );
    LiveShowMediaSystem.notifyError( new Exception(), "Export failed", "one", "two" );
    assertEquals( "Export failed", Dialogs.title( o_Title ) );
  }
}
