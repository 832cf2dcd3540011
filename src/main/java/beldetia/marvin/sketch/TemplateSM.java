/*
 * Each release fuses the template into the editor's molecule and moves the returned atoms so that
 * the template's centre lands on the click, all between beginEdit and changed.
 */
package beldetia.marvin.sketch;

import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;

import java.awt.event.MouseEvent;

/**
 * Places a copy of a template, centred where the user clicks.
 */
public class TemplateSM extends SketchMode {
    private final Molecule template;

    public TemplateSM(MolEditor editor, Molecule template) {
        super(editor);
        this.template = template;
    }

    @Override
    public void mouseReleased(DPoint3 p, MouseEvent e) {
        editor.beginEdit();
        DPoint3 c = template.calcCenter();
        for (MolAtom a : editor.getMolecule().fuse(template)) {
            // Each atom is shifted by click minus centre, and z is only re-centred: with centre
            // (1, 1) and a click at (4, 2), an atom at (1.5, 1) moves to (4.5, 2).
            a.setXYZ(a.getX() - c.x + p.x, a.getY() - c.y + p.y, a.getZ() - c.z);
        }
        editor.changed();
    }

    @Override
    public boolean containedObjectEquals(Object other) {
        // Equal only when both modes hold the same template instance, compared by identity.
        return super.containedObjectEquals(other) && ((TemplateSM) other).template == template;
    }
}
