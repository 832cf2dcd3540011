package beldetia.marvin.sketch;

/**
 * Draws single bonds in the bold style.
 */
public class BoldModeSM extends BondSM {
    public BoldModeSM(MolEditor editor) {
        super(editor, createBondMol(1 | BOLD).getBond(0));
    }
}
