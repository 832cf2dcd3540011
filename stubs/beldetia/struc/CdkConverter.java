// Stand-in for the outside chemistry library's bridge to the Chemistry Development Kit: converts
// between Molecule and CDK's IAtomContainer, and reads and writes MDL V2000 molfiles through CDK.
package beldetia.struc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import org.openscience.cdk.CDKConstants;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.interfaces.IPseudoAtom;
import org.openscience.cdk.io.MDLV2000Reader;
import org.openscience.cdk.io.MDLV2000Writer;
import org.openscience.cdk.silent.Atom;
import org.openscience.cdk.silent.AtomContainer;
import org.openscience.cdk.silent.Bond;
import org.openscience.cdk.silent.PseudoAtom;

public final class CdkConverter {
    private CdkConverter() {
    }

    /** Atoms and bonds in the same order; bond type 4 becomes an aromatic single bond. */
    public static IAtomContainer toContainer(Molecule m) {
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
    public static void copyCoordinates(IAtomContainer from, Molecule to) {
        for (int i = 0; i < to.getAtomCount(); i++) {
            IAtom a = from.getAtom(i);
            if (a.getPoint3d() != null) {
                to.getAtom(i).setXYZ(a.getPoint3d().x, a.getPoint3d().y, a.getPoint3d().z);
            } else if (a.getPoint2d() != null) {
                to.getAtom(i).setXYZ(a.getPoint2d().x, a.getPoint2d().y, 0);
            }
        }
    }

    /**
     * Writes the order or aromaticity of each bond back to the type bits of its counterpart, keeping
     * the other bits. Query types (0 and above 4) are left alone.
     */
    public static void copyBondTypes(IAtomContainer from, Molecule to) {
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
    public static Molecule fromContainer(IAtomContainer c) {
        Molecule m = new Molecule();
        for (IAtom atom : c.atoms()) {
            MolAtom a = atom instanceof IPseudoAtom ? pseudoAtom(((IPseudoAtom) atom).getLabel())
                    : new MolAtom(atom.getAtomicNumber() != null ? atom.getAtomicNumber() : 0);
            if (atom.getFormalCharge() != null) {
                a.setCharge(atom.getFormalCharge());
            }
            if (atom.getPoint3d() != null) {
                a.setXYZ(atom.getPoint3d().x, atom.getPoint3d().y, atom.getPoint3d().z);
            } else if (atom.getPoint2d() != null) {
                a.setXYZ(atom.getPoint2d().x, atom.getPoint2d().y, 0);
            }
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
    public static String toMolfile(Molecule m) {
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
    public static Molecule fromMolfile(Reader r) throws IOException {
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
}
