/*
 * Checks two separate pieces: a slider that is given a style jar takes its colours, background
 * image and background style from it, and CorrectionModel maps a normed input in 0..1 to an output
 * through its correction points. The jar path is relative to the module directory, so that
 * directory must be the working directory and the style jar must already exist there.
 */
package FenreVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JarLoader.JarResources;
import java.awt.Color;
import java.awt.geom.Point2D;
import org.junit.jupiter.api.Test;

class StyleAndCorrectionTest
{
    @Test
    void sliderTakesImagesAndColoursFromTheStyleJar()
    {
        JControlSlider o_JControlSlider = new JControlSlider();
        o_JControlSlider.setJarResources(new JarResources("../Styles/FenreVan_Black.jar"));

        // FenreVan.Colors of the style: Control_Foreground and Control_Background
        assertEquals(new Color(220, 220, 220), o_JControlSlider.getForeground());
        assertEquals(new Color(30, 30, 30), o_JControlSlider.getBackground());
        assertNotNull(o_JControlSlider.getBackgroundImage());
        assertEquals(2, o_JControlSlider.getBackgroundStyle());
    }

    @Test
    void correctionCurveIsLinearAfterResetAndMonotoneThroughItsPoints()
    {
        CorrectionModel o_CorrectionModel = new CorrectionModel();
        // Without correction points the curve is the identity, so 0.3 maps to 0.3.
        assertEquals(0.3, o_CorrectionModel.getNormedValue(0.3), 1e-9);

        // a steep rise then a flat piece: a plain cubic would overshoot 0.85 after 0.2
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.2, 0.8));
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.8, 0.85));
        assertEquals(0.8, o_CorrectionModel.getNormedValue(0.2), 1e-9);
        // The loop samples the 101 inputs 0.00 to 1.00 and requires each output to be no lower
        // than the one before and at most 1, so a dip after the point at 0.8 or a rise past 1
        // would fail.
        double doubleLast = 0;
        for (int intStep = 0; intStep <= 100; intStep++)
        {
            double doubleValue = o_CorrectionModel.getNormedValue(intStep / 100.0);
            assertTrue(doubleValue >= doubleLast && doubleValue <= 1, "at " + intStep);
            doubleLast = doubleValue;
        }
    }

    @Test
    void aSecondPointAtOneXMakesAStepThatRemovingItJoinsAgain()
    {
        CorrectionModel o_CorrectionModel = new CorrectionModel();
        o_CorrectionModel.addCorrectionPoint(new Point2D.Double(0.5, 0.7));
        Point2D.Double o_Lower = new Point2D.Double(0.5, 0.2);
        // Both points share x 0.5 and both are kept, which splits the curve into two pieces.
        o_CorrectionModel.addCorrectionPoint(o_Lower);

        // two lines: (0,0)-(0.5,0.2) and (0.5,0.7)-(1,1); at the step the upper one counts
        assertEquals(0.1, o_CorrectionModel.getNormedValue(0.25), 1e-9);
        assertEquals(0.7, o_CorrectionModel.getNormedValue(0.5), 1e-9);
        assertEquals(0.85, o_CorrectionModel.getNormedValue(0.75), 1e-9);

        // With the lower point gone the curve passes through (0.5, 0.7) alone, so just below 0.5
        // it is near 0.7; the tolerance 0.02 leaves room for the curve's bend.
        o_CorrectionModel.removeCorrectionPoint(o_Lower);
        assertEquals(0.7, o_CorrectionModel.getNormedValue(0.49), 0.02);
    }
}
