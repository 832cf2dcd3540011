// Stand-in for the outside chemistry library: a bond between two atoms.
package beldetia.struc;

public class MolBond {
    /** The low bits of the flags that give the bond type. */
    public static final int TYPE_MASK = 15;
    public static final int STEREO_MASK = 48;

    private MolAtom atom1;
    private MolAtom atom2;
    private int flags;

    public MolBond(MolAtom atom1, MolAtom atom2, int flags) {
        this.atom1 = atom1;
        this.atom2 = atom2;
        this.flags = flags;
    }

    public MolAtom getAtom1() {
        return atom1;
    }

    public MolAtom getAtom2() {
        return atom2;
    }

    public MolAtom getOtherAtom(MolAtom a) {
        return a == atom1 ? atom2 : atom1;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getType() {
        return flags & TYPE_MASK;
    }

    public void setType(int type) {
        flags = (flags & ~TYPE_MASK) | type;
    }

    public MolBond cloneBond(MolAtom a1, MolAtom a2) {
        return new MolBond(a1, a2, flags);
    }
}
