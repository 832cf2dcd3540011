package beldetia.marvin.uif.action.support;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Toggle support for any Action. A toggle action keeps its state under "Selected" and owns it;
 * its "Radio" value tells a radio item from a check box. An action that has only Swing's
 * SELECTED_KEY is a Swing-style toggle, whose buttons write their state into it.
 */
public abstract class AbstractExtendedAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    public static final String SELECTED = "Selected";
    public static final String RADIO = "Radio";

    protected AbstractExtendedAction() {
    }

    protected AbstractExtendedAction(final String name) {
        super(name);
    }

    public static boolean isSelected(final Action action) {
        return Boolean.TRUE.equals(action.getValue(getSelectionKey(action)));
    }

    public static void setSelected(final Action action, final boolean selected) {
        action.putValue(getSelectionKey(action), Boolean.valueOf(selected));
    }

    /**
     * Radio actions are toggle actions too.
     */
    public static boolean isToggleAction(final Action action) {
        return action.getValue(RADIO) != null || isSwingStyleToggleAction(action);
    }

    public static boolean isRadio(final Action action) {
        return Boolean.TRUE.equals(action.getValue(RADIO));
    }

    /**
     * Makes the action a toggle: a radio item when true, a check box when false.
     */
    public static void setRadio(final Action action, final boolean radio) {
        action.putValue(RADIO, Boolean.valueOf(radio));
    }

    public static boolean isSwingStyleToggleAction(final Action action) {
        return action.getValue(RADIO) == null && action.getValue(Action.SELECTED_KEY) != null;
    }

    public static String getSelectionKey(final Action action) {
        return isSwingStyleToggleAction(action) ? Action.SELECTED_KEY : SELECTED;
    }
}
