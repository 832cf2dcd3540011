package beldetia.marvin.sketch;

import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.awt.event.MouseEvent;

/**
 * Draws bonds of its kind: a drag from an atom or from empty space draws a bond, adding a carbon
 * at the free end; a click on a bond gives it this kind.
 */
public class BondSM extends DragLineSM {
    /** Style flag of a single bond drawn bold. */
    public static final int BOLD = 512;
    /** Style flag of a single bond drawn hashed. */
    public static final int HASHED = 1024;

    private final Molecule mol = new Molecule();

    public BondSM(MolEditor editor, MolBond bond) {
        super(editor);
        if (bond != null) {
            mol.add(bond.getAtom1());
            mol.add(bond.getAtom2());
            mol.add(bond);
        }
    }

    /** A molecule of two carbons joined by one bond with these flags. */
    public static Molecule createBondMol(int flags) {
        Molecule m = new Molecule();
        MolAtom a1 = new MolAtom(6, 0, 0);
        MolAtom a2 = new MolAtom(6, MolEditor.BOND_LENGTH, 0);
        m.add(a1);
        m.add(a2);
        m.add(new MolBond(a1, a2, flags));
        return m;
    }

    public Molecule getMol() {
        return mol;
    }

    private int flags() {
        return mol.getBond(0).getFlags();
    }

    @Override
    public void mouseReleased(DPoint3 p, MouseEvent e) {
        if (start == null) {
            return;
        }
        MolBond clicked = end == null ? editor.findBond(p) : null;
        MolAtom a1 = editor.findAtom(start);
        editor.beginEdit();
        if (a1 == null && clicked != null) {
            clicked.setFlags(flags());
        } else {
            a1 = editor.atomOrNewCarbon(start);
            Molecule target = editor.getFragmentOf(a1);
            MolAtom a2 = end != null ? editor.findAtom(end) : null;
            if (a2 == null || a2 == a1) {
                double dx = end != null ? end.x - a1.getX() : Math.cos(Math.PI / 6);
                double dy = end != null ? end.y - a1.getY() : Math.sin(Math.PI / 6);
                double len = Math.hypot(dx, dy);
                a2 = new MolAtom(6, a1.getX() + dx / len * MolEditor.BOND_LENGTH, a1.getY() + dy / len * MolEditor.BOND_LENGTH);
                target.add(a2);
            }
            MolBond b = target.getBondTo(a1, a2);
            if (b != null) {
                b.setFlags(flags());
            } else {
                target.add(new MolBond(a1, a2, flags()));
            }
        }
        start = null;
        end = null;
        editor.changed();
    }

    @Override
    public boolean containedObjectEquals(Object other) {
        return super.containedObjectEquals(other) && ((BondSM) other).flags() == flags();
    }
}
