/*
 * Delegates to the panel's doCut. The inherited clipboard logic enables it only while the editor
 * has a selection.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchPanel;

import java.awt.event.ActionEvent;

public class CutAction extends AbstractClipboardAction {
    public CutAction() {
        super();
    }

    public CutAction(SketchPanel panel) {
        super(panel);
    }

    public void actionPerformed(ActionEvent e) {
        if (getPanel() != null) {
            getPanel().doCut();
        }
    }
}
