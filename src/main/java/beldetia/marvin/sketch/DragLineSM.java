package beldetia.marvin.sketch;

import beldetia.marvin.sketch.swing.SketchCanvas;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * A mode that draws along a drag, showing the drag as a rubber line until the mouse is released.
 */
public abstract class DragLineSM extends SketchMode {
    protected DragLineSM(MolEditor editor) {
        super(editor);
    }

    @Override
    public void paint(Graphics2D g, SketchCanvas canvas) {
        if (start != null && end != null) {
            g.draw(new Line2D.Double(canvas.toScreen(start), canvas.toScreen(end)));
        }
    }
}
