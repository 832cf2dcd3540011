/*
 * Renders the editor's molecule and graphical objects, and routes input to the editor's current
 * sketch mode. Mouse and key events are converted with toModel and passed to whichever mode the
 * editor holds at that moment, so a mode change needs no new listeners. paintComponent draws in a
 * fixed order: bonds, atoms, document objects, S-group brackets and finally the mode's feedback,
 * so each later layer covers the earlier ones. toScreen and toModel are inverses apart from
 * dropping z, with the origin at the component's centre and SCALE pixels per unit.
 */
package beldetia.marvin.sketch.swing;

import beldetia.marvin.sketch.BondSM;
import beldetia.marvin.sketch.MolEditor;
import beldetia.marvin.sketch.SketchMode;
import beldetia.struc.DPoint3;
import beldetia.struc.MObject;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeGraph;
import beldetia.struc.Sgroup;
import beldetia.struc.graphics.MBracket;
import beldetia.struc.graphics.MPolyline;
import beldetia.struc.graphics.MReactionArrow;
import beldetia.struc.graphics.MRectangle;
import beldetia.struc.graphics.MTextBox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The drawing component: paints the document and hands the mouse events to the current mode.
 * The model's origin is the centre of the canvas, its y axis points up.
 */
public class SketchCanvas extends JComponent {
    private static final long serialVersionUID = 1L;
    /** Pixels per model unit. */
    private static final double SCALE = 30;
    private static final Color SELECTION = new Color(80, 140, 255);

    private final SketchPanel panel;

