/*
 * Supplies the Benzene.t template to TemplateAction, either without a panel or for a given sketch
 * panel.
 */
package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.swing.SketchPanel;

public class BenzeneAction extends TemplateAction {
    private static final String TEMPLATE_NAME = "Benzene.t";

    public BenzeneAction() {
        super(TEMPLATE_NAME);
    }

    public BenzeneAction(SketchPanel panel) {
        super(panel, TEMPLATE_NAME);
    }
}
