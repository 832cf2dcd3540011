package beldetia.marvin.sketch;

import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

/**
 * Places a copy of its atom with a click on empty canvas, or turns the clicked atom into it; an
 * attachment point (138) is added to the clicked atom of an R-group definition instead.
 */
public class AtomSM extends SketchMode {
    private final MolAtom atom;
    private final Molecule mol = new Molecule();

    public AtomSM(MolEditor editor, MolAtom atom) {
        super(editor);
        this.atom = atom;
        mol.add(atom);
    }

    public MolAtom getAtom() {
        return atom;
    }

    public Molecule getMol() {
        return mol;
    }

    @Override
    public void mouseReleased(DPoint3 p, MouseEvent e) {
        MolAtom target = editor.findAtom(p);
        if (atom.getAtno() == 138) {
            addAttachmentPoint(target);
            return;
        }
        editor.beginEdit();
        if (target == null) {
            MolAtom a = atom.cloneAtom();
            a.setXYZ(p.x, p.y, 0);
            editor.getMolecule().add(a);
        } else {
            target.setAtno(atom.getAtno());
            target.setCharge(atom.getCharge());
        }
        editor.changed();
    }

    /**
     * Bonds a new attachment point (138), with the lowest order that its R-group definition does
     * not use yet, to an atom of that definition, one bond length away from its neighbours.
     */
    private void addAttachmentPoint(MolAtom target) {
        Molecule def = target != null ? editor.getFragmentOf(target) : null;
        if (def == null || def == editor.getMolecule() || target.getAtno() == 138) {
            return;
        }
        Set<Integer> used = new HashSet<Integer>();
        for (int i = 0; i < def.getAtomCount(); i++) {
            used.add(def.getAtom(i).getAtno() == 138 ? def.getAtom(i).getRgroupAttachmentPointOrder() : 0);
        }
        int order = 1;
        while (used.contains(order)) {
            order++;
        }
        double dx = 0, dy = 0;
        for (MolBond b : def.getBonds(target)) {
            MolAtom o = b.getOtherAtom(target);
            double d = Math.max(Math.hypot(target.getX() - o.getX(), target.getY() - o.getY()), 1e-9);
            dx += (target.getX() - o.getX()) / d;
            dy += (target.getY() - o.getY()) / d;
        }
        double len = Math.hypot(dx, dy);
        if (len < 1e-6) {
            dx = 1;
            len = 1;
        }
        MolAtom ap = atom.cloneAtom();
        ap.setRgroupAttachmentPointOrder(order);
        ap.setXYZ(target.getX() + dx / len * MolEditor.BOND_LENGTH, target.getY() + dy / len * MolEditor.BOND_LENGTH, 0);
        editor.beginEdit();
        def.add(ap);
        def.add(new MolBond(target, ap, 1));
        editor.changed();
    }

    @Override
    public boolean containedObjectEquals(Object other) {
        return super.containedObjectEquals(other) && ((AtomSM) other).atom == atom;
    }
}
