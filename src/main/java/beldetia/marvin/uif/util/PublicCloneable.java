package beldetia.marvin.uif.util;

/**
 * An object whose clone method is public.
 */
public interface PublicCloneable extends Cloneable {
    Object clone();
}
