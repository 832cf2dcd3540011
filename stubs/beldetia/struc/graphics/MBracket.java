// Stand-in for the outside chemistry library: a pair of brackets drawn around a rectangle.
package beldetia.struc.graphics;

import beldetia.struc.DPoint3;
import beldetia.struc.MObject;

public class MBracket extends MObject {
    public static final int SQUARE = 0;

    private final int type;

    public MBracket(int type, DPoint3 p1, DPoint3 p2) {
        super(p1, p2);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
