/*
 * Turns property changes of an action into a subclass hook that also receives the weakly held
 * target; once the target has been collected, events stop reaching the hook and the base class
 * unhooks the listener through the action's removePropertyChangeListener.
 */
package beldetia.marvin.uif.util.listener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Listener for the property changes of an action, forwarded to a weakly held target.
 */
public abstract class ActionPropertyChangeListener extends AbstractWeakListener implements PropertyChangeListener {
    public ActionPropertyChangeListener(final Object target, final Action action) {
        super(target, action, PropertyChangeListener.class);
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        final Object target = getTarget();
        if (target != null) {
            // The event source is cast to Action, so the listener fits only sources that are
            // actions.
            actionPropertyChanged(target, (Action) evt.getSource(), evt);
        }
    }

    protected abstract void actionPropertyChanged(Object target, Action action, PropertyChangeEvent evt);
}
