/*
 * Calls the panel's redo. Its enabled state follows the editor's isRedoEnabled and is rechecked on
 * type-0 sketch change events.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchPanel;

import java.awt.event.ActionEvent;

public class RedoAction extends AbstractContextAction {
    public RedoAction() {
    }

    public RedoAction(SketchPanel panel) {
        super(panel);
        updateEnabled();
    }

    private void updateEnabled() {
        setEnabled(getEditor() != null && getEditor().isRedoEnabled());
    }

    public void stateChanged(SketchChangeEvent evt) {
        // A null event is also accepted and forces the recheck.
        if (evt == null || evt.getType() == 0) {
            updateEnabled();
        }
    }

    public void actionPerformed(ActionEvent e) {
        getPanel().redo();
    }
}
