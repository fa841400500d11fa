package GraphicsDeviceToolsPackage;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * Finds the screens and their bounds in the virtual screen coordinates.
 */
public class GraphicsDeviceTools
{
    /**
     * Get the screen that holds a point.
     * @param p_X The x position on the virtual screen.
     * @param p_Y The y position on the virtual screen.
     * @return The screen holding the point, or null if no screen holds it.
     */
    public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_X, int p_Y)
    {
        for(GraphicsDevice o_GraphicsDevice : getScreenDevices())
        {
            Rectangle o_Bounds = o_GraphicsDevice.getDefaultConfiguration().getBounds();
            if(o_Bounds.contains(p_X, p_Y))
            {
                return new GraphicsDeviceDescription(o_Bounds);
            }
        }
        return null;
    }

    /**
     * Get a screen by its index.
     * @param p_Index The index of the screen, 0 for the first.
     * @return The screen, or null if there is no screen of this index.
     */
    public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_Index)
    {
        GraphicsDevice[] o_GraphicsDevices = getScreenDevices();
        if(p_Index < 0 || p_Index >= o_GraphicsDevices.length) return null;
        return new GraphicsDeviceDescription(o_GraphicsDevices[p_Index].getDefaultConfiguration().getBounds());
    }

    /**
     * @return All screens; none without a display.
     */
    private static GraphicsDevice[] getScreenDevices()
    {
        if(GraphicsEnvironment.isHeadless()) return new GraphicsDevice[0];
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    }

    /**
     * The bounds of one screen.
     */
    public static class GraphicsDeviceDescription
    {
        private final Rectangle m_Bounds;

        private GraphicsDeviceDescription(Rectangle p_Bounds)
        {
            m_Bounds = new Rectangle(p_Bounds);
        }

        public int getX()
        {
            return m_Bounds.x;
        }

        public int getY()
        {
            return m_Bounds.y;
        }

        public int getWidth()
        {
            return m_Bounds.width;
        }

        public int getHeight()
        {
            return m_Bounds.height;
        }
    }
}
