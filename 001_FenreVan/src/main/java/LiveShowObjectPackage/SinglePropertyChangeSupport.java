package LiveShowObjectPackage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Property change support of one source bean that can drop all its listeners at once.
 */
public class SinglePropertyChangeSupport extends PropertyChangeSupport
{
    private static final long serialVersionUID = 1L;

    /**
     * @param p_SourceBean The bean given as source of the events.
     */
    public SinglePropertyChangeSupport(Object p_SourceBean)
    {
        super(p_SourceBean);
    }

    /**
     * Removes all listeners, those of all properties included.
     */
    public void clear()
    {
        // Listeners of one property come as proxies, which removePropertyChangeListener understands.
        for(PropertyChangeListener o_PropertyChangeListener : getPropertyChangeListeners())
        {
            removePropertyChangeListener(o_PropertyChangeListener);
        }
    }
}
