// Stand-in for the outside chemistry library's bridge to the Chemistry Development Kit: converts
// between Molecule and CDK's IAtomContainer, and through CDK cleans molecules in 2D and 3D,
// aromatizes and dearomatizes them, and reads and writes MDL V2000 molfiles.
package beldetia.struc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import org.openscience.cdk.CDKConstants;
import org.openscience.cdk.aromaticity.Aromaticity;
import org.openscience.cdk.aromaticity.ElectronDonation;
import org.openscience.cdk.aromaticity.Kekulization;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.graph.ConnectivityChecker;
import org.openscience.cdk.graph.Cycles;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.interfaces.IPseudoAtom;
import org.openscience.cdk.io.MDLV2000Reader;
import org.openscience.cdk.io.MDLV2000Writer;
import org.openscience.cdk.layout.StructureDiagramGenerator;
import org.openscience.cdk.modeling.builder3d.ModelBuilder3D;
import org.openscience.cdk.modeling.builder3d.TemplateHandler3D;
import org.openscience.cdk.silent.Atom;
import org.openscience.cdk.silent.AtomContainer;
import org.openscience.cdk.silent.Bond;
import org.openscience.cdk.silent.PseudoAtom;
import org.openscience.cdk.tools.CDKHydrogenAdder;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

final class CdkConverter {
    private CdkConverter() {
    }

    /** Atoms and bonds in the same order; bond type 4 becomes an aromatic single bond. */
    private static IAtomContainer toContainer(Molecule m) {
        IAtomContainer c = new AtomContainer();
        boolean is3D = false;
        for (int i = 0; i < m.getAtomCount(); i++) {
            is3D |= m.getAtom(i).getZ() != 0;
        }
        for (int i = 0; i < m.getAtomCount(); i++) {
            MolAtom a = m.getAtom(i);
            int z = a.getAtno();
            IAtom atom = z > 0 && z <= PeriodicSystem.getElementCount() ? new Atom(z) : new PseudoAtom(a.getSymbol());
            atom.setFormalCharge(a.getCharge());
            atom.setPoint2d(new Point2d(a.getX(), a.getY()));
            if (is3D) {
                atom.setPoint3d(new Point3d(a.getX(), a.getY(), a.getZ()));
            }
            atom.setImplicitHydrogenCount(a.getImplicitHcount() >= 0 ? a.getImplicitHcount() : null);
            if (a.getAtomMap() != 0) {
                atom.setProperty(CDKConstants.ATOM_ATOM_MAPPING, a.getAtomMap());
            }
            c.addAtom(atom);
        }
        for (int i = 0; i < m.getBondCount(); i++) {
            MolBond b = m.getBond(i);
            int type = b.getType();
            IBond bond = new Bond(c.getAtom(m.indexOf(b.getAtom1())), c.getAtom(m.indexOf(b.getAtom2())),
                    type == 2 ? IBond.Order.DOUBLE : type == 3 ? IBond.Order.TRIPLE : IBond.Order.SINGLE);
            if (type == 4) {
                bond.setIsAromatic(true);
                bond.getBegin().setIsAromatic(true);
                bond.getEnd().setIsAromatic(true);
            }
            int stereo = b.getFlags() & MolBond.STEREO_MASK;
            if (stereo != 0) {
                bond.setDisplay(stereo == 16 ? IBond.Display.WedgeBegin : stereo == 32 ? IBond.Display.WedgedHashBegin : IBond.Display.Wavy);
            }
            c.addBond(bond);
        }
        return c;
    }

    /** Each atom takes the point3d of its counterpart where it has one, else its point2d with z = 0. */
    private static void copyCoordinates(IAtomContainer from, Molecule to) {
        for (int i = 0; i < to.getAtomCount(); i++) {
            setXYZ(to.getAtom(i), from.getAtom(i));
        }
    }

