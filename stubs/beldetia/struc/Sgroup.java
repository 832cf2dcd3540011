// Stand-in for the outside chemistry library: a group of atoms of a molecule.
package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

public class Sgroup {
    private final int type;
    private final List<MolAtom> atoms = new ArrayList<MolAtom>();

    public Sgroup(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void addAtom(MolAtom atom) {
        atoms.add(atom);
    }

    public void removeAtom(MolAtom atom) {
        atoms.remove(atom);
    }

    public int getAtomCount() {
        return atoms.size();
    }

    public MolAtom getAtom(int i) {
        return atoms.get(i);
    }

    public boolean hasAtom(MolAtom atom) {
        return atoms.contains(atom);
    }
}
