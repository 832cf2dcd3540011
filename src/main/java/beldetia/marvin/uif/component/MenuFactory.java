/*
 * Creates fresh, unconfigured Swing menu components, one new instance per call: plain, check-box
 * and radio menu items, and popup menus.
 */
package beldetia.marvin.uif.component;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * Creates the components of menu items and popup menus.
 */
public class MenuFactory {
    public JMenuItem createMenuItem() {
        return new JMenuItem();
    }

    public JCheckBoxMenuItem createCheckBoxMenuItem() {
        return new JCheckBoxMenuItem();
    }

    public JRadioButtonMenuItem createRadioButtonMenuItem() {
        return new JRadioButtonMenuItem();
    }

    public JPopupMenu createPopupMenu() {
        return new JPopupMenu();
    }
}
