/*
 * Action that creates a group with type code 10 from the editor's current selection. With nothing
 * selected, it falls back to the sketch-mode path through a GroupSelectSM with the same code. For
 * popups, it hands out a separate stub that forwards clicks back here.
 */
package beldetia.marvin.sketch.swing.actions.group;

import beldetia.marvin.sketch.GroupSelectSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;
import beldetia.marvin.uif.action.Context;
import beldetia.marvin.uif.action.PopupActionProvider;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class CreateSGroupAction extends AbstractSketchModeAction implements PopupActionProvider {

    /**
     * A separate Action lets the popup entry carry its own enabled state without changing this
     * action's. It delegates clicks to the outer instance.
     */
    private class Stub extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            CreateSGroupAction.this.actionPerformed(e);
        }
    }

    public CreateSGroupAction() {
    }

    public CreateSGroupAction(SketchPanel panel) {
        super(panel);
    }

    public void actionPerformed(ActionEvent e) {
        if (getEditor().hasSelection()) {
            getPanel().doCreateGroup(10);
        } else {
            super.actionPerformed(e);
        }
    }

    @Override
    protected SketchMode createSketchMode() {
        return new GroupSelectSM(getEditor(), 10);
    }

    public Action createLocalInstance(Context context) {
        Action a = new Stub();
        // The enabled state is fixed when the popup entry is built and does not follow later
        // selection changes.
        a.setEnabled(getEditor().hasSelection());

        return a; 
    }
}
