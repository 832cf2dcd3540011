/*
 * Pastes through the panel's doPaste. For popups it offers itself only when the context has an
 * empty selection document, and it returns this same shared instance rather than a new one.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.Context;
import beldetia.marvin.uif.action.PopupActionProvider;
import beldetia.struc.MSelectionDocument;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class PasteAction extends AbstractSketchAction implements PopupActionProvider {
    public PasteAction() {
        super();
    }

    public PasteAction(SketchPanel panel) {
        super(panel);
    }

    public void actionPerformed(ActionEvent e) {
        // Without a panel the action does nothing.
        if (getPanel() != null) {
            getPanel().doPaste();
        }
    }

    public Action createLocalInstance(Context context) {
        MSelectionDocument selDoc = lookupSelectionDocument(context);
        return selDoc != null && selDoc.isEmpty() ? this : null;
    }
}
