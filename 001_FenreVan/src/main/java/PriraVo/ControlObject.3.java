package PriraVo;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import SynchronizationPackage.EventQueueHandler;
import ToolsGraphics.BackgroundComponentInterface;
import java.awt.EventQueue;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Abstract Swing component whose values live in nested ControlDimension objects. A dimension calls
 * back into its owner for layout, group handling and listener lists.
 */
public abstract class ControlObject extends JComponent implements BackgroundComponentInterface, ComponentListener, Externalizable, ValueSelectionInterface {

	// **************************************************************************	 
	// *** Sub-Call-Back Classes
	// **************************************************************************	

	public static class ControlDimension implements PropertyChangeListener, Externalizable {

		/**
		 * Keeps the deserialized instance as it is; no replacement object is substituted.
		 */
		private Object readResolve() {
		
			return this;
			
		}

		
		// **************************************************************************
		// *** Serializing Methods


		@Override
		public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {

			// orientation
			p_ObjectOutput.writeInt(m_Orientation);

			// inverted
			p_ObjectOutput.writeBoolean(m_Inverted);
			
			// value min
			p_ObjectOutput.writeDouble(m_ValueMin);

			// value max, offset, multiplier
			p_ObjectOutput.writeDouble(m_ValueMax);
			// Write order is the stream format: readExternal must read these in the same sequence.
			p_ObjectOutput.writeDouble(m_ValueOffset);
			p_ObjectOutput.writeDouble(m_ValueMultiplier);

			// value snap distance
			p_ObjectOutput.writeDouble(m_ValueSnapDistance);

			// value wheel jump
			p_ObjectOutput.writeDouble(m_ValueWheelJump);

			// dimension name
			p_ObjectOutput.writeUTF(m_DimensionName);

			// components
			
			// control ticks
			m_ControlTicks.writeExternal(p_ObjectOutput);
			
			// control labels
			m_ControlLabels.writeExternal(p_ObjectOutput);

			// control blocks
			m_ControlBlocks.writeExternal(p_ObjectOutput);

			
		}
		

		/**
		 * Reads fields in exactly the order writeExternal writes them, so any field added, removed
		 * or reordered there must change here too. m_ControlTicks, m_ControlLabels and
		 * m_ControlBlocks must already exist, because their own readExternal fills them in place.
		 */
		@Override
		public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
	
			// orientation
			m_Orientation = p_ObjectInput.readInt();
			
			// inverted
			m_Inverted = p_ObjectInput.readBoolean();

			// value min and max
			m_ValueMin = p_ObjectInput.readDouble();
			m_ValueMax = p_ObjectInput.readDouble();
			
			// value offset and multiplier
			m_ValueOffset = p_ObjectInput.readDouble();
			m_ValueMultiplier = p_ObjectInput.readDouble();
			
			
			// valueSnapDistance
			m_ValueSnapDistance = p_ObjectInput.readDouble();
			
			// valueWheelJump
			m_ValueWheelJump = p_ObjectInput.readDouble();

			// dimension name
			m_DimensionName = p_ObjectInput.readUTF();
			
			
			// components
			
			// control ticks
			m_ControlTicks.readExternal(p_ObjectInput);
			
			// control labels
			m_ControlLabels.readExternal(p_ObjectInput);
			// Labels are recalculated right after their data is read, before the blocks are read.
			recalculateControlLabels();
			
			
			// control blocks
			m_ControlBlocks.readExternal(p_ObjectInput);
			
			
			// and calculate
			if( m_ControlObject != null )
				m_ControlObject.calculateInnerItems();
			
		}
		
		
		// **************************************************************************
		// *** Variables
	
