/*
 * Base for toolbar item controllers: fill(JToolBar) gets the lazily created and bound component
 * from getComponent() and adds it. A null component is skipped and created again on the next call.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.controller.impl.binding.BindingProvider;
import beldetia.marvin.uif.controller.support.ToolBarItemController;

import javax.swing.JToolBar;

/**
 * Abstract implementation of toolbar item controller interface.
 */
abstract class AbstractToolBarItemController extends AbstractItemController 
                                             implements ToolBarItemController {
    
    /**
     * Constructor
     * @param provider
     */
    public AbstractToolBarItemController(BindingProvider provider) {
        super(provider);
    }
    
    /**
     * @see beldetia.marvin.uif.controller.support.ToolBarItemController#fill(javax.swing.JToolBar)
     */
    public void fill(JToolBar toolBar) {
        if(getComponent() != null) {
            toolBar.add(getComponent());
        }
    }
}
