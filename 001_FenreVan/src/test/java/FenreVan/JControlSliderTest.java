package FenreVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import PriraVo.ControlObject.ControlDimension;
import java.awt.Component;
import java.util.List;
import org.junit.jupiter.api.Test;

class JControlSliderTest
{
    @Test
    void clickJumpsAdjusterAndTrackDragMoveRelativelyWheelSteps() throws Exception
    {
        // 50 x 170: the track is 14 x 160 at 18, 5; the adjuster is 40 long, so 120 pixels hold
        // the range 0..100
        JControlSlider o_JControlSlider = ControlGestures.show(JControlSlider::new, 50, 170);
        ControlDimension o_Dimension = o_JControlSlider.getControlDimension();
        ControlGestures.onEdt(() -> o_Dimension.setSnapDistance(5));
        List<Object> o_Values = ControlGestures.recordValues(o_JControlSlider);
        JControlSlider.SliderTrack o_Track = track(o_JControlSlider);
        Component o_Adjuster = o_Track.getAdjuster();

        // a click 86 pixels above the lowest adjuster centre jumps there: 71.7, snapped to 70
        ControlGestures.click(o_Track, 7, 54);
        assertEquals(70, o_Dimension.getValue(), 1e-9);
        assertEquals(120 - 84, o_Adjuster.getY());

        // the adjuster follows the pointer: 13 pixels up add 10.8, snapped to 80
        ControlGestures.drag(o_Adjuster, 7, 10, 7, -3);
        assertEquals(80, o_Dimension.getValue(), 1e-9);

        // a drag on the free track moves from the value, not to the pointer, at half speed over
        // the slider's height less the adjuster: 30 pixels up add 0.5 * 30 / 130 * 100 = 11.5
        ControlGestures.drag(o_Track, 7, 150, 7, 120);
        assertEquals(90, o_Dimension.getValue(), 1e-9);

        ControlGestures.wheel(o_JControlSlider, 1);
        assertEquals(85, o_Dimension.getValue(), 1e-9);
        assertEquals(List.of(70.0, 80.0, 90.0, 85.0), o_Values);
        ControlGestures.close(o_JControlSlider);
    }

    @Test
    void aWheelNotchMovesAtLeastOneSnapAndAtMostAThirdOfASmallRange() throws Exception
    {
        JControlSlider o_JControlSlider = ControlGestures.show(JControlSlider::new, 50, 170);
        ControlDimension o_Dimension = o_JControlSlider.getControlDimension();

        ControlGestures.onEdt(() -> o_Dimension.setSnapDistance(20));
        ControlGestures.wheel(o_JControlSlider, -1);
        assertEquals(20, o_Dimension.getValue(), 1e-9);

        // the wheel step 5 spans the range 0..1, so a notch is a third of it
        ControlGestures.onEdt(() -> {
            o_Dimension.setSnapDistance(0);
            o_Dimension.setValueMaximum(1);
            o_Dimension.setValue(0);
        });
        ControlGestures.wheel(o_JControlSlider, -1);
        assertEquals(1 / 3.0, o_Dimension.getValue(), 1e-9);
        ControlGestures.close(o_JControlSlider);
    }

    static JControlSlider.SliderTrack track(JControlSlider p_JControlSlider)
    {
        for (Component o_Component : p_JControlSlider.getComponents())
            if (o_Component instanceof JControlSlider.SliderTrack)
                return (JControlSlider.SliderTrack) o_Component;
        throw new AssertionError("no track");
    }
}
