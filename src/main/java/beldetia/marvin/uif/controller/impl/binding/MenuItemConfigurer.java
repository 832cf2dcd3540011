package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.action.ActionProperties;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Configures menu buttons to appear as menu items.
 * <p>
 * Configures like the menu configurer and also sets the accelerator.
 */
class MenuItemConfigurer extends MenuConfigurer {
    
    private static Configurer instance = new MenuItemConfigurer();
    
    /**
     * Private, so only the shared instance exists.
     */
    private MenuItemConfigurer() {
    }
    
    /**
     * Returns the instance of the configurer
     * @return the configurer
     */
    public static Configurer instance() {
        return MenuItemConfigurer.instance;
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.binding.Configurer#configure(javax.swing.JComponent, beldetia.marvin.uif.action.ActionProperties, beldetia.marvin.uif.controller.impl.binding.ConfigurationContext)
     */
    public void configure(JComponent item,
                          ActionProperties properties,
                          ConfigurationContext context) {
        // Base settings come first, then the accelerator. The item must be a JMenuItem or the cast
        // throws ClassCastException.
        super.configure(item, properties, context);
        JMenuItem menuItem = (JMenuItem)item;
        // A null accelerator clears any previous one.
        menuItem.setAccelerator(properties.getAccelerator());
    }
}
