// Stand-in for the outside chemistry library: the selected part of a document.
package beldetia.struc;

public class MSelectionDocument extends MDocument {
    public MSelectionDocument(Molecule selected) {
        super(selected);
    }

    /** True when nothing is selected. */
    public boolean isEmpty() {
        return getMainMoleculeGraph().isEmpty() && getObjectCount() == 0;
    }
}
