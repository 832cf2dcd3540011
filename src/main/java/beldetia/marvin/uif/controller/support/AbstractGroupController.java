/*
 * Base for controllers that show an ItemGroup in one Swing container, keeping one item controller
 * per item and rebuilding the container when the group's content or an item's visibility changes.
 * The constructor registers a group listener, an optional factory listener and one visibility
 * listener per item. These listeners lead to contentChanged, which empties the container and
 * refills it through the subclass's fillContainer with the controllers of the visible items. The
 * container and the controllers are created only on demand, through getContainer and
 * getController. Controllers stay cached per item until the item leaves the group, the factory
 * reports a changed controller ID, or dispose runs.
 */
package beldetia.marvin.uif.controller.support;

import beldetia.marvin.uif.model.GroupEvent;
import beldetia.marvin.uif.model.Item;
import beldetia.marvin.uif.model.ItemGroup;
import beldetia.marvin.uif.model.ItemGroupListener;
import beldetia.marvin.uif.util.listener.AbstractWeakListener;
import beldetia.marvin.uif.util.listener.WeakPropertyChangeListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

/**
 *
 * After the controller is created, visibility listeners are attached to all items of the group.
 * The container is created on first request, item controllers are created lazily and cached.
 * On model events the content of the container is rebuilt, but the controllers are not disposed.
 * Controllers are disposed when their item is removed or when the factory reports a changed controller.
 *
 **/
public abstract class AbstractGroupController
{
    private ItemGroup           group;
    
    /**
     * Maps each item to its controller; as a WeakHashMap it holds its keys weakly, so an entry
     * disappears once its Item is no longer strongly reachable elsewhere.
     */
    private Map                 controllerCache;
    /**
     * Maps each item to the VisibilityHandler registered on it, kept so detachItem can remove
     * exactly that listener.
     */
    private Map                 visibilityHandlers;
    private ItemGroupListener   groupListener;
    private FactoryHandler      factoryListener;
    private JComponent          container;
    
    private ItemControllerFactory factory;
    /**
     * Constructor.
     */
    public AbstractGroupController(ItemGroup group, ItemControllerFactory factory)
    {
        this.factory = factory;
        this.group = group;
        
        controllerCache = new WeakHashMap();
        visibilityHandlers = new WeakHashMap(5);
        // initListeners must run first, because attachListeners registers the handler objects it
        // creates.
        initListeners();
        attachListeners();
    }

    /**
    * Constructor without an ItemControllerFactory.
    */
    public AbstractGroupController(ItemGroup group) {
        // The factory stays null, so attachListeners and detachListeners skip the factory
        // listener.
        this(group,null);
    }

    public ItemControllerFactory getFactory() {
        return this.factory;
    }
    
    // --- Item handling ---
    private void initListeners()
    {
        groupListener = new GroupChangeHandler(this, group);
        // The factory handler is created even when factory is null, but it is only registered when
        // factory is not null.
        factoryListener = new FactoryHandler(this,factory);    
    }

    private void attachListeners()
    {
        group.addItemGroupListener(groupListener);
        if (factory != null) {
            factory.addFactoryListener(factoryListener);
        }
        
        // Every item present at construction gets a visibility handler; items added later are
        // attached in onItemAdded.
        for(int i=0;i<group.getItemCount();i++)
        {
            attachItem(group.getItem(i));
        }
    }


    private void attachItem(Item item)
    {
        // Detach the old, if already attached
        detachItem(item);
        
        // attachItem has just detached any earlier handler, so attaching the same item twice still
        // leaves one listener on it.
        VisibilityHandler handler = new VisibilityHandler(this, item);

        visibilityHandlers.put(item, handler);
        item.addPropertyChangeListener(handler);
    }
    
    private void detachListeners()
    {
        group.removeItemGroupListener(groupListener);
        if (factory != null)
        {
            factory.removeFactoryListener(factoryListener);
        }

        // Only items still in the group are detached here; items removed earlier were already
        // detached by onItemRemoved.
        for (int i=0;i<group.getItemCount();i++)
        {
            detachItem(group.getItem(i));
        }
    }

