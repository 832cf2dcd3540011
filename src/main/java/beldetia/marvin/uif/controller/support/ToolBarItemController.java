package beldetia.marvin.uif.controller.support;

import javax.swing.JToolBar;

/**
 * Places an item into toolbars.
 */
public interface ToolBarItemController extends ItemController {
    void fill(JToolBar toolBar);
}
