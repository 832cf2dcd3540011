// Stand-in for the outside chemistry library: a line between two points, with or without an arrow head.
package beldetia.struc.graphics;

import beldetia.struc.DPoint3;
import beldetia.struc.MObject;

public class MPolyline extends MObject {
    private final boolean arrow;

    public MPolyline(boolean arrow, DPoint3 p1, DPoint3 p2) {
        super(p1, p2);
        this.arrow = arrow;
    }

    /** True if the line ends in an arrow head at its second point. */
    public boolean isArrow() {
        return arrow;
    }
}
