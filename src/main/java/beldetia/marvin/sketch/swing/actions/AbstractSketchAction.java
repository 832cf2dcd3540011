package beldetia.marvin.sketch.swing.actions;

import beldetia.marvin.sketch.AtomPO;
import beldetia.marvin.sketch.BondPO;
import beldetia.marvin.sketch.MObjectPO;
import beldetia.marvin.sketch.MolEditor;
import beldetia.marvin.sketch.SgroupPO;
import beldetia.marvin.sketch.swing.SketchCanvas;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.struc.MDocument;
import beldetia.struc.MObject;
import beldetia.struc.MSelectionDocument;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.MoleculeGraph;
import beldetia.struc.Sgroup;
import beldetia.struc.sgroup.DataSgroup;
import beldetia.struc.sgroup.MulticenterSgroup;
import beldetia.struc.sgroup.SgroupAtom;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Parent class of the editor actions in the sketch package.
 */

public abstract class AbstractSketchAction extends AbstractAction implements SketchPanelAware {

    /**
     * Sketch panel the action works on, if any
     */
    private SketchPanel panel;

    /**
     * Creates a context-specific action connected to a sketch panel.
     */
    public AbstractSketchAction(SketchPanel panel) {
        // An action built without a panel starts disabled.
        this.panel = panel;
        updateEnabled();
    }

    /**
     * Creates a context-specific action not connected to a sketch panel.
     * The sketch panel must be later set before using the action.
     */
    public AbstractSketchAction() {
        this(null);
    }


    public void setSketchPanel(SketchPanel panel) {
        this.panel = panel;
        // Subclasses override this and run their own refresh after calling super, so this must
        // stay the first step.
        updateEnabled();
    }

    protected final MolBond getSelectedBond() {
        // Null when there is no panel, no selection, or the object under the menu is not a bond.
        Object po = selectedObject();
        return po instanceof BondPO ? ((BondPO) po).getBond() : null;
    }

    /**
     * Returns the selected atom or null if there is no selection or the selected
     * object(s) are not atoms.
     */
    protected final MolAtom getSelectedAtom() {
        return getSelectedAtom(true);
    }

    /**
     * Returns the selected atom, if any
     *
     * @param filter if true, helper atoms (like multicenter helpers) will
     *               be replaced with null
     */
    protected final MolAtom getSelectedAtom(boolean filter) {
        Object po = selectedObject();
        MolAtom atom = po instanceof AtomPO ? ((AtomPO) po).getAtom() : null;
        if (filter) {
            // Helper atoms become null, so callers see "no atom" instead of a helper.
            atom = filterHelperAtom(atom);
        }
        return atom;
    }

    private static MolAtom filterHelperAtom(MolAtom selected) {
        // Same test as isMulticenter(selected) || isSGroupAtom(selected); the null check only
        // guards the number lookup, since the instanceof test is already false for null.
        if (selected != null && selected.getAtno() == 137
                || isSGroupAtom(selected)) {
            return null;
        } else {
            return selected;
        }
    }

    protected final Sgroup getSelectedSGroup() {
        if (getEditor() == null) {
            return null;
        }
        SgroupPO po = getEditor().getSgroupPOForMenu();
        if (po == null) {
            return null;
        }
        return filterSgroup(po.getSgroup());
    }

    private static Sgroup filterSgroup(Sgroup sg) {
        // Multicenter and data S-groups are hidden from generic S-group actions and come back as
        // null.
        return sg instanceof MulticenterSgroup || sg instanceof DataSgroup ? null : sg;
    }

    protected final MObject getSelectedMObject() {
        Object po = selectedObject();
        MObject obj = po instanceof MObjectPO ? ((MObjectPO) po).getMObject() : null;
        // Objects that are selectable only as a part are replaced by their container, so actions
        // act on the whole object; this needs an editor.
        if (obj != null && obj.isInternalSelectable()) {
            obj = getEditor().getContainerMObject(obj);
        }
        return obj;
    }

    protected final DataSgroup getSelectedDataSGroup() {
        // Requires a panel, because getEditor() returns null without one.
        return getEditor().getSelectedDataSgroup();
    }

    private Object selectedObject() {
        if (getPanel() == null) {
            return null;
        }
        MolEditor editor = getEditor();
        // Without a selection the object under the menu is ignored.
        if (!editor.hasSelection()) {
            return null;
        }
        return editor.getObjectForMenu();
    }


    private void updateEnabled() {
        setEnabled(panel != null);
    }

    protected final SketchPanel getPanel() {
        return panel;
    }

    protected final SketchCanvas getCanvas() {
        if (getPanel() == null) {
            return null;
        }
        return getPanel().getCanvas();
    }

    protected final MolEditor getEditor() {
        return panel != null ? panel.getEditor() : null;
    }

    protected final MSelectionDocument getSelectionDocument() {
        return getEditor().getSelectionDocument();
    }

