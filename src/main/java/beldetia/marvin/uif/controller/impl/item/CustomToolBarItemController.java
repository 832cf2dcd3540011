/*
 * Toolbar item controller that takes its component from an external toolbar item provider and
 * binds it through the binding provider, once per created item.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.action.ComponentProvider;
import beldetia.marvin.uif.controller.impl.binding.BindingProvider;

import javax.swing.JComponent;

/**
 * Manages items providing their own toolbar item.
 */
class CustomToolBarItemController extends AbstractToolBarItemController {

    private ComponentProvider.ToolBarItemProvider toolBarItemProvider;

    /**
     * Constructor
     * @param toolBarItemProvider 
     * @param provider 
     */
    public CustomToolBarItemController(ComponentProvider.ToolBarItemProvider toolBarItemProvider, BindingProvider provider) {
        super(provider);
        this.toolBarItemProvider = toolBarItemProvider;
    }

    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#createAndBindItem()
     */
    protected JComponent createAndBindItem() {
        JComponent tbItem = this.toolBarItemProvider.getToolBarItem();
        // Unlike the custom menu controller, the result goes to bind without a null check.
        getProvider().bind(tbItem);
        return tbItem;
    }
}
