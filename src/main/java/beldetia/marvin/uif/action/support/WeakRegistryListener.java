/*
 * Forwards registry events to a RegistryListener obtained from the AbstractWeakListener base
 * through getTarget. When getTarget returns null, the event is dropped.
 */
package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.action.RegistryEvent;
import beldetia.marvin.uif.action.RegistryListener;
import beldetia.marvin.uif.util.listener.AbstractWeakListener;

public class WeakRegistryListener extends AbstractWeakListener implements RegistryListener {
    public WeakRegistryListener(final RegistryListener registryListener, final Object source) {
        // The listener, the source and the RegistryListener interface type are all handed to the
        // base class.
        super(registryListener, source, RegistryListener.class);
    }

    public void actionRegistered(final RegistryEvent registryEvent) {
        // The target is fetched again on each event, so a null result skips the call instead of
        // failing.
        final RegistryListener registryListener = (RegistryListener) this.getTarget();
        if (registryListener != null) {
            registryListener.actionRegistered(registryEvent);
        }
    }

    public void actionRemoved(final RegistryEvent registryEvent) {
        final RegistryListener registryListener = (RegistryListener) this.getTarget();
        if (registryListener != null) {
            registryListener.actionRemoved(registryEvent);
        }
    }
}
