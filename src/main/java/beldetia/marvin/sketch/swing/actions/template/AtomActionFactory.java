package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.uif.module.ActionFactory;
import beldetia.struc.PeriodicSystem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * This factory creates one action for each element on the
 * periodic table, that allow placing an atom of the given
 * element in the canvas.
 */
public class AtomActionFactory implements ActionFactory {
    /** The prefix for the IDs of actions created by this factory. */
    public static final String ID_PREFIX = "atom.";

    /**
     * Creates and returns the array of atom placement actions.
     * The number of actions created is equal to the number of
     * different elements supported by the periodic table.
     *
     * @return The array of atom placement actions.
     */
    public Action[] createActions() {
        // Capacity equals the element count, since exactly one action is added per element.
        List actions = new ArrayList(PeriodicSystem.getElementCount());
        // Element numbers start at 1 and the bound is inclusive: with a count of 3, actions are
        // made for 1, 2 and 3.
        for (int i = 1; i <= PeriodicSystem.getElementCount(); i++) {
            AtomModeAction action = new AtomModeAction(i);
            // The command key is ID_PREFIX followed by the element symbol.
            action.putValue(Action.ACTION_COMMAND_KEY, ID_PREFIX +
                            PeriodicSystem.getSymbol(i));
            action.putValue(Action.LONG_DESCRIPTION, "Places " +
                            PeriodicSystem.getName(i) + " atom on the canvas.");
            actions.add(action);
        }
        return (Action[]) actions.toArray(new Action[actions.size()]);
    }
}
