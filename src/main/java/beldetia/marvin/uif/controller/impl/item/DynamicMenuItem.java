/*
 * Inserts a variable set of menu items at one point of a menu or popup menu, asking the dynamic
 * menu provider for its current actions on every fill. Controllers are reused per action through a
 * weak-keyed cache. Each fill reuses the controllers of actions still listed and creates new ones
 * for the others. It then disposes the controllers of actions no longer listed and caches the
 * current set. Filling a menu bar adds nothing.
 */
package beldetia.marvin.uif.controller.impl.item;

import beldetia.marvin.uif.action.DynamicMenuProvider;
import beldetia.marvin.uif.controller.support.MenuItemController;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * Handler for dynamic menu insertion point.
 * <p>
 * If there is a dynamic menu provider, then list of items to be inserted
 * at the insertion point is not fixed and depends on run-time conditions.
 */
class DynamicMenuItem implements MenuItemController {
    
    private ItemFactory itemFactory;
    private DynamicMenuProvider dynamicMenuProvider;
    
    /**
     * Maps each action to its controller; the WeakHashMap drops an entry once its action is no
     * longer strongly referenced elsewhere.
     */
    private Map controllerCache;
    
    /**
     * Constructor
     * @param dynamicMenuProvider 
     * @param itemFactory
     */
    public DynamicMenuItem(DynamicMenuProvider dynamicMenuProvider,
                           ItemFactory itemFactory) {
        this.dynamicMenuProvider = dynamicMenuProvider;
        this.itemFactory = itemFactory;
        
        this.controllerCache = new WeakHashMap();
    }

    /**
     * @see beldetia.marvin.uif.controller.support.MenuItemController#fill(javax.swing.JMenu)
     */
    public void fill(JMenu menu) {
        MenuItemController[] menuItemControllers = createControllers();
        for(int i = 0; i < menuItemControllers.length; i++) {
            menuItemControllers[i].fill(menu);
        }
    }
    
    private MenuItemController[] createControllers() {
        // Read again on every fill, so the items follow the provider's current state.
        Action[] menuItems = this.dynamicMenuProvider.getMenuItems();
        MenuItemController[] controllers = new MenuItemController[menuItems.length];
        
        for (int i = 0; i < controllers.length; i++) {
            // Uses remove, not get, so reused controllers leave the cache and the disposal in
            // cacheControllers reaches only unlisted ones. For example, with A and B cached and B
            // and C returned, B is reused, C is created and A's controller is disposed.
            MenuItemController controller = (MenuItemController)this.controllerCache.remove(menuItems[i]);
            if (controller == null) {
                controller = this.itemFactory.createDynamicChildController(this.dynamicMenuProvider, menuItems[i]);
            }

            controllers[i] = controller;
        }
        
        cacheControllers(menuItems, controllers);
        
        return controllers;
    }

    private void cacheControllers(Action[] menuItems, MenuItemController[] controllers) {
        // Must run before the new entries are put, since clear() would otherwise drop them as
        // well.
        disposeCachedControllers();
        
        for(int i = 0; i < menuItems.length; i++) {
            // A null entry gets a controller for this fill but is not cached, so a new one is
            // created on every fill.
            if(menuItems[i] == null) {
                continue;
            }
            
            this.controllerCache.put(menuItems[i], controllers[i]);
        }
    }
    
    private void disposeCachedControllers() {
        Collection c = this.controllerCache.values();
        for(Iterator i = c.iterator(); i.hasNext(); ) {
            MenuItemController controller = (MenuItemController)i.next();
            if(controller != null) {
                controller.dispose();
            }
        }
        
        this.controllerCache.clear();
    }
    
    /**
     * @see beldetia.marvin.uif.controller.support.MenuItemController#fill(javax.swing.JMenuBar)
     */
    public void fill(JMenuBar menuBar) {
    }

    /**
     * @see beldetia.marvin.uif.controller.support.MenuItemController#fill(javax.swing.JPopupMenu)
     */
    public void fill(JPopupMenu popupMenu) {
        MenuItemController[] menuItemControllers = createControllers();
        for(int i = 0; i < menuItemControllers.length; i++) {
            menuItemControllers[i].fill(popupMenu);
        }
    }
    
    /**
     * @see beldetia.marvin.uif.controller.support.ItemController#updateUI()
     */
    public void updateUI() {
        // Only cached controllers are updated, that is, those from the last fill with non-null
        // actions.
        for (Iterator iter = this.controllerCache.values().iterator(); iter.hasNext();) {
            ((MenuItemController)iter.next()).updateUI();
        }
    }
    
    /**
     * @see beldetia.marvin.uif.controller.support.MenuItemController#dispose()
     */
    public void dispose() {
        // Disposes every cached controller and empties the cache, so the next fill creates all
        // controllers anew.
        disposeCachedControllers();
    }

    /**
     * @see beldetia.marvin.uif.controller.support.ItemController#isDynamic()
     */
    public boolean isDynamic() {
        // Dynamic when the provider, viewed as an Action, is enabled. The cast throws
        // ClassCastException for a provider that is not an Action.
        return ((Action)this.dynamicMenuProvider).isEnabled();
    }
}
