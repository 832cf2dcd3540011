package beldetia.marvin.uif.controller.support;

/**
 * Creates and manages the component of one item.
 */
public interface ItemController {
    void dispose();

    /**
     * True when the item's entries are asked for anew each time its menu is shown.
     */
    boolean isDynamic();

    void updateUI();
}
