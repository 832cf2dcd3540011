package beldetia.marvin.sketch;

import beldetia.struc.MObject;

/**
 * A painted object of the canvas, as the context menu and the selection refer to it.
 */
public class MObjectPO {
    private final MObject object;

    public MObjectPO(MObject object) {
        this.object = object;
    }

    public MObject getMObject() {
        return object;
    }
}
