/*
 * Event carrying the ID of one action together with the ActionRegistry that raised it. The
 * registry is stored as the EventObject source and cast back by getRegistry.
 */
package beldetia.marvin.uif.action;

import java.util.EventObject;

public class RegistryEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final String actionId;

    public RegistryEvent(final ActionRegistry actionRegistry, final String actionId) {
        super(actionRegistry);
        this.actionId = actionId;
    }

    public ActionRegistry getRegistry() {
        return (ActionRegistry) this.getSource();
    }

    public String getActionID() {
        return this.actionId;
    }
}
