// Stand-in for the outside chemistry library: an atom of a molecule graph.
package beldetia.struc;

import java.util.HashMap;
import java.util.Map;

public class MolAtom implements Cloneable {
    private int atno;
    private double x;
    private double y;
    private double z;
    private int charge;
    private int radical;
    private int implicitHcount = -1;
    private int flags;
    private int electronProp;
    private int rgroupAttachmentPointOrder;
    private int atomMap;
    private int rgroup;
    private Map<String, Integer> qprops = new HashMap<String, Integer>();

    public MolAtom(int atno) {
        this.atno = atno;
    }

    public MolAtom(int atno, double x, double y) {
        this(atno);
        setXYZ(x, y, 0);
    }

    public int getAtno() {
        return atno;
    }

    public void setAtno(int atno) {
        this.atno = atno;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setXYZ(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public DPoint3 getLocation() {
        return new DPoint3(x, y, z);
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public int getRadical() {
        return radical;
    }

    /** The implicit hydrogen count, or -1 where it is left to the valence rules. */
    public int getImplicitHcount() {
        return implicitHcount;
    }

    public void setImplicitHcount(int implicitHcount) {
        this.implicitHcount = implicitHcount;
    }

    public int getFlags() {
        return flags;
    }

    /** Sets the bits of mask to those of value. */
    public void setFlags(int value, int mask) {
        flags = (flags & ~mask) | (value & mask);
    }

    public void setElectronProp(int electronProp) {
        this.electronProp = electronProp;
    }

    /** The integer value of a query property, -1 where it is absent. */
    public int getQPropAsInt(String name) {
        Integer v = qprops.get(name);
        return v != null ? v.intValue() : -1;
    }

    /** Sets a query property; -1 removes it. */
    public void setQProp(String name, int value) {
        if (value == -1) {
            qprops.remove(name);
        } else {
            qprops.put(name, value);
        }
    }

    public int getRgroupAttachmentPointOrder() {
        return rgroupAttachmentPointOrder;
    }

    public void setRgroupAttachmentPointOrder(int order) {
        this.rgroupAttachmentPointOrder = order;
    }

    public int getAtomMap() {
        return atomMap;
    }

    public void setAtomMap(int atomMap) {
        this.atomMap = atomMap;
    }

    /** Sets the R-group number of an R-group atom (atno 134). */
    public void setRgroup(int rgroup) {
        this.rgroup = rgroup;
    }

    public String getSymbol() {
        switch (atno) {
        case 0: return "A";
        case 130: return "LP";
        case 134: return "R" + rgroup;
        case 137: return "*";
        case 138: return "AP";
        default: return PeriodicSystem.getSymbol(atno);
        }
    }

    public MolAtom cloneAtom() {
        try {
            MolAtom a = (MolAtom) super.clone();
            a.qprops = new HashMap<String, Integer>(qprops);
            return a;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
