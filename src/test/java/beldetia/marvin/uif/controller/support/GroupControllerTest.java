/*
 * Checks that menu and toolbar controllers built from one ItemGroup and a
 * RegistryItemControllerFactory rebuild when the group's items or the registry's actions change.
 * texts renders a toolbar as its button texts with | for every other component, so the separator
 * item shows as |.
 */
package beldetia.marvin.uif.controller.support;

import static org.junit.Assert.*;

import beldetia.marvin.uif.action.ActionRegistry;
import beldetia.marvin.uif.component.ButtonFactory;
import beldetia.marvin.uif.component.MenuFactory;
import beldetia.marvin.uif.controller.impl.binding.BindingManager;
import beldetia.marvin.uif.controller.impl.item.ItemFactory;
import beldetia.marvin.uif.model.Item;
import beldetia.marvin.uif.model.ItemGroup;

import java.awt.event.ActionEvent;

import javax.swing.*;

import org.junit.Test;

public class GroupControllerTest {
    static AbstractAction action(String name) {
        return new AbstractAction(name) {
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    private static String texts(JToolBar toolBar) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < toolBar.getComponentCount(); i++) {
            sb.append(toolBar.getComponent(i) instanceof AbstractButton ? ((AbstractButton) toolBar.getComponent(i)).getText() : "|");
        }
        return sb.toString();
    }

    @Test
    public void groupsRebuildOnItemAndRegistryChanges() {
        ActionRegistry registry = new ActionRegistry();
        // Only a is registered at first, so item b gets no component and the toolbar reads A|.
        registry.registerAction("a", action("A"));
        ItemGroup group = new ItemGroup("&Edit");
        Item a = new Item("a");
        Item b = new Item("b");
        group.addItem(a);
        group.addItem(new Item(RegistryItemControllerFactory.SEPARATOR_ID));
        group.addItem(b);
        RegistryItemControllerFactory factory = new RegistryItemControllerFactory(registry, new ItemFactory(new BindingManager(), new MenuFactory(), new ButtonFactory()));
        ToolBarGroupController tools = new ToolBarGroupController(group, factory);
        JMenu menu = new MenuGroupController(group, factory).getComponent();
        // The group's label &Edit gives the menu the text Edit and the mnemonic E.
        assertEquals("Edit", menu.getText());
        assertEquals('E', menu.getMnemonic());
        JToolBar toolBar = tools.getComponent();
        assertEquals("A|", texts(toolBar));
        // Registering b, and then registering another action under the same id, rebuilds both the
        // toolbar and the menu, where b is item 2.
        registry.registerAction("b", action("B"));
        assertEquals("A|B", texts(toolBar));
        assertEquals("B", menu.getItem(2).getText());
        registry.registerAction("b", action("B2"));
        assertEquals("A|B2", texts(toolBar));
        // Hiding item a drops its button until it is shown again.
        a.setVisible(false);
        assertEquals("|B2", texts(toolBar));
        a.setVisible(true);
        // Moving b to the front gives B2A|, and a second Item for a inserted at index 1 adds
        // another A button.
        group.moveItem(b, 0);
        assertEquals("B2A|", texts(toolBar));
        group.addItem(1, new Item("a"));
        assertEquals("B2AA|", texts(toolBar));
        // Removing one a item and unregistering b leaves one A and the separator, and the menu
        // ends with two components.
        group.removeItem(a);
        registry.removeAction("b");
        assertEquals("A|", texts(toolBar));
        assertEquals(2, menu.getMenuComponentCount());
    }
}
