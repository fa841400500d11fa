package StartPackage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Answers the next modal dialog the code shows, from a helper thread: a file chooser gets the File,
 * an input dialog the text (then OK); otherwise the button with the given text, or for null the
 * dialog's default (initial) button, is pressed. The future gives the dialog's title.
 */
class Dialogs
{
  static CompletableFuture<String> answer( Object p_Answer )
  {
    CompletableFuture<String> o_Title = new CompletableFuture<>();
    Thread o_Thread = new Thread( () -> {
      try
      {
        while( o_Title.isDone() == false )
        {
          Thread.sleep( 50 );
          SwingUtilities.invokeAndWait( () -> {
            for( Window o_Window : Window.getWindows() )
              if( o_Window instanceof JDialog && o_Window.isShowing() && o_Title.isDone() == false && press( (JDialog)o_Window, p_Answer ) )
                o_Title.complete( ((JDialog)o_Window).getTitle() );
          } );
        }
      }
      catch( Exception e )
      {
        o_Title.completeExceptionally( e );
      }
    } );
    o_Thread.setDaemon( true );
    o_Thread.start();
    return o_Title;
  }
  
  static String title( CompletableFuture<String> p_Title ) throws Exception
  {
    return p_Title.get( 10, TimeUnit.SECONDS );
  }
  
  private static boolean press( JDialog p_Dialog, Object p_Answer )
  {
    JFileChooser o_JFileChooser = find( p_Dialog, JFileChooser.class, null );
    if( o_JFileChooser != null )
    {
      o_JFileChooser.setSelectedFile( (File)p_Answer );
      o_JFileChooser.approveSelection();
      return true;
    }
    JTextField o_JTextField = find( p_Dialog, JTextField.class, null );
    if( o_JTextField != null && p_Answer != null )
    {
      o_JTextField.setText( (String)p_Answer );
      p_Answer = null;
    }
    AbstractButton o_Button = p_Answer == null ? p_Dialog.getRootPane().getDefaultButton() : find( p_Dialog, AbstractButton.class, (String)p_Answer );
    if( o_Button == null )
      return false;
    o_Button.doClick();
    return true;
  }
  
  private static <C> C find( Container p_Container, Class<C> p_Class, String p_Text )
  {
    for( Component o_Component : p_Container.getComponents() )
    {
      if( p_Class.isInstance( o_Component ) && ( p_Text == null || p_Text.equals( ((AbstractButton)o_Component).getText() ) ) )
        return p_Class.cast( o_Component );
      if( o_Component instanceof Container )
      {
        C o_Found = find( (Container)o_Component, p_Class, p_Text );
        if( o_Found != null )
          return o_Found;
      }
    }
    return null;
  }
  
  /** a file with the given content, its directories made */
  static File file( Path p_Directory, String p_Name, String p_Content ) throws Exception
  {
    Files.createDirectories( p_Directory );
    return Files.writeString( p_Directory.resolve( p_Name ), p_Content ).toFile();
  }
  
  /** closes every registered media source, so each test starts without any */
  static void closeAllSources()
  {
    while( LiveShowMediaSystem.getMediaSourceCount() > 0 )
      LiveShowMediaSystem.getMediaSource( 0 ).close();
  }
}
