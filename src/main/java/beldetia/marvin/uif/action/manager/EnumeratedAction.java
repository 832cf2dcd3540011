package beldetia.marvin.uif.action.manager;

/**
 * An action class instantiated once per value; each instance gets its value through a public
 * setValue method taking the component type of the values array.
 */
public interface EnumeratedAction {
    Object[] getValues();
}
