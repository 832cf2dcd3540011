package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.AtomSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;
import beldetia.marvin.uif.resource.LazyIcon;
import beldetia.struc.MolAtom;
import beldetia.struc.PeriodicSystem;

/**
 * Action to place an atom of an element in the canvas.
 */
public class AtomModeAction extends AbstractSketchModeAction {

    private int element;
    private int charge;

    static {
        // Loading AtomIconFactory registers the "atom" icon repository that the LazyIcon locations
        // below depend on.
        AtomIconFactory.init();
    }

    /**
     * Creates a default action to place an atom of an element in the canvas.
     * This constructor is used by the <code>ActionManager</code>.
     */
    protected AtomModeAction(int element) {
        this(element, 0);
    }

    /**
     * Creates a default action to place an atom of an element in the canvas.
     * This constructor is used by the <code>ActionManager</code>.
     *
     * @param element The element for the atom created by the action.
     * @param charge The charge
     */
    protected AtomModeAction(int element, int charge) {
        super();
        init(element, charge);
    }

    /**
     * Creates an action to place an atom of an element in the canvas.
     *
     * @param sketch The SketchPanel which performs the action
     * @param element The element for the atom created by the action.
     */
    protected AtomModeAction(SketchPanel sketch, int element) {
        this(sketch, element, 0);
    }

    /**
     * Creates an action to place an atom of an element in the canvas.
     *
     * @param sketch The SketchPanel which performs the action
     * @param element The element for the atom created by the action.
     * @param charge The charge
     */
    protected AtomModeAction(SketchPanel sketch, int element, int charge) {
        super(sketch);
        init(element, charge);
        // Only the panel constructors compute the enabled state right away.
        update();
    }

    private void init(int element, int charge) {
        this.element = element;
        this.charge = charge;
        // Element numbers of 0 or less get no name, description or icons.
        if (element > 0) {
            putValue(NAME, PeriodicSystem.getName(element));
            putValue(SHORT_DESCRIPTION, PeriodicSystem.getName(element));
            // AtomIconFactory.getIcon parses these locations: "atom:N" gives the small icon,
            // "atom:N.large" the large one.
            putValue(SMALL_ICON, new LazyIcon("atom:" + element));
            putValue(LARGE_ICON_KEY, new LazyIcon("atom:" + element + ".large"));
        }
    }

    protected void update() {
        super.update();
        // The cast holds because createSketchMode always returns an AtomSM; enabled only if the
        // editor allows its molecule.
        setEnabled(getEditor().isAllowed(((AtomSM) getSketchMode()).getMol()));
    }

    protected boolean isModeSelected() {
        SketchMode m = getEditor().getSketchMode();
        if (!(m instanceof AtomSM)) {
            return false;
        }
        AtomSM sm = (AtomSM) m;
        AtomSM thissm = (AtomSM) getSketchMode();
        // Selected only when the active mode's atom equals this action's template atom.
        return Utils.sameAtom(sm.getAtom(), thissm.getAtom());
    }

    protected SketchMode createSketchMode() {
        MolAtom atom = new MolAtom(element);
        atom.setElectronProp(-3);
        // A charge of 0 leaves the atom's charge untouched.
        if (charge != 0) {
            atom.setCharge(charge);
        }
        return new AtomSM(getEditor(), atom);
    }
}
