/*
 * Maps the sketch's atoms through the panel with whichever mapping method the panel reports. It is
 * enabled only while the editor says automatic mapping is possible, rechecked on change events of
 * type 0, and its popup instance comes from StructureActionUtil.getLocalInstance.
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
 * Action that calls the SketchPanel.doMapAtoms() method.
 */
public class MapAtomsAction extends AbstractContextAction implements PopupActionProvider {

    public MapAtomsAction() {
        super();
    }

    /**
     * @param sketchPanel The SketchPanel which performs the action
     */
    public MapAtomsAction(SketchPanel sketchPanel) {
        super(sketchPanel);
    }

    public void stateChanged(SketchChangeEvent ev) {
        if (ev.getType() == 0) {
            setEnabled(getEditor().isAutoAtomMappingPossible());
        }
    }

    public void actionPerformed(ActionEvent e) {
        // The method is read on each click, so a later change to the panel's setting takes effect.
        getPanel().doMapAtoms(getPanel().getAtomMappingMethod());
    }

    public Action createLocalInstance(Context context) {
        return StructureActionUtil.getLocalInstance(this, getEditor());
    }
}
