package MediaGraphicsPackage;

import FileToolPackage.FileTools;

import StartPackage.LiveShowMediaSystem;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Ansicht der angemeldeten MediaSources mit dem Knopf "Load Mediafile".
 * It is built in LiveShowMediaSystem's static initialiser, so the constructor uses only what is
 * declared before it there (the media source table model and the texts).
 */
public class LiveShowMediaSourceView extends JPanel
{
  private JTable  m_JTable = null;
  private JButton m_JButton_Load = null;
  
  //------------------------------------------------------------------
  public LiveShowMediaSourceView()
  {
    super( new BorderLayout() );
    initComponents();
  }
  //------------------------------------------------------------------
  private void initComponents()
  {
    m_JTable = new JTable( LiveShowMediaSystem.getMediaSourceTableModel() );
    m_JButton_Load = new JButton( LiveShowMediaSystem.LOAD_MEDIAFILE );
    m_JButton_Load.addActionListener( e -> loadMediaFile() );
    add( m_JButton_Load, BorderLayout.NORTH );
    add( new JScrollPane( m_JTable ), BorderLayout.CENTER );
  }
  //------------------------------------------------------------------
  /**
   * Mediendatei per Dialog laden: a name already registered from another directory is refused
   * with a warning, or, when the contents are equal, the registered file is offered instead; a
   * directory without write permission is asked about. The file gets a media source and its
   * directory becomes the last opened one.
   */
  public void loadMediaFile()
  {
    File o_File = LiveShowMediaSystem.loadMediaFile( LiveShowMediaSystem.LOAD_MEDIAFILE, LiveShowMediaSystem.getLastOpenedFilePath() );
    if( o_File == null || o_File.isFile() == false )
      return;
    
    File o_ProblemFile = LiveShowMediaSystem.checkMediaFileNameDuplicated_load( o_File );
    if( o_ProblemFile != null )
    {
      if( FileTools.getCheckSum_MD5_Partial( o_ProblemFile ).equals( FileTools.getCheckSum_MD5_Partial( o_File ) ) == false )
      {
        LiveShowMediaSystem.showOptionPane_WarningFileDuplication( o_File, o_ProblemFile );
        return;
      }
      if( LiveShowMediaSystem.showOptionPane_WarningFileDuplication_SameContent( o_File, o_ProblemFile ) != JOptionPane.YES_OPTION )
        return;
      o_File = o_ProblemFile;
    }
    
    File o_Directory = o_File.getAbsoluteFile().getParentFile();
    if( o_Directory != null && o_Directory.canWrite() == false )
    {
      if( LiveShowMediaSystem.showOptionPane_WarningWritable( o_File, o_Directory ) != JOptionPane.YES_OPTION )
        return;
    }
    
    LiveShowMediaSystem.createMediaSource( o_File );
    LiveShowMediaSystem.setLastOpenedFilePath( o_File );
  }
}
