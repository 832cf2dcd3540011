/*
 * Keeps an ordered list of items under a display name and reports each add, remove or move to the
 * registered listeners. Each mutating method changes the list first, then builds one GroupEvent
 * carrying the group and the item and hands it to every listener in registration order, so a
 * listener already sees the new order when it reads the group.
 */
package beldetia.marvin.uif.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ordered items of a menu or toolbar. The display name, with '&' marking the mnemonic, titles a
 * menu.
 */
public class ItemGroup {
    private final String displayName;
    private final List<Item> items = new ArrayList<Item>();
    /**
     * The copy-on-write list lets a listener add or remove listeners while an event is being
     * delivered without disturbing the loop in progress.
     */
    private final List<ItemGroupListener> listeners = new CopyOnWriteArrayList<ItemGroupListener>();

    public ItemGroup(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public Item getItem(final int index) {
        return this.items.get(index);
    }

    /**
     * Returns the first item with the ID, or null.
     */
    public Item getItem(final String id) {
        for (final Item item : this.items) {
            // Calling equals on the argument means a null id throws NullPointerException, while an
            // item whose own ID is null is simply passed over.
            if (id.equals(item.getID())) {
                return item;
            }
        }
        return null;
    }

    public void addItem(final Item item) {
        addItem(this.items.size(), item);
    }

    public void addItem(final int index, final Item item) {
        // The index must lie between 0 and the current size; outside that range ArrayList throws
        // before any event is fired.
        this.items.add(index, item);
        final GroupEvent e = new GroupEvent(this, item);
        for (final ItemGroupListener l : this.listeners) {
            l.itemAdded(e);
        }
    }

    public void removeItem(final Item item) {
        // Nothing is fired when the item is not in the group; only the first equal entry is
        // removed.
        if (this.items.remove(item)) {
            final GroupEvent e = new GroupEvent(this, item);
            for (final ItemGroupListener l : this.listeners) {
                l.itemRemoved(e);
            }
        }
    }

    public void moveItem(final Item item, final int newIndex) {
        if (this.items.remove(item)) {
            // The new index counts positions after the item has been taken out: moving the first
            // of [a, b, c] to index 2 gives [b, c] and then [b, c, a].
            this.items.add(newIndex, item);
            final GroupEvent e = new GroupEvent(this, item);
            for (final ItemGroupListener l : this.listeners) {
                l.itemMoved(e);
            }
        }
    }

    public void addItemGroupListener(final ItemGroupListener listener) {
        this.listeners.add(listener);
    }

    public void removeItemGroupListener(final ItemGroupListener listener) {
        this.listeners.remove(listener);
    }
}
