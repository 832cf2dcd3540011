package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.HashedModeSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;

import java.awt.event.ActionEvent;

/**
 * Sets the sketch mode for drawing hashed bonds.
 */
public class HashedModeAction extends AbstractSketchModeAction {
    private static final long serialVersionUID = 6735851912789069476L;

    /**
     * Creates a default action to activate hashed bond drawing mode.
     * This constructor is used by the <code>ActionManager</code>.
     */
    public HashedModeAction() {
        super();
    }

    /**
     * Creates an action to set hashed bond drawing mode.
     *
     * @param panel The SketchPanel which performs the action
     */
    public HashedModeAction(SketchPanel panel) {
        super(panel);
    }

    protected SketchMode createSketchMode() {
        // A new mode object is created on every call, bound to the current editor.
        return new HashedModeSM(getEditor());
    }

    protected boolean isModeSelected() {
        // Any HashedModeSM counts as selected, regardless of which action created it.
        return getEditor().getSketchMode() instanceof HashedModeSM;
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }
}
