package beldetia.marvin.uif.util.bean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of bean classes that fire property changes.
 */
public class Model {
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        this.changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Nothing is fired when the old and new values are equal and not null.
     */
    protected void firePropertyChange(final String name, final Object oldValue, final Object newValue) {
        this.changeSupport.firePropertyChange(name, oldValue, newValue);
    }
}
