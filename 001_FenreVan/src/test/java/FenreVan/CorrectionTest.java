/*
 * Tests a correction curve model and its editor. The first test drives the Swing editor on the
 * event thread: it places, selects, drags and removes points, and checks that grid clicks are
 * reported as fractions. The second test uses the model alone to check how a selected point's move
 * is bounded by its neighbours and by the ends. The third test saves a curve to a file and loads
 * it back, and checks that a foreign or missing file loads as null. The GUI test splits its steps
 * over separate invokeAndWait calls so that each step sees the layout and label changes the
 * previous one caused.
 */
package FenreVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CorrectionTest
{
    /**
     * Collects matching components depth first; a component that matches is not searched further,
     * so nested matches inside it are skipped.
     */
    private static <T extends Component> List<T> findAll(Container p_Container, Class<T> p_Class)
    {
        List<T> o_Found = new ArrayList<>();
        for (Component o_Component : p_Container.getComponents())
        {
            if (p_Class.isInstance(o_Component))
            {
                o_Found.add(p_Class.cast(o_Component));
            }
            else if (o_Component instanceof Container)
            {
                o_Found.addAll(findAll((Container) o_Component, p_Class));
            }
        }
        return o_Found;
    }

    /**
     * The event has timestamp 0, no modifiers and a click count of 1; dispatchEvent delivers it to
     * the component's listeners at once on the calling thread.
     */
    private static void mouse(Component p_Component, int p_ID, int p_X, int p_Y)
    {
        p_Component.dispatchEvent(new MouseEvent(p_Component, p_ID, 0, 0, p_X, p_Y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void pointsAreAddedSelectedDraggedAndRemovedOnTheEditor() throws Exception
    {
        // One-element arrays let the event-thread lambdas hand the editor and frame to the later
        // steps.
        JControlCorrection[] o_Editor = new JControlCorrection[1];
        JFrame[] o_JFrame = new JFrame[1];
        List<Point2D.Double> o_Clicks = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            o_Editor[0] = new JControlCorrection();
            o_Editor[0].addPropertyChangeListener(JControlCorrection.PROP_GRIDCLICKED,
                    evt -> o_Clicks.add((Point2D.Double) evt.getNewValue()));
            o_JFrame[0] = new JFrame();
            o_JFrame[0].getContentPane().add(o_Editor[0]);
            o_JFrame[0].pack();
            o_JFrame[0].setSize(300, 300);
            o_JFrame[0].validate();
            // a point on the curve at input 0.5: the linear curve gives 0.5
            Point2D.Double o_Point = o_Editor[0].getCorrectionModel().createCorrectionPoinNormed(0.5);
            assertEquals(0.5, o_Point.getY(), 1e-9);
        });
        // A separate invokeAndWait lets the grid lay out its point labels before they are
        // searched.
        EventQueue.invokeAndWait(() -> {
            o_JFrame[0].validate();
            JControlCorrection.CorrectionGrid o_Grid = findAll(o_Editor[0], JControlCorrection.CorrectionGrid.class).get(0);
            List<JControlCorrection.CorrectionGrid.JLabelCorrectionPoint> o_Labels =
                    findAll(o_Grid, JControlCorrection.CorrectionGrid.JLabelCorrectionPoint.class);
            // The two end points plus the point created at 0.5.
            assertEquals(3, o_Labels.size());
            JControlCorrection.CorrectionGrid.JLabelCorrectionPoint o_Middle = o_Labels.get(1);
            CorrectionModel o_CorrectionModel = o_Editor[0].getCorrectionModel();
            // centred on (0.5, 0.5) of the grid
            assertEquals(o_Grid.getWidth() / 2, o_Middle.getX() + 8, 1);
            assertEquals(o_Grid.getHeight() / 2, o_Middle.getY() + 8, 1);

            // press selects, a drag 20 px up and right moves only y while points are fixed (the default)
            mouse(o_Middle, MouseEvent.MOUSE_PRESSED, 8, 8);
            assertEquals(o_Middle.getCorrectionPoint(), o_CorrectionModel.getSelectedCorrectionPoint());
            assertTrue(o_Middle.isOpaque());
            mouse(o_Middle, MouseEvent.MOUSE_DRAGGED, 28, -12);
            // Dragging from (8, 8) to (28, -12) is 20 px right and 20 px up; y counts upwards, so
            // on a grid 250 high y becomes 0.5 + 0.08 = 0.58.
            double doubleY = 0.5 + 20.0 / o_Grid.getHeight();
            assertEquals(0.5, o_Middle.getCorrectionPoint().getX(), 1e-9);
            assertEquals(doubleY, o_CorrectionModel.getNormedValue(0.5), 1e-9);

            // the fix button frees x
            findAll(o_Editor[0], JButton.class).stream().filter(o_JButton -> o_JButton.getToolTipText().startsWith("Fix"))
                    .findFirst().get().doClick();
            assertFalse(o_CorrectionModel.getFixPoints());
            // Again 20 px right of the press point but level with it, so only x changes, by 20 /
            // width, and y keeps the first drag's value.
            mouse(o_Middle, MouseEvent.MOUSE_DRAGGED, 28, 8);
            assertEquals(0.5 + 20.0 / o_Grid.getWidth(), o_Middle.getCorrectionPoint().getX(), 1e-9);
            assertEquals(doubleY, o_Middle.getCorrectionPoint().getY(), 1e-9);

            // a click on the grid is told in grid fractions, y counted from the bottom
            mouse(o_Grid, MouseEvent.MOUSE_CLICKED, o_Grid.getWidth() / 4, o_Grid.getHeight() / 4);
            // The tolerance absorbs the integer division of the grid size; a quarter from the top
            // is 0.75 counted from the bottom.
            assertEquals(0.25, o_Clicks.get(0).getX(), 0.01);
            assertEquals(0.75, o_Clicks.get(0).getY(), 0.01);

            o_CorrectionModel.removeCorrectionPoint(o_Middle.getCorrectionPoint());
            // Removing the selected point clears the selection, and the curve falls back to the
            // straight line between the ends.
            assertNull(o_CorrectionModel.getSelectedCorrectionPoint());
            assertEquals(0.3, o_CorrectionModel.getNormedValue(0.3), 1e-9);
        });
        EventQueue.invokeAndWait(() -> {
            // Queued after the removal, so the editor has already dropped that point's label and
            // only the two end labels remain.
            assertEquals(2, findAll(o_Editor[0], JControlCorrection.CorrectionGrid.JLabelCorrectionPoint.class).size());
            o_JFrame[0].dispose();
        });
    }

    @Test
    void aMovedPointStaysBetweenItsNeighboursAndTheEndsKeepTheirInput()
    {
        CorrectionModel o_CorrectionModel = new CorrectionModel();
        // With the two end points, the model now holds points at 0, 0.2, 0.4, 0.6 and 1, so index
        // 4 below is the end at 1.
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.2, 0.3));
        Point2D.Double o_Point = new Point2D.Double(0.4, 0.5);
        o_CorrectionModel.addCorrectionPoint(o_Point);
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.6, 0.7));

        // only the selected point moves
        o_CorrectionModel.moveCorrectionPoint(o_Point, 0.5, 0.5);
        // The point was not selected, so the move was ignored.
        assertEquals(0.4, o_Point.getX());
        o_CorrectionModel.setSelectedCorrectionPoint(o_Point);
        // x stops at the previous point, y at the next one: a step at 0.2 whose upper end counts
        o_CorrectionModel.moveCorrectionPoint(o_Point, 0.1, 0.9);
        assertEquals(new Point2D.Double(0.2, 0.7), o_Point);
        // Two points now share x 0.2; the curve returns the later one's y, 0.7, and stays at 0.7
        // up to the point at 0.6.
        assertEquals(0.7, o_CorrectionModel.getNormedValue(0.2), 1e-9);
        assertEquals(0.7, o_CorrectionModel.getNormedValue(0.4), 1e-9);

        Point2D.Double o_Last = o_CorrectionModel.getCorrectionPoint(4);
        o_CorrectionModel.setSelectedCorrectionPoint(o_Last);
        o_CorrectionModel.moveCorrectionPoint(o_Last, 0.8, 0.3);
        // The end keeps x 1, and its y cannot drop below the previous point's 0.7.
        assertEquals(new Point2D.Double(1, 0.7), o_Last);
        // the end points cannot be removed
        o_CorrectionModel.removeCorrectionPoint(o_Last);
        assertEquals(5, o_CorrectionModel.getCorrectionPointCount());

        // a point added beside the selected one after it was selected bounds it as well
        o_CorrectionModel = new CorrectionModel();
        o_Point = new Point2D.Double(0.2, 0.2);
        o_CorrectionModel.addCorrectionPoint(o_Point);
        o_CorrectionModel.setSelectedCorrectionPoint(o_Point);
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.5, 0.5));
        o_CorrectionModel.moveCorrectionPoint(o_Point, 0.8, 0.8);
        // The move to (0.8, 0.8) stops at the point (0.5, 0.5), which was added after the
        // selection.
        assertEquals(new Point2D.Double(0.5, 0.5), o_Point);
    }

    @Test
    void saveAndLoadGiveBackTheCurveAndAForeignFileGivesNull(@TempDir Path p_TempDir) throws Exception
    {
        CorrectionModel o_CorrectionModel = new CorrectionModel();
        o_CorrectionModel.setID("id-7");
        o_CorrectionModel.setName("soft");
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.3, 0.1));
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.6, 0.2));
        // Two points at the same input make a step, so the round trip also covers repeated x
        // values.
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.6, 0.9));
        File o_File = p_TempDir.resolve("curve.cor").toFile();

        assertTrue(CorrectionModel.save(o_CorrectionModel, o_File));
        CorrectionModel o_Loaded = CorrectionModel.load(o_File);
        assertEquals(o_CorrectionModel, o_Loaded);
        assertEquals("id-7", o_Loaded.getID());
        assertEquals("soft", o_Loaded.getName());
        // Compares the two curves at inputs 0.05 apart across the whole range.
        for (double doubleInput = 0; doubleInput <= 1; doubleInput += 0.05)
        {
            assertEquals(o_CorrectionModel.getNormedValue(doubleInput), o_Loaded.getNormedValue(doubleInput), 1e-12);
        }

        // Three bytes that are not a saved curve make load return null rather than throw.
        Files.write(o_File.toPath(), new byte[] { 1, 2, 3 });
        assertNull(CorrectionModel.load(o_File));
        assertNull(CorrectionModel.load(p_TempDir.resolve("missing").toFile()));
    }
}
