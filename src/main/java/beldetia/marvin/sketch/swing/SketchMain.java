/*
 * Builds and launches the sketcher window from static tables. createActions makes the actions
 * listed in ACTIONS through an ActionManager whose SketchPanelSetter configurer is tied to the
 * panel, then applies labels and accelerators and stores the registry on the panel. createFrame
 * then adds a bondGroup action that gathers every bond.* action. It turns the MENUS and TOOLBAR ID
 * lists into menus and a toolbar through item controllers that look each ID up in that registry,
 * so every ID they name must be registered first. main builds and shows the frame on the Swing
 * event thread.
 */
package beldetia.marvin.sketch.swing;

import beldetia.marvin.sketch.swing.actions.CopyAction;
import beldetia.marvin.sketch.swing.actions.CutAction;
import beldetia.marvin.sketch.swing.actions.EraseModeAction;
import beldetia.marvin.sketch.swing.actions.HelpContentsAction;
import beldetia.marvin.sketch.swing.actions.PasteAction;
import beldetia.marvin.sketch.swing.actions.RedoAction;
import beldetia.marvin.sketch.swing.actions.ShowPeriodicSystemAction;
import beldetia.marvin.sketch.swing.actions.SketchPanelSetter;
import beldetia.marvin.sketch.swing.actions.TemplatesAction;
import beldetia.marvin.sketch.swing.actions.atom.RgroupAttachmentOrderAction;
import beldetia.marvin.sketch.swing.actions.atom.SubstitutionCountAction;
import beldetia.marvin.sketch.swing.actions.bond.AromatizeAction;
import beldetia.marvin.sketch.swing.actions.bond.DearomatizeAction;
import beldetia.marvin.sketch.swing.actions.graphics.InsertArrowAction;
import beldetia.marvin.sketch.swing.actions.graphics.InsertLineAction;
import beldetia.marvin.sketch.swing.actions.graphics.InsertRectangleAction;
import beldetia.marvin.sketch.swing.actions.graphics.InsertSquareBracketAction;
import beldetia.marvin.sketch.swing.actions.graphics.InsertTextBoxAction;
import beldetia.marvin.sketch.swing.actions.group.CreateRepeatingGroupAction;
import beldetia.marvin.sketch.swing.actions.group.CreateSGroupAction;
import beldetia.marvin.sketch.swing.actions.property.AtomPropertiesVisibleAction;
import beldetia.marvin.sketch.swing.actions.structure.CheckStructureAction;
import beldetia.marvin.sketch.swing.actions.structure.Clean2DAction;
import beldetia.marvin.sketch.swing.actions.structure.Clean3DAction;
import beldetia.marvin.sketch.swing.actions.structure.CreateMarkushAction;
import beldetia.marvin.sketch.swing.actions.structure.CreateRgroupAttachmentAction;
import beldetia.marvin.sketch.swing.actions.structure.MapAtomsAction;
import beldetia.marvin.sketch.swing.actions.template.AtomActionFactory;
import beldetia.marvin.sketch.swing.actions.template.BenzeneAction;
import beldetia.marvin.sketch.swing.actions.template.BoldModeAction;
import beldetia.marvin.sketch.swing.actions.template.BondModeAction;
import beldetia.marvin.sketch.swing.actions.template.ChainModeAction;
import beldetia.marvin.sketch.swing.actions.template.CyclohexaneAction;
import beldetia.marvin.sketch.swing.actions.template.CyclopentaneAction;
import beldetia.marvin.sketch.swing.actions.template.CyclopentaneHouseAction;
import beldetia.marvin.sketch.swing.actions.template.HashedModeAction;
import beldetia.marvin.sketch.swing.actions.template.NaphthaleneAction;
import beldetia.marvin.sketch.swing.actions.template.PyrroleAction;
import beldetia.marvin.sketch.swing.actions.template.ReactionModeAction;
import beldetia.marvin.uif.action.ActionGroup;
import beldetia.marvin.uif.action.ActionProperties;
import beldetia.marvin.uif.action.ActionRegistry;
import beldetia.marvin.uif.action.manager.ActionManager;
import beldetia.marvin.uif.action.support.PropertiesUtil;
import beldetia.marvin.uif.component.ButtonFactory;
import beldetia.marvin.uif.component.MenuFactory;
import beldetia.marvin.uif.controller.impl.binding.BindingManager;
import beldetia.marvin.uif.controller.impl.item.ItemFactory;
import beldetia.marvin.uif.controller.support.ItemControllerFactory;
import beldetia.marvin.uif.controller.support.MenuGroupController;
import beldetia.marvin.uif.controller.support.RegistryItemControllerFactory;
import beldetia.marvin.uif.controller.support.ToolBarGroupController;
import beldetia.marvin.uif.model.Item;
import beldetia.marvin.uif.model.ItemGroup;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Starts the sketcher: a window with the sketch panel, a menu bar and a toolbar, built through
 * the action framework.
 */
