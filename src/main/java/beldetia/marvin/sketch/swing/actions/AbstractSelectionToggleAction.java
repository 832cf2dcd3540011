/*
 * Adds a checked or radio state to a selection action. After the superclass sets the enabled state
 * from isEnabledFor, stateChanged marks the action selected only when it is enabled and isSelected
 * holds for the current selection. Local popup instances are DelegateAction objects: each fixes
 * its target object, copies the radio flag, computes its own enabled and selected state once, and
 * forwards execution to the owner's actionPerformed(Object).
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.marvin.uif.action.support.AbstractStateAction;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public abstract class AbstractSelectionToggleAction extends AbstractSelectionAction {
    public AbstractSelectionToggleAction(boolean radio) {
        setRadio(radio);
    }

    public AbstractSelectionToggleAction(SketchPanel panel, boolean radio) {
        super(panel);
        setRadio(radio);
    }

    public void setRadio(boolean radio) {
        AbstractExtendedAction.setRadio(this, radio);
    }

    public boolean isRadio(){
        return AbstractExtendedAction.isRadio(this);
    }

    protected abstract boolean isSelected(Object selected);

    @Override
    public void stateChanged(SketchChangeEvent evt) {
        // The super call must come first, because the selected flag below reads isEnabled, which
        // the superclass updates for this same event type.
        super.stateChanged(evt);
        if (0 == evt.getType()) {
            AbstractExtendedAction.setSelected(this, isEnabled() && isSelected(getSelection()));
        }
    }

    @Override
    protected Action createLocalInstance(Object applyTo) {
        return new DelegateAction(this, applyTo);
    }

    @Override
    protected Action createLocalInstanceIfEnabled(Object applyTo) {
        return isEnabledFor(applyTo) ? createLocalInstance(applyTo) : null;
    }

    private static class DelegateAction extends AbstractStateAction {
        private AbstractSelectionToggleAction owner;
        private Object object;

        private DelegateAction(AbstractSelectionToggleAction owner, Object object) {
            this.owner = owner;
            this.object = object;
            setEnabled(this.owner.isEnabledFor(object));
            setRadio(owner.isRadio());
            // The selected state is taken once here and nothing in this class updates it later.
            AbstractExtendedAction.setSelected(this, isEnabled() && this.owner.isSelected(object));
        }

        public void actionPerformed(ActionEvent e) {
            owner.actionPerformed(object);
        }
    }
}
