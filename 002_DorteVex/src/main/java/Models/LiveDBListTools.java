/*
 * Adapts any ListModel into a ComboBoxModel. Size and elements are read directly from the wrapped
 * model, and each event from it is fired again with the wrapper as source, so a combo box follows
 * the underlying list. The selected item lives only in the wrapper. It is not checked against the
 * list's elements. A null wrapped model behaves as an empty list.
 */
package Models;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Tools for list models.
 */
public class LiveDBListTools
{
  //------------------------------------------------------------------
  /**
   * A ComboBoxModel over a ListModel: the elements are those of the list model, its changes are
   * passed on; the selected item is kept here.
   */
  public static class ListModelWrapper<E> extends AbstractListModel<E> implements ComboBoxModel<E>, ListDataListener
  {
    private final ListModel<E> m_ListModel;
    private Object m_SelectedItem = null;
    //------------------------------------------------------------------
    public ListModelWrapper( ListModel<E> p_ListModel )
    {
      // Registering here is what makes intervalAdded, intervalRemoved and contentsChanged forward
      // the wrapped model's changes.
      m_ListModel = p_ListModel;
      if( m_ListModel != null )
        m_ListModel.addListDataListener( this );
    }
    //------------------------------------------------------------------
    @Override
    public int getSize()
    {
      if( m_ListModel == null )
        return 0;
      return m_ListModel.getSize();
    }
    //------------------------------------------------------------------
    @Override
    public E getElementAt( int p_Index )
    {
      if( m_ListModel == null )
        return null;
      return m_ListModel.getElementAt( p_Index );
    }
    //------------------------------------------------------------------
    @Override
    public void setSelectedItem( Object p_SelectedItem )
    {
      // Setting an item identical or equal to the current one does nothing. Setting the same item
      // twice fires one event, and null followed by null fires none.
      if( m_SelectedItem == p_SelectedItem || ( m_SelectedItem != null && m_SelectedItem.equals( p_SelectedItem ) ) )
        return;
      m_SelectedItem = p_SelectedItem;
      // The index pair -1, -1 tells a combo box that the selection changed rather than an element.
      fireContentsChanged( this, -1, -1 );
    }
    //------------------------------------------------------------------
    @Override
    public Object getSelectedItem()
    {
      return m_SelectedItem;
    }
    //------------------------------------------------------------------
    @Override
    public void intervalAdded( ListDataEvent p_ListDataEvent )
    {
      // Indices pass through unchanged, because the wrapper shows the same elements at the same
      // positions as the wrapped model.
      fireIntervalAdded( this, p_ListDataEvent.getIndex0(), p_ListDataEvent.getIndex1() );
    }
    //------------------------------------------------------------------
    @Override
    public void intervalRemoved( ListDataEvent p_ListDataEvent )
    {
      fireIntervalRemoved( this, p_ListDataEvent.getIndex0(), p_ListDataEvent.getIndex1() );
    }
    //------------------------------------------------------------------
    @Override
    public void contentsChanged( ListDataEvent p_ListDataEvent )
    {
      fireContentsChanged( this, p_ListDataEvent.getIndex0(), p_ListDataEvent.getIndex1() );
    }
  }
}
