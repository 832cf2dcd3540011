package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.model.DisplayProperties;

import javax.swing.Action;

/**
 * Creates the binding providers of actions, all with the default configuration context.
 */
public class BindingManager {
    /**
     * The custom ID (such as "toolpopup" for drop-down entries) selects no other properties; the
     * entry binds like any other component of its kind.
     */
    public BindingProvider createProvider(final Action action, final String customID) {
        return createProvider(action, (DisplayProperties) null);
    }

    /**
     * The display properties may be null.
     */
    public BindingProvider createProvider(final Action action, final DisplayProperties properties) {
        return new BindingProvider(action, properties, ConfigurationContext.getDefault());
    }
}
