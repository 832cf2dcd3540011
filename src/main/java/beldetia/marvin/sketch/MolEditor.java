package beldetia.marvin.sketch;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.struc.DPoint3;
import beldetia.struc.MDocument;
import beldetia.struc.MObject;
import beldetia.struc.MSelectionDocument;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeGraph;
import beldetia.struc.Sgroup;
import beldetia.struc.graphics.MBracket;
import beldetia.struc.graphics.MReactionArrow;
import beldetia.struc.sgroup.DataSgroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The editing engine behind a sketch panel: the document, the selection, the current mode and
 * the undo history. Coordinates are model coordinates, a bond being BOND_LENGTH long.
 */
public class MolEditor {
    public static final double BOND_LENGTH = 1.54;

    private final SketchPanel panel;
    private MDocument document = new MDocument(new Molecule());
    private final Set<Object> selection = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final Deque<MDocument> undoStack = new ArrayDeque<MDocument>();
    private final Deque<MDocument> redoStack = new ArrayDeque<MDocument>();
    private Object objectForMenu;
    private SketchMode mode;

    public MolEditor(SketchPanel panel) {
        this.panel = panel;
        mode = new SelectSM(this);
    }

    public SketchPanel getPanel() {
        return panel;
    }

    public MDocument getDocument() {
        return document;
    }

    public Molecule getMolecule() {
        return document.getMainMolecule();
    }

    /** The molecule, or the R-group definition, that holds the atom. */
    public Molecule getFragmentOf(MolAtom atom) {
        for (Molecule def : getMolecule().getRgroupDefinitions().values()) {
            if (def.contains(atom)) {
                return def;
            }
        }
        return getMolecule();
    }

    /** The atom at p, or a new carbon added there. */
    public MolAtom atomOrNewCarbon(DPoint3 p) {
        MolAtom atom = findAtom(p);
        if (atom == null) {
            atom = new MolAtom(6, p.x, p.y);
            getMolecule().add(atom);
        }
        return atom;
    }

    /** Keeps the document for undo; call it before each change. */
    public void beginEdit() {
        undoStack.push(document.cloneDocument());
        redoStack.clear();
    }

    /** Tells the panel that the document changed. */
    public void changed() {
        panel.editorChanged();
    }

    public void undo() {
        swap(undoStack, redoStack);
    }

    public void redo() {
        swap(redoStack, undoStack);
    }

    private void swap(Deque<MDocument> from, Deque<MDocument> to) {
        if (!from.isEmpty()) {
            to.push(document);
            document = from.pop();
            selection.clear();
            objectForMenu = null;
            changed();
        }
    }

