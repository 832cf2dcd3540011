package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.action.ActionProperties;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Copies the ten supported properties between Swing Actions and ActionProperties. Keys such as
 * "NamePattern" and "HelpID" are custom Action keys.
 */
public class PropertiesUtil {
    private PropertiesUtil() {
    }

    /**
     * Goes through a DefaultActionProperties, so only these ten keys are copied. Null source
     * values overwrite the target.
     */
    public static void copy(final Action action, final Action action2) {
        storeToAction(loadFromAction(action), action2);
    }

    /**
     * Null source values are skipped, so whatever the target already has for that property is
     * kept.
     */
    public static void copy(final ActionProperties actionProperties, final ActionProperties actionProperties2) {
        if (actionProperties.getAccelerator() != null) {
            actionProperties2.setAccelerator(actionProperties.getAccelerator());
        }
        if (actionProperties.getDisplayedMnemonicIndex() != null) {
            actionProperties2.setDisplayedMnemonicIndex(actionProperties.getDisplayedMnemonicIndex());
        }
        if (actionProperties.getLargeIcon() != null) {
            actionProperties2.setLargeIcon(actionProperties.getLargeIcon());
        }
        if (actionProperties.getLongDescription() != null) {
            actionProperties2.setLongDescription(actionProperties.getLongDescription());
        }
        if (actionProperties.getMnemonicKey() != null) {
            actionProperties2.setMnemonicKey(actionProperties.getMnemonicKey());
        }
        if (actionProperties.getName() != null) {
            actionProperties2.setName(actionProperties.getName());
        }
        if (actionProperties.getNamePattern() != null) {
            actionProperties2.setNamePattern(actionProperties.getNamePattern());
        }
        if (actionProperties.getShortDescription() != null) {
            actionProperties2.setShortDescription(actionProperties.getShortDescription());
        }
        if (actionProperties.getSmallIcon() != null) {
            actionProperties2.setSmallIcon(actionProperties.getSmallIcon());
        }
        if (actionProperties.getHelpID() != null) {
            actionProperties2.setHelpID(actionProperties.getHelpID());
        }
    }

    /**
     * Each value is cast to its expected type; a value of another type under one of these keys
     * throws ClassCastException.
     */
    public static void loadFromAction(final ActionProperties actionProperties, final Action action) {
        actionProperties.setName((String) action.getValue("Name"));
        actionProperties.setShortDescription((String) action.getValue("ShortDescription"));
        actionProperties.setLongDescription((String) action.getValue("LongDescription"));
        actionProperties.setMnemonicKey((Integer) action.getValue("MnemonicKey"));
        actionProperties.setDisplayedMnemonicIndex((Integer) action.getValue("SwingDisplayedMnemonicIndexKey"));
        actionProperties.setAccelerator((KeyStroke) action.getValue("AcceleratorKey"));
        actionProperties.setSmallIcon((Icon) action.getValue("SmallIcon"));
        actionProperties.setLargeIcon((Icon) action.getValue("SwingLargeIconKey"));
        actionProperties.setNamePattern((String) action.getValue("NamePattern"));
        actionProperties.setHelpID((String) action.getValue("HelpID"));
    }

    public static void storeToAction(final ActionProperties actionProperties, final Action action) {
        action.putValue("Name", actionProperties.getName());
        action.putValue("ShortDescription", actionProperties.getShortDescription());
        action.putValue("LongDescription", actionProperties.getLongDescription());
        action.putValue("MnemonicKey", actionProperties.getMnemonicKey());
        action.putValue("SwingDisplayedMnemonicIndexKey", actionProperties.getDisplayedMnemonicIndex());
        action.putValue("AcceleratorKey", actionProperties.getAccelerator());
        action.putValue("SmallIcon", actionProperties.getSmallIcon());
        action.putValue("SwingLargeIconKey", actionProperties.getLargeIcon());
        action.putValue("NamePattern", actionProperties.getNamePattern());
        action.putValue("HelpID", actionProperties.getHelpID());
    }

    public static ActionProperties loadFromAction(final Action action) {
        final DefaultActionProperties defaultActionProperties = new DefaultActionProperties();
        loadFromAction(defaultActionProperties, action);
        return defaultActionProperties;
    }

    /**
     * A null string leaves the properties untouched. Otherwise mnemonic 0 and index -1 are written
     * even when the label has no mnemonic.
     */
    public static void configure(final ActionProperties actionProperties, final String s) {
        if (s == null) {
            return;
        }
        final LabelInfo parse = LabelInfo.parse(s);
        actionProperties.setName(parse.getName());
        actionProperties.setMnemonicKey(new Integer(parse.getMnemonic()));
        actionProperties.setDisplayedMnemonicIndex(new Integer(parse.getMnemonicIndex()));
    }
}
