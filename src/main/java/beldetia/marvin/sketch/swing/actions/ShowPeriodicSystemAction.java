/*
 * Toggles the periodic system's visibility on the panel. It watches the moreVisible and
 * moreEnabled properties, so its enabled state follows isPeriodicSystemEnabled and its checked
 * state follows isPeriodicSystemVisible.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;

import java.awt.event.ActionEvent;

public class ShowPeriodicSystemAction extends AbstractPropertyAction {
    private static final long serialVersionUID = 6285353437895967599L;

    private static final String MORE_VISIBLE = "moreVisible";
    private static final String MORE_ENABLED = "moreEnabled";
    private static final String[] PROPERTY_NAMES = new String[]{MORE_VISIBLE, MORE_ENABLED};

    public ShowPeriodicSystemAction(SketchPanel panel) {
        super(panel, PROPERTY_NAMES);
        initRadio();
        // Syncs the state with the panel immediately; the no-panel constructor skips this because
        // propertyChanged dereferences the panel.
        propertyChanged();
    }

    public ShowPeriodicSystemAction() {
        super(PROPERTY_NAMES);
        initRadio();
    }

    private void initRadio() {
        // Marked as non-radio, so it acts as an independent on/off toggle.
        AbstractExtendedAction.setRadio(this, false);
    }

    protected void propertyChanged() {
        setEnabled(getPanel().isPeriodicSystemEnabled());
        AbstractExtendedAction.setSelected(this, getPanel().isPeriodicSystemVisible());
    }

    public void actionPerformed(ActionEvent e) {
        getPanel().setPeriodicSystemVisible(!getPanel().isPeriodicSystemVisible());
    }
}
