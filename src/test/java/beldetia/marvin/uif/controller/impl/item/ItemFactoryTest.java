/*
 * Tests how ItemFactory and the binding classes turn actions into menu items, toolbar buttons and
 * drop-down buttons, and how they keep each pair in step. Mode is an AbstractStateAction that
 * counts its performs. A radio Mode selects itself when performed, a check Mode never does, and a
 * null radio leaves the toggle kind unset. Each test changes action properties or clicks
 * components, then reads the other side back.
 */
package beldetia.marvin.uif.controller.impl.item;

import static org.junit.Assert.*;

import beldetia.marvin.uif.action.ActionGroup;
import beldetia.marvin.uif.action.DynamicMenuProvider;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.marvin.uif.action.support.AbstractStateAction;
import beldetia.marvin.uif.action.support.LabelInfo;
import beldetia.marvin.uif.action.support.ToggleButtonBinding;
import beldetia.marvin.uif.component.ButtonFactory;
import beldetia.marvin.uif.component.MenuFactory;
import beldetia.marvin.uif.controller.impl.binding.BindingManager;
import beldetia.marvin.uif.controller.impl.binding.BindingProvider;
import beldetia.marvin.uif.model.DisplayProperties;
import beldetia.marvin.uif.util.swing.DropDownToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.*;

import org.junit.Test;

public class ItemFactoryTest {
    /**
     * Not shared between tests, because JUnit builds a new instance for each test method.
     */
    private final ItemFactory factory = new ItemFactory(new BindingManager(), new MenuFactory(), new ButtonFactory());

    /** Radio modes select themselves when performed; a null radio makes no toggle. */
    static class Mode extends AbstractStateAction {
        /**
         * Counts actionPerformed calls, so a test can confirm that a click reached the action.
         */
        int performed;

        Mode(String name, Boolean radio) {
            super(name);
            // With null, setRadio is never called, so the action keeps its default toggle kind.
            if (radio != null) {
                setRadio(radio);
            }
        }

        public void actionPerformed(ActionEvent e) {
            this.performed++;
            // Only a radio Mode selects itself. A check Mode leaves its state as it was, which the
            // toolbar test relies on.
            if (isRadio(this)) {
                setSelected(true);
            }
        }
    }

    static class Dynamic extends Mode implements DynamicMenuProvider {
        Dynamic() {
            super("Dynamic", true);
        }

        public Action[] getMenuItems() {
            // The dynamic items are a new radio Mode, a null that the menu shows as a separator,
            // and the provider itself.
            return new Action[] { new Mode("Radio", true), null, this };
        }
    }

    @Test
    public void menuItemsFollowTheirActions() {
        Mode open = new Mode(null, null);
        LabelInfo.configure(open, "&Open");
        open.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl O"));
        open.putValue("HelpID", "open");
        JMenu menu = new JMenu();
        // The controllers fill the same menu in turn: Open, Check, a separator for null, and then
        // the Dynamic's three items, which makes indices 0 to 5.
        for (Action a : new Action[] { open, new Mode("Check", false), null, new Dynamic() }) {
            this.factory.createController(a).fill(menu);
        }
        JMenuItem item = menu.getItem(0);
        assertEquals("Open", item.getText());
        assertEquals('O', item.getMnemonic());
        assertEquals(KeyStroke.getKeyStroke("ctrl O"), item.getAccelerator());
        assertEquals("open", item.getClientProperty("helpID"));
        assertTrue(menu.getItem(1) instanceof JCheckBoxMenuItem);
        assertTrue(menu.getMenuComponent(2) instanceof JPopupMenu.Separator);
        assertTrue(menu.getItem(3) instanceof JRadioButtonMenuItem);
        assertTrue(menu.getMenuComponent(4) instanceof JPopupMenu.Separator);
        assertEquals("Dynamic", menu.getItem(5).getText());
        // The item keeps following the action. Renaming or disabling the action changes the item,
        // and a click on the re-enabled item performs it once.
        open.putValue(Action.NAME, "Close");
        open.setEnabled(false);
        assertEquals("Close", item.getText());
        assertFalse(item.isEnabled());
        open.setEnabled(true);
        item.doClick();
        assertEquals(1, open.performed);
    }

