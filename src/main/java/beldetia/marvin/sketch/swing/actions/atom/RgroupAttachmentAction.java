/*
 * Radio-style action that sets a given atom's R-group attachment point order to this action's
 * fixed order. It is enabled only when the atom already has a positive order, and selected when
 * that order matches. setAtom retargets the action and refreshes both states.
 */
package beldetia.marvin.sketch.swing.actions.atom;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.support.AbstractStateAction;
import beldetia.struc.MolAtom;

import java.awt.event.ActionEvent;

class RgroupAttachmentAction extends AbstractStateAction {
    private SketchPanel panel;
    private int order;
    private MolAtom atom;

    public RgroupAttachmentAction(SketchPanel panel, MolAtom atom, String name, int order) {
        super(name);
        this.panel = panel;
        this.order = order;
        setRadio(true);
        this.atom = atom;
        update();
    }

    /**
     * Enabled must be set first because selected reads isEnabled(). A null atom leaves the action
     * disabled and unselected.
     */
    private void update() {
        setEnabled(atom != null && atom.getRgroupAttachmentPointOrder() > 0);
        setSelected(isEnabled() && atom.getRgroupAttachmentPointOrder() == order);
    }

    void setAtom(MolAtom atom) {
        this.atom = atom;
        update();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        panel.getCanvas().setRgroupAttachmentPointOrder(atom, order);
    }
}
