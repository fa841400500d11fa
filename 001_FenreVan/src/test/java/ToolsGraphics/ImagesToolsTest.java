/*
 * Tests the ImagesTools stream helpers for Color, Image and Insets, including null values. One
 * test writes a sequence of values through Object streams and reads them back in the same order.
 * The other checks that getDiskSpaceEstimated matches exactly the number of bytes the write
 * produces.
 */
package ToolsGraphics;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class ImagesToolsTest
{
    /** An ObjectOutput that only counts the bytes written. */
    private static class CountingOutput extends DataOutputStream implements ObjectOutput
    {
        CountingOutput() { super(new ByteArrayOutputStream()); }
        public void writeObject(Object p_Object) { throw new UnsupportedOperationException(); }
    }

    private static int[] pixels(BufferedImage p_Image)
    {
        // Returns all pixels row by row as ARGB ints, so two images compare pixel for pixel.
        return p_Image.getRGB(0, 0, p_Image.getWidth(), p_Image.getHeight(), null, 0, p_Image.getWidth());
    }

    @Test
    void colourImageAndInsetsComeBackThroughTheObjectStreamsNullIncluded() throws Exception
    {
        BufferedImage o_Image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        // One half-transparent red pixel at (2,1), so the alpha channel must survive the round
        // trip.
        o_Image.setRGB(2, 1, 0x80FF0000);
        ByteArrayOutputStream o_Png = new ByteArrayOutputStream();
        ImageIO.write(o_Image, "png", o_Png);
        // a Toolkit image loads in the background; writing it must wait for it
        Image o_ToolkitImage = Toolkit.getDefaultToolkit().createImage(o_Png.toByteArray());
        Color o_Color = new Color(10, 20, 30, 40);

        ByteArrayOutputStream o_Bytes = new ByteArrayOutputStream();
        // Values are written in a fixed order, and nulls are written as well; the reads below must
        // follow the same order.
        try (ObjectOutputStream o_Out = new ObjectOutputStream(o_Bytes))
        {
            ImagesTools.writeColor(o_Out, o_Color);
            ImagesTools.writeColor(o_Out, null);
            ImagesTools.writeImage(o_Out, o_ToolkitImage);
            ImagesTools.writeImage(o_Out, null);
            ImagesTools.writeInsets(o_Out, new Insets(1, 2, 3, 4));
            ImagesTools.writeInsets(o_Out, null);
            // A trailing 77 read back last proves that each read consumed exactly the bytes its
            // write produced.
            o_Out.writeInt(77);
        }
        try (ObjectInputStream o_In = new ObjectInputStream(new ByteArrayInputStream(o_Bytes.toByteArray())))
        {
            Color o_ColorRead = ImagesTools.readColor(o_In);
            assertEquals(o_Color, o_ColorRead);
            assertEquals(40, o_ColorRead.getAlpha());
            assertNull(ImagesTools.readColor(o_In));
            // The image written came from PNG bytes via Toolkit, yet the image read back must
            // match the original pixels.
            assertArrayEquals(pixels(o_Image), pixels(ImagesTools.readImage(o_In)));
            assertNull(ImagesTools.readImage(o_In));
            assertEquals(new Insets(1, 2, 3, 4), ImagesTools.readInsets(o_In));
            assertNull(ImagesTools.readInsets(o_In));
            assertEquals(77, o_In.readInt());
        }
    }

    @Test
    void diskSpaceEstimatedIsWhatTheWriteTakes() throws Exception
    {
        BufferedImage o_Image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        Object[] o_Values = { o_Image, null, Color.RED, null };
        for (int intValue = 0; intValue < o_Values.length; intValue++)
        {
            CountingOutput o_Out = new CountingOutput();
            long longEstimated;
            // Indices 0 and 1 are an image and null and go through writeImage; indices 2 and 3 are
            // Color.RED and null and go through writeColor.
            if (intValue < 2)
            {
                ImagesTools.writeImage(o_Out, (Image) o_Values[intValue]);
                longEstimated = ImagesTools.getDiskSpaceEstimated((Image) o_Values[intValue]);
            }
            else
            {
                ImagesTools.writeColor(o_Out, (Color) o_Values[intValue]);
                longEstimated = ImagesTools.getDiskSpaceEstimated((Color) o_Values[intValue]);
            }
            assertEquals(o_Out.size(), longEstimated, "value " + intValue);
        }
    }
}
