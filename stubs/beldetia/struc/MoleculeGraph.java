// Stand-in for the outside chemistry library: atoms and the bonds between them.
package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

public class MoleculeGraph {
    protected List<MolAtom> atoms = new ArrayList<MolAtom>();
    protected List<MolBond> bonds = new ArrayList<MolBond>();

    public int getAtomCount() {
        return atoms.size();
    }

    public MolAtom getAtom(int i) {
        return atoms.get(i);
    }

    public int getBondCount() {
        return bonds.size();
    }

    public MolBond getBond(int i) {
        return bonds.get(i);
    }

    public void add(MolAtom atom) {
        atoms.add(atom);
    }

    public void add(MolBond bond) {
        bonds.add(bond);
    }

    /** Removes the atom with its bonds. */
    public void removeAtom(MolAtom atom) {
        atoms.remove(atom);
        bonds.removeIf(b -> b.getAtom1() == atom || b.getAtom2() == atom);
    }

    public void removeBond(MolBond bond) {
        bonds.remove(bond);
    }

    public int indexOf(MolAtom atom) {
        return atoms.indexOf(atom);
    }

    public boolean contains(MolAtom atom) {
        return atoms.contains(atom);
    }

    /** The bonds of an atom. */
    public List<MolBond> getBonds(MolAtom atom) {
        List<MolBond> list = new ArrayList<MolBond>();
        for (MolBond b : bonds) {
            if (b.getAtom1() == atom || b.getAtom2() == atom) {
                list.add(b);
            }
        }
        return list;
    }

    public MolBond getBondTo(MolAtom a1, MolAtom a2) {
        for (MolBond b : bonds) {
            if (b.getAtom1() == a1 && b.getAtom2() == a2 || b.getAtom1() == a2 && b.getAtom2() == a1) {
                return b;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return atoms.isEmpty() && bonds.isEmpty();
    }
}
