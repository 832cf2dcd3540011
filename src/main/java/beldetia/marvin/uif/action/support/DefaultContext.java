/*
 * A context backed by the list of objects added to it and searched by type in a linear pass.
 * Duplicates are kept, and one object may match several lookup types.
 */
package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.action.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Context holding the objects added to it, looked up by type in the order added.
 */
public class DefaultContext implements Context {
    private final List<Object> objects = new ArrayList<Object>();

    public void add(final Object o) {
        this.objects.add(o);
    }

    /**
     * Returns the earliest added instance of the class or any of its subtypes, or null when none
     * matches.
     */
    public Object lookup(final Class c) {
        for (final Object o : this.objects) {
            if (c.isInstance(o)) {
                return o;
            }
        }
        return null;
    }

    public Collection lookupAll(final Class c) {
        final List<Object> found = new ArrayList<Object>();
        for (final Object o : this.objects) {
            if (c.isInstance(o)) {
                found.add(o);
            }
        }
        return found;
    }

    /**
     * The copy has its own list holding the same objects, so later adds to either context do not
     * show in the other.
     */
    public Object clone() {
        final DefaultContext context = new DefaultContext();
        context.objects.addAll(this.objects);
        return context;
    }
}
