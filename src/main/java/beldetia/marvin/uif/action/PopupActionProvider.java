package beldetia.marvin.uif.action;

import javax.swing.Action;

/**
 * Gives the context menu entry of an action for a context, or null to leave it out.
 */
public interface PopupActionProvider {
    Action createLocalInstance(Context context);
}
