package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.swing.SketchPanel;

/**
 * Action to activate and set cyclopentane in house shape drawing mode.
 */
public class CyclopentaneHouseAction extends TemplateAction {
    /**
     * The template name shared by both constructors; the panel is optional.
     */
    private static final String TEMPLATE_NAME = "CyclopentaneHouse.t";

    public CyclopentaneHouseAction(SketchPanel panel) {
        super(panel, TEMPLATE_NAME);
    }

    public CyclopentaneHouseAction() { //needed by ActionManager
        super(TEMPLATE_NAME);
    }
}
