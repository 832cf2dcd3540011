package beldetia.marvin.uif.util.swing;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * Split toggle button: the arrow on its right opens the popup menu held in the client property
 * "dropDownMenu", the rest of the button toggles as usual.
 */
public class DropDownToggleButton extends JToggleButton {
    private static final long serialVersionUID = 1L;
    private static final int ARROW_WIDTH = 10;

    /**
     * Room for the arrow is kept free of text and icon.
     */
    public Insets getInsets() {
        final Insets insets = (Insets) super.getInsets().clone();
        insets.right += ARROW_WIDTH;
        return insets;
    }

    protected void processMouseEvent(final MouseEvent e) {
        if (e.getX() < getWidth() - ARROW_WIDTH) {
            super.processMouseEvent(e);
            return;
        }
        // A press on the arrow shows the menu and does not toggle the button.
        final JPopupMenu menu = (JPopupMenu) getClientProperty("dropDownMenu");
        if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() && menu != null) {
            menu.show(this, 0, getHeight());
        }
    }

    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        final int x = getWidth() - ARROW_WIDTH + 2;
        final int y = getHeight() / 2 - 1;
        g.setColor(getForeground());
        g.fillPolygon(new int[] { x, x + 6, x + 3 }, new int[] { y, y, y + 3 }, 3);
    }
}
