package SwingComponents;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse and mouse motion listener that hands every event on to its <code>_Delayed</code> twin later
 * on the event thread. Events keep their order, so a double and a triple click arrive as three
 * clicks with the counts 1, 2 and 3.<br>
 * Override the <code>_Delayed</code> methods; the plain listener methods only pass the events on.
 */
public class MouseAdapter_Delayed extends MouseAdapter
{
    /**
     * Creates a copy of a mouse event with the given values.
     * @param p_Source The component the event comes from.
     * @param p_ID The event type, e.g. MouseEvent.MOUSE_CLICKED.
     * @param p_When The time of the event.
     * @param p_Modifiers The modifier mask of the event.
     * @param p_X The x position relative to the source.
     * @param p_Y The y position relative to the source.
     * @param p_XOnScreen The x position on the screen.
     * @param p_YOnScreen The y position on the screen.
     * @param p_ClickCount The number of clicks.
     * @param p_PopupTrigger True if the event is a popup trigger.
     * @param p_Button The button that changed state.
     * @return The new mouse event.
     */
    public static MouseEvent createMouseEvent(Component p_Source, int p_ID, long p_When, int p_Modifiers, int p_X, int p_Y,
            int p_XOnScreen, int p_YOnScreen, int p_ClickCount, boolean p_PopupTrigger, int p_Button)
    {
        return new MouseEvent(p_Source, p_ID, p_When, p_Modifiers, p_X, p_Y, p_XOnScreen, p_YOnScreen, p_ClickCount,
                p_PopupTrigger, p_Button);
    }

    @Override
    public void mouseClicked(final MouseEvent p_MouseEvent)
    {
        EventQueue.invokeLater(() -> mouseClicked_Delayed(p_MouseEvent));
    }

    @Override
    public void mousePressed(final MouseEvent p_MouseEvent)
    {
        EventQueue.invokeLater(() -> mousePressed_Delayed(p_MouseEvent));
    }

    @Override
    public void mouseReleased(final MouseEvent p_MouseEvent)
    {
        EventQueue.invokeLater(() -> mouseReleased_Delayed(p_MouseEvent));
    }

    @Override
    public void mouseEntered(final MouseEvent p_MouseEvent)
    {
        EventQueue.invokeLater(() -> mouseEntered_Delayed(p_MouseEvent));
    }

    @Override
    public void mouseExited(final MouseEvent p_MouseEvent)
    {
        EventQueue.invokeLater(() -> mouseExited_Delayed(p_MouseEvent));
    }

    @Override
    public void mouseDragged(final MouseEvent p_MouseEvent)
    {
        EventQueue.invokeLater(() -> mouseDragged_Delayed(p_MouseEvent));
    }

    @Override
    public void mouseMoved(final MouseEvent p_MouseEvent)
    {
        EventQueue.invokeLater(() -> mouseMoved_Delayed(p_MouseEvent));
    }

    /**
     * Called later on the event thread for every mouseClicked.
     * @param p_MouseEvent
     */
    public void mouseClicked_Delayed(MouseEvent p_MouseEvent)
    {
    }

    /**
     * Called later on the event thread for every mousePressed.
     * @param p_MouseEvent
     */
    public void mousePressed_Delayed(MouseEvent p_MouseEvent)
    {
    }

    /**
     * Called later on the event thread for every mouseReleased.
     * @param p_MouseEvent
     */
    public void mouseReleased_Delayed(MouseEvent p_MouseEvent)
    {
    }

    /**
     * Called later on the event thread for every mouseEntered.
     * @param p_MouseEvent
     */
    public void mouseEntered_Delayed(MouseEvent p_MouseEvent)
    {
    }

    /**
     * Called later on the event thread for every mouseExited.
     * @param p_MouseEvent
     */
    public void mouseExited_Delayed(MouseEvent p_MouseEvent)
    {
    }

    /**
     * Called later on the event thread for every mouseDragged.
     * @param p_MouseEvent
     */
    public void mouseDragged_Delayed(MouseEvent p_MouseEvent)
    {
    }

    /**
     * Called later on the event thread for every mouseMoved.
     * @param p_MouseEvent
     */
    public void mouseMoved_Delayed(MouseEvent p_MouseEvent)
    {
    }
}
