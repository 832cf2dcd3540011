/*
 * Exercises the clipboard, the periodic system, template and help windows, and the right-click
 * menu of a fixture's sketch panel. Buttons and editor panes are found by walking every open
 * window's component tree, keeping only the components that are showing. Buttons are matched by
 * their text. After each test every window is disposed.
 */
package beldetia.marvin.sketch.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import beldetia.marvin.sketch.SelectSM;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.struc.Molecule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The clipboard, the panel's windows, help and the context menu, as a user reaches them.
 */
public class PanelWindowsTest {
    private final SketchFixture f = new SketchFixture();

    @After
    public void closeWindows() {
        // Without this, a lookup by button text could match a window left open by an earlier test.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private Molecule mol() {
        return f.panel.getEditor().getMolecule();
    }

    private boolean selected(String id) {
        return AbstractExtendedAction.isSelected(f.registry.getAction(id));
    }

    /** The components of the given type in the open windows, or in the container. */
    private static <T extends Component> List<T> find(Class<T> type, Component c, List<T> found) {
        // Only showing components are kept, so a button in a hidden window never matches.
        if (type.isInstance(c) && c.isShowing()) {
            found.add(type.cast(c));
        }
        // A non-container yields an empty array, which ends the recursion at leaf components.
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            find(type, child, found);
        }
        return found;
    }

    private static AbstractButton button(String text) {
        for (Window w : Window.getWindows()) {
            for (AbstractButton b : find(AbstractButton.class, w, new ArrayList<AbstractButton>())) {
                if (text.equals(b.getText())) {
                    return b;
                }
            }
        }
        // An AssertionError makes JUnit report a missing button as a test failure.
        throw new AssertionError("no button " + text);
    }

    private List<String> popupEntries(double x, double y) {
        f.rightClick(x, y);
        List<String> texts = new ArrayList<String>();
        for (AbstractButton item : find(AbstractButton.class, f.panel.popup, new ArrayList<AbstractButton>())) {
            // A "+" suffix marks entries that are selected, so "Off+" means the Off entry is
            // checked.
            texts.add(item.getText() + (item.isSelected() ? "+" : ""));
        }
        return texts;
    }

    @Test
    public void copyPasteDoublesAndCutRemovesTheSelection() {
        f.perform("bond.SINGLE");
        // The single bond from (0, 0) to (1.5, 0) gives two atoms, and the box from (-1, -1) to
        // (2.5, 1) encloses both.
        f.drag(0, 0, 1.5, 0);
        f.panel.setSketchMode(new SelectSM(f.panel.getEditor()), false, false, false, true);
        f.drag(-1, -1, 2.5, 1);
        f.perform("copy");
        f.perform("paste");
        assertEquals(4, mol().getAtomCount());
        assertEquals(2, mol().getBondCount());
        // The pasted copy lands to the right of the original, beyond x 1.5, rather than on top of
        // it.
        assertTrue(mol().getAtom(2).getX() > 1.5);
        f.perform("cut");
        // Cut removes two atoms, leaving two; pasting brings them back from the clipboard, and
        // undo takes back only that paste.
        assertEquals(2, mol().getAtomCount());
        f.perform("paste");
        assertEquals(4, mol().getAtomCount());
        f.panel.undo();
        assertEquals(2, mol().getAtomCount());
        // Clipboard text that is not a molfile makes paste leave the molecule unchanged.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("no molfile"), null);
        f.perform("paste");
        assertEquals(2, mol().getAtomCount());
    }

    @Test
    public void periodicSystemSetsTheAtomModeAndClosesByItsTitleBar() {
        f.perform("showPeriodicSystem");
        assertTrue(selected("showPeriodicSystem"));
        // Clicking S in the periodic system window sets the atom mode to sulfur, atomic number 16,
        // so the next canvas click places sulfur.
        button("S").doClick();
        f.click(0, 0);
        assertEquals(16, mol().getAtom(0).getAtno());
        Window window = SwingUtilities.getWindowAncestor(button("S"));
        // Dispatching WINDOW_CLOSING acts like the title bar's close box; the panel's visibility
        // flag and the action's selected state must both follow.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        assertFalse(f.panel.isPeriodicSystemVisible());
        assertFalse(selected("showPeriodicSystem"));
    }

    @Test
    public void templateWindowPlacesNaphthalene() {
        f.perform("templates");
        assertTrue(selected("templates"));
        // Clicking Naphthalene picks that template, so the next canvas click places its ten atoms.
        button("Naphthalene").doClick();
        f.click(0, 0);
        assertEquals(10, mol().getAtomCount());
        // Performing the action again hides the template window and deselects the action.
        f.perform("templates");
        assertFalse(selected("templates"));
    }

    @Test
    public void helpOpensTheBundledPage() {
        assertNotNull(f.panel.getHelpURL());
        f.perform("helpContents");
        JEditorPane page = null;
        for (Window w : Window.getWindows()) {
            for (JEditorPane p : find(JEditorPane.class, w, new ArrayList<JEditorPane>())) {
                page = p;
            }
        }
        // The last editor pane found among the open windows must show the panel's help URL.
        assertEquals(f.panel.getHelpURL(), page.getPage());
    }

    @Test
    public void contextMenuOffersWhatTheObjectUnderTheMouseTakes() {
        JFrame frame = new JFrame();
        frame.add(f.panel);
        frame.pack();
        // The panel has to be in a visible frame so the popup can open and its items are showing,
        // which find requires.
        frame.setVisible(true);
        f.perform("atom.C");
        f.click(0, 0);
        List<String> onAtom = popupEntries(0, 0);
        // The list's text is the failure message, so a failing check shows every entry the menu
        // offered.
        assertTrue(onAtom.toString(), onAtom.contains("Off+") && onAtom.contains("s*") && onAtom.contains("s6"));
        assertFalse(onAtom.contains("Paste"));
        List<String> onCanvas = popupEntries(4, 4);
        assertTrue(onCanvas.toString(), onCanvas.contains("Paste") && onCanvas.contains("Help Contents"));
        assertFalse(onCanvas.contains("s*"));
    }
}
