package FenreVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import PriraVo.ControlObject.ControlDimension;
import java.awt.Component;
import java.util.List;
import org.junit.jupiter.api.Test;

class JControlKnobTest
{
    @Test
    void clickDragAndWheelTurnTheKnobWithinItsRangeOnTheSnapGrid() throws Exception
    {
        JControlKnob o_JControlKnob = ControlGestures.show(JControlKnob::new, 100, 100);
        ControlGestures.onEdt(() -> o_JControlKnob.getControlDimension().setSnapDistance(5));
        List<Object> o_Values = ControlGestures.recordValues(o_JControlKnob);
        // the adjuster covers the 60 x 60 track; the knob turns from 200 to 520 degrees
        Component o_Adjuster = o_JControlKnob.getTrack().getAdjuster();
        assertEquals(60, o_Adjuster.getWidth());

        // right of the centre is 450 degrees: 250 / 320 of the range is 78.125, snapped to 80
        ControlGestures.click(o_Adjuster, 55, 30);
        assertEquals(80, o_JControlKnob.getControlDimension().getValue(), 1e-9);

        // a quarter turn clockwise from the top adds 28.125 and stops at the maximum
        ControlGestures.drag(o_Adjuster, 30, 5, 55, 30);
        assertEquals(100, o_JControlKnob.getControlDimension().getValue(), 1e-9);

        // one notch towards the user lowers by the wheel step of 5
        ControlGestures.wheel(o_JControlKnob, 1);
        assertEquals(95, o_JControlKnob.getControlDimension().getValue(), 1e-9);
        assertEquals(List.of(80.0, 100.0, 95.0), o_Values);
        ControlGestures.close(o_JControlKnob);
    }

    @Test
    void valuesAreClampedToTheRangeAndSnappedFromTheMinimum() throws Exception
    {
        ControlDimension o_Dimension = new JControlKnob().getControlDimension();
        ControlGestures.onEdt(() -> {
            o_Dimension.setValueMinimum(10);
            o_Dimension.setValueMaximum(29);
            o_Dimension.setSnapDistance(4);
        });
        double[][] o_Cases = {
            { 17.9, 18 },   // grid 10, 14, 18, ... counted from the minimum
            { -50, 10 },    // below the range: the minimum
            { 29, 26 },     // rounding up to 30 would leave the range: one step back
            { 500, 26 },    // above the range: clamped, then snapped
        };
        for (double[] o_Case : o_Cases)
        {
            ControlGestures.onEdt(() -> o_Dimension.setValue(o_Case[0]));
            assertEquals(o_Case[1], o_Dimension.getValue(), 1e-9, "setValue(" + o_Case[0] + ")");
        }
        // a snap distance wider than the range leaves only the two ends
        ControlGestures.onEdt(() -> {
            o_Dimension.setSnapDistance(50);
            o_Dimension.setValue(22);
        });
        assertEquals(29, o_Dimension.getValue(), 1e-9);
    }
}
