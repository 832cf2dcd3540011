package beldetia.marvin.uif.action;

import java.util.EventListener;

/**
 * Notified when an action is registered in or removed from an ActionRegistry.
 */
public interface RegistryListener extends EventListener {
    void actionRegistered(RegistryEvent e);

    void actionRemoved(RegistryEvent e);
}
