/*
 * Creates a plain menu item from the menu factory and binds it through the provider.
 * getComponent() caches it, so creation and binding happen once until dispose releases it.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.controller.impl.binding.BindingProvider;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Default implementation of the menu item controller interface.
 */
class DefaultMenuItemController extends AbstractMenuItemController {
    
    /**
     * Constructor
     * @param provider
     */
    public DefaultMenuItemController(BindingProvider provider) {
        super(provider);
    }

    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#createAndBindItem()
     */
    protected JComponent createAndBindItem() {
        JMenuItem menuItem = menuFactory().createMenuItem();
        getProvider().bind(menuItem);
        return menuItem;
    }
}
