package beldetia.marvin.sketch.swing.actions.structure;

import beldetia.marvin.sketch.MolEditor;

import javax.swing.Action;

final class StructureActionUtil {
    private StructureActionUtil() {
    }

    /** The action for the context menu while the editor can map atoms, otherwise null. */
    static Action getLocalInstance(Action action, MolEditor editor) {
        return editor.isAutoAtomMappingPossible() ? action : null;
    }
}
