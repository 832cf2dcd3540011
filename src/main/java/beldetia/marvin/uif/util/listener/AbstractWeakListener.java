package beldetia.marvin.uif.util.listener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Listener that holds its target weakly. Once the target is collected, the listener removes
 * itself from its source through the source's "remove" + listener type name method, e.g.
 * removePropertyChangeListener.
 */
public abstract class AbstractWeakListener {
    private final WeakReference target;
    private final WeakReference source;
    private final Class listenerType;

    public AbstractWeakListener(final Object target, final Object source, final Class listenerType) {
        this.target = new WeakReference(target);
        this.source = new WeakReference(source);
        this.listenerType = listenerType;
    }

    /**
     * Returns the target, or null once it is gone; the listener has then left its source.
     */
    protected Object getTarget() {
        final Object o = this.target.get();
        if (o == null) {
            removeFromSource();
        }
        return o;
    }

    private void removeFromSource() {
        final Object o = this.source.get();
        if (o == null) {
            return;
        }
        try {
            final Method method = o.getClass().getMethod("remove" + this.listenerType.getSimpleName(), this.listenerType);
            method.setAccessible(true);
            method.invoke(o, this);
        }
        catch (final ReflectiveOperationException | RuntimeException e) {
            // A source without a matching remove method keeps the listener; events are dropped.
        }
    }
}
