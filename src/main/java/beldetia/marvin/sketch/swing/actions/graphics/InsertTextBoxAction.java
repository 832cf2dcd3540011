/*
 * Toggle action for the "TextBoxSM" sketch mode. AbstractGraphicsAction loads the mode by name
 * through the editor and judges selection.
 */
package beldetia.marvin.sketch.swing.actions.graphics;

import beldetia.marvin.sketch.swing.SketchPanel;

public class InsertTextBoxAction extends AbstractGraphicsAction {
    private static final String SKETCH_MODE_NAME = "TextBoxSM";

    public InsertTextBoxAction(SketchPanel panel) {
        super(panel, SKETCH_MODE_NAME);
    }

    public InsertTextBoxAction() {
        super(SKETCH_MODE_NAME);        
    }
}
