package beldetia.marvin.sketch;

import beldetia.marvin.sketch.swing.SketchCanvas;
import beldetia.struc.DPoint3;
import beldetia.struc.MObject;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Draws a graphical object with a drag: a copy of its prototype spanning the drag.
 */
public class MObjectSM extends SketchMode {
    /** The points of the prototypes, which only their copies leave. */
    static final DPoint3 ORIGIN = new DPoint3(0, 0, 0);

    private final MObject prototype;
    private MObject drawn;

    public MObjectSM(MolEditor editor, MObject prototype) {
        super(editor);
        this.prototype = prototype;
    }

    /** The prototype of the objects this mode draws. */
    public MObject getMObject() {
        return prototype;
    }

    @Override
    public void mousePressed(DPoint3 p, MouseEvent e) {
        super.mousePressed(p, e);
        drawn = null;
    }

    @Override
    public void mouseDragged(DPoint3 p, MouseEvent e) {
        if (start != null) {
            drawn = prototype.cloneObject();
            drawn.setPoint(0, start);
            drawn.setPoint(1, p);
            editor.getPanel().getCanvas().repaint();
        }
    }

    @Override
    public void mouseReleased(DPoint3 p, MouseEvent e) {
        if (drawn != null) {
            mouseDragged(p, e);
            editor.beginEdit();
            editor.getDocument().addObject(drawn);
            editor.changed();
            placed(drawn);
        }
        start = null;
        drawn = null;
    }

    /** Called with each object that a drag added to the document. */
    protected void placed(MObject o) {
    }

    @Override
    public void paint(Graphics2D g, SketchCanvas canvas) {
        if (drawn != null) {
            canvas.paintObject(g, drawn);
        }
    }
}