    private void detachItem(Item item)
    {
        if (visibilityHandlers.containsKey(item))
        {
            item.removePropertyChangeListener(
                    (PropertyChangeListener) visibilityHandlers.remove(item));
        }
    }
    
    private void releaseResources()
    {
        detachListeners();
        groupListener = null;
        factoryListener = null;
        group = null;
        factory = null;
        
        if (container != null)
        {
            container = null;
        }
    }

    private void clearCache()
    {
        for (int i=0;i<group.getItemCount();i++)
        {
            removeFromCache(group.getItem(i));
        }
    }
    
    protected void dispose()
    {
        // clearCache must run before releaseResources, since it walks the group that
        // releaseResources sets to null.
        clearCache();
        releaseResources();
    }

    protected ItemGroup getGroup()
    {
        return group;
    }
   
    
    public final boolean hasComponent()
    {
        return container != null;
    }
    
    protected final JComponent getContainer()
    {
        if(!hasComponent())
        {
            // The container is created on the first request, and contentChanged then fills it;
            // because hasComponent is now true, the rebuild goes ahead instead of returning early.
            container = createContainer();
            initContainer(container);
            contentChanged();
        }
        return container;
    }


    /**
     * Create the JComponent code.
     */
    abstract protected JComponent createContainer();

    /**
     * Default implementation empty.
     */
    protected void initContainer(JComponent container) {};
    
    // --- Controller creation and caching ---
    protected ItemController getCachedController(Item item)
    {
        return (ItemController) controllerCache.get(item);
    }
    
    
    protected void removeFromCache(Item item)
    {
        // The containsKey check separates an absent item from one cached with a null controller; a
        // null controller is removed without calling dispose.
        if(controllerCache.containsKey(item))
        {
            ItemController controller = (ItemController)controllerCache.remove(item);
            if (controller != null)
            {
                controller.dispose();
            }
        }
    }

    protected void controllerChanged(String reservedID)
    {
        // Null IDs and IDs that name no item in this group are ignored, so no rebuild happens for
        // them.
        if (reservedID == null) {
            return;
        }
        if (group.getItem(reservedID) == null) {
            return;
        }
        // Every item carrying the ID is evicted, not only the first; getController recreates their
        // controllers during the rebuild that follows.
        for (int i=0;i<group.getItemCount();i++) {
            if (reservedID.equals(group.getItem(i).getID())) {
                removeFromCache(group.getItem(i));
            }
        }
        contentChanged();
    }

    protected abstract ItemController createController(Item item);

    protected final MenuItemController createMenuController(Item item)
    {
        // Uses the factory given to the constructor, which is null after dispose or when the
        // one-argument constructor was used.
        return factory.createMenuController(item);
    }

    protected final ToolBarItemController createToolBarController(Item item)
    {
        return factory.createToolBarController(item);
    }
    
    protected ItemController getController(Item item)
    {
        ItemController controller = getCachedController(item);
        
        if (controller == null)
        {
            controller = createController(item);
            // The result is cached even when it is null; a null entry reads back as a miss, so
            // createController runs again on the next request.
            controllerCache.put(item, controller);
        }
        return controller;
    }

    public void updateUI()
    {
        for(int i=0;i<getGroup().getItemCount();i++)
        {
            // Only controllers that already exist are refreshed; this loop never creates new ones.
            ItemController controller = getCachedController(getGroup().getItem(i));
            if(controller!=null)
            {
                controller.updateUI();
            }
        }
    }

    
    // --- Content handling ---
    
    protected List getNormalizedControllerList() {
        List list = new ArrayList(group.getItemCount());
        
        for (int i = 0; i < group.getItemCount(); i++) {
            Item item = group.getItem(i);
            // getController is called twice; once a non-null controller is cached, the second call
            // returns that same instance. Invisible items are skipped before any controller is
            // created for them.
            if (item.isVisible() && getController(item) != null) {
                list.add(getController(item));
            }
        }
        return list;
    }

