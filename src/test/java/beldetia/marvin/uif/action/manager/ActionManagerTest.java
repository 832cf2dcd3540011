package beldetia.marvin.uif.action.manager;

import static org.junit.Assert.*;

import beldetia.marvin.sketch.ChainSM;
import beldetia.marvin.sketch.swing.SketchMain;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.action.ActionRegistry;

import java.util.Arrays;

import org.junit.Test;

public class ActionManagerTest {
    /**
     * The program's actions: a plain one, a factory's under their action commands, one per value of
     * an EnumeratedAction and one per constant of an EnumeratedAction2, each with its value and panel.
     */
    @Test
    public void programActionsAreMadeByKindConfiguredAndRegistered() {
        SketchPanel panel = new SketchPanel();
        ActionRegistry registry = SketchMain.createActions(panel);
        assertTrue(Arrays.asList(registry.getActionIDs()).containsAll(
                Arrays.asList("redo", "atom.C", "atom.Og", "chain.0", "chain.1", "bond.SINGLE", "bond.COORD")));
        registry.getAction("chain.1").actionPerformed(null);
        assertTrue(((ChainSM) panel.getEditor().getSketchMode()).getTool());
    }
}
