/*
 * Tests a meter shown in a 60 x 300 window. Display items are attached for a plain bean, which is
 * read through its getter and updated by its "level" events, and for a knob, which is followed
 * through its "value" events. Each item becomes a marker whose y places its value on the bar, and
 * the bar fills between the lowest and highest watched values. The second test checks that markers
 * are held to the bar's ends when a value is out of range, and that a removed item no longer
 * follows its bean.
 */
package FenreVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import PriraVo.ControlObject.ControlDisplayItem;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import org.junit.jupiter.api.Test;

class JControlMeterTest
{
    /** A bean the meter watches: it fires "level" and reads it through getLevel. */
    public static class Level
    {
        private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
        private double m_Level;

        Level(double p_Level)
        {
            m_Level = p_Level;
        }

        public double getLevel()
        {
            return m_Level;
        }

        void setLevel(double p_Level)
        {
            // PropertyChangeSupport sends no event when the old and new values are equal, so the
            // previous value is kept for the comparison.
            double doubleOld = m_Level;
            m_Level = p_Level;
            m_PropertyChangeSupport.firePropertyChange("level", doubleOld, p_Level);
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

    // 60 x 300: the bar's track is 24 x 266 at 18, 17, so a value unit is 2.66 pixels
    @Test
    void watchedBeansShowAsMarkersAndTheBarSpansFromTheLowestToTheHighest() throws Exception
    {
        JControlMeter o_JControlMeter = ControlGestures.show(JControlMeter::new, 60, 300);
        // a bean read through its getter when it is attached, and a knob followed by its "value"
        Level o_Level = new Level(25);
        JControlKnob o_JControlKnob = new JControlKnob();
        ControlDisplayItem[] o_Items = new ControlDisplayItem[2];
        ControlGestures.onEdt(() -> {
            o_Items[0] = o_JControlMeter.createControlDisplayItem(o_Level, "level");
            o_Items[1] = o_JControlMeter.createControlDisplayItem(o_JControlKnob, "value");
        });
        // The knob is set after its item is attached, so the marker follows the "value" event.
        ControlGestures.onEdt(() -> o_JControlKnob.getControlDimension().setValue(75));

        // the marker is 9 pixels high, centred on the value: 17 + (266 - 199) - 4 for 75
        assertEquals(80, o_Items[1].getY());
        // The bean's 25 was read at attach time and takes 66 of the 266 track pixels, so the
        // marker's top is at 213.
        assertEquals(17 + (266 - 66) - 4, o_Items[0].getY());
        // The marker lies over the bar and has the bar's width.
        assertEquals(o_JControlMeter.m_MeterBar.getX(), o_Items[0].getX());
        assertEquals(24, o_Items[0].getWidth());

        // the bar: the minimum colour up to 25, the maximum colour from 25 to 75, nothing above
        BufferedImage o_Image = new BufferedImage(24, 266, BufferedImage.TYPE_INT_ARGB);
        ControlGestures.onEdt(() -> {
            Graphics2D o_Graphics = o_Image.createGraphics();
            o_JControlMeter.m_MeterBar.paint(o_Graphics);
            o_Graphics.dispose();
        });
        assertEquals(0xFFB40000, o_Image.getRGB(12, 230));
        assertEquals(0xFFFF0000, o_Image.getRGB(12, 100));
        assertEquals(0, o_Image.getRGB(12, 40));
        ControlGestures.close(o_JControlMeter);
    }

    @Test
    void markersStayOnTheBarBeyondTheRangeAndARemovedItemStopsFollowing() throws Exception
    {
        JControlMeter o_JControlMeter = ControlGestures.show(JControlMeter::new, 60, 300);
        Level o_Level = new Level(150);
        ControlDisplayItem[] o_Item = new ControlDisplayItem[1];
        ControlGestures.onEdt(() -> o_Item[0] = o_JControlMeter.createControlDisplayItem(o_Level, "level"));
        // 150 is above the range, so the marker sits at the top of the track.
        assertEquals(17 - 4, o_Item[0].getY());

        ControlGestures.onEdt(() -> o_Level.setLevel(-10));
        // The "level" event for -10 moves the marker to the bottom of the track.
        assertEquals(17 + 266 - 4, o_Item[0].getY());

        ControlGestures.onEdt(() -> o_JControlMeter.removeControlDisplayItem(o_Item[0]));
        ControlGestures.onEdt(() -> o_Level.setLevel(50));
        // After removal the item keeps its last value, -10, and ignores the change to 50.
        assertEquals(-10, o_Item[0].getValueDisplay(), 1e-9);
        assertEquals(0, o_JControlMeter.getControlDisplayItemsCount());
        ControlGestures.close(o_JControlMeter);
    }
}
