package SwingComponents;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.text.View;

/**
 * Label UI that draws the label's icon and text turned by an angle around the label's centre.
 * One instance may serve many labels; a new angle applies to all of them at their next repaint.
 */
public class RotationLabelUI extends BasicLabelUI
{
    /**
     * The angle in degrees, clockwise on the screen.
     */
    protected double m_RotationDegree;

    /**
     * @param p_RotationDegree The angle in degrees, clockwise on the screen.
     */
    public RotationLabelUI(double p_RotationDegree)
    {
        m_RotationDegree = p_RotationDegree;
    }

    /**
     * Sets the angle; the labels show it when they are painted next.
     * @param p_RotationDegree The angle in degrees, clockwise on the screen.
     */
    public void setRotationDegree(double p_RotationDegree)
    {
        m_RotationDegree = p_RotationDegree;
    }

    /**
     * Lays the label out in a box turned by the angle and paints icon and text into it. For angles
     * nearer to upright than to level the box takes the label's height as width, so that 90 degrees
     * gives a vertical text over the label's full height.
     */
    @Override
    public void paint(Graphics p_Graphics, JComponent p_JComponent)
    {
        JLabel o_JLabel = (JLabel) p_JComponent;
        String stringText = o_JLabel.getText();
        Icon o_Icon = o_JLabel.isEnabled() ? o_JLabel.getIcon() : o_JLabel.getDisabledIcon();
        if((o_Icon == null) && (stringText == null)) return;

        Insets o_Insets = o_JLabel.getInsets();
        int intWidth = o_JLabel.getWidth() - o_Insets.left - o_Insets.right;
        int intHeight = o_JLabel.getHeight() - o_Insets.top - o_Insets.bottom;
        double doubleRadians = Math.toRadians(m_RotationDegree);
        boolean booleanUpright = Math.abs(Math.sin(doubleRadians)) > Math.abs(Math.cos(doubleRadians));
        int intBoxWidth = booleanUpright ? intHeight : intWidth;
        int intBoxHeight = booleanUpright ? intWidth : intHeight;

        Graphics2D o_Graphics2D = (Graphics2D) p_Graphics.create();
        try
        {
            o_Graphics2D.translate(o_Insets.left + intWidth / 2.0, o_Insets.top + intHeight / 2.0);
            o_Graphics2D.rotate(doubleRadians);
            o_Graphics2D.translate(-intBoxWidth / 2.0, -intBoxHeight / 2.0);

            FontMetrics o_FontMetrics = o_JLabel.getFontMetrics(o_JLabel.getFont());
            Rectangle o_ViewR = new Rectangle(0, 0, intBoxWidth, intBoxHeight);
            Rectangle o_IconR = new Rectangle();
            Rectangle o_TextR = new Rectangle();
            String stringClipped = layoutCL(o_JLabel, o_FontMetrics, stringText, o_Icon, o_ViewR, o_IconR, o_TextR);

            if(o_Icon != null)
            {
                o_Icon.paintIcon(o_JLabel, o_Graphics2D, o_IconR.x, o_IconR.y);
            }
            if(stringText != null)
            {
                View o_View = (View) o_JLabel.getClientProperty(BasicHTML.propertyKey);
                if(o_View != null)
                {
                    o_View.paint(o_Graphics2D, o_TextR);
                }
                else if(o_JLabel.isEnabled())
                {
                    paintEnabledText(o_JLabel, o_Graphics2D, stringClipped, o_TextR.x, o_TextR.y + o_FontMetrics.getAscent());
                }
                else
                {
                    paintDisabledText(o_JLabel, o_Graphics2D, stringClipped, o_TextR.x, o_TextR.y + o_FontMetrics.getAscent());
                }
            }
        }
        finally
        {
            o_Graphics2D.dispose();
        }
    }
}
