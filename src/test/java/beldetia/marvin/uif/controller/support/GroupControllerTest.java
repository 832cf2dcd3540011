package beldetia.marvin.uif.controller.support;

import static org.junit.Assert.*;

import beldetia.marvin.uif.action.ActionRegistry;
import beldetia.marvin.uif.component.ButtonFactory;
import beldetia.marvin.uif.component.MenuFactory;
import beldetia.marvin.uif.controller.impl.binding.BindingManager;
import beldetia.marvin.uif.controller.impl.item.ItemFactory;
import beldetia.marvin.uif.model.Item;
import beldetia.marvin.uif.model.ItemGroup;
import beldetia.marvin.uif.util.listener.ActionPropertyChangeListener;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.lang.ref.WeakReference;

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
        registry.registerAction("a", action("A"));
        ItemGroup group = new ItemGroup("edit", "&Edit");
        Item a = new Item("a");
        Item b = new Item("b");
        group.addItem(a);
        group.addItem(new Item(RegistryItemControllerFactory.SEPARATOR_ID));
        group.addItem(b);
        RegistryItemControllerFactory factory = new RegistryItemControllerFactory(registry, new ItemFactory(new BindingManager(), new MenuFactory(), new ButtonFactory()));
        ToolBarGroupController tools = new ToolBarGroupController(group, factory);
        JMenu menu = new MenuGroupController(group, factory).getComponent();
        assertEquals("Edit", menu.getText());
        assertEquals('E', menu.getMnemonic());
        JToolBar toolBar = tools.getComponent();
        assertEquals("A|", texts(toolBar));
        registry.registerAction("b", action("B"));
        assertEquals("A|B", texts(toolBar));
        assertEquals("B", menu.getItem(2).getText());
        registry.registerAction("b", action("B2"));
        assertEquals("A|B2", texts(toolBar));
        a.setVisible(false);
        assertEquals("|B2", texts(toolBar));
        a.setVisible(true);
        group.moveItem(b, 0);
        assertEquals("B2A|", texts(toolBar));
        group.addItem(1, new Item("a"));
        assertEquals("B2AA|", texts(toolBar));
        group.removeItem(a);
        registry.removeAction("b");
        assertEquals("A|", texts(toolBar));
        assertEquals(2, menu.getMenuComponentCount());
    }

    @Test
    public void weakListenerLeavesItsSourceOnceTheTargetIsGone() throws Exception {
        AbstractAction source = action("S");
        int[] heard = new int[1];
        Object target = new Object();
        source.addPropertyChangeListener(new ActionPropertyChangeListener(target, source) {
            protected void actionPropertyChanged(Object t, Action a, PropertyChangeEvent e) {
                heard[0]++;
            }
        });
        source.putValue("x", 1);
        WeakReference<Object> ref = new WeakReference<Object>(target);
        target = null;
        for (int i = 0; i < 100 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        source.putValue("x", 2);
        assertEquals(1, heard[0]);
        assertEquals(0, source.getPropertyChangeListeners().length);
    }
}
