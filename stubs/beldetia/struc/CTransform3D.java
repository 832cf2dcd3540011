// Stand-in for the outside chemistry library: a 3D translation.
package beldetia.struc;

public class CTransform3D {
    private double dx;
    private double dy;
    private double dz;

    public void setTranslation(double dx, double dy, double dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public void transform(DPoint3 p) {
        p.x += dx;
        p.y += dy;
        p.z += dz;
    }
}
