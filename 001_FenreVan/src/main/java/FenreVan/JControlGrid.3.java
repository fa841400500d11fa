package FenreVan;
import PriraVo.ControlObject;

import ToolsGraphics.GraphicsTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.Externalizable;
import java.util.ArrayList;

import javax.swing.JComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class JControlGrid extends ControlObject
{

  public static class GridTrack extends JComponent implements Externalizable
  {
    protected ControlObject m_ControlObject;

    protected ControlDimension m_ControlDimension_X;
    protected ControlDimension m_ControlDimension_Y;

    protected GridAdjuster     m_Adjuster;
    protected GridAdjusterAxis m_AdjusterAxis_X;
    protected GridAdjusterAxis m_AdjusterAxis_Y;

    protected boolean      m_TrackGridVisible;
    protected Insets       m_TrackInsets;
    protected boolean      m_TrackOpaque;

    protected Point           m_Point;
    protected AbsoluteConstraints m_TrackConstraints;
    private   Rectangle       m_RectInside;
    protected ArrayList<GridPoint> m_GridPoints;
    protected ArrayList<GridArea  > m_GridAreas;
    protected ArrayList<GridArea  > m_RestrictedGridAreas;

    protected ArrayList<GridArea> m_GridAreas_AdjusterInside;

    protected ArrayList<GridArea> m_GridAreas_AdjusterInside_Temp;
    protected final Object m_SyncGridAreas_AdjusterInside = new Object();
    protected Point2D m_Point2D_Calculated;
    protected Point2D m_Point2D_CalculatedNew;

    /**
     * Returns null when the point may stay where it is, because an enabled, complete, non-failed
     * restricted area already contains it. Returns null as well when no restricted area yields an
     * intersection. Otherwise it returns the shared m_Point2D_Calculated field, which the next
     * call overwrites.
     */
    public Point2D checkValuesInAreas(double p_X, double p_Y)
    {
      ArrayList<GridArea> o_GridAreas_AdjusterInside;
      GridArea o_GridArea;
      o_GridAreas_AdjusterInside = this.getGridAreas_Inside(p_X, p_Y);
      if (o_GridAreas_AdjusterInside != null)
      {
	for (int intGridArea = 0; intGridArea < o_GridAreas_AdjusterInside.size(); intGridArea++)
	{
	  o_GridArea = o_GridAreas_AdjusterInside.get(intGridArea);
	  // The first usable area that holds the point becomes the only entry of the inside list.
	  // Later matches are not added.
	  if (o_GridArea.getComplete() && (!o_GridArea.getFailure()) && o_GridArea.getEnabled() && this.containsRestrictedGridArea(o_GridArea))
	  {
	    synchronized (m_SyncGridAreas_AdjusterInside)
	    {
	      m_GridAreas_AdjusterInside.clear();
	      m_GridAreas_AdjusterInside.add(o_GridArea);
	    }
	    return null;
	  }
	}
      }

      Point2D o_Point2D;
      double doubleDiff1_X;
      double doubleDiff1_Y;
      double doubleDiff2_X;
      double doubleDiff2_Y;
      GridArea o_GridArea_Found=null;

      // the point lies outside every restricted area: keep the nearest intersection
      boolean boolPointFound = false;
      for (int intArea=0; intArea<m_RestrictedGridAreas.size(); intArea++)
      {
	o_GridArea = m_RestrictedGridAreas.get(intArea);
	if (o_GridArea.getComplete() && (!o_GridArea.getFailure()) && o_GridArea.getEnabled())
	{
	  // Intersections run from m_Point2D_CalculatedNew toward the requested point, so that start
	  // point must be set before this call.
	  o_Point2D = o_GridArea.calculateIntersectionDirected(m_Point2D_CalculatedNew, p_X, p_Y);
	  if (o_Point2D != null)
	  {
	    if (!boolPointFound)
	    {
	      m_Point2D_Calculated.setLocation(o_Point2D.getX(), o_Point2D.getY());

	      // Candidates collect in the temp list so the shared list changes only once, under the
	      // lock, after the nearest area is known.
	      m_GridAreas_AdjusterInside_Temp.clear();
	      m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
	      boolPointFound = true;
	    } else
	    {
	      doubleDiff1_X = p_X - m_Point2D_Calculated.getX();
	      doubleDiff1_Y = p_Y - m_Point2D_Calculated.getY();
	      doubleDiff2_X = p_X - o_Point2D.getX();
	      doubleDiff2_Y = p_Y - o_Point2D.getY();
	      // Squared distances are compared because the ordering is the same without a square root.
	      // For p=(5,5), (2,1) gives 9+16=25 and (5,2) gives 0+9=9, so (5,2) wins. On a tie the
	      // strict < keeps the earlier area.
	      if ( (doubleDiff2_X*doubleDiff2_X+doubleDiff2_Y*doubleDiff2_Y) < (doubleDiff1_X*doubleDiff1_X+doubleDiff1_Y*doubleDiff1_Y) )
	      {
		m_Point2D_Calculated.setLocation(o_Point2D);

		m_GridAreas_AdjusterInside_Temp.clear();
		m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
		o_GridArea_Found = o_GridArea;
	      }
	    }
	  }
	}
      }

      // When nothing is found, the inside list keeps its previous contents.
      if (boolPointFound)
      {
	synchronized (m_SyncGridAreas_AdjusterInside)
	{
	  m_GridAreas_AdjusterInside.clear();
	  m_GridAreas_AdjusterInside.addAll(m_GridAreas_AdjusterInside_Temp);
	}
	return m_Point2D_Calculated;
      } else
      {
	return null;
      }
    }

    public void clearGridAreas_AdjusterInside()
    {
      synchronized (m_SyncGridAreas_AdjusterInside)
      {
	m_GridAreas_AdjusterInside.clear();
      }
    }

    /**
     * Null and already listed areas, compared with equals, are ignored, so the list holds no
     * duplicates.
     */
    public void addGridArea_AdjusterInside(GridArea p_GridArea)
    {
      if (p_GridArea == null)
      {
	return;
      }
      synchronized (m_SyncGridAreas_AdjusterInside)
      {
	if (m_GridAreas_AdjusterInside.contains(p_GridArea))
	{
	  return;
	}
	m_GridAreas_AdjusterInside.add(p_GridArea);
      }
    }

    /**
     * Returns the list itself, not a copy, so it shows later changes made under the lock.
     */
    public ArrayList<GridArea> getGridAreas_AdjusterInside()
    {
      return m_GridAreas_AdjusterInside;
    }

    public int getGridArea_AdjusterInsideCount()
    {
      return m_GridAreas_AdjusterInside.size();
    }

    /**
     * Bad indexes give null instead of an exception. The size check runs under the lock so the
     * list cannot shrink between the check and get().
     */
    public GridArea getGridArea_AdjusterInside(int p_Index)
    {
      if (p_Index < 0)
      {
	return null;
      }
      synchronized (m_SyncGridAreas_AdjusterInside)
      {
	if (p_Index >= m_GridAreas_AdjusterInside.size())
	{
	  return null;
	}
	return m_GridAreas_AdjusterInside.get(p_Index);
      }
    }

    /**
     * Maps each value to a pixel as length*(v-min)/(max-min); max must differ from min. With
     * height 200, range 0..10 and y=2.5 this gives 50, then 150 after the flip. Points without
     * constraints are skipped.
     */
    public void calculateGridPoints()
    {
      int intHeight;
      int intWidth;
      GridPoint o_GridPoint;
      int intValueMidPosition_Y;
      int intValueMidPosition_X;
      int intGridPointY;
      int intGridPointX;
      intHeight = m_TrackConstraints.height;
      intWidth  = m_TrackConstraints.width;
      for (int intPoint=0; intPoint<m_GridPoints.size(); intPoint++)
      {
	o_GridPoint = m_GridPoints.get(intPoint);
	intValueMidPosition_Y = (int)(
			      +(double)intHeight
			      *(o_GridPoint.getValueY()-m_ControlDimension_Y.getValueMinimum())
			      /(m_ControlDimension_Y.getValueMaximum()-m_ControlDimension_Y.getValueMinimum()));
	// Screen y grows downward, so Y is flipped when not inverted. X is flipped only when inverted.
	if (!m_ControlDimension_Y.getInverted())
	{
	  intValueMidPosition_Y = intHeight-intValueMidPosition_Y;
	}
	intValueMidPosition_X = (int)(
			      +(double)intWidth
			      *(o_GridPoint.getValueX()-m_ControlDimension_X.getValueMinimum())
			      /(m_ControlDimension_X.getValueMaximum()-m_ControlDimension_X.getValueMinimum())
			      );
	if (m_ControlDimension_X.getInverted())
	{
	  intValueMidPosition_X = intWidth-intValueMidPosition_X;
	}
	// Shifting by half the length centres the point's square on the mapped position.
	intGridPointX = intValueMidPosition_X-o_GridPoint.getLength()/2;
	intGridPointY = intValueMidPosition_Y-o_GridPoint.getLength()/2;
	if (o_GridPoint.getConstraints() != null)
	{
	  o_GridPoint.getConstraints().x = intGridPointX;
	  o_GridPoint.getConstraints().y = intGridPointY;
	  o_GridPoint.getConstraints().width  = o_GridPoint.getLength();
	  o_GridPoint.getConstraints().height = o_GridPoint.getLength();
	  o_GridPoint.revalidate();
	}
      }
    }

    @Override
    public void setForeground(Color p_Color)
    {
      // The adjuster follows the track foreground. m_Adjuster must already exist when this is
      // called.
      m_Adjuster     .setForeground(p_Color);
      super.setForeground(p_Color);
    }

    public ControlObject getControlObject()
    {
      return m_ControlObject;
    }

    public GridAdjuster getAdjuster()
    {
      return m_Adjuster;
    }

    public GridAdjusterAxis getAdjusterAxis_X()
    {
      return m_AdjusterAxis_X;
    }

    public GridAdjusterAxis getAdjusterAxis_Y()
    {
      return m_AdjusterAxis_Y;
    }

    public AbsoluteConstraints getConstraints()
    {
      return m_TrackConstraints;
    }

    public boolean getTrackGridVisible()
    {
      return m_TrackGridVisible;
    }

    public void setTrackGridVisible(boolean p_Visible)
    {
      boolean oldValue = m_TrackGridVisible;
      m_TrackGridVisible = p_Visible;
      if (oldValue != m_TrackGridVisible)
      {
	firePropertyChange("trackGridVisible", oldValue, m_TrackGridVisible);
      }
    }

    public boolean getTrackOpaque()
    {
      return m_TrackOpaque;
    }

    public void setTrackOpaque(boolean p_Visible)
    {
      boolean oldValue = m_TrackOpaque;
      m_TrackOpaque = p_Visible;
      if (oldValue != m_TrackOpaque)
      {
	firePropertyChange("trackOpaque", oldValue, m_TrackOpaque);
      }
    }

    public Insets getTrackInsets()
    {
      return m_TrackInsets;
    }

    /**
     * p_Insets must not be null. The new instance is stored even when it equals the old one. Inner
     * items are laid out again before listeners hear of the change.
     */
    public void setTrackInsets(Insets p_Insets)
    {
      Insets oldValue = m_TrackInsets;
      m_TrackInsets = p_Insets;
      if (!m_TrackInsets.equals(oldValue))
      {
	m_ControlObject.calculateInnerItems();
	firePropertyChange("trackInsets", oldValue, m_TrackInsets);
      }
    }

    public void setTrackInsets(int p_Top, int p_Left, int p_Bottom, int p_Right)
    {
      setTrackInsets(new Insets(p_Top, p_Left, p_Bottom, p_Right));
    }

    public ControlDimension getControlDimension_X()
    {
      return m_ControlDimension_X;
    }

    public ControlDimension getControlDimension_Y()
    {
      return m_ControlDimension_Y;
    }

    /**
     * Uses the same value-to-pixel mapping as calculateGridPoints, but with the dimensions'
     * current values.
     */
    private void calculateAdjuster()
    {
      int intAdjusterHight;
      int intAdjusterWidth;
      int intValueLength_Y;
      int intValueLength_X;
      int intAdjusterY;
      int intAdjusterX;
      int intValueMidPosition_Y;
      int intValueMidPosition_X;
      intAdjusterHight = m_Adjuster.getAdjusterLength();
      intAdjusterWidth = m_Adjuster.getAdjusterLength();
      intValueLength_Y = m_TrackConstraints.height;
      intValueLength_X = m_TrackConstraints.width;
      intValueMidPosition_Y = (int)(
			      +(double)intValueLength_Y
			      *(m_ControlDimension_Y.getValue()-m_ControlDimension_Y.getValueMinimum())
			      /(m_ControlDimension_Y.getValueMaximum()-m_ControlDimension_Y.getValueMinimum()));
      if (!m_ControlDimension_Y.getInverted())
      {
	intValueMidPosition_Y = intValueLength_Y-intValueMidPosition_Y;
      }
      intValueMidPosition_X = (int)(
			      +(double)intValueLength_X
			      *(m_ControlDimension_X.getValue()-m_ControlDimension_X.getValueMinimum())
			      /(m_ControlDimension_X.getValueMaximum()-m_ControlDimension_X.getValueMinimum())
			      );
      if (m_ControlDimension_X.getInverted())
      {
	intValueMidPosition_X = intValueLength_X-intValueMidPosition_X;
      }
      intAdjusterX = intValueMidPosition_X;
      intAdjusterY = intValueMidPosition_Y;
      if (m_Adjuster.getConstraints() != null)
      {
	m_Adjuster.getConstraints().x = intAdjusterX-intAdjusterWidth/2;
	m_Adjuster.getConstraints().y = intAdjusterY-intAdjusterHight/2;
	m_Adjuster.getConstraints().width  = intAdjusterWidth;
	m_Adjuster.getConstraints().height = intAdjusterHight;
	m_Adjuster.revalidate();
      }
      if (m_AdjusterAxis_X != null)
      {
	intAdjusterHight = m_AdjusterAxis_X.getAdjusterLength();
	intAdjusterWidth = m_AdjusterAxis_X.getAdjusterLength();
        AbsoluteConstraints o_Constraints = m_AdjusterAxis_X.getConstraints();
	// The X axis adjuster follows the X position but is pinned to the bottom edge of the track.
	o_Constraints.x = intAdjusterX-intAdjusterWidth/2;
	o_Constraints.y = intValueLength_Y-intAdjusterHight;
	o_Constraints.width = intAdjusterWidth;
	o_Constraints.height = intAdjusterHight;
	m_AdjusterAxis_X.revalidate();
      }
      if (m_AdjusterAxis_Y != null)
      {
	intAdjusterHight = m_AdjusterAxis_Y.getAdjusterLength();
	intAdjusterWidth = m_AdjusterAxis_Y.getAdjusterLength();
        // This constraint is used without a null check, unlike the main adjuster's.
        AbsoluteConstraints o_Constraints = m_AdjusterAxis_Y.getConstraints();
	// The Y axis adjuster is pinned to the left edge and follows the Y position.
	o_Constraints.x = 0;
	o_Constraints.y = intAdjusterY-intAdjusterWidth/2;
	o_Constraints.width = intAdjusterWidth;
	o_Constraints.height = intAdjusterHight;
	m_AdjusterAxis_Y.revalidate();
      }
    }

    @Override
    public void paintComponent(Graphics p_Graphics)
    {
      double     doubleLengthValue_X;
      double     doubleLengthValue_Y;
      int intLength_Y;
      int intLength_X;
      Graphics2D g2d;
      int intArea;
      GridArea o_GridArea;
      Polygon o_Polygon;
      double doubleX;
      double doubleY;
      Color o_Color_GridArea;
      int intX;
      int intY;
      // Passing the field back in lets getBounds reuse the rectangle instead of allocating a new
      // one each paint.
      m_RectInside = this.getBounds(m_RectInside);
      g2d = (Graphics2D)p_Graphics;
      g2d.setColor(this.getForeground());
      g2d.drawRect(0, 0, m_RectInside.width-1, m_RectInside.height-1);
      // The full size is taken before the rectangle shrinks to the area inside the 1-pixel border.
      // Areas and ticks therefore map over the whole component.
      intLength_X = m_RectInside.width;
      intLength_Y = m_RectInside.height;
      doubleLengthValue_X = m_ControlDimension_X.getValueMaximum()-m_ControlDimension_X.getValueMinimum();
      doubleLengthValue_Y = m_ControlDimension_Y.getValueMaximum()-m_ControlDimension_Y.getValueMinimum();
      m_RectInside.x = 1;
      m_RectInside.y = 1;
      m_RectInside.width  -= 2;
      m_RectInside.height -= 2;
      if (m_TrackOpaque)
      {
	// Needs a parent, whose background fills the interior.
	g2d.setColor(this.getParent().getBackground());
	g2d.fillRect(m_RectInside.x, m_RectInside.y, m_RectInside.width, m_RectInside.height);
      }
      for (intArea = 0; intArea<m_GridAreas.size(); intArea++)
      {
	o_GridArea = m_GridAreas.get(intArea);
	// Incomplete areas are not drawn. Failed ones are drawn grey with a red outline.
	if (o_GridArea.getComplete())
	{
	  if (!o_GridArea.getFailure())
	  {
	    o_Polygon  = o_GridArea.getPolygon(
		      intLength_X, doubleLengthValue_X,
		      intLength_Y, doubleLengthValue_Y,
		      m_ControlDimension_X.getInverted(), m_ControlDimension_Y.getInverted());
	    o_Color_GridArea = o_GridArea.getColor();
	    if (!o_GridArea.getEnabled())
	    {
	      // A disabled area keeps its colour but is drawn with alpha 30.
	      o_Color_GridArea = GraphicsTools.newColorSave(
					  o_Color_GridArea.getRed(),
					  o_Color_GridArea.getGreen(),
					  o_Color_GridArea.getBlue(), 30);
	    }
	    g2d.setColor(o_Color_GridArea);
	    g2d.fillPolygon(o_Polygon);
	    if (o_GridArea.getMiddlePoint() != null)
	    {
	      doubleX = o_GridArea.getMiddlePoint().getX();
	      doubleY = o_GridArea.getMiddlePoint().getY();
	      if (!m_ControlDimension_X.getInverted())
	      {
		intX = (int)(doubleX/doubleLengthValue_X*intLength_X);
	      } else
	      {
		intX = intLength_X-(int)(doubleX/doubleLengthValue_X*intLength_X);
	      }
	      if (!m_ControlDimension_Y.getInverted())
	      {
		intY = intLength_Y-(int)(doubleY/doubleLengthValue_Y*intLength_Y);
	      } else
	      {
		intY = (int)(doubleY/doubleLengthValue_Y*intLength_Y);
	      }
              g2d.setColor(Color.BLACK);
	      // A 7x7 circle at x-3 is centred on the middle point.
	      g2d.drawOval(intX-3, intY-3, 7, 7);
	    }
	  } else
	  {
	    o_Polygon  = o_GridArea.getPolygon(
		      intLength_X, doubleLengthValue_X,
		      intLength_Y, doubleLengthValue_Y,
		      m_ControlDimension_X.getInverted(), m_ControlDimension_Y.getInverted());
	    g2d.setColor(Color.GRAY);
	    g2d.fillPolygon(o_Polygon);
	    g2d.setColor(Color.RED);
	    g2d.drawPolygon(o_Polygon);
	  }
	}
      }
      g2d.setColor(this.getForeground());
      if (m_TrackGridVisible)
      {
	// Both tick steps must be positive, or the loops below would never advance.
	if ((m_ControlDimension_X.getTicksMajor() > 0) && (m_ControlDimension_Y.getTicksMajor() > 0))
	{
	  for (double doubleValueX=m_ControlDimension_X.getValueMinimum(); doubleValueX<=m_ControlDimension_X.getValueMaximum(); doubleValueX+=m_ControlDimension_X.getTicksMajor())
	  {
	    for (double doubleValueY=m_ControlDimension_Y.getValueMinimum(); doubleValueY<=m_ControlDimension_Y.getValueMaximum(); doubleValueY+=m_ControlDimension_Y.getTicksMajor())
	    {
	      if (!m_ControlDimension_X.getInverted())
	      {
		m_Point.x = (int)(doubleValueX/doubleLengthValue_X*intLength_X);
	      } else
	      {
		m_Point.x = intLength_X-(int)(doubleValueX/doubleLengthValue_X*intLength_X);
	      }
	      if (m_ControlDimension_Y.getInverted())
	      {
		m_Point.y = (int)(doubleValueY/doubleLengthValue_Y*intLength_Y);
	      } else
	      {
		m_Point.y = intLength_Y-(int)(doubleValueY/doubleLengthValue_Y*intLength_Y);
	      }
	      // Each tick crossing is marked with a 3-pixel plus sign drawn through m_Point, which is
	      // reused rather than allocated.
	      g2d.drawLine(m_Point.x-1, m_Point.y  , m_Point.x+1, m_Point.y);
	      g2d.drawLine(m_Point.x  , m_Point.y-1, m_Point.x  , m_Point.y+1);
	    }
	  }
	}
      }
      super.paintComponent(p_Graphics);
    }
  }

  protected GridTrack m_GridTrack;

  protected ArrayList<GridArea       > m_GridAreas_AdjusterInside;

  protected ControlDimension m_ControlDimension_Y;
  protected ControlDimension m_ControlDimension_X;

public int getAdjusterLength()
{
  return m_GridTrack.getAdjuster().getAdjusterLength();
}

/**
 * A new length changes the adjuster's size, so inner items are recalculated. Image and colour
 * changes do not need this.
 */
public void setAdjusterLength(int p_AdjusterLength)
{
  m_GridTrack.getAdjuster().setAdjusterLength(p_AdjusterLength);
  this.calculateInnerItems();
}

public Image getAdjusterImage()
{
  return m_GridTrack.getAdjuster().getAdjusterImage();
}

public void setAdjusterImage(Image p_AdjusterImage)
{
  m_GridTrack.getAdjuster().setAdjusterImage(p_AdjusterImage);
}

public Color getAdjusterColor()
{
  return m_GridTrack.getAdjuster().getAdjusterColor();
}

public void setAdjusterColor(Color p_AdjusterColor)
{
  m_GridTrack.getAdjuster().setAdjusterColor(p_AdjusterColor);
}

}
