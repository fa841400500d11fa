package SynchronizationPackage;

import java.awt.EventQueue;

/**
 * Hands work to the event thread.
 */
public class EventQueueHandler
{
    /**
     * Runs the runnable later on the event thread, also when called on the event thread itself.
     * @param p_Runnable The work to run.
     */
    public static void invokeLater(Runnable p_Runnable)
    {
        EventQueue.invokeLater(p_Runnable);
    }
}
