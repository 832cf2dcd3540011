/*
 * Builds a sketch mode for one of four reaction arrow kinds by loading a mode whose name is a
 * fixed prefix followed by the chosen kind. setValue only records the choice, which takes effect
 * the next time createSketchMode runs.
 */
package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;
import beldetia.marvin.uif.action.manager.EnumeratedAction;

public final class ReactionModeAction extends AbstractSketchModeAction implements EnumeratedAction {
    private static final String ARROW_SM_PREFIX = "ArrowSM$";
    private String reactionType;

    public ReactionModeAction() {
        setValue("RegularReaction");
    }

    public String[] getValues() {
        return new String[] { "RegularReaction", "TwoHeadedReaction", "DoubleReaction", "TwoHeadedDoubleReaction" };
    }

    public void setValue(final String reactionType) {
        this.reactionType = reactionType;
    }

    protected boolean isModeSelected() {
        // Reports selected only after isModeInitialized holds, so an action whose mode was never
        // created never shows as selected.
        return this.isModeInitialized() && super.isModeSelected();
    }

    protected SketchMode createSketchMode() {
        // With the default value this loads the mode named ArrowSM$RegularReaction.
        return this.getEditor().loadSM(ARROW_SM_PREFIX + this.reactionType, this.getPanel());
    }
}
