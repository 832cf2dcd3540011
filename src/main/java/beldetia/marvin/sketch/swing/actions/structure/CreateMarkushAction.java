/*
 * Turns the editor's current selection into a Markush structure through the sketch panel. It is
 * enabled only while a selection exists, rechecked on change events of type 0, and the popup
 * includes it only when enabled.
 */
package beldetia.marvin.sketch.swing.actions.structure;

import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractContextAction;
import beldetia.marvin.uif.action.Context;
import beldetia.marvin.uif.action.PopupActionProvider;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Creates a new Markush structure.
 */
public class CreateMarkushAction extends AbstractContextAction implements PopupActionProvider {

    public CreateMarkushAction() {
        super();
    }

    /**
     * Creates a CreateMarkushAction for the given SketchPanel.
     * @param sketchPanel The SketchPanel which performs the action
     */
    public CreateMarkushAction(SketchPanel sketchPanel) {
        super(sketchPanel);
        stateChanged();
    }

    public void stateChanged(SketchChangeEvent e) {
        if (e.getType() == 0) {
            setEnabled(getEditor().hasSelection());
        }
    }

    public void actionPerformed(ActionEvent e) {
        getPanel().doCreateMarkush();
    }

    public Action createLocalInstance(Context context) {
        // Returns this same instance rather than a copy, so the popup item shares its enabled
        // state; null leaves it out of the popup.
        return isEnabled() ? this : null;
    }
}
