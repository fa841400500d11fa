package PelbeRel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import javax.swing.JTextField;

/** What a user does to the settings panels: reach a named field, type into it and press Enter. */
final class SwingUser
{
    private SwingUser()
    {
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object p_Owner, String p_Name) throws ReflectiveOperationException
    {
        Field o_Field = p_Owner.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return (T) o_Field.get(p_Owner);
    }

    static void press(JTextField p_JTextField, int p_KeyCode)
    {
        KeyEvent o_KeyEvent = new KeyEvent(p_JTextField, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, p_KeyCode,
                KeyEvent.CHAR_UNDEFINED);
        for (KeyListener o_KeyListener : p_JTextField.getKeyListeners())
        {
            o_KeyListener.keyPressed(o_KeyEvent);
        }
    }

    /** Types p_Text over the field's text and presses Enter. */
    static void type(JTextField p_JTextField, String p_Text)
    {
        press(p_JTextField, KeyEvent.VK_1);
        p_JTextField.setText(p_Text);
        press(p_JTextField, KeyEvent.VK_ENTER);
    }

    /** Types p_Text into the total field of a byte panel and presses Enter. */
    static void typeTotal(JTextFieldBytePanel p_JTextFieldBytePanel, String p_Text) throws ReflectiveOperationException
    {
        type(SwingUser.<JTextField>field(p_JTextFieldBytePanel, "jTextField_Total"), p_Text);
    }
}
