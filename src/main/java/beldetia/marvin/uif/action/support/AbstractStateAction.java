/*
 * Base for toggle actions that set their own radio and selected values through instance methods,
 * which delegate to the static helpers of AbstractExtendedAction.
 */
package beldetia.marvin.uif.action.support;

/**
 * Toggle action with its own selected and radio state.
 */
public abstract class AbstractStateAction extends AbstractExtendedAction {
    private static final long serialVersionUID = 1L;

    protected AbstractStateAction() {
    }

    protected AbstractStateAction(final String name) {
        super(name);
    }

    /**
     * Calling this with either value makes the action a toggle that keeps its state under
     * "Selected".
     */
    public void setRadio(final boolean radio) {
        setRadio(this, radio);
    }

    public void setSelected(final boolean selected) {
        setSelected(this, selected);
    }
}
