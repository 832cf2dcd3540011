package beldetia.marvin.uif.action;

import javax.swing.Action;

/**
 * An action whose menu entries are asked for on every fill of the menu. A null entry is shown as
 * a separator.
 */
public interface DynamicMenuProvider {
    Action[] getMenuItems();
}
