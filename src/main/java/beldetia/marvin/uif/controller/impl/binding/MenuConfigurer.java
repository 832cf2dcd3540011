package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.action.ActionProperties;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Configures menu buttons to appear as menu items.
 * <p>
 * Name is always set; mnemonic and icon are set, if enabled by the context.
 */
class MenuConfigurer implements Configurer {
    
    /**
     * One shared instance serves all items; configure() keeps no state between calls.
     */
    private static Configurer instance = new MenuConfigurer();
    
    /**
     * Returns the instance of the configurer.
     * @return the configurer
     */
    public static Configurer instance() {
        return MenuConfigurer.instance;
    }

    /**
     * @see beldetia.marvin.uif.controller.impl.binding.Configurer#configure(javax.swing.JComponent, beldetia.marvin.uif.action.ActionProperties, beldetia.marvin.uif.controller.impl.binding.ConfigurationContext)
     */
    public void configure(JComponent item,
                          ActionProperties properties,
                          ConfigurationContext context) {
        AbstractButton menuItem = (AbstractButton)item;
        
        menuItem.setText(properties.getName());
        // With mnemonics off, or with no mnemonic key, the mnemonic is cleared with 0 so a
        // reconfigured item does not keep an old one.
        if(context.isMenuMnemonicEnabled()) {
            if(properties.getMnemonicKey() != null) {
                menuItem.setMnemonic(properties.getMnemonicKey().intValue());
            }
            else {
                menuItem.setMnemonic('\0');
            }
            
            // The displayed index is set only when one is given; otherwise the previous index
            // stays.
            if(properties.getDisplayedMnemonicIndex() != null) {
                menuItem.setDisplayedMnemonicIndex(properties.getDisplayedMnemonicIndex().intValue());
            }
        }
        else {
            menuItem.setMnemonic('\0');
        }
        
        // The icon is cleared, not left in place, when menu icons are off.
        if(context.isMenuIconsEnabled()) {
            menuItem.setIcon(properties.getSmallIcon());
        }
        else {
            menuItem.setIcon(null);
        }
        
        // A null help ID leaves any earlier "helpID" client property in place.
        if (properties.getHelpID() != null) {
            menuItem.putClientProperty("helpID", properties.getHelpID());
        }
    }
}
