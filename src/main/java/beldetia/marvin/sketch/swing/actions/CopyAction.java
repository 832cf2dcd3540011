/*
 * Delegates to the panel's doCopy. The inherited clipboard logic enables it only while the editor
 * has a selection.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchPanel;

import java.awt.event.ActionEvent;

public class CopyAction extends AbstractClipboardAction {
    public CopyAction() {
        super();
    }

    public CopyAction(SketchPanel panel) {
        super(panel);
    }

    public void actionPerformed(ActionEvent e) {
        if (getPanel() != null) {
            getPanel().doCopy();
        }
    }
}
