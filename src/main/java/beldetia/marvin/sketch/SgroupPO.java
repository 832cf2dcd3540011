package beldetia.marvin.sketch;

import beldetia.struc.Sgroup;

/**
 * A painted object of the canvas, as the context menu and the selection refer to it.
 */
public class SgroupPO {
    private final Sgroup object;

    public SgroupPO(Sgroup object) {
        this.object = object;
    }

    public Sgroup getSgroup() {
        return object;
    }
}
