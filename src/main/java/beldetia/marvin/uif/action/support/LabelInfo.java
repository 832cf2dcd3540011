package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.action.ActionProperties;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * Label text plus mnemonic key and the displayed index of the mnemonic. '&' marks the mnemonic in
 * encoded strings, and "&&" stands for a literal '&'.
 */
public class LabelInfo {
    public static final char MNEMONIC_CHAR = '&';
    /**
     * A mnemonic of 0 means none. A mnemonic index of -1 means none shown.
     */
    public static final int NO_MNEMONIC = 0;
    private String name;
    private int mnemonic;
    private int mnemonicIndex;

    public LabelInfo() {
        this(null);
    }

    public LabelInfo(final String s) {
        this(s, 0);
    }

    public LabelInfo(final String s, final Integer n) {
        this(s, (n != null) ? n : 0);
    }

    /**
     * Derives the index from the name, e.g. "Exit" with 'X' gives 1 through the lower-case 'x'.
     */
    public LabelInfo(final String s, final int n) {
        this(s, n, findMnemonicIndex(s, n));
    }

    /**
     * A null mnemonic becomes 0 and a null index becomes -1; the index is not derived here.
     */
    public LabelInfo(final String s, final Integer n, final Integer n2) {
        this(s, (n != null) ? n : 0, (n2 != null) ? n2 : -1);
    }

    public LabelInfo(final String name, final int mnemonic, final int mnemonicIndex) {
        this.name = name;
        this.mnemonic = mnemonic;
        this.mnemonicIndex = mnemonicIndex;
    }

    public static LabelInfo parse(final Action action) {
        return new LabelInfo((String) action.getValue("Name"), (Integer) action.getValue("MnemonicKey"), (Integer) action.getValue("SwingDisplayedMnemonicIndexKey"));
    }

    /**
     * "Save &As" gives name "Save As", mnemonic 'A', index 5. "R&&D &Go" gives "R&D Go", 'G',
     * index 4, counted after unescaping.
     */
    public static LabelInfo parse(final String s) {
        if (s == null) {
            return new LabelInfo(null);
        }
        final int findMnemonicPosition = findMnemonicPosition(s);
        if (findMnemonicPosition == -1) {
            return new LabelInfo(removeEscapes(s));
        }
        // Upper-cased, so "&save" also yields 'S'.
        final char upperCase = Character.toUpperCase(s.charAt(findMnemonicPosition + 1));
        final String s2 = removeEscapes(s.substring(0, findMnemonicPosition));
        final String s3 = removeEscapes(s.substring(findMnemonicPosition + 1));
        return new LabelInfo(s2 + s3, upperCase, s2.length());
    }

    public static void configure(final Action action, final String s) {
        parse(s).configure(action);
    }

    private static String removeEscapes(final String s) {
        if (s.indexOf('&') == -1) {
            return s;
        }
        return s.replaceAll(new String(new char[] { '&', '&' }), Character.toString('&'));
    }

    private static String addEscapes(final String s) {
        if (s.indexOf('&') == -1) {
            return s;
        }
        return s.replaceAll(Character.toString('&'), new String(new char[] { '&', '&' }));
    }

    private static int findMnemonicPosition(final String s) {
        if (s == null) {
            return -1;
        }
        // Skips every "&&" pair. A lone '&' at the end of the string is not a mnemonic.
        for (int next = s.indexOf('&'); next != -1; next = s.indexOf('&', next + 1)) {
            if (next + 1 < s.length()) {
                if (s.charAt(next + 1) != '&') {
                    return next;
                }
                ++next;
            }
        }
        return -1;
    }

    /**
     * Returns the earlier of the upper- and lower-case matches, or -1 when the name is null, the
     * mnemonic is 0, or the character is absent.
     */
    private static int findMnemonicIndex(final String s, final int n) {
        if (s == null || n == 0) {
            return -1;
        }
        final char char1 = (char)n;
        final char char2 = Character.toUpperCase(char1);
        final char char3 = Character.toLowerCase(char1);
        final int index = s.indexOf(char2);
        final int index2 = s.indexOf(char3);
        if (index == -1) {
            return index2;
        }
        if (index2 == -1) {
            return index;
        }
        return (index2 < index) ? index2 : index;
    }

    /**
     * Inverse of parse: "Save As" with index 5 encodes as "Save &As", and any '&' already in the
     * name is doubled.
     */
    public String getEncodedString() {
        if (this.mnemonicIndex == -1 || this.name == null) {
            return this.name;
        }
        final String substring = this.name.substring(0, this.mnemonicIndex);
        final String substring2 = this.name.substring(this.mnemonicIndex);
        return addEscapes(substring) + '&' + addEscapes(substring2);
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
        action.putValue("Name", this.name);
        action.putValue("MnemonicKey", new Integer(this.mnemonic));
        action.putValue("SwingDisplayedMnemonicIndexKey", new Integer(this.mnemonicIndex));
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

    /**
     * With a null name, the mnemonic and index are cleared to null instead of 0 and -1.
     */
    public void configure(final ActionProperties actionProperties) {
        actionProperties.setName(this.name);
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
