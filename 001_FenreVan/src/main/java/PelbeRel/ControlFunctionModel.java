/*
 * Keeps a list of control function descriptions in descending value order within a value range,
 * and exposes that list to Swing lists and to property change listeners. Each description pairs a
 * registered control function type with a numeric value and holds a reference back to its model.
 * Changing a description's value or properties calls back into the model, which moves the entry to
 * its sorted place, recomputes the smallest gap between neighbouring values and fires list and
 * property events. Types live in one static registry and are found by ID, and the ID is all a
 * stored description keeps of its type. Models, descriptions and types write themselves through
 * Externalizable with a leading version int, and two renderers draw descriptions and types as list
 * cells.
 */
package PelbeRel;

import GUID.LiveGUID;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import SwingModelPackage.TableAndListModel;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Acts both as a ListModel for a JList and as a source of indexed property changes, so adds,
 * removes and resorts fire both kinds of event. The description list is read and changed under
 * m_SyncObjects, and the mutating methods notify this model's own listeners only after that lock
 * is released.
 */
public class ControlFunctionModel implements Externalizable, ListModel
{
	/**
	 * Written first by writeExternal; readExternal reads it back but does not branch on it.
	 */
	public static final int SOFTWAREVERSION = 1;

	public static final String PROP_FUNCTIONDESCRIPTION = "functionDescription";
	public static final String PROP_FUNCTIONPROPERTIES = "functionProperties";
	public static final String PROP_FUNCTIONVALUE = "functionValue";
	public static final String PROP_FUNCTIONTYPE = "functionType";


	public static final Dimension DIMENSION_SMALL = new Dimension( 12 , 12 );
	public static final Dimension DIMENSION_BIG = new Dimension( 28 , 28 );


	/**
	 * Bounds used only for the byte count and the getters; no description value is checked against
	 * them.
	 */
	protected double m_MinValue;
	protected double m_MaxValue;
	/**
	 * 0 when values may be fractional, otherwise the number of base-256 digits needed for the
	 * larger absolute bound, as set by calculateByteCount.
	 */
	protected int m_ByteCount;

	/**
	 * Held in descending value order by resortDescriptions; the shown methods keep each
	 * description in it at most once.
	 */
	protected ArrayList<ControlFunctionDescription> m_ControlFunctionDescriptions;

	/**
	 * Guards the description list; the listener list below is not guarded by it.
	 */
	private final Object m_SyncObjects = new Object();

	protected SinglePropertyChangeSupport m_PropertyChangeSupport;
	/**
	 * Created on the first call of getListCellRenderer and reused after that.
	 */
	protected ListCellRenderer m_ListCellRenderer;

	/**
	 * Swing list listeners; addListDataListener keeps out nulls and duplicates.
	 */
	protected ArrayList<ListDataListener> m_ArrayListDataListeners;

	/**
	 * Smallest absolute gap between neighbouring description values, or -1 when there are fewer
	 * than two descriptions.
	 */
	protected double m_MinmalDistance;
	/**
	 * When true, cells show values as slash-separated bytes and calculateByteCount yields at least
	 * 1.
	 */
	protected boolean m_OnlyInteger;

	static final long serialVersionUID = 3632205414771754672L;

	public ControlFunctionModel( double p_MinValue , double p_MaxValue )
	{
		// initMembers has to run first, because readResolve at the end walks the description list
		// that it creates; with the list still empty the minimal distance ends up at -1.
		initMembers();

		m_MinValue = p_MinValue;
		m_MaxValue = p_MaxValue;

		calculateByteCount();

		readResolve();
	}

	private void initMembers()
	{
		m_ControlFunctionDescriptions = new ArrayList<ControlFunctionDescription>();

		m_PropertyChangeSupport = new SinglePropertyChangeSupport( this );

		m_ArrayListDataListeners = new ArrayList<ListDataListener>();

		m_OnlyInteger = false;
		// Byte count 0 matches the integer flag being false; the constructor recomputes it once
		// the range is set.
		m_ByteCount = 0;
	}

