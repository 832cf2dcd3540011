package beldetia.marvin.sketch.swing.actions.template;

import beldetia.marvin.sketch.BondSM;
import beldetia.marvin.sketch.ChainSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;
import beldetia.marvin.uif.action.DynamicMenuProvider;
import beldetia.marvin.uif.action.manager.EnumeratedAction;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import javax.swing.Action;

/**
 * Sets the sketch mode for drawing chains.
 */
public class ChainModeAction extends AbstractSketchModeAction
    implements DynamicMenuProvider, EnumeratedAction {

    private static final long serialVersionUID = -8205394414970452964L;
    /*
     * special molecule used for action enable/disable check
     */
    private Molecule molecule;
    private boolean tool;

    /**
     * Creates a default action to activate chain drawing mode.
     * This constructor is used by the <code>ActionManager</code>.
     */
    public ChainModeAction() {
        super();
    }

    /**
     * Creates an action to activate chain drawing mode.
     *
     * @param panel The SketchPanel which performs the action
     * @param tool The chain tool; 1 selects the alternative tool
     */
    public ChainModeAction(SketchPanel panel, int tool) {
        super(panel);
        // Any value other than 1 selects the default tool.
        this.tool = tool == 1;
    }

    protected SketchMode createSketchMode() {
        return new ChainSM(getEditor(), tool);
    }

    protected boolean isModeSelected() {
        SketchMode m = getEditor().getSketchMode();
        if (m == null) {
            return false;
        }
        if (m.getClass() == ChainSM.class) {
            // Exact class match plus the same tool flag; a ChainSM using the other tool belongs to
            // the other action.
            return ((ChainSM) getEditor().getSketchMode()).getTool() == tool;
        }
        return false;
    }

    protected void update() {
        super.update();
        setEnabled(isChainAllowed());
    }

    private boolean isChainAllowed() {
        // molecule is only set in setValue; the constructors leave it null.
        return getEditor().isAllowed(molecule);
    }

    public Integer[] getValues() {
        // The two tool values; setValue maps 1 to the alternative tool and 0 to the default.
        return new Integer[] {
                   0, 1
               };
    }

    public void setValue(Integer value) {
        tool = value.intValue() == 1;
        // The same integer is also used as bond flags for the check molecule.
        setBond(createBond(value.intValue()));
    }

    private static MolBond createBond(int flags) {
        return BondSM.createBondMol(flags).getBond(0);
    }

    private void setBond(MolBond bond) {
        // Only the template molecule is kept; the bond itself is not stored.
        molecule = BondSM.createBondMol(bond.getFlags());
    }

    public Action[] getMenuItems() {
        return new Action[] {
                   this
               };
    }
}
