// Stand-in for the outside chemistry library: a rectangle given by two opposite corners.
package beldetia.struc.graphics;

import beldetia.struc.DPoint3;
import beldetia.struc.MObject;

public class MRectangle extends MObject {
    public MRectangle(DPoint3 p1, DPoint3 p2) {
        super(p1, p2);
    }
}
