package beldetia.marvin.sketch.swing.actions.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.struc.DPoint3;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.struc.PeriodicSystem;

import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.Icon;

import org.junit.Test;

public class TemplateActionTest {
    @Test
    public void eachTemplatePlacesItsRingWhereClicked() {
        // action, atoms, bonds, double bonds, nitrogens
        Object[][] cases = {
            {new BenzeneAction(), 6, 6, 3, 0},
            {new CyclohexaneAction(), 6, 6, 0, 0},
            {new CyclopentaneAction(), 5, 5, 0, 0},
            {new CyclopentaneHouseAction(), 5, 5, 0, 0},
            {new NaphthaleneAction(), 10, 11, 5, 0},
            {new PyrroleAction(), 5, 5, 2, 1},
        };
        for (Object[] c : cases) {
            SketchPanel panel = new SketchPanel();
            TemplateAction action = (TemplateAction) c[0];
            action.setSketchPanel(panel);
            String name = action.getClass().getSimpleName();
            action.actionPerformed(null);
            panel.getEditor().getSketchMode().mouseReleased(new DPoint3(3, -2, 0), null);
            Molecule m = panel.getEditor().getMolecule();
            assertEquals(name, c[1], m.getAtomCount());
            assertEquals(name, c[2], m.getBondCount());
            int doubles = 0;
            int nitrogens = 0;
            for (int i = 0; i < m.getBondCount(); i++) {
                MolBond b = m.getBond(i);
                doubles += b.getType() == 2 ? 1 : 0;
                assertEquals(name, 1.54, b.getAtom1().getLocation().distance(b.getAtom2().getLocation()), 0.001);
            }
            for (int i = 0; i < m.getAtomCount(); i++) {
                nitrogens += m.getAtom(i).getAtno() == 7 ? 1 : 0;
            }
            assertEquals(name, c[3], doubles);
            assertEquals(name, c[4], nitrogens);
            DPoint3 center = m.calcCenter();
            assertEquals(name, 3, center.x, 1e-9);
            assertEquals(name, -2, center.y, 1e-9);
        }
    }

    @Test
    public void atomActionsHaveADrawnIconForEveryElement() {
        Action[] actions = new AtomActionFactory().createActions();
        assertEquals(118, actions.length);
        assertEquals("Carbon", actions[5].getValue(Action.NAME));
        for (int z = 1; z <= PeriodicSystem.getElementCount(); z++) {
            assertDrawn((Icon) actions[z - 1].getValue(Action.SMALL_ICON), 16, z);
            assertDrawn((Icon) actions[z - 1].getValue(Action.LARGE_ICON_KEY), 24, z);
        }
    }

    private static void assertDrawn(Icon icon, int size, int z) {
        assertEquals("size of " + z, size, icon.getIconWidth());
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        int opaque = 0;
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                opaque += image.getRGB(x, y) >>> 24 > 0 ? 1 : 0;
            }
        }
        assertTrue("symbol of " + z, opaque > 0);
    }
}
