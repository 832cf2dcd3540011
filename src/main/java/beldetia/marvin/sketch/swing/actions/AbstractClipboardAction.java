/*
 * Base for clipboard actions that need a selection. It watches the panel's selectionChanged
 * property through AbstractPropertyAction and enables itself only while a panel exists and its
 * editor reports a selection.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchPanel;

public abstract class AbstractClipboardAction extends AbstractPropertyAction {
    private static final String SELECTION_CHANGED = "selectionChanged";

    public AbstractClipboardAction() {
        super(SELECTION_CHANGED);
        initPopupVisibility();
    }

    public AbstractClipboardAction(SketchPanel panel) {
        super(panel, SELECTION_CHANGED);
        initPopupVisibility();
        // Runs the check once, so the enabled state matches the current selection before any event
        // arrives.
        propertyChanged();
    }

    private void initPopupVisibility() {
        putValue("DisabledActionVisibleInPopup", Boolean.FALSE);
    }

    @Override
    protected void propertyChanged() {
        setEnabled(getPanel() != null && getPanel().getEditor().hasSelection());
    }
}
