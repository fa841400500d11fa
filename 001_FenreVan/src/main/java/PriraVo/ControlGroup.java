package PriraVo;

import FenreVan.JControlGrid;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * @ClassName ControlGroup
 * @ClassFunction Group to control the values of any ControlObject contained in the group.
 * @ClassNotes The GroupChangeTypes are: "SAME": All groupobjects will change the same way like this selected object.<br/>
 * "DIFFERENCE": All groupobjects will change the same difference like this selected object.<br/>
 * "ASSIMILATE": All groupobjects will assimilate their value to this selected object up to the same value.<br/>
 * "PERCENT": All groupobjects will change the same percent up or down like this selected object.<br/>
 * Detected Changes first, then Controlobjects, and from there the values to the controls.
 */
public class ControlGroup implements PropertyChangeListener, Externalizable
{
  /**
   * General constants, Types, Modes for each ControlGroup
   */
  public static final int CATEGORY_DEFAULTGROUP = 0;

  public static final int CHANGETYPE_VALUE_SAME        = 0; // D.h.: alle Schalter oder Taster werden auf die gleiche Position gesetzt.
  public static final Color CHANGECOLOR_VALUE_SAME     = Color.WHITE;
  public static final int CHANGETYPE_VALUE_DIFFERENCE  = 1; // D.h.: alle Schalter oder Taster verhalten sich in der Art, daß sie die gleiche Differenz aufweisen bzw. im gleichen Verhältnis stehen.
  public static final Color CHANGECOLOR_VALUE_DIFFERENCE = Color.YELLOW;
  public static final int CHANGETYPE_VALUE_ASSIMILATE  = 2; // D.h.: alle Schalter oder Taster werden auf die gleiche Position gesetzt und alle folgenden Veränderungen werden auf die nächste Position übernommen.
  public static final Color CHANGECOLOR_VALUE_ASSIMILATE = Color.ORANGE;
  public static final int CHANGETYPE_VALUE_PERCENT     = 3; // D.h.: alle Schalter oder Taster verhalten sich in der Art, daß sie die gleiche Prozentänderung aufweisen

  public static final Color CHANGECOLOR_VALUE_PERCENT = Color.GREEN;

  /**
   * change type of this group
   */
  protected int     m_ChangeType;

  /**
   * Determine the state of the group
   */
  protected boolean m_Active;

  protected Color   m_Color;                  // for shown the group.

  /**
   * This is set by the first checkOverhead of a change and cleared when the change is finished.
   */
  protected ControlObject.ControlDimension m_ActorControlDimension;  // should know the (de-) actuator

  /**
   * purpose of the group, such as: Value group, depict or background group
   */
  protected int     m_ControlGroup_Category;

  /**
   * Containment of control objects
   */
  private final Object m_SyncControlObjects = new Object();
  /**
   * This list and the three value lists below are guarded by m_SyncControlObjects and must change
   * together.
   */
  protected ArrayList<ControlObject> m_ControlObjects;

  /**
   * Here are the current group values and the calculated group value at the start of adjustment
   */
  protected ArrayList<ArrayList<Double>> m_StartValues_Normed;
  /**
   * These are the normalized values after the latest change, one list per object and one value per
   * dimension.
   */
  protected ArrayList<ArrayList<Double>> m_LastValues_Normed;
  /**
   * Overhead is 0 after add or refresh. refreshOverhead copies the last values into it, and
   * clearOverhead resets it to 0.
   */
  protected ArrayList<ArrayList<Double>> m_OverheadValues_Normed;

  /**
   * Class for storing the hierarchy level of a group
   */
  public static class ControlGroupSet
  {
    private Object m_MembershipObject;     // on which the ControlGroupSet is mounted
    private final Object m_SyncControlGroups = new Object();
    private ArrayList<ControlGroup> m_ControlGroups; // the groups of this level

    public ControlGroupSet()
    {
      initMembers();
    }

    private void initMembers()
    {
      m_ControlGroups = new ArrayList();
    }

    /**
     * deletes all groups from its level, their connection to control objects, also all own detection objects and resources.
     */
    public void close()
    {
      // Objects from groups are not closed - there it is a multiple membership.
      synchronized(m_SyncControlGroups)
      {
        // cutting the connection to control objects
        for (int intGroup = (m_ControlGroups.size() -1); intGroup >= 0; intGroup--)
        {
          // The set is walked backward because groups are removed inside the loop. Each group only
          // cuts its member links, and the members themselves are not closed.
          ControlGroup o_ControlGroup = m_ControlGroups.get(intGroup);
          if (o_ControlGroup != null)
          {
            o_ControlGroup.close();
            m_ControlGroups.remove(o_ControlGroup);
          }
        }
        m_MembershipObject = null;
      }
    }

    public void clearControlGroups()
    {
      // Objects from groups are not closed - there it is a multiple membership.
      synchronized(m_SyncControlGroups)
      {
        // cutting the connection to control objects
        for (int intGroup = (m_ControlGroups.size() -1); intGroup >= 0; intGroup--)
        {
          ControlGroup o_ControlGroup = m_ControlGroups.get(intGroup);
          if (o_ControlGroup != null)
          {
            o_ControlGroup.clearControlObjects();
          }
        }
      }
    }