		protected ControlObject m_ControlObject;
		protected ControlDimension m_PartnerControlDimension;
		protected boolean m_IsVisibleOnScreen;
		
		
		// the members
		protected double m_Value; // the value of this dimension
		/**
		 * Pending target value that doSetValue copies into m_Value.
		 */
		protected double m_ValueNew;
		protected double m_ValueOld;
		protected double m_ValueLastSet;
		/**
		 * Value the adjuster was last positioned for. It is compared with m_Value to skip
		 * redundant calculateAdjuster calls.
		 */
		protected double m_ValueAdjusted;
		protected ControlTicks m_ControlTicks;
		protected ControlLabels m_ControlLabels;
		protected ControlBlocks m_ControlBlocks;
		protected ControlBlocks.ControlBlock m_ActiveBlock;
		protected String m_DimensionName;
		protected int m_Index;
		protected ArrayList< ControlDisplayItem > m_ArrayListDisplayItems;

		
		// properties
		protected int m_Orientation;
		protected boolean m_Inverted;
		protected double m_ValueMultiplier;
		protected double m_ValueOffset;
		protected double m_ValueSnapDistance;
		protected double m_ValueMin;
		protected double m_ValueMax;
		protected double m_ValueWheelJump;
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;
		protected Runnable m_Runnable_SetValue;
		protected Runnable m_Runnable_AdjustToValue;

				
		// the synchronizers
		private final Object m_SyncDisplayItems = new Object();				// sync for display items
		/**
		 * Guards the writes to m_Value, m_ValueNew and m_ValueOld in adjustToValue and doSetValue.
		 */
		private final Object m_SyncValue = new Object();	// sync for setting the value
		
		
		// events
		protected ChangeEvent m_ChangeEvent = null;

		
		// **************************************************************************
		// *** Generating Methods

