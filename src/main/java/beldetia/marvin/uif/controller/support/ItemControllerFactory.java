package beldetia.marvin.uif.controller.support;

import beldetia.marvin.uif.model.Item;

/**
 * Creates the controller of an item, or null when it has none.
 */
public interface ItemControllerFactory {
    MenuItemController createMenuController(Item item);

    ToolBarItemController createToolBarController(Item item);

    void addFactoryListener(FactoryListener listener);

    void removeFactoryListener(FactoryListener listener);
}
