package beldetia.marvin.uif.resource;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon resolved through the IconRepository when first painted or measured. While the location
 * resolves to nothing, the icon is empty and is asked for again on the next use.
 */
public class LazyIcon implements Icon {
    private final String location;
    private Icon icon;

    public LazyIcon(final String location) {
        this.location = location;
    }

    private Icon icon() {
        if (this.icon == null) {
            this.icon = IconRepository.getIcon(this.location);
        }
        return this.icon;
    }

    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        if (icon() != null) {
            this.icon.paintIcon(c, g, x, y);
        }
    }

    public int getIconWidth() {
        return (icon() != null) ? this.icon.getIconWidth() : 0;
    }

    public int getIconHeight() {
        return (icon() != null) ? this.icon.getIconHeight() : 0;
    }
}
