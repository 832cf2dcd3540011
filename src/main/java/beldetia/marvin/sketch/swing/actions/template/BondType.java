package beldetia.marvin.sketch.swing.actions.template;

/**
 * The types of bonds.
 * The value specifies the bond flags of the bond, and affects the look
 * of the bond.
 *
 * Each type represent a state of the MolBond configuration. The name
 * of the type reflects the value of the type.
 *
 */
enum BondType {
    /** single, double or triple bond */
    SINGLE_DOUBLE_TRIPLE(1),
    /** single bond */
    SINGLE(1),
    /** double bond */
    DOUBLE(2),
    /** triple bond */
    TRIPLE(3),
    /** aromatic bond */
    AROMATIC(4),
    /** single bond rising to its first atom */
    SINGLE_UP(17),
    /** single bond rising to its last atom */
    SINGLE_DOWN(33),
    /** single bond with either configuration */
    SINGLE_EITHER(49),
    /** cis or trans double bond */
    DOUBLE_CT(194),
    /** cis, trans or unspecified double bond */
    DOUBLE_CTU(450),
    /** single or double bond (use MolAtom.setBondTypeFlags
     *  to specify) */
    SINGLE_OR_DOUBLE(5),
    /** single or aromatic bond (use MolAtom.setBondTypeFlags
     *  to specify) */
    SINGLE_OR_AROMATIC(6),
    /** double or aromatic bond (use MolAtom.setBondTypeFlags
     *  to specify) */
    DOUBLE_OR_AROMATIC(7),
    /*  any bond (use MolAtom.setBondTypeFlags to specify) */
    ANY(0),
    /** coordinate bond */
    COORD(9);

    /**
     * Bond flags that BondModeAction.setValue turns into a bond. Several constants share a value,
     * for example SINGLE_DOUBLE_TRIPLE and SINGLE both give 1, so the value does not identify the
     * constant.
     */
    private final int value;

    private BondType() {
        this(0);
    }

    private BondType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
