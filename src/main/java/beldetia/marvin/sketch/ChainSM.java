/*
 * On release, lays a bonded run of new carbons from the start atom toward the drag end,
 * alternately stepping off the drag line, inside the fragment that holds the start atom.
 */
package beldetia.marvin.sketch;

import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.awt.event.MouseEvent;

/**
 * Draws a zigzag chain of carbons along a drag, one atom per bond length. The two tools start
 * the zigzag on either side of the drag.
 */
public class ChainSM extends DragLineSM {
    /**
     * True flips the sign of the sideways offset, so the zigzag starts on the other side.
     */
    private final boolean tool;

    public ChainSM(MolEditor editor, boolean tool) {
        super(editor);
        this.tool = tool;
    }

    public boolean getTool() {
        return tool;
    }

    @Override
    public void mouseReleased(DPoint3 p, MouseEvent e) {
        // A click without a drag gives no direction, so nothing is added.
        if (start == null || end == null) {
            start = null;
            return;
        }
        // With BOND_LENGTH 1.54, step ≈ 1.334 and side = 0.77, so a drag of length 4.0 gives
        // round(3.0) = 3 atoms.
        double step = MolEditor.BOND_LENGTH * Math.cos(Math.PI / 6);
        double side = MolEditor.BOND_LENGTH * Math.sin(Math.PI / 6) * (tool ? -1 : 1);
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double len = Math.hypot(dx, dy);
        int n = Math.max(1, (int) Math.round(len / step));
        editor.beginEdit();
        MolAtom prev = editor.atomOrNewCarbon(start);
        Molecule target = editor.getFragmentOf(prev);
        double x0 = prev.getX();
        double y0 = prev.getY();
        for (int i = 1; i <= n; i++) {
            double off = i % 2 == 1 ? side : 0;
            // (dx, dy)/len is the drag's unit direction and (-dy, dx)/len its normal; zigzag
            // neighbours are hypot(step, side) = BOND_LENGTH apart.
            MolAtom a = new MolAtom(6, x0 + (dx * i * step - dy * off) / len, y0 + (dy * i * step + dx * off) / len);
            target.add(a);
            target.add(new MolBond(prev, a, 1));
            prev = a;
        }
        // Clearing both ends stops DragLineSM painting the rubber line.
        start = null;
        end = null;
        editor.changed();
    }

    @Override
    public boolean containedObjectEquals(Object other) {
        return super.containedObjectEquals(other) && ((ChainSM) other).tool == tool;
    }
}
