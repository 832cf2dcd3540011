/*
 * Erase tool action. If a selection is present, it deletes the selection through the panel and
 * refreshes the selected state; otherwise it switches the panel to a RubberSM sketch mode.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.RubberSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;

import java.awt.event.ActionEvent;

public class EraseModeAction extends AbstractSketchModeAction {

    public EraseModeAction() {
    }

    public EraseModeAction(SketchPanel panel) {
        super(panel);
    }

    protected SketchMode createSketchMode() {
        return new RubberSM(getEditor());
    }

    public void actionPerformed(ActionEvent e) {
        if (getEditor().hasSelection()) {
            getPanel().doDeleteSelection();
            update();
        } else {
            super.actionPerformed(e);
        }
    }
}
