/*
 * Keeps actions by string ID and tells registry listeners of every registration and of each
 * removal of an ID that was present. The map keeps registration order for getActionIDs and
 * getActions. Each notification carries only the registry and the ID.
 */
package beldetia.marvin.uif.action;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;

/**
 * Actions by ID, in registration order. Listeners hear of every registration and removal.
 */
public class ActionRegistry {
    /**
     * A LinkedHashMap keeps an ID in its first position when it is put again, which is what keeps
     * a replaced action in its place.
     */
    private final Map<String, Action> actions = new LinkedHashMap<String, Action>();
    /**
     * Copy-on-write lets a listener add or remove listeners while an event is being delivered
     * without disturbing the loop.
     */
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();

    /**
     * An action registered again under its ID replaces the earlier one in its place.
     */
    public void registerAction(final String id, final Action action) {
        // Listeners are told even when the ID already held an action, so a replacement reads as a
        // fresh registration.
        this.actions.put(id, action);
        final RegistryEvent e = new RegistryEvent(this, id);
        for (final RegistryListener l : this.listeners) {
            l.actionRegistered(e);
        }
    }

    public void removeAction(final String id) {
        // Removing an unknown ID fires nothing.
        if (this.actions.remove(id) != null) {
            final RegistryEvent e = new RegistryEvent(this, id);
            for (final RegistryListener l : this.listeners) {
                l.actionRemoved(e);
            }
        }
    }

    public Action getAction(final String id) {
        return this.actions.get(id);
    }

    public String[] getActionIDs() {
        return this.actions.keySet().toArray(new String[0]);
    }

    public Action[] getActions() {
        return this.actions.values().toArray(new Action[0]);
    }

    public void addRegistryListener(final RegistryListener listener) {
        this.listeners.add(listener);
    }

    public void removeRegistryListener(final RegistryListener listener) {
        this.listeners.remove(listener);
    }
}
