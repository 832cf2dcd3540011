/*
 * Drives a SketchFixture through the structure actions as a user would: it picks tools with
 * perform, clicks and drags in model coordinates, and then reads the editor's molecule or the
 * checker status bar text. JUnit makes a new instance for each test, so each test starts from a
 * fresh fixture and an empty drawing, and atom indices follow drawing order. Several tests also
 * check that undo or redo puts the molecule or an action's enabled state back.
 */
package beldetia.marvin.sketch.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeGraph;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.Test;

/**
 * The structure jobs, as a user does them on the canvas.
 */
public class StructureJobsTest {
    private final SketchFixture f = new SketchFixture();

    private Molecule mol() {
        return f.panel.getEditor().getMolecule();
    }

    private String status() {
        return f.panel.getCheckerStatusbarComponent().getText();
    }

    /** Places carbons at the points and bonds each to the next. */
    private void chain(double... xy) {
        // The carbon tool places one atom per x,y pair, so atom k sits at pair k. The bond pass
        // then joins these existing atoms, and the method expects an even number of values.
        f.perform("atom.C");
        for (int i = 0; i < xy.length; i += 2) {
            f.click(xy[i], xy[i + 1]);
        }
        f.perform("bond.SINGLE");
        // Starting at 2, each drag joins pair i/2-1 to pair i/2, so six pairs give five drags and
        // five bonds.
        for (int i = 2; i < xy.length; i += 2) {
            f.drag(xy[i - 2], xy[i - 1], xy[i], xy[i + 1]);
        }
        f.key("ESCAPE");
    }

    /**
     * Counts the bonds whose getType equals bondType by scanning every index, and gives zero for a
     * graph without bonds.
     */
    private static int count(MoleculeGraph g, int bondType) {
        int n = 0;
        for (int i = 0; i < g.getBondCount(); i++) {
            n += g.getBond(i).getType() == bondType ? 1 : 0;
        }
        return n;
    }

    @Test
    public void clean2DEvensACrookedChainAndUndoRestoresIt() {
        // Six points give five crooked bonds. The first runs from (0,0) to (1,0.4), length
        // hypot(1,0.4) ≈ 1.077, which the undo check later expects back to within 1e-9.
        chain(0, 0, 1, 0.4, 2.5, -0.3, 3, 1.5, 5, 1, 5.5, 3);
        f.perform("clean2D");
        // After clean2D every one of the five bonds must measure 1.54 within 0.01, whatever its
        // drawn length.
        for (int i = 0; i < 5; i++) {
            assertEquals(1.54, SketchFixture.length(mol().getBond(i)), 0.01);
        }
        f.panel.undo();
        assertEquals(Math.hypot(1, 0.4), SketchFixture.length(mol().getBond(0)), 1e-9);
    }

    @Test
    public void clean3DGivesDepthOrReportsWhatFails() {
        // The cyclohexane template placed at the origin gives atoms 0 to 5, and clean3D must move
        // at least one of them more than 0.1 off the z = 0 plane.
        f.perform("cyclohexane");
        f.click(0, 0);
        f.perform("clean3D");
        double depth = 0;
        for (int i = 0; i < 6; i++) {
            depth = Math.max(depth, Math.abs(mol().getAtom(i).getZ()));
        }
        assertEquals(6, mol().getAtomCount());
        assertTrue(depth > 0.1);
        // After a lone oxygen is added at x = 8, the test expects the next clean3D to report a
        // status starting with the failure text and to leave atom 6 at x = 8 within 0.05.
        f.perform("atom.O");
        f.click(8, 0);
        f.perform("clean3D");
        assertTrue(status(), status().startsWith("Clean 3D failed"));
        assertEquals(8, mol().getAtom(6).getX(), 0.05);
    }

    @Test
    public void aromatizeAndBack() {
        // Benzene's six ring bonds: after aromatize all six have type 4, and dearomatize must
        // split them into three of type 2 and three of type 1.
        f.perform("benzene");
        f.click(0, 0);
        f.perform("aromatize");
        assertEquals(6, count(mol(), 4));
        f.perform("dearomatize");
        assertEquals(3, count(mol(), 2));
        assertEquals(3, count(mol(), 1));
    }

    @Test
    public void checkReportsWrongValencesOnly() {
        // Naphthalene gives atoms 0 to 9, so the atom that the first drag creates at (8,0) is
        // index 10, shown as C11. Five drags from it to unit-circle points 1.25 radians apart give
        // it five bonds, reported as valence 5.
        f.perform("naphthalene");
        f.click(0, 0);
        f.perform("aromatize");
        f.perform("bond.SINGLE");
        for (int i = 0; i < 5; i++) {
            f.drag(8, 0, 8 + Math.cos(i * 1.25), Math.sin(i * 1.25));
        }
        f.perform("checkStructure");
        assertEquals("C11: valence 5", status());
        // Making the centre N with charge +1 and removing atom 11, its first neighbour, leaves
        // four bonds, which the check accepts. Dropping the charge then brings a valence 4 report.
        MolAtom centre = mol().getAtom(10);
        centre.setAtno(7);
        centre.setCharge(1);
        mol().removeAtom(mol().getAtom(11));
        f.perform("checkStructure");
        assertEquals("The structure has no problem.", status());
        centre.setCharge(0);
        f.perform("checkStructure");
        assertEquals("N11: valence 4", status());
    }

