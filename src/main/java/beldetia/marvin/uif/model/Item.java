package beldetia.marvin.uif.model;

import beldetia.marvin.uif.util.bean.Model;

/**
 * An entry of an item group, naming an action by its ID. Fires "visible".
 */
public class Item extends Model {
    private final String id;
    private boolean visible = true;

    public Item(final String id) {
        this.id = id;
    }

    public String getID() {
        return this.id;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(final boolean visible) {
        final boolean old = this.visible;
        this.visible = visible;
        firePropertyChange("visible", Boolean.valueOf(old), Boolean.valueOf(visible));
    }
}
