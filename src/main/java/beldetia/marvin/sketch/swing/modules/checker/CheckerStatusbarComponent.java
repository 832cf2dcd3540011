package beldetia.marvin.sketch.swing.modules.checker;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.MoleculeGraph;
import beldetia.struc.PeriodicSystem;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

/**
 * The status bar component of a sketch panel that reports the structure check.
 */
public class CheckerStatusbarComponent extends JLabel {
    private static final long serialVersionUID = 1L;
    /** The highest usual valence of common elements. */
    private static final Map<String, Integer> MAX_VALENCE = new HashMap<String, Integer>();
    private final SketchPanel panel;

    static {
        for (String s : "H1 Li1 B3 C4 N3 O2 F1 Na1 Mg2 Al3 Si4 P5 S6 Cl7 K1 Ca2 As5 Se6 Br7 I7".split(" ")) {
            MAX_VALENCE.put(s.substring(0, s.length() - 1), s.charAt(s.length() - 1) - '0');
        }
    }

    public CheckerStatusbarComponent(SketchPanel panel) {
        // A blank text keeps the status bar's height before the first report.
        super(" ");
        this.panel = panel;
    }

    /** The checker of the panel's status bar, or null. */
    public static CheckerStatusbarComponent getInstance(SketchPanel panel) {
        return panel.getCheckerStatusbarComponent();
    }

    /**
     * Reports each atom whose valence, the sum of its bond orders (an aromatic bond counts 1.5)
     * and its set hydrogens, is past the usual ones of its element, or that the structure has no
     * problem. A charged atom is checked as the element that its charge shifts it to: N+ as C, O- as F.
     */
    public void performCheck() {
        MoleculeGraph g = panel.getEditor().getMolecule().getGraphUnion();
        StringBuilder report = new StringBuilder();
        for (int i = 0; i < g.getAtomCount(); i++) {
            MolAtom a = g.getAtom(i);
            Integer max = MAX_VALENCE.get(PeriodicSystem.getSymbol(a.getAtno() - a.getCharge()));
            double sum = Math.max(a.getImplicitHcount(), 0);
            for (MolBond b : g.getBonds(a)) {
                sum += b.getType() == 4 ? 1.5 : b.getType() == 2 || b.getType() == 3 ? b.getType() : 1;
            }
            if (max != null && (int) sum > max) {
                report.append(report.length() > 0 ? ", " : "").append(a.getSymbol()).append(i + 1)
                        .append(": valence ").append((int) sum);
            }
        }
        setText(report.length() > 0 ? report.toString() : "The structure has no problem.");
    }
}
