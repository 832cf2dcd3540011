/*
 * Passes property changes to a subclass hook together with the still reachable target; once the
 * target has been collected the event is dropped and the base class unhooks the listener through
 * the source's removePropertyChangeListener method.
 */
package beldetia.marvin.uif.util.listener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Property change listener that forwards events to its weakly held target.
 */
public abstract class WeakPropertyChangeListener extends AbstractWeakListener implements PropertyChangeListener {
    public WeakPropertyChangeListener(final Object target, final Object source) {
        super(target, source, PropertyChangeListener.class);
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        final Object target = getTarget();
        if (target != null) {
            // The hook gets the event's own source, that is, whichever bean fired.
            propertyChanged(target, evt.getSource(), evt);
        }
    }

    protected abstract void propertyChanged(Object target, Object source, PropertyChangeEvent evt);
}
