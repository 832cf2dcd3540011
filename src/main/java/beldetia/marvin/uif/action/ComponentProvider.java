package beldetia.marvin.uif.action;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Actions that supply their own components, asked each time an item is created.
 */
public interface ComponentProvider {
    /**
     * May return null, then the item is skipped and asked for again later.
     */
    interface MenuItemProvider {
        JMenuItem getMenuItem();
    }

    interface ToolBarItemProvider {
        JComponent getToolBarItem();
    }
}
