package ToolsGraphics;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Graphics helpers: colours built from unchecked components and the spline the correction curves
 * are drawn and evaluated with.
 */
public class GraphicsTools {

    private GraphicsTools() {
    }

    /**
     * Creates a colour, clamping each component into 0..255.
     * @param p_Red red
     * @param p_Green green
     * @param p_Blue blue
     * @param p_Alpha alpha
     * @return the colour
     */
    public static Color newColorSave(int p_Red, int p_Green, int p_Blue, int p_Alpha) {
        return new Color(clamp(p_Red), clamp(p_Green), clamp(p_Blue), clamp(p_Alpha));
    }

    private static int clamp(int p_Value) {
        return Math.max(0, Math.min(255, p_Value));
    }

    /* ------------------------------------------------------------------ */

    /**
     * A monotone cubic spline (Fritsch-Carlson) through points sorted by x. The points are the
     * caller's objects: they are kept, moved and handed between splines, never copied. A spline
     * over values that rise (or fall) does not overshoot between its points. One point gives a
     * constant, two points a line; outside the x range the value of the nearest end is returned.
     */
    public static class Spline {

        /** the points, sorted by x */
        private ArrayList<Point2D.Double> m_Points;
        /** tangents at the points, valid when not dirty */
        private double[] m_Tangents;
        /** points changed since the last calculateSpline */
        private boolean m_Dirty;

        public Spline() {
            m_Points = new ArrayList<Point2D.Double>();
            m_Tangents = new double[0];
            m_Dirty = true;
        }

        /**
         * Adds the point in x order; among points of the same x the lower y comes first.
         * @param p_Point point to add
         */
        public void addPoint(Point2D.Double p_Point) {
            int intIndex = 0;
            while (intIndex < m_Points.size()) {
                Point2D.Double o_Point = m_Points.get(intIndex);
                if (o_Point.getX() > p_Point.getX()
                        || (o_Point.getX() == p_Point.getX() && o_Point.getY() > p_Point.getY())) {
                    break;
                }
                intIndex++;
            }
            m_Points.add(intIndex, p_Point);
            m_Dirty = true;
        }

        /**
         * Removes the point (this object, else an equal one).
         * @param p_Point point to remove
         */
        public void removePoint(Point2D.Double p_Point) {
            int intIndex = indexOf(p_Point);
            if (intIndex >= 0) {
                m_Points.remove(intIndex);
                m_Dirty = true;
            }
        }

        /**
         * Moves the point (this object) to a new place; points of the same x keep their order.
         * @param p_Point point to move
         * @param p_X new x
         * @param p_Y new y
         */
        public void movePoint(Point2D.Double p_Point, double p_X, double p_Y) {
            p_Point.setLocation(p_X, p_Y);
            // stable sort by x only, so a point moved onto a neighbour's x stays on its side
            m_Points.sort((o_Point1, o_Point2) -> Double.compare(o_Point1.getX(), o_Point2.getX()));
            m_Dirty = true;
        }

        /**
         * Splits the spline: the point and all points after it go into a new spline.
         * @param p_Point first point of the new spline
         * @return the new spline, or null if this spline does not hold the point
         */
        public Spline split(Point2D.Double p_Point) {
            int intIndex = indexOf(p_Point);
            if (intIndex < 0) {
                return null;
            }
            Spline o_Spline = new Spline();
            while (m_Points.size() > intIndex) {
                o_Spline.m_Points.add(m_Points.remove(intIndex));
            }
            m_Dirty = true;
            return o_Spline;
        }

        /**
         * Takes all points of the other spline into this one.
         * @param p_Spline spline whose points are added
         */
        public void merge(Spline p_Spline) {
            if (p_Spline == null || p_Spline == this) {
                return;
            }
            for (int intPoint = 0; intPoint < p_Spline.m_Points.size(); intPoint++) {
                addPoint(p_Spline.m_Points.get(intPoint));
            }
        }

        /** Drops all points. */
        public void close() {
            m_Points.clear();
            m_Tangents = new double[0];
            m_Dirty = true;
        }

        /**
         * @return true if points changed since the last calculateSpline
         */
        public boolean getDirty() {
            return m_Dirty;
        }

