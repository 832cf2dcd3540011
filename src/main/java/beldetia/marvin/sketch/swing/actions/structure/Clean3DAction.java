package beldetia.marvin.sketch.swing.actions.structure;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchAction;

import java.awt.event.ActionEvent;

/**
 * Action to clean the coordinates of all atoms in 3 dimensions.
 *
 * @see beldetia.marvin.sketch.swing.SketchPanel#doClean(int)
 */
public class Clean3DAction extends AbstractSketchAction {
    /**
     * Creates a default action to clean the coordinates of all atoms in 3
     * dimensions.
     * This constructor is used by the <code>ActionManager</code>.
     */
    public Clean3DAction() {
        // Used without a panel; a panel must be available through getPanel() before the action
        // fires.
        super();
    }

    /**
     * Creates an action to clean the coordinates of all atoms in 3 dimensions.
     *
     * @param panel The SketchPane which performs the action
     */
    public Clean3DAction(SketchPanel panel) {
        super(panel);
    }

    /**
     * Performs the assigned action.
     * Calls the doClean method of the SketchPane to clean the coordinates of
     * the atoms in 3 dimensions.
     */
    public void actionPerformed(ActionEvent e) {
        // The argument is the dimension count: 3 here, 2 in Clean2DAction. No null check, so a
        // panel is required.
        getPanel().doClean(3);
    }
}
