package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.util.listener.WeakPropertyChangeListener;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Action to be enabled if some object is selected. This action is designed
 * to be used in a popup menu, it tracks the popup selection if added
 * directly, or directly executes the operation to the current selection if
 * added to the toolbar or main menu.
 *
 * For possible popup actions, when there is no popup selection available, similar
 * local instances can be created by the implementation.
 *
 * If simple action enabled/disabled handling is required, use AbstractContextAction
 * instead.
 */

public abstract class AbstractSelectionAction extends AbstractContextAction {

    public AbstractSelectionAction() {
    }

    public AbstractSelectionAction(SketchPanel panel) {
        super(panel);
        // Adds a second source on top of the sketch change listener: "selectionChanged" property
        // events, handled by PropertyHandler below.
        addPanelListener();
    }

    private void addPanelListener() {
        getPanel().addPropertyChangeListener(new PropertyHandler(this, getPanel()));
    }

    @Override
    public void setSketchPanel(SketchPanel panel) {
        super.setSketchPanel(panel);
        addPanelListener();
    }

    /**
     * Returns the object selected in the sketcher, if it is suitable for this
     * action.
     */
    protected abstract Object getSelection();

    /**
     * Event handler for the selected objects.
     * @param selected the object that is selected in the sketcher and
     * supposed be a suitable subject for this action. This parameter is generic,
     * the subclasses must cast it to the actual class.
     */
    protected abstract void actionPerformed(Object selected);

    /**
     * Returns true if the action can be performed on the selected object.
     */
    protected abstract boolean isEnabledFor(Object selection);

    @Override
    public void stateChanged(SketchChangeEvent evt) {
        // Only events of type 0 re-evaluate the enabled state; other types leave it as it was.
        if (evt.getType() == 0) {
            setEnabled(isEnabledFor(getSelection()));
        }
    }

    public final void actionPerformed(ActionEvent e) {
        // The event itself is ignored; the action always works on whatever getSelection() returns
        // at this moment.
        actionPerformed(getSelection());
    }

    /**
     * Returns a local instance of the same action corresponding to the applied
     * object. The enabled state and the behaviour is not inherited, i.e.
     * it always works on the provided object
     */
    protected Action createLocalInstance(Object applyTo) {
        // The delegate's enabled state is fixed when it is created and does not follow later
        // selection changes.
        return new Delegate(this, applyTo);
    }

    /**
     * Creates a local action that can be added to a popup menu. To be used if
     * the selection is handled directly. The method checks whether the provided
     * object is suitable to be the subject of this action (using the
     * isEnabledFor(Object selection) method) and returns a local action for
     * this object, or null if it is not applicable.
     */
    protected Action createLocalInstanceIfEnabled(Object applyTo) {
        // Returns null for unsuitable objects, so callers can skip adding the entry to a popup.
        return isEnabledFor(applyTo) ? createLocalInstance(applyTo) : null;
    }


    /**
     * This class delegates the actions to the parent action, applied to a
     * fixed object.
     */

    private static class Delegate extends AbstractAction {
        private Object object;
        private AbstractSelectionAction owner;

        /**
         * Holds strong references to both the owner and the object for as long as the delegate
         * lives.
         */
        private Delegate(AbstractSelectionAction owner, Object object) {
            this.object = object;
            this.owner = owner;
            setEnabled(this.owner.isEnabledFor(object));
        }

        public void actionPerformed(ActionEvent e) {
            owner.actionPerformed(object);
        }
    }

    private static class PropertyHandler extends WeakPropertyChangeListener {
        public PropertyHandler(AbstractSelectionAction owner, SketchPanel panel) {
            super(owner, panel);
        }

        protected void propertyChanged(Object owner, Object source, PropertyChangeEvent evt) {
            // Only selection changes are forwarded; every other property is ignored.
            if ("selectionChanged".equals(evt.getPropertyName())) {
                ((AbstractSelectionAction)owner).stateChanged();
            }
        }
    }
}
