package beldetia.marvin.sketch;

import beldetia.struc.graphics.MPolyline;

/**
 * Draws a line with a drag.
 */
public class LineSM extends MObjectSM {
    public LineSM(MolEditor editor) {
        super(editor, new MPolyline(false, ORIGIN, ORIGIN));
    }
}
