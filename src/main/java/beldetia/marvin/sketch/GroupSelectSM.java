package beldetia.marvin.sketch;

import java.util.List;

/**
 * Selects atoms as the select mode does, then makes a group of the given type from them.
 */
public class GroupSelectSM extends SelectSM {
    private final int groupType;

    public GroupSelectSM(MolEditor editor, int groupType) {
        super(editor);
        this.groupType = groupType;
    }

    @Override
    protected void selected(List<Object> objects) {
        super.selected(objects);
        if (editor.hasSelection()) {
            editor.getPanel().doCreateGroup(groupType);
        }
    }

    @Override
    public boolean containedObjectEquals(Object other) {
        return super.containedObjectEquals(other) && ((GroupSelectSM) other).groupType == groupType;
    }
}
