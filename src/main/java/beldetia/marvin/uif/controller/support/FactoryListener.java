package beldetia.marvin.uif.controller.support;

import java.util.EventListener;

/**
 * Told when the controller for an item ID changes; the ID may be null.
 */
public interface FactoryListener extends EventListener {
    void controllerChanged(String reservedID);
}
