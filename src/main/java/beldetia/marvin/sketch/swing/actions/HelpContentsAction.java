/*
 * Opens the panel's help through doHelp(0) and is enabled only while the panel has a help URL.
 * That condition is rechecked on each type-0 sketch change event. As a popup provider, it offers
 * itself only when the context holds an empty selection document.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.Context;
import beldetia.marvin.uif.action.PopupActionProvider;
import beldetia.struc.MSelectionDocument;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class HelpContentsAction extends AbstractContextAction implements PopupActionProvider {

    public HelpContentsAction() {
    }

    public HelpContentsAction(SketchPanel panel) {
        super(panel);
        updateEnabled();
    }

    private void updateEnabled() {
        setEnabled(getPanel() != null && getPanel().getHelpURL() != null);
    }

    public void stateChanged(SketchChangeEvent evt) {
        if (evt.getType() == 0) {
            updateEnabled();
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (getPanel() != null && getPanel().getHelpURL() != null) {
            getPanel().doHelp(0);
        }
    }

    public Action createLocalInstance(Context context) {
        MSelectionDocument selDoc = lookupSelectionDocument(context);
        // A missing selection document yields null, so the action is left out of popups unless the
        // selection is known to be empty.
        return selDoc != null && selDoc.isEmpty() ? this : null;
    }
}
