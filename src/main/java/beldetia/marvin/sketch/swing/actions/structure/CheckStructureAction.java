package beldetia.marvin.sketch.swing.actions.structure;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchAction;
import beldetia.marvin.sketch.swing.modules.checker.CheckerStatusbarComponent;

import java.awt.event.ActionEvent;

/**
 * Runs the structure check of the checker status bar component
 * belonging to the sketch panel.
 */
public class CheckStructureAction extends AbstractSketchAction {
    private static final long serialVersionUID = 6703837395170263232L;

    /**
     * Creates a CheckStructureAction for use with the UIF.
     */
    public CheckStructureAction() {
        super();
    }

    /**
     * Creates a CheckStructureAction.
     *
     * @param panel The SketchPane
     */
    public CheckStructureAction(SketchPanel panel) {
        super(panel);
    }

    /**
     * Performs the assigned action.
     */
    public void actionPerformed(ActionEvent e) {
        // Both the panel and its checker component may be absent; in either case the action
        // silently does nothing instead of failing.
        if (getPanel() != null) {
            CheckerStatusbarComponent checker = CheckerStatusbarComponent.getInstance(getPanel());
            if (checker != null) {
                checker.performCheck();
            }
        }
    }
}
