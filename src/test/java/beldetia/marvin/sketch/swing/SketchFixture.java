package beldetia.marvin.sketch.swing;

import beldetia.marvin.uif.action.ActionRegistry;

import beldetia.struc.DPoint3;
import beldetia.struc.MolBond;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * A sketch panel with the program's actions, and the user's mouse on its canvas, in model
 * coordinates.
 */
public class SketchFixture {
    public final SketchPanel panel = new SketchPanel();
    public final ActionRegistry registry = SketchMain.createActions(panel);

    public SketchFixture() {
        panel.setSize(640, 520);
        panel.doLayout();
    }

    /** Performs the registered action, as its menu item does. */
    public void perform(String id) {
        registry.getAction(id).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, id));
    }

    /** Presses a key bound in the panel's window, such as "ESCAPE" or "ctrl Z". */
    public void key(String stroke) {
        Object key = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(stroke));
        panel.getActionMap().get(key).actionPerformed(new ActionEvent(panel, 0, null));
    }

    /** The length of a bond in the drawing's plane. */
    public static double length(MolBond b) {
        return Math.hypot(b.getAtom1().getX() - b.getAtom2().getX(), b.getAtom1().getY() - b.getAtom2().getY());
    }

    public void click(double x, double y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, MouseEvent.BUTTON1);
    }

    public void drag(double x0, double y0, double x1, double y1) {
        mouse(MouseEvent.MOUSE_PRESSED, x0, y0, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1, 0, MouseEvent.BUTTON1);
    }

    /** Presses the right mouse button, which opens the context menu. */
    public void rightClick(double x, double y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
    }

    private void mouse(int id, double x, double y, int modifiers, int button) {
        SketchCanvas canvas = panel.getCanvas();
        Point2D p = canvas.toScreen(new DPoint3(x, y, 0));
        canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), modifiers,
                (int) Math.round(p.getX()), (int) Math.round(p.getY()), 1, button == MouseEvent.BUTTON3, button));
    }
}
