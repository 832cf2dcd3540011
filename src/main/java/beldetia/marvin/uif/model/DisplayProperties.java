package beldetia.marvin.uif.model;

import beldetia.marvin.uif.util.bean.Model;

/**
 * Display name and description that a bound component shows as its name and tooltip.
 */
public class DisplayProperties extends Model {
    private final String displayName;
    private final String description;

    public DisplayProperties(final String displayName, final String description) {
        this.displayName = displayName;
        this.description = description;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDescription() {
        return this.description;
    }
}
