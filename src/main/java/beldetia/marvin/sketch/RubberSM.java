package beldetia.marvin.sketch;

import beldetia.struc.DPoint3;

import java.awt.event.MouseEvent;

/**
 * The eraser: a click deletes the atom, bond or object under it.
 */
public class RubberSM extends SketchMode {
    public RubberSM(MolEditor editor) {
        super(editor);
    }

    @Override
    public void mouseReleased(DPoint3 p, MouseEvent e) {
        Object po = editor.findPO(p);
        if (po != null) {
            editor.beginEdit();
            editor.remove(po instanceof AtomPO ? ((AtomPO) po).getAtom()
                    : po instanceof BondPO ? (Object) ((BondPO) po).getBond() : ((MObjectPO) po).getMObject());
            editor.changed();
        }
    }
}
