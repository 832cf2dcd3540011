package beldetia.marvin.uif.resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;

/**
 * Icon factories keyed by the scheme of an icon location, e.g. "atom" for "atom:6.large".
 */
public final class IconRepository {
    private static final Map<String, Factory> REPOSITORIES = new ConcurrentHashMap<String, Factory>();

    /**
     * Makes the icon of a full location, or returns null.
     */
    public interface Factory {
        Icon getIcon(String location);
    }

    private IconRepository() {
    }

    public static void addRepository(final String scheme, final Factory factory) {
        REPOSITORIES.put(scheme, factory);
    }

    /**
     * Asks the factory registered for the location's scheme; null without one.
     */
    public static Icon getIcon(final String location) {
        final int colon = location.indexOf(':');
        final Factory factory = (colon < 0) ? null : REPOSITORIES.get(location.substring(0, colon));
        return (factory == null) ? null : factory.getIcon(location);
    }
}
