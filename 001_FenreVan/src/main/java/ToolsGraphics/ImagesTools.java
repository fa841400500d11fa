package ToolsGraphics;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Static helpers for images, colours and insets: writing and reading them through the Object
 * streams of the models and controls, converting, creating, rotating and scaling images.
 */
public class ImagesTools {

    /** component the MediaTracker waits with */
    private static final Component s_TrackerComponent = new Canvas();

    private ImagesTools() {
    }

    /* ------------------------------------------------------------------ */
    /* Serialisation                                                        */
    /* ------------------------------------------------------------------ */

    /**
     * Writes a colour (or null): a boolean "present", then the ARGB value as int.
     * @param p_ObjectOutput stream to write to
     * @param p_Color colour, may be null
     */
    public static void writeColor(ObjectOutput p_ObjectOutput, Color p_Color) throws IOException {
        p_ObjectOutput.writeBoolean(p_Color != null);
        if (p_Color != null) {
            p_ObjectOutput.writeInt(p_Color.getRGB());
        }
    }

    /**
     * Reads a colour written by writeColor.
     * @param p_ObjectInput stream to read from
     * @return the colour, or null if null was written
     */
    public static Color readColor(ObjectInput p_ObjectInput) throws IOException {
        if (!p_ObjectInput.readBoolean()) {
            return null;
        }
        return new Color(p_ObjectInput.readInt(), true);
    }

    /**
     * Writes an image (or null): a boolean "present", then the length and the bytes of the image
     * as PNG. An image that cannot be converted is written as null.
     * @param p_ObjectOutput stream to write to
     * @param p_Image image, may be null
     */
    public static void writeImage(ObjectOutput p_ObjectOutput, Image p_Image) throws IOException {
        byte[] o_Bytes = encodeImage(p_Image);
        p_ObjectOutput.writeBoolean(o_Bytes != null);
        if (o_Bytes != null) {
            p_ObjectOutput.writeInt(o_Bytes.length);
            p_ObjectOutput.write(o_Bytes);
        }
    }

    /**
     * Reads an image written by writeImage.
     * @param p_ObjectInput stream to read from
     * @return the image, or null if null was written
     */
    public static BufferedImage readImage(ObjectInput p_ObjectInput) throws IOException {
        if (!p_ObjectInput.readBoolean()) {
            return null;
        }
        byte[] o_Bytes = new byte[p_ObjectInput.readInt()];
        p_ObjectInput.readFully(o_Bytes);
        return ImageIO.read(new ByteArrayInputStream(o_Bytes));
    }

    /**
     * Writes insets (or null): a boolean "present", then top, left, bottom, right.
     * @param p_ObjectOutput stream to write to
     * @param p_Insets insets, may be null
     */
    public static void writeInsets(ObjectOutput p_ObjectOutput, Insets p_Insets) throws IOException {
        p_ObjectOutput.writeBoolean(p_Insets != null);
        if (p_Insets != null) {
            p_ObjectOutput.writeInt(p_Insets.top);
            p_ObjectOutput.writeInt(p_Insets.left);
            p_ObjectOutput.writeInt(p_Insets.bottom);
            p_ObjectOutput.writeInt(p_Insets.right);
        }
    }

    /**
     * Reads insets written by writeInsets.
     * @param p_ObjectInput stream to read from
     * @return the insets, or null if null was written
     */
    public static Insets readInsets(ObjectInput p_ObjectInput) throws IOException {
        if (!p_ObjectInput.readBoolean()) {
            return null;
        }
        int intTop = p_ObjectInput.readInt();
        int intLeft = p_ObjectInput.readInt();
        int intBottom = p_ObjectInput.readInt();
        int intRight = p_ObjectInput.readInt();
        return new Insets(intTop, intLeft, intBottom, intRight);
    }

    /**
     * Bytes writeImage writes for this image.
     * @param p_Image image, may be null
     * @return byte count
     */
    public static long getDiskSpaceEstimated(Image p_Image) {
        byte[] o_Bytes;
        try {
            o_Bytes = encodeImage(p_Image);
        } catch (IOException e) {
            o_Bytes = null;
        }
        if (o_Bytes == null) {
            return 1;
        }
        return 1 + 4 + o_Bytes.length;
    }

    /**
     * Bytes writeColor writes for this colour.
     * @param p_Color colour, may be null
     * @return byte count
     */
    public static long getDiskSpaceEstimated(Color p_Color) {
        if (p_Color == null) {
            return 1;
        }
        return 1 + 4;
    }

