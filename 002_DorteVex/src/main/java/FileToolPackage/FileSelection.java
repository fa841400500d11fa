package FileToolPackage;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dateiauswahl-Dialoge
 */
public class FileSelection
{
  //------------------------------------------------------------------
  /**
   * Dialog zum Öffnen einer Datei.
   * p_Filters may hold null entries, which are skipped. p_FilterSelected (may be null) is the
   * filter shown first. Returns null on cancel.
   */
  public static File showOpen( Component p_Parent, String p_Title, File p_Directory, FileNameExtensionFilter p_FilterSelected, 
      boolean p_AcceptAllFilter, boolean p_FilesOnly, FileNameExtensionFilter... p_Filters )
  {
    JFileChooser o_JFileChooser = new JFileChooser( p_Directory );
    o_JFileChooser.setDialogTitle( p_Title );
    o_JFileChooser.setAcceptAllFileFilterUsed( p_AcceptAllFilter );
    o_JFileChooser.setFileSelectionMode( p_FilesOnly ? JFileChooser.FILES_ONLY : JFileChooser.FILES_AND_DIRECTORIES );
    if( p_Filters != null )
    {
      for( FileNameExtensionFilter o_Filter : p_Filters )
      {
        if( o_Filter != null )
          o_JFileChooser.addChoosableFileFilter( o_Filter );
      }
    }
    if( p_FilterSelected != null )
      o_JFileChooser.setFileFilter( p_FilterSelected );
    
    if( o_JFileChooser.showOpenDialog( p_Parent ) != JFileChooser.APPROVE_OPTION )
      return null;
    return o_JFileChooser.getSelectedFile();
  }
}
