package beldetia.marvin.uif.component;

import beldetia.marvin.uif.util.swing.DropDownToggleButton;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * Creates the buttons of toolbar items.
 */
public class ButtonFactory {
    public JButton createButton() {
        return new JButton();
    }

    public JToggleButton createToggleButton() {
        return new JToggleButton();
    }

    /**
     * The drop-down menu may be null and be set later as the client property "dropDownMenu".
     */
    public JToggleButton createSplitToggleButton(final JPopupMenu dropDownMenu) {
        final DropDownToggleButton button = new DropDownToggleButton();
        button.putClientProperty("dropDownMenu", dropDownMenu);
        return button;
    }
}
