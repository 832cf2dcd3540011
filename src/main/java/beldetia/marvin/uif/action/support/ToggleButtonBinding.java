/*
 * Keeps an AbstractButton's selected state and an Action's SELECTED value in step in both
 * directions. At construction the button takes the action's state. After that, a property listener
 * on the action updates the button, and an item listener on the button writes back to the action.
 * Each side writes only when the two states differ, which stops one change from bouncing back and
 * forth between the listeners.
 */
package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.util.listener.ActionPropertyChangeListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;

public class ToggleButtonBinding {
    private PropertyChangeListener listener;
    private ItemListener itemListener;

    public static ToggleButtonBinding bind(final AbstractButton abstractButton, final Action action) {
        return new ToggleButtonBinding(abstractButton, action);
    }

    private ToggleButtonBinding(final AbstractButton abstractButton, final Action action) {
        this.listener = new SelectionListener(abstractButton, action);
        this.itemListener = new ItemChangeHandler(action);
        // The button state is set before either listener is attached, so this first sync triggers
        // neither callback.
        abstractButton.setSelected(AbstractExtendedAction.isSelected(action));
        action.addPropertyChangeListener(this.listener);
        abstractButton.addItemListener(this.itemListener);
    }

    private static class ItemChangeHandler implements ItemListener {
        private Action action;

        public ItemChangeHandler(final Action action) {
            this.action = action;
        }

        public void itemStateChanged(final ItemEvent itemEvent) {
            // Item events whose source is not a button are ignored.
            if (!(itemEvent.getSource() instanceof AbstractButton)) {
                return;
            }
            final boolean selected = ((AbstractButton) itemEvent.getSource()).isSelected();
            if (selected != AbstractExtendedAction.isSelected(this.action)) {
                // The resulting action change reaches SelectionListener, which finds the button
                // already matching and does nothing.
                this.action.putValue(AbstractExtendedAction.SELECTED, selected ? Boolean.TRUE : Boolean.FALSE);
            }
        }
    }

    private static class SelectionListener extends ActionPropertyChangeListener {
        private static final long serialVersionUID = 1L;

        public SelectionListener(final AbstractButton abstractButton, final Action action) {
            super(abstractButton, action);
        }

        protected void actionPropertyChanged(final Object target, final Action action, final PropertyChangeEvent propertyChangeEvent) {
            if (!AbstractExtendedAction.SELECTED.equals(propertyChangeEvent.getPropertyName())) {
                return;
            }
            // The event's old and new values are not used; the current state is read from the
            // action.
            final boolean selected = AbstractExtendedAction.isSelected(action);
            // target is the button that was passed to the constructor.
            final AbstractButton abstractButton = (AbstractButton)target;
            if (selected != abstractButton.isSelected()) {
                abstractButton.setSelected(selected);
            }
        }
    }
}
