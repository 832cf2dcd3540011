package beldetia.marvin.sketch.swing.actions.property;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractPropertyAction;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;

import java.awt.event.ActionEvent;

/**
 * This action toggles the visibility of different atom properties.
 */
public class AtomPropertiesVisibleAction extends AbstractPropertyAction {
    private static final String ACTION_NAME = "atomPropertiesVisible";

    /**
     * Creates an AtomPropertiesVisibleAction for the given panel.
     *
     * @param panel The SketchPanel which performs the action
     */
    public AtomPropertiesVisibleAction(SketchPanel panel) {
        super(panel, ACTION_NAME);
        // Declares this action as a toggle that is not part of a radio group, so its selected
        // state stands alone.
        initRadio();
        // Only the panel constructor syncs the selected state at creation; the no-arg form has no
        // panel to read yet.
        propertyChanged();
    }

    public AtomPropertiesVisibleAction() {
        super(ACTION_NAME);
        initRadio();
    }

    private void initRadio() {
        AbstractExtendedAction.setRadio(this, false);
    }

    protected void propertyChanged() {
        AbstractExtendedAction.setSelected(this, getPanel().isAtomPropertiesVisible());
    }

    /**
     * Performs the assigned action.
     */
    public void actionPerformed(ActionEvent event) {
        // Flips whatever the panel currently reports, so repeated calls alternate between visible
        // and hidden.
        getPanel().doSetAtomPropertiesVisible(!getPanel().isAtomPropertiesVisible());
    }
}
