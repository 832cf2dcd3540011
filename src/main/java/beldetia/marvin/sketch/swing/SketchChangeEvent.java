package beldetia.marvin.sketch.swing;

import java.util.EventObject;

/**
 * A change of a sketch panel. Type 0: the document, the selection or the undo history changed;
 * type 5: the sketch mode changed.
 */
public class SketchChangeEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final int type;

    public SketchChangeEvent(SketchPanel panel) {
        this(panel, 0);
    }

    public SketchChangeEvent(SketchPanel panel, int type) {
        super(panel);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
