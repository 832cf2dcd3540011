package beldetia.marvin.uif.action.manager;

import static org.junit.Assert.*;

import beldetia.marvin.uif.action.ActionRegistry;
import beldetia.marvin.uif.module.ActionFactory;

import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.*;

import org.junit.Test;

public class ActionManagerTest {
    private enum Kind { ONE, TWO }

    static class Plain extends AbstractAction {
        Object value;
        boolean configured;

        public void actionPerformed(ActionEvent e) {
        }
    }

    static class Tool extends Plain implements EnumeratedAction {
        public Integer[] getValues() {
            return new Integer[] { 0, 1 };
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    static class Typed extends Plain implements EnumeratedAction2 {
        public Class getType() {
            return Kind.class;
        }

        public void setValue(Kind kind) {
            this.value = kind;
        }
    }

    static class Factory implements ActionFactory {
        public Action[] createActions() {
            Plain named = new Plain();
            named.putValue(Action.ACTION_COMMAND_KEY, "atom.C");
            return new Action[] { named, new Plain() };
        }
    }

    @Test
    public void actionsAreCreatedConfiguredAndRegistered() {
        ActionRegistry registry = new ActionRegistry();
        ActionManager manager = new ActionManager(registry);
        manager.addConfigurer(o -> ((Plain) o).configured = !Arrays.asList(registry.getActions()).contains(o));
        manager.addActions("plain", Plain.class);
        assertArrayEquals(new String[] { "tool.0", "tool.1" }, manager.addActions("tool", Tool.class));
        manager.addActions("kind", Typed.class);
        manager.addActions("f", Factory.class);
        assertArrayEquals(new String[] { "plain", "tool.0", "tool.1", "kind.ONE", "kind.TWO", "atom.C", "f.1" }, registry.getActionIDs());
        assertEquals(1, ((Plain) registry.getAction("tool.1")).value);
        assertEquals(Kind.TWO, ((Plain) registry.getAction("kind.TWO")).value);
        for (Action action : registry.getActions()) {
            assertEquals(true, ((Plain) action).configured);
        }
    }
}
