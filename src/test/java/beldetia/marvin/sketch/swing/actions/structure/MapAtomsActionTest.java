/*
 * Tests atom mapping across a reaction arrow drawn with a SketchFixture. Reactant atoms lie left
 * of the origin and product atoms to its right, and atomAt finds atoms by x, so each check pairs a
 * reactant at x with its product at x + 9. createLocalInstance gives null before a reaction exists
 * and the action itself once the arrow is drawn.
 */
package beldetia.marvin.sketch.swing.actions.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import beldetia.marvin.sketch.swing.SketchFixture;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;

import org.junit.Test;

public class MapAtomsActionTest {
    /** Draws a bond of the action's kind with a drag along the x axis. */
    private static void bond(SketchFixture f, String id, double x0, double x1) {
        f.perform(id);
        f.drag(x0, 0, x1, 0);
    }

    private static void atom(SketchFixture f, String id, double x) {
        f.perform(id);
        f.click(x, 0);
    }

    /**
     * Returns the first atom whose x lies within 0.1 of the given value, without checking y, and
     * fails the test when no atom matches.
     */
    private static MolAtom atomAt(Molecule m, double x) {
        for (int i = 0; i < m.getAtomCount(); i++) {
            if (Math.abs(m.getAtom(i).getX() - x) < 0.1) {
                return m.getAtom(i);
            }
        }
        throw new AssertionError("no atom at " + x);
    }

    @Test
    public void mapsEthanolToAcetaldehyde() {
        SketchFixture f = new SketchFixture();
        MapAtomsAction action = (MapAtomsAction) f.registry.getAction("mapAtoms");
        // The reactant's three atoms lie at x = -6, -4.46 and -2.92, and the oxygen tool is then
        // clicked on the position of the last one.
        bond(f, "bond.SINGLE", -6, -4.46);
        bond(f, "bond.SINGLE", -4.46, -2.92);
        atom(f, "atom.O", -2.92);
        // Acetaldehyde drawn from its middle carbon, so that its atoms come in another order.
        bond(f, "bond.SINGLE", 4.54, 3);
        // The product's atoms lie at x = 3, 4.54 and 6.08, each 9 to the right of a reactant atom,
        // with a double bond to the end atom.
        bond(f, "bond.DOUBLE", 4.54, 6.08);
        atom(f, "atom.O", 6.08);
        assertNull(action.createLocalInstance(null));
        f.perform("reaction.RegularReaction");
        f.drag(-1, 0, 1, 0);
        assertSame(action, action.createLocalInstance(null));
        // After mapping, each reactant atom must have a positive map equal to its product's, and
        // the first two atoms must have different maps. Undo must clear the maps back to 0.
        f.perform("mapAtoms");
        Molecule m = f.panel.getEditor().getMolecule();
        for (double x : new double[] {-6, -4.46, -2.92}) {
            assertTrue(atomAt(m, x).getAtomMap() > 0);
            assertEquals(atomAt(m, x).getAtomMap(), atomAt(m, x + 9).getAtomMap());
        }
        assertNotEquals(atomAt(m, -6).getAtomMap(), atomAt(m, -4.46).getAtomMap());
        f.panel.undo();
        assertEquals(0, atomAt(f.panel.getEditor().getMolecule(), -6).getAtomMap());
    }

    @Test
    public void mapsOnlyAFilledReactionAndOnlyLikeElements() {
        SketchFixture f = new SketchFixture();
        bond(f, "bond.SINGLE", -6, -4.46);
        bond(f, "bond.SINGLE", -4.46, -2.92);
        // With chlorine at the end and no product drawn yet, mapAtoms stays disabled even after
        // the arrow is drawn.
        atom(f, "atom.Cl", -2.92);
        f.perform("reaction.RegularReaction");
        f.drag(-1, 0, 1, 0);
        assertFalse(f.registry.getAction("mapAtoms").isEnabled());
        bond(f, "bond.SINGLE", 3, 4.54);
        bond(f, "bond.SINGLE", 4.54, 6.08);
        atom(f, "atom.O", 6.08);
        // The test expects Cl and O to stay unmapped at 0, while the carbons at -4.46 and 4.54
        // share a positive map.
        f.perform("mapAtoms");
        Molecule m = f.panel.getEditor().getMolecule();
        assertEquals(0, atomAt(m, -2.92).getAtomMap());
        assertEquals(0, atomAt(m, 6.08).getAtomMap());
        assertEquals(atomAt(m, -4.46).getAtomMap(), atomAt(m, 4.54).getAtomMap());
        assertTrue(atomAt(m, -4.46).getAtomMap() > 0);
    }
}
