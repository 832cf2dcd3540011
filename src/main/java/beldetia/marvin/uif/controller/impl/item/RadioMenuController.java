/*
 * Menu item controller for radio toggle actions: it gets a JRadioButtonMenuItem from the menu
 * factory set by ItemFactory.initController and has the binding provider bind it.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.controller.impl.binding.BindingProvider;

import javax.swing.JComponent;
import javax.swing.JRadioButtonMenuItem;

class RadioMenuController extends AbstractMenuItemController
{
    public RadioMenuController(BindingProvider provider)
    {
        super(provider);
    }
    
    protected JComponent createAndBindItem()
    {
        JRadioButtonMenuItem item = menuFactory().createRadioButtonMenuItem();
        getProvider().bind(item);
        return item;
    }
}