    /**
     * add only control groups to list of groups
     */
    public void addControlGroup(ControlGroup p_ControlGroup)
    {
      if (p_ControlGroup == null) return;
      synchronized(m_SyncControlGroups)
      {
        // A group already in the set is not added a second time.
        if(m_ControlGroups.contains(p_ControlGroup)) return;
        m_ControlGroups.add(p_ControlGroup);
      }
    }

    /**
     * remove the ControlGroup from list of groups
     */
    public void removeonlyControlGroup(ControlGroup p_ControlGroup)
    {
      if (p_ControlGroup == null) return;
      synchronized(m_SyncControlGroups)
      {
         m_ControlGroups.remove(p_ControlGroup);
      }
    }

    public void closeControlGroup(ControlGroup p_ControlGroup)
    {
      if (p_ControlGroup == null) return;
      synchronized(m_SyncControlGroups)
      {
        m_ControlGroups.remove(p_ControlGroup);
        // The group leaves the set before it is closed, so it cannot be found while its members
        // are being cut.
        p_ControlGroup.close();
      }
    }

    /**
     * Returns the number of groups at its level
     */
    public int getControlGroupCount()
    {
      return m_ControlGroups.size();
    }

    /**
     * Returns group at its level, with the specified index
     */
    public ControlGroup getControlGroup(int p_Index)
    {
      // A negative index returns null without taking the lock, and an index too large returns null
      // under the lock.
      if ((p_Index < 0)) return null;
      synchronized(m_SyncControlGroups)
      {
        if (p_Index >= m_ControlGroups.size())
        {
          return null;
        }
        return m_ControlGroups.get(p_Index);
      }
    }

    public void setMembershipObject(Object p_Membership)
    {
      m_MembershipObject = p_Membership;
    }

    public Object getMembershipObject()
    {
      return m_MembershipObject;
    }
  }

  /**
   * Externalizable needs this public no-argument constructor. Because initMembers runs here, the
   * lists exist after reading.
   */
  public ControlGroup()
  {
    initMembers();
  }

  public ControlGroup(int p_Category)
  {
    initMembers();
    m_ControlGroup_Category = p_Category;
  }

  public ControlGroup(int p_Category, int p_ChangeType)
  {
    initMembers();
    m_ControlGroup_Category = p_Category;
    setChangeType(p_ChangeType);
  }

  private void initMembers ()
  {
    m_ControlObjects = new ArrayList();
    m_ChangeType     = CHANGETYPE_VALUE_DIFFERENCE;
    // The default constructor does not call setChangeType, so a new group has type DIFFERENCE but
    // stays red, not yellow.
    m_Color          = Color.RED;
    m_Active         = true;
    m_ActorControlDimension = null;

    m_StartValues_Normed     = new ArrayList();
    m_LastValues_Normed      = new ArrayList();
    m_OverheadValues_Normed = new ArrayList();
  }

  /**
   * Deserialization keeps the instance that was read.
   */
  private Object readResolve()
  {
    return this;
  }

  @Override
  public void writeExternal (ObjectOutput p_ObjectOutput) throws IOException
  {
    // The write order must match readExternal exactly. Only the change type, active state and
    // color are stored, not members, category or value lists.
    p_ObjectOutput.writeInt(m_ChangeType);
    p_ObjectOutput.writeBoolean(m_Active);

    ImagesTools.writeColor(p_ObjectOutput, m_Color);
  }

