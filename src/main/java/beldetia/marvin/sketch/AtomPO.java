package beldetia.marvin.sketch;

import beldetia.struc.MolAtom;

/**
 * A painted object of the canvas, as the context menu and the selection refer to it.
 */
public class AtomPO {
    private final MolAtom object;

    public AtomPO(MolAtom object) {
        this.object = object;
    }

    public MolAtom getAtom() {
        return object;
    }
}
