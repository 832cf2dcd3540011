package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.paint.internal.ColorCollection;
import beldetia.marvin.uif.resource.IconRepository;
import beldetia.struc.PeriodicSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * <code>AtomIconFactory</code> creates different icons for elements of the
 * <code>PeriodicSystem</code>, such icon displays the symbol of the element.
 * Icons are created according to the <code>ColorCollection</code> colors on a
 * background image.
 *
 * @see beldetia.marvin.paint.internal.ColorCollection
 * @see beldetia.struc.PeriodicSystem
 */
public class AtomIconFactory implements IconRepository.Factory {
    private static final String LARGE_SUFFIX = "large";
    private static String LARGE_ICON_PATH =
        "/beldetia/icons/marvin/empty24.png";
    private static String SMALL_ICON_PATH =
        "/beldetia/icons/marvin/empty16.png";
    private static int LARGE_SIZE = 24;
    private static int SMALL_SIZE = 16;
    private static int LARGE_FONT_SIZE = 13;
    private static int SMALL_FONT_SIZE = 9;
    private static final Font LARGE_FONT =
        new Font("Tahoma", Font.BOLD, LARGE_FONT_SIZE);
    private static final Font SMALL_FONT =
        new Font("Tahoma", Font.BOLD, SMALL_FONT_SIZE);
    private static final RenderingHints RENDERING_HINTS =
        new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);

    static {
        // Runs once when the class loads, so "atom:" locations resolve here; init() exists only to
        // trigger this.
        IconRepository.addRepository("atom", new AtomIconFactory());
    }

    /**
     * Does nothing. The execution of this static method ensures that the
     * {@code beldetia.marvin.sketch.swing.actions.template.AtomIconFactory}
     * class is loaded, and the {@code addRepository} method is called on
     * {@code IconRepository} (see that in the static inicializer block).
     */
    public static void init() {
        // nothing
    }

    /**
     * Private: the only instance is the one registered above.
     */
    private AtomIconFactory() {
    }

    public Icon getIcon(String location) {
        URI uri = null;
        try {
            // Malformed locations yield no icon instead of an exception.
            uri = new URI(location);
        } catch (URISyntaxException e) {
            return null;
        }
        int size;
        // "atom:6.large" gives the scheme-specific parts {"6", "large"}; "atom:6" gives just
        // {"6"}.
        String[] parts = uri.getSchemeSpecificPart().split("\\.");
        // 2 selects the large icon and 1 the small one; a missing suffix or any suffix other than
        // "large" falls back to small.
        size = parts.length > 1 && LARGE_SUFFIX.equals(parts[1]) ? 2 : 1;
        int elemNumber = 0;
        try {
            // The first part must be the element number; anything non-numeric prints the stack
            // trace and returns no icon.
            elemNumber = Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
        switch (size) {
        case 1:
            return createIcon(elemNumber, SMALL_SIZE, getSmallIcon(),
                              SMALL_FONT);
        case 2:
            return createIcon(elemNumber, LARGE_SIZE, getLargeIcon(),
                              LARGE_FONT);
        default:
            return null;
        }
    }

    /**
     * Background images load on first use and are then shared by every icon of that size.
     */
    private static ImageIcon smallIcon;

    private static ImageIcon getSmallIcon() {
        if (smallIcon == null) {
            smallIcon = loadIcon(SMALL_ICON_PATH);
        }
        return smallIcon;
    }

    private static ImageIcon largeIcon;

    private static ImageIcon getLargeIcon() {
        if (largeIcon == null) {
            largeIcon = loadIcon(LARGE_ICON_PATH);
        }
        return largeIcon;
    }

    private static ImageIcon loadIcon(String path) {
        // The path is resolved on the classpath; a missing resource makes getResource return null.
        return new ImageIcon(AtomIconFactory.class.getResource(path));
    }

    /**
     * Creates an icon of the given size for the given element.
     *
     * @param element    The element for which the icon is created
     * @param size       The size of the icon to create
     * @param background The icon painted below the symbol, may be null
     * @param font       The font of the element symbol
     * @return the created icon
     */
    private Icon createIcon(int element, int size, Icon background, Font font) {
        Color color = ColorCollection.getColor(element, false);
        String symbol = PeriodicSystem.getSymbol(element);
        // The alpha channel keeps pixels outside the background and the glyph transparent.
        BufferedImage image = new BufferedImage(size, size,
                                                BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = image.createGraphics();
        if (background != null) {
            // The background is painted first so the symbol is drawn on top of it.
            background.paintIcon(null, g, 0, 0);
        }
        g.setColor(color);
        g.setRenderingHints(RENDERING_HINTS);
        g.setFont(font);
        Rectangle2D r = g.getFontMetrics().getStringBounds(symbol, g);
        // Centers the text; y adds the ascent because drawString takes the baseline. For size 16,
        // width 8, height 11, ascent 9: x = 4 + 1 = 5, y = 2 + 9 = 11.
        g.drawString(symbol, (int) ((size - r.getWidth()) / 2d) + 1,
                     (int) ((size - r.getHeight()) / 2d) +
                     g.getFontMetrics().getAscent());
        // Releases the graphics context; the image keeps what was drawn.
        g.dispose();
        return new ImageIcon(image);
    }
}
