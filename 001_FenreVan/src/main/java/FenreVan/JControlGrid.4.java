package FenreVan;
import PriraVo.ControlObject;

import SwingComponents.MouseAdapter_Delayed;
import ToolsGraphics.Polygon2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/* ***********************************************************
 * JControlGrid
 *************************************************************/
public class JControlGrid
extends ControlObject
{
    /**
     * A round marker holding an X/Y value pair within the track's dimension ranges. A delayed
     * click pushes its values to the owning grid.
     */
    public static class GridPoint
    extends JComponent
    {
        // *******************************************************
        // **** Properties
        // *******************************************************
        public final static String PROP_POSITION = "position";
        // *******************************************************
        // **** Members
        // *******************************************************
        private double m_ValueHorizontal;
        private double m_ValueVertical;
        
        private Color m_Color;
        private String m_Text;
        
        private int m_Length;
        
        private AbsoluteConstraints m_Constraints;
        
        private JControlGrid m_JControlGrid;
        
        public GridPoint(JControlGrid p_JControlGrid)
        {
            // The grid must be set before initMembers, which reads the track's dimension minimums
            // through it.
            m_JControlGrid = p_JControlGrid;

            // *******************************************************
            // Members
            // *******************************************************
            initMembers();
            initComponents();

            // The length is taken from the track's adjuster, so a point matches the adjuster size
            // until setLength changes it.
            m_Length = m_JControlGrid.getGridTrack().getAdjuster().getAdjusterLength();
        }
        
        private void initMembers()
        {
            m_ValueHorizontal = m_JControlGrid.getGridTrack().getControlDimension_X().getValueMinimum();
            m_ValueVertical = m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMinimum();

            m_Color = Color.YELLOW;
        }

        private void initComponents()
        {
            m_Constraints = new AbsoluteConstraints(0, 0);
            
            MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
            {
                public void mouseClicked_Delayed(MouseEvent e)
                {
                    // Sends this point's values together with their difference from the grid's
                    // current values.
                    double doubleNewValueX = m_ValueHorizontal;
                    double doubleNewValueY = m_ValueVertical;
                    double doubleDiffX = doubleNewValueX - m_JControlGrid.getValue_X();
                    double doubleDiffY = doubleNewValueY - m_JControlGrid.getValue_Y();
                    m_JControlGrid.setValues(
                            doubleNewValueX,
                            doubleDiffX,
                            doubleNewValueY,
                            doubleDiffY,
                            2);
                }
                
                public void mousePressed_Delayed(MouseEvent e)
                {
                }
                
                public void mouseReleased_Delayed(MouseEvent e)
                {
                }
                
                public void mouseEntered_Delayed(MouseEvent e)
                {
                }
                
                public void mouseExited_Delayed(MouseEvent e)
                {
                }
            };
            
            addMouseListener(o_MouseAdapter_Delayed);
        }
        
        /**
         * Hides the point and removes it from the owning grid, if there is one.
         */
        public void close()
        {
            setVisible(false);
            
            if (m_JControlGrid != null)
            m_JControlGrid.removeGridPoint(this);
        }
        
        public AbsoluteConstraints getConstraints()
        {
            return m_Constraints;
        }
        
        /**
         * Each value is limited to its dimension's minimum and maximum. Example: with a range of 0
         * to 100, 120 becomes 100 and -5 becomes 0. The track then recalculates its grid points.
         */
        public void setValues(double p_ValueHorizontal, double p_ValueVertical)
        {
            if (p_ValueHorizontal < m_JControlGrid.getGridTrack().getControlDimension_X().getValueMinimum())
            p_ValueHorizontal = m_JControlGrid.getGridTrack().getControlDimension_X().getValueMinimum();
            if (p_ValueHorizontal > m_JControlGrid.getGridTrack().getControlDimension_X().getValueMaximum())
            p_ValueHorizontal = m_JControlGrid.getGridTrack().getControlDimension_X().getValueMaximum();
            m_ValueHorizontal = p_ValueHorizontal;
            if (p_ValueVertical < m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMinimum())
            p_ValueVertical = m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMinimum();
            if (p_ValueVertical > m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMaximum())
            p_ValueVertical = m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMaximum();
            m_ValueVertical = p_ValueVertical;
            
            m_JControlGrid.getGridTrack().calculateGridPoints();
            repaint();
        }

        public double getValueX()
        {
            return m_ValueHorizontal;
        }
        
        public double getValueY()
        {
            return m_ValueVertical;
        }

        public void setColor(Color p_Color)
        {
            m_Color = p_Color;
            repaint();
        }

        public Color getColor()
        {
            return m_Color;
        }

        public void setText(String p_Text)
        {
            // Null becomes an empty string, which is also used as the tooltip.
            if (p_Text == null)
            m_Text = "";
            else
            m_Text = p_Text;
            setToolTipText(m_Text);
        }

        public String getText()
        {
            return m_Text;
        }

        public void setLength(int p_Length)
        {
            // Non-positive lengths become 1. An unchanged length returns without recalculating or
            // repainting.
            if (p_Length <= 0)
            p_Length = 1;

            if (m_Length == p_Length)
            return;
            
            m_Length = p_Length;
            
            m_JControlGrid.getGridTrack().calculateGridPoints();
            repaint();
        }

        public int getLength()
        {
            return m_Length;
        }

        public void paintComponent(Graphics p_Graphics)
        {
            Graphics2D g2d = (Graphics2D)p_Graphics;

            g2d.setColor(m_Color);
            // drawOval covers width + 1 pixels, so m_Length - 1 keeps the filled oval and its
            // black outline inside an m_Length square.
            g2d.fillOval(0, 0, m_Length - 1, m_Length - 1);

            g2d.setColor(Color.BLACK);
            p_Graphics.drawOval(0, 0, m_Length - 1, m_Length - 1);
        }
    }

    /**
     * A polygon of grid points in value space. It listens to its points so the value polygon
     * follows their position changes.
     */
    public static class GridArea
    implements PropertyChangeListener
    {
        // *******************************************************
        // **** Members
        // *******************************************************
        private int m_SortID;

        private ArrayList<GridPoint> m_GridPoints;
        private ArrayList<GridPoint> m_GridPointsMiddle;
        
        private ArrayList<GridPoint> m_GridPoints_Calculated;
        
        private Polygon m_Polygon_XY;
        private Polygon2D m_Polygon_Value;
        
        private Color m_Color;
        private String m_Text;
        
        private boolean m_IsComplete;
        private boolean m_Failure;
        private boolean m_Enabled;
        private Object m_AreaObject;
        
        private Point2D m_MiddlePoint;
        
        private JControlGrid m_JControlGrid;
        
        public GridArea(int p_SortID, String p_Text, JControlGrid p_JControlGrid, Object p_AreaObject)
        {
            // *******************************************************
            // Members
            // *******************************************************
            initMembers();
            
            // initMembers resets text and sort id, so the arguments are stored only after it runs.
            m_JControlGrid = p_JControlGrid;
            m_SortID = p_SortID;
            m_Text = p_Text;
            m_AreaObject = p_AreaObject;

            initComponents();
        }
        
        private void initMembers()
        {
            m_GridPoints = new ArrayList<GridPoint>();
            m_GridPointsMiddle = new ArrayList<GridPoint>();

            m_GridPoints_Calculated = new ArrayList<GridPoint>();
            
            m_Color = Color.YELLOW;
            
            m_Polygon_XY = new Polygon();
            m_Polygon_Value = new Polygon2D();
            
            m_IsComplete = false;
            m_Failure = false;
            m_Enabled = false;
            
            m_Text = "";
            
            m_SortID = 0;

            m_MiddlePoint = null;
        }

        private void initComponents()
        {
        }

        /**
         * Detaches from all points, so they stop notifying this area.
         */
        public void close()
        {
            setGridPoints(null);
            setGridPointsMiddle(null);
        }
        
        /**
         * Old points are detached from this listener before the new list is attached, so no point
         * keeps notifying this area after replacement. Null or an empty list leaves the area with
         * no points. The value polygon is rebuilt in the same order as the list.
         */
        public void setGridPoints(ArrayList<GridPoint> p_GridPoints)
        {
            for (int intPoint = m_GridPoints.size() - 1;
            intPoint >= 0;
            intPoint--)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                o_GridPoint.removePropertyChangeListener(this);
                m_GridPoints.remove(o_GridPoint);
            }
            
            m_Polygon_Value.reset();
            
            if (p_GridPoints != null)
            {
                for (int intPoint = 0;
                intPoint < p_GridPoints.size();
                intPoint++)
                {
                    GridPoint o_GridPoint = p_GridPoints.get(intPoint);
                    o_GridPoint.addPropertyChangeListener(this);
                    m_GridPoints.add(o_GridPoint);

                    m_Polygon_Value.addPoint(o_GridPoint.getValueX(), o_GridPoint.getValueY());
                }
            }
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        /**
         * Middle points are only stored. No listener is attached and nothing is repainted.
         */
        public void setGridPointsMiddle(ArrayList<GridPoint> p_GridPoints)
        {
            for (int intPoint = m_GridPointsMiddle.size() - 1;
            intPoint >= 0;
            intPoint--)
            {
                GridPoint o_GridPoint = m_GridPointsMiddle.get(intPoint);
                m_GridPointsMiddle.remove(o_GridPoint);
            }

            if (p_GridPoints != null)
            {
                for (int intPoint = 0;
                intPoint < p_GridPoints.size();
                intPoint++)
                {
                    GridPoint o_GridPoint = p_GridPoints.get(intPoint);
                    m_GridPointsMiddle.add(o_GridPoint);
                }
            }
        }
        
        public Polygon2D getPolygonValue()
        {
            return m_Polygon_Value;
        }
        
        private void refreshPolygonValue()
        {
            m_Polygon_Value.reset();
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);

                m_Polygon_Value.addPoint(o_GridPoint.getValueX(), o_GridPoint.getValueY());
            }
        }

        /**
         * Maps value coordinates to pixels: value / range * length. Y is flipped unless
         * p_InvertedY, because pixel y grows downward. Example: value 25 of range 100 on a length
         * of 200 gives 50, or 200 - 50 = 150 for a non-inverted Y. The same Polygon instance is
         * reset and returned on every call.
         */
        public Polygon getPolygon(int p_LengthX, double p_ValueRangeX, int p_LengthY, double p_ValueRangeY, boolean p_invertedX, boolean p_InvertedY)
        {
            m_Polygon_XY.reset();
            
            int intX0 = 0;
            int intY0 = 0;
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                
                int intX;
                if (!p_invertedX)
                    intX = (int)((o_GridPoint.getValueX() / p_ValueRangeX) * p_LengthX);
                else
                    intX = p_LengthX - (int)((o_GridPoint.getValueX() / p_ValueRangeX) * p_LengthX);

                int intY;
                if (!p_InvertedY)
                    intY = p_LengthY - (int)((o_GridPoint.getValueY() / p_ValueRangeY) * p_LengthY);
                else
                    intY = (int)((o_GridPoint.getValueY() / p_ValueRangeY) * p_LengthY);
                
                m_Polygon_XY.addPoint(intX, intY);
                
                if (intPoint == 0)
                {
                    intX0 = intX;
                    intY0 = intY;
                }
            }
            
            // The first pixel point is repeated at the end so the outline closes. With no points
            // the polygon stays empty.
            if (m_GridPoints.size() > 0)
            {
                GridPoint o_GridPoint = m_GridPoints.get(0);

                m_Polygon_XY.addPoint(intX0, intY0);
            }
            
            return m_Polygon_XY;
        }

        /**
         * Null clears the middle point. The track repaints only when the point actually changes.
         * The passed object is stored as is.
         */
        public void setMiddlePoint(Point2D p_Point2D)
        {
            if (p_Point2D == null)
            {
                if (m_MiddlePoint == null)
                return;
                
                m_MiddlePoint = null;
                
                m_JControlGrid.getGridTrack().repaint();
                
                return;
            }
            
            if (m_MiddlePoint != null
            &&  m_MiddlePoint.getX() == p_Point2D.getX()
            &&  m_MiddlePoint.getY() == p_Point2D.getY())
            return;
            
            m_MiddlePoint = p_Point2D;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public Point2D getMiddlePoint()
        {
            return m_MiddlePoint;
        }
        
        /**
         * A repaint happens only on an actual change. The same holds for failure and enabled.
         */
        public void setComplete(boolean p_Complete)
        {
            if (m_IsComplete == p_Complete)
            return;
            
            m_IsComplete = p_Complete;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public boolean getComplete()
        {
            return m_IsComplete;
        }
        
        public void setFailure(boolean p_Failure)
        {
            if (m_Failure == p_Failure)
            return;
            
            m_Failure = p_Failure;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public boolean getFailure()
        {
            return m_Failure;
        }
        
        public void setEnabled(boolean p_Enabled)
        {
            if (m_Enabled == p_Enabled)
            return;
            
            m_Enabled = p_Enabled;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public boolean getEnabled()
        {
            return m_Enabled;
        }
        
        public boolean isInside(double p_X, double p_Y)
        {
            return m_Polygon_Value.contains(p_X, p_Y);
        }

        /**
         * For each edge, wrapping from the last point back to the first, this takes the foot of
         * the perpendicular from (p_X, p_Y) onto the edge's line and returns the nearest such
         * point. Fewer than two points give null. A non-null p_PointIntersection is filled and
         * returned instead of a new point.
         */
        public Point2D calculateIntersectionDirected(Point2D p_PointIntersection, double p_X, double p_Y)
        {
            if (m_GridPoints.size() <= 1)
            {
                return null;
            }
            
            Point2D o_Point2D;
            
            if (p_PointIntersection == null)
            o_Point2D = new Point2D.Double();
            else
            o_Point2D = p_PointIntersection;
            
            double doubleDistance_Old = Double.MAX_VALUE;
            
            boolean boolFound = false;
            
            for (int intGridPoint = 0; intGridPoint < m_GridPoints.size(); intGridPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intGridPoint);
                GridPoint o_GridPoint_Next;
                
                if (intGridPoint == m_GridPoints.size() - 1)
                o_GridPoint_Next = m_GridPoints.get(0);
                else
                o_GridPoint_Next = m_GridPoints.get(intGridPoint+ 1);
                
                double doubleX;
                double doubleY;
                
                boolean boolOk = true;
                
                // A vertical edge keeps its x and takes p_Y. A horizontal edge keeps its y and
                // takes p_X. Both cases avoid dividing by a zero difference.
                if (o_GridPoint.getValueX() - o_GridPoint_Next.getValueX() == 0)
                {
                    doubleX = o_GridPoint.getValueX();
                    doubleY = p_Y;
                }
                else if (o_GridPoint.getValueY() - o_GridPoint_Next.getValueY() == 0)
                {
                    doubleX = p_X;
                    doubleY = o_GridPoint.getValueY();
                }
                else
                {
                    // Slope of the vector of interest
                    double doubleM = (((double)o_GridPoint.getValueY() - (double)o_GridPoint_Next.getValueY())
                    / ((double)o_GridPoint.getValueX() - (double)o_GridPoint_Next.getValueX()));
                    double doubleC = (double)o_GridPoint.getValueY() - doubleM * (double)o_GridPoint.getValueX();
                    double doubleMP = -1 / doubleM;
                    double doubleCP = p_Y - doubleMP * p_X;
                    // Calculate of coordinates of intersection
                    doubleX = (doubleCP - doubleC) / (doubleM - doubleMP);
                    doubleY = (doubleM * doubleCP - doubleMP * doubleC) / (doubleM - doubleMP);
                }

                // A foot outside the edge's bounding box in x or y is replaced by the edge's start
                // point, so the candidate always lies on the outline.
                if (boolOk)
                {
                    if (o_GridPoint.getValueX() < o_GridPoint_Next.getValueX())
                    {
                        if (doubleX < o_GridPoint.getValueX()
                        ||  doubleX > o_GridPoint_Next.getValueX())
                        boolOk = false;
                    }
                    else
                    {
                        if (doubleX > o_GridPoint.getValueX()
                        ||  doubleX < o_GridPoint_Next.getValueX())
                        boolOk = false;
                   }
                }
                
                if (boolOk)
                {
                    if (o_GridPoint.getValueY() < o_GridPoint_Next.getValueY())
                    {
                        if (doubleY < o_GridPoint.getValueY()
                        ||  doubleY > o_GridPoint_Next.getValueY())
                        boolOk = false;
                    }
                    else
                    {
                        if (doubleY > o_GridPoint.getValueY()
                        ||  doubleY < o_GridPoint_Next.getValueY())
                        boolOk = false;
                    }
                }
                
                if (!boolOk)
                {
                    doubleX = o_GridPoint.getValueX();
                    doubleY = o_GridPoint.getValueY();
                }
                
                // Candidates are limited to the grid's maximum values before the distance is
                // measured.
                if (doubleX > m_JControlGrid.getValue_XMaximum())
                doubleX= m_JControlGrid.getValue_XMaximum();
                
                if (doubleY > m_JControlGrid.getValue_YMaximum())
                doubleY= m_JControlGrid.getValue_YMaximum();
                
                double doubleDistance = Math.sqrt((p_X - doubleX)*(p_X - doubleX) + (p_Y - doubleY)*(p_Y - doubleY));
                
                if (doubleDistance_Old > doubleDistance)
                {
                    doubleDistance_Old = doubleDistance;
                    o_Point2D.setLocation(doubleX, doubleY);
                    boolFound = true;
                }
            }
            
            // Null is also returned when no distance compares below Double.MAX_VALUE, for example
            // when every distance is NaN.
            if (!boolFound)
            return null;
            
            return o_Point2D;
        }
        
        /**
         * Picks the nearest remaining vertex. It then tests whether the segment from (p_X, p_Y) to
         * that vertex crosses an edge that does not touch the vertex. If it does, that vertex is
         * dropped from the candidates and the search repeats. Once all candidates are used up, the
         * result is null.
         */
        public GridPoint findNearestGridPoint(double p_X, double p_Y)
        {
            GridPoint o_GridPointFound = null;
            double o_MFound = 0d;
            double o_CFound = 0d;
            
            boolean boolFound = false;
        
            // Scratch list of candidates still allowed. It is rebuilt on every call from the
            // current points.
            m_GridPoints_Calculated.clear();
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                
                m_GridPoints_Calculated.add(o_GridPoint);
            }
            
            while (!boolFound)
            {
                o_GridPointFound = null;
                
                for (int intPoint = 0;
                intPoint < m_GridPoints_Calculated.size();
                intPoint++)
                {
                    GridPoint o_GridPoint = m_GridPoints_Calculated.get(intPoint);

                    if (o_GridPointFound == null)
                    {
                        o_GridPointFound = o_GridPoint;
                    }
                    else
                    {
                        double doubleDiff1_X = p_X - Math.abs(o_GridPoint.getValueX());
                        double doubleDiff1_Y = p_Y - Math.abs(o_GridPoint.getValueY());
                        double doubleDiff2_X = p_X - Math.abs(o_GridPointFound.getValueX());
                        double doubleDiff2_Y = p_Y - Math.abs(o_GridPointFound.getValueY());

                        if (doubleDiff1_X*doubleDiff1_X + doubleDiff1_Y*doubleDiff1_Y < doubleDiff2_X*doubleDiff2_X + doubleDiff2_Y*doubleDiff2_Y)
                        {
                            o_GridPointFound = o_GridPoint;
                        }
                    }
                }
                
                // Reached when all candidates were removed, or when the area has no points. In
                // both cases this returns before m_GridPoints is indexed.
                if (o_GridPointFound == null)
                return null;
                
                if (p_X - o_GridPointFound.getValueX() != 0)
                {
                    o_MFound = ((p_Y - o_GridPointFound.getValueY()) / (p_X - o_GridPointFound.getValueX()));
                    o_CFound = p_Y - o_MFound * p_X;
                }
                
                boolFound = true;
                
                double doubleX;
                double doubleY;

                GridPoint o_GridPoint_Previous;
                // The previous point starts as the last one, so the closing edge from last to
                // first is tested too.
                GridPoint o_GridPoint = m_GridPoints.get(m_GridPoints.size() - 1);
                    
                for (int intPoint = 0;
                intPoint < m_GridPoints.size();
                intPoint++)
                {
                    o_GridPoint_Previous = o_GridPoint;
                    o_GridPoint = m_GridPoints.get(intPoint);

                    // Edges ending at the chosen vertex always meet the query segment there, so
                    // they are skipped.
                    if (o_GridPoint == o_GridPointFound
                    ||  o_GridPoint_Previous == o_GridPointFound)
                    continue;
                    
                    if (o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX() != 0)
                    {
                        double o_MLine = ((o_GridPoint.getValueY() - o_GridPoint_Previous.getValueY()) / (o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX()));
                        double o_CLine = o_GridPoint.getValueY() - o_MLine * o_GridPoint.getValueX();
                        
                        if (p_X - o_GridPointFound.getValueX() != 0)
                        {
                            // Parallel lines have no single intersection and never block.
                            if (o_MFound == o_MLine)
                            continue;

                            doubleX = (o_CFound - o_CLine) / (o_MLine - o_MFound);
                            doubleY = (o_MLine * o_CFound - o_MFound * o_CLine) / (o_MLine - o_MFound);
                        }
                        else
                        {
                            doubleX = p_X;
                            doubleY = o_CLine + o_MLine * p_X;
                        }
                    }
                    else
                    {
                        if (p_X - o_GridPointFound.getValueX() == 0)
                        continue;
                        
                        doubleX = o_GridPointFound.getValueX();
                        doubleY = o_CFound + o_MFound * o_GridPoint.getValueX();
                    }
                    
                    // Every comparison is strict, so an intersection exactly at an endpoint of
                    // either segment does not count as a crossing.
                    if (Math.abs(doubleX - p_X) < Math.abs(p_X - o_GridPointFound.getValueX())
                    &&  Math.abs(doubleX - o_GridPointFound.getValueX()) < Math.abs(p_X - o_GridPointFound.getValueX())
                    &&  Math.abs(doubleX - o_GridPoint.getValueX()) < Math.abs(o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX())
                    &&  Math.abs(doubleX - o_GridPoint_Previous.getValueX()) < Math.abs(o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX())
                    &&  Math.abs(doubleY - p_Y) < Math.abs(p_Y - o_GridPointFound.getValueY())
                    &&  Math.abs(doubleY - o_GridPointFound.getValueY()) < Math.abs(p_Y - o_GridPointFound.getValueY())
                    &&  Math.abs(doubleY - o_GridPoint.getValueY()) < Math.abs(o_GridPoint.getValueY() - o_GridPoint_Previous.getValueY())
                    &&  Math.abs(doubleY - o_GridPoint_Previous.getValueY()) < Math.abs(o_GridPoint.getValueY() - o_GridPoint_Previous.getValueY()))
                    {
                        m_GridPoints_Calculated.remove(o_GridPointFound);
                        boolFound = false;
                        break;
                    }
                }
            }
            
            return o_GridPointFound;
        }
        
        /**
         * Returns the average of the vertex values. Example: (0,0), (4,0) and (2,6) give (2,2).
         * With no points it gives (0,0). A non-null argument is reused.
         */
        public Point2D findMedianPoint(Point2D p_Point2D)
        {
            if (p_Point2D == null)
            p_Point2D = new Point2D.Double();
            
            p_Point2D.setLocation(0d, 0d);
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                
                p_Point2D.setLocation(p_Point2D.getX() + o_GridPoint.getValueX()/m_GridPoints.size(), p_Point2D.getY() + o_GridPoint.getValueY()/m_GridPoints.size());
            }
            
            return p_Point2D;
        }
        
        public int getGridPointCount()
        {
            return m_GridPoints.size();
        }
        
        public GridPoint getGridPoint(int p_Index)
        {
            if (p_Index < 0
            || p_Index >= m_GridPoints.size())
            return null;
            
            return m_GridPoints.get(p_Index);
        }
        
        public int getGridPointMiddleCount()
        {
            return m_GridPointsMiddle.size();
        }
        
        public GridPoint getGridPointMiddle(int p_Index)
        {
            if (p_Index < 0
            || p_Index >= m_GridPointsMiddle.size())
            return null;
            
            return m_GridPointsMiddle.get(p_Index);
        }
        
        public int getSortID()
        {
            return m_SortID;
        }
        
        /**
         * Null is ignored, and an equal color causes no repaint.
         */
        public void setColor(Color p_Color)
        {
            if (p_Color == null)
            return;
            
            if (p_Color.equals(m_Color))
            return;

            m_Color = p_Color;

            m_JControlGrid.getGridTrack().repaint();
        }

        public Color getColor()
        {
            return m_Color;
        }

        /**
         * Null is stored as an empty string.
         */
        public void setText(String p_Text)
        {
            if (p_Text == null)
            p_Text = "";

            if (p_Text.equals(m_Text))
            return;

            m_Text = p_Text;
            
            m_JControlGrid.getGridTrack().repaint();
        }

        public String getText()
        {
            return m_Text;
        }
        
        public Object getAreaObject()
        {
            return m_AreaObject;
        }
        
        /**
         * Only PROP_POSITION events from a GridPoint rebuild the value polygon. Other properties
         * are ignored.
         */
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() instanceof GridPoint
            && GridPoint.PROP_POSITION.equals(evt.getPropertyName()))
            {
                refreshPolygonValue();
                
                m_JControlGrid.getGridTrack().repaint();
            }
        }
    }
 }
