/*
 * Puts an action group on a toolbar as a split toggle button. The button is bound to the group's
 * default action, or to the group itself when it has none, and has a drop-down popup listing the
 * group's actions. A listener on the group rebinds the button when the default action changes and
 * drops the per-action item controllers when the action list changes. The popup is created on the
 * button's first resize, refilled from the item controllers each time it opens and emptied when it
 * closes.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.action.ActionGroup;
import beldetia.marvin.uif.controller.impl.binding.BindingProvider;
import beldetia.marvin.uif.controller.support.MenuItemController;
import beldetia.marvin.uif.util.listener.ActionPropertyChangeListener;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Controller for action groups.
 * <p>
 * Shows the default action of the group on a split toggle button,
 * with the actions of the group in its drop-down menu.
 */
public class ActionGroupToolbarController extends AbstractToolBarItemController {
    
    /**
     * Holds the default action and the actions that are shown; it is also the source of the
     * listener added in the constructor.
     */
    private ActionGroup actionGroup;
    /**
     * Builds the binding provider for the current action and the "toolpopup" controllers for each
     * action of the group.
     */
    private ItemFactory itemFactory;
    
    /**
     * Null until the button is first resized, and null again after dispose.
     */
    private JPopupMenu popupMenu;
    
    private PropertyChangeListener defaultActionListener;
    
    /**
     * One controller per group action, in the group's order. It is null until the popup first
     * opens and again after the actions change.
     */
    private MenuItemController[] itemControllers;
    
    /**
     * Constructor
     * @param provider
     * @param actionGroup 
     * @param itemFactory
     */
    public ActionGroupToolbarController(BindingProvider provider,
                                        ActionGroup actionGroup,
                                        ItemFactory itemFactory) {
        super(provider);
        
        this.actionGroup = actionGroup;
        this.itemFactory = itemFactory;
        
        // Added before any button exists, so a default action change made before creation already
        // replaces the provider used by createAndBindItem.
        this.defaultActionListener = new DefaultActionHandler(this, actionGroup);
        actionGroup.addPropertyChangeListener(this.defaultActionListener);
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#dispose()
     */
    public void dispose() {
        // Removed unconditionally, because the listener was added in the constructor even if no
        // button was ever created.
        this.actionGroup.removePropertyChangeListener(this.defaultActionListener);
        if(hasComponent()) {
            this.popupMenu = null;
            // Item controllers exist only after the popup opened, which needs the button, so they
            // are disposed only when a component exists.
            disposeItemControllers();
        }
        super.dispose();
    }
    
    private void disposeItemControllers() {
        if(this.itemControllers == null) {
            return;
        }

        // Each controller releases its own item; the array is then dropped so the next popup
        // opening builds new ones.
        for(int i = 0; i < this.itemControllers.length; i++) {
            this.itemControllers[i].dispose();
        }
        this.itemControllers = null;
    }

    /**
     * Falls back to the group itself, so the button always has an Action to bind to.
     */
    private Action currentAction() {
        return this.actionGroup.getDefaultAction() != null
                ?
                this.actionGroup.getDefaultAction()
                :
                this.actionGroup;
    }

    /**
     * Rebinds the group controller to the default action.
     */
    private void rebindProvider() {
        // The release goes through the old provider, which holds the binding, so it must happen
        // before setProvider. hasComponent() is checked so that getComponent() does not create a
        // button here.
        if(hasComponent()) {
            getProvider().release(getComponent());
        }
        // Replaced even with no button yet, so a later createAndBindItem binds through the new
        // provider.
        setProvider(this.itemFactory.createProvider(currentAction()));
        if(hasComponent()) {
            // The cast holds because createAndBindItem returns a JToggleButton.
            getProvider().bind((JToggleButton)getComponent());
        }
    }
    
    private void fillPopupMenu() {
        // Also rebuilds the controllers after an "actions" change, because the listener set the
        // array to null.
        ensureItemControllers();
        
        for(int i = 0; i < this.itemControllers.length; i++) {
            this.itemControllers[i].fill(this.popupMenu);
        }
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#updateUI()
     */
    public void updateUI() {
        // The item controllers are updated whether or not their items are in the popup at the
        // moment.
        super.updateUI();
        
        if(this.itemControllers == null) {
            return;
        }
        for(int i = 0; i < this.itemControllers.length; i++) {
            this.itemControllers[i].updateUI();
        }
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.item.AbstractItemController#createAndBindItem()
     */
    protected JComponent createAndBindItem() {
        final JToggleButton groupButton = buttonFactory().createSplitToggleButton(null);
        
        /* The drop-down menu is attached on the first resize of the button. */
        groupButton.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // Only one popup is attached, even if another resize event arrives before the
                // listener is removed.
                if(groupButton.getClientProperty("dropDownMenu") != null) {
                    return;
                }
                
                ActionGroupToolbarController.this.popupMenu = menuFactory().createPopupMenu();
                ActionGroupToolbarController.this.popupMenu.addPopupMenuListener(new PopupHandler());
                // The popup is stored under the "dropDownMenu" key that the check above reads.
                groupButton.putClientProperty("dropDownMenu", ActionGroupToolbarController.this.popupMenu);
                
                // The listener removes itself once the popup is attached, so later resizes do
                // nothing.
                groupButton.removeComponentListener(this);
            }
        });
        
        getProvider().bind(groupButton);

        return groupButton;
    }
    
