/*
 * Test helpers that find a component in a Swing tree and run work on the event thread. onEdt runs
 * a callable there and hands its result or checked exception back to the caller, and waitFor polls
 * a condition through onEdt, so queued event-thread work can finish between checks.
 */
package StartPackage;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test helper: finds components and runs work on the event thread.
 */
public class EdtTools
{
    /**
     * The search is depth-first in component order, and a container is checked before its
     * children. The first match wins, and null means there is none.
     */
    public static <T> T find(Container p_Container, Class<T> p_Class)
    {
        for(Component o_Component : p_Container.getComponents())
        {
            if(p_Class.isInstance(o_Component))
                return p_Class.cast(o_Component);
            if(o_Component instanceof Container)
            {
                T o_Found = find((Container)o_Component, p_Class);
                if(o_Found != null)
                    return o_Found;
            }
        }
        return null;
    }

    /**
     * onEdt must not be called from the event thread itself, where invokeAndWait throws an Error.
     */
    public static <T> T onEdt(Callable<T> p_Callable) throws Exception
    {
        AtomicReference<T> o_Result = new AtomicReference<>();
        AtomicReference<Exception> o_Failure = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            try { o_Result.set(p_Callable.call()); } catch (Exception e) { o_Failure.set(e); }
        });
        // A checked exception from the callable is rethrown on the caller's thread, so it fails
        // the test there.
        if(o_Failure.get() != null)
            throw o_Failure.get();
        return o_Result.get();
    }

    /** Lets the event thread run queued work until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier p_Condition) throws Exception
    {
        // 100 tries with 50 ms sleeps give about 5 s, plus the time spent on the event thread.
        for(int intTry = 0; intTry < 100; intTry++)
        {
            if(onEdt(() -> p_Condition.getAsBoolean()))
                return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }
}
