package beldetia.marvin.uif.action.manager;

/**
 * An action class instantiated once per constant of an enum type; each instance gets its
 * constant through a setValue method taking that type.
 */
public interface EnumeratedAction2 {
    Class getType();
}