    private void ensureItemControllers() {
        if(this.itemControllers == null) {
            this.itemControllers = createItemControllers();
        }
    }
    
    private MenuItemController[] createItemControllers() {
        // For example, a group of three actions yields three controllers, each created with
        // "toolpopup"; index i matches action i.
        Action[] actions = this.actionGroup.getActions();
        MenuItemController[] itemControllers = new MenuItemController[actions.length];
        for(int i = 0; i < actions.length; i++) {
            itemControllers[i] = this.itemFactory.createController(actions[i], "toolpopup");
        }
        return itemControllers;
    }

    /**
     * Listener for the popup menu of the drop down button.
     */
    private class PopupHandler implements PopupMenuListener {
        
        /**
         * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
         */
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            // Clearing first keeps the previous opening's items from appearing twice, since
            // fillPopupMenu adds each controller's component again.
            ActionGroupToolbarController.this.popupMenu.removeAll();
            fillPopupMenu();
            // Invalidate and repaint make the popup lay out and draw the new items before it
            // shows.
            ActionGroupToolbarController.this.popupMenu.invalidate();
            ActionGroupToolbarController.this.popupMenu.repaint();
        }

        /**
         * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
         */
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            // Only the components are removed; the controllers stay cached for the next opening.
            ActionGroupToolbarController.this.popupMenu.removeAll();
        }
        
        /**
         * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
         */
        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    }
    
    /**
     * Handles the change of the default action and of the actions of the group.
     * <p>
     * Rebinds the action group controller to the new default action, and
     * drops the item controllers when the actions change.
     */
    private static class DefaultActionHandler extends ActionPropertyChangeListener {
        
        /**
         * Constructor
         * @param controller
         * @param actionGroup
         */
        public DefaultActionHandler(ActionGroupToolbarController controller,
                                    Action actionGroup) {
            super(controller, actionGroup);
        }
        
        /**
         * @see beldetia.marvin.uif.util.listener.ActionPropertyChangeListener#actionPropertyChanged(java.lang.Object, javax.swing.Action, java.beans.PropertyChangeEvent)
         */
        protected void actionPropertyChanged(Object controller,
                                             Action action,
                                             PropertyChangeEvent evt) {
            // Other property names are ignored. "defaultAction" rebinds the button, and "actions"
            // disposes the cached item controllers so the next opening uses the new list.
            if("defaultAction".equals(evt.getPropertyName())) {
                ((ActionGroupToolbarController)controller).rebindProvider();
            }
            else if("actions".equals(evt.getPropertyName())) {
                ((ActionGroupToolbarController)controller).disposeItemControllers();
            }
        }
    }
}
