package ToolsGraphics;

import java.awt.geom.Path2D;

/**
 * A polygon with double coordinates: points are added in order, the polygon closes from the last
 * point back to the first.
 */
public class Polygon2D {

    /** outline of the points added so far */
    private Path2D.Double m_Path;
    /** number of points */
    private int m_PointCount;

    public Polygon2D() {
        reset();
    }

    /** Drops all points. */
    public void reset() {
        m_Path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        m_PointCount = 0;
    }

    /**
     * Adds a corner.
     * @param p_X x
     * @param p_Y y
     */
    public void addPoint(double p_X, double p_Y) {
        if (m_PointCount == 0) {
            m_Path.moveTo(p_X, p_Y);
        } else {
            m_Path.lineTo(p_X, p_Y);
        }
        m_PointCount++;
    }

    /**
     * @param p_X x
     * @param p_Y y
     * @return true if the point lies inside the closed polygon
     */
    public boolean contains(double p_X, double p_Y) {
        if (m_PointCount < 3) {
            return false;
        }
        // Path2D.contains treats the path as closed
        return m_Path.contains(p_X, p_Y);
    }
}
