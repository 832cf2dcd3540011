/*
 * Toggle action that sets the substitution count query property of the single selected atom to
 * this instance's fixed count. It shows as selected when the atom's "s" property already equals
 * that count. The overridden hooks supply the selected atom as the selection, accept it only when
 * it is a normal MolAtom, and route a click to an editor edit carrying the count. As an
 * ActionFactory, it builds one preconfigured instance per count. As a PopupActionProvider, it
 * returns a local instance for an atom found in the popup context.
 */
package beldetia.marvin.sketch.swing.actions.atom;

import beldetia.marvin.sketch.swing.actions.AbstractSelectionToggleAction;
import beldetia.marvin.uif.action.Context;
import beldetia.marvin.uif.action.PopupActionProvider;
import beldetia.marvin.uif.module.ActionFactory;
import beldetia.struc.MolAtom;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * Action subclass to change the substitution count atomic property of the (single)
 * atom selected on the drawing canvas.
 *
 * @see beldetia.marvin.sketch.swing.actions.AbstractSelectionToggleAction
 */
public class SubstitutionCountAction
       extends      AbstractSelectionToggleAction
       implements   PopupActionProvider, ActionFactory {
    private static final String ACTION_COMMAND_PREFIX = "atomSubst.";

    /**
     * Left at 0 by the no-argument constructor, so such an instance acts as "0 substituents".
     */
    private int count;

    /**
     * The count parameter specifies the numeric value of this action's substitution count.
     * Values 0 .. 6 set the number of substituents, -1 removes the substitution count
     * property and -2 sets the substitution count to the number drawn.
     */
    public SubstitutionCountAction(int count) {
        super(true);
        this.count = count;
    }

    public SubstitutionCountAction() {
        super(true);
    }

    @Override
    protected boolean isSelected(Object selection) {
        // The cast relies on isEnabledFor having accepted only MolAtom selections.
        return ((MolAtom) selection).getQPropAsInt("s") == count;
    }

    @Override
    protected void actionPerformed(Object selection) {
        // The atom is passed by its index in the editor's structure, together with this action's
        // count.
        getEditor().abEdit(39,
                getEditor().indexOf((MolAtom) selection), count);
    }

    @Override
    protected Object getSelection() {
        return getSelectedAtom();
    }

    @Override
    protected boolean isEnabledFor(Object selection) {
        return selection instanceof MolAtom && isNormalAtom((MolAtom) selection);
    }

    @Override
    public Action createLocalInstance(Context context) {
        final MolAtom atom = lookupAtom(context);
        // Null when the context holds no atom, so no popup entry is offered.
        return (atom != null) ? createLocalInstanceIfEnabled(atom) : null;
    }

    @Override
    public Action[] createActions() {
        // Builds nine actions in menu order: "Off" (-1), "s*" (-2), then "s0" to "s6".
        List list = new ArrayList();
        list.add(createAction(-1, "Off", "Substitution count off",
                "Removes the substitution count atomic property"));
        list.add(createAction(-2, "s*", "Substitution count as drawn",
                "Set the number of non-hydrogen substituents to be as drawn"));
        for (int s = 0; s < 7; ++s) {
            list.add(createAction(s, "s" + s, substituentLabel(s),
                    "Set the number of non-hydrogen substituents to " + s));
        }
        return (Action[]) list.toArray(new Action[list.size()]);
    }

    private String substituentLabel(int s) {
        String text = s + " Substituent";
        // Pluralizes only above one, so the results are "0 Substituent", "1 Substituent" and "2
        // Substituents".
        text += (s > 1) ? "s" : "";
        return text;
    }

    private static Action createAction(int count, String id,
            String shortDesc, String longDesc) {
        Action result = new SubstitutionCountAction(count);
        // The command is the prefix plus the lower-cased id, for example "atomSubst.off" or
        // "atomSubst.s3".
        result.putValue(Action.ACTION_COMMAND_KEY, ACTION_COMMAND_PREFIX + id.toLowerCase());
        result.putValue(Action.NAME, id);
        result.putValue(Action.SHORT_DESCRIPTION, shortDesc);
        result.putValue(Action.LONG_DESCRIPTION, longDesc);
        return result;
    }
}
