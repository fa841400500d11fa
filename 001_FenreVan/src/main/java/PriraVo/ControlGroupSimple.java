package PriraVo;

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
 * Couples control objects so that a change on one member, the actor, is passed on to the other
 * members according to the change type. The actor dimension is held only for the length of one
 * checkRange or setGroupValues call.
 */
public class ControlGroupSimple implements  PropertyChangeListener, Externalizable
{
    // the change types
    public static final int CHANGETYPE_VALUE = 0;
    /**
     * Only the plain types have cases in setGroupValues, and only the plain range-stop type
     * adjusts values in checkRange.
     */
    public static final int CHANGETYPE_VALUE_DIFFERENCE = 1;
    public static final int CHANGETYPE_VALUE_DIFFERENCERANGESTOP = 2;
    public static final int CHANGETYPE_VALUETRANSFORMED = 3;
    public static final int CHANGETYPE_VALUETRANSFORMED_DIFFERENCE = 4;
    public static final int CHANGETYPE_VALUETRANSFORMED_DIFFERENCERANGESTOP = 5;

    // properties
    protected int m_ChangeType; // what action to according to the leading object
    protected boolean m_Active; // active / inactive
    protected Color m_Color; // the group color

    // actual values
    protected ControlObject.ControlDimension m_ActorControlDimension;

