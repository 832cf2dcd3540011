/*
 * Item controller for a separator position: it adds a toolbar separator to toolbars, a popup
 * separator to popups and to menus through their popup, and glue to menu bars. It keeps the last
 * component it added so that updateUI and dispose can reach it.
 */
package beldetia.marvin.uif.controller.support;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Places a separator into toolbars and menus, and glue into menu bars.
 */
public class SeparatorController implements MenuItemController, ToolBarItemController
{
    private JComponent component;
    public SeparatorController()
    {
    }
    
    
    public void fill(JToolBar toolBar)
    {
        component = (JComponent) toolBar.add(new JToolBar.Separator());
    }
    
    public void fill(JPopupMenu popup)
    {
        component = (JComponent) popup.add(new JPopupMenu.Separator());
    }

    
    public void dispose()
    {
        component = null;
    }

    public boolean isDynamic()
    {
        return false;
    }
    
    public void fill(JMenu menu)
    {
        fill(menu.getPopupMenu());
    }
    
    public void fill(JMenuBar menu)
    {
        // Glue takes up the spare width of the bar, so items added after it are pushed to the far
        // side.
        component = (JComponent) menu.add(Box.createGlue());
    }
    
    public void updateUI()
    {
        // component is null before any fill and after dispose.
        component.updateUI();
    }
}
