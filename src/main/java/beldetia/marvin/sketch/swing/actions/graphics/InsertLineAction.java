/*
 * Toggle action for the "LineSM" sketch mode. AbstractGraphicsAction loads the mode by name
 * through the editor and judges selection.
 */
package beldetia.marvin.sketch.swing.actions.graphics;

import beldetia.marvin.sketch.swing.SketchPanel;

public class InsertLineAction extends AbstractGraphicsAction {
    private static final String SKETCH_MODE_NAME = "LineSM";

    public InsertLineAction(SketchPanel panel) {
        super(panel, SKETCH_MODE_NAME);
    }

    public InsertLineAction() {
        super(SKETCH_MODE_NAME);        
    }
}
