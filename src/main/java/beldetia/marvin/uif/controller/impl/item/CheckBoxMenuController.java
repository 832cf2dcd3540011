/*
 * Menu item controller whose component is a check box menu item from the menu factory. It is bound
 * through the provider when getComponent() first asks for it.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.controller.impl.binding.BindingProvider;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;

/**
 * Creates check box menu items for menu buttons.
 */
class CheckBoxMenuController extends AbstractMenuItemController {

    /**
     * Constructor
     * @param provider
     */
    public CheckBoxMenuController(BindingProvider provider) {
        super(provider);
    }

    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#createAndBindItem()
     */
    protected JComponent createAndBindItem() {
        JCheckBoxMenuItem cbMenuItem = menuFactory().createCheckBoxMenuItem();
        // getComponent() caches the returned item, so bind runs once until dispose releases it.
        getProvider().bind(cbMenuItem);
        return cbMenuItem;
    }
}