	/**
	 * @return
	 */
	private Object readResolve()
	{
		// Serialization calls a readResolve method on each object it reads, so a model built from
		// a stream also gets its cached distance; returning this keeps the instance that was read.
		calculateMinimalValueDistance();

		return this;
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal( ObjectOutput p_ObjectOutput )
		throws IOException
	{
		ControlFunctionDescription o_ControlFunctionDescription;

		// Stream layout is the version, the description count, then each description's own form;
		// the value range and the integer flag are not written.
		p_ObjectOutput.writeInt( SOFTWAREVERSION );

		p_ObjectOutput.writeInt( m_ControlFunctionDescriptions.size() );

		for( int intDescription = 0 ;
				intDescription < m_ControlFunctionDescriptions.size() ;
				intDescription++ )
		{
			o_ControlFunctionDescription = m_ControlFunctionDescriptions.get( intDescription );

			o_ControlFunctionDescription.writeExternal( p_ObjectOutput );
		}
	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal( ObjectInput p_ObjectInput )
		throws IOException , ClassNotFoundException
	{
		int intSize;
		ControlFunctionDescription o_ControlFunctionDescription;

		int intSoftwareVersion;

		// Read only to move past it; no layout is chosen by it.
		intSoftwareVersion = p_ObjectInput.readInt();

		// Clearing goes through removeControlFunctionDescription, so listeners see each old entry
		// leave before the stored ones arrive.
		clearControlFunctionDescriptions();

		intSize = p_ObjectInput.readInt();

		for( int intDescription = 0 ;
				intDescription < intSize ;
				intDescription++ )
		{
			o_ControlFunctionDescription = new ControlFunctionDescription();

			o_ControlFunctionDescription.readExternal( p_ObjectInput );

			// A description written as "null", or whose type ID is not in the static registry,
			// reads back without a type and is skipped, so the model can end up with fewer entries
			// than the stored count.
			if( o_ControlFunctionDescription.getControlFunctionType() != null )
			{
				addControlFunctionDescription( o_ControlFunctionDescription );
			}
		}
	}

	/**
	 * @return
	 */
	public long getDiskSpaceEstimated()
	{
		ControlFunctionDescription o_ControlFunctionDescription;

		long longBytesCount = 0;

		// Example: two typed descriptions with two-character IDs give 4 + 4 + 2 * (4 + 4 + 8) = 40
		// bytes.
		longBytesCount += Integer.SIZE / Byte.SIZE;	// SoftwareVersion               int  4
		longBytesCount += Integer.SIZE / Byte.SIZE;	// description count             int  4

		synchronized( m_SyncObjects )
		{
			for( int intDescription = 0 ;
					intDescription < m_ControlFunctionDescriptions.size() ;
					intDescription++ )
			{
				o_ControlFunctionDescription = m_ControlFunctionDescriptions.get( intDescription );

				longBytesCount += o_ControlFunctionDescription.getDiskSpaceEstimated();
			}
		}

		return longBytesCount;
	}

	/**
	 * @return
	 */
	public ControlFunctionModel getCopy()
	{
		ControlFunctionModel o_ControlFunctionModel;
		ControlFunctionDescription o_ControlFunctionDescriptionSelf;
		ControlFunctionDescription o_ControlFunctionDescriptionCopy;

		// The copy gets the same range; its integer-only flag is the false set by initMembers, and
		// its new list is empty, so the clear below removes nothing.
		o_ControlFunctionModel = new ControlFunctionModel( m_MinValue , m_MaxValue );

		o_ControlFunctionModel.clearControlFunctionDescriptions();

		synchronized( m_SyncObjects )
		{
			for( int intDescription = 0 ;
					intDescription < m_ControlFunctionDescriptions.size() ;
					intDescription++ )
			{
				o_ControlFunctionDescriptionSelf = m_ControlFunctionDescriptions.get( intDescription );

				// Each copy starts unattached, so setProperties inside getCopy fires nothing;
				// adding it here attaches it to the new model and sorts it there.
				o_ControlFunctionDescriptionCopy = o_ControlFunctionDescriptionSelf.getCopy();

				if( o_ControlFunctionDescriptionCopy.getControlFunctionType() != null )
				{
					o_ControlFunctionModel.addControlFunctionDescription( o_ControlFunctionDescriptionCopy );
				}
			}
		}

		return o_ControlFunctionModel;
	}

	public void clearControlFunctionDescriptions()
	{
		int intFunctionCount;

		intFunctionCount = m_ControlFunctionDescriptions.size();

		// Always removes index 0, once for each entry present at the start, so listeners get one
		// INTERVAL_REMOVED event for index 0 per entry.
		for( int intLabel = ( intFunctionCount - 1 ) ;
				intLabel >= 0 ;
				intLabel-- )
		{
			removeControlFunctionDescription( 0 );
		}
	}

	/**
	 * @param p_ControlFunctionTypeID
	 * @param p_Value
	 * @return
	 */
	public ControlFunctionDescription createControlFunctionDescription( String p_ControlFunctionTypeID , double p_Value )
	{
		ControlFunctionType o_ControlFunctionType;

		// An unknown ID returns null and adds nothing.
		o_ControlFunctionType = ControlFunctionType.getControlFunctionType( p_ControlFunctionTypeID );

		if( o_ControlFunctionType == null )
		{
			return null;
		}

		return createControlFunctionDescription( o_ControlFunctionType , p_Value );
	}

	/**
	 * @param p_ControlFunctionType
	 * @param p_Value
	 * @return
	 */
	public ControlFunctionDescription createControlFunctionDescription( ControlFunctionType p_ControlFunctionType , double p_Value )
	{
		ControlFunctionDescription o_ControlFunctionDescription;

		// addControlFunctionDescription attaches the new description and moves it to its sorted
		// place.
		o_ControlFunctionDescription = new ControlFunctionDescription( p_ControlFunctionType , p_Value );

		addControlFunctionDescription( o_ControlFunctionDescription );

		return o_ControlFunctionDescription;
	}

	/**
	 * @param p_OnlyIntegerValues
	 */
	public void setOnlyIntegerValues( boolean p_OnlyIntegerValues )
	{
		// Only the byte count is updated and no event fires; cells pick up the new format when
		// they are next drawn.
		m_OnlyInteger = p_OnlyIntegerValues;

		calculateByteCount();
	}

	/**
	 * @return
	 */
	public boolean getOnlyIntegerValues()
	{
		return m_OnlyInteger;
	}

	private void calculateByteCount()
	{
		int intByteCount;
		double doubleValueMax;

		// Example: a range of -10 to 1000 gives 1000, which reaches 256 once, so 2 bytes; a bound
		// of 65536 gives 3 bytes and a bound of 255 gives 1.
		if( m_OnlyInteger == false )
		{
			m_ByteCount = 0;
		}
		else
		{
			intByteCount = 1;
			doubleValueMax = Math.max( Math.abs( m_MaxValue ) , Math.abs( m_MinValue ) );
			while( doubleValueMax >= 256 )
			{
				intByteCount++;
				doubleValueMax /= 256;
			}

			m_ByteCount = intByteCount;
		}
	}

	/**
	 * @return
	 */
	public int getByteCount()
	{
		return m_ByteCount;
	}

	/**
	 * @param p_MinValue
	 * @param p_MaxValue
	 */
	public void setValueRange( double p_MinValue , double p_MaxValue )
	{
		// Only the byte count follows; existing values are neither clamped nor resorted.
		m_MinValue = p_MinValue;
		m_MaxValue = p_MaxValue;

		calculateByteCount();
	}

	/**
	 * @return
	 */
	public double getMinValue()
	{
		return m_MinValue;
	}

	/**
	 * @return
	 */
	public double getMaxValue()
	{
		return m_MaxValue;
	}

	/**
	 * @param p_ControlFunctionDescription
	 */
	public void addControlFunctionDescription( ControlFunctionDescription p_ControlFunctionDescription )
	{
		int intIndex;

		if( p_ControlFunctionDescription == null )
		{
			return;
		}

		synchronized( m_SyncObjects )
		{
			// A description already in this list is ignored, so each one appears at most once.
			if( m_ControlFunctionDescriptions.contains( p_ControlFunctionDescription ) == true )
			{
				return;
			}

			m_ControlFunctionDescriptions.add( p_ControlFunctionDescription );

			// The description leaves its previous model before the back reference is set, because
			// that model's remove clears the reference; in the other order the description would
			// end up attached to nothing.
			if( p_ControlFunctionDescription.getControlFunctionModel() != null )
			{
				p_ControlFunctionDescription.getControlFunctionModel().removeControlFunctionDescription( p_ControlFunctionDescription );
			}

			p_ControlFunctionDescription.setControlFunctionModel( this );

			// This is the end position where the entry was appended; the added events report it
			// before resortDescriptions moves the entry.
			intIndex = m_ControlFunctionDescriptions.indexOf( p_ControlFunctionDescription );
		}

		calculateMinimalValueDistance();

		m_PropertyChangeSupport.fireIndexedPropertyChange( PROP_FUNCTIONDESCRIPTION ,
				intIndex ,
				null ,
				p_ControlFunctionDescription );

		// Listeners first see INTERVAL_ADDED at the end index, then, if the entry has to move, a
		// CONTENTS_CHANGED over the whole list from the resort.
		fireDataListDescriptionAdded( p_ControlFunctionDescription );

		resortDescriptions( p_ControlFunctionDescription );

		// Computed again after the resort, because the gap check compares list neighbours and only
		// gives the right result once the new entry is in order.
		calculateMinimalValueDistance();
	}

	/**
	 * @param p_ControlFunctionDescription
	 */
	public void removeControlFunctionDescription( ControlFunctionDescription p_ControlFunctionDescription )
	{
		int intIndex;

		if( p_ControlFunctionDescription == null )
		{
			return;
		}

		synchronized( m_SyncObjects )
		{
			// ControlFunctionDescription does not override equals, so indexOf finds this very
			// object.
			intIndex = m_ControlFunctionDescriptions.indexOf( p_ControlFunctionDescription );

			if( intIndex < 0 )
			{
				return;
			}
		}

		p_ControlFunctionDescription.setControlFunctionModel( null );

		removeControlFunctionDescription( intIndex );
	}

	/**
	 * @param p_Index
	 */
	public void removeControlFunctionDescription( int p_Index )
	{
		ControlFunctionDescription o_ControlFunctionDescription;

		// Negative or out-of-range indexes, or a missing list, return with no event.
		if( p_Index < 0 )
		{
			return;
		}

		synchronized( m_SyncObjects )
		{
			if( m_ControlFunctionDescriptions == null )
			{
				return;
			}

			if( p_Index >= m_ControlFunctionDescriptions.size() )
			{
				return;
			}

			o_ControlFunctionDescription = m_ControlFunctionDescriptions.remove( p_Index );
		}

		if( o_ControlFunctionDescription != null )
		{
			o_ControlFunctionDescription.setControlFunctionModel( null );
		}

		// INTERVAL_REMOVED at the removed index goes out before the property change whose old
		// value is the removed description.
		fireDataListDescriptionRemoved( p_Index );

		calculateMinimalValueDistance();

		m_PropertyChangeSupport.fireIndexedPropertyChange( PROP_FUNCTIONDESCRIPTION ,
				p_Index ,
				o_ControlFunctionDescription ,
				null );
	}

	/**
	 * @param p_ControlFunctionDescription
	 * @return
	 */
	private int getSortIndex( ControlFunctionDescription p_ControlFunctionDescription )
	{
		// Returns the position the description should take in descending order: the index of the
		// first other entry whose value is not above it, or size - 1 if none qualifies. Example:
		// values 10, 5, 7 with 7 at the end: 10 is above 7 and 5 is not, so the loop breaks at 1
		// and the result is 1. The other entries must already be in order.
		int intIndex;

		synchronized( m_SyncObjects )
		{
			for( intIndex = 0 ;
					intIndex < m_ControlFunctionDescriptions.size() ;
					intIndex++ )
			{
				ControlFunctionDescription o_ControlFunctionDescription = m_ControlFunctionDescriptions.get( intIndex );

				if( o_ControlFunctionDescription == p_ControlFunctionDescription )
					continue;

				// stop at the first other entry whose value is not above the given one
				if( !( p_ControlFunctionDescription.getValue() < o_ControlFunctionDescription.getValue() ) )
				{
					// The increment cancels the decrement after the loop, so a break keeps the
					// found index, while a full run ends at size, which becomes size - 1.
					intIndex++;
					break;
				}
			}
		}

		intIndex--;

		return intIndex;
	}

	/**
	 * @param p_ControlFunctionDescription
	 */
	public void resortDescriptions( ControlFunctionDescription p_ControlFunctionDescription )
	{
		int intIndex;
		int intSortIndex;

		if( p_ControlFunctionDescription == null )
		{
			return;
		}

		if( m_ControlFunctionDescriptions == null )
		{
			return;
		}

		synchronized( m_SyncObjects )
		{
			// Only this entry is moved, by one remove and one insert, so the other entries must
			// already be sorted.
			intIndex = m_ControlFunctionDescriptions.indexOf( p_ControlFunctionDescription );

			intSortIndex = getSortIndex( p_ControlFunctionDescription );

			// Already in place: returns before any event fires.
			if( intIndex == intSortIndex )
			{
				return;
			}

			// Removing the entry first shifts every later entry down by one, so a target entry behind
			// the current position moves back one, while the end position (no entry qualifies) stays.
			// Example: current 0 and target 2 insert at 1, right before the entry that was at 2.
			if( intIndex < intSortIndex &&
					!( p_ControlFunctionDescription.getValue() < m_ControlFunctionDescriptions.get( intSortIndex ).getValue() ) )
			{
				intSortIndex--;
			}

			m_ControlFunctionDescriptions.remove( p_ControlFunctionDescription );

			m_ControlFunctionDescriptions.add( intSortIndex , p_ControlFunctionDescription );
		}

		m_PropertyChangeSupport.fireIndexedPropertyChange( PROP_FUNCTIONDESCRIPTION ,
				intSortIndex ,
				null ,
				null );

		// One CONTENTS_CHANGED over the whole list covers both the old and the new position; the
		// property event above carries the new index, with null as both old and new value.
		fireDataListDescriptionChanged( 0 , m_ControlFunctionDescriptions.size() - 1 );
	}

	/**
	 * @return
	 */
	public int getControlFunctionDescriptionSize()
	{
		return m_ControlFunctionDescriptions.size();
	}

	/**
	 * @return
	 */
	public ArrayList<ControlFunctionDescription> getControlFunctionDescriptions()
	{
		// Returns the internal list itself, not a copy; changes made through it skip sorting, back
		// references and events.
		return m_ControlFunctionDescriptions;
	}

	/**
	 * @param p_Index
	 * @return
	 */
	public ControlFunctionDescription getControlFunctionDescription( int p_Index )
	{
		if( p_Index < 0 )
		{
			return null;
		}

		synchronized( m_SyncObjects )
		{
			// Out-of-range indexes give null rather than an exception.
			if( p_Index >= m_ControlFunctionDescriptions.size() )
			{
				return null;
			}

			return m_ControlFunctionDescriptions.get( p_Index );
		}
	}

	/**
	 * @param p_TypeID
	 * @return
	 */
	public ControlFunctionDescription getControlFunctionDescription( String p_TypeID )
	{
		ControlFunctionDescription o_ControlFunctionDescription;
		ControlFunctionType o_ControlFunctionType;

		synchronized( m_SyncObjects )
		{
			for( int intDescription = 0 ;
					intDescription < m_ControlFunctionDescriptions.size() ;
					intDescription++ )
			{
				o_ControlFunctionDescription = m_ControlFunctionDescriptions.get( intDescription );

				o_ControlFunctionType = o_ControlFunctionDescription.getControlFunctionType();

				// Untyped entries are skipped; a null ID matches nothing, since equals(null) is
				// false.
				if( o_ControlFunctionType == null )
				{
					continue;
				}

				// The first match wins if several descriptions share a type.
				if( o_ControlFunctionType.getID().equals( p_TypeID ) )
				{
					return o_ControlFunctionDescription;
				}
			}

			return null;
		}
	}

	/**
	 * @param p_Value
	 * @return
	 */
	public ControlFunctionDescription getControlFunctionDescriptionFromValue( double p_Value )
	{
		synchronized( m_SyncObjects )
		{
			for( int intLabel = 0 ;
					intLabel < m_ControlFunctionDescriptions.size() ;
					intLabel++ )
			{
				ControlFunctionDescription o_ControlFunctionDescription = m_ControlFunctionDescriptions.get( intLabel );

				// Exact double comparison; with equal values the entry nearest the front is
				// returned.
				if( o_ControlFunctionDescription.getValue() == p_Value )
				{
					return o_ControlFunctionDescription;
				}
			}

			return null;
		}
	}

	/**
	 * @param p_ControlFunctionModel
	 * @return
	 */
	public boolean isSameAs( ControlFunctionModel p_ControlFunctionModel )
	{
		ControlFunctionDescription	o_ControlFunctionDescriptionSelf;
		ControlFunctionDescription 	o_ControlFunctionDescription;

		// Entries are compared by position, so the two models match only if they hold equal values
		// and equal type IDs in the same order.
		if( this.m_ControlFunctionDescriptions.size() != p_ControlFunctionModel.getControlFunctionDescriptionSize() )
		{
			return false;
		}

		synchronized( m_SyncObjects )
		{
			for( int intDescription = 0 ;
					intDescription < m_ControlFunctionDescriptions.size() ;
					intDescription++ )
			{
				o_ControlFunctionDescriptionSelf = m_ControlFunctionDescriptions.get( intDescription );

				o_ControlFunctionDescription = p_ControlFunctionModel.getControlFunctionDescription( intDescription );

				if( o_ControlFunctionDescriptionSelf.isSameAs( o_ControlFunctionDescription ) == false )
				{
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * @return
	 */
	public double calculateMinimalValueDistance()
	{
		double doubleDistance = 0;

		// Example: values 10, 7 and 5 give gaps 3 and 2, so 2; with fewer than two entries the
		// loop never runs and -1 stays.
		m_MinmalDistance = -1;

		synchronized( m_SyncObjects )
		{
			for( int intDescription = 1 ;
					intDescription < m_ControlFunctionDescriptions.size() ;
					intDescription++ )
			{
				doubleDistance = m_ControlFunctionDescriptions.get( intDescription ).getValue() -
									m_ControlFunctionDescriptions.get( intDescription - 1 ).getValue();

				// In descending order each difference is zero or negative, so the sign is dropped;
				// two equal values give 0.
				if( doubleDistance < 0 )
				{
					doubleDistance = -doubleDistance;
				}

				// The first gap replaces the -1 placeholder before later gaps are compared with
				// it.
				if( intDescription == 1 )
				{
					m_MinmalDistance = doubleDistance;
				}
				else if( m_MinmalDistance > doubleDistance )
				{
					m_MinmalDistance = doubleDistance;
				}
			}
		}

		return m_MinmalDistance;
	}

	/**
	 * @return
	 */
	public double getMinimalDistance()
	{
		return m_MinmalDistance;
	}

	/**
	 * @param p_PropertyName
	 * @param p_Index
	 * @param p_OldValue
	 * @param p_NewValue
	 */
	public void fireIndexedPropertyChange( String p_PropertyName , int p_Index , Object p_OldValue , Object p_NewValue )
	{
		// Lets descriptions report their own changes through this model's listener support.
		m_PropertyChangeSupport.fireIndexedPropertyChange( p_PropertyName , p_Index , p_OldValue , p_NewValue );
	}

	/**
	 * @param p_PropertyChangeListener
	 */
	public void addPropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
	{
		m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
	}

	/**
	 * @param p_PropertyChangeListener
	 */
	public void removePropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
	{
		m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyChangeListener );
	}

	/**
	 * @param p_PropertyName
	 * @param p_PropertyChangeListener
	 */
	public void addPropertyChangeListener( String p_PropertyName , PropertyChangeListener p_PropertyChangeListener )
	{
		m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyName , p_PropertyChangeListener );
	}

	/**
	 * @param p_PropertyName
	 * @param p_PropertyChangeListener
	 */
	public void removePropertyChangeListener( String p_PropertyName , PropertyChangeListener p_PropertyChangeListener )
	{
		m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyName , p_PropertyChangeListener );
	}

	/**
	 * @return
	 */
	public PropertyChangeListener[] getPropertyChangeListeners()
	{
		return m_PropertyChangeSupport.getPropertyChangeListeners();
	}

	/**
	 * @param p_PropertyName
	 * @return
	 */
	public PropertyChangeListener[] getPropertyChangeListeners( String p_PropertyName )
	{
		return m_PropertyChangeSupport.getPropertyChangeListeners( p_PropertyName );
	}

	/**
	 * @param p_PropertyName
	 * @return
	 */
	public boolean hasListeners( String p_PropertyName )
	{
		return m_PropertyChangeSupport.hasListeners( p_PropertyName );
	}

	@Override
	public int getSize()
	{
		// Reads the size without the lock.
		return m_ControlFunctionDescriptions.size();
	}

	@Override
	public Object getElementAt( int index )
	{
		// Swing may ask for stale indexes; those get null instead of an exception.
		if( index < 0 || index >= m_ControlFunctionDescriptions.size() )
		{
			return null;
		}

		return m_ControlFunctionDescriptions.get( index );
	}

	/**
	 * @param p_ControlFunctionDescription
	 * @return
	 */
	public int getIndexOf( ControlFunctionDescription p_ControlFunctionDescription )
	{
		if( p_ControlFunctionDescription == null )
		{
			return -1;
		}

		if( m_ControlFunctionDescriptions == null )
		{
			return -1;
		}

		return m_ControlFunctionDescriptions.indexOf( p_ControlFunctionDescription );
	}

	/**
	 * @param p_ControlFunctionDescription
	 */
	public void fireDataListDescriptionChanged( ControlFunctionDescription p_ControlFunctionDescription )
	{
		int intIndex;

		if( p_ControlFunctionDescription == null )
		{
			return;
		}

		// With no listeners nothing is looked up; an unknown description gives index -1, which the
		// range check of the overload rejects.
		if( m_ArrayListDataListeners == null ||
				m_ArrayListDataListeners.size() <= 0 )
		{
			return;
		}

		intIndex = m_ControlFunctionDescriptions.indexOf( p_ControlFunctionDescription );

		fireDataListDescriptionChanged( intIndex , intIndex );
	}

	/**
	 * @param p_StartIndex
	 * @param p_EndIndex
	 */
	public void fireDataListDescriptionChanged( int p_StartIndex , int p_EndIndex )
	{
		ListDataEvent o_Event;

		if( m_ControlFunctionDescriptions == null )
		{
			return;
		}

		synchronized( m_SyncObjects )
		{
			// Both ends must lie inside the list, so an empty list fires nothing.
			if( p_StartIndex < 0 || p_StartIndex >= m_ControlFunctionDescriptions.size() )
			{
				return;
			}

			if( p_EndIndex < 0 || p_EndIndex >= m_ControlFunctionDescriptions.size() )
			{
				return;
			}
		}

		// Listeners are called outside the lock, in the order they were added.
		o_Event = new ListDataEvent( this , ListDataEvent.CONTENTS_CHANGED , p_StartIndex , p_EndIndex );

		for( int intDataListener = 0 ;
				intDataListener < m_ArrayListDataListeners.size() ;
				intDataListener++ )
		{
			m_ArrayListDataListeners.get( intDataListener ).contentsChanged( o_Event );
		}
	}

	/**
	 * @param p_ControlFunctionDescription
	 */
	public void fireDataListDescriptionAdded( ControlFunctionDescription p_ControlFunctionDescription )
	{
		if( p_ControlFunctionDescription == null )
		{
			return;
		}

		if( m_ArrayListDataListeners == null ||
				m_ArrayListDataListeners.size() <= 0 )
		{
			return;
		}

		// The index is looked up after the entry is in the list; -1 for an absent entry is dropped
		// by the overload.
		fireDataListDescriptionAdded( m_ControlFunctionDescriptions.indexOf( p_ControlFunctionDescription ) );
	}

	/**
	 * @param p_Index
	 */
	public void fireDataListDescriptionAdded( int p_Index )
	{
		ListDataEvent o_Event;

		if( p_Index < 0 )
		{
			return;
		}

		if( m_ArrayListDataListeners == null ||
				m_ArrayListDataListeners.size() <= 0 )
		{
			return;
		}

		o_Event = new ListDataEvent( this , ListDataEvent.INTERVAL_ADDED , p_Index , p_Index );

		for( int intDataListener = 0 ;
				intDataListener < m_ArrayListDataListeners.size() ;
				intDataListener++ )
		{
			m_ArrayListDataListeners.get( intDataListener ).intervalAdded( o_Event );
		}
	}

	/**
	 * @param p_ControlFunctionDescription
	 */
	public void fireDataListDescriptionRemoved( ControlFunctionDescription p_ControlFunctionDescription )
	{
		int intIndex;

		if( p_ControlFunctionDescription == null )
		{
			return;
		}

		// A description that is already removed gives -1 and fires nothing, so callers after a
		// removal use the index overload, as removeControlFunctionDescription does.
		intIndex = m_ControlFunctionDescriptions.indexOf( p_ControlFunctionDescription );

		fireDataListDescriptionRemoved( intIndex );
	}

	/**
	 * @param p_Index
	 */
	public void fireDataListDescriptionRemoved( int p_Index )
	{
		ListDataEvent o_Event;

		if( p_Index < 0 )
		{
			return;
		}

		if( m_ArrayListDataListeners == null ||
				m_ArrayListDataListeners.size() <= 0 )
		{
			return;
		}

		o_Event = new ListDataEvent( this , ListDataEvent.INTERVAL_REMOVED , p_Index , p_Index );

		for( int intDataListener = 0 ;
				intDataListener < m_ArrayListDataListeners.size() ;
				intDataListener++ )
		{
			m_ArrayListDataListeners.get( intDataListener ).intervalRemoved( o_Event );
		}
	}

	@Override
	public void addListDataListener( ListDataListener p_DataListener )
	{
		if( p_DataListener == null )
		{
			return;
		}

		if( m_ArrayListDataListeners == null )
		{
			return;
		}

		if( m_ArrayListDataListeners.contains( p_DataListener ) == true )
		{
			return;
		}

		m_ArrayListDataListeners.add( p_DataListener );
	}

	@Override
	public void removeListDataListener( ListDataListener p_DataListener )
	{
		if( p_DataListener == null )
		{
			return;
		}

		if( m_ArrayListDataListeners == null )
		{
			return;
		}

		m_ArrayListDataListeners.remove( p_DataListener );
	}

	/**
	 * @return
	 */
	public ListCellRenderer getListCellRenderer()
	{
		if( m_ListCellRenderer == null )
		{
			// Created on first use; one instance then serves every cell of the list.
			m_ListCellRenderer = new ControlFunctionDescriptionCellRenderer();
		}

		return m_ListCellRenderer;
	}


	/**
	 * One panel instance draws every cell: each call recolours it and rewrites both labels, with
	 * the name and small icon on the left and the value on the right.
	 */
	public static class ControlFunctionDescriptionCellRenderer
		extends JPanel
		implements ListCellRenderer
	{
		public static LineBorder s_LineBorder = new LineBorder( Color.BLACK , 1 );

		/**
		 * Reused between calls and cleared before each text is built.
		 */
		private StringBuffer m_StringBuffer;
		/**
		 * Base-256 digits of the current value, highest first, sized by calculateValueByte.
		 */
		private ArrayList<Integer> m_Bytes;
		private JLabel m_JLabelText;
		private JLabel m_JLabelValues;

		/**
		 * Every description cell asks for 100 by 20 pixels.
		 */
		private Dimension m_Dimension_Size;

		public ControlFunctionDescriptionCellRenderer()
		{
			super();

			initMembers();

			initComponents();
		}

		private void initMembers()
		{
			m_Dimension_Size = new Dimension( 100 , 20 );

			m_StringBuffer = new StringBuffer();
			m_Bytes = new ArrayList<Integer>();
		}

		private void initComponents()
		{
			GridBagLayout o_GridBagLayout;
			GridBagConstraints o_GridBagConstraints;

			o_GridBagLayout = new GridBagLayout();
			setLayout( o_GridBagLayout );

			m_JLabelText = new JLabel();
			m_JLabelText.setHorizontalAlignment( SwingConstants.LEADING );
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			// The weights 1 and 0.5 split extra width two to one between the name and the value
			// label.
			o_GridBagConstraints.weightx = 1;
			add( m_JLabelText , o_GridBagConstraints );
			m_JLabelText.setVisible( true );

			m_JLabelValues = new JLabel();
			m_JLabelValues.setHorizontalAlignment( SwingConstants.RIGHT );
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 0.5;
			add( m_JLabelValues , o_GridBagConstraints );
			m_JLabelValues.setVisible( true );
		}

		/**
		 * @param p_Value
		 */
		public void calculateValueByte( ControlFunctionDescription p_ControlFunctionDescription , double p_Value )
		{
			double doubleByteValue;
			double doubleValue;

			// The digit list is resized to the byte count: it grows by appending zeros and shrinks
			// by dropping from the front. A count of 0 empties it, so nothing is shown.
			if( m_Bytes.size() < p_ControlFunctionDescription.getByteCount() )
			{
				for( int intByte = m_Bytes.size() ;
						intByte < p_ControlFunctionDescription.getByteCount() ;
						intByte++ )
				{
					m_Bytes.add( 0 );
				}
			}

			if( m_Bytes.size() > p_ControlFunctionDescription.getByteCount() )
			{
				for( int intByte = m_Bytes.size() ;
						intByte > p_ControlFunctionDescription.getByteCount() ;
						intByte-- )
				{
					m_Bytes.remove( 0 );
				}
			}

			doubleValue = p_Value;

			// Digits are filled from last to first as remainders by 256, so the highest comes
			// first. Example: 1000 in 2 bytes gives 1000 - 3 * 256 = 232, then 3, shown as
			// "3/232"; any part above the byte count is not shown, so 70000 in 2 bytes shows
			// "17/112".
			for( int intByte = m_Bytes.size() - 1 ;
					intByte >= 0 ;
					intByte-- )
			{
				doubleByteValue = doubleValue - ( (int)( doubleValue / 256 ) ) * 256;
				doubleValue = (int)( doubleValue / 256 );
				
				m_Bytes.set( intByte , (int)doubleByteValue );
			}
		}

		/**
		 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
		 */
		@Override
		public Component getListCellRendererComponent( JList list , Object value , int index , boolean isSelected , boolean cellHasFocus )
		{
			ControlFunctionDescription o_ControlFunctionDescription;
			Icon o_Icon;
			
			Color o_Background = null;
			Color o_Foreground = null;

			o_Background = list.getBackground();
			o_Foreground = list.getForeground();
			
			// Selected cells take the UIManager selection colours, active or inactive depending on
			// whether the list has focus; other cells use the list's own colours.
			if ( isSelected ) 
			{
				if ( list.hasFocus() == true ) 
				{
					o_Background = UIManager.getColor("List.selectionBackground");
					o_Foreground = UIManager.getColor("List.selectionForeground");
					
				} 
				else 
				{
					o_Background = UIManager.getColor("List.selectionInactiveBackground");
					o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
				}
			}

			m_JLabelText.setForeground( o_Foreground );
			m_JLabelText.setBackground( o_Background );

			m_JLabelValues.setForeground( o_Foreground );
			m_JLabelValues.setBackground( o_Background );

			setForeground( o_Foreground );
			// The panel gets the colours as well as the labels.
			setBackground( o_Background );

			// Values that are not descriptions leave the labels as the previous call set them.
			if( value instanceof ControlFunctionDescription )
			{
				setPreferredSize( m_Dimension_Size );

				o_ControlFunctionDescription = (ControlFunctionDescription) value;

				o_Icon = o_ControlFunctionDescription.getLabelIconSmall();

				m_JLabelText.setIcon( o_Icon );

				m_StringBuffer.delete( 0 , m_StringBuffer.length() );

				m_StringBuffer.append( "<html>" );

				// getFunctionName returns "" for an untyped description, so the label then holds
				// an empty bold tag.
				if( o_ControlFunctionDescription.getFunctionName() != null )
				{
					m_StringBuffer.append( "<b>" );
					m_StringBuffer.append( o_ControlFunctionDescription.getFunctionName() );
					m_StringBuffer.append( "</b>" );
				}

				m_StringBuffer.append( "</html>" );

				m_JLabelText.setText( m_StringBuffer.toString() );

				m_StringBuffer.delete( 0 , m_StringBuffer.length() );

				m_StringBuffer.append( "<html>" );

				// In fractional mode the double is printed as it is; in integer mode the bytes are
				// printed joined by "/".
				if( o_ControlFunctionDescription.getOnlyIntegerValues() == false )
				{
					m_StringBuffer.append( o_ControlFunctionDescription.getValue() );
				}
				else
				{
					calculateValueByte(  o_ControlFunctionDescription , o_ControlFunctionDescription.getValue() );
					for( int intByte = 0 ;
							intByte < m_Bytes.size() ;
							intByte++ )
					{
						if( intByte > 0 )
						{
							m_StringBuffer.append( "/" );
						}

						m_StringBuffer.append( m_Bytes.get( intByte ) );
					}
				}

				m_StringBuffer.append( "</html>" );

				m_JLabelValues.setText( m_StringBuffer.toString() );
			}

			return this;
		}
	}

	/**
	 * Pairs a type with a value and a back reference to its model. The getters that read model
	 * settings return 0 or false while the description is unattached, and the setters notify the
	 * model only when it is attached.
	 */
	public static class ControlFunctionDescription implements Externalizable
	{
		public static final int SOFTWAREVERSION = 1;

		/**
		 * Set by the model's add and remove methods; null while the description is unattached.
		 */
		private ControlFunctionModel m_ControlFunctionModel;

		private ControlFunctionType m_ControlFunctionType;
		private double m_Value;

		public ControlFunctionDescription()
		{
			initMembers();
		}

		public ControlFunctionDescription( ControlFunctionType p_ControlFunctionType , double p_Value )
		{
			// Leaves the description unattached; a model only takes it in through
			// addControlFunctionDescription.
			m_ControlFunctionType = p_ControlFunctionType;
			m_Value = p_Value;
		}

		private void initMembers()
		{

		}

		/**
		 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
		 */
		@Override
		public void writeExternal( ObjectOutput p_ObjectOutput )
			throws IOException
		{
			// Layout is the version, then the type ID or the literal "null", then the value only
			// when there is a type, so the reader branches on the same tag.
			p_ObjectOutput.writeInt( SOFTWAREVERSION );

			if( m_ControlFunctionType == null )
			{
				p_ObjectOutput.writeUTF( "null" );
			}
			else
			{
				p_ObjectOutput.writeUTF( m_ControlFunctionType.getID() );

				p_ObjectOutput.writeDouble( m_Value );
			}
		}

		/**
		 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
		 */
		@Override
		public void readExternal( ObjectInput p_ObjectInput )
			throws IOException , ClassNotFoundException
		{
			String stringTypeID;
			
			int intSoftwareVersion = p_ObjectInput.readInt();

			stringTypeID = p_ObjectInput.readUTF();

			// Matches the write side: no double follows the "null" tag.
			if( "null".equals( stringTypeID ) == true )
			{
				m_ControlFunctionType = null;
				m_Value = 0;
			}
			else
			{
				// An unregistered ID gives a null type, but the double is still read so the stream
				// stays aligned; the model's readExternal then drops the entry.
				m_ControlFunctionType = ControlFunctionType.getControlFunctionType( stringTypeID );
				m_Value = p_ObjectInput.readDouble();
			}
		}

		/**
		 * @return
		 */
		public long getDiskSpaceEstimated()
		{
			long longBytesCount = 0;

			// Example: a 4-character ID gives 4 + 8 + 8 = 20 bytes, and an untyped description
			// gives 4 + 8 = 12.
			longBytesCount += Integer.SIZE / Byte.SIZE;	// SoftwareVersion               int  4

			if( m_ControlFunctionType == null )
			{
				longBytesCount += "null".length() * 2;		// ID                           2 * nn
			}
			else
			{
				longBytesCount += m_ControlFunctionType.getID().length() * 2;		// ID                           2 * nn
				longBytesCount += Double.SIZE / Byte.SIZE;	// m_Value                       double 8
			}

			return longBytesCount;
		}

		/**
		 * @param p_ControlFunctionModel
		 */
		public void setControlFunctionModel( ControlFunctionModel p_ControlFunctionModel )
		{
			m_ControlFunctionModel = p_ControlFunctionModel;
		}

		/**
		 * @return
		 */
		public ControlFunctionModel getControlFunctionModel()
		{
			return m_ControlFunctionModel;
		}

		/**
		 * @return
		 */
		public int getByteCount()
		{
			// Unattached descriptions report 0 here, as do the range getters below.
			if( m_ControlFunctionModel == null )
			{
				return 0;
			}

			return m_ControlFunctionModel.getByteCount();
		}

		/**
		 * @return
		 */
		public double getMinValue()
		{
			if( m_ControlFunctionModel == null )
			{
				return 0;
			}

			return m_ControlFunctionModel.getMinValue();
		}

		/**
		 * @return
		 */
		public double getMaxValue()
		{
			if( m_ControlFunctionModel == null )
			{
				return 0;
			}

			return m_ControlFunctionModel.getMaxValue();
		}

		/**
		 * @return
		 */
		public boolean getOnlyIntegerValues()
		{
			if( m_ControlFunctionModel == null )
			{
				return false;
			}

			return m_ControlFunctionModel.getOnlyIntegerValues();
		}

		/**
		 * @param p_ControlFunctionType
		 * @param p_Value
		 */
		public void setProperties( ControlFunctionType p_ControlFunctionType , double p_Value )
		{
			m_ControlFunctionType = p_ControlFunctionType;
			m_Value = p_Value;

			// Unattached descriptions fire nothing and are not resorted.
			if( m_ControlFunctionModel == null )
			{
				return;
			}

			// Resorting first makes getIndexOf below report the new position in the property
			// event.
			m_ControlFunctionModel.resortDescriptions( this );

			m_ControlFunctionModel.calculateMinimalValueDistance();

			// The fixed values false and true only signal that something changed.
			m_ControlFunctionModel.fireIndexedPropertyChange( 	PROP_FUNCTIONPROPERTIES ,
																m_ControlFunctionModel.getIndexOf( this ) ,
																false ,
																true );

			m_ControlFunctionModel.fireDataListDescriptionChanged( this );
		}

		/**
		 * @param p_ControlFunctionType
		 */
		public void setControlFunctionType( ControlFunctionType p_ControlFunctionType )
		{
			ControlFunctionType oldValue;

			oldValue = m_ControlFunctionType;
			m_ControlFunctionType = p_ControlFunctionType;

			// No resort here, since the order depends only on the value; an unattached description
			// fires nothing.
			if( m_ControlFunctionModel == null )
			{
				return;
			}

			m_ControlFunctionModel.fireIndexedPropertyChange( 	PROP_FUNCTIONTYPE ,
																m_ControlFunctionModel.getIndexOf( this ) ,
																oldValue ,
																m_ControlFunctionType );

			m_ControlFunctionModel.fireDataListDescriptionChanged( this );
		}

		/**
		 * @return
		 */
		public ControlFunctionType getControlFunctionType()
		{
			return m_ControlFunctionType;
		}

		/**
		 * @return
		 */
		public String getFunctionName()
		{
			if( m_ControlFunctionType == null )
			{
				return "";
			}

			return m_ControlFunctionType.getFunctionName();
		}

		/**
		 * @param p_ValueDefault
		 */
		public void setValue( double p_ValueDefault )
		{
			double oldValue;

			oldValue = m_Value;
			m_Value = p_ValueDefault;

			if( m_ControlFunctionModel == null )
			{
				return;
			}

			// An unchanged value fires nothing; the comparison is exact.
			if( oldValue != m_Value )
			{
				// Same order as in setProperties: resort, recompute the gap, then fire at the new
				// index.
				m_ControlFunctionModel.resortDescriptions( this );

				m_ControlFunctionModel.calculateMinimalValueDistance();

				m_ControlFunctionModel.fireIndexedPropertyChange( 	PROP_FUNCTIONVALUE ,
																	m_ControlFunctionModel.getIndexOf( this ) ,
																	oldValue ,
																	m_Value );

				m_ControlFunctionModel.fireDataListDescriptionChanged( this );
			}
		}

		/**
		 * @return
		 */
		public double getValue()
		{
			return m_Value;
		}

		/**
		 * @return
		 */
		public Image getFunctionImage()
		{
			if( m_ControlFunctionType == null )
			{
				return null;
			}

			return m_ControlFunctionType.getImage();
		}

		/**
		 * @return
		 */
		public Icon getLabelIconSmall()
		{
			if( m_ControlFunctionType == null )
			{
				return null;
			}

			return m_ControlFunctionType.getLabelIconSmall();
		}

		/**
		 * @return
		 */
		public Icon getLabelIconBig()
		{
			if( m_ControlFunctionType == null )
			{
				return null;
			}

			return m_ControlFunctionType.getLabelIconBig();
		}

		/**
		 * @param p_ControlFunctionDescription
		 * @return
		 */
		public boolean isSameAs( ControlFunctionDescription p_ControlFunctionDescription )
		{
			ControlFunctionType o_ControlFunctionType;

			if( p_ControlFunctionDescription == null )
			{
				return false;
			}

			o_ControlFunctionType = p_ControlFunctionDescription.getControlFunctionType();

			// Values must be exactly equal; types match by ID, not by identity, and two missing
			// types count as equal.
			if( m_Value != p_ControlFunctionDescription.getValue() )
			{
				return false;
			}

			if( m_ControlFunctionType == null )
			{
				if( o_ControlFunctionType != null )
				{
					return false;
				}
			}
			else
			{
				if( o_ControlFunctionType == null )
				{
					return false;
				}

				if( m_ControlFunctionType.getID().equals( o_ControlFunctionType.getID() ) == false )
				{
					return false;
				}
			}
			

			return true;
		}

		/**
		 * @return
		 */
		public ControlFunctionDescription getCopy()
		{
			ControlFunctionDescription o_ControlFunctionDescription;

			// The copy is unattached, so setProperties returns right after assigning and fires
			// nothing.
			o_ControlFunctionDescription = new ControlFunctionDescription();

			o_ControlFunctionDescription.setProperties( m_ControlFunctionType , m_Value );

			return o_ControlFunctionDescription;
		}
	}

	/**
	 * Describes one kind of control function by ID, name and image, plus small and big icons
	 * derived from them; the static members keep the registry that descriptions resolve IDs
	 * against.
	 */
	public static class ControlFunctionType implements Externalizable
	{
		public static final int SOFTWAREVERSION = 1;

		/**
		 * Shared by every model; descriptions find their type here by ID after reading.
		 */
		public static TableAndListModel.ListModel<ControlFunctionType> s_ControlFunctionTypeList = new TableAndListModel.ListModel<ControlFunctionType>( false );

		/**
		 * One renderer instance shared by every list of types.
		 */
		public static ControlFunctionTypeCellRenderer s_ControlFunctionTypeCellRenderer = new ControlFunctionTypeCellRenderer();

		/**
		 * @return
		 */
		public static TableAndListModel.ListModel<ControlFunctionType> getControlFunctionTypeList()
		{
			return s_ControlFunctionTypeList;
		}

		/**
		 * @param p_ControlFunctionType
		 * @return
		 */
		public static boolean addControlFunctionType( ControlFunctionType p_ControlFunctionType )
		{
			ControlFunctionType o_ControlFunctionType;

			if( p_ControlFunctionType == null )
			{
				return false;
			}

			for( int intType = 0 ;
					intType < s_ControlFunctionTypeList.size() ;
					intType++ )
			{
				o_ControlFunctionType = s_ControlFunctionTypeList.get( intType );

				// A registered type with the same ID is updated in place, so descriptions already
				// pointing at it see the new name and image; the argument itself is not stored.
				if( o_ControlFunctionType.getID().equals( p_ControlFunctionType.getID() ) == true )
				{
					o_ControlFunctionType.setProperties(	p_ControlFunctionType.getID() ,
															p_ControlFunctionType.getFunctionName() ,
															p_ControlFunctionType.getImage() );

					return true;
				}
			}

			// New IDs are appended; every non-null argument returns true.
			s_ControlFunctionTypeList.add( p_ControlFunctionType );

			return true;
		}

		/**
		 * @param p_ControlFunctionType
		 * @return
		 */
		public static boolean removeControlFunctionType( ControlFunctionType p_ControlFunctionType )
		{
			ControlFunctionType o_ControlFunctionType;

			if( p_ControlFunctionType == null )
			{
				return false;
			}

			for( int intType = 0 ;
					intType < s_ControlFunctionTypeList.size() ;
					intType++ )
			{
				o_ControlFunctionType = s_ControlFunctionTypeList.get( intType );

				if( o_ControlFunctionType.getID().equals( p_ControlFunctionType.getID() ) == true )
				{
					// Removes the registered instance with that ID, which need not be the
					// argument; descriptions holding it keep their reference.
					s_ControlFunctionTypeList.remove( o_ControlFunctionType );

					return true;
				}
			}

			return false;
		}

		/**
		 * @param p_ID
		 * @return
		 */
		public static ControlFunctionType getControlFunctionType( String p_ID )
		{
			ControlFunctionType o_ControlFunctionType;

			if( p_ID == null )
			{
				return null;
			}

			for( int intType = 0 ;
					intType < s_ControlFunctionTypeList.size() ;
					intType++ )
			{
				o_ControlFunctionType = s_ControlFunctionTypeList.get( intType );

				// The first type with that ID is returned.
				if( o_ControlFunctionType.getID().equals( p_ID ) == true )
				{
					return o_ControlFunctionType;
				}
			}

			return null;
		}

		/**
		 * @param p_File
		 */
		public static void loadControlFunctionList( File p_File )
		{
			FileInputStream o_FileInputStream;
			ObjectInputStream o_ObjectInputStream;

			ControlFunctionType o_ControlFunctionType;

			// Reads an int count, then that many types in their externalized form, each passed to
			// addControlFunctionType so known IDs update existing entries.
			if( p_File == null )
			{
				return;
			}

			if( p_File.exists() == false )
			{
				return;
			}

			o_FileInputStream = null;
			o_ObjectInputStream = null;

			try
			{
				// Any exception ends the loop with nothing reported; types read before it stay
				// registered.
				o_FileInputStream = new FileInputStream( p_File );
				o_ObjectInputStream = new ObjectInputStream( o_FileInputStream );

				int intTypeCount = o_ObjectInputStream.readInt();

				for( int intType = 0 ;
						intType < intTypeCount ;
						intType++ )
				{
					o_ControlFunctionType = new ControlFunctionType();

					o_ControlFunctionType.readExternal( o_ObjectInputStream );

					addControlFunctionType( o_ControlFunctionType );
				}
			}
			catch( Exception e )
			{

			}

			// Both streams are closed afterwards, and errors while closing are ignored as well.
			try
			{
				if( o_ObjectInputStream != null )
				{
					o_ObjectInputStream.close();
				}

				if( o_FileInputStream != null )
				{
					o_FileInputStream.close();
				}
			}
			catch( Exception e )
			{

			}

			return;
		}

		/**
		 * Lookup key in the registry and the only part of a type that descriptions store.
		 */
		private String m_ID;
		private String m_FunctionName;
		private Image m_Image;
		/**
		 * Built by calculateIcons; null until it runs.
		 */
		private Icon m_IconSmall;
		private Icon m_IconBig;
		private BufferedImage m_ImageSmall;
		private BufferedImage m_ImageBig;

		public ControlFunctionType()
		{
			// Used by the loader before readExternal; this type is not registered, and its icons
			// stay null until readExternal or setProperties builds them.
			initMembers();
		}

		public ControlFunctionType( String p_ID )
		{
			// Not registered and without icons until setProperties or readExternal runs.
			initMembers();

			if( p_ID != null )
			{
				m_ID = p_ID;
			}
		}

		public ControlFunctionType( String p_ID , String p_FunctionName , ImageIcon p_ImageIcon )
		{
			// A null ID keeps the generated one and a null name keeps ""; the type builds its
			// icons and adds itself straight to the registry, without the ID check of
			// addControlFunctionType.
			initMembers();

			if( p_ID != null )
			{
				m_ID = p_ID;
			}

			if( p_FunctionName != null )
			{
				m_FunctionName = p_FunctionName;
			}

			if( p_ImageIcon == null )
			{
				m_Image = null;
			}
			else
			{
				m_Image = p_ImageIcon.getImage();
			}

			calculateIcons();

			s_ControlFunctionTypeList.add( this );
		}

		private void initMembers()
		{
			// Starts with an ID from LiveGUID.getUID() until one is given.
			m_ID = LiveGUID.getUID();
			m_FunctionName = "";
			m_Image = null;
		}

		/**
		 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
		 */
		@Override
		public void writeExternal( ObjectOutput p_ObjectOutput )
			throws IOException
		{
			// Layout is the version int, the ID, the function name, then the image via ImagesTools.
			// The ID is kept so that stored descriptions find their type again.
			p_ObjectOutput.writeInt( SOFTWAREVERSION );

			p_ObjectOutput.writeUTF( m_ID );
			p_ObjectOutput.writeUTF( m_FunctionName );
			ImagesTools.writeImage( p_ObjectOutput , m_Image );
		}

		/**
		 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
		 */
		@Override
		public void readExternal( ObjectInput p_ObjectInput )
			throws IOException , ClassNotFoundException
		{
			int intSoftwareVersion;

			intSoftwareVersion = p_ObjectInput.readInt();

			// Fields are read in the order writeExternal wrote them; the icons are not stored, so
			// they are rebuilt below.
			m_ID = p_ObjectInput.readUTF();
			m_FunctionName = p_ObjectInput.readUTF();
			m_Image = ImagesTools.readImage( p_ObjectInput );

			calculateIcons();
		}

		/**
		 * @param p_FunctionName
		 */
		public void setProperties( String p_ID , String p_FunctionName , Image p_Image )
		{
			// A null ID or name keeps the current one, while the image is taken as given, null
			// included, and the icons are rebuilt.
			if( p_ID != null )
			{
				m_ID = p_ID;
			}

			if( p_FunctionName != null )
			{
				m_FunctionName = p_FunctionName;
			}

			m_Image = p_Image;

			calculateIcons();
		}

		/**
		 * 
		 * @param p_ID - Bei p_ID==null nichts tun.
		 */
		public void setID( String p_ID )
		{
			// Changes only the key: icons are not rebuilt and the registry is not checked for the
			// new ID.
			if( p_ID == null )
			{
				return;
			}
			
			m_ID = p_ID;
		}

		/**
		 * 
		 * @return
		 */
		public String getID()
		{
			return m_ID;
		}

		/**
		 * @return
		 */
		public String getFunctionName()
		{
			return m_FunctionName;
		}

		/**
		 * @return
		 */
		public Image getImage()
		{
			return m_Image;
		}

		/**
		 * @return
		 */
		public Icon getLabelIconSmall()
		{
			return m_IconSmall;
		}

		/**
		 * @return
		 */
		public Icon getLabelIconBig()
		{
			return m_IconBig;
		}

		private void calculateIcons()
		{
			// Without an image, ImagesTools builds both icon images from the function name at 12
			// by 12 and 28 by 28; otherwise it converts the image to those two sizes.
			if( m_Image == null )
			{
				m_ImageSmall = ImagesTools.createBufferedImage( 	m_FunctionName ,
																	DIMENSION_SMALL );

				m_ImageBig = ImagesTools.createBufferedImage( 	m_FunctionName ,
																DIMENSION_BIG );
			}
			else
			{
				m_ImageSmall = ImagesTools.convertToBufferedImageAspectRatio( 	m_Image ,
																				DIMENSION_SMALL );

				m_ImageBig = ImagesTools.convertToBufferedImageAspectRatio( 	m_Image ,
																				DIMENSION_BIG );
			}

			m_IconSmall = new ImageIcon( m_ImageSmall );
			m_IconBig = new ImageIcon( m_ImageBig );
		}
	}

	/**
	 * Lets DefaultListCellRenderer build the label, then sets its colours and, for types, the bold
	 * name and the small icon.
	 */
	public static class ControlFunctionTypeCellRenderer implements ListCellRenderer
	{
		public static LineBorder s_LineBorder = new LineBorder( Color.BLACK , 1 );

		protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

		private StringBuilder m_StringBuilder;

		private Dimension m_Dimension_Size;

		public ControlFunctionTypeCellRenderer()
		{
			super();

			initMembers();
		}

		private void initMembers()
		{
			m_Dimension_Size = new Dimension( 100 , 20 );

			m_StringBuilder = new StringBuilder();
		}

		@SuppressWarnings("rawtypes")
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			ControlFunctionType o_ControlFunctionType;
			Icon o_Icon;
			Color o_Background;
			Color o_Foreground;

			// The builder is shared between calls, so it is emptied first.
			m_StringBuilder.delete( 0 , m_StringBuilder.length() );

			// DefaultListCellRenderer returns itself, a JLabel, already filled from the value's
			// toString.
			JLabel renderer = (JLabel)defaultRenderer.getListCellRendererComponent( list , value , index , isSelected , cellHasFocus );

			o_Background = null;
			o_Foreground = null;

			o_Background = list.getBackground();
			o_Foreground = list.getForeground();
			
			if ( isSelected ) {
				if ( list.hasFocus() == true ) {
					o_Background = UIManager.getColor("List.selectionBackground");
					o_Foreground = UIManager.getColor("List.selectionForeground");
					
				} else {
					o_Background = UIManager.getColor("List.selectionInactiveBackground");
					o_Foreground = UIManager.getColor("List.selectionInactiveForeground"); 
				}
			}
			
			renderer.setForeground( o_Foreground );
			renderer.setBackground( o_Background );

			// Other values keep the text the default renderer gave them.
			if( value instanceof ControlFunctionType )
			{
				renderer.setPreferredSize( m_Dimension_Size );

				o_ControlFunctionType = (ControlFunctionType) value;

				o_Icon = o_ControlFunctionType.getLabelIconSmall();

				m_StringBuilder.append( "<html>" );

				if( o_ControlFunctionType.getFunctionName() != null )
				{
					m_StringBuilder.append( "<b>" );
					m_StringBuilder.append( o_ControlFunctionType.getFunctionName() );
					m_StringBuilder.append( "</b>" );
				}

				m_StringBuilder.append( "</html>" );

				renderer.setText( m_StringBuilder.toString() );
				renderer.setIcon( o_Icon );
			}

			return renderer;
		}
	}
}
