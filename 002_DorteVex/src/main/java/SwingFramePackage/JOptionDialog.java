/*
 * Thin static wrappers over JOptionPane for message, confirm, input and option dialogs. Only
 * showConfirmDialog adds logic: it builds its own button labels from the look and feel's UIManager
 * texts so that a chosen option value can be preselected, shows them through
 * JOptionPane.showOptionDialog, and maps the index of the pressed button back to the JOptionPane
 * option value that a plain confirm dialog would return.
 */
package SwingFramePackage;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Dialoge auf Grundlage von JOptionPane
 */
public class JOptionDialog
{
  //------------------------------------------------------------------
  public static void showMessageDialog( Component p_Parent, Object p_Message, String p_Title, int p_MessageType )
  {
    JOptionPane.showMessageDialog( p_Parent, p_Message, p_Title, p_MessageType );
  }
  //------------------------------------------------------------------
  /**
   * Like JOptionPane.showConfirmDialog, but p_InitialValue (YES_OPTION/OK_OPTION, NO_OPTION or
   * CANCEL_OPTION) is the preselected button. Returns the chosen option value, CLOSED_OPTION when
   * the dialog is closed without a choice.
   */
  public static int showConfirmDialog( Component p_Parent, Object p_Message, String p_Title, int p_OptionType, int p_MessageType, int p_InitialValue )
  {
    // The labels are read from the current look and feel on each call, so the buttons read like
    // the stock confirm buttons.
    String o_StringYes    = UIManager.getString( "OptionPane.yesButtonText" );
    String o_StringNo     = UIManager.getString( "OptionPane.noButtonText" );
    String o_StringOK     = UIManager.getString( "OptionPane.okButtonText" );
    String o_StringCancel = UIManager.getString( "OptionPane.cancelButtonText" );
    // the option values belonging to the buttons, in the button order
    Object[] o_Options;
    int[] o_Values;
    // Any option type other than the three listed, such as DEFAULT_OPTION, gets a single OK
    // button.
    switch( p_OptionType )
    {
      case JOptionPane.YES_NO_OPTION:
        o_Options = new Object[]{ o_StringYes, o_StringNo };
        o_Values  = new int[]{ JOptionPane.YES_OPTION, JOptionPane.NO_OPTION };
        break;
      case JOptionPane.YES_NO_CANCEL_OPTION:
        o_Options = new Object[]{ o_StringYes, o_StringNo, o_StringCancel };
        o_Values  = new int[]{ JOptionPane.YES_OPTION, JOptionPane.NO_OPTION, JOptionPane.CANCEL_OPTION };
        break;
      case JOptionPane.OK_CANCEL_OPTION:
        o_Options = new Object[]{ o_StringOK, o_StringCancel };
        o_Values  = new int[]{ JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION };
        break;
      default:
        o_Options = new Object[]{ o_StringOK };
        o_Values  = new int[]{ JOptionPane.OK_OPTION };
    }
    // The first button is the fallback when p_InitialValue matches no value. For example,
    // YES_NO_CANCEL_OPTION with NO_OPTION finds it at index 1 of {YES, NO, CANCEL} and preselects
    // the No label. OK_OPTION and YES_OPTION share the value 0, so either one selects the first
    // button.
    Object o_Initial = o_Options[ 0 ];
    for( int intOption = 0; intOption < o_Values.length; intOption ++ )
    {
      if( o_Values[ intOption ] == p_InitialValue )
        o_Initial = o_Options[ intOption ];
    }
    // With an options array, JOptionPane returns the index of the pressed button in that array, or
    // CLOSED_OPTION (-1) when the dialog is closed without a choice.
    int intIndex = JOptionPane.showOptionDialog( p_Parent, p_Message, p_Title, p_OptionType, p_MessageType, null, o_Options, o_Initial );
    if( intIndex < 0 )
      return JOptionPane.CLOSED_OPTION;
    // The index is mapped back to a value; for example, index 2 under YES_NO_CANCEL_OPTION gives
    // CANCEL_OPTION.
    return o_Values[ intIndex ];
  }
  //------------------------------------------------------------------
  /**
   * Returns the entered text, null on cancel.
   */
  public static String showInputDialog( Component p_Parent, Object p_Message, String p_Title, int p_MessageType )
  {
    return JOptionPane.showInputDialog( p_Parent, p_Message, p_Title, p_MessageType );
  }
  //------------------------------------------------------------------
  /**
   * Returns the index of the chosen option, CLOSED_OPTION when closed without a choice.
   */
  public static int showOptionDialog( Component p_Parent, Object p_Message, String p_Title, int p_OptionType, int p_MessageType, Icon p_Icon, Object[] p_Options, Object p_InitialValue )
  {
    return JOptionPane.showOptionDialog( p_Parent, p_Message, p_Title, p_OptionType, p_MessageType, p_Icon, p_Options, p_InitialValue );
  }
}