    public boolean isRedoEnabled() {
        return !redoStack.isEmpty();
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(Object o) {
        return selection.contains(o);
    }

    /** Selects atoms, bonds and objects; a bond brings its atoms. A single object is the menu's object. */
    public void setSelection(Collection<?> objects) {
        Object one = objects.size() == 1 ? objects.iterator().next() : null;
        objectForMenu = one instanceof MolAtom ? new AtomPO((MolAtom) one) : one instanceof MolBond ? new BondPO((MolBond) one)
                : one instanceof MObject ? new MObjectPO((MObject) one) : null;
        selection.clear();
        for (Object o : objects) {
            selection.add(o);
            if (o instanceof MolBond) {
                selection.add(((MolBond) o).getAtom1());
                selection.add(((MolBond) o).getAtom2());
            }
        }
        panel.editorChanged();
    }

    /** The selected atoms, the bonds between them and the selected objects. */
    public MSelectionDocument getSelectionDocument() {
        Molecule m = new Molecule();
        MoleculeGraph union = getMolecule().getGraphUnion();
        for (int i = 0; i < union.getAtomCount(); i++) {
            if (selection.contains(union.getAtom(i))) {
                m.add(union.getAtom(i));
            }
        }
        for (int i = 0; i < union.getBondCount(); i++) {
            MolBond b = union.getBond(i);
            if (selection.contains(b.getAtom1()) && selection.contains(b.getAtom2())) {
                m.add(b);
            }
        }
        MSelectionDocument doc = new MSelectionDocument(m);
        for (int i = 0; i < document.getObjectCount(); i++) {
            if (selection.contains(document.getObject(i))) {
                doc.addObject(document.getObject(i));
            }
        }
        return doc;
    }

    /** Removes the selected atoms, bonds and objects as one change. */
    public void deleteSelection() {
        if (!hasSelection()) {
            return;
        }
        beginEdit();
        for (Object o : new ArrayList<Object>(selection)) {
            remove(o);
        }
        selection.clear();
        changed();
    }

    /** Removes an atom (with its bonds), a bond or an object from the document. */
    public void remove(Object o) {
        Molecule mol = getMolecule();
        List<Molecule> graphs = new ArrayList<Molecule>(mol.getRgroupDefinitions().values());
        graphs.add(0, mol);
        for (Molecule g : graphs) {
            if (o instanceof MolAtom) {
                g.removeAtom((MolAtom) o);
            } else if (o instanceof MolBond) {
                g.removeBond((MolBond) o);
            }
        }
        if (o instanceof MObject) {
            document.removeObject((MObject) o);
        }
    }

    /** The atom nearest to p within a third of a bond length, or null. */
    public MolAtom findAtom(DPoint3 p) {
        MoleculeGraph union = getMolecule().getGraphUnion();
        MolAtom best = null;
        double dmin = BOND_LENGTH / 3;
        for (int i = 0; i < union.getAtomCount(); i++) {
            MolAtom a = union.getAtom(i);
            double d = Math.hypot(a.getX() - p.x, a.getY() - p.y);
            if (d < dmin) {
                dmin = d;
                best = a;
            }
        }
        return best;
    }

    /** The bond whose line passes within a fifth of a bond length of p, or null. */
    public MolBond findBond(DPoint3 p) {
        MoleculeGraph union = getMolecule().getGraphUnion();
        for (int i = 0; i < union.getBondCount(); i++) {
            MolBond b = union.getBond(i);
            if (java.awt.geom.Line2D.ptSegDist(b.getAtom1().getX(), b.getAtom1().getY(),
                    b.getAtom2().getX(), b.getAtom2().getY(), p.x, p.y) < BOND_LENGTH / 5) {
                return b;
            }
        }
        return null;
    }

    /** The object whose bounds, widened by a fifth of a bond length, hold p, or null. */
    public MObject findObject(DPoint3 p) {
        double tol = BOND_LENGTH / 5;
        for (int i = document.getObjectCount() - 1; i >= 0; i--) {
            MObject o = document.getObject(i);
            double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
            for (int k = 0; k < o.getPointCount(); k++) {
                x0 = Math.min(x0, o.getPoint(k).x);
                y0 = Math.min(y0, o.getPoint(k).y);
                x1 = Math.max(x1, o.getPoint(k).x);
                y1 = Math.max(y1, o.getPoint(k).y);
            }
            if (p.x > x0 - tol && p.x < x1 + tol && p.y > y0 - tol && p.y < y1 + tol) {
                return o;
            }
        }
        return null;
    }

    /** The painted object at p: an AtomPO, a BondPO, an MObjectPO, or null. */
    public Object findPO(DPoint3 p) {
        MolAtom a = findAtom(p);
        if (a != null) {
            return new AtomPO(a);
        }
        MolBond b = findBond(p);
        if (b != null) {
            return new BondPO(b);
        }
        MObject o = findObject(p);
        return o != null ? new MObjectPO(o) : null;
    }

    /** The atom, bond or object that a painted object of findPO shows, or null. */
    public static Object objectOf(Object po) {
        return po instanceof AtomPO ? ((AtomPO) po).getAtom() : po instanceof BondPO ? ((BondPO) po).getBond()
                : po instanceof MObjectPO ? ((MObjectPO) po).getMObject() : null;
    }

    /** The painted object that the context menu refers to. */
    public Object getObjectForMenu() {
        return objectForMenu;
    }

    public void setObjectForMenu(Object po) {
        objectForMenu = po;
    }

    /** The S-group of the atom that the context menu refers to, or null. */
    public SgroupPO getSgroupPOForMenu() {
        if (!(objectForMenu instanceof AtomPO)) {
            return null;
        }
        Molecule mol = getMolecule();
        for (int i = 0; i < mol.getSgroupCount(); i++) {
            if (mol.getSgroup(i).hasAtom(((AtomPO) objectForMenu).getAtom())) {
                return new SgroupPO(mol.getSgroup(i));
            }
        }
        return null;
    }

    /** The object containing an internally selectable part; no object of a document nests another. */
    public MObject getContainerMObject(MObject o) {
        return o;
    }

    /** The data S-group whose atoms are all selected, or null. */
    public DataSgroup getSelectedDataSgroup() {
        Molecule mol = getMolecule();
        for (int i = 0; i < mol.getSgroupCount(); i++) {
            Sgroup sg = mol.getSgroup(i);
            if (sg instanceof DataSgroup && sg.getAtomCount() > 0 && isAllSelected(sg)) {
                return (DataSgroup) sg;
            }
        }
        return null;
    }

    private boolean isAllSelected(Sgroup sg) {
        for (int k = 0; k < sg.getAtomCount(); k++) {
            if (!selection.contains(sg.getAtom(k))) {
                return false;
            }
        }
        return true;
    }

    public SketchMode getSketchMode() {
        return mode;
    }

    public void setSketchMode(SketchMode mode) {
        this.mode = mode;
    }

    /**
     * Whether the editor allows drawing this fragment: R-group attachment points only where an
     * R-group definition exists.
     */
    public boolean isAllowed(Molecule fragment) {
        if (fragment != null) {
            for (int i = 0; i < fragment.getAtomCount(); i++) {
                if (fragment.getAtom(i).getAtno() == 138 && getMolecule().getRgroupDefinitions().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the drawing is a reaction with reactants and products. */
    public boolean isAutoAtomMappingPossible() {
        return !reactionSide(false).isEmpty() && !reactionSide(true).isEmpty();
    }

    /**
     * The atoms of the fragments on one side of the reaction arrow: those whose centre lies before
     * the arrow's midpoint, along its direction, are the reactants, the others the products.
     * Empty without a reaction arrow.
     */
    private List<MolAtom> reactionSide(boolean products) {
        List<MolAtom> side = new ArrayList<MolAtom>();
        MObject arrow = null;
        for (int i = 0; i < document.getObjectCount() && arrow == null; i++) {
            if (document.getObject(i) instanceof MReactionArrow) {
                arrow = document.getObject(i);
            }
        }
        if (arrow == null) {
            return side;
        }
        DPoint3 a = arrow.getPoint(0);
        DPoint3 b = arrow.getPoint(1);
        Molecule mol = getMolecule();
        Set<MolAtom> seen = Collections.newSetFromMap(new IdentityHashMap<MolAtom, Boolean>());
        for (int i = 0; i < mol.getAtomCount(); i++) {
            if (!seen.add(mol.getAtom(i))) {
                continue;
            }
            List<MolAtom> fragment = new ArrayList<MolAtom>();
            fragment.add(mol.getAtom(i));
            double x = 0, y = 0;
            for (int k = 0; k < fragment.size(); k++) {
                MolAtom atom = fragment.get(k);
                x += atom.getX();
                y += atom.getY();
                for (MolBond bond : mol.getBonds(atom)) {
                    if (seen.add(bond.getOtherAtom(atom))) {
                        fragment.add(bond.getOtherAtom(atom));
                    }
                }
            }
            double along = (x / fragment.size() - (a.x + b.x) / 2) * (b.x - a.x)
                    + (y / fragment.size() - (a.y + b.y) / 2) * (b.y - a.y);
            if (along > 0 == products) {
                side.addAll(fragment);
            }
        }
        return side;
    }

    /**
     * Gives each reactant atom and the product atom it becomes the same map number, as one change:
     * pairs of one element are matched one by one, preferring those bonded to matched pairs, then
     * those with the same neighbour elements. The other atoms get no map number.
     */
    public void mapAtoms() {
        List<MolAtom> reactants = reactionSide(false);
        List<MolAtom> products = reactionSide(true);
        beginEdit();
        for (int i = 0; i < getMolecule().getAtomCount(); i++) {
            getMolecule().getAtom(i).setAtomMap(0);
        }
        Map<MolAtom, MolAtom> matched = new IdentityHashMap<MolAtom, MolAtom>();
        for (int n = 1;; n++) {
            MolAtom r = null, p = null;
            int best = -1;
            for (MolAtom a : reactants) {
                for (MolAtom b : products) {
                    int score = a.getAtno() == b.getAtno() && !matched.containsKey(a) && !matched.containsValue(b)
                            ? mappingScore(a, b, matched) : -1;
                    if (score > best) {
                        best = score;
                        r = a;
                        p = b;
                    }
                }
            }
            if (r == null) {
                break;
            }
            matched.put(r, p);
            r.setAtomMap(n);
            p.setAtomMap(n);
        }
        changed();
    }

    private int mappingScore(MolAtom a, MolAtom b, Map<MolAtom, MolAtom> matched) {
        Molecule mol = getMolecule();
        int score = 0;
        List<Integer> around = new ArrayList<Integer>();
        for (MolBond bond : mol.getBonds(a)) {
            MolAtom partner = matched.get(bond.getOtherAtom(a));
            score += partner != null && mol.getBondTo(b, partner) != null ? 4 : 0;
            around.add(bond.getOtherAtom(a).getAtno());
        }
        for (MolBond bond : mol.getBonds(b)) {
            around.remove((Integer) bond.getOtherAtom(b).getAtno());
        }
        return score + (around.isEmpty() && mol.getBonds(a).size() == mol.getBonds(b).size() ? 2 : 0);
    }

    /** Edits an atom; code 39 sets its substitution count query property "s" (-1 removes it). */
    public void abEdit(int code, int atomIndex, int value) {
        if (code == 39) {
            beginEdit();
            getMolecule().getGraphUnion().getAtom(atomIndex).setQProp("s", value);
            changed();
        }
    }

    /** The atom's index in the document's molecule with its R-group definitions. */
    public int indexOf(MolAtom atom) {
        return getMolecule().getGraphUnion().indexOf(atom);
    }

    /** Builds a sketch mode of this package from its name, with an argument after a space. */
    public SketchMode loadSM(String name, SketchPanel panel) {
        String[] words = name.split(" ");
        try {
            Class<?> c = Class.forName(getClass().getPackage().getName() + "." + words[0]);
            if (words.length > 1) {
                int type = MBracket.class.getField(words[1]).getInt(null);
                return (SketchMode) c.getConstructor(MolEditor.class, int.class).newInstance(this, type);
            }
            return (SketchMode) c.getConstructor(MolEditor.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No sketch mode " + name, e);
        }
    }

    /** A mode that places a copy of the template on each click. */
    public SketchMode createSM(Molecule template) {
        return new TemplateSM(this, template);
    }
}
