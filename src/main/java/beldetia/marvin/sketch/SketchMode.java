package beldetia.marvin.sketch;

import beldetia.marvin.sketch.swing.SketchCanvas;
import beldetia.struc.DPoint3;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A drawing mode of the editor: the canvas hands it the mouse events, in model coordinates.
 */
public abstract class SketchMode {
    protected final MolEditor editor;
    /** Where the mouse was pressed, and where its drag has got to; null when there is none. */
    protected DPoint3 start;
    protected DPoint3 end;

    protected SketchMode(MolEditor editor) {
        this.editor = editor;
    }

    public MolEditor getEditor() {
        return editor;
    }

    public void mousePressed(DPoint3 p, MouseEvent e) {
        start = p;
        end = null;
    }

    public void mouseDragged(DPoint3 p, MouseEvent e) {
        end = p;
        editor.getPanel().getCanvas().repaint();
    }

    public void mouseReleased(DPoint3 p, MouseEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    /** Paints the mode's feedback, such as a rubber band, over the document. */
    public void paint(Graphics2D g, SketchCanvas canvas) {
    }

    /** True when the other mode is an equivalent one: the same kind, drawing the same thing. */
    public boolean containedObjectEquals(Object other) {
        return other != null && other.getClass() == getClass();
    }
}
