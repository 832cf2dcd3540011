/*
 * Binds one action to many components and remembers, per component, how to undo each binding.
 * Menus, menu items and other buttons get a button binding with their own configurer, and the
 * toggle variant when the action is a toggle. Other components get a name binding, either to the
 * given display properties or, without them, to properties that track the action's name and short
 * description. Binding a component again first releases its earlier binding, so each component
 * holds at most one binding from this provider.
 */
package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.marvin.uif.model.DisplayProperties;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Binds one action to any number of components, each with the configurer of its kind; toggle
 * actions get the toggle binding. Components that are not buttons follow the display
 * properties, by default the action's name and short description.
 */
public class BindingProvider {
    private final Action action;
    private final DisplayProperties properties;
    private final ConfigurationContext context;
    /**
     * One releaser per bound component; release removes it, so a second release does nothing.
     */
    private final Map<JComponent, Runnable> releasers = new HashMap<JComponent, Runnable>();

    BindingProvider(final Action action, final DisplayProperties properties, final ConfigurationContext context) {
        this.action = action;
        this.properties = properties;
        this.context = context;
    }

    public void bind(final JMenu menu) {
        bind(menu, MenuConfigurer.instance());
    }

    public void bind(final JMenuItem menuItem) {
        bind(menuItem, MenuItemConfigurer.instance());
    }

    /**
     * Buttons are bound as toolbar buttons.
     */
    public void bind(final JComponent component) {
        // JMenu and JMenuItem are buttons too, but only the typed overloads give them their own
        // configurers; when passed here as JComponent they get the toolbar configurer.
        if (component instanceof AbstractButton) {
            bind((AbstractButton) component, ToolBarButtonConfigurer.instance());
            return;
        }
        release(component);
        if (this.properties != null) {
            // This releaser undoes only the name binding; the given properties are not watched
            // here.
            this.releasers.put(component, new ComponentNameBinding(component, this.properties, this.context)::release);
            return;
        }
        // The default properties follow the action's name and short description until the release.
        final DisplayProperties p = new DisplayProperties(null, null);
        // Any property change of the action refreshes both values, not only a change of NAME or
        // SHORT_DESCRIPTION.
        final PropertyChangeListener follower = e -> {
            p.setDisplayName((String) this.action.getValue(Action.NAME));
            p.setDescription((String) this.action.getValue(Action.SHORT_DESCRIPTION));
        };
        // Runs once with a null event to fill the properties before the binding reads them; the
        // listener never reads its event.
        follower.propertyChange(null);
        this.action.addPropertyChangeListener(follower);
        final ComponentNameBinding binding = new ComponentNameBinding(component, p, this.context);
        // The releaser must also drop the listener, or the action would keep updating properties
        // that no component uses.
        this.releasers.put(component, () -> {
            this.action.removePropertyChangeListener(follower);
            binding.release();
        });
    }

    private void bind(final AbstractButton button, final Configurer configurer) {
        release(button);
        // The toggle check runs once, at bind time; an action that later becomes a toggle keeps
        // its plain binding until it is bound again.
        final ButtonBinding binding = AbstractExtendedAction.isToggleAction(this.action)
                ? new ToggleButtonBinding(button, this.action, null, this.properties, configurer, this.context)
                : new ButtonBinding(button, this.action, null, this.properties, configurer, this.context);
        this.releasers.put(button, binding::release);
    }

    public void release(final JComponent component) {
        // Releasing a component that is not bound does nothing.
        final Runnable releaser = this.releasers.remove(component);
        if (releaser != null) {
            releaser.run();
        }
    }
}
