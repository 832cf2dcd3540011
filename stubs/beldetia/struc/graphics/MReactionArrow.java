// Stand-in for the outside chemistry library: the arrow of a reaction, from its reactants to its products.
package beldetia.struc.graphics;

import beldetia.struc.DPoint3;
import beldetia.struc.MObject;

public class MReactionArrow extends MObject {
    public static final int REGULAR = 0;
    public static final int TWO_HEADED = 1;
    /** Two opposite half-headed arrows: an equilibrium. */
    public static final int EQUILIBRIUM = 2;
    public static final int TWO_HEADED_EQUILIBRIUM = 3;

    private final int kind;

    public MReactionArrow(int kind, DPoint3 p1, DPoint3 p2) {
        super(p1, p2);
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
