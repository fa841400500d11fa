package SwingToolTipPackage;

import java.awt.Component;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * The one popup menu that components install with setComponentPopupMenu. Shown for a component
 * (right click) it shows the component's tool tip text at the click; without a text it stays hidden.
 */
public class PopUpToolTip extends JPopupMenu
{
    private static final long serialVersionUID = 1L;

    /**
     * The shared instance.
     */
    private static PopUpToolTip s_SelfReference;

    /**
     * Shows the tool tip text.
     */
    private final JLabel m_JLabel;

    private PopUpToolTip()
    {
        m_JLabel = new JLabel();
        m_JLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(m_JLabel);
    }

    /**
     * @return The shared popup menu.
     */
    public static synchronized PopUpToolTip getSelfReference()
    {
        if(s_SelfReference == null)
        {
            s_SelfReference = new PopUpToolTip();
        }
        return s_SelfReference;
    }

    /**
     * Shows the tool tip text the invoker has at the given position.
     */
    @Override
    public void show(Component p_Invoker, int p_X, int p_Y)
    {
        String stringToolTipText = null;
        if(p_Invoker instanceof JComponent)
        {
            // With the position, components such as table headers give the text of the part under it.
            JComponent o_JComponent = (JComponent) p_Invoker;
            MouseEvent o_MouseEvent = new MouseEvent(o_JComponent, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
                    p_X, p_Y, 0, false);
            stringToolTipText = o_JComponent.getToolTipText(o_MouseEvent);
        }
        if(stringToolTipText == null || stringToolTipText.isEmpty()) return;
        m_JLabel.setText(stringToolTipText);
        super.show(p_Invoker, p_X, p_Y);
    }
}
