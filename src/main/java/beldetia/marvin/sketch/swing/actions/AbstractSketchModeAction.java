package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchChangeListener;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;

import java.awt.event.ActionEvent;

/**
 * A standardized SketchMode associated action.
 *
 * The class actually handles the creation, state maintenance and mediation of actions and
 * SketchMode instances.
 *
 * See the documentation of the methods for details.
 */

public abstract class AbstractSketchModeAction extends AbstractSketchAction implements SketchChangeListener {
    /**
     * Set once listener registration has been attempted.
     */
    private boolean initialized;
    private SketchMode mode;

    public AbstractSketchModeAction() {
        initRadio();
    }

    public AbstractSketchModeAction(SketchPanel panel) {
        super(panel);
        initRadio();
    }

    private void initRadio() {
        AbstractExtendedAction.setRadio(this, true);
    }

    private void initListener() {
        // Registers the listener lazily, on first use, and at most once per action.
        if (!initialized && getPanel() != null) {
            try {
                getPanel().addSketchChangeListener(this);
                update();
            } finally {
                // Set even if update() throws, so a failed registration is not retried.
                initialized = true;
            }
        }
    }

    /**
     * The initialization is delayed as long as possible: listening to the
     * panel starts as soon as the action is used.
     */
    public boolean isEnabled() {
        initListener();
        return super.isEnabled();
    }

    /**
     * Returns the SketchMode instance to be used with this action. It will be
     * called at most once, following calls to getSketchMode will return the
     * same instance.
     */
    protected abstract SketchMode createSketchMode();

    protected final SketchMode getSketchMode() {
        // A null result is not cached, so createSketchMode runs again on the next call.
        if (!isModeInitialized()) {
            mode = createSketchMode();
        }
        return mode;
    }


    protected boolean isModeInitialized() {
        return mode != null;
    }

    protected boolean isModeSelected() {
        // False when the editor has no active mode; requires a panel.
        return getEditor().getSketchMode() != null &&
                getSketchMode().containedObjectEquals(getEditor().getSketchMode());
    }

    public void stateChanged(SketchChangeEvent evt) {
        // Only events of type 5 resync the selected state.
        if (evt.getType() == 5) {
            update();
        }
    }

    protected void update() {
        AbstractExtendedAction.setSelected(this, isModeSelected());
    }

    public void actionPerformed(ActionEvent e) {
        // Ensures the listener exists even if isEnabled() was never called, so later mode changes
        // still update the selected state.
        initListener();
        getPanel().setSketchMode(getSketchMode(), false, false, false, true);
    }
}
