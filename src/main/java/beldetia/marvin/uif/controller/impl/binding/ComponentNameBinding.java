/*
 * Keeps a Swing component's name and tooltip equal to the display name and description of a
 * DisplayProperties object. The constructor registers a property listener on the properties and
 * then copies the current values once. Every later change event from that object calls
 * updateFromProperties again, whatever property changed. release() unregisters the listener before
 * the base release.
 */
package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.model.DisplayProperties;
import beldetia.marvin.uif.util.listener.WeakPropertyChangeListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

class ComponentNameBinding extends ComponentBinding {
    
    /**
     * Held so release() can remove the same instance it added; it is set to null afterwards.
     */
    private PropertyChangeListener propertyListener;
    
    /**
     * Constructor
     * @param component
     * @param properties
     * @param context
     */
    public ComponentNameBinding(JComponent component,
                                DisplayProperties properties,
                                ConfigurationContext context) {
        super(component, properties, context);
        // The handler gets this binding as target and the properties as source; its
        // propertyChanged casts the target back to ComponentNameBinding.
        this.propertyListener = new PropertyChangeHandler(this, properties);
        properties.addPropertyChangeListener(this.propertyListener);
        // Initial copy; without it the component keeps its old name and tooltip until the first
        // change event.
        updateFromProperties();
    }

    /**
     * Updates component attributes based on properties.
     */
    private void updateFromProperties() {
        // Both values are rewritten on each event, not only the one named by the event.
        getComponent().setName(getProperties().getDisplayName());
        getComponent().setToolTipText(getProperties().getDescription());
    }

    /**
     * @see beldetia.marvin.uif.controller.impl.binding.ComponentBinding#release()
     */
    public void release() {
        getProperties().removePropertyChangeListener(this.propertyListener);
        this.propertyListener = null;
        super.release();
    }
    
    /**
     * Weak property change listener.
     */
    private static class PropertyChangeHandler extends WeakPropertyChangeListener {
        
        private static final long serialVersionUID = -1139182820613009839L;

        /**
         * Constructor
         * @param strongRef
         * @param properties
         */
        public PropertyChangeHandler(ComponentNameBinding strongRef,
                                     DisplayProperties properties) {
            super(strongRef, properties);
        }
        
        /**
         * @see beldetia.marvin.uif.util.listener.WeakPropertyChangeListener#propertyChanged(java.lang.Object, java.lang.Object, java.beans.PropertyChangeEvent)
         */
        protected void propertyChanged(Object target,
                                       Object source,
                                       PropertyChangeEvent evt) {
            ((ComponentNameBinding)target).updateFromProperties();
        }
    }
}
