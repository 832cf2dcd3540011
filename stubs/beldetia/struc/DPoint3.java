// Stand-in for the outside chemistry library: a point in 3D space.
package beldetia.struc;

public class DPoint3 {
    public double x;
    public double y;
    public double z;

    public DPoint3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