  @Override
  public void readExternal (ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
  {
    m_ChangeType = p_ObjectInput.readInt();
    m_Active     = p_ObjectInput.readBoolean();

    m_Color = ImagesTools.readColor(p_ObjectInput);
  }

  /**
   * cutting the connection to control objects, but don´t close objects
   */
  public void close()
  {
    clearControlObjects();
  }

//=====================================Objects==========================================

  /**
   * only a ControlObject is added.
   * a reference to the ControlGroup is added to ControlObject.
   */
  public void addControlObject(ControlObject p_ControlObject)
  {
    if(p_ControlObject == null) return;
    synchronized(m_SyncControlObjects)
    {
      if(m_ControlObjects.contains(p_ControlObject))
      {
        return;
      }
      // The back-reference is set before the object joins the group, so both sides know each other
      // once this block ends.
      p_ControlObject.addControlGroup(this);
      m_ControlObjects.add(p_ControlObject);

      ArrayList<Double> o_StartValuesDimensions_Normed = new ArrayList<Double>();
      ArrayList<Double> o_LastValuesDimensions_Normed = new ArrayList<Double>();
      ArrayList<Double> o_OverheadValuesDimensions_Normed = new ArrayList<Double>();

      // Every dimension gets a 0.0 slot first, so the set calls below always have a
      // position. A null dimension keeps 0.0 in all three lists.
      for(int intDimension = 0;intDimension < p_ControlObject.getControlDimensionCount();intDimension ++)
      {
        o_StartValuesDimensions_Normed.add(0.0);
        o_LastValuesDimensions_Normed.add(0.0);
        o_OverheadValuesDimensions_Normed.add(0.0);
      }
      // The three value lists run in parallel with m_ControlObjects: entry i belongs to object i,
      // and each holds one value per dimension.
      m_StartValues_Normed.add(o_StartValuesDimensions_Normed);
      m_LastValues_Normed.add(o_LastValuesDimensions_Normed);
      m_OverheadValues_Normed.add(o_OverheadValuesDimensions_Normed);

      for(int intDimension = 0;intDimension < p_ControlObject.getControlDimensionCount();intDimension ++)
      {
        ControlObject.ControlDimension o_ControlDimension = p_ControlObject.getControlDimension(intDimension);

        if(o_ControlDimension != null)
        {
          /**
           * calculate the group values
           */
          double doubleMinValue = o_ControlDimension.getValueMinimum();
          double doubleMaxValue = o_ControlDimension.getValueMaximum();
          double doubleValue = o_ControlDimension.getValue();

          // This maps a value onto 0..1 within its range. Example: min 0, max 200, value 50 gives
          // 0.25. Start and last get the same value, and the overhead starts at 0.
          double doubleValueNormed = (doubleValue - doubleMinValue) / (doubleMaxValue - doubleMinValue);

          o_StartValuesDimensions_Normed.set(intDimension, doubleValueNormed);
          o_LastValuesDimensions_Normed.set(intDimension, doubleValueNormed);
          o_OverheadValuesDimensions_Normed.set(intDimension, 0.0);
        }
      }
    }
  }

  /**
   * remove the ControlObject from list of groups
   */
  public void removeControlObject(ControlObject p_ControlObject)
  {
    if (p_ControlObject == null) return;
    synchronized(m_SyncControlObjects)
    {
      // The same index is removed from all four lists to keep them aligned. Object and group
      // references are cut in both directions.
      int intIndex = m_ControlObjects.indexOf(p_ControlObject);
      if(intIndex < 0) return;
      p_ControlObject.removeControlGroup(this);
      m_ControlObjects.remove(intIndex);

      m_StartValues_Normed.remove(intIndex);
      m_LastValues_Normed.remove(intIndex);
      m_OverheadValues_Normed.remove(intIndex);
    }
  }

  /**
   * removing all ControlObjects from the lists.
   */
  public void clearControlObjects()
  {
    synchronized(m_SyncControlObjects)
    {
      int intControlObjectsCount = m_ControlObjects.size();
          
      // The loop runs backward because removeControlObject shrinks the list, and lower indices
      // stay valid that way. The clear calls after it leave every list empty in any case.
      for (int intControl = intControlObjectsCount - 1; intControl >= 0; intControl--)
      {
        ControlObject o_ControlObject = m_ControlObjects.get(intControl);
        removeControlObject(o_ControlObject);
      }
      m_ControlObjects.clear();

      m_StartValues_Normed.clear();
      m_LastValues_Normed.clear();
      m_OverheadValues_Normed.clear();
    }
  }

  /**
   * Searches for ControlObject.
   * @return true if the ControlObject is contained in the group
   */
  public boolean contains(ControlObject p_ControlObject)
  {
    if(p_ControlObject == null) return false;
    int intIndex = -1;

    synchronized(m_SyncControlObjects)
    {
      intIndex = m_ControlObjects.indexOf(p_ControlObject);
    }
    if (intIndex < 0)
    {
      return false;
    }
    return true;
  }

  /**
   * @return the number of ControlObjects
   */
  public int getControlObjectCount()
  {
    return m_ControlObjects.size();
  }

  /**
   * @param p_Index index of the control object in the group
   * @return null for error
   */
  public ControlObject getControlObject(int p_Index)
  {
    if(p_Index < 0) return null;
    synchronized(m_SyncControlObjects)
    {
      if(p_Index >= m_ControlObjects.size()) return null;
      return m_ControlObjects.get(p_Index);
    }
  }

// Detect the group state

  public boolean getActive()
  {
    return m_Active;
  }

  public void setActive(boolean p_Active)
  {
    m_Active = p_Active;
    // Clearing the actor means a pending actor cannot block the next change after the state is
    // toggled.
    m_ActorControlDimension = null;
  }

  /**
   * set an user defined category
   */
  public void setCategory(int p_Category)
  {
    m_ControlGroup_Category = p_Category;
  }

  /**
   * get the category of the ControlGroup
   */
  public int getCategory()
  {
    return m_ControlGroup_Category;
  }

//=====================Change Values==========================

  public int getChangeType()
  {
    return m_ChangeType;
  }

  /**
   * Set the changetype of a control group.<br/>  If the value is invalid it has no effect.
   * From the Changetype a color is created to represent the Changetype.
   */
  public void setChangeType(int p_ChangeType)
  {
    // Unknown change types are ignored, and the previous type and color stay as they were.
    if((p_ChangeType != CHANGETYPE_VALUE_SAME) && (p_ChangeType != CHANGETYPE_VALUE_DIFFERENCE) && (p_ChangeType != CHANGETYPE_VALUE_PERCENT) && (p_ChangeType != CHANGETYPE_VALUE_ASSIMILATE)) return;
    m_ChangeType = p_ChangeType;

    switch(m_ChangeType)
    {
      case CHANGETYPE_VALUE_SAME:
        // SAME clamps values, so any overhead left from DIFFERENCE or PERCENT is dropped.
        clearOverhead();
        setGroupColor(CHANGECOLOR_VALUE_SAME);
        break;

      case CHANGETYPE_VALUE_DIFFERENCE:
        setGroupColor(CHANGECOLOR_VALUE_DIFFERENCE);
        break;

      case CHANGETYPE_VALUE_ASSIMILATE:
        // ASSIMILATE also clamps values, so overhead is dropped here as well.
        clearOverhead();
        setGroupColor(CHANGECOLOR_VALUE_ASSIMILATE);
        break;

      case CHANGETYPE_VALUE_PERCENT:
        setGroupColor(CHANGECOLOR_VALUE_PERCENT);
        break;

      default:
        break;
    }
  }
  
  public static Color getColorChangeType(int p_ChangeType)
  {
    switch(p_ChangeType)
    {
      case CHANGETYPE_VALUE_SAME       : 
      {
        return CHANGECOLOR_VALUE_SAME;
      }
    
      case CHANGETYPE_VALUE_DIFFERENCE :
      {
        return CHANGECOLOR_VALUE_DIFFERENCE;
      }

      case CHANGETYPE_VALUE_ASSIMILATE :
      {
        return CHANGECOLOR_VALUE_ASSIMILATE;
      }

      case CHANGETYPE_VALUE_PERCENT    :
      {
        return CHANGECOLOR_VALUE_PERCENT;
      }
      
      default : break;
    }
    // Red is returned for any unknown type, the same color initMembers gives a new group.
    return Color.RED;
  }

  /**
   * At the first change of a control object in the group the actor dimension will be set, all further changes are ignored
   * until the actor is reset.
   *
   * The actor is the dimension which is changed within the group ("MASTER").
   * @return false if an actor is already set or the given dimension is null
   */
  private boolean setActorControlDimension(ControlObject.ControlDimension p_ControlDimension)
  {
    // The first actor wins and is never overwritten here. A null argument leaves the actor null
    // and returns false.
    if(m_ActorControlDimension != null) return false;

    m_ActorControlDimension = p_ControlDimension;
    if(m_ActorControlDimension == null) return false;
    return true;
  }

  /**
   * Here the current values are set again as start and last values - the overhead is set to zero.
   * Starting values and last values are identically.
   * Nothing happens if the ControlObject of p_ControlDimension is not in the group.
   */
  public void refreshValues(ControlObject.ControlDimension p_ControlDimension)
  {
    if(p_ControlDimension == null) return;
    synchronized(m_SyncControlObjects)
    {
      int intObjectIndex = m_ControlObjects.indexOf(p_ControlDimension.getControlObject());
      if(intObjectIndex < 0) return;

      // All members are refreshed, not only the object of the given dimension. The argument only
      // checks that it belongs to the group.
      for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
      {
        ControlObject o_ControlObject = m_ControlObjects.get(intControl);
        if (o_ControlObject != null)
        {
          ArrayList<Double> o_StartPositionsDimensions_Normed = m_StartValues_Normed.get(intControl);
          ArrayList<Double> o_LastPositionsDimensions_Normed = m_LastValues_Normed.get(intControl);
          ArrayList<Double> o_OverheadValuesDimensions_Normed = m_OverheadValues_Normed.get(intControl);

          /**
           * for the group objects
           */
          for(int intDimension = 0;intDimension < o_ControlObject.getControlDimensionCount();intDimension ++)
          {
            ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);

            /**
             * calculate the group values
             */
            double doubleMinValue = o_ControlDimension.getValueMinimum();
            double doubleMaxValue = o_ControlDimension.getValueMaximum();
            double doubleValue = o_ControlDimension.getValue();

            double doubleValueNormed = (doubleValue - doubleMinValue) / (doubleMaxValue - doubleMinValue);

            o_StartPositionsDimensions_Normed.set(intDimension, doubleValueNormed);
            o_LastPositionsDimensions_Normed.set(intDimension, doubleValueNormed);
            o_OverheadValuesDimensions_Normed.set(intDimension, 0.0);
          }
        }
      }
    }
  }

