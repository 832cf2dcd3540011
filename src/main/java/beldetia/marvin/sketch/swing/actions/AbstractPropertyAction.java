/*
 * Drives an action from named property changes of its sketch panel. Attaching a panel registers a
 * PropertyHandler, a WeakPropertyChangeListener that holds the action as its owner and forwards
 * each event to propertyChange. propertyChange filters events by the watched names and then calls
 * the subclass hook propertyChanged.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.util.listener.WeakPropertyChangeListener;

import java.beans.PropertyChangeEvent;

/**
 * Parent class for actions observing properties of the sketch panel and
 * updating itself based on the values of these properties.
 */

public abstract class AbstractPropertyAction extends AbstractSketchAction {
    /**
     * The names are copied at construction, so later changes to the caller's array don't change
     * which events are watched.
     */
    private final String[] propertyNames;

    public AbstractPropertyAction(String propertyName) {
        this(new String[]{propertyName});
    }

    public AbstractPropertyAction(String[] propertyNames) {
        this.propertyNames = propertyNames.clone();
    }

    public AbstractPropertyAction(SketchPanel panel, String propertyName) {
        this(panel, new String[]{propertyName});
    }

    public AbstractPropertyAction(SketchPanel panel, String[] propertyNames) {
        super(panel);
        this.propertyNames = propertyNames.clone();
        addPanelListener();
    }

    private void addPanelListener() {
        getPanel().addPropertyChangeListener(new PropertyHandler(this, getPanel()));
    }

    /**
     * To be implemented by the subclasses. Should set the enabled and the
     * selected properties and update the visual components.
     */
    protected abstract void propertyChanged();

    @Override
    public void setSketchPanel(SketchPanel panel) {
        super.setSketchPanel(panel);
        // Registers the listener on the new panel, then refreshes the state from it at once.
        addPanelListener();
        propertyChanged();
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        // A null property name counts as a match, so an event announcing changes to several or
        // unknown properties also triggers a refresh.
        if (evt.getPropertyName() == null || isWatched(evt.getPropertyName())) {
            propertyChanged();
        }
    }

    /**
     * Linear scan using equals; propertyName is non-null here because the caller checks for null
     * first.
     */
    private boolean isWatched(String propertyName) {
        for (int i = 0; i < propertyNames.length; i++) {
            if (propertyName.equals(propertyNames[i])) {
                return true;
            }
        }
        return false;
    }

    private static class PropertyHandler extends WeakPropertyChangeListener {
        public PropertyHandler(AbstractPropertyAction owner, SketchPanel panel) {
            super(owner, panel);
        }

        @Override
        protected void propertyChanged(Object owner, Object source, PropertyChangeEvent evt) {
            ((AbstractPropertyAction)owner).propertyChange(evt);
        }
    }
}
