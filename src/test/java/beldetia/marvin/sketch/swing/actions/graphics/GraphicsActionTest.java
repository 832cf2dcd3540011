/*
 * Checks the graphics insert tools and the reaction arrows through a SketchFixture. After each
 * insert action is performed, it must be the only one shown selected, and the drag that follows
 * adds one object of the expected class to the document. The last object, a text box, then takes
 * typed keys and an undo. Each reaction arrow kind gets a fresh fixture and must enable atom
 * mapping once the arrow is drawn between two atoms.
 */
package beldetia.marvin.sketch.swing.actions.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import beldetia.marvin.sketch.swing.SketchFixture;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.struc.MDocument;
import beldetia.struc.graphics.MBracket;
import beldetia.struc.graphics.MPolyline;
import beldetia.struc.graphics.MReactionArrow;
import beldetia.struc.graphics.MRectangle;
import beldetia.struc.graphics.MTextBox;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.Action;

import org.junit.Test;

public class GraphicsActionTest {
    @Test
    public void eachInsertActionDrawsItsObjectAndShowsSelected() {
        // Pairs of action id and expected class. Objects are drawn in this order, so object i
        // comes from case i and object 4 is the text box.
        Object[][] cases = {{"insertArrow", MPolyline.class}, {"insertLine", MPolyline.class},
            {"insertRectangle", MRectangle.class}, {"insertSquareBracket", MBracket.class}, {"insertTextBox", MTextBox.class}};
        SketchFixture f = new SketchFixture();
        for (int i = 0; i < cases.length; i++) {
            f.perform((String) cases[i][0]);
            for (Object[] c : cases) {
                Action action = f.registry.getAction((String) c[0]);
                assertEquals(cases[i][0] + " " + c[0], c == cases[i], AbstractExtendedAction.isSelected(action));
            }
            // The click at (5,5) comes before each drag, and the count check shows that only one
            // object is added per case. The drag's end point puts x = 3 into each object's point
            // 1.
            f.click(5, 5);
            f.drag(1, 1, 3, -1);
            MDocument doc = f.panel.getEditor().getDocument();
            assertEquals(i + 1, doc.getObjectCount());
            assertEquals(cases[i][1], doc.getObject(i).getClass());
            assertEquals(3, doc.getObject(i).getPoint(1).x, 1e-9);
        }
        MDocument doc = f.panel.getEditor().getDocument();
        assertTrue(((MPolyline) doc.getObject(0)).isArrow());
        assertFalse(((MPolyline) doc.getObject(1)).isArrow());
        Component canvas = f.panel.getCanvas();
        // Types H, i, backspace and ! through the canvas's first key listener, so the box reads
        // H!. Undo then takes back only the last character, leaving H.
        for (char c : "Hi\b!".toCharArray()) {
            // As the focused canvas gets the keys.
            canvas.getKeyListeners()[0].keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        }
        assertEquals("H!", ((MTextBox) doc.getObject(4)).getText());
        f.panel.undo();
        assertEquals("H", ((MTextBox) f.panel.getEditor().getDocument().getObject(4)).getText());
    }

    @Test
    public void reactionArrowMakesTheDrawingAReaction() {
        // Listed so that each kind's array index is the value the drawn arrow's getKind must
        // return, 0 to 3.
        String[] kinds = {"RegularReaction", "TwoHeadedReaction", "DoubleReaction", "TwoHeadedDoubleReaction"};
        for (int k = 0; k < kinds.length; k++) {
            SketchFixture f = new SketchFixture();
            Action mapAtoms = f.registry.getAction("mapAtoms");
            f.perform("atom.C");
            // Two carbons at x = -3 and 3 with no arrow leave mapAtoms disabled. The arrow dragged
            // between them from -1 to 1 must enable it.
            f.click(-3, 0);
            f.click(3, 0);
            assertFalse(mapAtoms.isEnabled());
            f.perform("reaction." + kinds[k]);
            assertTrue(kinds[k], AbstractExtendedAction.isSelected(f.registry.getAction("reaction." + kinds[k])));
            f.drag(-1, 0, 1, 0);
            assertTrue(kinds[k], mapAtoms.isEnabled());
            assertEquals(k, ((MReactionArrow) f.panel.getEditor().getDocument().getObject(0)).getKind());
        }
    }
}
