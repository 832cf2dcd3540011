/*
 * Menu item controller that takes its menu item from an external provider instead of the menu
 * factory, then binds it through the binding provider.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.action.ComponentProvider;
import beldetia.marvin.uif.controller.impl.binding.BindingProvider;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Manage items providing their own menu item.
 */
class CustomMenuItemController extends AbstractMenuItemController {

    private final ComponentProvider.MenuItemProvider menuItemProvider;

    /**
     * Constructor
     * @param menuItemProvider
     * @param provider
     */
    public CustomMenuItemController(ComponentProvider.MenuItemProvider menuItemProvider, BindingProvider provider) {
        super(provider);
        this.menuItemProvider = menuItemProvider;
    }

    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#createAndBindItem()
     */
    protected JComponent createAndBindItem() {
        JMenuItem menuItem = this.menuItemProvider.getMenuItem();
        // Checked first because JMenu is a JMenuItem subclass; the cast selects the JMenu overload
        // of bind.
        if(menuItem instanceof JMenu) {
            getProvider().bind((JMenu)menuItem);
        }
        else if(menuItem != null) {
            getProvider().bind(menuItem);
        }
        // A null item is returned unbound; fill then adds nothing and asks the provider again next
        // time.
        return menuItem;
    }
}