    @Test
    public void groupsFromASelectionOrTheGroupSelectionMode() {
        // The chain has atoms at x = 0, 1.5 and 3. The selection drag from (-0.5,-0.5) to (2,0.5)
        // encloses atoms 0 and 1 only, so the group made from it has two atoms and type 10.
        chain(0, 0, 1.5, 0, 3, 0);
        f.drag(-0.5, -0.5, 2, 0.5);
        f.perform("createSGroup");
        assertEquals(10, mol().getSgroup(0).getType());
        assertEquals(2, mol().getSgroup(0).getAtomCount());
        // The click lands away from every atom before the group selection mode is chosen. The drag
        // from x = 1 to 3.5 then encloses atoms 1 and 2, and the new group, type 19, must contain
        // atom 2.
        f.click(-5, -5);
        f.perform("createRepeatingGroup");
        f.drag(1, -0.5, 3.5, 0.5);
        assertEquals(19, mol().getSgroup(1).getType());
        assertTrue(mol().getSgroup(1).hasAtom(mol().getAtom(2)));
    }

    @Test
    public void markushAndAttachmentPointOrder() {
        // Atoms sit at x = 0, 1.5, 3 and 4.5. The attachment action is disabled until a Markush
        // group exists, and it follows undo and redo of that group.
        chain(0, 0, 1.5, 0, 3, 0, 4.5, 0);
        assertFalse(f.registry.getAction("createRgroupAttachment").isEnabled());
        // The drag encloses the atoms at x = 3 and 4.5. They give way to R1 at their midpoint, x =
        // 3.75, which takes index 2 and bonds to atom 1, and they become R-group definition 1 with
        // two atoms and one bond.
        f.drag(2.5, -0.5, 5, 0.5);
        f.perform("createMarkush");
        assertTrue(f.registry.getAction("createRgroupAttachment").isEnabled());
        f.panel.undo();
        assertFalse(f.registry.getAction("createRgroupAttachment").isEnabled());
        f.perform("redo");
        assertTrue(f.registry.getAction("createRgroupAttachment").isEnabled());
        MolAtom r = mol().getAtom(2);
        assertEquals("R1", r.getSymbol());
        assertEquals(3.75, r.getX(), 1e-9);
        assertTrue(mol().getBondTo(r, mol().getAtom(1)) != null);
        Molecule def = mol().getRgroupDefinition(1);
        assertEquals(2, def.getAtomCount());
        assertEquals(1, def.getBondCount());
        // Clicking the definition's second atom with the attachment tool adds a third atom, index
        // 2, with atno 138 and attachment order 1.
        f.perform("createRgroupAttachment");
        MolAtom end = def.getAtom(1);
        f.click(end.getX(), end.getY());
        MolAtom ap = def.getAtom(2);
        assertEquals(138, ap.getAtno());
        assertEquals(1, ap.getRgroupAttachmentPointOrder());
        // The panel goes into a visible frame before the right click opens the context menu.
        // Clicking the popup item labelled Order 2 must then raise the order to 2.
        JFrame frame = new JFrame();
        frame.add(f.panel);
        frame.pack();
        frame.setVisible(true);
        f.rightClick(ap.getX(), ap.getY());
        frame.dispose();
        for (Component c : f.panel.popup.getComponents()) {
            if ("Order 2".equals(((AbstractButton) c).getText())) {
                ((AbstractButton) c).doClick();
            }
        }
        assertEquals(2, ap.getRgroupAttachmentPointOrder());
    }

    @Test
    public void substitutionCountIsSetShownAndRemoved() {
        // Atom 0 is clicked before the substitution action is performed. s3 sets that atom's query
        // property s to 3 and shows only s3 selected, and off brings the value back to -1.
        chain(0, 0, 1.5, 0);
        f.click(0, 0);
        f.perform("atomSubst.s3");
        assertEquals(3, mol().getAtom(0).getQPropAsInt("s"));
        assertTrue(AbstractExtendedAction.isSelected(f.registry.getAction("atomSubst.s3")));
        assertFalse(AbstractExtendedAction.isSelected(f.registry.getAction("atomSubst.s2")));
        f.perform("atomSubst.off");
        assertEquals(-1, mol().getAtom(0).getQPropAsInt("s"));
    }
}
