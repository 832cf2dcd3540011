/*
 * Sketch action that, when fired, aromatizes the structure through its panel by calling
 * doAromatize(true). It can be built with or without a panel.
 */
package beldetia.marvin.sketch.swing.actions.bond;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchAction;

import java.awt.event.ActionEvent;

public class AromatizeAction extends AbstractSketchAction {

    public AromatizeAction() {
        super();
    }

    public AromatizeAction(SketchPanel panel) {
        super(panel);
    }

    @Override public void actionPerformed(ActionEvent e) {
        getPanel().doAromatize(true);
    }
}
