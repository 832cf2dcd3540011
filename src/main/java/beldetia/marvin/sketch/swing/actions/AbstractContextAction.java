/*
 * Keeps editor-wide actions informed of sketch changes. Attaching a panel registers the action as
 * that panel's SketchChangeListener, and subclasses refresh themselves in
 * stateChanged(SketchChangeEvent). The no-argument stateChanged builds an event from the current
 * panel to force that refresh.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchChangeEvent;
import beldetia.marvin.sketch.swing.SketchChangeListener;
import beldetia.marvin.sketch.swing.SketchPanel;

/**
 * Parent class for the SketchEditor-wide actions (like Redo, Help, etc.)
 */

public abstract class AbstractContextAction extends AbstractSketchAction implements SketchChangeListener {

    public AbstractContextAction() {
    }

    public AbstractContextAction(SketchPanel panel) {
        super(panel);
        addChangeListener();
    }

    protected final void stateChanged() {
        stateChanged(new SketchChangeEvent(getPanel()));
    }

    private void addChangeListener() {
        getPanel().addSketchChangeListener(this);
    }

    @Override
    public void setSketchPanel(SketchPanel panel) {
        super.setSketchPanel(panel);
        addChangeListener();
        // Sends an event at once, so the state reflects the newly set panel without waiting for a
        // change.
        stateChanged(new SketchChangeEvent(panel));
    }

}
