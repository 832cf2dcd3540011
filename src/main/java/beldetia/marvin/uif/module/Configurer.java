package beldetia.marvin.uif.module;

/**
 * Hook applied to every object that a module creates, before it is registered.
 */
public interface Configurer {
    void configure(Object o);
}
