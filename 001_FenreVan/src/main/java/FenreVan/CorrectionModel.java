/*
 * Keeps a monotone correction curve on the unit square, mapping an input in 0..1 to an output in
 * 0..1. The curve is a list of control points sorted by x, held in one or more
 * GraphicsTools.Spline segments. Two points may share an x, which makes a vertical step between
 * two segments. The add, remove and move methods keep the point list and the segment list in step
 * under one lock, recalculate changed segments through interpolatePoints and then fire property
 * change events. The model can also be saved to and loaded from a file, drawn into a Graphics, and
 * has a selected point whose neighbours bound how far it can be moved.
 */
package FenreVan;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import ToolsGraphics.GraphicsTools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class CorrectionModel implements Externalizable
{
  /**
   * Written first by writeExternal; readExternal reads this int and ignores its value.
   */
  public static final int SOFTWAREVERSION = 1;

  /**
   * POINTADDED, POINTREMOVED and POINTMOVED are fired as indexed events carrying the point's list
   * index; POINTSELECTED, POINTSINTERPOLATED and POINTSFIXED are fired as plain property changes.
   */
  public static final String PROP_CORRECTIONMODEL_POINTADDED = "correctionmodelPointAdded";
  public static final String PROP_CORRECTIONMODEL_POINTREMOVED = "correctionmodelPointRemoved";
  public static final String PROP_CORRECTIONMODEL_POINTSELECTED = "correctionmodelPointSelected";
  public static final String PROP_CORRECTIONMODEL_POINTMOVED = "correctionmodelPointMoved";
  public static final String PROP_CORRECTIONMODEL_POINTSINTERPOLATED = "correctionmodelPointsInterpolated";
  public static final String PROP_CORRECTIONMODEL_POINTSFIXED = "correctionmodelPointsFIXED";

  public static String ID_LINEAR = "linear";
  public static String NAME_LINEAR = "linear";

  private String m_ID = null;
  private String m_Name = null;
  /**
   * Sorted by ascending x, and for points with equal x the lower y comes first. resetToLinear
   * starts it with (0,0) and (1,1). removeCorrectionPoint never removes the first or last entry,
   * and moveCorrectionPoint pins their x to 0 and 1.
   */
  private ArrayList<Point2D.Double> m_CorrectionPoints = null;
  /**
   * When true, moveCorrectionPoint keeps each point's x and changes only its y.
   */
  private boolean m_FixPoints = false;
  /**
   * The selected point is the only one moveCorrectionPoint will move. Previous and next are its
   * list neighbours at the time of selection, or null at either end of the list.
   */
  private Point2D.Double m_SelectedCorrectionPoint = null;
  private Point2D.Double m_SelectedCorrectionPointPrevious = null;
  private Point2D.Double m_SelectedCorrectionPointNext = null;
  private SinglePropertyChangeSupport m_PropertyChangeSupport = null;
  /**
   * Guards m_CorrectionPoints, m_Splines and the selection fields. Most events are fired after
   * this lock is released.
   */
  private final Object m_SyncObject = new Object();
  /**
   * Segments in x order, each covering a run of consecutive points. At a step, the lower point
   * ends one segment and the higher point starts the next.
   */
  private ArrayList<GraphicsTools.Spline> m_Splines = null;

  
  /**
   * A new model is named "linear" and holds the identity curve through (0,0) and (1,1) in one
   * segment.
   */
  public CorrectionModel()
  {
    this.initMembers();
    this.resetToLinear();
  }

  private void initMembers()
  {
    m_ID = ID_LINEAR;
    m_Name = NAME_LINEAR;
    m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
    m_CorrectionPoints = new ArrayList<Point2D.Double>();
    m_Splines = new ArrayList<GraphicsTools.Spline>();
    m_FixPoints = false;
    m_SelectedCorrectionPoint = null;
    m_SelectedCorrectionPointPrevious = null;
    m_SelectedCorrectionPointNext = null;
  }
  
  /**
   * Deselecting runs before the listeners are cleared, so registered listeners still get the
   * POINTSELECTED event. After that, clear empties points and segments without notifying anyone.
   */
  public void close()
  {
    this.setSelectedCorrectionPoint(null);

    synchronized (m_SyncObject)
    {
      m_PropertyChangeSupport.clear();

      this.clear();
    }
  }

  /**
   * Layout is version int, two UTF strings, a point count, then x and y doubles per point.
   * readExternal reads exactly this order. m_ID and m_Name must be non-null here, or writeUTF
   * fails.
   */
  public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
  {
    p_ObjectOutput.writeInt(SOFTWAREVERSION);

    synchronized (m_SyncObject)
    {
      p_ObjectOutput.writeUTF(m_ID);
      p_ObjectOutput.writeUTF(m_Name);

      p_ObjectOutput.writeInt(m_CorrectionPoints.size());
      Point2D.Double o_CorrectionPoint = null;
      for (int intPoint = 0; intPoint < m_CorrectionPoints.size(); intPoint++)
      {
        o_CorrectionPoint = m_CorrectionPoints.get(intPoint);
        
        p_ObjectOutput.writeDouble(o_CorrectionPoint.getX());
        p_ObjectOutput.writeDouble(o_CorrectionPoint.getY());
      }
    }
  }

  public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
  {
    // software version, not evaluated
    p_ObjectInput.readInt();
    
    // Points are first collected into a local list and added in one batch below, so segments are
    // rebuilt only after the whole point stream has been read.
    ArrayList<Point2D.Double> o_CorrectionPoints = new ArrayList<Point2D.Double>();
    
    synchronized (m_SyncObject)
    {
      m_ID = p_ObjectInput.readUTF();
      m_Name = p_ObjectInput.readUTF();
      
      // clear before adding
      this.clear();
      
      // The count written by writeExternal drives the loop. Read points then pass through
      // addCorrectionPoints, so they are copied, clamped into 0..1 and dropped if they duplicate a
      // point already added.
      int intCotrectionPointCount = p_ObjectInput.readInt();
      for (int intPoint = 0; intPoint < intCotrectionPointCount; intPoint++)
      {
        Point2D.Double o_CorrectionPoint = new Point2D.Double();
        
        double doubleX = p_ObjectInput.readDouble();
        double doubleY = p_ObjectInput.readDouble();
        
        o_CorrectionPoint.setLocation(doubleX, doubleY);
        
        o_CorrectionPoints.add(o_CorrectionPoint);
      }
      
      // add correction points in special way
      this.addCorrectionPoints(o_CorrectionPoints);
    }
  }

	/**
	 * Counts the version int, two bytes per character of ID and name, the point count int, and 16
	 * bytes per point. For the default model ("linear", "linear", two points) that is 4 + 12 + 12
	 * + 4 + 32 = 64 bytes.
	 */
	public long getDiskSpaceEstimated()
	{
		long longBytesCount = 0;
		
		// int
		longBytesCount += 4;
		
		synchronized (m_SyncObject)
		{
			// strings, two bytes per character
			longBytesCount += m_ID.length() * 2;
			longBytesCount += m_Name.length() * 2;
			
			// int
			longBytesCount += 4;
			
			for (int intPoint = 0; intPoint < m_CorrectionPoints.size(); intPoint++)
			{
				// two doubles
				longBytesCount += 8;
				longBytesCount += 8;
			}
		}
		
		return longBytesCount;
	}

  /**
   * Returns false for a null argument or any exception during writing. The streams are closed in a
   * second try either way, and close errors are ignored.
   */
  public static boolean save(CorrectionModel p_CorrectionModel, File p_File)
  {
    if (p_CorrectionModel == null)
      return false;
    if (p_File == null)
      return false;

    FileOutputStream o_FileOutputStream = null;
    ObjectOutput o_ObjectOutput = null;
    boolean boolSuccess = false;

    try
    {
      o_FileOutputStream = new FileOutputStream(p_File);
      o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
      // writeExternal is called directly rather than through writeObject. The file therefore holds
      // the stream header followed by the raw fields, and it can be read back only through load,
      // which calls readExternal the same way.
      p_CorrectionModel.writeExternal(o_ObjectOutput);
      
      boolSuccess = true;
    }
    catch (Exception e)
    {
      boolSuccess = false;
    }
    try
    {
      if (o_ObjectOutput != null)
        o_ObjectOutput.close();
      if (o_FileOutputStream != null)
        o_FileOutputStream.close();
    }
    catch (Exception e)
    {

    }
    return boolSuccess;
  }

  /**
   * Returns null for a null file or any failure while opening or reading. Otherwise it returns a
   * new model holding the file's ID, name and points.
   */
  public static CorrectionModel load(File p_File)
  {
    if (p_File == null)
      return null;

    FileInputStream o_FileInputStream = null;
    ObjectInput o_ObjectInput = null;
    CorrectionModel o_CorrectionModel = null;

    try
    {
      o_FileInputStream = new FileInputStream(p_File);
      o_ObjectInput = new ObjectInputStream(o_FileInputStream);
      // The fresh model starts with the two linear points; readExternal clears them before adding
      // the stored ones.
      o_CorrectionModel = new CorrectionModel();
      o_CorrectionModel.readExternal(o_ObjectInput);
    }
    catch (Exception e)
    {
      o_CorrectionModel = null;
    }
    try
    {
      if (o_ObjectInput != null)
        o_ObjectInput.close();
      if (o_FileInputStream != null)
        o_FileInputStream.close();
    }
    catch (Exception e)
    {

    }
    return o_CorrectionModel;
  }

  public PropertyChangeListener[] getPropertyChangeListeners()
  {
    return m_PropertyChangeSupport.getPropertyChangeListeners();
  }
  
  public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
  }

  public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
  {
  	m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
  }

  public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
  {
  	m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
  }
  
  public void setID(String p_ID)
  {
    m_ID = p_ID;
  }

  public String getID()
  {
    return m_ID;
  }

  public String getName()
  {
    return m_Name;
  }

  public void setName(String p_Name)
  {
    if (p_Name == null)
      return;

    m_Name = p_Name;
  }

  /**
   * Deselects first, which may fire POINTSELECTED, then drops every point and segment. No add or
   * remove events are fired for the dropped points.
   */
  public void clear()
  {
    synchronized (m_SyncObject)
    {
      this.setSelectedCorrectionPoint(null);

      m_CorrectionPoints.clear();

      GraphicsTools.Spline o_Spline = null;
      // Walking from the end lets each remove(index) run without shifting the entries still to be
      // visited. Each segment is closed before it is dropped.
      for (int intSpline = m_Splines.size() - 1; intSpline >= 0; intSpline--)
      {
        o_Spline = m_Splines.get(intSpline);
        
        o_Spline.close();
        
        m_Splines.remove(intSpline);
      }
    }
  }
  
  /**
   * Trace: on the empty list, (0,0) gets index 0 and starts the only segment. (1,1) gets index 1,
   * lies beyond that segment's range and has no next segment, so it is appended to the same
   * segment. The result is one segment from 0 to 1, which is then calculated once.
   */
  public void resetToLinear()
  {
    synchronized (m_SyncObject)
    {
      this.clear();
      
      /**
       * Generate min point.
       */
      Point2D.Double o_CorrectionPoint = new Point2D.Double(0, 0);
      this.addCorrectionPoint(o_CorrectionPoint, false);
      
      /**
       * Generate max point.
       */
      o_CorrectionPoint = new Point2D.Double(1, 1);
      this.addCorrectionPoint(o_CorrectionPoint, false);

      this.interpolatePoints();
    }
  }

  /**
   * Replaces the target's points with copies of this model's points; the target's ID and name are
   * left as they were.
   */
  public void copyTo(CorrectionModel p_CorrectionModel)
  {
    if (p_CorrectionModel == null)
      return;

    p_CorrectionModel.clear();
    
    p_CorrectionModel.addCorrectionPoints(m_CorrectionPoints);
  }

  /**
   * Two models are equal when they hold the same number of points with identical x and y values in
   * the same order; ID, name, selection and the fix flag are not compared.
   */
  public boolean equals(Object p_CorrectionModel)
  {
    if (p_CorrectionModel == null)
      return false;
    if (p_CorrectionModel instanceof CorrectionModel == false)
      return false;

    CorrectionModel o_CorrectionModel = (CorrectionModel) p_CorrectionModel;

    if (this.getCorrectionPointCount() != o_CorrectionModel.getCorrectionPointCount())
      return false;

    Point2D.Double o_CorrectionPointSelf = null;
    Point2D.Double o_CorrectionPointForeign = null;
    for (int intPoint = 0; intPoint < this.getCorrectionPointCount(); intPoint++)
    {
      o_CorrectionPointSelf = this.getCorrectionPoint(intPoint);
      o_CorrectionPointForeign = o_CorrectionModel.getCorrectionPoint(intPoint);

      if (o_CorrectionPointSelf.getX() != o_CorrectionPointForeign.getX())
        return false;
      if (o_CorrectionPointSelf.getY() != o_CorrectionPointForeign.getY())
        return false;
    }

    return true;
  }

  /**
   * Only segments whose dirty flag is set are recalculated. The event is fired after the lock is
   * released, with null as old value and the model itself as new value.
   */
  public void interpolatePoints()
  {
    synchronized (m_SyncObject)
    {
      GraphicsTools.Spline o_Spline = null;
      for (int intSpline = 0; intSpline < m_Splines.size(); intSpline++)
      {
        o_Spline = m_Splines.get(intSpline);
        
        /**
         * check dirty
         */
        if (o_Spline.getDirty())
        {
            o_Spline.calculateSpline();
        }
      }
    }

    m_PropertyChangeSupport.firePropertyChange(PROP_CORRECTIONMODEL_POINTSINTERPOLATED, null, this);
  }

  /**
   * Clamps the input to 0..1 and evaluates the first segment whose x range contains it. Example:
   * input 1.7 becomes 1 and is evaluated by the last segment that reaches x 1.
   */
  public double getNormedValue(double p_InputValue)
  {
    GraphicsTools.Spline o_Spline = null;
    
    synchronized (m_SyncObject)
    {
      double doubleInputValue = p_InputValue;
      if (doubleInputValue < 0)
        doubleInputValue = 0;
      if (doubleInputValue > 1)
        doubleInputValue = 1;
      
      o_Spline = null;
      for (int intSpline = 0; intSpline < m_Splines.size(); intSpline++)
      {
        o_Spline = m_Splines.get(intSpline);
        if (o_Spline.getXMin() <= doubleInputValue && o_Spline.getXMax() >= doubleInputValue)
        {
          // On a step, one segment ends and the next begins at the same x. In that case the next
          // segment wins. Example: segments over 0..0.5 and 0.5..1 with input 0.5 evaluate the
          // second segment, which gives the upper value of the step.
          if (o_Spline.getXMax() == doubleInputValue && intSpline < m_Splines.size() - 1)
          {
            GraphicsTools.Spline o_SplineNext = m_Splines.get(intSpline + 1);
            if (o_SplineNext.getXMin() <= doubleInputValue)
            {
              o_Spline = o_SplineNext;
            }
            break;
          }
          break;
        }
        else
        {
          o_Spline = null;
        }
      }
      
      // Reached only when no segment covers the clamped input, for example when there are no
      // segments at all after clear.
      if (o_Spline == null)
        return 0;
      
      return o_Spline.getValue(doubleInputValue);
    }
  }

  /**
   * Inputs outside 0..1 return null. Otherwise the new point lies on the current curve, so adding
   * it leaves the curve's shape as it was while giving the user a new handle at that x.
   */
  public Point2D.Double createCorrectionPoinNormed(double p_InputValue)
  {
    if (p_InputValue < 0)
      return null;
    if (p_InputValue > 1)
      return null;
    
    double doubleInputValueNormed = p_InputValue;
    double doubleOutputValueNormed = this.getNormedValue(doubleInputValueNormed);
    
    Point2D.Double o_NewCorrectionPoint = new Point2D.Double(p_InputValue, doubleOutputValueNormed);
    // The point is returned even if checkAddPoint rejects it as a duplicate. getIndexOf tells
    // whether it actually entered the list.
    this.addCorrectionPoint(o_NewCorrectionPoint);
    return o_NewCorrectionPoint;
  }
  
  /**
   * add clone of the correction points.
   * @param p_CorrectionPoints
   */
  public void addCorrectionPoints(ArrayList<Point2D.Double> p_CorrectionPoints)
  {
    if (p_CorrectionPoints == null)
      return;

    synchronized (m_SyncObject)
    {
      Point2D.Double o_CorrectionPoint = null;

      for (int intPoint = 0; intPoint < p_CorrectionPoints.size(); intPoint++)
      {
        o_CorrectionPoint = p_CorrectionPoints.get(intPoint);
        
        // Inserting a copy means checkAddPoint's in-place clamping changes the copy, and the
        // caller's list shares no objects with this model.
        o_CorrectionPoint = new Point2D.Double(o_CorrectionPoint.getX(), o_CorrectionPoint.getY());
        this.addCorrectionPoint(o_CorrectionPoint, false);
      }
    }
    
    // Each point was added with interpolation off, so dirty segments are recalculated once here
    // instead of once per point. POINTADDED was still fired for each accepted point.
    this.interpolatePoints();
  }
  
  /**
   * Return index of point
   * -1: point is present or cannot be added.
   * @param p_CorrectionPoint
   * @return
   */
  public int checkAddPoint(Point2D.Double p_CorrectionPoint)
  {
    // normalize point
    if (p_CorrectionPoint.getX() < 0)
      p_CorrectionPoint.setLocation(0, p_CorrectionPoint.getY());
    if (p_CorrectionPoint.getX() > 1)
      p_CorrectionPoint.setLocation(1, p_CorrectionPoint.getY());
    if (p_CorrectionPoint.getY() < 0)
      p_CorrectionPoint.setLocation(p_CorrectionPoint.getX(), 0);
    if (p_CorrectionPoint.getY() > 1)
      p_CorrectionPoint.setLocation(p_CorrectionPoint.getX(), 1);


    Point2D.Double o_CorrectionPoint = null;
    Point2D.Double o_CorrectionPoint_Previous = null;
    Point2D.Double o_CorrectionPoint_Next = null;
    boolean boolAdd = false;
    int intPointAddIndex = 0;

    synchronized (m_SyncObject)
    {
      // Scans the sorted list for the first point whose x is equal to or greater than the new x.
      // An empty list gives index 0. Example: with (0,0), (0.5,0.4), (1,1), adding (0.3,0.2) gives
      // index 1, and adding (0.5,0.7) gives index 2, after the existing point at x 0.5.
      for (int intPoint = 0; intPoint < m_CorrectionPoints.size(); intPoint++)
      {
        o_CorrectionPoint = m_CorrectionPoints.get(intPoint);

        // Same x and same y is a duplicate and yields -1. Same x with a different y creates a
        // step, handled in the else branch.
        if (p_CorrectionPoint.getX() == o_CorrectionPoint.getX())
        {
          if (p_CorrectionPoint.getY() == o_CorrectionPoint.getY())
          {
            intPointAddIndex = -1;
            boolAdd = false;
          }
          else
          {
            /**
             * Check forced duplicate.
             */
            if (intPoint + 1 < m_CorrectionPoints.size())
            {
              // If a neighbour already shares this x, a step exists here and the new point is
              // refused. This keeps checkAddPoint from inserting a third point at one x.
              o_CorrectionPoint_Next = m_CorrectionPoints.get(intPoint + 1);
              if (o_CorrectionPoint_Next.getX() == p_CorrectionPoint.getX())
              {
                boolAdd = false;
                intPointAddIndex = -1;
                break;
              }
            }

            /**
             * Check forced duplicate.
             */
            if (intPoint >= 1)
            {
              o_CorrectionPoint_Previous = m_CorrectionPoints.get(intPoint - 1);
              if (o_CorrectionPoint_Previous.getX() == p_CorrectionPoint.getX())
              {
                boolAdd = false;
                intPointAddIndex = -1;
                break;
              }
            }

            // For equal x the lower y goes first. This order puts the lower point at the end of
            // one segment and the higher point at the start of the next.
            if (p_CorrectionPoint.getY() > o_CorrectionPoint.getY())
            {
              intPointAddIndex = intPoint + 1;
            }
            else
            {
              intPointAddIndex = intPoint;
            }
            boolAdd = true;
          }
          break;
        }
        else if (p_CorrectionPoint.getX() < o_CorrectionPoint.getX())
        {
          // Inserting before the first larger x keeps the list sorted.
          boolAdd = true;
          intPointAddIndex = intPoint;
          break;
        }
        // If the loop ends without a break, this leaves the index at the end of the list, so a new
        // largest x is appended.
        intPointAddIndex = intPoint + 1;
      }
      
      return intPointAddIndex;
    }
  }
  
  /**
   * add the correction point.
   * @param p_CorrectionPoint
   */
  public void addCorrectionPoint(Point2D.Double p_CorrectionPoint)
  {
    this.addCorrectionPoint(p_CorrectionPoint, true);
  }

  /**
   * add the correction point.
   * @param p_CorrectionPoint
   */
  public void addCorrectionPoint(Point2D.Double p_CorrectionPoint, boolean p_Interpolate)
  {
    if (p_CorrectionPoint == null)
      return;
    
    int intIndex = -1;
    GraphicsTools.Spline o_Spline = null;
    Point2D.Double o_CorrectionPoint = null;
    Point2D.Double o_CorrectionPointPrevious = null;
    Point2D.Double o_CorrectionPointNext = null;
    Point2D.Double o_CorrectionPointFound = null;
    GraphicsTools.Spline o_SplinePrevious = null;
    int intIndexPrevious = -1;
    GraphicsTools.Spline o_SplineNext = null;
    int intIndexNext = -1;
    int intPointAddIndex;

    // checkAddPoint may clamp the caller's point in place. That same object, not a copy, is then
    // stored, so callers that keep a reference see later moves applied to it.
    synchronized (m_SyncObject)
    {
      intPointAddIndex = this.checkAddPoint(p_CorrectionPoint);
      if (intPointAddIndex < 0)
        return;
      
      // add point
      m_CorrectionPoints.add(intPointAddIndex, p_CorrectionPoint);

      o_CorrectionPoint = p_CorrectionPoint;
      // The neighbours are read after insertion, so they are the points directly before and after
      // the new one at its final index.
      if (intPointAddIndex > 0)
        o_CorrectionPointPrevious = m_CorrectionPoints.get(intPointAddIndex - 1);
      if (intPointAddIndex < m_CorrectionPoints.size() - 1)
        o_CorrectionPointNext = m_CorrectionPoints.get(intPointAddIndex + 1);

      if (o_CorrectionPointPrevious != null)
        o_SplinePrevious = findSpline(o_CorrectionPointPrevious);
      if (o_CorrectionPointNext != null)
        o_SplineNext = findSpline(o_CorrectionPointNext);

      o_Spline = null;
      // First try to attach the point to the previous neighbour's segment. This only works if that
      // segment's x range already spans the new x or nothing to the right claims it.
      if (o_SplinePrevious != null)
      {
        intIndexPrevious = m_Splines.indexOf(o_SplinePrevious);
        if (o_SplinePrevious.getXMin() <= o_CorrectionPoint.getX() && o_SplinePrevious.getXMax() >= o_CorrectionPoint.getX())
        {
          // A point returned here means the segment already has a point at this x, so the new
          // point forms a step and the segment has to be split.
          o_CorrectionPointFound = o_SplinePrevious.getPoint(o_CorrectionPoint.getX());
          if (o_CorrectionPointFound != null)
          {
            // The existing point is higher, so the new lower point ends the previous segment. The
            // part from the existing point onward becomes a new segment inserted directly after
            // it.
            if (o_CorrectionPointFound.getY() > o_CorrectionPoint.getY())
            {
              o_Spline = o_SplinePrevious.split(o_CorrectionPointFound);
              o_SplinePrevious.addPoint(o_CorrectionPoint);

              intIndex = intIndexPrevious + 1;
              m_Splines.add(intIndex, o_Spline);
            }
            else
            {
              // The new point is higher than the one already at this x, so it starts its own
              // spline after the neighbour's, taking along the neighbour spline's later points.
              o_Spline = o_SplinePrevious.split(o_CorrectionPointNext);
              if (o_Spline == null)
                o_Spline = new GraphicsTools.Spline();
              o_Spline.addPoint(o_CorrectionPoint);

              intIndex = intIndexPrevious + 1;
              m_Splines.add(intIndex, o_Spline);
            }
          }
          else
          {
            // No point sits at this x inside the range, so the new point simply becomes part of
            // the previous segment.
            o_SplinePrevious.addPoint(o_CorrectionPoint);
            o_Spline = o_SplinePrevious;
          }
        }
        else
        {
          // Outside the previous range, the previous segment is extended unless the next segment
          // already starts at or before this x. In that case the next-segment branch below takes
          // over.
          if (o_SplineNext == null)
          {
            o_SplinePrevious.addPoint(o_CorrectionPoint);
            o_Spline = o_SplinePrevious;
          }
          else if (o_SplineNext.getXMin() > o_CorrectionPoint.getX())
          {
            o_SplinePrevious.addPoint(o_CorrectionPoint);
            o_Spline = o_SplinePrevious;
          }
          else
          {
            o_Spline = null;
          }
        }
      }

      // Runs only when the previous segment did not take the point. It mirrors the previous case:
      // split on a step, insert directly into a spanning segment, or give up so a lone segment is
      // created.
      if (o_SplineNext != null && o_Spline == null)
      {
        intIndexNext = m_Splines.indexOf(o_SplineNext);
        
        if (o_SplineNext.getXMin() <= o_CorrectionPoint.getX() && o_SplineNext.getXMax() >= o_CorrectionPoint.getX())
        {
          o_CorrectionPointFound = o_SplineNext.getPoint(o_CorrectionPoint.getX());
          if (o_CorrectionPointFound != null)
          {
            if (o_CorrectionPointFound.getY() > o_CorrectionPoint.getY())
            {
              o_Spline = o_SplineNext.split(o_CorrectionPointFound);
              o_SplineNext.addPoint(o_CorrectionPoint);

              intIndex = intIndexNext + 1;
              m_Splines.add(intIndex, o_Spline);
            }
            else
            {
              o_Spline = new GraphicsTools.Spline();
              o_Spline.addPoint(o_CorrectionPoint);

              intIndex = intIndexNext + 1;
              m_Splines.add(intIndex, o_Spline);
            }
          }
          else
          {
            o_SplineNext.addPoint(o_CorrectionPoint);
            o_Spline = o_SplineNext;
          }
        }
        else
        {
          o_SplineNext = null;
        }
      }

      // A point claimed by no neighbouring segment gets a segment of its own. This is how the
      // first point of an empty model is placed.
      if (o_Spline == null)
      {
        o_Spline = new GraphicsTools.Spline();
        o_Spline.addPoint(o_CorrectionPoint);

        if (intIndexPrevious > 0)
          intIndex = intIndexPrevious + 1;
        else
          intIndex = 0;
        m_Splines.add(intIndex, o_Spline);
      }
    }
    
    // When p_Interpolate is false, the caller must call interpolatePoints later, as
    // addCorrectionPoints and resetToLinear do.
    if (p_Interpolate)
      this.interpolatePoints();
    
    // Fired only for accepted points, because a rejected point returns before this line. The event
    // carries the list index where the point was inserted.
    m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_CORRECTIONMODEL_POINTADDED, intPointAddIndex, null, p_CorrectionPoint);
  }

  /**
   * Removes an inner point and joins the segments on either side when they differ, so removing one
   * point of a step leaves one continuous segment.
   */
  public void removeCorrectionPoint(Point2D.Double p_CorrectionPoint)
  {
    if (p_CorrectionPoint == null)
      return;

    boolean boolMergePrevious = false;
    boolean boolMergeNext = false;
    
    Point2D.Double o_CorrectionPoint = null;
    Point2D.Double o_CorrectionPointPrevious = null;
    Point2D.Double o_CorrectionPointNext = null;

    GraphicsTools.Spline o_SplinePrevious = null;
    GraphicsTools.Spline o_SplineNext = null;
    
    int intIndex;

    synchronized (m_SyncObject)
    {
      // indexOf matches by equals, which for Point2D.Double compares coordinates. The loop below
      // also matches by coordinates when indexOf finds nothing.
      intIndex = m_CorrectionPoints.indexOf(p_CorrectionPoint);
      if (intIndex < 0)
      {
        for (int intPoint = 0; intPoint < m_CorrectionPoints.size(); intPoint++)
        {
          o_CorrectionPoint = m_CorrectionPoints.get(intPoint);
          if (p_CorrectionPoint.getX() == o_CorrectionPoint.getX() && p_CorrectionPoint.getY() == o_CorrectionPoint.getY())
          {
            intIndex = intPoint;
            break;
          }
        }
      }
      else
      {
        o_CorrectionPoint = p_CorrectionPoint;
      }

      // The first and last points are never removed, so the curve always keeps its two ends.
      if (intIndex == 0)
        return;
      if (intIndex == m_CorrectionPoints.size() - 1)
        return;

      if (intIndex >= 0)
      {
        // Removing the selected point clears the selection first, so previous and next no longer
        // refer to a neighbour of a point that is gone.
        if (m_SelectedCorrectionPoint == o_CorrectionPoint)
        {
          this.setSelectedCorrectionPoint(null);
        }

        // remove correction point from correction chart
        GraphicsTools.Spline o_Spline = findSpline(o_CorrectionPoint);
        
        // A neighbour in a different segment means the removed point sat on a boundary, so that
        // segment is marked to be merged.
        if (intIndex >= 1)
        {
          o_CorrectionPointPrevious = m_CorrectionPoints.get(intIndex - 1);
          
          o_SplinePrevious = findSpline(o_CorrectionPointPrevious);
          if (o_SplinePrevious != null && o_SplinePrevious != o_Spline)
          {
            boolMergePrevious = true;
          }
          else
          {
            boolMergePrevious = false;
            o_SplinePrevious = null;
          }
        }
        if (intIndex < m_CorrectionPoints.size() - 1)
        {
          o_CorrectionPointNext = m_CorrectionPoints.get(intIndex + 1);
          
          o_SplineNext = findSpline(o_CorrectionPointNext);
          if (o_SplineNext != null && o_SplineNext != o_Spline)
          {
            boolMergeNext = true;
          }
          else
          {
            boolMergeNext = false;
            o_SplineNext = null;
          }
        }
        
        // The previous segment absorbs the current one first, and the merged segment then absorbs
        // the next one, so at most three segments collapse into one. Absorbed segments are removed
        // from m_Splines and closed.
        if (o_Spline != null)
        {
          o_Spline.removePoint(o_CorrectionPoint);
          
          if (boolMergePrevious)
          {
            o_SplinePrevious.merge(o_Spline);
            m_Splines.remove(o_Spline);
            o_Spline.close();
            // continue with the merged spline
            o_Spline = o_SplinePrevious;
          }
          if (boolMergeNext)
          {
            o_Spline.merge(o_SplineNext);
            m_Splines.remove(o_SplineNext);
            o_SplineNext.close();
            o_SplineNext = null;
          }
        }
                
        // Removes by equals, so the point found by coordinates is removed even when it is not the
        // caller's instance.
        m_CorrectionPoints.remove(o_CorrectionPoint);
      }
    }

    this.interpolatePoints();

    if (o_CorrectionPoint != null && intIndex >= 0)
      m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_CORRECTIONMODEL_POINTREMOVED, intIndex, o_CorrectionPoint, null);
  }

  /**
   * Moves only the selected point. The new position is clamped to the unit square, kept within x
   * of its neighbours and kept between their y values, which keeps the curve non-decreasing.
   * Segments split or merge when the point reaches or leaves a neighbour's x.
   */
  public void moveCorrectionPoint(Point2D.Double p_CorrectionPoint, double p_NewX, double p_NewY)
  {
    if (p_CorrectionPoint == null)
      return;
    
    Point2D.Double o_CorrectionPoint = null;
    
    boolean boolSplitSplinePrevious = false;
    boolean boolSplitSplineNext = false;
    boolean boolMergeSplinePrevious = false;
    boolean boolMergeSplineNext = false;
    GraphicsTools.Spline o_SplineNext = null;
    GraphicsTools.Spline o_SplinePrevious = null;
    
    int intIndex;

    synchronized (m_SyncObject)
    {
      intIndex = m_CorrectionPoints.indexOf(p_CorrectionPoint);
      if (intIndex < 0)
        return;
      
      // Only the selected object can be moved. Selecting it again takes the neighbour bounds
      // below from the current list.
      if (m_SelectedCorrectionPoint != p_CorrectionPoint)
        return;
      // Reselecting refreshes the previous and next neighbour fields from the current list, since
      // inserts and removals since the last selection may have shifted them.
      this.setSelectedCorrectionPoint(p_CorrectionPoint);
      
      int intSplineIndex = findSplineIndex(p_CorrectionPoint);
      if (intSplineIndex < 0)
        return;
      
      GraphicsTools.Spline o_Spline = m_Splines.get(intSplineIndex);
      if (o_Spline == null)
        return;

      o_CorrectionPoint = m_SelectedCorrectionPoint;

      // Coordinates are clamped to 0..1 like the ones checkAddPoint produces.
      if (p_NewX < 0)
        p_NewX = 0;
      if (p_NewX > 1)
        p_NewX = 1;
      if (p_NewY < 0)
        p_NewY = 0;
      if (p_NewY > 1)
        p_NewY = 1;

      // With fixed points, only y can change; the first and last points are still forced to x 0
      // and 1 below.
      if (m_FixPoints)
        p_NewX = o_CorrectionPoint.getX();

      // ensure edge
      if (intIndex == 0)
        p_NewX = 0;
      // Pins the last point to x 1, as the preceding check pins the first point to x 0, so the
      // curve always spans the full input range.
      if (intIndex == m_CorrectionPoints.size() - 1)
        p_NewX = 1;

      /**
       * Ensure correction points dont overlap
       */
      // use > and < to disable points to get a line with the same value.
      // use <= and >= to get a line with the same value.
      if (m_SelectedCorrectionPointPrevious != null)
      {
        // x may reach a neighbour's x but not pass it, and y may not drop below the previous point
        // or rise above the next. Example: neighbours (0.3,0.2) and (0.8,0.9) with target
        // (0.2,0.1) yield (0.3,0.2).
        if (p_NewX <= m_SelectedCorrectionPointPrevious.getX())
          p_NewX = m_SelectedCorrectionPointPrevious.getX();
        if (p_NewY < m_SelectedCorrectionPointPrevious.getY())
          p_NewY = m_SelectedCorrectionPointPrevious.getY();
      }

      /**
       * Ensure correction points dont overlap
       */
      // use > and < to disable points to get a line with the same value.
      // use <= and >= to get a line with the same value.
      if (m_SelectedCorrectionPointNext != null)
      {
        if (p_NewX >= m_SelectedCorrectionPointNext.getX())
          p_NewX = m_SelectedCorrectionPointNext.getX();
        if (p_NewY > m_SelectedCorrectionPointNext.getY())
          p_NewY = m_SelectedCorrectionPointNext.getY();
      }
      
      // Landing exactly on a neighbour's x while sharing its segment creates a step, so a split is
      // needed. Leaving a neighbour's x while in a different segment removes a step, so a merge is
      // needed.
      if (m_SelectedCorrectionPointPrevious != null)
      {
        o_SplinePrevious = findSpline(m_SelectedCorrectionPointPrevious);
        if (p_NewX == m_SelectedCorrectionPointPrevious.getX())
        {
          p_NewX = m_SelectedCorrectionPointPrevious.getX();
          if (o_Spline == o_SplinePrevious)
          {
            boolSplitSplinePrevious = true;
          }
        }
        else
        {
          if (o_Spline != o_SplinePrevious)
          {
            boolMergeSplinePrevious = true;
          }
        }
      }
      
      if (m_SelectedCorrectionPointNext != null)
      {
        o_SplineNext = findSpline(m_SelectedCorrectionPointNext);
        if (p_NewX == m_SelectedCorrectionPointNext.getX())
        {
          p_NewX = m_SelectedCorrectionPointNext.getX();
          if (o_Spline == o_SplineNext)
          {
            boolSplitSplineNext = true;
          }
        }
        else
        {
          if (o_Spline != o_SplineNext)
          {
            boolMergeSplineNext = true;
          }
        }
      }
      
      // The segment is updated before any split or merge, so those operate on the point at its new
      // position.
      o_Spline.movePoint(o_CorrectionPoint, p_NewX, p_NewY);
      
      GraphicsTools.Spline o_SplineNew;
      // On a step with the previous point, the moved point starts the new segment. On a step with
      // the next point, the next point starts it, and the moved point ends the current one.
      if (boolSplitSplinePrevious)
      {
        o_SplineNew = o_Spline.split(o_CorrectionPoint);
        if (o_SplineNew != null)
          m_Splines.add(intSplineIndex + 1, o_SplineNew);
      }
      if (boolSplitSplineNext)
      {
        o_SplineNew = o_Spline.split(m_SelectedCorrectionPointNext);
        if (o_SplineNew != null)
          m_Splines.add(intSplineIndex + 1, o_SplineNew);
      }
      // The same merge chain as in removeCorrectionPoint: previous absorbs current, then the
      // result absorbs next, and absorbed segments are removed and closed.
      if (boolMergeSplinePrevious)
      {
        if (o_SplinePrevious != null)
        {
          o_SplinePrevious.merge(o_Spline);
          m_Splines.remove(o_Spline);
          o_Spline.close();
          
          o_Spline = o_SplinePrevious;
          o_SplinePrevious = null;
        }
      }
      if (boolMergeSplineNext)
      {
        if (o_SplineNext != null)
        {
          o_Spline.merge(o_SplineNext);
          m_Splines.remove(o_SplineNext);
          o_SplineNext.close();
          o_SplineNext = null;
        }
      }
    }

    this.interpolatePoints();

    m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_CORRECTIONMODEL_POINTMOVED, intIndex, null, o_CorrectionPoint);
  }

  public int getCorrectionPointCount()
  {
    return m_CorrectionPoints.size();
  }

  public Point2D.Double getCorrectionPoint(int p_Index)
  {
    synchronized (m_SyncObject)
    {
      if (p_Index < 0 || p_Index >= m_CorrectionPoints.size())
        return null;

      return m_CorrectionPoints.get(p_Index);
    }
  }

  /**
   * Matches by equals, so any Point2D.Double with the same coordinates gives that point's index;
   * -1 means no such point.
   */
  public int getIndexOf(Point2D.Double p_CorrectionPoint)
  {
    return m_CorrectionPoints.indexOf(p_CorrectionPoint);
  }
  
  /**
   * Fires POINTSFIXED with old and new flag values; the flag only affects later calls to
   * moveCorrectionPoint.
   */
  public void setFixPoints(boolean p_FixPoints)
  {
    boolean oldValue = m_FixPoints;
    
    m_FixPoints = p_FixPoints;
    
    m_PropertyChangeSupport.firePropertyChange(PROP_CORRECTIONMODEL_POINTSFIXED, oldValue, m_FixPoints);
  }

  public boolean getFixPoints()
  {
    return m_FixPoints;
  }
  
  /**
   * An out-of-range index is ignored and the current selection stays as it was; use the point
   * overload with null to deselect.
   */
  public void setSelectedCorrectionPoint(int p_Index)
  {
    Point2D.Double o_CorrectionPoint;
    
    synchronized (m_SyncObject)
    {
      if (p_Index < 0 || p_Index >= m_CorrectionPoints.size())
        return;

      o_CorrectionPoint = m_CorrectionPoints.get(p_Index);
    }
    this.setSelectedCorrectionPoint(o_CorrectionPoint);
  }

  /**
   * Selects a point by reference or, failing that, by coordinates, and caches its list neighbours
   * for moveCorrectionPoint. A point matching no list entry leaves the selection as it was.
   */
  public void setSelectedCorrectionPoint(Point2D.Double p_CorrectionPoint)
  {
    Point2D.Double newValue = null;
    Point2D.Double oldValue = null;

    synchronized (m_SyncObject)
    {
      oldValue = m_SelectedCorrectionPoint;
      
      if (p_CorrectionPoint == null)
      {
        m_SelectedCorrectionPoint = null;
        m_SelectedCorrectionPointPrevious = null;
        m_SelectedCorrectionPointNext = null;
      }
      else
      {
        // Where an entry matches, the list's own instance is stored, so later identity checks such
        // as the one in moveCorrectionPoint compare against list entries.
        int intIndex = m_CorrectionPoints.indexOf(p_CorrectionPoint);
        if (intIndex < 0)
        {
          for (int intPoint = 0; intPoint < m_CorrectionPoints.size(); intPoint++)
          {
            newValue = m_CorrectionPoints.get(intPoint);
            if (newValue.getX() == p_CorrectionPoint.getX() && newValue.getY() == p_CorrectionPoint.getY())
            {
              intIndex = intPoint;
              break;
            }
          }
        }
        else
        {
          newValue = p_CorrectionPoint;
        }
        if (intIndex >= 0)
        {
          m_SelectedCorrectionPoint = newValue;
          // These neighbours bound moveCorrectionPoint and drive its split and merge checks.
          // moveCorrectionPoint refreshes them from the current list.
          if (intIndex >= 1)
            m_SelectedCorrectionPointPrevious = m_CorrectionPoints.get(intIndex - 1);
          else
            m_SelectedCorrectionPointPrevious = null;
          if (intIndex < m_CorrectionPoints.size() - 1)
            m_SelectedCorrectionPointNext = m_CorrectionPoints.get(intIndex + 1);
          else
            m_SelectedCorrectionPointNext = null;
        }
      }
    }
    
    // The event fires only when the selected reference changes. Selecting the same point again
    // refreshes the neighbours without firing.
    if (oldValue != m_SelectedCorrectionPoint)
      m_PropertyChangeSupport.firePropertyChange(PROP_CORRECTIONMODEL_POINTSELECTED, oldValue, m_SelectedCorrectionPoint);
  }

  public Point2D.Double getSelectedCorrectionPoint()
  {
    return m_SelectedCorrectionPoint;
  }
  
  /**
   * check whether the point is included in any spline.
   * @param p_CorrectionPoint
   * @return
   */
  public int findSplineIndex(Point2D.Double p_CorrectionPoint)
  {
    // Returns the index of the first segment whose contains reports the point, or -1. It takes no
    // lock itself, and every caller here already holds m_SyncObject.
    if (p_CorrectionPoint == null)
      return -1;
    
    GraphicsTools.Spline o_Spline = null;
    for (int intSpline = 0; intSpline < m_Splines.size(); intSpline++)
    {
      o_Spline = m_Splines.get(intSpline);
      if (o_Spline.contains(p_CorrectionPoint))
      {
        return intSpline;
      }
    }

    return -1;
  }

  /**
   * check whether the point is included in any spline.
   * @param p_CorrectionPoint
   * @return
   */
  public GraphicsTools.Spline findSpline(Point2D.Double p_CorrectionPoint)
  {
    if (p_CorrectionPoint == null)
      return null;
    
    // A thin wrapper over findSplineIndex, returning null where that returns -1.
    int intSplineIndex = this.findSplineIndex(p_CorrectionPoint);
    if (intSplineIndex < 0)
      return null;
    else
      return m_Splines.get(intSplineIndex);
  }

  /**
   * Shared by all instances; the caller's stroke is restored at the end of draw.
   */
  private static Stroke s_BasicStroke_2Points = new BasicStroke(2);
  /**
   * Plots each segment by sampling one value per pixel column across its x range. All points form
   * one connected polyline, so a step between segments is drawn as a vertical line.
   */
  public void draw(Graphics p_Graphics, int p_Width, int p_Height)
  {
    if (p_Width == 0 || p_Height == 0)
      return;
    
    Point o_DrawPoint = new Point(0, 0);
    Point o_DrawPointLast = null;

    Graphics2D o_Graphics2D = (Graphics2D)p_Graphics;
    Color o_ColorOld = o_Graphics2D.getColor();
    Stroke o_OldStroke = o_Graphics2D.getStroke();

    o_Graphics2D.setStroke(s_BasicStroke_2Points);

    synchronized (m_SyncObject)
    {
      GraphicsTools.Spline o_Spline = null;
      int intXStart;
      int intXEnd;
      double doubleValueSpline;
      
      for (int intSpline = 0; intSpline < m_Splines.size(); intSpline++)
      {
        o_Spline = m_Splines.get(intSpline);

        // Segment ends are rounded to the nearest pixel column. Example: width 200 and a segment
        // over 0.25..0.5 give columns 50 to 100 inclusive.
        intXStart = (int) ((o_Spline.getXMin() * p_Width) + 0.5);
        intXEnd = (int) ((o_Spline.getXMax() * p_Width) + 0.5);
        for (int intX = intXStart; intX <= intXEnd; intX++)
        {
          doubleValueSpline = o_Spline.getValue((double) intX / (double) p_Width);
          
          // AWT's y axis grows downward, so the value is flipped. Example: height 100 and value
          // 0.3 give y 100 - 30 = 70.
          o_DrawPoint.setLocation(intX, p_Height - ((int) (doubleValueSpline * p_Height + 0.5)));

          // draw line
          if (o_DrawPointLast != null)
            o_Graphics2D.drawLine(o_DrawPointLast.x, o_DrawPointLast.y, o_DrawPoint.x, o_DrawPoint.y);
          else
            o_DrawPointLast = new Point(0, 0);

          // The last point carries over into the next segment, so the first line of each later
          // segment joins it to the previous segment's end.
          o_DrawPointLast.setLocation(o_DrawPoint.x, o_DrawPoint.y);
          
          // Resetting here means only the joining line drawn right after each RED switch below
          // uses red. All other lines use the caller's color.
          o_Graphics2D.setColor(o_ColorOld);
        }
        o_Graphics2D.setColor(Color.RED);
      }
    }
    
    // Restores the caller's stroke and color so later painting on the same Graphics is unaffected.
    o_Graphics2D.setStroke(o_OldStroke);
    p_Graphics.setColor(o_ColorOld);
  }

}
