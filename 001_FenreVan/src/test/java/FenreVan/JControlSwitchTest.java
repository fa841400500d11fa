/*
 * Checks that a switch control only ever takes its dimension's minimum or maximum, whether the
 * value comes from a click, a drag on the adjuster, a drag on the free track or a direct set. The
 * gesture tests use ControlGestures to show the switch in a window of the given size, record each
 * reported value and close the window at the end. Changes to the dimension and the orientation are
 * made on the event dispatch thread through ControlGestures.onEdt. The rounding test builds a
 * switch that is never shown.
 */
package FenreVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import PriraVo.ControlObject.ControlDimension;
import java.awt.Component;
import java.util.List;
import org.junit.jupiter.api.Test;

class JControlSwitchTest
{
    @Test
    void clickAndAdjusterDragOnlyEverSwitchBetweenMinimumAndMaximum() throws Exception
    {
        // 50 x 170: the track is 14 x 160, the adjuster 25 long, so it travels 135 pixels
        JControlSwitch o_JControlSwitch = ControlGestures.show(JControlSwitch::new, 50, 170);
        ControlDimension o_Dimension = o_JControlSwitch.getControlDimension();
        List<Object> o_Values = ControlGestures.recordValues(o_JControlSwitch);
        // The track is searched among the switch's direct children; if none matched, reading its
        // adjuster would throw a NullPointerException rather than fail an assertion.
        JControlSwitch.SliderTrack o_Track = null;
        for (Component o_Component : o_JControlSwitch.getComponents())
            if (o_Component instanceof JControlSwitch.SliderTrack)
                o_Track = (JControlSwitch.SliderTrack) o_Component;
        Component o_Adjuster = o_Track.getAdjuster();

        // a click near the top lands on 94, which is the upper half: the maximum
        ControlGestures.click(o_Track, 7, 20);
        assertEquals(100, o_Dimension.getValue(), 1e-9);
        // At the maximum the adjuster sits at the top, y 0; at the minimum it sits at 135, the
        // track length 160 less the adjuster length 25.
        assertEquals(0, o_Adjuster.getY());

        // dragging the adjuster 60 pixels down (to 56) keeps the maximum, 70 pixels (to 48) flip it
        ControlGestures.drag(o_Adjuster, 7, 10, 7, 70);
        assertEquals(100, o_Dimension.getValue(), 1e-9);
        ControlGestures.drag(o_Adjuster, 7, 10, 7, 80);
        assertEquals(0, o_Dimension.getValue(), 1e-9);
        assertEquals(135, o_Adjuster.getY());
        // Only changes are recorded: the drag that kept the maximum added no entry, so the list
        // holds two values, not three.
        assertEquals(List.of(100.0, 0.0), o_Values);
        ControlGestures.close(o_JControlSwitch);
    }

    @Test
    void aTrackDragToTheRightRaisesAHorizontalSwitch() throws Exception
    {
        JControlSwitch o_JControlSwitch = ControlGestures.show(JControlSwitch::new, 170, 50);
        // The window is 170 x 50, so the switch already has room for the horizontal layout when
        // its orientation is switched.
        ControlGestures.onEdt(() -> o_JControlSwitch.setOrientation(javax.swing.SwingConstants.HORIZONTAL));
        JControlSwitch.SliderTrack o_Track = null;
        for (Component o_Component : o_JControlSwitch.getComponents())
            if (o_Component instanceof JControlSwitch.SliderTrack)
                o_Track = (JControlSwitch.SliderTrack) o_Component;

        // at half speed over 170 - 25 pixels, 150 pixels to the right pass the midpoint
        ControlGestures.drag(o_Track, 5, 7, 155, 7);
        assertEquals(100, o_JControlSwitch.getControlDimension().getValue(), 1e-9);
        ControlGestures.close(o_JControlSwitch);
    }

    @Test
    void everyValueGoesToTheNearerEndAndTheMidpointToTheMinimum() throws Exception
    {
        JControlSwitch o_JControlSwitch = new JControlSwitch();
        ControlDimension o_Dimension = o_JControlSwitch.getControlDimension();
        ControlGestures.onEdt(() -> {
            o_Dimension.setValueMaximum(60);
            o_Dimension.setValueMinimum(20);
        });
        // Each pair holds an input and the expected result for the range 20..60, whose midpoint is
        // 40: 40 goes to the minimum, 40.5 to the maximum, and 500 and -5 go to the nearer end.
        double[][] o_Cases = { { 40, 20 }, { 40.5, 60 }, { 25, 20 }, { 500, 60 }, { -5, 20 } };
        for (double[] o_Case : o_Cases)
        {
            ControlGestures.onEdt(() -> o_Dimension.setValue(o_Case[0]));
            // The message names the input, so a failing case shows which one it was.
            assertEquals(o_Case[1], o_Dimension.getValue(), 1e-9, "setValue(" + o_Case[0] + ")");
        }
        // values from outside (adjustToValue) follow the same rule
        ControlGestures.onEdt(() -> o_JControlSwitch.adjustToValue(o_Dimension, 45, false));
        // 45 is above the midpoint 40 and gives the maximum; 39 is below it and gives the minimum.
        assertEquals(60, o_Dimension.getValue(), 1e-9);
        ControlGestures.onEdt(() -> o_JControlSwitch.adjustToValue(o_Dimension, 39, false));
        assertEquals(20, o_Dimension.getValue(), 1e-9);
    }
}
