/*
 * Tests the action property helpers. DelegatingProperties lays local values over a
 * DefaultActionProperties delegate, PropertiesUtil copies values between actions and property
 * objects, and LabelInfo turns an ampersand-marked label into a name, a mnemonic and a mnemonic
 * index.
 */
package beldetia.marvin.uif.action.support;

import static org.junit.Assert.*;

import beldetia.marvin.uif.action.ActionProperties;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.junit.Test;

public class ActionPropertiesTest {
    private static Action action() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    @Test
    public void localValuesOverTheDelegateWithEvents() {
        DefaultActionProperties delegate = new DefaultActionProperties();
        delegate.setName("Base");
        DelegatingProperties local = new DelegatingProperties(delegate);
        List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        local.addPropertyChangeListener(events::add);
        assertEquals("Base", local.getName());
        local.setName("Local");
        assertEquals("Local", local.getName());
        assertEquals("Base", events.get(0).getOldValue());
        delegate.setName("Base2");
        assertEquals("Local", local.getName());
        assertEquals("Base2", events.get(1).getNewValue());
        local.setName(null);
        assertEquals("Base2", local.getName());
        assertEquals(3, events.size());
    }

    @Test
    public void propertiesCopyLoadStoreAndConfigure() {
        Action source = action();
        // Save &As gives the name Save As and mnemonic A at index 5, and copy must carry these and
        // the HelpID onto the second action.
        LabelInfo.configure(source, "Save &As");
        source.putValue("HelpID", "save");
        Action target = action();
        PropertiesUtil.copy(source, target);
        assertEquals("Save As", target.getValue(Action.NAME));
        assertEquals(Integer.valueOf('A'), target.getValue(Action.MNEMONIC_KEY));
        assertEquals(5, target.getValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY));
        assertEquals("save", target.getValue("HelpID"));
        ActionProperties properties = PropertiesUtil.loadFromAction(target);
        // The later configure with null must leave Exit, mnemonic X and index 1 in place.
        PropertiesUtil.configure(properties, "E&xit");
        PropertiesUtil.configure(properties, null);
        assertEquals("Exit", properties.getName());
        assertEquals(Integer.valueOf('X'), properties.getMnemonicKey());
        assertEquals(Integer.valueOf(1), properties.getDisplayedMnemonicIndex());
        DefaultActionProperties copy = new DefaultActionProperties();
        // The short description set before the copy must survive it, while HelpID arrives from
        // properties.
        copy.setShortDescription("kept");
        PropertiesUtil.copy(properties, copy);
        assertEquals("kept", copy.getShortDescription());
        assertEquals("save", copy.getHelpID());
    }

    @Test
    public void labelsParseAndEncodeMnemonics() {
        // A doubled ampersand stands for a literal & and marks nothing, so the mnemonic is G at
        // index 4 of R&D Go, and encoding restores the input. A trailing & also marks nothing and
        // stays in the name.
        LabelInfo label = LabelInfo.parse("R&&D &Go");
        assertEquals("R&D Go", label.getName());
        assertEquals('G', label.getMnemonic());
        assertEquals(4, label.getMnemonicIndex());
        assertEquals("R&&D &Go", label.getEncodedString());
        LabelInfo trailing = LabelInfo.parse("Fish &");
        assertEquals("Fish &", trailing.getName());
        assertEquals(LabelInfo.NO_MNEMONIC, trailing.getMnemonic());
        assertEquals(-1, trailing.getMnemonicIndex());
        // With a name and a char, the index is where that char first appears regardless of case,
        // so X in Exit gives 1.
        assertEquals(1, new LabelInfo("Exit", 'X').getMnemonicIndex());
        DefaultActionProperties properties = new DefaultActionProperties();
        // A LabelInfo built from a null label leaves the mnemonic key unset.
        new LabelInfo(null).configure(properties);
        assertNull(properties.getMnemonicKey());
    }
}
