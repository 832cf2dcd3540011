package beldetia.marvin.uif.util;

/**
 * General helpers.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null never equals a non-null.
     */
    public static boolean equals(final Object o, final Object o2) {
        return (o == null) ? o2 == null : o.equals(o2);
    }
}
