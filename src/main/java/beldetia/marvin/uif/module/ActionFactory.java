package beldetia.marvin.uif.module;

import javax.swing.Action;

/**
 * Creates several actions at once; each is identified by its ACTION_COMMAND_KEY value.
 */
public interface ActionFactory {
    Action[] createActions();
}
