// Stand-in for the outside chemistry library: a molecule with its S-groups and R-group definitions.
package beldetia.struc;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Molecule extends MoleculeGraph {
    private List<Sgroup> sgroups = new ArrayList<Sgroup>();
    private Map<Integer, Molecule> rgroupDefinitions = new TreeMap<Integer, Molecule>();
    private DPoint3 location = new DPoint3(0, 0, 0);

    public void add(Sgroup sgroup) {
        sgroups.add(sgroup);
    }

    public int getSgroupCount() {
        return sgroups.size();
    }

    public Sgroup getSgroup(int i) {
        return sgroups.get(i);
    }

    @Override
    public void removeAtom(MolAtom atom) {
        super.removeAtom(atom);
        for (Sgroup sg : sgroups) {
            sg.removeAtom(atom);
        }
        sgroups.removeIf(sg -> sg.getAtomCount() == 0);
    }

    /** The R-group definition Rn, or null. */
    public Molecule getRgroupDefinition(int n) {
        return rgroupDefinitions.get(n);
    }

    public void setRgroupDefinition(int n, Molecule definition) {
        rgroupDefinitions.put(n, definition);
    }

    public Map<Integer, Molecule> getRgroupDefinitions() {
        return rgroupDefinitions;
    }

    /** The molecule together with its R-group definitions. */
    public MoleculeGraph getGraphUnion() {
        MoleculeGraph union = new MoleculeGraph();
        addTo(union, this);
        for (Molecule def : rgroupDefinitions.values()) {
            addTo(union, def);
        }
        return union;
    }

    private static void addTo(MoleculeGraph union, MoleculeGraph g) {
        for (int i = 0; i < g.getAtomCount(); i++) {
            union.add(g.getAtom(i));
        }
        for (int i = 0; i < g.getBondCount(); i++) {
            union.add(g.getBond(i));
        }
    }

    /** The centre of the atoms' bounding box. */
    public DPoint3 calcCenter() {
        if (atoms.isEmpty()) {
            return new DPoint3(0, 0, 0);
        }
        double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (MolAtom a : atoms) {
            double[] c = {a.getX(), a.getY(), a.getZ()};
            for (int k = 0; k < 3; k++) {
                min[k] = Math.min(min[k], c[k]);
                max[k] = Math.max(max[k], c[k]);
            }
        }
        return new DPoint3((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2);
    }

    /** Moves every atom of the graph union. */
    public void transform(CTransform3D t) {
        MoleculeGraph union = getGraphUnion();
        for (int i = 0; i < union.getAtomCount(); i++) {
            MolAtom a = union.getAtom(i);
            DPoint3 p = a.getLocation();
            t.transform(p);
            a.setXYZ(p.x, p.y, p.z);
        }
    }

    public void setLocation(DPoint3 location) {
        this.location = location;
    }

    /** A deep copy, S-groups and R-group definitions included. */
    public Molecule cloneMolecule() {
        Molecule m = new Molecule();
        m.fuse(this);
        m.location = new DPoint3(location.x, location.y, location.z);
        return m;
    }

    /**
     * Adds copies of the atoms, bonds, S-groups and R-group definitions of another molecule.
     * Returns the copies of its atoms, in its order.
     */
    public List<MolAtom> fuse(Molecule other) {
        Map<MolAtom, MolAtom> copies = copyGraph(other, this);
        for (Sgroup sg : other.sgroups) {
            Sgroup c = new Sgroup(sg.getType());
            for (int i = 0; i < sg.getAtomCount(); i++) {
                c.addAtom(copies.get(sg.getAtom(i)));
            }
            sgroups.add(c);
        }
        for (Map.Entry<Integer, Molecule> e : other.rgroupDefinitions.entrySet()) {
            rgroupDefinitions.put(e.getKey(), e.getValue().cloneMolecule());
        }
        List<MolAtom> list = new ArrayList<MolAtom>();
        for (int i = 0; i < other.getAtomCount(); i++) {
            list.add(copies.get(other.getAtom(i)));
        }
        return list;
    }

    private static Map<MolAtom, MolAtom> copyGraph(MoleculeGraph from, MoleculeGraph to) {
        Map<MolAtom, MolAtom> copies = new IdentityHashMap<MolAtom, MolAtom>();
        for (int i = 0; i < from.getAtomCount(); i++) {
            MolAtom c = from.getAtom(i).cloneAtom();
            copies.put(from.getAtom(i), c);
            to.add(c);
        }
        for (int i = 0; i < from.getBondCount(); i++) {
            MolBond b = from.getBond(i);
            to.add(b.cloneBond(copies.get(b.getAtom1()), copies.get(b.getAtom2())));
        }
        return copies;
    }

    /**
     * New coordinates from the graph, through CDK: 2D ones where the atoms were drawn, at the bond
     * length (dim 2), or 3D ones (dim 3). The molecule is left as it was where this fails.
     */
    public void clean(int dim, double bondLength) throws Exception {
        CdkConverter.clean(this, dim, bondLength);
    }

    /**
     * Alternating rings become aromatic bonds (true), or aromatic bonds alternating single and
     * double ones (false), through CDK. The molecule is left as it was where this fails.
     */
    public void aromatize(boolean aromatize) throws Exception {
        CdkConverter.aromatize(this, aromatize);
    }

    /** MDL V2000 molfile text; aromatic bonds are written as type 4. */
    public String toMolfile() {
        return CdkConverter.toMolfile(this);
    }

    /** Reads one molfile; null where the input holds none. */
    public static Molecule fromMolfile(Reader r) throws IOException {
        return CdkConverter.fromMolfile(r);
    }
}
