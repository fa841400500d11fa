package FenreVan;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a control in a window and hands it real mouse events on the event thread, the way a user's
 * gestures reach it; the delayed mouse adapters finish before each call returns.
 */
final class ControlGestures
{
    private ControlGestures()
    {
    }

    /** Creates the control on the event thread and shows it alone in a window of the given inner size. */
    static <T extends JComponent> T show(Supplier<T> p_Factory, int p_Width, int p_Height) throws Exception
    {
        AtomicReference<T> o_Control = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            T o_JComponent = p_Factory.get();
            JFrame o_JFrame = new JFrame();
            o_JFrame.setUndecorated(true);
            o_JFrame.getContentPane().setLayout(null);
            o_JFrame.getContentPane().setPreferredSize(new Dimension(p_Width, p_Height));
            o_JFrame.getContentPane().add(o_JComponent);
            o_JComponent.setBounds(0, 0, p_Width, p_Height);
            o_JFrame.pack();
            o_JFrame.setVisible(true);
            o_Control.set(o_JComponent);
        });
        flush();
        return o_Control.get();
    }

    /** Closes the window of the control. */
    static void close(JComponent p_JComponent) throws Exception
    {
        EventQueue.invokeAndWait(() -> SwingUtilities.getWindowAncestor(p_JComponent).dispose());
    }

    /** Runs the work on the event thread, then lets the delayed handlers and queued runs finish. */
    static void onEdt(Runnable p_Runnable) throws Exception
    {
        EventQueue.invokeAndWait(p_Runnable);
        flush();
    }

    static void flush() throws Exception
    {
        for (int intRound = 0; intRound < 3; intRound++)
            EventQueue.invokeAndWait(() -> { });
    }

    /** A plain left click (press, release, click) at x, y of the component. */
    static void click(Component p_Component, int p_X, int p_Y) throws Exception
    {
        onEdt(() -> {
            mouse(p_Component, MouseEvent.MOUSE_PRESSED, p_X, p_Y, 1);
            mouse(p_Component, MouseEvent.MOUSE_RELEASED, p_X, p_Y, 1);
            mouse(p_Component, MouseEvent.MOUSE_CLICKED, p_X, p_Y, 1);
        });
    }

    /** A left-button drag through the given points of the component (x0, y0, x1, y1, ...). */
    static void drag(Component p_Component, int... p_Points) throws Exception
    {
        onEdt(() -> {
            mouse(p_Component, MouseEvent.MOUSE_PRESSED, p_Points[0], p_Points[1], 1);
            for (int intPoint = 2; intPoint < p_Points.length; intPoint += 2)
                mouse(p_Component, MouseEvent.MOUSE_DRAGGED, p_Points[intPoint], p_Points[intPoint + 1], 0);
            int intLast = p_Points.length - 2;
            mouse(p_Component, MouseEvent.MOUSE_RELEASED, p_Points[intLast], p_Points[intLast + 1], 1);
        });
    }

    /** The pointer enters the component, then turns the wheel; positive notches turn towards the user. */
    static void wheel(Component p_Component, int p_Rotation) throws Exception
    {
        onEdt(() -> {
            mouse(p_Component, MouseEvent.MOUSE_ENTERED, 1, 1, 0);
            Point o_Screen = p_Component.getLocationOnScreen();
            p_Component.dispatchEvent(new MouseWheelEvent(p_Component, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
                    1, 1, o_Screen.x + 1, o_Screen.y + 1, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, p_Rotation));
        });
    }

    private static void mouse(Component p_Component, int p_ID, int p_X, int p_Y, int p_ClickCount)
    {
        Point o_Screen = p_Component.getLocationOnScreen();
        boolean boolButton = p_ID == MouseEvent.MOUSE_PRESSED || p_ID == MouseEvent.MOUSE_RELEASED || p_ID == MouseEvent.MOUSE_CLICKED;
        int intModifiers = p_ID == MouseEvent.MOUSE_PRESSED || p_ID == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
        int intButton = boolButton ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON;
        p_Component.dispatchEvent(new MouseEvent(p_Component, p_ID, System.currentTimeMillis(), intModifiers, p_X, p_Y,
                o_Screen.x + p_X, o_Screen.y + p_Y, p_ClickCount, false, intButton));
    }

    /** Collects the new values of the "value" events the control fires. */
    static List<Object> recordValues(JComponent p_JComponent)
    {
        List<Object> o_Values = new ArrayList<>();
        p_JComponent.addPropertyChangeListener("value", (PropertyChangeEvent p_Event) -> o_Values.add(p_Event.getNewValue()));
        return o_Values;
    }
}
