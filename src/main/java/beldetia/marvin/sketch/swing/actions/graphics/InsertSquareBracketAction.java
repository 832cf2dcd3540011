/*
 * Toggle action for the "BracketSM SQUARE" sketch mode. It counts as selected only while the
 * active mode holds a bracket of the same type.
 */
package beldetia.marvin.sketch.swing.actions.graphics;

import beldetia.marvin.sketch.swing.SketchPanel;

public class InsertSquareBracketAction extends AbstractInsertBracketAction {
    private static final String SKETCH_MODE_NAME = "BracketSM SQUARE";

    public InsertSquareBracketAction(SketchPanel panel) {
        super(panel, SKETCH_MODE_NAME);
    }

    public InsertSquareBracketAction() {
        super(SKETCH_MODE_NAME);        
    }
}