    /**
     * Returns the main molecule of the selection document.
     */
    protected final MoleculeGraph getSelectionMolecule() {
        // Requires a panel, like getSelectionDocument().
        return getSelectionDocument().getMainMoleculeGraph();
    }

    /**
     * Returns the document of the editor, or null if there is no editor.
     */
    protected final MDocument getDocument() {
        return getEditor() != null ? getEditor().getDocument() : null;
    }

    /*
    * static helpers
    */

    /**
     * Returns true if the given atom is an R-group
     */
    public static boolean isRGroup(MolAtom atom) {
        return atom != null && atom.getAtno() == 134;
    }

    /**
     * Returns true if the given atom is an S-group-containing atom.
     */
    public static boolean isSGroupAtom(MolAtom atom) {
        return atom instanceof SgroupAtom;
    }

    /**
     * Returns true if the given atom is an S-group-containing atom or R-group.
     */
    public static boolean isGroup(MolAtom atom) {
        return isRGroup(atom) || isSGroupAtom(atom);
    }

    /**
     * Returns true if the given atom is lone pair.
     */
    public static boolean isLP(MolAtom atom) {
        return atom != null && atom.getAtno() == 130;
    }

    /**
     * Returns true if the given atom is neither a group nor a lone pair.
     */
    public static boolean isNormalAtom(MolAtom atom) {
        return atom != null && !isGroup(atom) && !isLP(atom);
    }

    /**
     * Returns true if the given atom is a multicenter helper.
     */
    public static boolean isMulticenter(MolAtom atom) {
        return atom != null && atom.getAtno() == 137;
    }

    /**
     * Returns if the atom is an RGroupAttachmentPoint
     */
    protected boolean isRgroupAttachmentPoint(MolAtom atom) {
        return atom != null && atom.getAtno() == 138;
    }

    /**
     * Lookup the first MolAtom instance in the context.
     * @param filter apply {@link #filterHelperAtom}
     */
    protected static MolAtom lookupAtom(beldetia.marvin.uif.action.Context context, boolean filter) {
        // The context returns an untyped object, so the cast relies on the lookup key being
        // MolAtom.class.
        MolAtom atom = (MolAtom)context.lookup(MolAtom.class);
        return filter ? filterHelperAtom(atom) : atom;
    }

    /**
     * Lookup the first MolAtom instance in the context, filtering helper atoms.
     */
    protected static MolAtom lookupAtom(beldetia.marvin.uif.action.Context context) {
        return lookupAtom(context, true);
    }

    /**
     * Lookup the first MolBond instance in the context.
     */
    protected static MolBond lookupBond(beldetia.marvin.uif.action.Context context) {
        return (MolBond)context.lookup(MolBond.class);
    }

    /**
     * Lookup the first MObject instance in the context.
     */
    protected static MObject lookupMObject(beldetia.marvin.uif.action.Context context) {
        return (MObject)context.lookup(MObject.class);
    }


    /**
     * Lookup the first DataSgroup instance in the context.
     */
    protected static DataSgroup lookupDataSgroup(beldetia.marvin.uif.action.Context context) {
        return (DataSgroup)context.lookup(DataSgroup.class);
    }

    /**
     * Lookup the first Sgroup instance in the context; multicenter and data
     * S-groups are replaced with null.
     */
    protected static Sgroup lookupSGroup(beldetia.marvin.uif.action.Context context) {
        return filterSgroup((Sgroup)context.lookup(Sgroup.class));
    }


    /**
     * Lookup the first MSelectionDocument instance in the context.
     */
    protected static MSelectionDocument lookupSelectionDocument(beldetia.marvin.uif.action.Context context) {
        return (MSelectionDocument)context.lookup(MSelectionDocument.class);
    }
    /**
     * Return the selection molecule from the first MSelectionDocument
     * instance in the context.
     */
    protected final MoleculeGraph lookupSelectionMolecule(beldetia.marvin.uif.action.Context context) {
        MSelectionDocument selDoc = lookupSelectionDocument(context);
        if (selDoc == null) {
            return null;
        } else {
            return selDoc.getMainMoleculeGraph();
        }
    }

    /**
     * Looks up the first MObject that looks suitable, and resolves compound
     * objects to the direct container object. For details of the resolution,
     * {@see MolEditor#getContainerMObject}.
     */
    protected final MObject lookupContainedMObject(beldetia.marvin.uif.action.Context context) {
        MObject mobj = lookupMObject(context);
        if (mobj != null && mobj.isInternalSelectable()) {
            // The editor is only needed for internally selectable objects; for other objects this
            // works without a panel.
            mobj = getEditor().getContainerMObject(mobj);
        }
        return mobj;
    }

    /**
     * Returns the action if it is enabled, null otherwise.
     * @return the input or null
     */
    protected static Action filterAction(Action action) {
        // Lets popup providers drop disabled actions by returning null.
        return action != null && action.isEnabled() ? action : null;
    }

}
