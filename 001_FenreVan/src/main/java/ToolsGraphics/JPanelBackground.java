package ToolsGraphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import javax.swing.JPanel;

/**
 * A JPanel that paints a BackgroundComponent (colour or image by its style) under its
 * children. The panel itself stays non-opaque; setBackgroundOpaque decides whether the background is
 * painted.
 */
public class JPanelBackground extends JPanel {

    /** the background painted under the panel; null only while JPanel's constructor runs */
    private BackgroundComponent m_BackgroundComponent;

    public JPanelBackground() {
        m_BackgroundComponent = new BackgroundComponent();
        m_BackgroundComponent.setBackground(getBackground());
        // the panel's own fill would cover the background image
        setOpaque(false);
    }

    /**
     * @param p_BackgroundStyle 0 colour (the image over it if set), 1 gradient, 2 image stretched, 3 image keeping its aspect ratio
     */
    public void setBackgroundStyle(int p_BackgroundStyle) {
        if (m_BackgroundComponent.setBackgroundStyle(p_BackgroundStyle)) {
            repaint();
        }
    }

    /**
     * @param p_Opaque whether the background is painted
     */
    public void setBackgroundOpaque(boolean p_Opaque) {
        if (m_BackgroundComponent.setOpaque(p_Opaque)) {
            repaint();
        }
    }

    /**
     * @param p_BackgroundImage image of the image styles, null clears it
     */
    public void setBackgroundImage(Image p_BackgroundImage) {
        if (m_BackgroundComponent.setBackgroundImage(p_BackgroundImage)) {
            repaint();
        }
    }

    @Override
    public void setBackground(Color p_BackgroundColor) {
        super.setBackground(p_BackgroundColor);
        if (m_BackgroundComponent != null && m_BackgroundComponent.setBackground(p_BackgroundColor)) {
            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics p_Graphics) {
        m_BackgroundComponent.paintComponentBackground(p_Graphics, this);
        super.paintComponent(p_Graphics);
    }
}
