package beldetia.marvin.uif.controller.support;

import beldetia.marvin.uif.action.support.LabelInfo;
import beldetia.marvin.uif.model.Item;
import beldetia.marvin.uif.model.ItemGroup;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Shows a group as a menu titled with the group's display name, '&' marking its mnemonic. A menu
 * with a visible dynamic item is rebuilt each time it opens.
 */
public class MenuGroupController extends AbstractGroupController {
    public MenuGroupController(final ItemGroup group, final ItemControllerFactory factory) {
        super(group, factory);
    }

    /**
     * Returns the menu, built on the first call.
     */
    public JMenu getComponent() {
        return (JMenu) getContainer();
    }

    protected JComponent createContainer() {
        final JMenu menu = new JMenu();
        LabelInfo.parse(getGroup().getDisplayName()).configure(menu);
        // The listener also keeps this controller alive as long as the menu.
        menu.addMenuListener(new MenuListener() {
            public void menuSelected(final MenuEvent e) {
                if (hasVisibleDynamicItem()) {
                    contentChanged();
                }
            }

            public void menuDeselected(final MenuEvent e) {
            }

            public void menuCanceled(final MenuEvent e) {
            }
        });
        return menu;
    }

    protected ItemController createController(final Item item) {
        return createMenuController(item);
    }

    protected void fillContainer(final ItemController controller) {
        ((MenuItemController) controller).fill(getComponent());
    }
}