    /** the image as PNG bytes, null for null or an image that cannot be loaded */
    private static byte[] encodeImage(Image p_Image) throws IOException {
        BufferedImage o_BufferedImage = convertToBufferedImage(p_Image);
        if (o_BufferedImage == null) {
            return null;
        }
        ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream();
        if (!ImageIO.write(o_BufferedImage, "png", o_ByteArrayOutputStream)) {
            // no PNG writer for this image type: write an ARGB copy
            o_ByteArrayOutputStream.reset();
            ImageIO.write(copyImage(o_BufferedImage, o_BufferedImage.getWidth(), o_BufferedImage.getHeight()),
                    "png", o_ByteArrayOutputStream);
        }
        return o_ByteArrayOutputStream.toByteArray();
    }

    /* ------------------------------------------------------------------ */
    /* Conversion and creation                                              */
    /* ------------------------------------------------------------------ */

    /**
     * Converts an image into a BufferedImage. A Toolkit image is waited for until it has loaded.
     * @param p_Image image, may be null
     * @return the BufferedImage (the same object if it is one already), or null for null or an
     *         image that fails to load
     */
    public static BufferedImage convertToBufferedImage(Image p_Image) {
        if (p_Image == null) {
            return null;
        }
        if (p_Image instanceof BufferedImage) {
            return (BufferedImage) p_Image;
        }
        if (!waitForImage(p_Image)) {
            return null;
        }
        return copyImage(p_Image, p_Image.getWidth(null), p_Image.getHeight(null));
    }

    /**
     * Converts an image into a new BufferedImage of the given size (stretched).
     * @param p_Image image, may be null
     * @param p_Dimension size of the result
     * @return the scaled image, or null for null or an image that fails to load
     */
    public static BufferedImage convertToBufferedImage(Image p_Image, Dimension p_Dimension) {
        if (p_Image == null || !waitForImage(p_Image)) {
            return null;
        }
        return copyImage(p_Image, p_Dimension.width, p_Dimension.height);
    }

