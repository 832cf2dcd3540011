package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.swing.SketchPanel;

/**
 * Action to activate and set cyclopentane drawing mode.
 */
public class CyclopentaneAction extends TemplateAction {
    /**
     * The template name shared by both constructors; the panel is optional.
     */
    private static final String TEMPLATE_NAME = "Cyclopentane.t";

    public CyclopentaneAction(SketchPanel panel) {
        super(panel, TEMPLATE_NAME);
    }

    public CyclopentaneAction() { //needed by ActionManager
        super(TEMPLATE_NAME);
    }
}