    // collection of the objects force to act in the same way
    protected ArrayList<ControlObject> m_ControlObjects;
    /**
     * default constructor
     *
     */
    public ControlGroupSimple()
    {
        // Defaults come from initMembers: difference mode, red, active, no members.
        initMembers();
    }
    /**
     * constructor with a change type - the objects have to be added
     * afterwards
     *
     * @param p_ChangeType
     */
    public ControlGroupSimple(int p_ChangeType)
    {
        initMembers();
        // Stored without the check setChangeType applies, so any int is accepted here.
        m_ChangeType = p_ChangeType;
    }
    /**
     * init members
     *
     */
    private void initMembers()
    {
        // the big collection
        m_ControlObjects = new ArrayList<ControlObject>();

        // the change type
        // this is just the default
        m_ChangeType = CHANGETYPE_VALUE_DIFFERENCE;

        m_Color = Color.RED;
        m_Active = true;
        m_ActorControlDimension = null;
    }
    /**
     * serialisation hook - returns this instance
     */
    private Object readResolve()
    {
        return this;
    }
    // save
    @Override
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
    {
        // Only the change type, active flag and color are written; members and the actor are not.
        // The order must match readExternal.
        p_ObjectOutput.writeInt(m_ChangeType);
        p_ObjectOutput.writeBoolean(m_Active);
        ImagesTools.writeColor(p_ObjectOutput, m_Color);
    }
    // read
    @Override
    public void readExternal(
            ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
    {
        // Externalizable runs the public no-arg constructor first, so initMembers has already
        // created an empty member list. Fields are read in the order writeExternal wrote them.
        m_ChangeType = p_ObjectInput.readInt();
        m_Active = p_ObjectInput.readBoolean();
        m_Color = ImagesTools.readColor(p_ObjectInput);
    }
    /**
     * add a ControlObject to the collection
     *
     * @param p_ControlObject
     */
    public void addControlObject(ControlObject p_ControlObject)
    {
        // Null and duplicate objects are ignored, and duplicates are found with equals, so each
        // member appears at most once.
        if( p_ControlObject == null )
            return;
        // check existing
        if(m_ControlObjects.contains(p_ControlObject) == true )
            return;
        // actually add it
        m_ControlObjects.add(p_ControlObject);
    }
    /**
     * remove a controlobject from the collection
     *
     * @param p_ControlObject
     */
    public void removeControlObject(ControlObject p_ControlObject)
    {
        if( p_ControlObject == null )
            return;
        // Matches by equals; removing an absent object does nothing.
        int i_Index = m_ControlObjects.indexOf(p_ControlObject);
        if( i_Index < 0 )
            return;
        m_ControlObjects.remove(i_Index);
    }
    /**
     * remove every control object
     */
    public void clearControlObjects()
    {
        // loop the objects
        int i_ControlObjectsCount = m_ControlObjects.size();
        // Walks backwards so removing an index does not shift entries still to be visited.
        for(int i_Control = i_ControlObjectsCount-1;i_Control >= 0;i_Control--)
        {
            ControlObject o_ControlObject = m_ControlObjects.get(i_Control);
            removeControlObject(o_ControlObject);
        }
    }
    /**
     * do we contain this controlobject
     *
     * @param p_ControlObject
     * @return
     */
    public boolean contains(ControlObject p_ControlObject)
    {
        if( p_ControlObject == null )
            return false;

        int i_Index = m_ControlObjects.indexOf(p_ControlObject);
        if( i_Index < 0 )
            return false;

        return true;
    }
    /**
     * get the active status
     *
     * @return
     */
    public boolean getActive()
    {
        return m_Active;
    }
    /**
     * set active status of the collection
     *
     * @param p_Active
     */
    public void setActive(boolean p_Active)
    {
        // Also releases the actor slot, so a call left holding it cannot block later updates.
        m_Active = p_Active;
        // reset the ActorControlDimension
        m_ActorControlDimension = null;
    }
    /**
     * the change type
     *
     * @return
     */
    public int getChangeType()
    {
        return m_ChangeType;
    }
    /**
     * set new change type
     *
     * @param p_ChangeType
     */
    public void setChangeType(int p_ChangeType)
    {
        // check if this is a valid change type
        if( p_ChangeType != CHANGETYPE_VALUE
            && p_ChangeType != CHANGETYPE_VALUE_DIFFERENCE
            && p_ChangeType != CHANGETYPE_VALUE_DIFFERENCERANGESTOP
            && p_ChangeType != CHANGETYPE_VALUETRANSFORMED
            && p_ChangeType != CHANGETYPE_VALUETRANSFORMED_DIFFERENCE
            && p_ChangeType != CHANGETYPE_VALUETRANSFORMED_DIFFERENCERANGESTOP )
            return;

        // actually set it
        m_ChangeType = p_ChangeType;
    }
    /**
     * private method to handle the setting / release of the actual actor dimension
     *
     * @param p_ControlDimension
     * @return
     */
    private boolean setActorControlDimension(ControlObject.ControlDimension p_ControlDimension)
    {
        // Works as a guard: it returns true only when the slot was empty and a non-null dimension
        // now holds it. While the slot is held, nested calls return false and change nothing.
        if( m_ActorControlDimension != null )
            return false;

        // A null argument leaves the slot empty and returns false.
        m_ActorControlDimension = p_ControlDimension;
        if( m_ActorControlDimension == null )
            return false;

        return true;
    }
    /**
     * check the value setting - might be update the value
     *
     * @param p_ControlDimension
     * @param p_Value
     * @return
     */
    public  double checkRange(ControlObject.ControlDimension p_ControlDimension, double p_Value )
    {
        // check the setup
        if( setActorControlDimension(p_ControlDimension) == false )
            return p_Value;
        // Inactive groups release the slot and pass the value through unchanged.
        if( m_Active == false )
        {
            // reset the ActorControlDimension
            m_ActorControlDimension = null;
            return p_Value;
        }
        // first calculate the differences (according to type)
        double d_ValueNew = p_Value;

        // Only range-stop types correct the value; the other types return the input.
        if( m_ChangeType == CHANGETYPE_VALUE_DIFFERENCERANGESTOP
            || m_ChangeType == CHANGETYPE_VALUETRANSFORMED_DIFFERENCERANGESTOP )
        {
            // loop the objects
            int i_ControlObjectsCount = m_ControlObjects.size();
            for(int i_Control = 0;i_Control < i_ControlObjectsCount;i_Control++)
            {
                // get object
                ControlObject.ControlDimension o_ControlDimension = m_ControlObjects.get(i_Control).getControlDimension(m_ActorControlDimension.getDimensionIndex());
                    // do not react it it is the actor itself
                if( o_ControlDimension == null
                    || o_ControlDimension == m_ActorControlDimension )
                    continue; // we can continue as well

                double d_ValueDifferenceNew;
                double d_ValueNewObject;

                switch(m_ChangeType)
                {
                    // stop at min/max
                    case CHANGETYPE_VALUE_DIFFERENCERANGESTOP:
                        // compare the values
                        d_ValueDifferenceNew = p_Value - o_ControlDimension.getValueLastSet();
                        // keep the difference and take this from the current value
                        d_ValueNewObject = d_ValueNew - d_ValueDifferenceNew;
                        // Limits come from the actor dimension. Example: actor max 255, p_Value
                        // 200, member last set 260. The projection gives 260, which is 5 over the
                        // maximum, so the value becomes 195.
                        if( d_ValueNewObject > p_ControlDimension.getValueMaximum() )
                        {
                            // correct the valuenew
                            d_ValueNew -= (d_ValueNewObject-p_ControlDimension.getValueMaximum());
                        }
                        else if( d_ValueNewObject < p_ControlDimension.getValueMinimum() )
                        {
                            // correct the value by adding the difference
                            d_ValueNew += p_ControlDimension.getValueMinimum() - d_ValueNewObject;
                        }
                        break;
                }
            }
        }

        // Both paths release the slot before returning.
        if( d_ValueNew != p_Value )
        {
            // reset the ActorControlDimension
            m_ActorControlDimension = null;
            return d_ValueNew;
        }
        // reset the ActorControlDimension
        m_ActorControlDimension = null;
        return p_Value;
    }
    /**
     * refresh the last value set - does nothing for this group
     *
     * @param p_ControlDimension
     */
    public void refreshLastValue(ControlObject.ControlDimension p_ControlDimension )
    {
    }
    /**
     * auto - set the value to the other group members
     *
     * @param p_ActorControlDimension
     * @param p_ValueNewDiff
     * @param p_ValueNew
     * @param p_ActionFlag
     */
    public void setGroupValues(ControlObject.ControlDimension p_ActorControlDimension, double p_ValueNewDiff, double p_ValueNew, int p_ActionFlag )
    {
        ControlObject.ControlDimension o_ControlDimension = p_ActorControlDimension;


        // Checked before claiming the slot, so an inactive group leaves the slot untouched.
        if( m_Active == false )
            return;

        // check the actor control dimension
        if( setActorControlDimension(o_ControlDimension) == false )
            return;


        // set up local values according to their range
        double i_ValueNewDiff;
        double i_ValueNew;
        // Dimensions with a maximum below 65535 are scaled by 256 onto a 16-bit range, so members
        // of either size can be mixed. Example: 8-bit actor value 128 becomes 32768.
        if( p_ActorControlDimension.getValueMaximum() < 65535.0 )
        {
            // might be a displayed as byte
            i_ValueNewDiff = p_ValueNewDiff * 256;
            i_ValueNew = p_ValueNew * 256;
        }
        else
        {
            // stay like we are
            i_ValueNewDiff = p_ValueNewDiff;
            i_ValueNew = p_ValueNew;
        }

       // loop the objects
        int i_ControlObjectsCount = m_ControlObjects.size();
        for(int i_Control = 0;i_Control < i_ControlObjectsCount;i_Control++)
        {
            // get object
            ControlObject o_ControlObject = m_ControlObjects.get(i_Control);
            // addControlObject never stores null; this only guards the list.
            if( o_ControlObject == null)
                continue;

            // get the current dimension
            o_ControlDimension = o_ControlObject.getControlDimension(m_ActorControlDimension.getDimensionIndex());
            if( o_ControlDimension == null )
                continue; // skip objects without this dimension
            // do not react it it is the actor itself
            if( o_ControlDimension == m_ActorControlDimension )
                continue; // we can continue as well

            // check the type
            switch(m_ChangeType)
            {
                // The absolute value is set. A 16-bit member gets 32768 and an 8-bit member gets
                // 32768 / 256 = 128.
                case CHANGETYPE_VALUE:
                    double i_ValueReal;
                    if( o_ControlDimension.getValueMaximum() < 65535.0 )
                        // might be a displayed as byte
                        i_ValueReal = i_ValueNew / 256;
                    else
                        // stay like we are
                        i_ValueReal = i_ValueNew;
                    // just set value
                    o_ControlDimension.setValue(i_ValueReal,0.0,ControlObject.ACTIONFLAG_CONTROLGROUP);
                    break;
                // The difference is added to the member's last set value, not to the actor value.
                // Example: diff 10 on an 8-bit actor becomes 2560. A 16-bit member with last 1000
                // gets 3560, and an 8-bit member with last 50 gets 60.
                case CHANGETYPE_VALUE_DIFFERENCE:
                case CHANGETYPE_VALUE_DIFFERENCERANGESTOP:
                    // the difference
                    double i_ValueNewByteDiff;
                    if( o_ControlDimension.getValueMaximum() < 65535.0 )
                        i_ValueNewByteDiff = o_ControlDimension.getValueLastSet() + (i_ValueNewDiff / 256);
                    else
                        i_ValueNewByteDiff = o_ControlDimension.getValueLastSet() + i_ValueNewDiff;
                    o_ControlDimension.setValue(i_ValueNewByteDiff, 0.0, ControlObject.ACTIONFLAG_CONTROLGROUP);
                    // Change types without a case set nothing, but the object is still told it is
                    // ready.
                    break;
            }
            // let the object edit it
            o_ControlObject.setValueManuallyIsReady();
        }

        // reset the ActorControlDimension
        m_ActorControlDimension = null;
    }
    /**
     * @param p_PropertyChangeEvent
     */
    @Override
    public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
    {
    }
    /**
     * instance color
     *
     * @return
     */
    public  Color getGroupColor()
    {
        return m_Color;
    }
    /**
     * public interface for the group color
     *
     * @param p_Color
     */
    public void setGroupColor(Color p_Color)
    {
        m_Color = p_Color;
    }
    /**
     * paint the group frame in the group color
     *
     * @param p_ControlObject
     * @param p_Graphics
     * @param p_RectInsideControl
     * @param p_Deepth
     */
    public void paintGroup(ControlObject p_ControlObject, Graphics p_Graphics, Rectangle p_RectInsideControl, int p_Deepth)
    {
        // The frame is inset 2 pixels per depth level on each side. The extra -1 keeps the outline
        // inside, because drawRect covers width + 1 pixels. Example: depth 2 and width 100 give x
        // 4 and width 91.
        p_Graphics.setColor(m_Color);
        Rectangle rectGroup = new Rectangle(p_RectInsideControl);
        rectGroup.x = p_Deepth*2;
        rectGroup.y = p_Deepth*2;
        rectGroup.width = rectGroup.width- (p_Deepth*4)-1;
        rectGroup.height = rectGroup.height- (p_Deepth*4)-1;
        p_Graphics.drawRect(rectGroup.x, rectGroup.x, rectGroup.width, rectGroup.height);
    }
}