public final class SketchMain {
    /** Action ID, action class, label (with its & mnemonic) and accelerator. */
    private static final Object[][] ACTIONS = {
        {"cut", CutAction.class, "Cu&t", "ctrl X"},
        {"copy", CopyAction.class, "&Copy", "ctrl C"},
        {"paste", PasteAction.class, "&Paste", "ctrl V"},
        {"redo", RedoAction.class, "&Redo", "ctrl Y"},
        {"erase", EraseModeAction.class, "&Erase", "DELETE"},
        {"createSGroup", CreateSGroupAction.class, "&Group", null},
        {"createRepeatingGroup", CreateRepeatingGroupAction.class, "Repeating &Unit", null},
        {"createMarkush", CreateMarkushAction.class, "&Markush", null},
        {"createRgroupAttachment", CreateRgroupAttachmentAction.class, "R-group &Attachment Point", null},
        {"atom", AtomActionFactory.class, null, null},
        {"atomSubst", SubstitutionCountAction.class, null, null},
        {"rgroupAttachmentOrder", RgroupAttachmentOrderAction.class, null, null},
        {"bond", BondModeAction.class, null, null},
        {"bold", BoldModeAction.class, "&Bold Bond", null},
        {"hashed", HashedModeAction.class, "&Hashed Bond", null},
        {"chain", ChainModeAction.class, null, null},
        {"aromatize", AromatizeAction.class, "&Aromatize", null},
        {"dearomatize", DearomatizeAction.class, "&Dearomatize", null},
        {"benzene", BenzeneAction.class, "&Benzene", null},
        {"cyclohexane", CyclohexaneAction.class, "Cyclo&hexane", null},
        {"cyclopentane", CyclopentaneAction.class, "Cyclo&pentane", null},
        {"cyclopentaneHouse", CyclopentaneHouseAction.class, "Cyclopentane &House", null},
        {"naphthalene", NaphthaleneAction.class, "&Naphthalene", null},
        {"pyrrole", PyrroleAction.class, "P&yrrole", null},
        {"insertArrow", InsertArrowAction.class, "&Arrow", null},
        {"insertLine", InsertLineAction.class, "&Line", null},
        {"insertRectangle", InsertRectangleAction.class, "&Rectangle", null},
        {"insertSquareBracket", InsertSquareBracketAction.class, "&Brackets", null},
        {"insertTextBox", InsertTextBoxAction.class, "&Text Box", null},
        {"reaction", ReactionModeAction.class, null, null},
        {"clean2D", Clean2DAction.class, "Clean &2D", "ctrl 2"},
        {"clean3D", Clean3DAction.class, "Clean &3D", "ctrl 3"},
        {"checkStructure", CheckStructureAction.class, "&Check Structure", null},
        {"mapAtoms", MapAtomsAction.class, "&Map Atoms", null},
        {"atomPropertiesVisible", AtomPropertiesVisibleAction.class, "&Atom Properties", null},
        {"showPeriodicSystem", ShowPeriodicSystemAction.class, "&Periodic System", null},
        {"templates", TemplatesAction.class, "&Templates", null},
        {"helpContents", HelpContentsAction.class, "&Help Contents", "F1"},
    };

