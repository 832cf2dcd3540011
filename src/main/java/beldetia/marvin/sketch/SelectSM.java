/*
 * Turns a press and release into a selection. SketchMode's mousePressed records start and clears
 * end, and mouseDragged sets end. mouseReleased then picks either the single object under the
 * pointer, when there was no drag, or everything inside the dragged rectangle, and hands that list
 * to selected. While a drag is under way, paint draws the rubber band from start to the last drag
 * point.
 */
package beldetia.marvin.sketch;

import beldetia.marvin.sketch.swing.SketchCanvas;
import beldetia.struc.DPoint3;
import beldetia.struc.MObject;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.MoleculeGraph;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The editor's default mode: a click selects the object under it, a drag selects what the
 * rectangle holds.
 */
public class SelectSM extends SketchMode {

    public SelectSM(MolEditor editor) {
        super(editor);
    }

    @Override
    public void mouseReleased(DPoint3 p, MouseEvent e) {
        // start is null when the press never reached this mode, as with a right-click that opened
        // the popup, so the release is ignored.
        if (start == null) {
            return;
        }
        // end is still null only when no drag came after the press, so this release is a plain
        // click.
        if (end == null) {
            Object o = MolEditor.objectOf(editor.findPO(p));
            selected(o != null ? Collections.singletonList(o) : Collections.emptyList());
        } else {
            selected(inside(Math.min(start.x, p.x), Math.min(start.y, p.y), Math.max(start.x, p.x), Math.max(start.y, p.y)));
        }
        // Clearing both stops paint from drawing the band, and makes a later release without a
        // press do nothing.
        start = null;
        end = null;
    }

    /** Called with what the user selected. */
    protected void selected(List<Object> objects) {
        editor.setSelection(objects);
    }

    private List<Object> inside(double x0, double y0, double x1, double y1) {
        List<Object> list = new ArrayList<Object>();
        MoleculeGraph union = editor.getMolecule().getGraphUnion();
        for (int i = 0; i < union.getAtomCount(); i++) {
            MolAtom a = union.getAtom(i);
            if (a.getX() >= x0 && a.getX() <= x1 && a.getY() >= y0 && a.getY() <= y1) {
                list.add(a);
            }
        }
        for (int i = 0; i < union.getBondCount(); i++) {
            MolBond b = union.getBond(i);
            // A bond is taken only when both of its atoms were taken; all atoms are added before
            // this loop so the check can see them.
            if (list.contains(b.getAtom1()) && list.contains(b.getAtom2())) {
                list.add(b);
            }
        }
        for (int i = 0; i < editor.getDocument().getObjectCount(); i++) {
            MObject o = editor.getDocument().getObject(i);
            // An object counts only when every one of its points lies inside the rectangle; an
            // object with no points keeps in true and is taken.
            boolean in = true;
            for (int k = 0; k < o.getPointCount(); k++) {
                DPoint3 q = o.getPoint(k);
                in &= q.x >= x0 && q.x <= x1 && q.y >= y0 && q.y <= y1;
            }
            if (in) {
                list.add(o);
            }
        }
        return list;
    }

    @Override
    public void paint(Graphics2D g, SketchCanvas canvas) {
        if (start != null && end != null) {
            Point2D a = canvas.toScreen(start);
            Point2D b = canvas.toScreen(end);
            g.drawRect((int) Math.min(a.getX(), b.getX()), (int) Math.min(a.getY(), b.getY()),
                    (int) Math.abs(a.getX() - b.getX()), (int) Math.abs(a.getY() - b.getY()));
        }
    }
}