    private static void setXYZ(MolAtom a, IAtom atom) {
        if (atom.getPoint3d() != null) {
            a.setXYZ(atom.getPoint3d().x, atom.getPoint3d().y, atom.getPoint3d().z);
        } else if (atom.getPoint2d() != null) {
            a.setXYZ(atom.getPoint2d().x, atom.getPoint2d().y, 0);
        }
    }

    /**
     * Writes the order or aromaticity of each bond back to the type bits of its counterpart, keeping
     * the other bits. Query types (0 and above 4) are left alone.
     */
    private static void copyBondTypes(IAtomContainer from, Molecule to) {
        for (int i = 0; i < to.getBondCount(); i++) {
            MolBond b = to.getBond(i);
            if (b.getType() >= 1 && b.getType() <= 4) {
                b.setType(bondType(from.getBond(i)));
            }
        }
    }

    private static int bondType(IBond b) {
        if (b.isAromatic()) {
            return 4;
        }
        return b.getOrder() == IBond.Order.DOUBLE ? 2 : b.getOrder() == IBond.Order.TRIPLE ? 3 : 1;
    }

    /** A new Molecule with the atoms and bonds of the container, in its order. */
    private static Molecule fromContainer(IAtomContainer c) {
        Molecule m = new Molecule();
        for (IAtom atom : c.atoms()) {
            MolAtom a = atom instanceof IPseudoAtom ? pseudoAtom(((IPseudoAtom) atom).getLabel())
                    : new MolAtom(atom.getAtomicNumber() != null ? atom.getAtomicNumber() : 0);
            if (atom.getFormalCharge() != null) {
                a.setCharge(atom.getFormalCharge());
            }
            setXYZ(a, atom);
            if (atom.getImplicitHydrogenCount() != null) {
                a.setImplicitHcount(atom.getImplicitHydrogenCount());
            }
            Integer map = atom.getProperty(CDKConstants.ATOM_ATOM_MAPPING);
            if (map != null) {
                a.setAtomMap(map);
            }
            m.add(a);
        }
        for (IBond bond : c.bonds()) {
            IBond.Display d = bond.getDisplay();
            int stereo = d == IBond.Display.WedgeBegin ? 16 : d == IBond.Display.WedgedHashBegin ? 32 : d == IBond.Display.Wavy ? 48 : 0;
            m.add(new MolBond(m.getAtom(c.indexOf(bond.getBegin())), m.getAtom(c.indexOf(bond.getEnd())),
                    bondType(bond) | stereo));
        }
        return m;
    }

    /** The atom whose symbol is the label: "R1" an R-group atom, "LP", "*", "AP", else atno 0. */
    private static MolAtom pseudoAtom(String label) {
        if (label != null && label.matches("R\\d+")) {
            MolAtom a = new MolAtom(134);
            a.setRgroup(Integer.parseInt(label.substring(1)));
            return a;
        }
        for (int atno : new int[] {130, 137, 138}) {
            if (new MolAtom(atno).getSymbol().equals(label)) {
                return new MolAtom(atno);
            }
        }
        return new MolAtom(0);
    }

    /** MDL V2000 molfile text; aromatic bonds are written as type 4. */
    static String toMolfile(Molecule m) {
        StringWriter out = new StringWriter();
        try (MDLV2000Writer w = new MDLV2000Writer(out)) {
            w.setWriteAromaticBondTypes(true);
            w.write(toContainer(m));
        } catch (CDKException | IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /**
     * Reads one molfile; null where the input holds none. Atoms without a valence in the file keep
     * the implicit hydrogen count -1 rather than the one that CDK computes.
     */
    static Molecule fromMolfile(Reader r) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader in = new BufferedReader(r);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            text.append(line).append('\n');
        }
        if (text.toString().isBlank()) {
            return null;
        }
        IAtomContainer c;
        try (MDLV2000Reader reader = new MDLV2000Reader(new StringReader(text.toString()))) {
            c = reader.read(new AtomContainer());
        } catch (CDKException | RuntimeException e) {
            throw new IOException("Unreadable molfile: " + e.getMessage(), e);
        }
        if (c == null) {
            throw new IOException("Unreadable molfile");
        }
        String[] lines = text.toString().split("\n");
        for (int i = 0; i < c.getAtomCount() && 4 + i < lines.length; i++) {
            // The valence field (columns 49-51) of the atom line; blank or 0 leaves the count computed.
            String line = lines[4 + i];
            String valence = line.length() >= 51 ? line.substring(48, 51).trim() : "";
            if (valence.isEmpty() || valence.equals("0")) {
                c.getAtom(i).setImplicitHydrogenCount(null);
            }
        }
        return fromContainer(c);
    }