    /** Labels of the actions that enumerated actions make, by ID. */
    private static final String[][] LABELS = {
        {"bond.SINGLE_DOUBLE_TRIPLE", "Single, Double, Triple"}, {"bond.SINGLE", "&Single"},
        {"bond.DOUBLE", "&Double"}, {"bond.TRIPLE", "&Triple"}, {"bond.AROMATIC", "&Aromatic"},
        {"bond.SINGLE_UP", "Single &Up"}, {"bond.SINGLE_DOWN", "Single Do&wn"},
        {"bond.SINGLE_EITHER", "Single Up or Down"}, {"bond.DOUBLE_CT", "Double &Cis or Trans"},
        {"bond.DOUBLE_CTU", "Double Cis, Trans or Unspecified"}, {"bond.SINGLE_OR_DOUBLE", "Single or Double"},
        {"bond.SINGLE_OR_AROMATIC", "Single or Aromatic"}, {"bond.DOUBLE_OR_AROMATIC", "Double or Aromatic"},
        {"bond.ANY", "A&ny"}, {"bond.COORD", "C&oordinate"},
        {"chain.0", "&Chain"}, {"chain.1", "Chain, &Other Side"},
        {"reaction.RegularReaction", "&Reaction Arrow"}, {"reaction.TwoHeadedReaction", "&Two-Headed Reaction Arrow"},
        {"reaction.DoubleReaction", "&Equilibrium Arrow"}, {"reaction.TwoHeadedDoubleReaction", "Two-Headed E&quilibrium Arrow"},
    };

    /** The menus: the title with its & mnemonic, then item IDs; "-" is a separator. */
    private static final String[][] MENUS = {
        {"&Edit", "redo", "-", "cut", "copy", "paste", "-", "erase", "-", "createSGroup", "createRepeatingGroup",
            "createMarkush"},
        {"&Atom", "atom.C", "atom.N", "atom.O", "atom.S", "atom.P", "atom.F", "atom.Cl", "atom.Br", "atom.I", "atom.H",
            "-", "atomSubst.off", "atomSubst.s*", "atomSubst.s0", "atomSubst.s1", "atomSubst.s2", "atomSubst.s3",
            "atomSubst.s4", "atomSubst.s5", "atomSubst.s6", "-", "createRgroupAttachment"},
        {"&Bond", "bond.SINGLE_DOUBLE_TRIPLE", "bond.SINGLE", "bond.DOUBLE", "bond.TRIPLE", "bond.AROMATIC",
            "bond.SINGLE_UP", "bond.SINGLE_DOWN", "bond.SINGLE_EITHER", "bond.DOUBLE_CT", "bond.DOUBLE_CTU",
            "bond.SINGLE_OR_DOUBLE", "bond.SINGLE_OR_AROMATIC", "bond.DOUBLE_OR_AROMATIC", "bond.ANY", "bond.COORD",
            "bold", "hashed", "-", "chain.0", "chain.1", "-", "aromatize", "dearomatize"},
        {"&Insert", "benzene", "cyclohexane", "cyclopentane", "cyclopentaneHouse", "naphthalene", "pyrrole", "-",
            "insertArrow", "insertLine", "insertRectangle", "insertSquareBracket", "insertTextBox", "-",
            "reaction.RegularReaction", "reaction.TwoHeadedReaction", "reaction.DoubleReaction",
            "reaction.TwoHeadedDoubleReaction"},
        {"&Structure", "clean2D", "clean3D", "-", "checkStructure", "mapAtoms"},
        {"&View", "atomPropertiesVisible", "showPeriodicSystem", "templates"},
        {"&Help", "helpContents"},
    };

    /** The toolbar's item IDs; "bondGroup" is the group of the bond actions. */
    private static final String[] TOOLBAR = {
        "erase", "-", "bondGroup", "chain.0", "-", "atom.C", "atom.N", "atom.O", "atom.S", "-", "benzene",
        "cyclohexane", "cyclopentane", "-", "reaction.RegularReaction", "-", "cut", "copy", "paste", "redo",
    };

    /**
     * The class has only static members and is never instantiated.
     */
    private SketchMain() {
    }

