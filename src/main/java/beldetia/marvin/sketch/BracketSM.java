package beldetia.marvin.sketch;

import beldetia.struc.graphics.MBracket;

/**
 * Draws a pair of brackets of one MBracket type around the rectangle of a drag.
 */
public class BracketSM extends MObjectSM {
    public BracketSM(MolEditor editor, int type) {
        super(editor, new MBracket(type, ORIGIN, ORIGIN));
    }
}