    @Test
    public void otherComponentsFollowTheActionsNameUntilReleased() {
        Mode custom = new Mode("Custom Thing", null);
        // The listener count before binding, so the test can confirm that release removes whatever
        // bind added.
        int listeners = custom.getPropertyChangeListeners().length;
        // A JLabel is not a button, yet while bound it takes NAME as its component name and
        // SHORT_DESCRIPTION as its tool tip.
        BindingProvider provider = new BindingManager().createProvider(custom, (DisplayProperties) null);
        JLabel label = new JLabel();
        provider.bind(label);
        assertEquals("Custom Thing", label.getName());
        custom.putValue(Action.NAME, "Renamed");
        custom.putValue(Action.SHORT_DESCRIPTION, "Tip");
        assertEquals("Renamed", label.getName());
        assertEquals("Tip", label.getToolTipText());
        provider.release(label);
        assertEquals(listeners, custom.getPropertyChangeListeners().length);
    }

    @Test
    public void toggleStateFollowsBothWays() {
        Mode mode = new Mode("Mode", true);
        JToolBar toolBar = new JToolBar();
        this.factory.createToolBarController(mode).fill(toolBar);
        JToggleButton button = (JToggleButton) toolBar.getComponent(0);
        // Selection flows from the action to the button either way. A click on the radio button
        // performs it once and leaves it selected.
        mode.setSelected(true);
        assertTrue(button.isSelected());
        mode.setSelected(false);
        assertFalse(button.isSelected());
        button.doClick();
        assertEquals(1, mode.performed);
        assertTrue(button.isSelected());
        // The action owns a check box's state: a click that does not select it leaves it off.
        Mode check = new Mode("Check", false);
        this.factory.createToolBarController(check).fill(toolBar);
        ((JToggleButton) toolBar.getComponent(1)).doClick();
        assertFalse(((JToggleButton) toolBar.getComponent(1)).isSelected());
        // A Swing-style toggle takes its state from the button.
        Mode swing = new Mode("Swing", null);
        swing.putValue(Action.SELECTED_KEY, Boolean.FALSE);
        this.factory.createToolBarController(swing).fill(toolBar);
        ((JToggleButton) toolBar.getComponent(2)).doClick();
        assertTrue(AbstractExtendedAction.isSelected(swing));
        // The plain binding writes either side's change into the other.
        JToggleButton plain = new JToggleButton();
        ToggleButtonBinding.bind(plain, check);
        plain.setSelected(true);
        assertTrue(AbstractExtendedAction.isSelected(check));
        check.setSelected(false);
        assertFalse(plain.isSelected());
    }

    @Test
    public void actionGroupDropsDownItsActions() throws Exception {
        // Two radio modes in an ActionGroup, with Single as the default, become one drop-down
        // toggle button.
        Mode single = new Mode("Single", true);
        Mode dbl = new Mode("Double", true);
        ActionGroup group = new ActionGroup("Bonds", new Action[] { single, dbl });
        group.setDefaultAction(single);
        JToolBar toolBar = new JToolBar();
        this.factory.createToolBarController(group).fill(toolBar);
        DropDownToggleButton button = (DropDownToggleButton) toolBar.getComponent(0);
        JFrame frame = new JFrame();
        try {
            frame.add(toolBar);
            frame.pack();
            frame.setVisible(true);
            // Running an empty task with invokeAndWait lets events already queued for the shown
            // frame finish before the button's width is read.
            SwingUtilities.invokeAndWait(() -> { });
            JPopupMenu popup = (JPopupMenu) button.getClientProperty("dropDownMenu");
            // A press 2 pixels inside the right edge must open the drop-down popup, which lists
            // both actions.
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, button.getWidth() - 2, 2, 1, false, MouseEvent.BUTTON1));
            assertTrue(popup.isVisible());
            assertEquals(2, popup.getComponentCount());
            ((JMenuItem) popup.getComponent(1)).doClick();
            assertEquals(dbl, group.getDefaultAction());
            assertEquals("Double", button.getText());
            assertTrue(button.isSelected());
        }
        finally {
            frame.dispose();
        }
    }
}