    public SketchCanvas(SketchPanel panel) {
        this.panel = panel;
        setPreferredSize(new Dimension(640, 480));
        setBackground(Color.WHITE);
        setOpaque(true);
        setFocusable(true);
        // One adapter serves both listener registrations, so press, drag and release share the
        // same routing.
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Taking focus on a press lets the key listener below reach the mode, which is how
                // typed keys get to a text box mode.
                requestFocusInWindow();
                // A popup press is not forwarded, and drag and release below forward only the left
                // button, so a mode sees only left-button gestures.
                if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger()) {
                    SketchCanvas.this.panel.showPopup(e);
                } else if (mode() != null) {
                    mode().mousePressed(toModel(e.getX(), e.getY()), e);
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e) && mode() != null) {
                    mode().mouseDragged(toModel(e.getX(), e.getY()), e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e) && mode() != null) {
                    mode().mouseReleased(toModel(e.getX(), e.getY()), e);
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                if (mode() != null) {
                    mode().keyTyped(e);
                }
            }
        });
    }

    /**
     * The mode is looked up on every event, so a mode change takes effect at the next event.
     */
    private SketchMode mode() {
        return panel.getEditor().getSketchMode();
    }

    private MolEditor editor() {
        return panel.getEditor();
    }

    /**
     * Example: on a 640 by 480 canvas the model point (1, 2) maps to (320 + 30, 240 − 60) = (350,
     * 180); y is subtracted because screen y grows downward.
     */
    public Point2D toScreen(DPoint3 p) {
        return new Point2D.Double(getWidth() / 2.0 + p.x * SCALE, getHeight() / 2.0 - p.y * SCALE);
    }

    /**
     * The inverse of toScreen: pixel (350, 180) on a 640 by 480 canvas gives (1, 2, 0), and z is
     * always 0.
     */
    public DPoint3 toModel(int x, int y) {
        return new DPoint3((x - getWidth() / 2.0) / SCALE, (getHeight() / 2.0 - y) / SCALE, 0);
    }

    /** Sets the attachment-point order of an R-group attachment atom, as an editor change. */
    public void setRgroupAttachmentPointOrder(MolAtom atom, int order) {
        // The change sits between beginEdit and changed, the same way the sketch modes bracket
        // their edits.
        editor().beginEdit();
        atom.setRgroupAttachmentPointOrder(order);
        editor().changed();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        // Drawing on a copy keeps the hints, colours and strokes set here off the Graphics that
        // Swing passes in; the copy is disposed at the end.
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        Molecule mol = editor().getMolecule();
        MoleculeGraph union = mol.getGraphUnion();
        // Bonds come before atoms so that an atom's label background covers the bond ends beneath
        // it.
        for (int i = 0; i < union.getBondCount(); i++) {
            paintBond(g, union, union.getBond(i));
        }
        for (int i = 0; i < union.getAtomCount(); i++) {
            paintAtom(g, union, union.getAtom(i));
        }
        for (int i = 0; i < editor().getDocument().getObjectCount(); i++) {
            MObject o = editor().getDocument().getObject(i);
            g.setColor(editor().isSelected(o) ? SELECTION : Color.BLACK);
            paintObject(g, o);
        }
        paintSgroups(g, mol);
        // Gray is the colour a mode's feedback gets unless its paint sets another colour;
        // SelectSM's rubber band sets none.
        g.setColor(Color.GRAY);
        if (mode() != null) {
            mode().paint(g, this);
        }
        g.dispose();
    }

    /**
     * Paints a graphical object: a line or an arrow, a reaction arrow, a rectangle, a pair of
     * square brackets around the rectangle of its points, or a text box; any other object as the
     * line through its points.
     */
    public void paintObject(Graphics2D g, MObject o) {
        // Only the first and last points are read here; x0, y0, w and h are their screen bounding
        // box, and only the fallback branch draws the points in between.
        Point2D a = toScreen(o.getPoint(0));
        Point2D b = toScreen(o.getPoint(o.getPointCount() - 1));
        double x0 = Math.min(a.getX(), b.getX()), y0 = Math.min(a.getY(), b.getY());
        double w = Math.abs(a.getX() - b.getX()), h = Math.abs(a.getY() - b.getY());
        if (o instanceof MReactionArrow) {
            int kind = ((MReactionArrow) o).getKind();
            // An equilibrium arrow gets half heads (1), and every other kind gets full heads (2).
            int head = kind == MReactionArrow.EQUILIBRIUM ? 1 : 2;
            if (kind == MReactionArrow.EQUILIBRIUM || kind == MReactionArrow.TWO_HEADED_EQUILIBRIUM) {
                // Two opposite arrows side by side.
                arrow(g, a, b, 3, head);
                arrow(g, b, a, 3, head);
            } else {
                arrow(g, a, b, 0, head);
                // The return stroke retraces the line, and adds a head at a only for a two-headed
                // arrow.
                arrow(g, b, a, 0, kind == MReactionArrow.TWO_HEADED ? head : 0);
            }
        } else if (o instanceof MPolyline) {
            arrow(g, a, b, 0, ((MPolyline) o).isArrow() ? 2 : 0);
        } else if (o instanceof MRectangle || o instanceof MTextBox && ((MTextBox) o).getText().isEmpty()) {
            // An empty text box is drawn as its rectangle so it stays visible until text is typed
            // into it.
            g.draw(new Rectangle2D.Double(x0, y0, w, h));
        } else if (o instanceof MTextBox) {
            // The baseline sits one ascent below the top, so the text starts inside the box's
            // top-left corner.
            g.drawString(((MTextBox) o).getText(), (float) x0 + 2, (float) y0 + g.getFontMetrics().getAscent());
        } else if (o instanceof MBracket) {
            // Tick length is a quarter of the width, capped at 8 pixels: a box 20 pixels wide
            // gives 5, and one 100 wide gives 8.
            double t = Math.min(8, w / 4);
            Path2D path = new Path2D.Double();
            path.moveTo(x0 + t, y0);
            path.lineTo(x0, y0);
            path.lineTo(x0, y0 + h);
            path.lineTo(x0 + t, y0 + h);
            path.moveTo(x0 + w - t, y0);
            path.lineTo(x0 + w, y0);
            path.lineTo(x0 + w, y0 + h);
            path.lineTo(x0 + w - t, y0 + h);
            g.draw(path);
        } else {
            paintPolyline(g, o);
        }
    }

    /** A line from a to b, shifted sideways by off pixels, ending in no head (0), a half (1) or a full head (2). */
    private static void arrow(Graphics2D g, Point2D a, Point2D b, double off, int head) {
        // The floor avoids a division by zero when both points coincide.
        double len = Math.max(a.distance(b), 1e-9);
        double ux = (b.getX() - a.getX()) / len, uy = (b.getY() - a.getY()) / len;
        // (−uy, ux) is the unit normal, and both ends are shifted by off along it.
        double x2 = b.getX() - uy * off, y2 = b.getY() + ux * off;
        Path2D path = new Path2D.Double();
        path.moveTo(a.getX() - uy * off, a.getY() + ux * off);
        path.lineTo(x2, y2);
        if (head > 0) {
            // Each barb runs 10 pixels back along the line and 5 to one side: from (0, 0) to (100,
            // 0) with no offset, the first barb ends at (90, 5) and, for a full head, the second
            // at (90, −5).
            path.lineTo(x2 - ux * 10 - uy * 5, y2 - uy * 10 + ux * 5);
        }
        if (head > 1) {
            // The path restarts at the tip so that the second barb is not joined to the end of the
            // first.
            path.moveTo(x2, y2);
            path.lineTo(x2 - ux * 10 + uy * 5, y2 - uy * 10 - ux * 5);
        }
        g.draw(path);
    }

    private void paintPolyline(Graphics2D g, MObject o) {
        Path2D path = new Path2D.Double();
        for (int k = 0; k < o.getPointCount(); k++) {
            Point2D p = toScreen(o.getPoint(k));
            // The first point starts the path and each later point extends it.
            if (k == 0) {
                path.moveTo(p.getX(), p.getY());
            } else {
                path.lineTo(p.getX(), p.getY());
            }
        }
        g.draw(path);
    }

    /** Paints square brackets around the atoms of each S-group, with "n" at those of a repeating unit. */
    private void paintSgroups(Graphics2D g, Molecule mol) {
        g.setColor(Color.BLACK);
        for (int i = 0; i < mol.getSgroupCount(); i++) {
            Sgroup sg = mol.getSgroup(i);
            Rectangle2D box = null;
            // Each atom adds a 24-pixel square around its screen position, and the union of these
            // squares is the box that gets bracketed.
            for (int k = 0; k < sg.getAtomCount(); k++) {
                Point2D p = toScreen(sg.getAtom(k).getLocation());
                Rectangle2D r = new Rectangle2D.Double(p.getX() - 12, p.getY() - 12, 24, 24);
                box = box == null ? r : box.createUnion(r);
            }
            Path2D path = new Path2D.Double();
            for (double x : new double[] {box.getMinX(), box.getMaxX()}) {
                // The ticks point inward: +5 at the left edge and −5 at the right edge.
                double tick = x == box.getMinX() ? 5 : -5;
                path.moveTo(x + tick, box.getMinY());
                path.lineTo(x, box.getMinY());
                path.lineTo(x, box.getMaxY());
                path.lineTo(x + tick, box.getMaxY());
            }
            g.draw(path);
            // An S-group of type 19 gets an n at the bottom, just past the right bracket.
            if (sg.getType() == 19) {
                g.drawString("n", (float) box.getMaxX() + 3, (float) box.getMaxY());
            }
        }
    }

    private boolean isLabelled(MoleculeGraph g, MolAtom a) {
        // An atom is labelled when getAtno is not 6, when it carries a charge, or when it has no
        // bonds; every other atom is a bare line vertex.
        return a.getAtno() != 6 || a.getCharge() != 0 || g.getBonds(a).isEmpty();
    }

    private void paintBond(Graphics2D g, MoleculeGraph graph, MolBond b) {
        Point2D p1 = toScreen(b.getAtom1().getLocation());
        Point2D p2 = toScreen(b.getAtom2().getLocation());
        double dx = p2.getX() - p1.getX();
        double dy = p2.getY() - p1.getY();
        double len = Math.hypot(dx, dy);
        // Endpoints closer than one pixel are skipped, which also keeps the divisions by len below
        // finite.
        if (len < 1) {
            return;
        }
        // Labelled atoms leave room for their symbols.
        double c1 = isLabelled(graph, b.getAtom1()) ? 8 / len : 0;
        // c is the fraction of the bond that equals 8 pixels: with len 40, c is 0.2 and that end
        // moves 8 pixels toward the other atom.
        double c2 = isLabelled(graph, b.getAtom2()) ? 8 / len : 0;
        double x1 = p1.getX() + dx * c1, y1 = p1.getY() + dy * c1;
        double x2 = p2.getX() - dx * c2, y2 = p2.getY() - dy * c2;
        // A 4-pixel normal, used as the half-width of wedges and hashes and as the spacing of the
        // extra lines.
        double nx = -dy / len * 4, ny = dx / len * 4;
        // A bond shows as selected only when both of its atoms are selected.
        boolean selected = editor().isSelected(b.getAtom1()) && editor().isSelected(b.getAtom2());
        g.setColor(selected ? SELECTION : Color.BLACK);
        g.setStroke(new BasicStroke(1.5f));
        int flags = b.getFlags();
        int type = b.getType();
        int stereo = flags & MolBond.STEREO_MASK;
        // BOLD is tested first, so it wins over any stereo value. Next come the hashed flag or
        // stereo 32, then 16, then 48; only bonds with none of these reach the type-based lines.
        if ((flags & BondSM.BOLD) != 0) {
            g.setStroke(new BasicStroke(5f));
            g.draw(new Line2D.Double(x1, y1, x2, y2));
        } else if ((flags & BondSM.HASHED) != 0 || stereo == 32) {
            boolean wedge = stereo == 32;
            // Nine cross strokes at t = 0, 1/8 … 1. For stereo 32 their half-width grows from 0 at
            // the first atom to 4 pixels at the second; for the hashed flag it stays 4.
            for (int k = 0; k <= 8; k++) {
                double t = k / 8.0;
                double w = wedge ? t : 1;
                double x = x1 + (x2 - x1) * t, y = y1 + (y2 - y1) * t;
                g.draw(new Line2D.Double(x - nx * w, y - ny * w, x + nx * w, y + ny * w));
            }
        } else if (stereo == 16) {
            Polygon wedge = new Polygon();
            // A filled triangle from the point at the first atom to an 8-pixel base at the second.
            wedge.addPoint((int) x1, (int) y1);
            wedge.addPoint((int) (x2 + nx), (int) (y2 + ny));
            wedge.addPoint((int) (x2 - nx), (int) (y2 - ny));
            g.fill(wedge);
        } else if (stereo == 48) {
            Path2D wavy = new Path2D.Double();
            wavy.moveTo(x1, y1);
            for (int k = 1; k <= 8; k++) {
                // s cycles 1, 0, −1, 0 for k = 1 to 4 and then repeats, so at k = 8 it is 0 and
                // the zigzag ends exactly on the second endpoint.
                double t = k / 8.0, s = k % 2 == 0 ? 0 : (k % 4 == 1 ? 1 : -1);
                wavy.lineTo(x1 + (x2 - x1) * t + nx * s, y1 + (y2 - y1) * t + ny * s);
            }
            g.draw(wavy);
        } else {
            paintBondLines(g, type, flags, x1, y1, x2, y2, nx, ny);
        }
        // The stroke is reset because the branches above and paintBondLines leave wider or dashed
        // strokes, which would otherwise carry into the atoms and objects drawn next.
        g.setStroke(new BasicStroke(1f));
    }

    private void paintBondLines(Graphics2D g, int type, int flags, double x1, double y1, double x2, double y2,
            double nx, double ny) {
        // Any of the flags 64, 128 or 256 counts, and only type 2 looks at them.
        boolean crossed = (flags & (64 | 128 | 256)) != 0;
        switch (type) {
        case 2:
            if (crossed) {
                // A cis/trans mark draws the double bond crossed.
                g.draw(new Line2D.Double(x1 + nx / 2, y1 + ny / 2, x2 - nx / 2, y2 - ny / 2));
                g.draw(new Line2D.Double(x1 - nx / 2, y1 - ny / 2, x2 + nx / 2, y2 + ny / 2));
            } else {
                parallel(g, x1, y1, x2, y2, nx / 2, ny / 2);
            }
            break;
        case 3:
            g.draw(new Line2D.Double(x1, y1, x2, y2));
            // The centre line plus two more, 4 pixels either side of it.
            parallel(g, x1, y1, x2, y2, nx, ny);
            break;
        case 4:
            g.draw(new Line2D.Double(x1, y1, x2, y2));
            // The second line is dashed 3 on, 3 off and lies on one side only.
            g.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {3f, 3f}, 0f));
            g.draw(new Line2D.Double(x1 + nx, y1 + ny, x2 + nx, y2 + ny));
            break;
        case 5:
        case 6:
        case 7:
            // Query bonds: one full and one dashed line, with the pair's label.
            g.draw(new Line2D.Double(x1, y1, x2, y2));
            g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {2f, 2f}, 0f));
            g.draw(new Line2D.Double(x1 + nx, y1 + ny, x2 + nx, y2 + ny));
            // The label sits 8 pixels off the midpoint, twice the normal, on the dashed side.
            g.drawString(type == 5 ? "S/D" : type == 6 ? "S/A" : "D/A", (float) ((x1 + x2) / 2 + 2 * nx), (float) ((y1 + y2) / 2 + 2 * ny));
            break;
        case 0:
            g.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {4f, 3f}, 0f));
            g.draw(new Line2D.Double(x1, y1, x2, y2));
            break;
        case 9:
            // A coordinate bond is an arrow towards its second atom.
            g.draw(new Line2D.Double(x1, y1, x2, y2));
            // (ax, ay) lies 8 pixels back from the second end along the bond, and the two barbs
            // run from the tip to 4 pixels either side of that point.
            double ax = x2 - (x2 - x1) * 8 / Math.hypot(x2 - x1, y2 - y1), ay = y2 - (y2 - y1) * 8 / Math.hypot(x2 - x1, y2 - y1);
            g.draw(new Line2D.Double(x2, y2, ax + nx, ay + ny));
            g.draw(new Line2D.Double(x2, y2, ax - nx, ay - ny));
            break;
        // Every type not listed above, including 1, draws one plain line.
        default:
            g.draw(new Line2D.Double(x1, y1, x2, y2));
        }
    }

    private static void parallel(Graphics2D g, double x1, double y1, double x2, double y2, double nx, double ny) {
        g.draw(new Line2D.Double(x1 + nx, y1 + ny, x2 + nx, y2 + ny));
        g.draw(new Line2D.Double(x1 - nx, y1 - ny, x2 - nx, y2 - ny));
    }

    private void paintAtom(Graphics2D g, MoleculeGraph graph, MolAtom a) {
        Point2D p = toScreen(a.getLocation());
        boolean selected = editor().isSelected(a);
        if (isLabelled(graph, a)) {
            String label = a.getSymbol();
            if (a.getCharge() != 0) {
                // A charge of 2 gives "2+" and −1 gives just "-", because a magnitude of 1 is not
                // written.
                int q = Math.abs(a.getCharge());
                label += (q > 1 ? String.valueOf(q) : "") + (a.getCharge() > 0 ? "+" : "-");
            }
            FontMetrics fm = g.getFontMetrics();
            int w = fm.stringWidth(label);
            g.setColor(getBackground());
            // The area under the label is cleared, one pixel larger on each side, so no line shows
            // through it.
            g.fillRect((int) p.getX() - w / 2 - 1, (int) p.getY() - fm.getAscent() / 2 - 1, w + 2, fm.getAscent() + 2);
            g.setColor(selected ? SELECTION : Color.BLACK);
            // The label is centred horizontally, and vertically by half the ascent.
            g.drawString(label, (float) (p.getX() - w / 2.0), (float) (p.getY() + fm.getAscent() / 2.0 - 1));
        } else if (selected) {
            g.setColor(SELECTION);
            g.fillOval((int) p.getX() - 3, (int) p.getY() - 3, 6, 6);
        }
        if (panel.isAtomPropertiesVisible()) {
            String props = atomProperties(a);
            if (!props.isEmpty()) {
                g.setColor(Color.MAGENTA.darker());
                g.drawString(props, (float) p.getX() + 6, (float) p.getY() - 6);
            }
        }
    }

    /** The atom's properties as the canvas shows them: query properties, map number, attachment order. */
    private static String atomProperties(MolAtom a) {
        StringBuilder sb = new StringBuilder();
        // Nothing is written for −1, "s*" for −2, and otherwise s followed by the value; for
        // example s 2, map 3 and order 1 give "s2 :3 1".
        int s = a.getQPropAsInt("s");
        if (s != -1) {
            sb.append(s == -2 ? "s*" : "s" + s);
        }
        if (a.getAtomMap() > 0) {
            // A space is put before an item only when something already precedes it.
            sb.append(sb.length() > 0 ? " " : "").append(':').append(a.getAtomMap());
        }
        if (a.getRgroupAttachmentPointOrder() > 0) {
            sb.append(sb.length() > 0 ? " " : "").append(a.getRgroupAttachmentPointOrder());
        }
        return sb.toString();
    }
}
