/*
 * Sketch action that, when fired, dearomatizes the structure through its panel by calling
 * doAromatize(false). It can be built with or without a panel.
 */
package beldetia.marvin.sketch.swing.actions.bond;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchAction;

import java.awt.event.ActionEvent;

public class DearomatizeAction extends AbstractSketchAction {

    public DearomatizeAction() {
        super();
    }

    public DearomatizeAction(SketchPanel panel) {
        super(panel);
    }

    @Override public void actionPerformed(ActionEvent e) {
        getPanel().doAromatize(false);
    }
}
