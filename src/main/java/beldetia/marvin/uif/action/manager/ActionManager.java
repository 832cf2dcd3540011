/*
 * Turns an action class into one or more registered actions by reflection. addActions builds one
 * instance through the no-arg constructor. Depending on which interface that instance implements,
 * it registers the actions the instance produces, one fresh instance per value, or the instance
 * itself. Every action passes through the configurers, in the order they were added, before it is
 * registered in the shared registry. Reflection failures surface as IllegalArgumentException, and
 * actions registered before the failure stay in the registry.
 */
package beldetia.marvin.uif.action.manager;

import beldetia.marvin.uif.action.ActionRegistry;
import beldetia.marvin.uif.module.ActionFactory;
import beldetia.marvin.uif.module.Configurer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * Creates actions from their classes, passes each to the configurers and registers it.
 */
public class ActionManager {
    private final ActionRegistry registry;
    /**
     * Run in insertion order on each action before it is registered.
     */
    private final List<Configurer> configurers = new ArrayList<Configurer>();

    public ActionManager(final ActionRegistry registry) {
        this.registry = registry;
    }

    public void addConfigurer(final Configurer configurer) {
        this.configurers.add(configurer);
    }

    /**
     * Creates the actions of the class by its no-arg constructor: an ActionFactory's actions
     * under their action commands, one instance per value of an EnumeratedAction or constant of
     * an EnumeratedAction2 under id + "." + value, or else the instance itself under id.
     *
     * @return the IDs registered
     */
    public String[] addActions(final String id, final Class<?> actionClass) {
        final List<String> ids = new ArrayList<String>();
        try {
            // In the enumerated cases this first instance only supplies the values or type; the
            // instances that get registered are made in addValues.
            final Object o = create(actionClass);
            if (o instanceof ActionFactory) {
                final Action[] actions = ((ActionFactory) o).createActions();
                for (int i = 0; i < actions.length; i++) {
                    final Object command = actions[i].getValue(Action.ACTION_COMMAND_KEY);
                    // An action without an action command falls back to its index; for example,
                    // the third action under id "edit" becomes "edit.2".
                    add((command != null) ? command.toString() : id + "." + i, actions[i], ids);
                }
            }
            else if (o instanceof EnumeratedAction) {
                final Object[] values = ((EnumeratedAction) o).getValues();
                // The setter's parameter type is the array's runtime component type, so values
                // held in a String[] need setValue(String), even if getValues is declared to
                // return Object[].
                addValues(id, actionClass, values.getClass().getComponentType(), values, ids);
            }
            else if (o instanceof EnumeratedAction2) {
                final Class<?> type = ((EnumeratedAction2) o).getType();
                // Each enum constant yields one instance, named from the id plus the constant's
                // toString; for example, id "align" and a constant LEFT give "align.LEFT".
                addValues(id, actionClass, type, type.getEnumConstants(), ids);
            }
            else {
                add(id, (Action) o, ids);
            }
        }
        catch (final ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create the actions of " + actionClass.getName(), e);
        }
        return ids.toArray(new String[0]);
    }

    private void addValues(final String id, final Class<?> actionClass, final Class<?> type, final Object[] values, final List<String> ids) throws ReflectiveOperationException {
        // getMethod finds only a public setValue, declared or inherited, with exactly that
        // parameter type; otherwise the NoSuchMethodException becomes the IllegalArgumentException
        // of addActions.
        final Method setValue = actionClass.getMethod("setValue", type);
        setValue.setAccessible(true);
        for (final Object value : values) {
            // Each value gets its own instance, so no two registered actions share a value.
            final Object action = create(actionClass);
            setValue.invoke(action, value);
            add(id + "." + value, (Action) action, ids);
        }
    }

    private void add(final String id, final Action action, final List<String> ids) {
        for (final Configurer configurer : this.configurers) {
            configurer.configure(action);
        }
        // Configurers run before registration, so registry listeners already see a configured
        // action.
        this.registry.registerAction(id, action);
        ids.add(id);
    }

    private static Object create(final Class<?> actionClass) throws ReflectiveOperationException {
        // getDeclaredConstructor also finds a non-public no-arg constructor, which setAccessible
        // then opens; a class without one fails with NoSuchMethodException.
        final Constructor<?> constructor = actionClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
