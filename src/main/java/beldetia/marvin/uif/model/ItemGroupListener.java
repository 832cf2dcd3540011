package beldetia.marvin.uif.model;

import java.util.EventListener;

/**
 * Notified when items are added to, removed from or moved in a group.
 */
public interface ItemGroupListener extends EventListener {
    void itemAdded(GroupEvent e);

    void itemRemoved(GroupEvent e);

    void itemMoved(GroupEvent e);
}
