package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.BoldModeSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;

import java.awt.event.ActionEvent;

/**
 * Sets the sketch mode for drawing bold bonds.
 *
 * @see beldetia.marvin.sketch.swing.SketchPanel
 * @see BoldModeSM
 */
public class BoldModeAction extends AbstractSketchModeAction {
    private static final long serialVersionUID = 6883081493546003395L;

    /**
     * Creates a default action to activate bold bond drawing mode.
     * This constructor is used by the <code>ActionManager</code>.
     */
    public BoldModeAction() {
        super();
    }

    /**
     * Creates an action to activate bold bond drawing mode.
     *
     * @param panel The SketchPanel which performs the action
     */
    public BoldModeAction(SketchPanel panel) {
        super(panel);
    }

    protected SketchMode createSketchMode() {
        // A new mode object is created on every call, bound to the current editor.
        return new BoldModeSM(getEditor());
    }

    protected boolean isModeSelected() {
        // Any BoldModeSM counts as selected, regardless of which action created it.
        return getEditor().getSketchMode() instanceof BoldModeSM;
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }
}
