package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.BondSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;
import beldetia.marvin.uif.action.DynamicMenuProvider;
import beldetia.marvin.uif.action.manager.EnumeratedAction2;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import javax.swing.Action;

/**
 * Sets the sketch mode for drawing bonds with predefined attributes:
 * <ul>
 * <li>Bond order: single, double, triple, aromatic</li>
 * <li>Bond style: flat, rising to start, rising to end, either</li>
 * </ul>
 * The concrete attributes are defined in this action's constructor.
 * <p>
 * In this mode, the sketch pane neither selects nor draws, but upon left
 * click or drag, draws a bond.
 * The attributes of the bond are determined by the sketch mode selected.
 *
 * @see beldetia.marvin.sketch.swing.SketchPanel
 */
public class BondModeAction extends AbstractSketchModeAction implements DynamicMenuProvider, EnumeratedAction2 {
    private static final Action[] NO_ITEMS = new Action[0];
    private MolBond bond;
    /*
     * special molecule used for action enable/disable check
     */
    private Molecule molecule;

    /**
     * Creates a default action to activate bond drawing mode.
     * This constructor is used by the <code>ActionManager</code>
     */
    public BondModeAction() {
        // Bond and check molecule stay null until setValue supplies a BondType.
        super();
    }

    /**
     * Creates an action to activate bond drawing mode of the given bond
     * flags.
     *
     * @param panel The SketchPanel which activates the bond drawing mode
     * @param bondFlags The bond flags to be used by the bond placement mode
     */
    public BondModeAction(SketchPanel panel, int bondFlags) {
        // Builds the bond from its flags through a template molecule.
        this(panel, createBond(bondFlags));
    }

    /**
     * Creates an action to activate bond drawing mode according to the
     * given <code>MolBond</code>.
     *
     * @param sketch The SketchPanel which activates the bond placement mode
     * @param bond The MolBond to be used
     */
    public BondModeAction(SketchPanel sketch, MolBond bond) {
        super(sketch);
        setBond(bond);
    }

    public Class getType() {
        // The values for this enumerated action are BondType constants, passed to setValue.
        return BondType.class;
    }

    public void setValue(BondType type) {
        setBond(createBond(type.getValue()));
    }

    private void setBond(MolBond bond) {
        this.bond = bond;

        // The check molecule is rebuilt from the same flags, so the enabled state always matches
        // the current bond.
        molecule = BondSM.createBondMol(bond.getFlags());
    }

    private static MolBond createBond(int flags) {
        // Takes the first bond of the template molecule built for these flags.
        return BondSM.createBondMol(flags).getBond(0);
    }

    /**
     * The bond mode is selected if the bond type matches
     * the bond of the current sketch mode.
     */
    protected boolean isModeSelected() {
        if (super.isModeSelected()) {
            return true;
        }
        SketchMode m = getEditor().getSketchMode();
        if (m == null) {
            return false;
        }
        // Exact class match: subclasses of BondSM never count as this bond's mode.
        if (m.getClass() == BondSM.class) {
            MolBond b = ((BondSM) getEditor().getSketchMode()).getMol().getBond(0);

            try {
                return Utils.sameBond(bond, b);
            }
            catch (NullPointerException npe) {
                throw npe;
            }
        }

        return false;
    }

    protected SketchMode createSketchMode() {
        return new BondSM(getEditor(), bond);
    }

    protected void update() {
        super.update();
        setEnabled(isBondAllowed());
    }

    private boolean isBondAllowed() {
        return getEditor().isAllowed(molecule);
    }

    public Action[] getMenuItems() {
        // When the editor disallows the bond, the dynamic menu gets no item at all instead of a
        // disabled one.
        if (!isBondAllowed()) {
            return NO_ITEMS;
        }

        return new Action[] {
                   this
               };
    }
}
