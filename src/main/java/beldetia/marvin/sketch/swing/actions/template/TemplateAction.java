/*
 * Loads a molecule template from a classpath resource, prepares it and hands it to the editor to
 * build a sketch mode. Parsed templates live in one static map shared by all instances and keyed
 * by resource path, so a path is read again only while no molecule is cached for it. The
 * synchronized loadTemplate is the only method that reads or writes that map. normalize centres
 * each template at the origin and calls setFlags on every atom before the molecule is cached. The
 * active flag is set by createSketchMode and gates isModeSelected.
 */
package beldetia.marvin.sketch.swing.actions.template;

import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MRecordImporter;
import beldetia.marvin.io.MRecordParseException;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.actions.AbstractSketchModeAction;
import beldetia.marvin.util.MolLoader;
import beldetia.struc.CTransform3D;
import beldetia.struc.DPoint3;
import beldetia.struc.MDocument;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeGraph;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TemplateAction extends AbstractSketchModeAction {
    /**
     * Maps resource path to parsed Molecule; filled in the static initializer and touched only
     * inside the synchronized loadTemplate.
     */
    private static Map cache;
    private String templateName;
    /**
     * Becomes true once createSketchMode has run, and until then isModeSelected reports false; the
     * two-argument constructor leaves it at its default false.
     */
    private boolean active;

    public TemplateAction(final String templateName) {
        this.templateName = templateName;
        this.active = false;
    }

    public TemplateAction(final SketchPanel sketchPanel, final String templateName) {
        super(sketchPanel);
        this.templateName = templateName;
    }

    private static synchronized Molecule loadTemplate(final String path) throws IOException, MRecordParseException {
        if (TemplateAction.cache.containsKey(path)) {
            return (Molecule) TemplateAction.cache.get(path);
        }
        // Class.getResourceAsStream resolves the path relative to this class's package unless it
        // starts with a slash.
        final Molecule molecule = readMolecule(TemplateAction.class.getResourceAsStream(path));
        // The same Molecule object is returned on every later call for this path.
        TemplateAction.cache.put(path, molecule);
        return molecule;
    }

    private static Molecule readMolecule(final InputStream inputStream) throws IOException, MRecordParseException {
        final MolInputStream molInputStream = new MolInputStream(new BufferedInputStream(inputStream));
        final MRecordImporter importer = MolLoader.createImporter(molInputStream, null);
        final MDocument doc = importer.readDoc();
        Molecule molecule;
        if (doc != null) {
            molecule = (Molecule) doc.getMainMoleculeGraph();
        }
        else {
            molecule = null;
        }
        importer.close();
        molInputStream.close();
        normalize(molecule);
        return molecule;
    }

    protected boolean isModeSelected() {
        return this.active && super.isModeSelected();
    }

    private static void normalize(final Molecule molecule) {
        // A template of exactly two atoms of the same element, with atomic number 0 or 6, gets an
        // implicit hydrogen count of zero on both atoms.
        if (molecule.getAtomCount() == 2) {
            final MolAtom atom = molecule.getAtom(0);
            final MolAtom atom2 = molecule.getAtom(1);
            final int atno = atom.getAtno();
            if (atno == atom2.getAtno() && (atno == 0 || atno == 6)) {
                atom.setImplicitHcount(0);
                atom2.setImplicitHcount(0);
            }
        }
        // setFlags is applied to every atom of the graph union, not only to the atoms of the
        // molecule itself.
        final MoleculeGraph graphUnion = molecule.getGraphUnion();
        for (int i = 0; i < graphUnion.getAtomCount(); ++i) {
            graphUnion.getAtom(i).setFlags(0, 65536);
        }
        final DPoint3 center = molecule.calcCenter();
        final CTransform3D transform = new CTransform3D();
        // Translating by the negated centre moves the centre to the origin; for example a centre
        // of (2, -1, 0) gives a translation of (-2, 1, 0).
        transform.setTranslation(-center.x, -center.y, -center.z);
        molecule.transform(transform);
        molecule.setLocation(new DPoint3(0.0, 0.0, 0.0));
    }

    protected SketchMode createSketchMode() {
        try {
            // active is set before loading, so it stays true even when loading fails and null is
            // returned.
            this.active = true;
            return this.getEditor().createSM(loadTemplate(this.templateName));
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (MRecordParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        TemplateAction.cache = new HashMap();
    }
}
