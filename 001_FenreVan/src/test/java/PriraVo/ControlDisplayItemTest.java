/*
 * Checks meter markers that follow a named property of a source object. A marker reads the getter
 * once when it is created, then takes values from the property change events of the property it
 * currently follows. Some of the meter's work runs later on the event queue, so the knob test
 * flushes the queue before each check.
 */
package PriraVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import FenreVan.JControlKnob;
import FenreVan.JControlMeter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ControlDisplayItemTest
{
    /** A bean of a caller with a "gain" and a "level" property. */
    public static class Bean
    {
        /**
         * Gain starts at 30, so the first read shows that the getter is used.
         */
        private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
        private double m_Gain = 30;

        public double getGain()
        {
            return m_Gain;
        }

        public void setGain(double p_Gain)
        {
            double doubleOld = m_Gain;
            m_Gain = p_Gain;
            m_PropertyChangeSupport.firePropertyChange("gain", doubleOld, p_Gain);
        }

        /**
         * Level has no getter. The fixed old value of -1 makes every other level value fire an
         * event.
         */
        public void setLevel(double p_Level)
        {
            m_PropertyChangeSupport.firePropertyChange("level", -1d, p_Level);
        }

        public void addPropertyChangeListener(String p_Name, PropertyChangeListener p_Listener)
        {
            m_PropertyChangeSupport.addPropertyChangeListener(p_Name, p_Listener);
        }

        public void removePropertyChangeListener(String p_Name, PropertyChangeListener p_Listener)
        {
            m_PropertyChangeSupport.removePropertyChangeListener(p_Name, p_Listener);
        }
    }

    /**
     * The second round lets tasks posted while the first round ran finish as well.
     */
    private static void flush() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void meterMarkerFollowsTheKnobValue() throws Exception
    {
        JControlKnob o_JControlKnob = new JControlKnob();
        JControlMeter o_JControlMeter = new JControlMeter();
        o_JControlMeter.setSize(60, 200);
        ControlObject.ControlDisplayItem o_Item = o_JControlMeter.createControlDisplayItem(o_JControlKnob, "value");
        flush();
        assertSame(o_JControlMeter, o_Item.getParent());

        o_JControlKnob.getControlDimension(0).setValue(20);
        flush();
        assertEquals(20, o_Item.getValueDisplay(), 0);
        // The marker's y for the value 20 is kept and compared after the move to 80, to show the
        // marker was repositioned.
        int intY20 = o_Item.getConstraints().y;

        o_JControlKnob.getControlDimension(0).setValue(80);
        flush();
        assertEquals(80, o_Item.getValueDisplay(), 0);
        assertNotEquals(intY20, o_Item.getConstraints().y);
    }

    @Test
    void itemReadsTheGetterFollowsItsPropertyOnlyAndStopsWhenRemoved() throws Exception
    {
        Bean o_Bean = new Bean();
        JControlMeter o_JControlMeter = new JControlMeter();
        ControlObject.ControlDisplayItem o_Item = o_JControlMeter.createControlDisplayItem(o_Bean, "gain");
        // the same source and property give the same marker
        assertSame(o_Item, o_JControlMeter.createControlDisplayItem(o_Bean, "gain"));
        assertEquals(1, o_JControlMeter.getControlDisplayItemsCount());
        // 30 is the bean's starting gain, read through getGain before any event arrives.
        assertEquals(30, o_Item.getValueDisplay(), 0);

        o_Bean.setGain(45);
        // This level event is ignored while the marker follows gain.
        o_Bean.setLevel(99);
        assertEquals(45, o_Item.getValueDisplay(), 0);

        o_Item.setListenToProperty("level");
        o_Bean.setGain(10);
        o_Bean.setLevel(70);
        // With level followed, gain events are ignored, and 70 comes from the event's new value
        // because level has no getter.
        assertEquals(70, o_Item.getValueDisplay(), 0);

        // The marker is found by the property it now follows, level, not by the gain it was
        // created for.
        o_JControlMeter.removeControlDisplayItem(o_Bean, "level");
        o_Bean.setLevel(5);
        // A removed marker stops listening, so the value 5 never arrives.
        assertEquals(70, o_Item.getValueDisplay(), 0);
        assertEquals(0, o_JControlMeter.getControlDisplayItemsCount());
        flush();
    }
}
