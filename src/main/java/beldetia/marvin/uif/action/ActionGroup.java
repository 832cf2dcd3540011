/*
 * Groups an array of member actions behind one action that passes each performance on to its
 * current default member. One shared listener is attached to every member. When a member's
 * selection value turns true, that member becomes the default and a "defaultAction" change fires.
 * Replacing the members detaches the listener from the old array before attaching it to the new
 * one.
 */
package beldetia.marvin.uif.action;

import beldetia.marvin.uif.action.support.AbstractExtendedAction;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * An action bundling actions; performing it performs the default action. A member action that
 * becomes selected becomes the default. Fires "actions" and "defaultAction".
 */
public class ActionGroup extends AbstractAction {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so the first setActions call from the constructor has no old members to
     * detach.
     */
    private Action[] actions = new Action[0];
    private Action defaultAction;
    private final PropertyChangeListener selectionHandler = new PropertyChangeListener() {
        public void propertyChange(final PropertyChangeEvent evt) {
            final Action action = (Action) evt.getSource();
            // Reacts only to a change of the member's own selection key: "Selected" normally, or
            // SELECTED_KEY for a Swing-style toggle. A deselection leaves the default unchanged.
            if (AbstractExtendedAction.getSelectionKey(action).equals(evt.getPropertyName())
                    && AbstractExtendedAction.isSelected(action)) {
                setDefaultAction(action);
            }
        }
    };

    public ActionGroup(final String name, final Action[] actions) {
        super(name);
        setActions(actions);
    }

    public Action[] getActions() {
        return this.actions.clone();
    }

    public void setActions(final Action[] actions) {
        final Action[] old = this.actions;
        for (final Action action : old) {
            action.removePropertyChangeListener(this.selectionHandler);
        }
        // The copy keeps later changes to the caller's array from altering the members behind the
        // listeners' back.
        this.actions = actions.clone();
        for (final Action action : this.actions) {
            action.addPropertyChangeListener(this.selectionHandler);
        }
        // getActions hands out a copy, so listeners cannot change the members through the event's
        // new value.
        firePropertyChange("actions", old, getActions());
    }

    public Action getDefaultAction() {
        return this.defaultAction;
    }

    public void setDefaultAction(final Action defaultAction) {
        final Action old = this.defaultAction;
        this.defaultAction = defaultAction;
        firePropertyChange("defaultAction", old, defaultAction);
    }

    /**
     * With no default set yet, performing the group does nothing.
     */
    public void actionPerformed(final ActionEvent e) {
        if (this.defaultAction != null) {
            this.defaultAction.actionPerformed(e);
        }
    }
}
