/*
 * Base for menu item controllers that put one lazily created component into a menu, menu bar or
 * popup menu. Each fill variant calls getComponent(), which creates and binds the item through the
 * subclass's createAndBindItem on first use and then reuses it.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.controller.impl.binding.BindingProvider;
import beldetia.marvin.uif.controller.support.MenuItemController;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * Abstract implementation of menu controller interface.
 */
abstract class AbstractMenuItemController extends AbstractItemController 
                                          implements MenuItemController {
    
    /**
     * Constructor
     * @param provider
     */
    public AbstractMenuItemController(BindingProvider provider) {
        super(provider);
    }

    /**
     * @see beldetia.marvin.uif.controller.support.MenuItemController#fill(javax.swing.JMenu)
     */
    public void fill(JMenu menu) {
        // A null component leaves the menu unchanged, and since nothing was stored,
        // createAndBindItem runs again on the next fill.
        if(getComponent() != null) {
            menu.add(getComponent());
        }
    }

    /**
     * @see beldetia.marvin.uif.controller.support.MenuItemController#fill(javax.swing.JMenuBar)
     */
    public void fill(JMenuBar menuBar) {
        if(getComponent() != null) {
            menuBar.add(getComponent());
        }
    }

    /**
     * @see beldetia.marvin.uif.controller.support.MenuItemController#fill(javax.swing.JPopupMenu)
     */
    public void fill(JPopupMenu popupMenu) {
        if(getComponent() != null) {
            popupMenu.add(getComponent());
        }
    }
}
