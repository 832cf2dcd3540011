package beldetia.marvin.sketch;

import beldetia.struc.MolBond;

/**
 * A painted object of the canvas, as the context menu and the selection refer to it.
 */
public class BondPO {
    private final MolBond object;

    public BondPO(MolBond object) {
        this.object = object;
    }

    public MolBond getBond() {
        return object;
    }
}