    /**
     * Lays the atoms out in 2D where they were drawn, at the given bond length; in 3D (dim 3), each
     * fragment, hydrogens added, goes where its 2D layout is. The molecule takes the new coordinates.
     */
    static void clean(Molecule m, int dim, double bondLength) throws Exception {
        IAtomContainer c = toContainer(m);
        Point3d old = centre(c, false);
        for (IAtom a : c.atoms()) {
            a.setPoint3d(null);
        }
        new StructureDiagramGenerator().generateCoordinates(c);
        Point3d now = centre(c, false);
        double scale = bondLength / 1.5;
        for (IAtom a : c.atoms()) {
            Point2d p = a.getPoint2d();
            a.setPoint2d(new Point2d(old.x + (p.x - now.x) * scale, old.y + (p.y - now.y) * scale));
        }
        if (dim == 3) {
            configureHydrogens(c);
            AtomContainerManipulator.convertImplicitToExplicitHydrogens(c);
            ModelBuilder3D builder = ModelBuilder3D.getInstance(TemplateHandler3D.getInstance(), "mm2", c.getBuilder());
            for (IAtomContainer f : ConnectivityChecker.partitionIntoMolecules(c).atomContainers()) {
                Point3d at = centre(f, false);
                builder.generate3DCoordinates(f, false);
                Point3d from = centre(f, true);
                for (IAtom a : f.atoms()) {
                    a.getPoint3d().add(new Point3d(at.x - from.x, at.y - from.y, -from.z));
                }
            }
        }
        copyCoordinates(c, m);
    }

    /** The mean 2D (or 3D) point of the atoms that have a 2D point: the drawn atoms, not added hydrogens. */
    private static Point3d centre(IAtomContainer c, boolean threeD) {
        Point3d sum = new Point3d();
        int n = 0;
        for (IAtom a : c.atoms()) {
            if (a.getPoint2d() != null) {
                sum.add(threeD ? a.getPoint3d() : new Point3d(a.getPoint2d().x, a.getPoint2d().y, 0));
                n++;
            }
        }
        sum.scale(1.0 / Math.max(n, 1));
        return sum;
    }

    /** Gives each atom whose hydrogen count the drawing leaves open the usual one, 0 where CDK knows none. */
    private static void configureHydrogens(IAtomContainer c) throws CDKException {
        AtomContainerManipulator.percieveAtomTypesAndConfigureAtoms(c);
        CDKHydrogenAdder adder = CDKHydrogenAdder.getInstance(c.getBuilder());
        for (IAtom a : c.atoms()) {
            if (a.getImplicitHydrogenCount() == null) {
                adder.addImplicitHydrogens(c, a);
            }
            if (a.getImplicitHydrogenCount() == null) {
                a.setImplicitHydrogenCount(0);
            }
        }
    }

    /**
     * Alternating rings become aromatic bonds (true), or aromatic bonds alternating ones (false);
     * the molecule takes the new bond types.
     */
    static void aromatize(Molecule m, boolean aromatize) throws CDKException {
        IAtomContainer c = toContainer(m);
        configureHydrogens(c);
        if (aromatize) {
            new Aromaticity(ElectronDonation.daylight(), Cycles.all()).apply(c);
        } else {
            Kekulization.kekulize(c);
            for (IBond b : c.bonds()) {
                b.setIsAromatic(false);
            }
        }
        copyBondTypes(c, m);
    }
}
