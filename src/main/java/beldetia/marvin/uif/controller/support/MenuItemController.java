/*
 * Adds an item's components to a menu, a menu bar or a popup menu, with one method per kind of
 * container, on top of the common lifecycle of item controllers.
 */
package beldetia.marvin.uif.controller.support;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * Places an item into menus.
 */
public interface MenuItemController extends ItemController {
    void fill(JMenu menu);

    void fill(JMenuBar menuBar);

    void fill(JPopupMenu popupMenu);
}
