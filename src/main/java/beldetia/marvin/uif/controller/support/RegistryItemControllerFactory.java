/*
 * Resolves menu and toolbar items to controllers by looking up each item's ID in an action
 * registry. The ID "-" yields a separator controller, a registered action is handed to the item
 * factory, and an unknown ID yields null. The factory listens to the registry through a
 * WeakRegistryListener and passes on every registration or removal as a controller change for that
 * ID. Listeners can then recreate items whose actions appeared, were replaced or vanished.
 */
package beldetia.marvin.uif.controller.support;

import beldetia.marvin.uif.action.ActionRegistry;
import beldetia.marvin.uif.action.RegistryEvent;
import beldetia.marvin.uif.action.RegistryListener;
import beldetia.marvin.uif.action.support.WeakRegistryListener;
import beldetia.marvin.uif.controller.impl.item.ItemFactory;
import beldetia.marvin.uif.model.Item;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;

/**
 * Makes the controllers of items naming actions of a registry, through an ItemFactory. An item
 * with the ID "-" is a separator. Registering or removing an action reports its ID as changed.
 */
public class RegistryItemControllerFactory implements ItemControllerFactory, RegistryListener {
    public static final String SEPARATOR_ID = "-";
    private final ActionRegistry registry;
    private final ItemFactory itemFactory;
    private final List<FactoryListener> listeners = new CopyOnWriteArrayList<FactoryListener>();

    public RegistryItemControllerFactory(final ActionRegistry registry, final ItemFactory itemFactory) {
        this.registry = registry;
        this.itemFactory = itemFactory;
        registry.addRegistryListener(new WeakRegistryListener(this, registry));
    }

    public MenuItemController createMenuController(final Item item) {
        // The separator check comes first, so an action registered under "-" is never looked up.
        if (SEPARATOR_ID.equals(item.getID())) {
            return new SeparatorController();
        }
        final Action action = this.registry.getAction(item.getID());
        // Null for an ID not yet registered; registering it later fires controllerChanged with
        // this ID.
        return (action == null) ? null : this.itemFactory.createController(action);
    }

    public ToolBarItemController createToolBarController(final Item item) {
        if (SEPARATOR_ID.equals(item.getID())) {
            return new SeparatorController();
        }
        final Action action = this.registry.getAction(item.getID());
        return (action == null) ? null : this.itemFactory.createToolBarController(action);
    }

    public void addFactoryListener(final FactoryListener listener) {
        this.listeners.add(listener);
    }

    public void removeFactoryListener(final FactoryListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * A replacement under an existing ID also arrives here, so a changed action is reported just
     * like a new one.
     */
    public void actionRegistered(final RegistryEvent e) {
        fireControllerChanged(e.getActionID());
    }

    public void actionRemoved(final RegistryEvent e) {
        fireControllerChanged(e.getActionID());
    }

    private void fireControllerChanged(final String id) {
        // Copy-on-write lets a listener remove itself during this loop.
        for (final FactoryListener l : this.listeners) {
            l.controllerChanged(id);
        }
    }
}
