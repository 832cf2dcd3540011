package beldetia.marvin.sketch.swing.actions.atom;

import beldetia.marvin.sketch.swing.actions.AbstractSketchAction;
import beldetia.marvin.uif.action.Context;
import beldetia.marvin.uif.action.PopupActionProvider;
import beldetia.marvin.uif.action.manager.EnumeratedAction;
import beldetia.struc.MolAtom;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * One order choice of an R-group attachment point, 1 or 2: the attachment point's context menu
 * gets a RgroupAttachmentAction for it.
 */
public class RgroupAttachmentOrderAction extends AbstractSketchAction implements PopupActionProvider, EnumeratedAction {
    private int order;

    public Object[] getValues() {
        return new Integer[] {1, 2};
    }

    public void setValue(Integer order) {
        this.order = order;
        putValue(NAME, "Order " + order);
    }

    public Action createLocalInstance(Context context) {
        MolAtom atom = lookupAtom(context);
        return isRgroupAttachmentPoint(atom) ? new RgroupAttachmentAction(getPanel(), atom, (String) getValue(NAME), order) : null;
    }

    /** Sets the order of the selected attachment point. */
    public void actionPerformed(ActionEvent e) {
        MolAtom atom = getSelectedAtom();
        if (isRgroupAttachmentPoint(atom)) {
            getCanvas().setRgroupAttachmentPointOrder(atom, order);
        }
    }
}
