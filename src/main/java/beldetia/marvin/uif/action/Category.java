/*
 * Identifies an action category by a required ID and an optional display name, and writes both
 * through Externalizable. hashCode uses only the ID, while equals compares ID and display name, so
 * equal categories always share a hash code.
 */
package beldetia.marvin.uif.action;

import beldetia.marvin.uif.util.SerialUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Category implements Externalizable {
    private static final long serialVersionUID = 0L;
    private String id;
    private String displayName;

    public Category() {
        // Externalizable needs this public no-argument constructor; readExternal then overwrites
        // the default ID.
        this("default");
    }

    public Category(final String id) {
        this(id, null);
    }

    public Category(final String id, final String displayName) {
        // A null ID is rejected because hashCode and writeUTF both dereference it.
        if (id == null) {
            throw new NullPointerException("ID cannot be null!");
        }
        this.displayName = displayName;
        this.id = id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getID() {
        return this.id;
    }

    public int hashCode() {
        return this.id.hashCode();
    }

    public boolean equals(final Object o) {
        if (!(o instanceof Category)) {
            return false;
        }
        final Category category = (Category) o;
        // Two categories with the same ID but different display names are unequal yet hash alike.
        return (this.id == category.id || (this.id != null && this.id.equals(category.id))) && (this.displayName == category.displayName || (this.displayName != null && this.displayName.equals(category.displayName)));
    }

    public void readExternal(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
        this.id = objectInput.readUTF();
        // The display name may be null, so it goes through SerialUtils rather than readUTF; fields
        // must be read in the order writeExternal writes them.
        this.displayName = SerialUtils.readString(objectInput);
    }

    public void writeExternal(final ObjectOutput objectOutput) throws IOException {
        objectOutput.writeUTF(this.id);
        SerialUtils.writeString(objectOutput, this.displayName);
    }
}