    /**
     * Converts an image into a new BufferedImage of the given size; the image is scaled keeping
     * its aspect ratio and centred, the rest stays transparent.
     * @param p_Image image, may be null
     * @param p_Dimension size of the result
     * @return the scaled image, or null for null or an image that fails to load
     */
    public static BufferedImage convertToBufferedImageAspectRatio(Image p_Image, Dimension p_Dimension) {
        if (p_Image == null || !waitForImage(p_Image)) {
            return null;
        }
        int intWidth = p_Image.getWidth(null);
        int intHeight = p_Image.getHeight(null);
        double doubleScale = Math.min((double) p_Dimension.width / intWidth, (double) p_Dimension.height / intHeight);
        int intScaledWidth = Math.max(1, (int) Math.round(intWidth * doubleScale));
        int intScaledHeight = Math.max(1, (int) Math.round(intHeight * doubleScale));

        BufferedImage o_BufferedImage = new BufferedImage(p_Dimension.width, p_Dimension.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        o_Graphics2D.drawImage(p_Image, (p_Dimension.width - intScaledWidth) / 2, (p_Dimension.height - intScaledHeight) / 2,
                intScaledWidth, intScaledHeight, null);
        o_Graphics2D.dispose();
        return o_BufferedImage;
    }

    /**
     * Creates a transparent image of the given size showing the text centred.
     * @param p_Text text, null shows nothing
     * @param p_Dimension size of the image
     * @return the image
     */
    public static BufferedImage createBufferedImage(String p_Text, Dimension p_Dimension) {
        BufferedImage o_BufferedImage = new BufferedImage(p_Dimension.width, p_Dimension.height, BufferedImage.TYPE_INT_ARGB);
        if (p_Text == null || p_Text.isEmpty()) {
            return o_BufferedImage;
        }
        Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        o_Graphics2D.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(1, p_Dimension.height * 3 / 4)));
        FontMetrics o_FontMetrics = o_Graphics2D.getFontMetrics();
        o_Graphics2D.setColor(Color.BLACK);
        o_Graphics2D.drawString(p_Text, (p_Dimension.width - o_FontMetrics.stringWidth(p_Text)) / 2,
                (p_Dimension.height - o_FontMetrics.getHeight()) / 2 + o_FontMetrics.getAscent());
        o_Graphics2D.dispose();
        return o_BufferedImage;
    }

    /**
     * Creates an image of the given size filled with the colour.
     * @param p_Color colour, null leaves the image transparent
     * @param p_Dimension size of the image
     * @return the image
     */
    public static BufferedImage createBufferedImage(Color p_Color, Dimension p_Dimension) {
        BufferedImage o_BufferedImage = new BufferedImage(p_Dimension.width, p_Dimension.height, BufferedImage.TYPE_INT_ARGB);
        if (p_Color != null) {
            Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
            o_Graphics2D.setColor(p_Color);
            o_Graphics2D.fillRect(0, 0, p_Dimension.width, p_Dimension.height);
            o_Graphics2D.dispose();
        }
        return o_BufferedImage;
    }

    /**
     * Lets the user choose an image file and reads it.
     * @param p_Title title of the file chooser
     * @param p_Parent parent of the dialog
     * @return the image, or null on cancel or if the file holds no readable image
     */
    public static BufferedImage loadImageFileDialog(String p_Title, Component p_Parent) {
        JFileChooser o_JFileChooser = new JFileChooser();
        o_JFileChooser.setDialogTitle(p_Title);
        o_JFileChooser.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
        if (o_JFileChooser.showOpenDialog(p_Parent) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File o_File = o_JFileChooser.getSelectedFile();
        try {
            return ImageIO.read(o_File);
        } catch (IOException e) {
            return null;
        }
    }

    /* ------------------------------------------------------------------ */
    /* Rotation and scaling                                                 */
    /* ------------------------------------------------------------------ */

    /**
     * Rotates an image by 90 degrees clockwise.
     * @param p_Image image, may be null
     * @return a new rotated image, or null for null
     */
    public static BufferedImage rotateImage90_right(Image p_Image) {
        BufferedImage o_Source = convertToBufferedImage(p_Image);
        if (o_Source == null) {
            return null;
        }
        int intWidth = o_Source.getWidth();
        int intHeight = o_Source.getHeight();
        BufferedImage o_BufferedImage = new BufferedImage(intHeight, intWidth, BufferedImage.TYPE_INT_ARGB);
        for (int intY = 0; intY < intHeight; intY++) {
            for (int intX = 0; intX < intWidth; intX++) {
                o_BufferedImage.setRGB(intHeight - 1 - intY, intX, o_Source.getRGB(intX, intY));
            }
        }
        return o_BufferedImage;
    }

    /**
     * Rotates an image by 180 degrees.
     * @param p_Image image, may be null
     * @return a new rotated image, or null for null
     */
    public static BufferedImage rotateImage180(Image p_Image) {
        BufferedImage o_Source = convertToBufferedImage(p_Image);
        if (o_Source == null) {
            return null;
        }
        int intWidth = o_Source.getWidth();
        int intHeight = o_Source.getHeight();
        BufferedImage o_BufferedImage = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_ARGB);
        for (int intY = 0; intY < intHeight; intY++) {
            for (int intX = 0; intX < intWidth; intX++) {
                o_BufferedImage.setRGB(intWidth - 1 - intX, intHeight - 1 - intY, o_Source.getRGB(intX, intY));
            }
        }
        return o_BufferedImage;
    }

    /**
     * Draws a part of the source image scaled into a part of the destination image; returns when
     * the drawing is done.
     */
    public static void scaleImageSynchron(BufferedImage p_Source, int p_SourceX, int p_SourceY, int p_SourceWidth,
            int p_SourceHeight, BufferedImage p_Destination, int p_DestinationX, int p_DestinationY,
            int p_DestinationWidth, int p_DestinationHeight) {
        if (p_Source == null || p_Destination == null) {
            return;
        }
        Graphics2D o_Graphics2D = p_Destination.createGraphics();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        o_Graphics2D.drawImage(p_Source,
                p_DestinationX, p_DestinationY, p_DestinationX + p_DestinationWidth, p_DestinationY + p_DestinationHeight,
                p_SourceX, p_SourceY, p_SourceX + p_SourceWidth, p_SourceY + p_SourceHeight, null);
        o_Graphics2D.dispose();
    }

    /* ------------------------------------------------------------------ */

    /** waits until the image has loaded; false if it failed to load */
    private static boolean waitForImage(Image p_Image) {
        if (!(p_Image instanceof BufferedImage)) {
            MediaTracker o_MediaTracker = new MediaTracker(s_TrackerComponent);
            o_MediaTracker.addImage(p_Image, 0);
            try {
                o_MediaTracker.waitForID(0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            if (o_MediaTracker.isErrorID(0)) {
                return false;
            }
        }
        return p_Image.getWidth(null) > 0 && p_Image.getHeight(null) > 0;
    }

    /** draws the image into a new ARGB image of the given size */
    private static BufferedImage copyImage(Image p_Image, int p_Width, int p_Height) {
        BufferedImage o_BufferedImage = new BufferedImage(p_Width, p_Height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        o_Graphics2D.drawImage(p_Image, 0, 0, p_Width, p_Height, null);
        o_Graphics2D.dispose();
        return o_BufferedImage;
    }
}
