/*
 * Supplies the Cyclohexane.t template name to TemplateAction, with one constructor taking no panel
 * and one taking a sketch panel.
 */
package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.swing.SketchPanel;

public class CyclohexaneAction extends TemplateAction {
    private static final String TEMPLATE_NAME = "Cyclohexane.t";

    public CyclohexaneAction() {
        super(TEMPLATE_NAME);
    }

    public CyclohexaneAction(SketchPanel panel) {
        super(panel, TEMPLATE_NAME);
    }
}
