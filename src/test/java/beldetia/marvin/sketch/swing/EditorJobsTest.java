/*
 * Drives a fixture's sketch panel the way a user would: performing actions from its registry by
 * ID, clicking, dragging and typing keys at molecule coordinates. Each test then checks the
 * molecule's atoms and bonds and whether actions are enabled or selected. The tests cover atom,
 * bond, chain and template drawing, selection with cut, copy and erase, undo and redo, and the
 * atom properties toggle.
 */
package beldetia.marvin.sketch.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import beldetia.marvin.sketch.MolEditor;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JToolBar;

import org.junit.Test;

/**
 * The drawing and editing jobs, as a user does them on the canvas.
 */
public class EditorJobsTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * fixture.
     */
    private final SketchFixture f = new SketchFixture();

    private Molecule mol() {
        return f.panel.getEditor().getMolecule();
    }

    @Test
    public void startBuildsMenusToolbarAndPanel() {
        JFrame frame = SketchMain.createFrame();
        assertEquals(7, frame.getJMenuBar().getMenuCount());
        assertEquals("Edit", frame.getJMenuBar().getMenu(0).getText());
        assertEquals("Redo", frame.getJMenuBar().getMenu(0).getItem(0).getText());
        BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
        // The toolbar is taken as the NORTH component of the content pane's BorderLayout; more
        // than ten children is only a loose check that it was filled.
        assertTrue(((JToolBar) layout.getLayoutComponent(BorderLayout.NORTH)).getComponentCount() > 10);
        assertTrue(layout.getLayoutComponent(BorderLayout.CENTER) instanceof SketchPanel);
        frame.dispose();
    }

    @Test
    public void atomModePlacesAndChangesAtoms() {
        f.perform("atom.N");
        // Performing an atom action both switches the drawing mode and marks that action selected.
        assertTrue(AbstractExtendedAction.isSelected(f.registry.getAction("atom.N")));
        f.click(0, 0);
        // Each click on empty canvas adds an atom of the current element, so two clicks give two
        // nitrogens.
        f.click(3, 0);
        assertEquals(2, mol().getAtomCount());
        assertEquals(7, mol().getAtom(1).getAtno());
        f.perform("atom.O");
        // Clicking on the existing atom at (0, 0) in oxygen mode changes its element instead of
        // adding an atom, so the count stays at two, and picking atom.O clears the selection of
        // atom.N.
        f.click(0, 0);
        assertEquals(2, mol().getAtomCount());
        assertEquals(8, mol().getAtom(0).getAtno());
        assertFalse(AbstractExtendedAction.isSelected(f.registry.getAction("atom.N")));
    }

    @Test
    public void bondModeDrawsFromAtomAndRetypesClickedBond() {
        f.perform("atom.N");
        f.click(0, 0);
        f.perform("bond.DOUBLE");
        // Dragging from the nitrogen adds one new carbon joined by a double bond, and the length
        // check shows the carbon is placed BOND_LENGTH from the nitrogen.
        f.drag(0, 0, 1, 1);
        assertEquals(2, mol().getAtomCount());
        MolBond b = mol().getBond(0);
        assertEquals(2, b.getFlags());
        assertEquals(6, b.getAtom2().getAtno());
        assertEquals(MolEditor.BOND_LENGTH, SketchFixture.length(b), 1e-6);
        f.perform("bond.TRIPLE");
        // The bond's midpoint hits the bond rather than either atom, so triple mode retypes that
        // bond and adds nothing.
        f.click((b.getAtom1().getX() + b.getAtom2().getX()) / 2, (b.getAtom1().getY() + b.getAtom2().getY()) / 2);
        assertEquals(1, mol().getBondCount());
        assertEquals(3, mol().getBond(0).getFlags());
    }

    @Test
    public void chainDragDrawsZigzagOfCarbons() {
        f.perform("chain.0");
        // A drag 6.7 units long in chain mode gives five bonds, each BOND_LENGTH long, and the
        // differing y values of neighbouring atoms make the chain a zigzag.
        f.drag(-3, 0, 3.7, 0);
        assertEquals(5, mol().getBondCount());
        for (int i = 0; i < mol().getBondCount(); i++) {
            MolBond b = mol().getBond(i);
            assertEquals(MolEditor.BOND_LENGTH, SketchFixture.length(b), 1e-6);
        }
        assertTrue(mol().getAtom(1).getY() != mol().getAtom(2).getY());
    }

    @Test
    public void eachTemplateClickPlacesItsRingThere() {
        // action, atoms, bonds, double bonds, nitrogens
        Object[][] cases = {
            {"benzene", 6, 6, 3, 0}, {"cyclohexane", 6, 6, 0, 0}, {"cyclopentane", 5, 5, 0, 0},
            {"cyclopentaneHouse", 5, 5, 0, 0}, {"naphthalene", 10, 11, 5, 0}, {"pyrrole", 5, 5, 2, 1},
        };
        // Each template is placed by a click at (2, 2), and its centre must land within 0.02 of
        // that point; the name passed to each assert tells which template failed.
        for (Object[] c : cases) {
            String name = (String) c[0];
            f.perform(name);
            f.click(2, 2);
            assertEquals(name, c[1], mol().getAtomCount());
            assertEquals(name, c[2], mol().getBondCount());
            int doubles = 0;
            int nitrogens = 0;
            for (int i = 0; i < mol().getBondCount(); i++) {
                doubles += mol().getBond(i).getType() == 2 ? 1 : 0;
                assertEquals(name, MolEditor.BOND_LENGTH, SketchFixture.length(mol().getBond(i)), 0.001);
            }
            for (int i = 0; i < mol().getAtomCount(); i++) {
                nitrogens += mol().getAtom(i).getAtno() == 7 ? 1 : 0;
            }
            assertEquals(name, c[3], doubles);
            assertEquals(name, c[4], nitrogens);
            assertEquals(name, 2, mol().calcCenter().x, 0.02);
            assertEquals(name, 2, mol().calcCenter().y, 0.02);
            // Undoing the placement empties the canvas again, so each template's counts are taken
            // on its own instead of adding up over the cases.
            f.key("ctrl Z");
        }
    }

    @Test
    public void selectDragEnablesCutCopyAndEraseDeletesSelection() {
        f.perform("chain.0");
        f.drag(-3, 0, 3.7, 0);
        // Copy stays disabled after drawing because nothing is selected yet.
        assertFalse(f.registry.getAction("copy").isEnabled());
        // Escape leaves chain mode, so the next drag selects atoms instead of drawing another
        // chain.
        f.key("ESCAPE");
        f.drag(-4, -2, 0, 2);
        assertTrue(f.registry.getAction("cut").isEnabled());
        assertTrue(f.registry.getAction("copy").isEnabled());
        // The selection size is read back rather than fixed, since which of the six chain atoms
        // fall inside the box from x -4 to 0 depends on the zigzag.
        int selected = f.panel.getEditor().getSelectionDocument().getMainMoleculeGraph().getAtomCount();
        f.perform("erase");
        assertEquals(6 - selected, mol().getAtomCount());
        // The first erase deleted the selection; performing it again with nothing selected lets
        // the next click delete the atom under the mouse, one atom fewer.
        f.perform("erase");
        f.click(mol().getAtom(0).getX(), mol().getAtom(0).getY());
        assertEquals(5 - selected, mol().getAtomCount());
    }

    @Test
    public void ctrlZUndoesAndRedoRedoes() {
        f.perform("atom.C");
        f.click(0, 0);
        // Redo is disabled until a step has been undone, and disabled again once that step has
        // been redone.
        assertFalse(f.registry.getAction("redo").isEnabled());
        f.key("ctrl Z");
        assertEquals(0, mol().getAtomCount());
        assertTrue(f.registry.getAction("redo").isEnabled());
        f.perform("redo");
        assertEquals(1, mol().getAtomCount());
        assertFalse(f.registry.getAction("redo").isEnabled());
    }

    @Test
    public void atomPropertiesActionFollowsPanel() {
        // The atom properties pane starts visible; the action's selected state follows the panel
        // both when the action toggles it and when the panel is changed directly.
        assertTrue(AbstractExtendedAction.isSelected(f.registry.getAction("atomPropertiesVisible")));
        f.perform("atomPropertiesVisible");
        assertFalse(f.panel.isAtomPropertiesVisible());
        assertFalse(AbstractExtendedAction.isSelected(f.registry.getAction("atomPropertiesVisible")));
        f.panel.doSetAtomPropertiesVisible(true);
        assertTrue(AbstractExtendedAction.isSelected(f.registry.getAction("atomPropertiesVisible")));
    }
}
