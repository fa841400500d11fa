package FenreVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class JControlGridTest
{
    // 134 x 141 with the track insets 17, 25, 25, 10 gives a 100 x 100 track: one pixel per unit
    static JControlGrid showGrid() throws Exception
    {
        return ControlGestures.show(JControlGrid::new, 134, 141);
    }

    static void assertValues(JControlGrid p_JControlGrid, double p_X, double p_Y)
    {
        assertEquals(p_X, p_JControlGrid.getValue_X(), 1e-9, "x");
        assertEquals(p_Y, p_JControlGrid.getValue_Y(), 1e-9, "y");
    }

    @Test
    void clickDragWheelAndGridPointSetBothAxes() throws Exception
    {
        JControlGrid o_JControlGrid = showGrid();
        JControlGrid.GridTrack o_Track = o_JControlGrid.getGridTrack();
        assertEquals(100, o_Track.getWidth());
        List<Object> o_Values = ControlGestures.recordValues(o_JControlGrid);

        // a click jumps to the point: x from the left, y from the bottom
        ControlGestures.click(o_Track, 30, 20);
        assertValues(o_JControlGrid, 30, 80);

        // the adjuster, centred on the value, follows the pointer
        assertEquals(30 - 10, o_Track.getAdjuster().getX());
        ControlGestures.drag(o_Track.getAdjuster(), 10, 10, 30, 20);
        assertValues(o_JControlGrid, 50, 70);

        // the wheel moves the active axis, x (the first), by the wheel step
        ControlGestures.wheel(o_JControlGrid, -1);
        assertValues(o_JControlGrid, 55, 70);

        // a drag on the free track moves from the value at a tenth of the speed over the grid's
        // size less the adjuster: 121 pixels up add 10 to y
        ControlGestures.drag(o_Track, 95, 95, 95, 95 - 121);
        assertValues(o_JControlGrid, 55, 80);

        // a click on a grid point takes its values
        JControlGrid.GridPoint[] o_GridPoint = new JControlGrid.GridPoint[1];
        ControlGestures.onEdt(() -> o_GridPoint[0] = o_JControlGrid.addGridPoint(60, 40, Color.BLUE));
        assertEquals(60 - 10, o_GridPoint[0].getX());
        ControlGestures.click(o_GridPoint[0], 10, 10);
        assertValues(o_JControlGrid, 60, 40);
        assertEquals(List.of(80.0, 30.0, 70.0, 50.0, 55.0, 80.0, 40.0, 60.0), o_Values);
        ControlGestures.close(o_JControlGrid);
    }

    @Test
    void aRestrictedAreaClampsMovesOutsideItToTheNearestPointOfItsOutline() throws Exception
    {
        JControlGrid o_JControlGrid = showGrid();
        JControlGrid.GridTrack o_Track = o_JControlGrid.getGridTrack();
        JControlGrid.GridArea[] o_GridArea = new JControlGrid.GridArea[1];
        ControlGestures.onEdt(() -> {
            ArrayList<JControlGrid.GridPoint> o_Corners = new ArrayList<>();
            double[][] o_Values = { { 20, 20 }, { 80, 20 }, { 80, 80 }, { 20, 80 } };
            for (double[] o_Value : o_Values)
                o_Corners.add(o_JControlGrid.addGridPoint(o_Value[0], o_Value[1], Color.BLUE));
            o_GridArea[0] = o_JControlGrid.addGridArea(1, "A", Color.GREEN, o_Corners, null, null);
            o_GridArea[0].setComplete(true);
            o_GridArea[0].setEnabled(true);
            o_JControlGrid.addRestrictedGridArea(o_GridArea[0]);
        });

        // inside the area a click is taken as it is
        ControlGestures.click(o_Track, 40, 60);
        assertValues(o_JControlGrid, 40, 40);
        // right of it: the foot on the right edge; beyond a corner: the corner
        ControlGestures.click(o_Track, 95, 50);
        assertValues(o_JControlGrid, 80, 50);
        ControlGestures.click(o_Track, 95, 5);
        assertValues(o_JControlGrid, 80, 80);
        // a drag out of the area stops on its outline too
        ControlGestures.drag(o_Track.getAdjuster(), 10, 10, -60, 10);
        assertValues(o_JControlGrid, 20, 80);

        // a disabled area restricts nothing
        ControlGestures.onEdt(() -> o_GridArea[0].setEnabled(false));
        ControlGestures.click(o_Track, 95, 5);
        assertValues(o_JControlGrid, 95, 95);
        ControlGestures.close(o_JControlGrid);
    }
}
