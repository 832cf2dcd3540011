package beldetia.marvin.sketch;

import beldetia.struc.graphics.MRectangle;

/**
 * Draws a rectangle with a drag from one corner to the opposite one.
 */
public class RectangleSM extends MObjectSM {
    public RectangleSM(MolEditor editor) {
        super(editor, new MRectangle(ORIGIN, ORIGIN));
    }
}
