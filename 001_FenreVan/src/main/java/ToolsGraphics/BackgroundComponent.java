package ToolsGraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;
import javax.imageio.ImageIO;

/**
 * The background of a component: a colour, a gradient or an image, painted over the whole
 * component when opaque. The setters return true when the value changed.
 * <p>
 * Styles: 0 colour, with the image (if one is set) stretched over it, 1 gradient (from/to colour
 * along the angle), 2 image stretched over the component, 3 image scaled into the component
 * keeping its aspect ratio, centred.
 */
public class BackgroundComponent implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final int STYLE_COLOR = 0;
    private static final int STYLE_GRADIENT = 1;
    private static final int STYLE_IMAGE = 2;
    private static final int STYLE_IMAGE_ASPECTRATIO = 3;

    /** the background style, see the class comment */
    private int m_BackgroundStyle;
    /** colour of style 0, may be null (no colour is painted) */
    private Color m_BackgroundColor;
    /** image of styles 0, 2 and 3; written through ImagesTools */
    private transient Image m_BackgroundImage;
    /** first gradient colour */
    private Color m_BackgroundGradientColorFrom;
    /** last gradient colour */
    private Color m_BackgroundGradientColorTo;
    /** gradient direction in degrees, 0 runs left to right, 90 top to bottom */
    private int m_BackgroundGradientAngle;
    /** without opaque nothing is painted */
    private boolean m_Opaque;

    public BackgroundComponent() {
        m_BackgroundStyle = STYLE_COLOR;
        m_BackgroundColor = null;
        m_BackgroundImage = null;
        m_BackgroundGradientColorFrom = Color.WHITE;
        m_BackgroundGradientColorTo = Color.BLACK;
        m_BackgroundGradientAngle = 0;
        m_Opaque = false;
    }

    /**
     * Paints the background over the whole component.
     * @param p_Graphics graphics of the component
     * @param p_Component the component (size, and observer of the image)
     */
    public void paintComponentBackground(Graphics p_Graphics, Component p_Component) {
        if (!m_Opaque) {
            return;
        }
        int intWidth = p_Component.getWidth();
        int intHeight = p_Component.getHeight();
        Graphics2D o_Graphics2D = (Graphics2D) p_Graphics.create();
        switch (m_BackgroundStyle) {
            case STYLE_GRADIENT:
                if (m_BackgroundGradientColorFrom != null && m_BackgroundGradientColorTo != null) {
                    double doubleAngle = Math.toRadians(m_BackgroundGradientAngle);
                    double doubleDX = Math.cos(doubleAngle);
                    double doubleDY = Math.sin(doubleAngle);
                    // half the length of the component along the gradient direction
                    double doubleHalf = (intWidth * Math.abs(doubleDX) + intHeight * Math.abs(doubleDY)) / 2;
                    double doubleCenterX = intWidth / 2.0;
                    double doubleCenterY = intHeight / 2.0;
                    o_Graphics2D.setPaint(new GradientPaint(
                            (float) (doubleCenterX - doubleDX * doubleHalf), (float) (doubleCenterY - doubleDY * doubleHalf),
                            m_BackgroundGradientColorFrom,
                            (float) (doubleCenterX + doubleDX * doubleHalf), (float) (doubleCenterY + doubleDY * doubleHalf),
                            m_BackgroundGradientColorTo));
                    o_Graphics2D.fillRect(0, 0, intWidth, intHeight);
                }
                break;
            case STYLE_IMAGE:
                if (m_BackgroundImage != null) {
                    o_Graphics2D.drawImage(m_BackgroundImage, 0, 0, intWidth, intHeight, p_Component);
                }
                break;
            case STYLE_IMAGE_ASPECTRATIO:
                if (m_BackgroundImage != null) {
                    int intImageWidth = m_BackgroundImage.getWidth(p_Component);
                    int intImageHeight = m_BackgroundImage.getHeight(p_Component);
                    if (intImageWidth > 0 && intImageHeight > 0) {
                        double doubleScale = Math.min((double) intWidth / intImageWidth, (double) intHeight / intImageHeight);
                        int intScaledWidth = (int) Math.round(intImageWidth * doubleScale);
                        int intScaledHeight = (int) Math.round(intImageHeight * doubleScale);
                        o_Graphics2D.drawImage(m_BackgroundImage, (intWidth - intScaledWidth) / 2,
                                (intHeight - intScaledHeight) / 2, intScaledWidth, intScaledHeight, p_Component);
                    }
                }
                break;
            default:
                if (m_BackgroundColor != null) {
                    o_Graphics2D.setColor(m_BackgroundColor);
                    o_Graphics2D.fillRect(0, 0, intWidth, intHeight);
                }
                // a style's background image (DorteVexPanel) shows over its colour
                if (m_BackgroundImage != null) {
                    o_Graphics2D.drawImage(m_BackgroundImage, 0, 0, intWidth, intHeight, p_Component);
                }
                break;
        }
        o_Graphics2D.dispose();
    }

    public int getBackgroundStyle() {
        return m_BackgroundStyle;
    }

    /**
     * @param p_BackgroundStyle new style
     * @return true if the style changed
     */
    public boolean setBackgroundStyle(int p_BackgroundStyle) {
        if (m_BackgroundStyle == p_BackgroundStyle) {
            return false;
        }
        m_BackgroundStyle = p_BackgroundStyle;
        return true;
    }

    /**
     * @param p_BackgroundColor colour of style 0, may be null
     * @return true if the colour changed
     */
    public boolean setBackground(Color p_BackgroundColor) {
        if (Objects.equals(m_BackgroundColor, p_BackgroundColor)) {
            return false;
        }
        m_BackgroundColor = p_BackgroundColor;
        return true;
    }

    public Image getBackgroundImage() {
        return m_BackgroundImage;
    }

    /**
     * @param p_BackgroundImage image of styles 0, 2 and 3, null clears it
     * @return true if the image changed
     */
    public boolean setBackgroundImage(Image p_BackgroundImage) {
        if (m_BackgroundImage == p_BackgroundImage) {
            return false;
        }
        m_BackgroundImage = p_BackgroundImage;
        return true;
    }

    /**
     * Loads the image from a file; null or an empty name clears it.
     * @param p_BackgroundImageFile file name
     * @return true if the image changed (false as well if the file holds no readable image)
     */
    public boolean setBackgroundImage(String p_BackgroundImageFile) {
        if (p_BackgroundImageFile == null || p_BackgroundImageFile.isEmpty()) {
            return setBackgroundImage((Image) null);
        }
        Image o_Image;
        try {
            o_Image = ImageIO.read(new File(p_BackgroundImageFile));
        } catch (IOException e) {
            o_Image = null;
        }
        if (o_Image == null) {
            return false;
        }
        return setBackgroundImage(o_Image);
    }

    public Color getBackgroundGradientColorFrom() {
        return m_BackgroundGradientColorFrom;
    }

    /**
     * @param p_BackgroundGradientColorFrom first gradient colour
     * @return true if the colour changed
     */
    public boolean setBackgroundGradientColorFrom(Color p_BackgroundGradientColorFrom) {
        if (Objects.equals(m_BackgroundGradientColorFrom, p_BackgroundGradientColorFrom)) {
            return false;
        }
        m_BackgroundGradientColorFrom = p_BackgroundGradientColorFrom;
        return true;
    }

    public Color getBackgroundGradientColorTo() {
        return m_BackgroundGradientColorTo;
    }

    /**
     * @param p_BackgroundGradientColorTo last gradient colour
     * @return true if the colour changed
     */
    public boolean setBackgroundGradientColorTo(Color p_BackgroundGradientColorTo) {
        if (Objects.equals(m_BackgroundGradientColorTo, p_BackgroundGradientColorTo)) {
            return false;
        }
        m_BackgroundGradientColorTo = p_BackgroundGradientColorTo;
        return true;
    }

    public int getBackgroundGradientAngle() {
        return m_BackgroundGradientAngle;
    }

    /**
     * @param p_BackgroundGradientAngle gradient direction in degrees
     * @return true if the angle changed
     */
    public boolean setBackgroundGradientAngle(int p_BackgroundGradientAngle) {
        if (m_BackgroundGradientAngle == p_BackgroundGradientAngle) {
            return false;
        }
        m_BackgroundGradientAngle = p_BackgroundGradientAngle;
        return true;
    }

    public boolean getOpaque() {
        return m_Opaque;
    }

    /**
     * @param p_Opaque whether the background is painted
     * @return true if the flag changed
     */
    public boolean setOpaque(boolean p_Opaque) {
        if (m_Opaque == p_Opaque) {
            return false;
        }
        m_Opaque = p_Opaque;
        return true;
    }

    /** Serialization: the fields, then the image through ImagesTools */
    private void writeObject(ObjectOutputStream p_ObjectOutputStream) throws IOException {
        p_ObjectOutputStream.defaultWriteObject();
        ImagesTools.writeImage(p_ObjectOutputStream, m_BackgroundImage);
    }

    /** Serialization */
    private void readObject(ObjectInputStream p_ObjectInputStream) throws IOException, ClassNotFoundException {
        p_ObjectInputStream.defaultReadObject();
        m_BackgroundImage = ImagesTools.readImage(p_ObjectInputStream);
    }
}
