/*
 * Checks that the atom action factory makes 118 actions, one per atomic number in order, each with
 * a 16-pixel small icon and a 24-pixel large icon that both paint something.
 */
package beldetia.marvin.sketch.swing.actions.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import beldetia.struc.PeriodicSystem;

import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.Icon;

import org.junit.Test;

public class TemplateActionTest {
    @Test
    public void atomActionsHaveADrawnIconForEveryElement() {
        // Atomic number z sits at index z-1, so index 5 must be named Carbon.
        Action[] actions = new AtomActionFactory().createActions();
        assertEquals(118, actions.length);
        assertEquals("Carbon", actions[5].getValue(Action.NAME));
        for (int z = 1; z <= PeriodicSystem.getElementCount(); z++) {
            assertDrawn((Icon) actions[z - 1].getValue(Action.SMALL_ICON), 16, z);
            assertDrawn((Icon) actions[z - 1].getValue(Action.LARGE_ICON_KEY), 24, z);
        }
    }

    /**
     * Paints the icon at the origin onto a transparent ARGB image of size by size and counts the
     * pixels whose alpha byte is nonzero. An icon that paints nothing gives zero and fails.
     */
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
