package beldetia.marvin.uif.model;

import java.util.EventObject;

/**
 * Event of an item group; the child is the added, removed or moved item.
 */
public class GroupEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final Item child;

    public GroupEvent(final ItemGroup group, final Item child) {
        super(group);
        this.child = child;
    }

    public Item getChild() {
        return this.child;
    }
}
