// Stand-in for the outside chemistry library: a document holding a molecule and graphical objects.
package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

public class MDocument {
    private Molecule molecule;
    private List<MObject> objects = new ArrayList<MObject>();

    public MDocument(Molecule molecule) {
        this.molecule = molecule;
    }

    public MoleculeGraph getMainMoleculeGraph() {
        return molecule;
    }

    public Molecule getMainMolecule() {
        return molecule;
    }

    public int getObjectCount() {
        return objects.size();
    }

    public MObject getObject(int i) {
        return objects.get(i);
    }

    public void addObject(MObject o) {
        objects.add(o);
    }

    public void removeObject(MObject o) {
        objects.remove(o);
    }

    /** A deep copy of the molecule and the objects. */
    public MDocument cloneDocument() {
        MDocument d = new MDocument(molecule.cloneMolecule());
        for (MObject o : objects) {
            d.addObject(o.cloneObject());
        }
        return d;
    }
}
