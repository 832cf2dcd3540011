package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.action.ActionProperties;
import beldetia.marvin.uif.action.support.PropertiesUtil;
import beldetia.marvin.uif.model.DisplayProperties;
import beldetia.marvin.uif.util.listener.ActionPropertyChangeListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Binds a button to an action: a click performs the action, and the button follows the action's
 * properties (through its configurer) and enabled state.
 */
class ButtonBinding {
    private AbstractButton button;
    private Action action;
    private final ActionProperties properties;
    private final Configurer configurer;
    private final ConfigurationContext context;
    private final ActionListener clickHandler;
    private final PropertyChangeListener actionHandler;

    /**
     * Without properties, the action's own values are shown; without a context, the default one
     * is used. The display properties do not apply to buttons.
     */
    ButtonBinding(final AbstractButton button, final Action action, final ActionProperties properties, final DisplayProperties displayProperties, final Configurer configurer, final ConfigurationContext context) {
        this.button = button;
        this.action = action;
        this.properties = properties;
        this.configurer = configurer;
        this.context = (context != null) ? context : ConfigurationContext.getDefault();
        // The button's click handler keeps the binding alive; the action holds it weakly.
        this.clickHandler = new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                getAction().actionPerformed(e);
            }
        };
        button.addActionListener(this.clickHandler);
        this.actionHandler = new ActionHandler(this, action);
        action.addPropertyChangeListener(this.actionHandler);
        update();
    }

    AbstractButton getButton() {
        return this.button;
    }

    Action getAction() {
        return this.action;
    }

    /**
     * Handles a property change of the action.
     */
    protected void actionPropertyChanged(final PropertyChangeEvent evt) {
        update();
    }

    /**
     * Refreshes the button from the action.
     */
    protected void update() {
        this.configurer.configure(this.button, (this.properties != null) ? this.properties : PropertiesUtil.loadFromAction(this.action), this.context);
        this.button.setEnabled(this.action.isEnabled());
    }

    /**
     * May run more than once; getButton() is null afterwards.
     */
    public void release() {
        if (this.button != null) {
            this.button.removeActionListener(this.clickHandler);
            this.action.removePropertyChangeListener(this.actionHandler);
            this.button = null;
        }
    }

    private static class ActionHandler extends ActionPropertyChangeListener {
        ActionHandler(final ButtonBinding binding, final Action action) {
            super(binding, action);
        }

        protected void actionPropertyChanged(final Object target, final Action action, final PropertyChangeEvent evt) {
            ((ButtonBinding) target).actionPropertyChanged(evt);
        }
    }
}
