package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.model.DisplayProperties;

import javax.swing.JComponent;

/**
 * Binding of a component that is not a button to display properties. This binding uses no look
 * options of the context.
 */
class ComponentBinding {
    private JComponent component;
    private DisplayProperties properties;

    ComponentBinding(final JComponent component, final DisplayProperties properties, final ConfigurationContext context) {
        this.component = component;
        this.properties = properties;
    }

    JComponent getComponent() {
        return this.component;
    }

    DisplayProperties getProperties() {
        return this.properties;
    }

    public void release() {
        this.component = null;
        this.properties = null;
    }
}