    /**
     * Makes every action of the sketcher for the panel, labels them and registers them.
     */
    public static ActionRegistry createActions(SketchPanel panel) {
        ActionRegistry registry = new ActionRegistry();
        // The manager fills this registry, so the actions it creates are looked up through the
        // registry afterwards.
        ActionManager manager = new ActionManager(registry);
        // The configurer is added before the loop, so it is in place for every addActions call
        // below.
        manager.addConfigurer(new SketchPanelSetter(panel));
        for (Object[] row : ACTIONS) {
            // addActions can return several IDs for one row, as the enumerated menu IDs such as
            // atom.C, bond.SINGLE and chain.0 show; only ids[0] gets the row's label.
            String[] ids = manager.addActions((String) row[0], (Class<?>) row[1]);
            // Rows with a null label are not labelled here; their enumerated IDs get labels from
            // LABELS where those IDs are listed.
            if (row[2] != null) {
                label(registry.getAction(ids[0]), (String) row[2], (String) row[3]);
            }
        }
        // This runs after all rows, because these IDs exist only once their enumerating class has
        // been added.
        for (String[] row : LABELS) {
            label(registry.getAction(row[0]), row[1], null);
        }
        // The panel keeps the same registry that is returned.
        panel.setActionRegistry(registry);
        return registry;
    }

    private static void label(Action action, String label, String accelerator) {
        // Reads the action's current properties, applies the label with its & mnemonic, adds the
        // accelerator, and writes them back to the action.
        ActionProperties properties = PropertiesUtil.loadFromAction(action);
        PropertiesUtil.configure(properties, label);
        if (accelerator != null) {
            // KeyStroke.getKeyStroke parses strings like "ctrl X" or "F1", and returns null for a
            // string it cannot parse.
            properties.setAccelerator(KeyStroke.getKeyStroke(accelerator));
        }
        PropertiesUtil.storeToAction(properties, action);
    }

    /**
     * The sketcher's window: the panel, and the menu bar and toolbar built by group controllers
     * from the registered actions.
     */
    public static JFrame createFrame() {
        SketchPanel panel = new SketchPanel();
        // The actions must exist before the bond group and the item controllers below look them
        // up.
        ActionRegistry registry = createActions(panel);
        List<Action> bonds = new ArrayList<Action>();
        // Collects every ID with the bond. prefix, in the order the registry yields them; that
        // order becomes the group's order.
        for (String id : registry.getActionIDs()) {
            if (id.startsWith("bond.")) {
                bonds.add(registry.getAction(id));
            }
        }
        ActionGroup bondGroup = new ActionGroup("Bonds", bonds.toArray(new Action[bonds.size()]));
        // bond.SINGLE is the group's default action.
        bondGroup.setDefaultAction(registry.getAction("bond.SINGLE"));
        // Registered under the ID that TOOLBAR names, before the toolbar is built.
        registry.registerAction("bondGroup", bondGroup);
        // One factory, backed by the registry, turns item IDs into menu items and buttons for both
        // the menus and the toolbar.
        ItemControllerFactory factory = new RegistryItemControllerFactory(registry,
                new ItemFactory(new BindingManager(), new MenuFactory(), new ButtonFactory()));
        JMenuBar menuBar = new JMenuBar();
        for (String[] menu : MENUS) {
            ItemGroup group = new ItemGroup(menu[0]);
            // Index 0 holds the menu title, so the items start at 1.
            for (int i = 1; i < menu.length; i++) {
                group.addItem(new Item(menu[i]));
            }
            // Each menu gets its own controller over a group of its IDs.
            menuBar.add(new MenuGroupController(group, factory).getComponent());
        }
        ItemGroup tools = new ItemGroup("Tools");
        for (String id : TOOLBAR) {
            tools.addItem(new Item(id));
        }
        JFrame frame = new JFrame("Sketch");
        frame.setJMenuBar(menuBar);
        // The toolbar goes on top and the panel fills the centre.
        frame.getContentPane().add(new ToolBarGroupController(tools, factory).getComponent(), BorderLayout.NORTH);
        frame.getContentPane().add(panel, BorderLayout.CENTER);
        // Closing the window ends the program.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack sizes the frame from its components' preferred sizes.
        frame.pack();
        return frame;
    }

    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread, as Swing components should
        // be.
        SwingUtilities.invokeLater(() -> createFrame().setVisible(true));
    }
}
