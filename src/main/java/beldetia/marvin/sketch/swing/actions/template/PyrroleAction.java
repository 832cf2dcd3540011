package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.swing.SketchPanel;

/**
 * Action to activate and set pyrrole drawing mode.
 */
public class PyrroleAction extends TemplateAction {
    /**
     * The template name shared by both constructors.
     */
    private static final String TEMPLATE_NAME = "Pyrrole.t";

    public PyrroleAction() {
        super(TEMPLATE_NAME);
    }

    public PyrroleAction(SketchPanel panel) {
        super(panel, TEMPLATE_NAME);
    }
}
