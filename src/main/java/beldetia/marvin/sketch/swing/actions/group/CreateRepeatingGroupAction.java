/*
 * Action that creates a group with type code 19. If the selection document's main molecule graph
 * is non-empty, the group is made at once. Otherwise it falls back to the sketch-mode path,
 * entering a GroupSelectSM with the same code.
 */
package beldetia.marvin.sketch.swing.actions.group;

import beldetia.marvin.sketch.GroupSelectSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;

import java.awt.event.ActionEvent;

public class CreateRepeatingGroupAction extends AbstractSketchModeAction {

    public CreateRepeatingGroupAction() {
    }

    public CreateRepeatingGroupAction(SketchPanel panel) {
        super(panel);
    }

    public void actionPerformed(ActionEvent e) {
        if (!getPanel().getEditor().getSelectionDocument().getMainMoleculeGraph().isEmpty()) {
            getPanel().doCreateGroup(19);
        } else {
            super.actionPerformed(e);
        }
    }

    @Override
    protected SketchMode createSketchMode() {
        // Must use the same code as the direct doCreateGroup call so both paths create the same
        // group type.
        return new GroupSelectSM(getEditor(), 19);
    }
}