    protected boolean hasVisibleDynamicItem() {
        for (int i = 0; i < group.getItemCount(); i++) {
            // Only cached controllers count, so a visible item whose controller was never created
            // is treated as not dynamic.
            ItemController controller = getCachedController(group.getItem(i));
            if (group.getItem(i).isVisible() && controller != null && controller.isDynamic()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Called when the content of the group changed; rebuilds the container by default.
     */
    protected void contentChanged()
    {
        contentChangedImpl();
    }
    
    /**
     * Rebuilds the container.
     */
    protected final void contentChangedImpl()
    {
        // Before the first getContainer there is nothing to rebuild, so events that arrive earlier
        // create no controllers.
        if (!hasComponent())
        {
            return;
        }
        getContainer().removeAll();
        
        List ctrls = getNormalizedControllerList();
        
        for (Iterator it = ctrls.iterator(); it.hasNext();)
        {
            fillContainer((ItemController) it.next());
        }

        // The children were replaced after layout, so Swing must lay out and paint the container
        // again.
        getContainer().revalidate();
        getContainer().repaint();
    }
    
    /**
     * This method describes how to place a controller on the widget.
     */
    abstract protected void fillContainer(ItemController controller);
    
    // --- Handler implementations ---
    private static class VisibilityHandler extends WeakPropertyChangeListener
    {
        public VisibilityHandler(AbstractGroupController controller, Item item)
        {
            super(controller, item);
        }

        protected void propertyChanged(Object target,
                                        Object source,
                                        PropertyChangeEvent e)
        {
            // Only the visible property triggers a rebuild; every other item property change is
            // ignored.
            if("visible".equals(e.getPropertyName()))
            {
                ((AbstractGroupController)target).onVisibilityChanged();
            }
        }
    }

    private static class GroupChangeHandler extends AbstractWeakListener
    implements ItemGroupListener
    {
        public GroupChangeHandler(AbstractGroupController controller, ItemGroup group)
        {
            super(controller, group, ItemGroupListener.class);
        }

        public void itemAdded(GroupEvent e)
        {
            // getTarget can return null, in which case the event is dropped; the other handlers
            // check for null the same way.
            AbstractGroupController controller = (AbstractGroupController) getTarget();
            if (controller != null)
            {
                controller.onItemAdded(e.getChild());
            }
        }

        public void itemRemoved(GroupEvent e)
        {
            AbstractGroupController controller = (AbstractGroupController) getTarget();
            if (controller != null)
            {
                controller.onItemRemovedFromGroup(e.getChild());
            }
        }

        public void itemMoved(GroupEvent e)
        {
            AbstractGroupController controller = (AbstractGroupController) getTarget();
            if (controller != null)
            {
                controller.onItemMoved();
            }
        }
    }

    private static class FactoryHandler extends AbstractWeakListener
    implements FactoryListener
    {
        public FactoryHandler(Object target, Object source)
        {
            super(target,source,FactoryListener.class);
        }

        public void controllerChanged(String reservedID) {
            AbstractGroupController controller = (AbstractGroupController) getTarget();
            if (controller != null) {
                controller.controllerChanged(reservedID);
            }
        }
    }

    private void onVisibilityChanged()
    {
        contentChanged();
    }
    
    private void onItemRemoved(Item item)
    {
        // The listener is removed and the cached controller disposed whether or not the item was
        // visible.
        detachItem(item);
        removeFromCache(item);    
    }
    
    private void onItemAdded(Item item)
    {
        attachItem(item);
        // The rebuild runs only for a visible item, since an invisible one takes no place in the
        // container; onItemRemovedFromGroup follows the same rule.
        if(item.isVisible())
        {
            contentChanged();
        }
    }
    
    private void onItemRemovedFromGroup(Item item)
    {
        onItemRemoved(item);
        if(item.isVisible())
        {
            contentChanged();
        }
    }
    
    private void onItemMoved()
    {
        contentChanged();
    }
}
