/*
 * Passes item state changes to a subclass hook together with the still reachable target; once the
 * target has been collected the event is dropped and the base class unhooks the listener through
 * the source's removeItemListener method.
 */
package beldetia.marvin.uif.util.listener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that forwards events to its weakly held target.
 */
public abstract class WeakItemListener extends AbstractWeakListener implements ItemListener {
    public WeakItemListener(final Object target, final Object source) {
        super(target, source, ItemListener.class);
    }

    public void itemStateChanged(final ItemEvent evt) {
        final Object target = getTarget();
        if (target != null) {
            itemStateChanged(target, evt.getSource(), evt);
        }
    }

    protected abstract void itemStateChanged(Object target, Object source, ItemEvent evt);
}
