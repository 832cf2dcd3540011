package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.component.ButtonFactory;
import beldetia.marvin.uif.component.MenuFactory;
import beldetia.marvin.uif.controller.impl.binding.BindingProvider;
import beldetia.marvin.uif.controller.support.ItemController;

import javax.swing.JComponent;

/**
 * Abstract implementation of item controller interface.
 */
abstract class AbstractItemController implements ItemController {

    private ButtonFactory buttonFactory;
    private MenuFactory menuFactory;
    
    private BindingProvider provider;
    /**
     * Created lazily by getComponent() and dropped by dispose().
     */
    private JComponent component;
    
    /**
     * Constructor
     * @param provider
     */
    public AbstractItemController(BindingProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns true if the item to control is already created.
     * @return true if has component
     */
    protected boolean hasComponent() {
        return this.component != null;
    }
    
    /**
     * Creates the item component.
     * @return the component
     */
    protected abstract JComponent createAndBindItem();
    
    /**
     * Returns the item component. If not created, it will be created.
     * @return the item component
     */
    protected final JComponent getComponent() {
        // A null result leaves hasComponent() false, so the next call tries to create the item
        // again.
        if(!hasComponent()) {
            this.component = createAndBindItem();
        }
        return this.component;
    }
    
    protected final BindingProvider getProvider() {
        return this.provider;
    }
    
    /**
     * Replacing the provider does not rebind; the caller must release and bind the component
     * itself.
     */
    protected final void setProvider(BindingProvider provider) {
        this.provider = provider;
    }
    
    /**
     * @see beldetia.marvin.uif.controller.support.ItemController#dispose()
     */
    public void dispose() {
        // Releases through the current provider, then clears the field so a later getComponent()
        // builds a new item.
        if(hasComponent()) {
            getProvider().release(this.component);
            this.component = null;
        }
    }
    
    /**
     * @see beldetia.marvin.uif.controller.support.ItemController#isDynamic()
     */
    public boolean isDynamic() {
        return false;
    }
    
    ButtonFactory buttonFactory() {
        return this.buttonFactory;
    }
    
    void setButtonFactory(ButtonFactory buttonFactory) {
        this.buttonFactory = buttonFactory;
    }
    
    MenuFactory menuFactory() {
        return this.menuFactory;
    }
    
    /**
     * @see beldetia.marvin.uif.controller.support.ItemController#updateUI()
     */
    public void updateUI() {
        // Only detached components are updated here; one with a parent is left to its container's
        // UI update.
        if(hasComponent() && this.component.getParent() == null) {
            this.component.updateUI();
        }
    }
    
    void setMenuFactory(MenuFactory menuFactory) {
        this.menuFactory = menuFactory;
    }
}
