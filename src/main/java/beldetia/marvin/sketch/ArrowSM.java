/*
 * Each nested mode fixes the prototype that MObjectSM copies on a drag. The constructor without a
 * kind builds an MPolyline that differs from LineSM's only in passing true. The constructor with a
 * kind builds an MReactionArrow of that kind. Both prototypes start with their two points at
 * ORIGIN, which the copy replaces with the drag's ends.
 */
package beldetia.marvin.sketch;

import beldetia.struc.graphics.MPolyline;
import beldetia.struc.graphics.MReactionArrow;

/**
 * Draws arrows: the plain one, and the reaction arrows that make the drawing a reaction.
 */
public abstract class ArrowSM extends MObjectSM {
    protected ArrowSM(MolEditor editor) {
        super(editor, new MPolyline(true, ORIGIN, ORIGIN));
    }

    /**
     * The kind goes straight to MReactionArrow; the four reaction modes each pass one of its
     * constants.
     */
    protected ArrowSM(MolEditor editor, int kind) {
        super(editor, new MReactionArrow(kind, ORIGIN, ORIGIN));
    }

    public static class Regular extends ArrowSM {
        public Regular(MolEditor editor) {
            super(editor);
        }
    }

    public static class RegularReaction extends ArrowSM {
        public RegularReaction(MolEditor editor) {
            super(editor, MReactionArrow.REGULAR);
        }
    }

    public static class TwoHeadedReaction extends ArrowSM {
        public TwoHeadedReaction(MolEditor editor) {
            super(editor, MReactionArrow.TWO_HEADED);
        }
    }

    public static class DoubleReaction extends ArrowSM {
        public DoubleReaction(MolEditor editor) {
            super(editor, MReactionArrow.EQUILIBRIUM);
        }
    }

    public static class TwoHeadedDoubleReaction extends ArrowSM {
        public TwoHeadedDoubleReaction(MolEditor editor) {
            super(editor, MReactionArrow.TWO_HEADED_EQUILIBRIUM);
        }
    }
}
