package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.action.ActionProperties;
import beldetia.marvin.uif.util.swing.DropDownToggleButton;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Configures buttons to appear as toolbar buttons.
 * <p>
 * The name is shown if enabled by the context, or if the button has no icon.
 * The short description is set as tooltip if exists, otherwise the name of the action is used.
 */
class ToolBarButtonConfigurer implements Configurer {
    
    /**
     * One shared instance; configure() keeps no state between calls.
     */
    private static Configurer instance = new ToolBarButtonConfigurer();

    private ToolBarButtonConfigurer() {
    }
    
    public static Configurer instance() {
        return ToolBarButtonConfigurer.instance;
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.binding.Configurer#configure(javax.swing.JComponent, beldetia.marvin.uif.action.ActionProperties, beldetia.marvin.uif.controller.impl.binding.ConfigurationContext)
     */
    public void configure(JComponent item,
                          ActionProperties properties,
                          ConfigurationContext context) {
        AbstractButton toolBarButton = (AbstractButton)item;
        if(context.isToolbarTextEnabled()) {
            toolBarButton.setText(properties.getName());
        }
        else {
            toolBarButton.setText(null);
        }
        
        // A DropDownToggleButton always gets an icon, even with toolbar icons off.
        if(context.isToolbarIconsEnabled() || toolBarButton instanceof DropDownToggleButton) {
            // The large icon is used only when requested and present; otherwise the small icon,
            // which may be null.
            Icon icon = context.getUseLargeToolBarIcons() && properties.getLargeIcon() != null
                        ?
                        properties.getLargeIcon()
                        :
                        properties.getSmallIcon();
            toolBarButton.setIcon(icon);
            
            // Without an icon the name is shown even if toolbar text is off, so the button is not
            // left blank.
            if(icon == null) {
                toolBarButton.setText(properties.getName());
            }
        }
        else {
            toolBarButton.setIcon(null);
        }

        // Toolbar buttons never keep a mnemonic.
        toolBarButton.setMnemonic('\0');
        
        // The tooltip falls back to the name when there is no short description.
        if(properties.getShortDescription() != null) {
            toolBarButton.setToolTipText(properties.getShortDescription());
        }
        else {
            toolBarButton.setToolTipText(properties.getName());
        }
        
        if (properties.getHelpID() != null) {
            toolBarButton.putClientProperty("helpID", properties.getHelpID());
        }
    }
}
