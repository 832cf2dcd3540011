/*
 * Toolbar controller for toggle actions: it gets a JToggleButton from the button factory set by
 * ItemFactory.initController and has the binding provider bind it.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.controller.impl.binding.BindingProvider;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

class ToggleItemController extends AbstractToolBarItemController
{
    public ToggleItemController(BindingProvider provider)
    {
        super(provider);
    }

    protected JComponent createAndBindItem()
    {
         JToggleButton item = buttonFactory().createToggleButton();
         getProvider().bind(item);
         return item;
    }
}