		private void initComponents() {
			
			// With index 0 a component goes to the front of the child list, and Swing paints lower
			// indices on top. Adding labels last at 0 puts them above blocks, while ticks, added
			// at the end, lie beneath both.
			m_ControlObject.add( m_ControlTicks  , m_ControlTicks.getConstraints()  , -1 );
			m_ControlObject.add( m_ControlBlocks , m_ControlBlocks.getConstraints() , 0 );
			m_ControlObject.add( m_ControlLabels , m_ControlLabels.getConstraints() , 0 );
			
		} // method: initComponents
		
		
		// **************************************************************************
		// *** Property Change Methods

		
		public void addPropertyChangeListener( PropertyChangeListener p_PropertyChangeListener ) {

			m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
			
		} // method
	

		
		public void removePropertyChangeListener( PropertyChangeListener p_PropertyChangeListener ) {

			m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyChangeListener );
			
		} // method
	

		public void addPropertyChangeListener( String p_PropertyName, PropertyChangeListener p_PropertyChangeListener ) {

			m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
			
		} // method
	

		
		public void removePropertyChangeListener( String p_PropertyName, PropertyChangeListener p_PropertyChangeListener ) {

			
			m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
			
		} // method
	
		
		public PropertyChangeListener[] getPropertyChangeListeners() {


			return m_PropertyChangeSupport.getPropertyChangeListeners();
			
		} // method
		
		

		public PropertyChangeListener[] getPropertyChangeListeners( String p_PropertyName ) {

			
			return m_PropertyChangeSupport.getPropertyChangeListeners( p_PropertyName );
			
			
		} // method
		
		
		public boolean hasListeners( String p_PropertyName ) {
			
			
			return m_PropertyChangeSupport.hasListeners( p_PropertyName );

		} // method
		
		
		// **************************************************************************
		// *** Other Methods
		

		public void setDimensionIndex( int p_Index ) {
		
			// Negative indices are stored as 0.
			if( p_Index < 0 )
				m_Index = 0;
			else
				m_Index = p_Index;
			
			if( m_ControlObject != null )
				m_ControlObject.calculateInnerItems();
			
		} // method 

		
		public int getDimensionIndex() {
			
			return m_Index;
			
		} // method
		
		
		public String getDimensionName() {
			
			return m_DimensionName;
			
		} // method


		public void setDimensionName( String p_Name ) {
			
			String o_Old = m_DimensionName;
			if( p_Name == null )
				m_DimensionName = "";
			else
				m_DimensionName = p_Name;
			
			// o_Old may be null on the first call. In that case equals returns false, so the first
			// name set always fires.
			if( m_DimensionName.equals( o_Old ) == false ) {
				
				m_PropertyChangeSupport.firePropertyChange( "controlDimensionName", o_Old, m_DimensionName );
				
				if( m_ControlObject != null )
					m_ControlObject.firePropertyChange( "controlDimensionName", o_Old, m_DimensionName );
				
				if( m_ControlObject != null )
					m_ControlObject.m_ControlDimensionListModel.changedElement( this );
				
			} // if
			
		} // method 

		
		public void setPartnerControlDimension( ControlDimension p_PartnerControlDimension ) {
			
			m_PartnerControlDimension = p_PartnerControlDimension;
			
		} // method

		
		public ControlDimension getPartnerControlDimension() {
			
			return m_PartnerControlDimension;
			
		}
		
		
		public void fireStateChanged() {
		
			Object[] o_Listeners = m_ControlObject.getChangeListeners();
			
			// One ChangeEvent, with this dimension as source, is created lazily and reused for
			// every notification. The listener list comes from m_ControlObject, which must be set.
			if( m_ChangeEvent == null )
				m_ChangeEvent = new ChangeEvent( this );
			
			for( int i = 0; i < o_Listeners.length; i++)
				( (ChangeListener) o_Listeners[i] ).stateChanged( m_ChangeEvent );
			
		} // method: fireStateChanged

	
		public void fireVetoableStateChanged( final PropertyChangeEvent p_PropertyChangeEvent ) throws PropertyVetoException {
		
			if( p_PropertyChangeEvent == null )
				return;
			
			Object[] o_listeners = m_ControlObject.getVetoableChangeListeners();
			for( int i = 0; i < o_listeners.length; i++)
				if( o_listeners[i] == VetoableChangeListener.class )
					( (VetoableChangeListener) o_listeners[ i + 1 ] ).vetoableChange( p_PropertyChangeEvent );
		
		} // method: fireVetoableStateChanged

		
		
		/**
		 * Returns the existing item when one has the same source object (by identity) and property
		 * name, so p_PropertyName must be non-null. A new item is in the list at once, but it is
		 * attached to m_ControlObject later on the event queue.
		 */
		public ControlDisplayItem createControlDisplayItem( Object p_SourceObject, String p_PropertyName ) {
			
			synchronized ( m_SyncDisplayItems ) {
				
				// check the existing
				for( int intControlDisplayItem = 0; intControlDisplayItem < m_ArrayListDisplayItems.size(); intControlDisplayItem++ ) {
					
					ControlDisplayItem o_ControlDisplayItem = m_ArrayListDisplayItems.get( intControlDisplayItem );
					if( o_ControlDisplayItem == null )
						continue;
					
					if( o_ControlDisplayItem.getSourceObject() == p_SourceObject && p_PropertyName.equals( o_ControlDisplayItem.getListenToProperty() ) )
						// found
						return o_ControlDisplayItem;
					
				} // for
					
						
				// create the item

				// make changes
				ControlDisplayItem o_ControlDisplayItem = new ControlDisplayItem( this, p_SourceObject, p_PropertyName );
				o_ControlDisplayItem.setVisible( true );
				m_ArrayListDisplayItems.add( o_ControlDisplayItem );
				
				
				// make them visually known
				if( m_ControlObject != null ) {
					
					final ControlDisplayItem f_ControlDisplayItem = o_ControlDisplayItem;
					Runnable o_Runnable = new Runnable() {
						
						@Override
						public void run() {
							
							// add to extension
							m_ControlObject.add( f_ControlDisplayItem, f_ControlDisplayItem.getConstraints(), 0 );

							// recalculate it
							m_ControlObject.calculateDisplayItem( f_ControlDisplayItem );
							
							
						}
						
					};
					
					EventQueueHandler.invokeLater( o_Runnable );
					
				} // if
				
				
				return o_ControlDisplayItem;
				
			} // synchronized
			
			
		} // method
	
		
		/**
		 * Returns null for a null item or one not in the list. close() runs at once, while
		 * detaching from m_ControlObject is queued and happens afterwards on the event queue.
		 */
		public ControlDisplayItem removeControlDisplayItem( ControlDisplayItem p_ControlDisplayItem ) {
		
			if( p_ControlDisplayItem == null )
				return null;

			// remove it in a synchronized way
			synchronized ( m_SyncDisplayItems ) {

				if( m_ArrayListDisplayItems.remove( p_ControlDisplayItem ) == false )
					return null;
				// not found or removed

			
				// it was found in the ArrayList -> remove from parent

				// remove the container only if it has been attached before
				if( m_ControlObject != null ) {

					final ControlDisplayItem p_ControlDisplayItem_Final = p_ControlDisplayItem;
					Runnable o_Runnable = new Runnable() {

						@Override
						public void run() {

							// first, turn invisible
							p_ControlDisplayItem_Final.setVisible( false );
							
							// remove from extension
							m_ControlObject.remove( p_ControlDisplayItem_Final );
							m_ControlObject.revalidate();
							m_ControlObject.repaint();
							
							
						} // run
						
					};
					
					EventQueueHandler.invokeLater( o_Runnable );

					
				} // if
				
				// finally, close that item
				p_ControlDisplayItem.close();

				// return the removed item
				return p_ControlDisplayItem;
				
			} // synchronized
			
			
		} // method

		
		public ArrayList< ControlDisplayItem > getControlDisplayItems() {
		
			synchronized ( m_SyncDisplayItems ) {
			
				// Hands out the backing list itself. calculateDisplayItems shows how to walk it:
				// copy it under the lock.
				return m_ArrayListDisplayItems;
				
			} // synchronized
			
		} // method

		
		public int getControlDisplayItemsCount() {
			
			synchronized ( m_SyncDisplayItems ) {
				
				if( m_ArrayListDisplayItems == null )
					return 0;
				
				return m_ArrayListDisplayItems.size();
				
			} // synchronized
			
		} // method

		
		public ControlDisplayItem getControlDisplayItem( int p_Index ) {
			
			synchronized ( m_SyncDisplayItems ) {
				
				if( m_ArrayListDisplayItems == null || m_ArrayListDisplayItems.size() <= 0)
					return null;
				
				// An index outside 0 to size-1 returns null rather than throwing.
				if( p_Index < 0 || p_Index >= m_ArrayListDisplayItems.size() )
					return null;
				
				return m_ArrayListDisplayItems.get( p_Index );
				
			} // synchronized
			
		} // method

	
		public ControlDisplayItem getControlDisplayItem( Object p_SourceObject, String p_ListenToProperty ) {
			
			
			if( p_SourceObject == null )
				return null;
			
			synchronized( m_SyncDisplayItems ) {

				if( m_ArrayListDisplayItems == null || m_ArrayListDisplayItems.size() <= 0 )
					return null;
				
				for( int intDisplayItem = 0; intDisplayItem < m_ArrayListDisplayItems.size(); intDisplayItem++ ) {

					ControlDisplayItem o_ControlDisplayItem = m_ArrayListDisplayItems.get( intDisplayItem );
					if( o_ControlDisplayItem == null )
						continue;
					
					// A null p_ListenToProperty never matches. Each stored item's property is
					// dereferenced, so it must be non-null.
					if( o_ControlDisplayItem.getSourceObject() == p_SourceObject && o_ControlDisplayItem.getListenToProperty().equals( p_ListenToProperty ) )
							return o_ControlDisplayItem;
					
				} // for
				
			} // synchronized
			
			return null;
			
			
		} // method

		
		/**
		 * Copies the list under the lock, then calculates outside it, so calculateDisplayItem
		 * never runs while m_SyncDisplayItems is held.
		 */
		public void calculateDisplayItems() {
		
			ArrayList< ControlDisplayItem > o_ControlDisplayItems;
			
			// clone the ArrayList safely
			synchronized( m_SyncDisplayItems ) {
				
				if( m_ArrayListDisplayItems == null || m_ArrayListDisplayItems.size() <= 0 )
					return;
				
				// clone it!
				o_ControlDisplayItems = new ArrayList< ControlDisplayItem >( m_ArrayListDisplayItems.size() );
				o_ControlDisplayItems.addAll( m_ArrayListDisplayItems );
				
				
			} // synchronized
			
			
			// then, do without necessity to synchronize
			for( int intDisplayItem = 0; intDisplayItem < o_ControlDisplayItems.size(); intDisplayItem++ ) {
				
				ControlDisplayItem o_ControlDisplayItem = o_ControlDisplayItems.get( intDisplayItem );
				if( m_ControlObject != null )
					m_ControlObject.calculateDisplayItem( o_ControlDisplayItem );
				
			} // for
			
			
		} // method
		

		// moves the control dimension
		// asynchronously and silently to the given value
		//
		// ignored, if value is not different from current
		// ignored, if ControlMaster mode is active
		// moves it only inside boundaries -> does not create an error
		public void adjustToValue( double p_Value, boolean p_ManuallySet ) {
				
			// if control master -> do nothing, this value is set already
			if( m_ControlObject != null && m_ControlObject.getControlMaster() )
				return;

			
			// The equality test runs before clamping. A request beyond the bounds still goes on
			// even when its clamped value equals m_Value, and then m_ValueOld equals the new
			// value.
			synchronized ( m_SyncValue ) {	// multiple invokeLater calls for setting a value can happen
					// i.e. if just before another control object changes 
					// this one due to a wheel move
					// that's why, changes are made here, due to constant
					// referencing of the values in the SetValue-Method
				
				// act only if to become different than current
				if( m_Value == p_Value )
					return;

				// check boundaries -> have inline code here for minimum execution time
				if( p_Value < m_ValueMin )
					p_Value = m_ValueMin;
				
				else if( p_Value > m_ValueMax )
					p_Value = m_ValueMax;
				
				// make changes to values
				m_ValueOld = m_Value;
				m_ValueNew = p_Value;
				m_Value = p_Value;

			} // synchronized
			
			
			// Only non-manual adjustments update m_ValueLastSet, using the clamped value, and
			// refresh the control groups.
			if( p_ManuallySet == false ) {
				
				m_ValueLastSet = p_Value;

				if( m_ControlObject != null )
					m_ControlObject.refreshControlGroups( this );

				
			} // if
			
			
			// finally, adjust the display to the new value asynchronously
			EventQueueHandler.invokeLater( m_Runnable_AdjustToValue );
			
			
		} // method

		
		public void setValueAdjusted( double p_ValueAdjusted ) {
			
			m_ValueAdjusted = p_ValueAdjusted;
			
		} // method

		
		// asynchronously adjusts the display to the new value
		//
		// we do not need to synchronize this because possibly
		// inconsistent member values do not cause harm
		// at display time, as the values are only display values
		private void doAdjustToValue() {
		
			// Recalculates the adjuster only while shown and only when it was last placed for a
			// different value.
			if( m_ControlObject != null && m_IsVisibleOnScreen && m_ValueAdjusted != m_Value )
				
				m_ControlObject.calculateAdjuster();


			
			// also, fire property change for others to follow
			if( m_ControlObject != null )
				m_ControlObject.firePropertyChange( "value",  m_ValueOld, m_Value );

			if( m_PropertyChangeSupport != null )
				m_PropertyChangeSupport.firePropertyChange( "valueAdjustedManually", m_ValueOld, m_Value );

			
			
		} // method
		
		
		
		public double getValue() {
		
			return m_Value;
			
		} // method: getValue
		
		
		public double getValueOld() {
			
			return m_ValueOld;
			
		} // method
		
		
		public void addValue( double p_Difference ) {
			
			if( p_Difference == 0 )
				return;
			
			// Does not change m_Value. It only reports the difference as "valueAdded", with 0 as
			// the old value. A zero difference is dropped because it would carry no change.
			m_PropertyChangeSupport.firePropertyChange( "valueAdded", 0d, p_Difference );
			
			
		} // method
		

		public int getValuePercent() {

			if( m_ValueMax == m_ValueMin )
				return 0;
			
			// scale to 0..100, rounded
			int intValuePercent = (int)( ( m_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin ) * 100f + 0.5f );
			
			return intValuePercent;
			
		} // method


		public double getValueNormed() {

			double doubleValueNormed = ( m_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin );
			return doubleValueNormed;
			
			
		} // method

		
		public double getValueNormed( double p_Value) {

			double doubleValueNormed = ( p_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin );
			return doubleValueNormed;
			
			
		} // method

		
		public double getValue( double p_ValueNormed ) {

			// Inverse of getValueNormed: 0.25 on a 0..200 range gives 50.
			double doubleValue = p_ValueNormed * ( m_ValueMax - m_ValueMin ) + m_ValueMin;
			return doubleValue;
			
			
		} // method

		
		/**
		 * Writes m_Value alone. m_ValueNew, m_ValueOld, the active block and all listeners stay
		 * untouched.
		 */
		public void setValueWithoutFirePropertyChange( double p_Value ) {
			
			m_Value = p_Value;
			
		} // method

		
		public void setValue( double p_Value ) {
			
			setValue( p_Value, 0, 0 );
			
		} // method
		
	
		// normal setValue method
		// generates events and actions
		public void setValue( double p_Value, int p_ActionFlag ) {
			
			
			setValue( p_Value, 0, p_ActionFlag );
			
		} // method
		
		
		public void setValuePercent( int p_ValuePercent, Integer p_ActionFlag ) {
			
			// scale from percent
			double doubleValue;
			double doubleValueDiff;

			if( m_ValueMax == m_ValueMin )
				return;
				
			// Example: min 0, max 200, 25 percent gives 50. The diff is taken against the current
			// m_Value. Equal bounds make the call a no-op, and a null action flag counts as 0.
			doubleValue = m_ValueMin + ( m_ValueMax - m_ValueMin ) * ( (double)p_ValuePercent / 100f );
			doubleValueDiff = doubleValue - m_Value;
			
			if( p_ActionFlag == null )
				p_ActionFlag = 0;
			
			setValue( doubleValue, doubleValueDiff, p_ActionFlag.intValue() );

		} // method

		
		public void setValueNormed( double p_ValueNormed, int p_ActionFlag ) {
			
			
			double doubleValue;
			double doubleValueDiff;

			
			// Only negative inputs are clamped. A normed value above 1 is passed on unclamped at
			// this step.
			if( p_ValueNormed < 0 )
				p_ValueNormed = 0;
			
			doubleValue = m_ValueMin + ( m_ValueMax - m_ValueMin ) * p_ValueNormed;
			doubleValueDiff = doubleValue - m_Value;
			
			setValue( doubleValue, doubleValueDiff, p_ActionFlag );

		} // method

		
		public void setValueWithoutGroups( double p_Value, double p_ValueDiff, int p_ActionFlag ) {
			
			
			setValue( p_Value, p_ValueDiff, p_ActionFlag, false );
			
			
		} // method

		
		public void setValue( double p_Value, double p_ValueDiff, int p_ActionFlag ) {
			
			setValue( p_Value, p_ValueDiff, p_ActionFlag, true );
			
		} // method
		

		/**
		 * Turning visible queues one adjust run, which catches up on value changes made while
		 * hidden. Turning hidden queues nothing.
		 */
		public void setVisibleOnScreen( boolean p_IsVisible ) {
			
			if( m_IsVisibleOnScreen == p_IsVisible )
				return;
			
			// set to member
			m_IsVisibleOnScreen = p_IsVisible;
			
			// act only if True was given for visible
			if( m_IsVisibleOnScreen == false )
				return;
			
			
			// also, do adjust from last time
			EventQueueHandler.invokeLater( m_Runnable_AdjustToValue );

			
			
		} // method

		
		/**
		 * Core setter. m_ControlObject must be non-null, since the group loops and the blocking
		 * check call it directly. Order: record raw value, check group overhead, snap, clamp to
		 * the active block, snap again, push to groups, then apply.
		 */
		public void setValue( double p_Value, double p_ValueDiff, int p_ActionFlag, boolean p_SetGroupValues ) {
			
			// set ValueLastSet before check for over the value boundaries
			// and even when unchanged
			m_ValueLastSet = p_Value;

			// check if group contains values > boundaries
			// only for adjustment of values -> increase or decrease
			// use overlap checking, and overhead
			if( 	p_ActionFlag == 4 ||
					p_ActionFlag == 2 ||
					p_ActionFlag == 8 ) {

				
				for( int intControlGroup = 0; intControlGroup < m_ControlObject.getControlGroupCount(); intControlGroup++ ) {
					
					ControlGroup o_ControlGroup = m_ControlObject.getControlGroup( intControlGroup );
					
					if( o_ControlGroup != null )
						o_ControlGroup.checkOverhead( this, p_ValueDiff, p_Value, p_ActionFlag );
					
				} // for
				
				
			} // if
			

			
			// check for snapping
			double doubleValue = checkSnapping( p_Value );
			
			
			// check for blocking bounds
			if( 	( m_ActiveBlock != null )
					&&
					( ( p_ActionFlag & m_ControlObject.getActionsBlocking() ) != 0 ) ) {
				
				if( doubleValue < m_ActiveBlock.getControlBlockDescription().getValueStart() )
					doubleValue = m_ActiveBlock.getControlBlockDescription().getValueStart();
				
				else if( doubleValue > m_ActiveBlock.getControlBlockDescription().getValueEnd() )
					doubleValue = m_ActiveBlock.getControlBlockDescription().getValueEnd();
				
			} // if
			
			// check again for snapping after limitation to block positions
			double doubleValueChecked = doubleValue;
			// Clamping to a block start or end can leave a position that is off the snap grid, so
			// snapping runs a second time on the limited value.
			doubleValue = checkSnapping( doubleValueChecked );
			
			
			m_ValueNew = doubleValue;
			
			// set the values of the groups
			if( p_SetGroupValues ) {

				// Groups receive the raw p_Value, not the snapped or block-limited doubleValue
				// held in m_ValueNew.
				if( 	p_ActionFlag == 4 ||
						p_ActionFlag == 2 ||
						p_ActionFlag == 8 ) {

					for( int intControlGroup = 0; intControlGroup < m_ControlObject.getControlGroupCount(); intControlGroup++ ) {

						ControlGroup o_ControlGroup = m_ControlObject.getControlGroup( intControlGroup );

						if( o_ControlGroup != null )
							o_ControlGroup.setGroupValues( this, p_Value );

					} // for

				} // if
								
			} // if
			
			
			  // On the event dispatch thread the value is applied at once. From other threads it
			  // is queued, and the queued run reads m_ValueNew when it executes, so only the
			  // latest request counts.
			  if( EventQueue.isDispatchThread() ) 
			
				  doSetValue();

			  else {
				  
				  EventQueueHandler.invokeLater( m_Runnable_SetValue );
				  
			  } // if

			
		} // method

		
		// no event firing is done and also no null-action is allowed
		public void setValue_InputExternal( double p_Value ) {
			
			// act only if value has changed
			if( m_ValueNew == p_Value )
				return;
			
			// do without invokeLater -> nearly immediate data input
			m_ValueNew = p_Value;
			doSetValue();

			
			// set the ValueLastSet
			m_ValueLastSet = p_Value;
			
			if( m_ControlObject != null )
				m_ControlObject.refreshControlGroups( this );

			
			EventQueueHandler.invokeLater( m_Runnable_AdjustToValue );

			
		} // method
		

		// used for refreshment calls
		// when control dimensions are added to a group at runtime
		public double getValueLastSet() {
			
			return m_ValueLastSet;
			
		} // method

			
		public double getValueNew() {

			return m_ValueNew;
			
		} // m_ValueNew

		
		// finally, set the value out of thread context,
		// if event dispatch thread.
		private void doSetValue() {
		
			// oldValue is read before taking the lock. doSetValue then skips any queued run whose
			// m_ValueNew already equals m_Value, which drops repeated submits of the same value.
			double oldValue = m_Value;
			
			synchronized ( m_SyncValue ) {	// multiple invokeLater calls for setting a value can happen
					// i.e. if just before another control object changes 
					// this one due to a wheel move
					// that's why, changes are made here, due to constant
					// referencing of the values in the SetValue-Method
				
				// act only if new value has changed
				// sorts out multiple submits with same value (because multiple invokeLater is done)
				if( m_Value == m_ValueNew )
					return;
				
				m_Value = m_ValueNew;
				
				// find and replace the index according to the current position
				m_ActiveBlock = findBlock( m_Value );
				
				// save old value
				m_ValueOld = oldValue;

				
			} // synchronized

			
			// fire the change event from the store to controllers speaking ControlDimensions
			if( m_ControlObject != null ) {
			
				// fire property change for selective usage and design time loading
				m_ControlObject.firePropertyChange( "value", oldValue, m_Value );
				
				// fire ValueRelative for slaves which have positional equalized by the master control object
				if( m_ControlObject.getControlMaster() ) {
					
					
					// recalculate old value compared to max and min -> that's the old value as factor
					double doubleOldValueFactor = ( oldValue - m_ValueMin ) / ( m_ValueMax - m_ValueMin );
					// do same for new value
					double doubleNewValueFactor = ( m_Value - m_ValueMin ) / ( m_ValueMax - m_ValueMin );

					// if inverted
					// invert also the normed values
					if( m_ControlObject.getInvertedSecondary() ) {
						
						doubleOldValueFactor = 1 - doubleOldValueFactor;
						doubleNewValueFactor = 1 - doubleNewValueFactor;
						
					} // if

					
					if( m_PropertyChangeSupport != null )
						m_PropertyChangeSupport.firePropertyChange( "valueFactor", doubleOldValueFactor, doubleNewValueFactor );
						
				} // if
				
				else {
					
					// do this only for the secondary control object
					if( m_PropertyChangeSupport != null )
						m_PropertyChangeSupport.firePropertyChange( "value", -1d, m_Value );
					
				} // else
			
			
			} // if
			
			
			// recalculate the position of adjuster
			if( 	oldValue != m_Value	&&
					m_ControlObject != null &&
					m_ValueAdjusted != m_Value )

				m_ControlObject.calculateAdjuster();
		
		} // method: doSetValue

		
		// int casting versions
		public int getValueInt() {
			
			// Casting truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
			return (int)m_Value;
			
		} // method: getValueInt
		
		
		public void setValueInt( int p_Value, int p_ValueDiff, int p_ActionFlag ) {
			
			
			double doubleValue = p_Value;
			double doubleValueDiff = p_ValueDiff;
			
			setValue( doubleValue, doubleValueDiff, p_ActionFlag );
			
			
		} // method: setValueInt
		
		
		
		// accessors for transformation of the value

		public double getValueTransformed( ) {

			// Example: value 50, multiplier 2, offset 10 gives 110. setValueTransformed and
			// calcValueTransformedReverse map 110 back to 50 and need a non-zero multiplier.
			return m_Value * m_ValueMultiplier + m_ValueOffset; 

		} // method


		public void setValueTransformed( double p_MultipliedValue, int p_ActionFlag ) {
		
			// calculate the transformation back
			double doubleValueNew = ( p_MultipliedValue - m_ValueOffset ) / m_ValueMultiplier;
			// The diff passed on is relative to the current m_Value.
			setValue( doubleValueNew, doubleValueNew - m_Value, p_ActionFlag );

		} // method
		
		
		public double calcValueTransformed( double p_Value ) {

			return p_Value * m_ValueMultiplier + m_ValueOffset; 

		} // method


		public double calcValueTransformedReverse( double p_MultipliedValue ) {
		
			// calculate the transformation back
			double doubleValueNew = ( p_MultipliedValue - m_ValueOffset ) / m_ValueMultiplier;
			return doubleValueNew;

		} // method

		
		public double getValueMultiplier() {
		
			return m_ValueMultiplier;
			
		} // method
		
	
	} // class: ControlDimension


}