  /**
   * The event catcher.
   * For Value PropertyChanges, the object should be only from ControlObject.ControlDimension
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if("value".equals(evt.getPropertyName()) == false) return;

    /**
     * Finding the object
     */
    Object o_ActorObject = evt.getSource();
    if(o_ActorObject instanceof ControlObject.ControlDimension == false) return;
  }

  /**
   * the value calculated for this control object, in the standardized group value will be validated again.
   * @param p_ActorControlDimension current dimension from current ControlObject ( MASTER )
   * @return controlled value ( if no value is selected by calculation is the original value back )
   */
  public double checkOverhead(ControlObject.ControlDimension p_ActorControlDimension, double p_ValueDiff, double p_ValueNew, int p_ActionFlag)
  {
    if (p_ActorControlDimension == null) return p_ValueNew;
    // Only the first caller becomes the actor. While an actor is pending, every later call gets
    // p_ValueNew back unchanged, until setActive or one of the setGroupValues methods resets it.
    if (setActorControlDimension(p_ActorControlDimension) == false) return p_ValueNew;

    synchronized(m_SyncControlObjects)
    {
      /**
       * checking the Actor
       */
      ControlObject o_ActorControlObject = p_ActorControlDimension.getControlObject();

      if(o_ActorControlObject == null) { m_ActorControlDimension = null; return p_ValueNew; }

      int intActorControlObjectIndex = m_ControlObjects.indexOf(o_ActorControlObject);
      if(intActorControlObjectIndex < 0) { m_ActorControlDimension = null; return p_ValueNew; }

      int intActorControlDimensionIndex = o_ActorControlObject.indexOf(p_ActorControlDimension);
      if(intActorControlDimensionIndex < 0) { m_ActorControlDimension = null; return p_ValueNew; }


      /**
       * for the actor calculate percent
       */
      double doubleActorValue = p_ValueNew;

      double doubleMinValue = p_ActorControlDimension.getValueMinimum();
      double doubleMaxValue = p_ActorControlDimension.getValueMaximum();

      double doubleActorValueNormed = (doubleActorValue - doubleMinValue) / (doubleMaxValue - doubleMinValue);

      double doubleActorLastValueNormed = m_LastValues_Normed.get(intActorControlObjectIndex).get(intActorControlDimensionIndex);

      // With the wheel flag, the new value is the actor's last normalized value plus the raw
      // difference scaled to the range, and any overhead is ignored. Example: range 0..100, last
      // 0.4, diff 10 gives 0.5. Afterwards refreshOverhead copies every last value into the
      // overhead.
      if (p_ActionFlag == ControlObject.ACTIONFLAG_MOUSEWHEEL)
      {
        double doubleActorDiffValueNormed = p_ValueDiff / (doubleMaxValue - doubleMinValue);
        doubleActorValueNormed = doubleActorLastValueNormed + doubleActorDiffValueNormed; // ignoring overheads.
      }
      else
      {
        /**
         * Is there an overhead? and then accept the overhead from the actor
         */
        double doubleActorOverheadValueNormed = m_OverheadValues_Normed.get(intActorControlObjectIndex).get(intActorControlDimensionIndex);

        // Overhead above 1 carries only its excess beyond the top into the new value. Example:
        // overhead 1.2 and new 0.9 gives 1.1. Overhead below 0 is added whole, so -0.1 and 0.3
        // gives 0.2.
        if (doubleActorOverheadValueNormed > 1.0)
        {
          doubleActorValueNormed = (doubleActorOverheadValueNormed - 1) + doubleActorValueNormed;
        }
        if (doubleActorOverheadValueNormed < 0.0)
        {
          doubleActorValueNormed = (doubleActorOverheadValueNormed) + doubleActorValueNormed;
        }
      }

      // Only SAME and ASSIMILATE clamp the actor to 0..1. DIFFERENCE and PERCENT keep values
      // outside the range in the last values, which is what lets an overhead build up.
      if ((m_ChangeType == CHANGETYPE_VALUE_SAME) || (m_ChangeType == CHANGETYPE_VALUE_ASSIMILATE)) // No Overhead
      {
        if(doubleActorValueNormed > 1.0)
        {
          doubleActorValueNormed = 1.0;// Max
        }
        else
        {
          if(doubleActorValueNormed < 0.0)
          {
            doubleActorValueNormed = 0.0; // Min
          }
        }
      }
      m_LastValues_Normed.get(intActorControlObjectIndex).set(intActorControlDimensionIndex, doubleActorValueNormed);

      if(p_ActionFlag == ControlObject.ACTIONFLAG_MOUSEWHEEL) refreshOverhead();

      // The normalized value is mapped back to the actor's own range. Example: range 0..200 and
      // normed 0.5 gives 100.
      doubleActorValue = doubleMinValue + (doubleActorValueNormed * (doubleMaxValue - doubleMinValue));
     
      return doubleActorValue;
    }
  }

  /**
   * copies the last values of all ControlObjects of this group into their overhead values.
   */
  public void refreshOverhead()
  {
    synchronized(m_SyncControlObjects)
    {
      for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
      {
        ControlObject o_ControlObject = m_ControlObjects.get(intControl);
        if (o_ControlObject != null)
        {
          for(int intDimension = 0;intDimension < o_ControlObject.getControlDimensionCount();intDimension ++)
          {
            // set the last value to the value overhead
            double doubleLastValueNormed = m_LastValues_Normed.get(intControl).get(intDimension);

            //set the values
            m_OverheadValues_Normed.get(intControl).set(intDimension, doubleLastValueNormed);
          } //<: end for intDimension
        }
      }
    }
  }

  /**
   * delete all overhead.
   * overhead is set to zero
   */
  public void clearOverhead()
  {
    synchronized(m_SyncControlObjects)
    {
      for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
      {
        ControlObject o_ControlObject = m_ControlObjects.get(intControl);
        if (o_ControlObject != null)
        {
          for(int intDimension = 0;intDimension < o_ControlObject.getControlDimensionCount();intDimension ++)
          {
            m_OverheadValues_Normed.get(intControl).set(intDimension, 0.0);
          }
        }
      }
    }
  }

  /**
   * sets the values of all other grids of the group from the new X and Y values of the actor grid.
   * @param p_ActorJControlGrid the grid which is changed ( MASTER )
   */
  public void setGroupValuesGrid(JControlGrid p_ActorJControlGrid, double p_ValueNewX, double p_ValueNewY)
  {
    if(p_ActorJControlGrid == null) return;
    if(p_ActorJControlGrid.getControlDimension(0) == null) return;
    if(p_ActorJControlGrid.getControlDimension(1) == null) return;
     
    if(m_Active == false)
    {
      // An inactive group does not propagate. It only resets start and last values to the current
      // positions and sets overhead to 0, so a later activation starts from where the controls
      // stand.
      refreshValues(p_ActorJControlGrid.getControlDimension(0));
      refreshValues(p_ActorJControlGrid.getControlDimension(1));
      return;
    }
    synchronized(m_SyncControlObjects)
    {
      /**
       * checking the Actor
       */
      int intActorControlObjectIndex = m_ControlObjects.indexOf(p_ActorJControlGrid);
      if(intActorControlObjectIndex < 0) return;

      /**
       * for the actor X calculate percent
       */
      double doubleMinValue = p_ActorJControlGrid.getControlDimension(0).getValueMinimum();
      double doubleMaxValue = p_ActorJControlGrid.getControlDimension(0).getValueMaximum();

      double doubleActorValueNormed_X = (p_ValueNewX - doubleMinValue) / (doubleMaxValue - doubleMinValue);

      double doubleActorStartValueNormed_X = m_StartValues_Normed.get(intActorControlObjectIndex).get(0);
      double doubleActorDiffValueNormed_X = doubleActorValueNormed_X - doubleActorStartValueNormed_X;

      // A start value of 0 would make the percent division below divide by zero, so one unit of
      // the raw range is used instead; for a range of 0..100 that is 0.01. The difference above
      // is already taken from the real start.
      if(doubleActorStartValueNormed_X == 0)
      {
        doubleActorStartValueNormed_X = 1.0 / (doubleMaxValue - doubleMinValue);
      }
      // Example: start 0.25 and now 0.5 gives (0.5 - 0.25) / 0.25 = 1.0, which is +100 percent.
      double doubleActorPercentValueNormed_X = (doubleActorValueNormed_X - doubleActorStartValueNormed_X) / doubleActorStartValueNormed_X;

      /**
       * for the actor Y calculate percent
       */
      doubleMinValue = p_ActorJControlGrid.getControlDimension(1).getValueMinimum();
      doubleMaxValue = p_ActorJControlGrid.getControlDimension(1).getValueMaximum();

      double doubleActorValueNormed_Y = (p_ValueNewY - doubleMinValue) / (doubleMaxValue - doubleMinValue);

      double doubleActorStartValueNormed_Y = m_StartValues_Normed.get(intActorControlObjectIndex).get(1);
      double doubleActorDiffValueNormed_Y = doubleActorValueNormed_Y - doubleActorStartValueNormed_Y;

      if(doubleActorStartValueNormed_Y == 0)
      {
        doubleActorStartValueNormed_Y = 1.0 / (doubleMaxValue - doubleMinValue);
      }
      double doubleActorPercentValueNormed_Y = (doubleActorValueNormed_Y - doubleActorStartValueNormed_Y) / doubleActorStartValueNormed_Y;

      /**
       * for the all objects of the group
       */
      for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
      {
        ControlObject o_ControlObject = m_ControlObjects.get(intControl);

        // In the grid path only other JControlGrid members follow the actor, and members of any
        // other type are left unchanged.
        if (o_ControlObject != null && o_ControlObject != p_ActorJControlGrid && o_ControlObject instanceof JControlGrid)
        {
          JControlGrid o_JControlGrid = (JControlGrid)o_ControlObject;
          
          // die innere Aufteilung des aktuellen Grids wird übernommen
          o_JControlGrid.setGridAreas_AdjusterInsidefromOtherControl(p_ActorJControlGrid.getGridAreas_AdjusterInside());
          
           /**
            * calculate the group values
            */
          calculateGroupValue(o_JControlGrid, intControl, 0, doubleActorStartValueNormed_X, doubleActorValueNormed_X, doubleActorDiffValueNormed_X, doubleActorPercentValueNormed_X);
          // Dimension 0 is the X axis and dimension 1 is the Y axis of a grid.
          calculateGroupValue(o_JControlGrid, intControl, 1, doubleActorStartValueNormed_Y, doubleActorValueNormed_Y, doubleActorDiffValueNormed_Y, doubleActorPercentValueNormed_Y);
             
          o_JControlGrid.setValueManuallyIsReady(); 
        }
      }
      // Clearing the actor after both axes are done lets the next change choose a new actor.
      m_ActorControlDimension = null;
    }
  }

  /**
   * sets the values of all other ControlObjects of the group from the new value of the actor.
   * @param p_ActorControlDimension current dimension from current ControlObject ( MASTER )
   */
  public void setGroupValues(ControlObject.ControlDimension p_ActorControlDimension, double p_ValueNew)
  {
    if(p_ActorControlDimension == null) return;
    if(m_Active == false)
    {
      refreshValues(p_ActorControlDimension);
      return;
    }
    synchronized(m_SyncControlObjects)
    {
      // This uses the stored actor from checkOverhead, not the argument. If no actor is pending,
      // no member is changed.
      ControlObject.ControlDimension o_ActorControlDimension = m_ActorControlDimension;
      if(o_ActorControlDimension == null) return;
      
      /**
       * checking the Actor
       */
      ControlObject o_ActorControlObject = o_ActorControlDimension.getControlObject();
      
      int intActorControlObjectIndex = m_ControlObjects.indexOf(o_ActorControlObject);
      if(intActorControlObjectIndex < 0) return;

      int intActorControlDimensionIndex = o_ActorControlObject.indexOf(o_ActorControlDimension);
      if(intActorControlDimensionIndex < 0) return;

      /**
       * for the actor calculate percent
       */
      double doubleActorValue = p_ValueNew;

      double doubleMinValue = p_ActorControlDimension.getValueMinimum();
      double doubleMaxValue = p_ActorControlDimension.getValueMaximum();

      double doubleActorValueNormed = (doubleActorValue - doubleMinValue) / (doubleMaxValue - doubleMinValue);

      double doubleActorStartValueNormed = m_StartValues_Normed.get(intActorControlObjectIndex).get(intActorControlDimensionIndex);
      double doubleActorDiffValueNormed = doubleActorValueNormed - doubleActorStartValueNormed;

      // Same zero guard as for the grid: with a range of 0..100 a start of 0 becomes 0.01, so
      // moving to 0.05 reads as +400 percent. The difference above still uses the real start
      // of 0.
      if(doubleActorStartValueNormed == 0)
      {
        doubleActorStartValueNormed = 1.0 / (doubleMaxValue - doubleMinValue);
      }
      double doubleActorPercentValueNormed = (doubleActorValueNormed - doubleActorStartValueNormed) / doubleActorStartValueNormed;

      /**
       * for the all objects of the group
       */
      for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
      {
        ControlObject o_ControlObject = m_ControlObjects.get(intControl);
        if (o_ControlObject != null && o_ControlObject != o_ActorControlObject)
        {
          /**
           * calculate the group values
           */

          calculateGroupValue(o_ControlObject, intControl, intActorControlDimensionIndex, doubleActorStartValueNormed, doubleActorValueNormed, doubleActorDiffValueNormed, doubleActorPercentValueNormed);
             
           o_ControlObject.setValueManuallyIsReady(); 

        } // <: end if != actor
      } // <: end for intControl
      // Clearing the actor ends this change, so the next checkOverhead call can set a new actor.
      m_ActorControlDimension = null;
    } //<: end synchronized
  }

  /**
   * Calculating the group values
   */
  public void calculateGroupValue(ControlObject p_ControlObject, int p_ControlIndex, int p_ActorControlDimensionIndex, double p_ActorStartValueNormed, double p_ActorValueNormed, double p_ActorDiffValueNormed, double p_ActorPercentValueNormed)
  {
    synchronized(m_SyncControlObjects)
    {
      ControlObject.ControlDimension o_ControlDimension = p_ControlObject.getControlDimension(p_ActorControlDimensionIndex);
      if(o_ControlDimension == null) return;

      double doubleValueStartNormed;
      double doubleValueNewNormed;

      double doubleMinValue = o_ControlDimension.getValueMinimum();
      double doubleMaxValue = o_ControlDimension.getValueMaximum();
      
      switch (m_ChangeType)
      {
        case CHANGETYPE_VALUE_SAME:
        {
          doubleValueNewNormed = p_ActorValueNormed;
          double doubleValueNew = doubleMinValue + doubleValueNewNormed * (doubleMaxValue - doubleMinValue);
          /**
           * Set the new value, is no more group value!
           */
          o_ControlDimension.setValueWithoutGroups(doubleValueNew, 0.0, ControlObject.ACTIONFLAG_CONTROLGROUP);
          break;
        }

        case CHANGETYPE_VALUE_DIFFERENCE:
        {
          doubleValueStartNormed = m_StartValues_Normed.get(p_ControlIndex).get(p_ActorControlDimensionIndex);
          // DIFFERENCE adds the actor's normalized shift to each member's own start. Example:
          // start 0.3 and actor shift +0.2 gives 0.5. The result is not clamped here, so it can
          // leave 0..1.
          doubleValueNewNormed = doubleValueStartNormed + p_ActorDiffValueNormed;
          double doubleValueNew = doubleMinValue + doubleValueNewNormed * (doubleMaxValue - doubleMinValue);
          /**
           * Set the new value, is no more group value!
           */
          o_ControlDimension.setValueWithoutGroups(doubleValueNew, 0.0, ControlObject.ACTIONFLAG_CONTROLGROUP);
          break;
        }

        case CHANGETYPE_VALUE_ASSIMILATE: // same Value without overhead
        {
          doubleValueStartNormed = m_StartValues_Normed.get(p_ControlIndex).get(p_ActorControlDimensionIndex);

          if(p_ActorValueNormed >= p_ActorStartValueNormed)
          {
            // An actor that started at or above the top has no room to scale upward, so the member
            // goes straight to the maximum; this also avoids dividing by zero below.
            if(p_ActorStartValueNormed >= 1)
            {
              doubleValueNewNormed = 1.0;
            }
            else
            {        
              // ASSIMILATE scales the member's distance to the top by the actor's, so all members
              // reach 1.0 together when the actor does. Example: member start 0.2, actor start
              // 0.6, actor now 0.8 gives 0.2 + (0.8 / 0.4) * 0.2 = 0.6, and actor 1.0 gives 1.0.
              doubleValueNewNormed = doubleValueStartNormed + (((1 - doubleValueStartNormed) / (1 - p_ActorStartValueNormed)) * (p_ActorValueNormed - p_ActorStartValueNormed));
            }
          }
          else
          {
            // An actor that started at or below zero has no room to scale downward, so the member
            // goes straight to the minimum; this also avoids dividing by zero below.
            if(p_ActorStartValueNormed <= 0)
            {
              doubleValueNewNormed = 0.0;
            }
            else
            {
              // Downward, the member's distance to zero is scaled the same way, so all members
              // reach 0.0 together. Example: member start 0.2, actor start 0.6, actor now 0.3
              // gives 0.2 + (0.2 / 0.6) * -0.3 = 0.1, and actor 0.0 gives 0.0.
              doubleValueNewNormed = doubleValueStartNormed + ((doubleValueStartNormed / p_ActorStartValueNormed) * (p_ActorValueNormed - p_ActorStartValueNormed));
            }
          }
          double doubleValueNew = doubleMinValue + doubleValueNewNormed * (doubleMaxValue - doubleMinValue);
          /**
           * Set the new value, is no more group value!
           */
          o_ControlDimension.setValueWithoutGroups(doubleValueNew, 0.0, ControlObject.ACTIONFLAG_CONTROLGROUP);
          break;
        }
        case CHANGETYPE_VALUE_PERCENT:
        {
          doubleValueStartNormed = m_StartValues_Normed.get(p_ControlIndex).get(p_ActorControlDimensionIndex);

          // PERCENT applies the actor's relative change to each member's own start. Example:
          // member start 0.2 and actor percent 1.0 (start 0.25, now 0.5) gives 0.4.
          doubleValueNewNormed = doubleValueStartNormed + (doubleValueStartNormed * p_ActorPercentValueNormed);

          double doubleValueNew = doubleMinValue + doubleValueNewNormed * (doubleMaxValue - doubleMinValue);
          /**
           * Set the new value, is no more group value!
           */
          o_ControlDimension.setValueWithoutGroups(doubleValueNew, 0.0, ControlObject.ACTIONFLAG_CONTROLGROUP);
          break;
        }
        default:
          // An unknown change type returns early, so the last value is not updated.
          return;
        }
        /**
         * and set the last value in arraylist
         */
        m_LastValues_Normed.get(p_ControlIndex).set(p_ActorControlDimensionIndex, doubleValueNewNormed);
     }
   }

  /**
   * return the color to display the values graphically
   */
  public Color getGroupColor()
  {
    return m_Color;
  }

  public void setGroupColor(Color p_Color)
  {
    m_Color = p_Color;
  }

  /**
   * paints the Control
   * @Notes ControlGroups will be shown with a frame in their color
   */
  public void paintGroup (ControlObject p_ControlObject, Graphics p_Graphics, Rectangle p_RectInsideControl, int p_Deepth)
  {
     p_Graphics.setColor(m_Color);
     Rectangle rectGroup = new Rectangle(p_RectInsideControl);
              
     // The frame is inset by two pixels per depth level. Example: depth 2 gives an offset of 4 and
     // makes the width 9 pixels smaller.
     rectGroup.x = p_Deepth * 2;
     rectGroup.y = p_Deepth * 2;
     rectGroup.width = rectGroup.width - (p_Deepth * 4) - 1;
     rectGroup.height = rectGroup.height - (p_Deepth * 4) - 1;
     
     p_Graphics.drawRect(rectGroup.x, rectGroup.x, rectGroup.width, rectGroup.height);
  }
}
