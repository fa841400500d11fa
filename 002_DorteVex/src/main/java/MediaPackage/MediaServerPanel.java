/*
 * Shows the shared media-server table model in a scrolling JTable below a row of two icon buttons.
 * The add button appends a new, unconnected MediaServer to that model, and the remove button takes
 * the selected rows out of the model and closes each one's connection. The panel keeps no server
 * list of its own. Every change goes through LiveShowMediaSystem.s_MediaServerTableModel, so that
 * model must already exist when the panel is built.
 */
package MediaPackage;

import StartPackage.LiveShowMediaSystem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The view of the media-server table (LiveShowMediaSystem.s_MediaServerTableModel) with buttons to
 * add a server row and to remove the selected rows.
 */
public class MediaServerPanel extends JPanel
{
  private static String TOOLTIPTEXT_ADD    = "<html>Add a media server</html>";
  private static String TOOLTIPTEXT_REMOVE = "<html>Remove the selected media servers</html>";
  
  private JTable  m_JTable         = null;
  private JButton m_JButton_Add    = null;
  private JButton m_JButton_Remove = null;
  //------------------------------------------------------------------
  /**
   * Built in LiveShowMediaSystem's static initialiser, after s_MediaServerTableModel.
   */
  public MediaServerPanel()
  {
    initComponents();
  }
  //------------------------------------------------------------------
  private void initComponents()
  {
    setLayout( new BorderLayout() );
    
    m_JTable = new JTable();
    // The panel never sets a model on the table itself. The model and columns come from
    // finishJTable, and it has to run before the table is wrapped in the scroll pane.
    LiveShowMediaSystem.s_MediaServerTableModel.finishJTable( m_JTable );
    add( new JScrollPane( m_JTable ), BorderLayout.CENTER );
    
    // The buttons carry only an icon, loaded from the classpath under /IconsPackage, so the
    // tooltip is their only text label.
    m_JButton_Add = new JButton( new ImageIcon( MediaServerPanel.class.getResource( "/IconsPackage/Edit_Plus.png" ) ) );
    m_JButton_Add.setToolTipText( TOOLTIPTEXT_ADD );
    m_JButton_Add.addActionListener( p_ActionEvent -> addMediaServer() );
    m_JButton_Remove = new JButton( new ImageIcon( MediaServerPanel.class.getResource( "/IconsPackage/Delete.png" ) ) );
    m_JButton_Remove.setToolTipText( TOOLTIPTEXT_REMOVE );
    m_JButton_Remove.addActionListener( p_ActionEvent -> removeSelectedMediaServers() );
    
    JPanel o_JPanel_Buttons = new JPanel( new FlowLayout( FlowLayout.LEADING, 2, 2 ) );
    o_JPanel_Buttons.setOpaque( false );
    o_JPanel_Buttons.add( m_JButton_Add );
    o_JPanel_Buttons.add( m_JButton_Remove );
    add( o_JPanel_Buttons, BorderLayout.NORTH );
  }
  //------------------------------------------------------------------
  /**
   * adds a new, not yet connected server row
   */
  private void addMediaServer()
  {
    // The number is one more than getMediaServerCount(): with three servers counted, the new row
    // gets MEDIASERVER plus " 4". Nothing checks that the name is unique; rows are told apart by
    // the MediaServer's UUID.
    MediaServer o_MediaServer = new MediaServer( LiveShowMediaSystem.MEDIASERVER + " " + ( LiveShowMediaSystem.getMediaServerCount() + 1 ) );
    LiveShowMediaSystem.s_MediaServerTableModel.addMediaServer( o_MediaServer );
  }
  //------------------------------------------------------------------
  /**
   * removes the selected rows and closes their connections
   */
  private void removeSelectedMediaServers()
  {
    // Cancels any open cell edit first, so no editor stays bound to a row that is about to
    // disappear.
    if( m_JTable.isEditing() )
      m_JTable.getCellEditor().cancelCellEditing();
    // The MediaServer objects are collected before anything is removed. Removing a row shifts the
    // model indices that the remaining selected view rows map to. convertRowIndexToModel allows
    // for any sorting or filtering of the view.
    ArrayList<MediaServer> o_MediaServers = new ArrayList<>();
    for( int intRowView : m_JTable.getSelectedRows() )
    {
      MediaServer o_MediaServer = LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( m_JTable.convertRowIndexToModel( intRowView ) );
      if( o_MediaServer != null )
        o_MediaServers.add( o_MediaServer );
    }
    // Each server is taken out of the model before close(). close() only disconnects when a client
    // exists, so a row that never connected just disappears.
    for( MediaServer o_MediaServer : o_MediaServers )
    {
      LiveShowMediaSystem.s_MediaServerTableModel.removeMediaServer( o_MediaServer );
      o_MediaServer.close();
    }
  }
}
