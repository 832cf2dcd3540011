/*
 * Turns Swing actions into menu and toolbar item controllers, picking the controller class from
 * the action's type and flags and giving each one a BindingProvider built by the BindingManager.
 * Menu requests go through the public createController overloads, which turn a null action into a
 * SeparatorController and otherwise reach createItemController. Toolbar requests go through
 * createToolBarController. Both paths end in initController, which copies the factory's current
 * ButtonFactory and MenuFactory into the new controller, so the setters only affect controllers
 * created after the call.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.action.ActionGroup;
import beldetia.marvin.uif.action.ComponentProvider;
import beldetia.marvin.uif.action.DynamicMenuProvider;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.marvin.uif.component.ButtonFactory;
import beldetia.marvin.uif.component.MenuFactory;
import beldetia.marvin.uif.controller.impl.binding.BindingManager;
import beldetia.marvin.uif.controller.impl.binding.BindingProvider;
import beldetia.marvin.uif.controller.support.MenuItemController;
import beldetia.marvin.uif.controller.support.SeparatorController;
import beldetia.marvin.uif.controller.support.ToolBarItemController;
import beldetia.marvin.uif.model.DisplayProperties;

import javax.swing.Action;

/**
 * This is the central place for creating item controllers. Use the custom methods to
 * create special kind of controllers that depend on the action itself or the display
 * properties.
 */
public class ItemFactory
{
    
    // --- Infrastructure ---
    /**
     * Creates the binding providers for actions.
     */
    private final BindingManager bindingManager;
    
    /**
     * Button factory instance.
     */
    private ButtonFactory buttonFactory;
    
    /**
     * MenuFactory instance.
     */
    private MenuFactory menuFactory;

    // --- Initialization ---
    
    public ItemFactory(BindingManager bindingManager, MenuFactory menuFactory, ButtonFactory buttonFactory)
    {
        this.bindingManager = bindingManager;
        this.menuFactory = menuFactory;
        this.buttonFactory = buttonFactory;
    }
    
    // --- Controller creation ---
    
    public MenuItemController createController(Action action, DisplayProperties properties)
    {
        if (action == null)
        {
            // A null action marks a separator position, so no provider is built for it.
            return new SeparatorController();
        }
        
        return createController(action, createProvider(action, properties));
    }

    public MenuItemController createController(Action action)
    {
    // The cast selects the DisplayProperties overload, which also handles a null action; a bare
    // null would be ambiguous between the DisplayProperties, String and BindingProvider overloads.
    return createController(action, (DisplayProperties) null);
    }

    public MenuItemController createController(Action action, String group)
    {
    if (action == null) {
        return new SeparatorController();
    }
    // Same path as the DisplayProperties overload, except that the provider is looked up by a
    // group string.
    return createController(action, createProvider(action, group));
    }

    public MenuItemController createController(Action action, BindingProvider provider)
    {
        // There is no null check here because the caller supplies the provider, and a dynamic menu
        // action reached this way always becomes a DynamicMenuItem.
        return createItemController(action, provider, true);
    }
    
    public MenuItemController createDynamicChildController(DynamicMenuProvider provider, Action action)
    {
        if (action == null)
        {
            return new SeparatorController();
        }

        // When the dynamic provider lists itself among its own children, followDynamicMenu is
        // false, so that child becomes an ordinary item instead of another DynamicMenuItem for the
        // same provider. Children get a provider built with null display properties.
        return createItemController(action, createProvider(action, (DisplayProperties) null),
                provider != action);
    }
        
    private MenuItemController createItemController(Action action, BindingProvider provider,
            boolean followDynamicMenu)
    {
        AbstractMenuItemController controller;
        // The order of tests matters: an action that supplies its own menu component wins over
        // every other check, and the radio test only runs for toggle actions.
        if (action instanceof ComponentProvider.MenuItemProvider)
        {
            controller = new CustomMenuItemController((ComponentProvider.MenuItemProvider) action, provider);
        }
        else if (action instanceof DynamicMenuProvider && followDynamicMenu)
        {
            // Returned directly, so this controller skips initController; it receives this
            // ItemFactory instead of the button and menu factories.
            return new DynamicMenuItem((DynamicMenuProvider) action, this);
        }
        else if (AbstractExtendedAction.isToggleAction(action))
        {
            if (AbstractExtendedAction.isRadio(action))
            {
                controller = new RadioMenuController(provider);
            }
            else
            {
                controller = new CheckBoxMenuController(provider);
            }
        }
        else
        {
            controller = new DefaultMenuItemController(provider);
        }

        initController(controller);
        
        return controller;
    }

    
    public ToolBarItemController createToolBarController(Action action)
    {
        return createToolBarController(action, (DisplayProperties) null);
    }
    
    public ToolBarItemController createToolBarController(Action action, DisplayProperties properties)
    {
        // The provider is built up front from the given properties, but the ActionGroup branch
        // does not use it.
        BindingProvider provider = createProvider(action, properties);
        
        AbstractToolBarItemController controller;
        if (action instanceof ComponentProvider.ToolBarItemProvider)
        {
            controller = new CustomToolBarItemController((ComponentProvider.ToolBarItemProvider) action,
                    provider);
        }
        else if (action instanceof ActionGroup)
        {
            ActionGroup group = (ActionGroup) action;
            //if default action is not null we want to create a default button which shows descr icon label and tooltip of default action
            //So we create a BindingProvider based on default action and a simpler controller ActionGroupToolbarController
            Action actualAction = group.getDefaultAction()!=null?group.getDefaultAction():group;
            // This provider is built with null display properties, so the properties argument has
            // no effect on group buttons.
            controller = new ActionGroupToolbarController(createProvider(actualAction),group,this);
        }
        else if (AbstractExtendedAction.isToggleAction(action))
        {
            // Radio toggles have no separate toolbar case and also become toggle buttons.
            controller = new ToggleItemController(provider);
        }
        else
        {
            controller = new DefaultToolBarItemController(provider);
        }

        initController(controller);
        
        return controller;
    }


    /**
    * Creates a BindingProvider for the action with the given custom ID.
    */
    public BindingProvider createProvider(Action action, String group) {
    return bindingManager.createProvider(action,group);
    }

    public BindingProvider createProvider(Action action) {
    return createProvider(action,(DisplayProperties)null);
    }

    /**
    * Creates a BindingProvider for the action based on the given DisplayProperties,
    * which may be null.
    */
    public BindingProvider createProvider(Action action, DisplayProperties properties) {
    // Both createProvider overloads only delegate; how the group string or the properties shape
    // the provider is decided by the BindingManager.
    return bindingManager.createProvider(action,properties);
    }



    private void initController(AbstractItemController controller)
    {
        // RadioMenuController and ToggleItemController build their Swing components through the
        // factories handed over here.
        controller.setButtonFactory(buttonFactory);
        controller.setMenuFactory(menuFactory);
    }


    // --- Simple accessors ---
    public void setButtonFactory(ButtonFactory buttonFactory)
    {
        this.buttonFactory = buttonFactory;
    }
    public void setMenuFactory(MenuFactory menuFactory)
    {
        this.menuFactory = menuFactory;
    }
}
