package beldetia.marvin.uif.model;

import beldetia.marvin.uif.util.bean.Model;

/**
 * Display name and description that a bound component shows as its name and tooltip; fires
 * "displayName" and "description" when they change.
 */
public class DisplayProperties extends Model {
    private String displayName;
    private String description;

    public DisplayProperties(final String displayName, final String description) {
        this.displayName = displayName;
        this.description = description;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(final String displayName) {
        final String old = this.displayName;
        this.displayName = displayName;
        firePropertyChange("displayName", old, displayName);
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        final String old = this.description;
        this.description = description;
        firePropertyChange("description", old, description);
    }
}
