/*
 * Configurer that sets one fixed sketch panel on each configured object that implements
 * SketchPanelAware; it ignores all other objects.
 */
package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.module.Configurer;

public class SketchPanelSetter implements Configurer {
    private SketchPanel panel;

    public  SketchPanelSetter(SketchPanel panel) {
        this.panel = panel;
    }

    public void configure(Object o) {
        if (o instanceof SketchPanelAware) {
            ((SketchPanelAware)o).setSketchPanel(panel);
        }
    }
}
