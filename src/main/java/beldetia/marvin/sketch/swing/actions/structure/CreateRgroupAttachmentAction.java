/*
 * Puts the editor into an atom-placing mode whose atom is an R-group attachment point, built once
 * in the constructor. A one-atom molecule holding that same atom lets update() ask the editor
 * whether such an attachment is allowed and enable the action to match. The mode counts as
 * selected when the editor's active atom mode uses an atom equal to this one with the same
 * attachment point order.
 */
package beldetia.marvin.sketch.swing.actions.structure;

import beldetia.marvin.sketch.AtomSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;
import beldetia.marvin.uif.util.Utils;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;

/**
 * Sets the sketch mode for creating R-group attachments.
 */
public class CreateRgroupAttachmentAction extends AbstractSketchModeAction {

    private MolAtom attachmentAtom;
    /*
     * special molecule used for action enable/disable check
     */
    private Molecule molecule;

    /**
     * Creates an action which sets the sketch mode for creating a R-group
     * attachment.
     */
    public CreateRgroupAttachmentAction() {
        super();
        this.attachmentAtom = new MolAtom(138);
        // isModeSelected compares this order of -1 against the atom of the active mode.
        attachmentAtom.setRgroupAttachmentPointOrder(-1);
        molecule = new Molecule();
        molecule.add(attachmentAtom);
    }

    protected SketchMode createSketchMode() {
        return new AtomSM(getEditor(), attachmentAtom);
    }

    protected void update() {
        super.update();
        setEnabled(isAttachmentAllowed());
    }

    private boolean isAttachmentAllowed() {
        return getEditor().isAllowed(molecule);
    }

    protected boolean isModeSelected() {
        SketchMode m = getEditor().getSketchMode();
        if (!(m instanceof AtomSM)) {
            return false;
        }
        AtomSM sm = (AtomSM) m;
        MolAtom atom = sm.getAtom();
        return Utils.equals(atom, attachmentAtom)
            && attachmentAtom.getRgroupAttachmentPointOrder() == atom.getRgroupAttachmentPointOrder();
    }
}
