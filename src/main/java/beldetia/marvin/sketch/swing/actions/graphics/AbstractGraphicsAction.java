package beldetia.marvin.sketch.swing.actions.graphics;

import beldetia.marvin.sketch.MObjectSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;

/**
 * This action activates a particular sketch mode identified by its name.
 * This class is intended to transform graphics object related sketch modes into
 * toggle actions.
 *
 * @see beldetia.marvin.sketch.MObjectSM
 */
public class AbstractGraphicsAction extends AbstractSketchModeAction {
    private String sketchModeName;

    public AbstractGraphicsAction(String sketchModeName) {
        this.sketchModeName = sketchModeName;
    }

    public AbstractGraphicsAction(SketchPanel panel, String sketchModeName) {
        super(panel);
        this.sketchModeName = sketchModeName;
    }

    @Override
    protected SketchMode createSketchMode() {
        return getEditor().loadSM(sketchModeName, getPanel());
    }

    /**
     * The cast holds only when the named mode is an MObjectSM.
     */
    protected MObjectSM getObjectSM() {
        return (MObjectSM) getSketchMode();
    }

    @Override
    protected boolean isModeSelected() {
        return getEditor().getSketchMode() != null &&
                isModeInitialized() && getSketchMode().getClass() == getEditor().getSketchMode().getClass();
    }
}
