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
        Object o = MolEditor.objectOf(editor.findPO(p));
        if (o != null) {
            editor.beginEdit();
            editor.remove(o);
            editor.changed();
        }
    }
}
