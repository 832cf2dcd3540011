package beldetia.marvin.sketch.swing.actions.graphics;

import beldetia.marvin.sketch.MObjectSM;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.struc.graphics.MBracket;

/**
 * The action class to insert bracket objects represented as sketch modes.
 * The mode counts as selected only if the active bracket has the same type.
 */
public class AbstractInsertBracketAction extends AbstractGraphicsAction {

    public AbstractInsertBracketAction(String sketchModeName) {
            super(sketchModeName);
    }

    public AbstractInsertBracketAction(SketchPanel panel, String sketchModeName) {
            super(panel, sketchModeName);
    }

    @Override
    protected boolean isModeSelected() {
        if (!super.isModeSelected()) {
            return false;
        }

        MObjectSM objectSM = getObjectSM();
        MObjectSM sketchMode = (MObjectSM) getEditor().getSketchMode();

        // The active mode may hold a non-bracket object. Returning false here keeps the cast below
        // from failing.
        if (!(sketchMode.getMObject() instanceof MBracket)) {
            return false;
        }

        MBracket bracket = (MBracket) objectSM.getMObject();
        MBracket otherBracket = (MBracket) sketchMode.getMObject();

        return bracket.getType() == otherBracket.getType();
    }
}
