/*
 * Converts between a label string with an ampersand-marked mnemonic and its parts: display text,
 * mnemonic key code, and index of the underlined character. parse splits an encoded string, in
 * which a single & marks the next character and && stands for a literal &. getEncodedString
 * rebuilds that form from the parts. The configure methods push the parts to an Action, a menu
 * item, a label or an ActionProperties.
 */
package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.action.ActionProperties;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class LabelInfo {
    public static final char MNEMONIC_CHAR = '&';
    /**
     * Zero means no mnemonic; in the same way, an index of -1 means that no character is
     * underlined.
     */
    public static final int NO_MNEMONIC = 0;
    private String name;
    private int mnemonic;
    private int mnemonicIndex;

    public LabelInfo() {
        this(null);
    }

    public LabelInfo(final String name) {
        this(name, NO_MNEMONIC);
    }

    public LabelInfo(final String name, final Integer mnemonic) {
        this(name, (mnemonic != null) ? mnemonic : NO_MNEMONIC);
    }

    public LabelInfo(final String name, final int mnemonic) {
        // The index is found by searching the name for the mnemonic character; for example name
        // "Open" with mnemonic 'P' gives index 1, from the lower-case 'p'.
        this(name, mnemonic, findMnemonicIndex(name, mnemonic));
    }

    public LabelInfo(final String name, final Integer mnemonic, final Integer mnemonicIndex) {
        // A null mnemonic becomes NO_MNEMONIC and a null index becomes -1, since the Action values
        // may be unset.
        this(name, (mnemonic != null) ? mnemonic : NO_MNEMONIC, (mnemonicIndex != null) ? mnemonicIndex : -1);
    }

    public LabelInfo(final String name, final int mnemonic, final int mnemonicIndex) {
        this.name = name;
        this.mnemonic = mnemonic;
        this.mnemonicIndex = mnemonicIndex;
    }

    public static LabelInfo parse(final Action action) {
        // Reads the three standard Action keys; a value of another type under any of them fails
        // the cast.
        return new LabelInfo((String) action.getValue(Action.NAME), (Integer) action.getValue(Action.MNEMONIC_KEY), (Integer) action.getValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY));
    }

    public static LabelInfo parse(final String s) {
        if (s == null) {
            return new LabelInfo(null);
        }
        final int position = findMnemonicPosition(s);
        if (position == -1) {
            return new LabelInfo(removeEscapes(s));
        }
        // The mnemonic is the upper-cased character after the marker; for example "Save &as" gives
        // mnemonic 'A', name "Save as" and index 5.
        final char mnemonic = Character.toUpperCase(s.charAt(position + 1));
        final String before = removeEscapes(s.substring(0, position));
        final String after = removeEscapes(s.substring(position + 1));
        // The index is the length of the unescaped prefix, so escapes before the marker shift it:
        // "A&&B &c" gives name "A&B c", index 4 and mnemonic 'C'.
        return new LabelInfo(before + after, mnemonic, before.length());
    }

    public static void configure(final Action action, final String s) {
        parse(s).configure(action);
    }

    private static String removeEscapes(final String s) {
        if (s.indexOf(MNEMONIC_CHAR) == -1) {
            return s;
        }
        // replaceAll takes a regular expression, and & has no special meaning outside a character
        // class, so the pattern matches literally.
        return s.replaceAll(new String(new char[] { MNEMONIC_CHAR, MNEMONIC_CHAR }), Character.toString(MNEMONIC_CHAR));
    }

    private static String addEscapes(final String s) {
        if (s.indexOf(MNEMONIC_CHAR) == -1) {
            return s;
        }
        return s.replaceAll(Character.toString(MNEMONIC_CHAR), new String(new char[] { MNEMONIC_CHAR, MNEMONIC_CHAR }));
    }

    private static int findMnemonicPosition(final String s) {
        if (s == null) {
            return -1;
        }
        // Looks for a single & that has a character after it. An escaped pair is skipped by
        // stepping past its second &, and a trailing & with nothing after it is passed over.
        for (int next = s.indexOf(MNEMONIC_CHAR); next != -1; next = s.indexOf(MNEMONIC_CHAR, next + 1)) {
            if (next + 1 < s.length()) {
                if (s.charAt(next + 1) != MNEMONIC_CHAR) {
                    return next;
                }
                ++next;
            }
        }
        return -1;
    }

    private static int findMnemonicIndex(final String s, final int n) {
        if (s == null || n == NO_MNEMONIC) {
            return -1;
        }
        final char mnemonic = (char)n;
        final char upper = Character.toUpperCase(mnemonic);
        final char lower = Character.toLowerCase(mnemonic);
        final int upperIndex = s.indexOf(upper);
        final int lowerIndex = s.indexOf(lower);
        if (upperIndex == -1) {
            return lowerIndex;
        }
        if (lowerIndex == -1) {
            return upperIndex;
        }
        // When both cases occur, the earlier position wins.
        return (lowerIndex < upperIndex) ? lowerIndex : upperIndex;
    }

    public String getEncodedString() {
        // Without an index or a name, the name is returned as it is, with no escaping.
        if (this.mnemonicIndex == -1 || this.name == null) {
            return this.name;
        }
        final String before = this.name.substring(0, this.mnemonicIndex);
        final String after = this.name.substring(this.mnemonicIndex);
        // Each half is escaped separately so the inserted marker stays single; name "Save as" with
        // index 5 encodes back to "Save &as".
        return addEscapes(before) + MNEMONIC_CHAR + addEscapes(after);
    }

    public String getName() {
        return this.name;
    }

    public int getMnemonic() {
        return this.mnemonic;
    }

    public int getMnemonicIndex() {
        return this.mnemonicIndex;
    }

    public void configure(final Action action) {
        action.putValue(Action.NAME, this.name);
        // The mnemonic and index are always stored, even when they are NO_MNEMONIC and -1.
        action.putValue(Action.MNEMONIC_KEY, new Integer(this.mnemonic));
        action.putValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY, new Integer(this.mnemonicIndex));
    }

    public void configure(final JMenuItem menuItem) {
        menuItem.setText(this.name);
        menuItem.setMnemonic(this.mnemonic);
        menuItem.setDisplayedMnemonicIndex(this.mnemonicIndex);
    }

    public void configure(final JLabel label) {
        label.setText(this.name);
        label.setDisplayedMnemonic(this.mnemonic);
        label.setDisplayedMnemonicIndex(this.mnemonicIndex);
    }

    public void configure(final ActionProperties actionProperties) {
        actionProperties.setName(this.name);
        // With a null name, the mnemonic and index are set to null rather than to 0 and -1.
        if (this.name != null) {
            actionProperties.setMnemonicKey(new Integer(this.mnemonic));
            actionProperties.setDisplayedMnemonicIndex(new Integer(this.mnemonicIndex));
        }
        else {
            actionProperties.setMnemonicKey(null);
            actionProperties.setDisplayedMnemonicIndex(null);
        }
    }
}
