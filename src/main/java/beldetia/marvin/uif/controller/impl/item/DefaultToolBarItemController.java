package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.controller.impl.binding.BindingProvider;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Default implementation of the toolbar item controller interface.
 * <p>
 * Creates toolbar buttons. 
 */
class DefaultToolBarItemController extends AbstractToolBarItemController {

    /**
     * Constructor
     * @param provider
     */
    public DefaultToolBarItemController(BindingProvider provider) {
        super(provider);
    }

    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#createAndBindItem()
     */
    protected JComponent createAndBindItem() {
        // A plain JButton, bound before it is returned, so fill only adds bound buttons.
        JButton button = buttonFactory().createButton();
        getProvider().bind(button);
        return button;
    }
}
