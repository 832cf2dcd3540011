package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.action.ActionProperties;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.marvin.uif.model.DisplayProperties;
import beldetia.marvin.uif.util.listener.WeakItemListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Binds toggle buttons to toggle-type actions.
 * <p>
 * The selected state of the button is kept in sync with the toggle action.
 */
class ToggleButtonBinding extends ButtonBinding {
    
    /**
     * Held so release() can remove the same listener.
     */
    private ItemListener itemListener;

    /**
     * Constructor
     * @param button
     * @param action
     * @param properties
     * @param displayProperties
     * @param configurer
     */
    public ToggleButtonBinding(AbstractButton button,
                               Action action,
                               ActionProperties properties,
                               DisplayProperties displayProperties,
                               Configurer configurer) {
        // Delegates with a null context.
        this(button, action, properties, displayProperties, configurer, null);
    }
    
    /**
     * Constructor
     * @param button the toggle button to control
     * @param action the toggle action
     * @param properties the action properties
     * @param displayProperties the display properties
     * @param configurer configurer given by controller
     * @param context the configuration context
     */
    public ToggleButtonBinding(AbstractButton button,
                               Action action,
                               ActionProperties properties,
                               DisplayProperties displayProperties,
                               Configurer configurer,
                               ConfigurationContext context) {
        super(button, action, properties, displayProperties, configurer, context);
        initialize();
    }
    
    /**
     * Initializes the toggle button binding.
     */
    private void initialize() {
        // Synced before the item listener is added, so the initial state is not pushed back into
        // the action.
        syncSelectedFromAction();
        
        this.itemListener = new ItemChangeHandler(this, getButton());
        getButton().addItemListener(this.itemListener);
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.binding.ButtonBinding#release()
     */
    public void release() {
        // After the first call the field is null, so a repeated release skips the removal.
        if(this.itemListener != null && getButton() != null) {
            getButton().removeItemListener(this.itemListener);
            this.itemListener = null;
        }
        super.release();
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.binding.ButtonBinding#actionPropertyChanged(java.beans.PropertyChangeEvent)
     */
    protected void actionPropertyChanged(PropertyChangeEvent evt) {
        // Only the selection property of getAction() is handled here; every other property goes to
        // the base handler.
        if(AbstractExtendedAction.getSelectionKey(getAction()).equals(evt.getPropertyName())) {
            syncSelectedFromAction();
        }
        else {
            super.actionPropertyChanged(evt);
        }
    }
    
    /**
     * @see beldetia.marvin.uif.controller.impl.binding.ButtonBinding#update()
     */
    protected void update() {
        // After the base update(), the selected state is read again from getAction().
        super.update();
        syncSelectedFromAction();
    }
    
    /**
     * Updates the selected state of the toggle button from the action.
     */
    private void syncSelectedFromAction() {
        boolean selected = AbstractExtendedAction.isSelected(getAction());
        // Writing only on a real difference stops the two sync paths from bouncing. A change on
        // one side reaches the other once, and the echo finds the values equal.
        if(selected != getButton().isSelected()) {
            getButton().setSelected(selected);
        }
    }
    
    /**
     * Updates the selected property of the toggle action to match the
     * selected state of the button.
     */
    private void syncActionFromSelected() {
        // For toggle actions that are not Swing-style, the action owns the state: a click does not
        // change it, and the button is reset to match it.
        if(AbstractExtendedAction.isToggleAction(getAction()) &&
           !AbstractExtendedAction.isSwingStyleToggleAction(getAction())) {
            // For non-Swing-style toggle actions the button follows the action.
            syncSelectedFromAction();
            return;
        }
        
        // Writing only on a difference ends the round trip back through actionPropertyChanged().
        if(getButton().isSelected() != AbstractExtendedAction.isSelected(getAction())) {
            AbstractExtendedAction.setSelected(getAction(), getButton().isSelected());
        }
    }
    
    /**
     * Weak item change listener.
     */
    private static class ItemChangeHandler extends WeakItemListener {
    
        private static final long serialVersionUID = -6833491124336885257L;
        /**
         * Constructor
         * @param strongRef
         * @param weakRef
         */
        public ItemChangeHandler(ToggleButtonBinding strongRef,
                                 Object weakRef) {
            super(strongRef, weakRef);
        }
            
        /**
         * @see beldetia.marvin.uif.util.listener.WeakItemListener#itemStateChanged(java.lang.Object, java.lang.Object, java.awt.event.ItemEvent)
         */
        protected void itemStateChanged(Object target,
                                        Object source,
                                        ItemEvent event) {
            ((ToggleButtonBinding)target).syncActionFromSelected();
        }
    }
}
