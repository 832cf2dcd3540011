// Stand-in for the outside chemistry library: the atom that stands for a contracted S-group.
package beldetia.struc.sgroup;

import beldetia.struc.MolAtom;

public class SgroupAtom extends MolAtom {
    public SgroupAtom() {
        super(0);
    }
}
