/*
 * Moves the ten action properties between Swing Action key/value storage and ActionProperties
 * objects. loadFromAction and storeToAction map each property to its Action key, using the literal
 * keys NamePattern and HelpID for the two properties without an Action constant. copy between two
 * Actions goes through a fresh DefaultActionProperties, while copy between two ActionProperties
 * overlays only non-null values. configure fills the name and mnemonic fields from an
 * ampersand-encoded label through LabelInfo.
 */
package beldetia.marvin.uif.action.support;

import beldetia.marvin.uif.action.ActionProperties;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public class PropertiesUtil {
    private PropertiesUtil() {
    }

    public static void copy(final Action source, final Action target) {
        // All ten keys are written to the target, so keys unset on the source are put as null on
        // the target.
        storeToAction(loadFromAction(source), target);
    }

    public static void copy(final ActionProperties source, final ActionProperties target) {
        // Only non-null source values are copied, so unlike the Action copy this keeps target
        // values that the source lacks.
        if (source.getAccelerator() != null) {
            target.setAccelerator(source.getAccelerator());
        }
        if (source.getDisplayedMnemonicIndex() != null) {
            target.setDisplayedMnemonicIndex(source.getDisplayedMnemonicIndex());
        }
        if (source.getLargeIcon() != null) {
            target.setLargeIcon(source.getLargeIcon());
        }
        if (source.getLongDescription() != null) {
            target.setLongDescription(source.getLongDescription());
        }
        if (source.getMnemonicKey() != null) {
            target.setMnemonicKey(source.getMnemonicKey());
        }
        if (source.getName() != null) {
            target.setName(source.getName());
        }
        if (source.getNamePattern() != null) {
            target.setNamePattern(source.getNamePattern());
        }
        if (source.getShortDescription() != null) {
            target.setShortDescription(source.getShortDescription());
        }
        if (source.getSmallIcon() != null) {
            target.setSmallIcon(source.getSmallIcon());
        }
        if (source.getHelpID() != null) {
            target.setHelpID(source.getHelpID());
        }
    }

    public static void loadFromAction(final ActionProperties actionProperties, final Action action) {
        // Every setter is called, so existing properties are overwritten with null when the action
        // lacks the key; a value of the wrong type fails its cast.
        actionProperties.setName((String) action.getValue(Action.NAME));
        actionProperties.setShortDescription((String) action.getValue(Action.SHORT_DESCRIPTION));
        actionProperties.setLongDescription((String) action.getValue(Action.LONG_DESCRIPTION));
        actionProperties.setMnemonicKey((Integer) action.getValue(Action.MNEMONIC_KEY));
        actionProperties.setDisplayedMnemonicIndex((Integer) action.getValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY));
        actionProperties.setAccelerator((KeyStroke) action.getValue(Action.ACCELERATOR_KEY));
        actionProperties.setSmallIcon((Icon) action.getValue(Action.SMALL_ICON));
        actionProperties.setLargeIcon((Icon) action.getValue(Action.LARGE_ICON_KEY));
        actionProperties.setNamePattern((String) action.getValue("NamePattern"));
        actionProperties.setHelpID((String) action.getValue("HelpID"));
    }

    public static void storeToAction(final ActionProperties actionProperties, final Action action) {
        // Null properties are put on the action as null values.
        action.putValue(Action.NAME, actionProperties.getName());
        action.putValue(Action.SHORT_DESCRIPTION, actionProperties.getShortDescription());
        action.putValue(Action.LONG_DESCRIPTION, actionProperties.getLongDescription());
        action.putValue(Action.MNEMONIC_KEY, actionProperties.getMnemonicKey());
        action.putValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY, actionProperties.getDisplayedMnemonicIndex());
        action.putValue(Action.ACCELERATOR_KEY, actionProperties.getAccelerator());
        action.putValue(Action.SMALL_ICON, actionProperties.getSmallIcon());
        action.putValue(Action.LARGE_ICON_KEY, actionProperties.getLargeIcon());
        action.putValue("NamePattern", actionProperties.getNamePattern());
        action.putValue("HelpID", actionProperties.getHelpID());
    }

    public static ActionProperties loadFromAction(final Action action) {
        final DefaultActionProperties defaultActionProperties = new DefaultActionProperties();
        loadFromAction(defaultActionProperties, action);
        return defaultActionProperties;
    }

    public static void configure(final ActionProperties actionProperties, final String s) {
        // A null label leaves every property unchanged, whereas LabelInfo.configure with a null
        // name would clear the name and mnemonic.
        if (s == null) {
            return;
        }
        final LabelInfo label = LabelInfo.parse(s);
        actionProperties.setName(label.getName());
        // The mnemonic and index are always set as Integers; a label without a marker gives
        // NO_MNEMONIC and -1.
        actionProperties.setMnemonicKey(new Integer(label.getMnemonic()));
        actionProperties.setDisplayedMnemonicIndex(new Integer(label.getMnemonicIndex()));
    }
}
