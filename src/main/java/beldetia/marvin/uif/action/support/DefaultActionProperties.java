package beldetia.marvin.uif.action.support;

/**
 * Standalone action properties, without a delegate.
 */
public class DefaultActionProperties extends DelegatingProperties {
}