        /** Calculates the tangents of the monotone cubic through the points. */
        public void calculateSpline() {
            int intCount = m_Points.size();
            double[] doubleSlopes = new double[Math.max(0, intCount - 1)];
            double[] doubleTangents = new double[intCount];
            for (int intPoint = 0; intPoint < intCount - 1; intPoint++) {
                double doubleDX = m_Points.get(intPoint + 1).getX() - m_Points.get(intPoint).getX();
                double doubleDY = m_Points.get(intPoint + 1).getY() - m_Points.get(intPoint).getY();
                doubleSlopes[intPoint] = doubleDX == 0 ? 0 : doubleDY / doubleDX;
            }
            if (intCount >= 2) {
                doubleTangents[0] = doubleSlopes[0];
                doubleTangents[intCount - 1] = doubleSlopes[intCount - 2];
            }
            for (int intPoint = 1; intPoint < intCount - 1; intPoint++) {
                // a change of direction or a flat piece gives a flat tangent
                if (doubleSlopes[intPoint - 1] * doubleSlopes[intPoint] <= 0) {
                    doubleTangents[intPoint] = 0;
                } else {
                    doubleTangents[intPoint] = (doubleSlopes[intPoint - 1] + doubleSlopes[intPoint]) / 2;
                }
            }
            // limit the tangents so the curve stays monotone between the points
            for (int intPoint = 0; intPoint < intCount - 1; intPoint++) {
                if (doubleSlopes[intPoint] == 0) {
                    doubleTangents[intPoint] = 0;
                    doubleTangents[intPoint + 1] = 0;
                    continue;
                }
                double doubleAlpha = doubleTangents[intPoint] / doubleSlopes[intPoint];
                double doubleBeta = doubleTangents[intPoint + 1] / doubleSlopes[intPoint];
                double doubleSum = doubleAlpha * doubleAlpha + doubleBeta * doubleBeta;
                if (doubleSum > 9) {
                    double doubleTau = 3 / Math.sqrt(doubleSum);
                    doubleTangents[intPoint] = doubleTau * doubleAlpha * doubleSlopes[intPoint];
                    doubleTangents[intPoint + 1] = doubleTau * doubleBeta * doubleSlopes[intPoint];
                }
            }
            m_Tangents = doubleTangents;
            m_Dirty = false;
        }

        /**
         * @return x of the first point (0 without points)
         */
        public double getXMin() {
            if (m_Points.isEmpty()) {
                return 0;
            }
            return m_Points.get(0).getX();
        }

        /**
         * @return x of the last point (0 without points)
         */
        public double getXMax() {
            if (m_Points.isEmpty()) {
                return 0;
            }
            return m_Points.get(m_Points.size() - 1).getX();
        }

        /**
         * The curve's value at x; outside the x range the value of the nearest end point.
         * @param p_X x
         * @return value (0 without points)
         */
        public double getValue(double p_X) {
            if (m_Dirty) {
                calculateSpline();
            }
            int intCount = m_Points.size();
            if (intCount == 0) {
                return 0;
            }
            if (p_X <= getXMin()) {
                return m_Points.get(0).getY();
            }
            if (p_X >= getXMax()) {
                return m_Points.get(intCount - 1).getY();
            }
            int intPoint = 0;
            while (m_Points.get(intPoint + 1).getX() < p_X) {
                intPoint++;
            }
            Point2D.Double o_Point1 = m_Points.get(intPoint);
            Point2D.Double o_Point2 = m_Points.get(intPoint + 1);
            double doubleH = o_Point2.getX() - o_Point1.getX();
            if (doubleH == 0) {
                return o_Point2.getY();
            }
            double doubleT = (p_X - o_Point1.getX()) / doubleH;
            double doubleT2 = doubleT * doubleT;
            double doubleT3 = doubleT2 * doubleT;
            // cubic Hermite base functions
            return (2 * doubleT3 - 3 * doubleT2 + 1) * o_Point1.getY()
                    + (doubleT3 - 2 * doubleT2 + doubleT) * doubleH * m_Tangents[intPoint]
                    + (-2 * doubleT3 + 3 * doubleT2) * o_Point2.getY()
                    + (doubleT3 - doubleT2) * doubleH * m_Tangents[intPoint + 1];
        }

        /**
         * @param p_X x
         * @return the first point at exactly this x, or null
         */
        public Point2D.Double getPoint(double p_X) {
            for (int intPoint = 0; intPoint < m_Points.size(); intPoint++) {
                if (m_Points.get(intPoint).getX() == p_X) {
                    return m_Points.get(intPoint);
                }
            }
            return null;
        }

        /**
         * @param p_Point point
         * @return true if this spline holds the point (this object or an equal one)
         */
        public boolean contains(Point2D.Double p_Point) {
            return indexOf(p_Point) >= 0;
        }

        /** index of this object, else of an equal point, else -1 */
        private int indexOf(Point2D.Double p_Point) {
            for (int intPoint = 0; intPoint < m_Points.size(); intPoint++) {
                if (m_Points.get(intPoint) == p_Point) {
                    return intPoint;
                }
            }
            return m_Points.indexOf(p_Point);
        }
    }
}
