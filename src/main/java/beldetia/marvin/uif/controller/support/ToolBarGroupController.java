package beldetia.marvin.uif.controller.support;

import beldetia.marvin.uif.model.Item;
import beldetia.marvin.uif.model.ItemGroup;

import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * Shows a group as a toolbar.
 */
public class ToolBarGroupController extends AbstractGroupController {
    public ToolBarGroupController(final ItemGroup group, final ItemControllerFactory factory) {
        super(group, factory);
    }

    /**
     * Returns the toolbar, built on the first call.
     */
    public JToolBar getComponent() {
        return (JToolBar) getContainer();
    }

    protected JComponent createContainer() {
        final JToolBar toolBar = new JToolBar(getGroup().getDisplayName());
        // The toolbar keeps its controller alive; the group, items and factory hold it weakly.
        toolBar.putClientProperty(ToolBarGroupController.class, this);
        return toolBar;
    }

    protected ItemController createController(final Item item) {
        return createToolBarController(item);
    }

    protected void fillContainer(final ItemController controller) {
        ((ToolBarItemController) controller).fill(getComponent());
    }
}
