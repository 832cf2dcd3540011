// Stand-in for the outside chemistry library: a graphical object of a document, held by its points.
package beldetia.struc;

public class MObject implements Cloneable {
    private DPoint3[] points;

    public MObject(DPoint3... points) {
        this.points = points;
    }

    public int getPointCount() {
        return points.length;
    }

    public DPoint3 getPoint(int i) {
        return points[i];
    }

    public void setPoint(int i, DPoint3 p) {
        points[i] = p;
    }

    /** True if the object is selectable only as a part of a container object. */
    public boolean isInternalSelectable() {
        return false;
    }

    public MObject cloneObject() {
        try {
            MObject o = (MObject) super.clone();
            o.points = new DPoint3[points.length];
            for (int i = 0; i < points.length; i++) {
                o.points[i] = new DPoint3(points[i].x, points[i].y, points[i].z);
            }
            return o;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
