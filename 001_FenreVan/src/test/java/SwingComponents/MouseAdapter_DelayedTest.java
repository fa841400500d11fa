/*
 * Checks that MouseAdapter_Delayed does not call its _Delayed methods while an event is being
 * dispatched, but in a later event-thread task. It must keep the order of the presses and clicks
 * and their click counts.
 */
package SwingComponents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class MouseAdapter_DelayedTest
{
    @Test
    void doubleAndTripleClickArriveLaterWithTheirCountsInOrder() throws Exception
    {
        List<String> o_Received = new ArrayList<>();
        List<String> o_SeenRightAfterDispatch = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            JPanel o_JPanel = new JPanel();
            MouseAdapter_Delayed o_Adapter = new MouseAdapter_Delayed() {
                @Override
                public void mousePressed_Delayed(MouseEvent p_MouseEvent)
                {
                    o_Received.add("pressed" + p_MouseEvent.getClickCount());
                }

                @Override
                public void mouseClicked_Delayed(MouseEvent p_MouseEvent)
                {
                    o_Received.add("clicked" + p_MouseEvent.getClickCount());
                }
            };
            o_JPanel.addMouseListener(o_Adapter);
            // Three press-and-click pairs, with counts 1, 2 and 3, go out synchronously through
            // dispatchEvent inside one task.
            for(int intCount = 1; intCount <= 3; intCount++)
            {
                o_JPanel.dispatchEvent(new MouseEvent(o_JPanel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, intCount, false, MouseEvent.BUTTON1));
                o_JPanel.dispatchEvent(new MouseEvent(o_JPanel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, intCount, false, MouseEvent.BUTTON1));
            }
            // A snapshot taken before the task ends, which must be empty.
            o_SeenRightAfterDispatch.addAll(o_Received);
        });
        // the delayed calls run after the dispatching task has ended
        EventQueue.invokeAndWait(() -> { });
        // Empty here and complete after the empty task, which shows every delayed call ran between
        // the two tasks.
        assertTrue(o_SeenRightAfterDispatch.isEmpty());
        assertEquals(List.of("pressed1", "clicked1", "pressed2", "clicked2", "pressed3", "clicked3"), o_Received);
    }
}
