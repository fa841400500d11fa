package SwingModelPackage;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.RowSorter;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Base of the models shown in tables: a list of elements, one element per row. The subclass gives
 * the columns (getColumnCount, getColumnName) and reads and writes the cells of an element through
 * getValue and setValue. Every change of the list fires the matching table event.
 * The nested classes are the list model for lists and combo boxes and the parts a JTable is built
 * with (behaviour, editors and renderers).
 *
 * @param <T> type of the elements (rows)
 */
public abstract class TableAndListModel<T> extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	/** the elements, one per row; also the lock of the list */
	protected final ArrayList<T> m_Elements = new ArrayList<T>();

	/**
	 * @param p_EventQueue every caller passes false: the table events are fired at once, on the
	 *   thread that changed the list
	 */
	public TableAndListModel( boolean p_EventQueue )
	{
	}

	// =============================================================================
	// LIST
	//
	/**
	 * @return number of elements (rows)
	 */
	public int size()
	{
		synchronized( m_Elements )
		{
			return m_Elements.size();
		}
	}

	/**
	 * @param p_Index row of the model
	 * @return the element, null for an index out of range
	 */
	public T get( int p_Index )
	{
		synchronized( m_Elements )
		{
			if( p_Index < 0 || p_Index >= m_Elements.size() )
				return null;
			return m_Elements.get( p_Index );
		}
	}

	/**
	 * Appends p_Element as the last row.
	 * @return false if p_Element is null or already in the list
	 */
	public boolean add( T p_Element )
	{
		if( p_Element == null )
			return false;
		final int intRow;
		synchronized( m_Elements )
		{
			if( m_Elements.contains( p_Element ) )
				return false;
			m_Elements.add( p_Element );
			intRow = m_Elements.size() - 1;
		}
		fireTableRowsInserted( intRow, intRow );
		return true;
	}

	/**
	 * @return false if p_Element is not in the list
	 */
	public boolean remove( T p_Element )
	{
		final int intRow;
		synchronized( m_Elements )
		{
			intRow = m_Elements.indexOf( p_Element );
			if( intRow < 0 )
				return false;
			m_Elements.remove( intRow );
		}
		fireTableRowsDeleted( intRow, intRow );
		return true;
	}

	public boolean contains( T p_Element )
	{
		return indexOf( p_Element ) >= 0;
	}

	/**
	 * @return row of p_Element in the model, -1 if it is not in the list
	 */
	public int indexOf( T p_Element )
	{
		synchronized( m_Elements )
		{
			return m_Elements.indexOf( p_Element );
		}
	}

	/** Removes all elements. */
	public void clear()
	{
		final int intLastRow;
		synchronized( m_Elements )
		{
			intLastRow = m_Elements.size() - 1;
			m_Elements.clear();
		}
		if( intLastRow >= 0 )
			fireTableRowsDeleted( 0, intLastRow );
	}

	/**
	 * Tells the tables that the values of p_Element changed (its row is updated).
	 */
	public void changedElement( T p_Element )
	{
		final int intRow = indexOf( p_Element );
		if( intRow < 0 )
			return;
		fireTableRowsUpdated( intRow, intRow );
	}

	/**
	 * @return a copy of the list; changing it does not change the model
	 */
	public ArrayList<T> getElementArrayList_Safe()
	{
		synchronized( m_Elements )
		{
			return new ArrayList<T>( m_Elements );
		}
	}


	// =============================================================================
	// TABLE
	//
	/**
	 * @return the value of p_Element shown in the column p_Column (model index)
	 */
	public abstract Object getValue( T p_Element, int p_Column );

	/**
	 * Writes p_Value, edited in the column p_Column (model index), into p_Element.
	 */
	public abstract void setValue( T p_Element, Object p_Value, int p_Column );

	@Override
	public int getRowCount()
	{
		return size();
	}

	@Override
	public Object getValueAt( int p_Row, int p_Column )
	{
		T o_Element = get( p_Row );
		if( o_Element == null )
			return null;
		return getValue( o_Element, p_Column );
	}

	@Override
	public void setValueAt( Object p_Value, int p_Row, int p_Column )
	{
		T o_Element = get( p_Row );
		if( o_Element == null )
			return;
		setValue( o_Element, p_Value, p_Column );
		fireTableRowsUpdated( p_Row, p_Row );
	}

	/**
	 * Hands p_JTable this model (its columns are created from it) and the row sorter.
	 * @param p_RowSorter sorter of the table, null for none
	 * @param p_ListSelectionListener told of the row selection of the table, may be null
	 */
	public void finishJTable( JTable p_JTable, RowSorter<? extends TableModel> p_RowSorter, ListSelectionListener p_ListSelectionListener )
	{
		if( p_JTable == null )
			return;
		p_JTable.setModel( this );
		p_JTable.setRowSorter( p_RowSorter );
		if( p_ListSelectionListener != null )
			p_JTable.getSelectionModel().addListSelectionListener( p_ListSelectionListener );
	}

	// =============================================================================
	// COMPARATORS
	//
	/**
	 * Compares the text of two cell values, ignoring case; null first.
	 */
	public static Comparator<Object> getStringComparator_Normal()
	{
		return new Comparator<Object>()
		{
			@Override
			public int compare( Object p_Value1, Object p_Value2 )
			{
				if( p_Value1 == null || p_Value2 == null )
					return ( p_Value1 == null ? 0 : 1 ) - ( p_Value2 == null ? 0 : 1 );
				String stringValue1 = p_Value1.toString();
				String stringValue2 = p_Value2.toString();
				int intResult = stringValue1.compareToIgnoreCase( stringValue2 );
				return ( intResult != 0 ) ? intResult : stringValue1.compareTo( stringValue2 );
			}
		};
	}

	/**
	 * Compares two cell values as whole numbers (999 before 8080); values that are no numbers
	 * come after the numbers and are compared as text; null first.
	 */
	public static Comparator<Object> getStringComparator_Integer()
	{
		return new Comparator<Object>()
		{
			@Override
			public int compare( Object p_Value1, Object p_Value2 )
			{
				Long o_Number1 = toNumber( p_Value1 );
				Long o_Number2 = toNumber( p_Value2 );
				if( o_Number1 != null && o_Number2 != null )
					return o_Number1.compareTo( o_Number2 );
				if( o_Number1 != null && p_Value2 != null )
					return -1;
				if( o_Number2 != null && p_Value1 != null )
					return 1;
				return getStringComparator_Normal().compare( p_Value1, p_Value2 );
			}

			private Long toNumber( Object p_Value )
			{
				if( p_Value == null )
					return null;
				try
				{
					return Long.valueOf( p_Value.toString().trim() );
				}
				catch( NumberFormatException e )
				{
					return null;
				}
			}
		};
	}

	// =============================================================================
	// LIST MODEL
	//
	/**
	 * A list of elements for JLists and JComboBoxes (it is a ComboBoxModel); every change fires
	 * the matching ListDataEvent.
	 *
	 * @param <E> type of the elements
	 */
	public static class ListModel<E> extends AbstractListModel<E> implements ComboBoxModel<E>
	{
		private static final long serialVersionUID = 1L;

		/** the elements; also the lock of the list */
		protected final ArrayList<E> m_Elements = new ArrayList<E>();

		/** true: an element may be in the list more than once */
		protected final boolean m_AllowDuplicates;

		/** the item selected in a combo box */
		protected Object m_SelectedItem = null;

		/**
		 * A list without duplicates.
		 * @param p_EventQueue see {@link #ListModel(boolean, boolean)}
		 */
		public ListModel( boolean p_EventQueue )
		{
			this( p_EventQueue, false );
		}

		/**
		 * @param p_EventQueue every caller passes false: the events are fired at once, on the thread
		 *   that changed the list
		 * @param p_AllowDuplicates true: add accepts an element that is already in the list
		 */
		public ListModel( boolean p_EventQueue, boolean p_AllowDuplicates )
		{
			m_AllowDuplicates = p_AllowDuplicates;
		}

		public int size()
		{
			synchronized( m_Elements )
			{
				return m_Elements.size();
			}
		}

		@Override
		public int getSize()
		{
			return size();
		}

		/**
		 * @return the element, null for an index out of range
		 */
		public E get( int p_Index )
		{
			synchronized( m_Elements )
			{
				if( p_Index < 0 || p_Index >= m_Elements.size() )
					return null;
				return m_Elements.get( p_Index );
			}
		}

		@Override
		public E getElementAt( int p_Index )
		{
			return get( p_Index );
		}

		/**
		 * Appends p_Element.
		 * @return false if p_Element is null, or already in the list when duplicates are not allowed
		 */
		public boolean add( E p_Element )
		{
			if( p_Element == null )
				return false;
			final int intIndex;
			synchronized( m_Elements )
			{
				if( m_AllowDuplicates == false && m_Elements.contains( p_Element ) )
					return false;
				m_Elements.add( p_Element );
				intIndex = m_Elements.size() - 1;
			}
			fireIntervalAdded( this, intIndex, intIndex );
			return true;
		}

		/**
		 * Removes the first occurrence of p_Element; the selection is cleared if it was p_Element.
		 * @return false if p_Element is not in the list
		 */
		public boolean remove( E p_Element )
		{
			final int intIndex;
			final boolean boolSelectionCleared;
			synchronized( m_Elements )
			{
				intIndex = m_Elements.indexOf( p_Element );
				if( intIndex < 0 )
					return false;
				m_Elements.remove( intIndex );
				boolSelectionCleared = ( m_SelectedItem != null && m_SelectedItem.equals( p_Element ) && m_Elements.contains( p_Element ) == false );
				if( boolSelectionCleared )
					m_SelectedItem = null;
			}
			fireIntervalRemoved( this, intIndex, intIndex );
			if( boolSelectionCleared )
				fireContentsChanged( this, -1, -1 );
			return true;
		}

		public boolean contains( E p_Element )
		{
			synchronized( m_Elements )
			{
				return m_Elements.contains( p_Element );
			}
		}

		/**
		 * Tells the lists that p_Element changed (its entry is redrawn).
		 */
		public void changedElement( E p_Element )
		{
			final int intIndex;
			synchronized( m_Elements )
			{
				intIndex = m_Elements.indexOf( p_Element );
			}
			if( intIndex < 0 )
				return;
			fireContentsChanged( this, intIndex, intIndex );
		}

		/**
		 * Empties the list and forgets its listeners; the model is not used any more.
		 */
		public void close()
		{
			final int intLastIndex;
			synchronized( m_Elements )
			{
				intLastIndex = m_Elements.size() - 1;
				m_Elements.clear();
				m_SelectedItem = null;
			}
			if( intLastIndex >= 0 )
				fireIntervalRemoved( this, 0, intLastIndex );
			for( javax.swing.event.ListDataListener o_Listener : getListDataListeners() )
				removeListDataListener( o_Listener );
		}

		@Override
		public void setSelectedItem( Object p_Item )
		{
			synchronized( m_Elements )
			{
				if( m_SelectedItem == null ? p_Item == null : m_SelectedItem.equals( p_Item ) )
					return;
				m_SelectedItem = p_Item;
			}
			fireContentsChanged( this, -1, -1 );
		}

		@Override
		public Object getSelectedItem()
		{
			synchronized( m_Elements )
			{
				return m_SelectedItem;
			}
		}

	}

	// =============================================================================
	// TABLE BEHAVIOR
	//
	/**
	 * Receives the mouse events on the columns a TableBehavior excludes from the table.
	 */
	public static interface TableBehaviorListener
	{
		/**
		 * @param p_MouseEvent the pressed, released or clicked event
		 * @param p_JTable the table
		 * @param p_RowModel row of the model under the mouse
		 * @param p_ColumnModel column of the model under the mouse
		 * @param p_Value value of that cell
		 */
		public void excludedMouseEvent( MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value );
	}

	/**
	 * Takes the mouse events (pressed, released, clicked) on chosen columns of a table and hands
	 * them to a TableBehaviorListener, with the row and column of the model, so a click there acts
	 * instead of selecting or editing the cell. The table may be sorted and its columns moved or
	 * removed. An event that another TableBehavior already took is not handed on twice.
	 */
	public static class TableBehavior implements MouseListener
	{
		protected final JTable m_JTable;
		protected final TableBehaviorListener m_TableBehaviorListener;
		/** model column → true: the table gets the event too, false: only the listener */
		protected final HashMap<Integer, Boolean> m_MouseExcludedColumns = new HashMap<Integer, Boolean>();

		/**
		 * Installs itself on p_JTable ahead of the table's own mouse handling.
		 */
		public TableBehavior( JTable p_JTable, TableBehaviorListener p_TableBehaviorListener )
		{
			m_JTable = p_JTable;
			m_TableBehaviorListener = p_TableBehaviorListener;
			// listeners are told in the order they were added: this one goes first, so the
			// table's own handler ignores the events it consumes
			MouseListener[] o_MouseListeners = m_JTable.getMouseListeners();
			for( MouseListener o_MouseListener : o_MouseListeners )
				m_JTable.removeMouseListener( o_MouseListener );
			m_JTable.addMouseListener( this );
			for( MouseListener o_MouseListener : o_MouseListeners )
				m_JTable.addMouseListener( o_MouseListener );
		}

		/**
		 * @param p_ColumnModel model index of the column whose mouse events go to the listener
		 * @param p_PassOnToTable true: the table handles the events as well (select, edit)
		 */
		public void addMouseExcludedColumn( int p_ColumnModel, boolean p_PassOnToTable )
		{
			m_MouseExcludedColumns.put( p_ColumnModel, p_PassOnToTable );
		}

		/** hands p_MouseEvent to the listener if it is on an excluded column */
		protected void handleMouseEvent( MouseEvent p_MouseEvent )
		{
			if( p_MouseEvent.isConsumed() || m_TableBehaviorListener == null )
				return;
			int intRowView = m_JTable.rowAtPoint( p_MouseEvent.getPoint() );
			int intColumnView = m_JTable.columnAtPoint( p_MouseEvent.getPoint() );
			if( intRowView < 0 || intColumnView < 0 )
				return;
			int intColumnModel = m_JTable.convertColumnIndexToModel( intColumnView );
			Boolean o_PassOnToTable = m_MouseExcludedColumns.get( intColumnModel );
			if( o_PassOnToTable == null )
				return;
			int intRowModel = m_JTable.convertRowIndexToModel( intRowView );
			if( o_PassOnToTable.booleanValue() == false )
				p_MouseEvent.consume();
			Object o_Value = m_JTable.getModel().getValueAt( intRowModel, intColumnModel );
			m_TableBehaviorListener.excludedMouseEvent( p_MouseEvent, m_JTable, intRowModel, intColumnModel, o_Value );
		}

		@Override
		public void mousePressed( MouseEvent p_MouseEvent )
		{
			handleMouseEvent( p_MouseEvent );
		}

		@Override
		public void mouseReleased( MouseEvent p_MouseEvent )
		{
			handleMouseEvent( p_MouseEvent );
		}

		@Override
		public void mouseClicked( MouseEvent p_MouseEvent )
		{
			handleMouseEvent( p_MouseEvent );
		}

		@Override
		public void mouseEntered( MouseEvent p_MouseEvent )
		{
		}

		@Override
		public void mouseExited( MouseEvent p_MouseEvent )
		{
		}
	}

	// =============================================================================
	// EDITORS AND RENDERERS
	//
	/**
	 * A cell renderer (this label) and a cell editor (an editing component given by the subclass)
	 * in one. The tool tip text can be shown on the rendered cells, on the editing component, or both.
	 */
	protected static abstract class TableCellEditorRenderer_Label extends JLabel implements TableCellRenderer, TableCellEditor
	{
		private static final long serialVersionUID = 1L;
		private static final Border s_NoFocusBorder = BorderFactory.createEmptyBorder( 1, 1, 1, 1 );

		/** the editor the editing is handed to */
		protected final DefaultCellEditor m_CellEditor;
		protected String m_ToolTipText = null;
		protected boolean m_ToolTipAtEditor = true;
		protected boolean m_ToolTipAtRenderer = true;

		protected TableCellEditorRenderer_Label( DefaultCellEditor p_CellEditor )
		{
			m_CellEditor = p_CellEditor;
			setOpaque( true );
			setBorder( s_NoFocusBorder );
		}

		@Override
		public void setToolTipText( String p_ToolTipText )
		{
			m_ToolTipText = p_ToolTipText;
			applyToolTipText();
		}

		/**
		 * @param p_Editor true: the tool tip text is shown on the editing component
		 * @param p_Renderer true: the tool tip text is shown on the rendered cells
		 */
		public void setToolTipTextAt( boolean p_Editor, boolean p_Renderer )
		{
			m_ToolTipAtEditor = p_Editor;
			m_ToolTipAtRenderer = p_Renderer;
			applyToolTipText();
		}

		private void applyToolTipText()
		{
			super.setToolTipText( m_ToolTipAtRenderer ? m_ToolTipText : null );
			((JComponent)m_CellEditor.getComponent()).setToolTipText( m_ToolTipAtEditor ? m_ToolTipText : null );
		}

		/** the text shown for p_Value */
		protected String getText( Object p_Value )
		{
			return ( p_Value == null ) ? "" : p_Value.toString();
		}

		@Override
		public Component getTableCellRendererComponent( JTable p_JTable, Object p_Value, boolean p_Selected, boolean p_Focus, int p_Row, int p_Column )
		{
			setText( getText( p_Value ) );
			setFont( p_JTable.getFont() );
			setEnabled( p_JTable.isEnabled() );
			setForeground( p_Selected ? p_JTable.getSelectionForeground() : p_JTable.getForeground() );
			setBackground( p_Selected ? p_JTable.getSelectionBackground() : p_JTable.getBackground() );
			Border o_Border = p_Focus ? UIManager.getBorder( "Table.focusCellHighlightBorder" ) : null;
			setBorder( o_Border != null ? o_Border : s_NoFocusBorder );
			return this;
		}

		@Override
		public Component getTableCellEditorComponent( JTable p_JTable, Object p_Value, boolean p_Selected, int p_Row, int p_Column )
		{
			return m_CellEditor.getTableCellEditorComponent( p_JTable, p_Value, p_Selected, p_Row, p_Column );
		}

		@Override
		public Object getCellEditorValue()
		{
			return m_CellEditor.getCellEditorValue();
		}

		@Override
		public boolean isCellEditable( EventObject p_EventObject )
		{
			return m_CellEditor.isCellEditable( p_EventObject );
		}

		@Override
		public boolean shouldSelectCell( EventObject p_EventObject )
		{
			return m_CellEditor.shouldSelectCell( p_EventObject );
		}

		@Override
		public boolean stopCellEditing()
		{
			return m_CellEditor.stopCellEditing();
		}

		@Override
		public void cancelCellEditing()
		{
			m_CellEditor.cancelCellEditing();
		}

		@Override
		public void addCellEditorListener( CellEditorListener p_CellEditorListener )
		{
			m_CellEditor.addCellEditorListener( p_CellEditorListener );
		}

		@Override
		public void removeCellEditorListener( CellEditorListener p_CellEditorListener )
		{
			m_CellEditor.removeCellEditorListener( p_CellEditorListener );
		}
	}

	/**
	 * Shows the text of a value; edits it in a text field (double click), the value edited is a String.
	 */
	public static class TableCellEditorRenderer_String extends TableCellEditorRenderer_Label
	{
		private static final long serialVersionUID = 1L;

		public TableCellEditorRenderer_String()
		{
			super( new DefaultCellEditor( new JTextField() ) );
		}

		@Override
		public void setHorizontalAlignment( int p_Alignment )
		{
			super.setHorizontalAlignment( p_Alignment );
			if( m_CellEditor != null )
				((JTextField)m_CellEditor.getComponent()).setHorizontalAlignment( p_Alignment );
		}
	}

	/**
	 * Shows a whole number; edits it in a text field (double click), the value edited is an
	 * Integer; editing does not stop while the text is no whole number.
	 */
	public static class TableCellEditorRenderer_Integer extends TableCellEditorRenderer_Label
	{
		private static final long serialVersionUID = 1L;

		public TableCellEditorRenderer_Integer()
		{
			super( new DefaultCellEditor( new JTextField() )
			{
				private static final long serialVersionUID = 1L;

				@Override
				public Object getCellEditorValue()
				{
					try
					{
						return Integer.valueOf( ((JTextField)getComponent()).getText().trim() );
					}
					catch( NumberFormatException e )
					{
						return null;
					}
				}

				@Override
				public boolean stopCellEditing()
				{
					if( getCellEditorValue() == null )
						return false;
					return super.stopCellEditing();
				}
			} );
		}

		@Override
		public void setHorizontalAlignment( int p_Alignment )
		{
			super.setHorizontalAlignment( p_Alignment );
			if( m_CellEditor != null )
				((JTextField)m_CellEditor.getComponent()).setHorizontalAlignment( p_Alignment );
		}
	}

	/**
	 * Shows a value as the list cell renderer of the combo box draws it (its text without one);
	 * edits it by choosing an item of the combo box model (one click).
	 */
	public static class TableCellEditorRenderer_ComboBox extends TableCellEditorRenderer_Label
	{
		private static final long serialVersionUID = 1L;

		/** the list the list cell renderer draws the cells for */
		private final JList<Object> m_RendererList = new JList<Object>();

		public TableCellEditorRenderer_ComboBox()
		{
			super( new DefaultCellEditor( new JComboBox<Object>() ) );
		}

		@SuppressWarnings("unchecked")
		private JComboBox<Object> getJComboBox()
		{
			return (JComboBox<Object>)m_CellEditor.getComponent();
		}

		/** the items to choose from */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public void setComboBoxModel( ComboBoxModel p_ComboBoxModel )
		{
			getJComboBox().setModel( p_ComboBoxModel );
		}

		/** draws the items in the combo box and the value in the cell */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public void setListCellRenderer( ListCellRenderer p_ListCellRenderer )
		{
			getJComboBox().setRenderer( p_ListCellRenderer );
		}

		@Override
		public Component getTableCellRendererComponent( JTable p_JTable, Object p_Value, boolean p_Selected, boolean p_Focus, int p_Row, int p_Column )
		{
			ListCellRenderer<? super Object> o_ListCellRenderer = getJComboBox().getRenderer();
			Component o_Component = super.getTableCellRendererComponent( p_JTable, p_Value, p_Selected, p_Focus, p_Row, p_Column );
			if( o_ListCellRenderer == null || o_ListCellRenderer instanceof javax.swing.plaf.UIResource )
				return o_Component;
			m_RendererList.setFont( p_JTable.getFont() );
			m_RendererList.setForeground( p_JTable.getForeground() );
			m_RendererList.setBackground( p_JTable.getBackground() );
			m_RendererList.setSelectionForeground( p_JTable.getSelectionForeground() );
			m_RendererList.setSelectionBackground( p_JTable.getSelectionBackground() );
			o_Component = o_ListCellRenderer.getListCellRendererComponent( m_RendererList, p_Value, p_Row, p_Selected, p_Focus );
			if( o_Component instanceof JComponent )
				((JComponent)o_Component).setToolTipText( m_ToolTipAtRenderer ? m_ToolTipText : null );
			if( o_Component instanceof JLabel )
				((JLabel)o_Component).setHorizontalAlignment( getHorizontalAlignment() );
			return o_Component;
		}
	}

	/**
	 * Shows a Boolean as a check box (null is unchecked); edits it by a click.
	 */
	public static class TableCellEditorRenderer_CheckBox extends JCheckBox implements TableCellRenderer, TableCellEditor
	{
		private static final long serialVersionUID = 1L;

		private final DefaultCellEditor m_CellEditor;

		public TableCellEditorRenderer_CheckBox()
		{
			JCheckBox o_JCheckBox = new JCheckBox();
			o_JCheckBox.setHorizontalAlignment( SwingConstants.CENTER );
			m_CellEditor = new DefaultCellEditor( o_JCheckBox );
			setHorizontalAlignment( SwingConstants.CENTER );
			setBorderPainted( true );
		}

		@Override
		public Component getTableCellRendererComponent( JTable p_JTable, Object p_Value, boolean p_Selected, boolean p_Focus, int p_Row, int p_Column )
		{
			setSelected( Boolean.TRUE.equals( p_Value ) );
			setEnabled( p_JTable.isEnabled() );
			setForeground( p_Selected ? p_JTable.getSelectionForeground() : p_JTable.getForeground() );
			setBackground( p_Selected ? p_JTable.getSelectionBackground() : p_JTable.getBackground() );
			Border o_Border = p_Focus ? UIManager.getBorder( "Table.focusCellHighlightBorder" ) : null;
			setBorder( o_Border != null ? o_Border : BorderFactory.createEmptyBorder( 1, 1, 1, 1 ) );
			return this;
		}

		@Override
		public Component getTableCellEditorComponent( JTable p_JTable, Object p_Value, boolean p_Selected, int p_Row, int p_Column )
		{
			return m_CellEditor.getTableCellEditorComponent( p_JTable, Boolean.TRUE.equals( p_Value ), p_Selected, p_Row, p_Column );
		}

		@Override
		public Object getCellEditorValue()
		{
			return m_CellEditor.getCellEditorValue();
		}

		@Override
		public boolean isCellEditable( EventObject p_EventObject )
		{
			return m_CellEditor.isCellEditable( p_EventObject );
		}

		@Override
		public boolean shouldSelectCell( EventObject p_EventObject )
		{
			return m_CellEditor.shouldSelectCell( p_EventObject );
		}

		@Override
		public boolean stopCellEditing()
		{
			return m_CellEditor.stopCellEditing();
		}

		@Override
		public void cancelCellEditing()
		{
			m_CellEditor.cancelCellEditing();
		}

		@Override
		public void addCellEditorListener( CellEditorListener p_CellEditorListener )
		{
			m_CellEditor.addCellEditorListener( p_CellEditorListener );
		}

		@Override
		public void removeCellEditorListener( CellEditorListener p_CellEditorListener )
		{
			m_CellEditor.removeCellEditorListener( p_CellEditorListener );
		}
	}

	/**
	 * Renderer of a column header: the column name centred in the colours and font of the table
	 * header, with its own tool tip text.
	 */
	public static class TableCellHeaderRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		protected String m_ToolTipText = null;
		protected boolean m_ToolTipAtRenderer = true;

		public TableCellHeaderRenderer()
		{
			setHorizontalAlignment( SwingConstants.CENTER );
		}

		@Override
		public void setToolTipText( String p_ToolTipText )
		{
			m_ToolTipText = p_ToolTipText;
			super.setToolTipText( m_ToolTipAtRenderer ? m_ToolTipText : null );
		}

		/**
		 * Same meaning as at the cell renderers; a header is never edited, so only p_Renderer counts.
		 * @param p_Editor no effect on a header
		 * @param p_Renderer true: the tool tip text is shown on the header
		 */
		public void setToolTipTextAt( boolean p_Editor, boolean p_Renderer )
		{
			m_ToolTipAtRenderer = p_Renderer;
			super.setToolTipText( m_ToolTipAtRenderer ? m_ToolTipText : null );
		}

		@Override
		public Component getTableCellRendererComponent( JTable p_JTable, Object p_Value, boolean p_Selected, boolean p_Focus, int p_Row, int p_Column )
		{
			JTableHeader o_JTableHeader = ( p_JTable == null ) ? null : p_JTable.getTableHeader();
			if( o_JTableHeader != null )
			{
				setForeground( o_JTableHeader.getForeground() );
				setBackground( o_JTableHeader.getBackground() );
				setFont( o_JTableHeader.getFont() );
			}
			setText( ( p_Value == null ) ? "" : p_Value.toString() );
			setBorder( UIManager.getBorder( "TableHeader.cellBorder" ) );
			return this;
		}
	}
}
