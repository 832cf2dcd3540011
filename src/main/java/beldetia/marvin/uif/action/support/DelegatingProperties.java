/*
 * Holds action properties as local overrides layered over an optional delegate. Each getter
 * returns the locally stored value and falls back to the delegate when that value is null. Each
 * setter stores into a lazily created map under the property's name and fires a property change
 * whose old value is the previously effective one. Changes on the delegate are re-fired as this
 * object's own events through a WeakPropertyChangeListener subclass registered in the constructor.
 */
package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.action.ActionProperties;
import beldetia.marvin.uif.util.bean.Model;
import beldetia.marvin.uif.util.listener.WeakPropertyChangeListener;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class DelegatingProperties extends Model implements ActionProperties {
    /**
     * Created on the first store, so null means no override has ever been set.
     */
    private Map values;
    /**
     * May be null, in which case every getter returns only local values.
     */
    private ActionProperties delegate;

    public DelegatingProperties() {
        this(null);
    }

    public DelegatingProperties(final ActionProperties delegate) {
        this.delegate = delegate;
        if (delegate != null) {
            // Registered once at construction; the handler forwards every delegate event,
            // including events for keys that are overridden locally.
            delegate.addPropertyChangeListener(new PropertyChangeHandler(this, delegate));
        }
    }

    public boolean isEmpty() {
        // A key stored with a null value still counts as an entry, so it makes this return false.
        return this.values == null || this.values.isEmpty();
    }

    public KeyStroke getAccelerator() {
        // A locally stored null does not hide the delegate: lookup returns null and the delegate's
        // value is used.
        KeyStroke keyStroke = (KeyStroke) this.lookup("accelerator");
        if (keyStroke == null && this.delegate != null) {
            keyStroke = this.delegate.getAccelerator();
        }
        return keyStroke;
    }

    public void setAccelerator(final KeyStroke keyStroke) {
        // The old value passed on is the current effective value, which may come from the delegate
        // rather than the map; every setter below follows this pattern.
        this.store("accelerator", this.getAccelerator(), keyStroke);
    }

    public Integer getDisplayedMnemonicIndex() {
        Integer n = (Integer) this.lookup("displayedMnemonicIndex");
        if (n == null && this.delegate != null) {
            n = this.delegate.getDisplayedMnemonicIndex();
        }
        return n;
    }

    public void setDisplayedMnemonicIndex(final Integer n) {
        this.store("displayedMnemonicIndex", this.getDisplayedMnemonicIndex(), n);
    }

    public Icon getLargeIcon() {
        Icon icon = (Icon) this.lookup("largeIcon");
        if (icon == null && this.delegate != null) {
            icon = this.delegate.getLargeIcon();
        }
        return icon;
    }

    public void setLargeIcon(final Icon icon) {
        this.store("largeIcon", this.getLargeIcon(), icon);
    }

    public String getLongDescription() {
        String s = (String) this.lookup("longDescription");
        if (s == null && this.delegate != null) {
            s = this.delegate.getLongDescription();
        }
        return s;
    }

    public void setLongDescription(final String s) {
        this.store("longDescription", this.getLongDescription(), s);
    }

    public Integer getMnemonicKey() {
        Integer n = (Integer) this.lookup("mnemonicKey");
        if (n == null && this.delegate != null) {
            n = this.delegate.getMnemonicKey();
        }
        return n;
    }

    public void setMnemonicKey(final Integer n) {
        this.store("mnemonicKey", this.getMnemonicKey(), n);
    }

    public String getName() {
        String s = (String) this.lookup("name");
        if (s == null && this.delegate != null) {
            s = this.delegate.getName();
        }
        return s;
    }

    public void setName(final String s) {
        this.store("name", this.getName(), s);
    }

    public String getNamePattern() {
        String s = (String) this.lookup("namePattern");
        if (s == null && this.delegate != null) {
            s = this.delegate.getNamePattern();
        }
        return s;
    }

    public void setNamePattern(final String s) {
        this.store("namePattern", this.getNamePattern(), s);
    }

    public String getShortDescription() {
        String s = (String) this.lookup("shortDescription");
        if (s == null && this.delegate != null) {
            s = this.delegate.getShortDescription();
        }
        return s;
    }

    public void setShortDescription(final String s) {
        this.store("shortDescription", this.getShortDescription(), s);
    }

    public Icon getSmallIcon() {
        Icon icon = (Icon) this.lookup("smallIcon");
        if (icon == null && this.delegate != null) {
            icon = this.delegate.getSmallIcon();
        }
        return icon;
    }

    public void setSmallIcon(final Icon icon) {
        this.store("smallIcon", this.getSmallIcon(), icon);
    }

    public String getHelpID() {
        String s = (String) this.lookup("helpID");
        if (s == null && this.delegate != null) {
            s = this.delegate.getHelpID();
        }
        return s;
    }

    public void setHelpID(final String s) {
        this.store("helpID", this.getHelpID(), s);
    }

    private Object lookup(final String key) {
        if (this.values == null) {
            return null;
        }
        return this.values.get(key);
    }

    private void store(final String key, final Object oldValue, final Object newValue) {
        if (this.values == null) {
            this.values = new HashMap(3);
        }
        // Map keys are the same strings that are used as property names in fired events.
        this.values.put(key, newValue);
        this.firePropertyChange(key, oldValue, newValue);
    }

    private void delegateChanged(final PropertyChangeEvent propertyChangeEvent) {
        // Passed on unchanged, so listeners see the delegate's old and new values even when a
        // local override leaves this object's effective value the same.
        this.firePropertyChange(propertyChangeEvent.getPropertyName(), propertyChangeEvent.getOldValue(), propertyChangeEvent.getNewValue());
    }

    private static class PropertyChangeHandler extends WeakPropertyChangeListener {
        public PropertyChangeHandler(final DelegatingProperties delegatingProperties, final ActionProperties actionProperties) {
            super(delegatingProperties, actionProperties);
        }

        /**
         * The target argument is cast to DelegatingProperties, and the source argument is not
         * used.
         */
        protected void propertyChanged(final Object target, final Object source, final PropertyChangeEvent propertyChangeEvent) {
            ((DelegatingProperties) target).delegateChanged(propertyChangeEvent);
        }
    }
}
