/*
 * Passes the Naphthalene.t template name to TemplateAction; one constructor takes no panel, the
 * other ties the action to a sketch panel.
 */
package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.swing.SketchPanel;

/**
 * Action to activate and set naphthalene drawing mode.
 */
public class NaphthaleneAction extends TemplateAction {
    private static final String TEMPLATE_NAME = "Naphthalene.t";

    public NaphthaleneAction() {
        super(TEMPLATE_NAME);
    }

    public NaphthaleneAction(SketchPanel panel) {
        super(panel, TEMPLATE_NAME);
    }
}
