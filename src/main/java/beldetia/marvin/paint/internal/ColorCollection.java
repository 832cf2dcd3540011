package beldetia.marvin.paint.internal;

import java.awt.Color;

/**
 * The colours of the elements: the usual (CPK) colours of the common elements, one colour for the
 * rest.
 */
public class ColorCollection {
    private static final Color OTHER = new Color(255, 20, 147);

    /**
     * @param atno the atomic number
     * @param scheme a colour-scheme switch; false selects the element colours, and no other scheme is
     *               known, so it does not change the result
     * @return the colour of the element
     */
    public static Color getColor(int atno, boolean scheme) {
        switch (atno) {
        case 1: // white in CPK, grey to show on a white background
            return Color.GRAY;
        case 6:
            return Color.BLACK;
        case 7:
            return new Color(48, 80, 248);
        case 8:
            return new Color(255, 13, 13);
        case 9:
        case 17:
            return new Color(31, 200, 31);
        case 35:
            return new Color(166, 41, 41);
        case 53:
            return new Color(148, 0, 148);
        case 16:
            return new Color(200, 160, 0);
        case 15:
            return new Color(255, 128, 0);
        case 5:
            return new Color(255, 128, 128);
        case 3:
        case 11:
        case 19:
        case 37:
        case 55:
        case 87:
            return new Color(143, 64, 212);
        case 4:
        case 12:
        case 20:
        case 38:
        case 56:
        case 88:
            return new Color(0, 119, 0);
        case 2:
        case 10:
        case 18:
        case 36:
        case 54:
        case 86:
            return new Color(0, 170, 200);
        case 26:
            return new Color(224, 102, 51);
        default:
            return OTHER;
        }
    }
}
