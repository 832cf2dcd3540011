/*
 * Toggles the template window's visibility on the panel. As a non-radio action, its checked state
 * mirrors isTemplateWindowVisible and is refreshed when it is built with a panel and on each
 * type-0 sketch change event.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;

import java.awt.event.ActionEvent;

public class TemplatesAction extends AbstractContextAction {
    public TemplatesAction() {
        initRadio();
    }

    public TemplatesAction(SketchPanel panel) {
        super(panel);
        initRadio();
        // Sets the checked state right away rather than waiting for the first change event.
        updateSelected();
    }

    private void initRadio() {
        AbstractExtendedAction.setRadio(this, false);
    }

    public void stateChanged(SketchChangeEvent evt) {
        if (evt.getType() == 0) {
            updateSelected();
        }
    }

    private void updateSelected() {
        AbstractExtendedAction.setSelected(this, getPanel().isTemplateWindowVisible());
    }

    public void actionPerformed(ActionEvent e) {
        getPanel().setTemplateWindowVisible(!getPanel().isTemplateWindowVisible());
    }
}
