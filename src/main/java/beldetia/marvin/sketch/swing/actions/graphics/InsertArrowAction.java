/*
 * Toggle action for the arrow sketch mode "ArrowSM$Regular". AbstractGraphicsAction loads that
 * mode by name and judges selection.
 */
package beldetia.marvin.sketch.swing.actions.graphics;

import beldetia.marvin.sketch.swing.SketchPanel;

public class InsertArrowAction extends AbstractGraphicsAction {
    private static final String SKETCH_MODE_NAME = "ArrowSM$Regular";

    public InsertArrowAction(SketchPanel panel) {
        super(panel, SKETCH_MODE_NAME);
    }

    public InsertArrowAction() {
        super(SKETCH_MODE_NAME);
    }
}
