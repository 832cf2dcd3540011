package beldetia.marvin.sketch;

/**
 * Draws single bonds in the hashed style.
 */
public class HashedModeSM extends BondSM {
    public HashedModeSM(MolEditor editor) {
        super(editor, createBondMol(1 | HASHED).getBond(0));
    }
}
