/*
 * Bean-style contract for an action's display properties: accelerator, mnemonic and its displayed
 * index, two icons, name and name pattern, two descriptions and a help ID, each as a getter and
 * setter pair. The two listener methods let callers observe changes to these values.
 */
package beldetia.marvin.uif.action;

import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The display properties of an action as a bean. Every setter accepts null.
 */
public interface ActionProperties {
    KeyStroke getAccelerator();

    void setAccelerator(KeyStroke keyStroke);

    Integer getDisplayedMnemonicIndex();

    void setDisplayedMnemonicIndex(Integer index);

    Icon getLargeIcon();

    void setLargeIcon(Icon icon);

    String getLongDescription();

    void setLongDescription(String s);

    Integer getMnemonicKey();

    void setMnemonicKey(Integer key);

    String getName();

    void setName(String s);

    String getNamePattern();

    void setNamePattern(String s);

    String getShortDescription();

    void setShortDescription(String s);

    Icon getSmallIcon();

    void setSmallIcon(Icon icon);

    String getHelpID();

    void setHelpID(String s);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
