/*
 * Looks up objects by type, either one through lookup or all matches through lookupAll, and can be
 * cloned publicly.
 */
package beldetia.marvin.uif.action;

import beldetia.marvin.uif.util.PublicCloneable;

import java.util.Collection;

public interface Context extends PublicCloneable {
    Object lookup(final Class type);

    Collection lookupAll(final Class type);
}
