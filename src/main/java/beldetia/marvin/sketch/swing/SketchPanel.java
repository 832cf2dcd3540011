package beldetia.marvin.sketch.swing;

import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MRecordImporter;
import beldetia.marvin.io.MRecordParseException;
import beldetia.marvin.sketch.MolEditor;
import beldetia.marvin.sketch.SelectSM;
import beldetia.marvin.sketch.SketchMode;
import beldetia.marvin.sketch.swing.actions.template.AtomActionFactory;
import beldetia.marvin.sketch.swing.actions.template.TemplateAction;
import beldetia.marvin.sketch.swing.modules.checker.CheckerStatusbarComponent;
import beldetia.marvin.uif.action.ActionRegistry;
import beldetia.marvin.uif.action.PopupActionProvider;
import beldetia.marvin.uif.action.support.AbstractExtendedAction;
import beldetia.marvin.uif.action.support.DefaultContext;
import beldetia.marvin.uif.action.support.PropertiesUtil;
import beldetia.marvin.util.MolLoader;
import beldetia.struc.CTransform3D;
import beldetia.struc.MDocument;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeGraph;
import beldetia.struc.PeriodicSystem;
import beldetia.struc.Sgroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
/**
 * The sketcher's editor panel: the canvas in the middle and the status bar below. It fires
 * SketchChangeEvents (type 0: the document, the selection or the undo history changed; type 5:
 * the sketch mode changed) and the property changes "selectionChanged", "moreVisible",
 * "moreEnabled" and "atomPropertiesVisible".
 */
public class SketchPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final MolEditor editor;
    private final SketchCanvas canvas;
    private final CheckerStatusbarComponent checker;
    private final List<SketchChangeListener> listeners = new ArrayList<SketchChangeListener>();
    private ActionRegistry actionRegistry;
    private boolean atomPropertiesVisible = true;
    /** Whether the document had R-group definitions when the editor last changed. */
    private boolean rgroupsDefined;
    private JDialog periodicWindow;
    private JDialog templateWindow;
    private JDialog helpWindow;
    /** The context menu last built. */
    JPopupMenu popup;

    public SketchPanel() {
        super(new BorderLayout());
        editor = new MolEditor(this);
        canvas = new SketchCanvas(this);
        checker = new CheckerStatusbarComponent(this);
        add(canvas, BorderLayout.CENTER);
        add(checker, BorderLayout.SOUTH);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), "undo");
        getActionMap().put("undo", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                undo();
            }
        });
        // Escape returns to the editor's default mode, selection.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "select");
        getActionMap().put("select", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                setSketchMode(new SelectSM(editor), false, false, false, true);
            }
        });
    }

    public MolEditor getEditor() {
        return editor;
    }

    public SketchCanvas getCanvas() {
        return canvas;
    }

    public CheckerStatusbarComponent getCheckerStatusbarComponent() {
        return checker;
    }

    /** The registry whose actions the context menu and the panel's windows offer. */
    public void setActionRegistry(ActionRegistry registry) {
        boolean periodicSystemEnabled = isPeriodicSystemEnabled();
        this.actionRegistry = registry;
        firePropertyChange("moreEnabled", periodicSystemEnabled, isPeriodicSystemEnabled());
    }

    public void addSketchChangeListener(SketchChangeListener l) {
        listeners.add(l);
    }

    protected void fireSketchChange(int type) {
        SketchChangeEvent evt = new SketchChangeEvent(this, type);
        for (SketchChangeListener l : new ArrayList<SketchChangeListener>(listeners)) {
            l.stateChanged(evt);
        }
    }

    /**
     * Called by the editor when the document, the selection or the history changed. Where R-group
     * definitions come or go, the modes that the editor allows change too: a type 5 change follows.
     */
    public void editorChanged() {
        canvas.repaint();
        fireSketchChange(0);
        if (rgroupsDefined == editor.getMolecule().getRgroupDefinitions().isEmpty()) {
            rgroupsDefined = !rgroupsDefined;
            fireSketchChange(5);
        }
        firePropertyChange("selectionChanged", null, null);
    }

    /** Makes the mode the editor's current mode and fires a type 5 change. */
    public void setSketchMode(SketchMode mode, boolean b1, boolean b2, boolean b3, boolean b4) {
        editor.setSketchMode(mode);
        canvas.repaint();
        fireSketchChange(5);
    }

    public void doDeleteSelection() {
        editor.deleteSelection();
    }

    public void undo() {
        editor.undo();
    }

    public void redo() {
        editor.redo();
    }

    public boolean isAtomPropertiesVisible() {
        return atomPropertiesVisible;
    }

    public void doSetAtomPropertiesVisible(boolean visible) {
        boolean old = atomPropertiesVisible;
        atomPropertiesVisible = visible;
        canvas.repaint();
        firePropertyChange("atomPropertiesVisible", old, visible);
    }

    /** Puts the selection on the system clipboard as molfile text. */
    public void doCopy() {
        String molfile = editor.getSelectionDocument().getMainMolecule().cloneMolecule().toMolfile();
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(molfile), null);
    }

    /** Copies the selection, then deletes it as one change. */
    public void doCut() {
        doCopy();
        editor.deleteSelection();
    }

    /**
     * Adds the molecule of the clipboard's molfile text right of the drawing, as one change, and
     * selects it; beeps when the clipboard holds no molecule.
     */
    public void doPaste() {
        Molecule pasted;
        try {
            String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            MRecordImporter importer = MolLoader.createImporter(
                    new MolInputStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1))), null);
            MDocument doc = importer.readDoc();
            importer.close();
            pasted = doc != null ? doc.getMainMolecule() : null;
        } catch (UnsupportedFlavorException | IOException | MRecordParseException e) {
            pasted = null;
        }
        if (pasted == null) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        MoleculeGraph drawn = editor.getMolecule().getGraphUnion();
        MoleculeGraph added = pasted.getGraphUnion();
        double right = -Double.MAX_VALUE;
        double left = Double.MAX_VALUE;
        for (int i = 0; i < drawn.getAtomCount(); i++) {
            right = Math.max(right, drawn.getAtom(i).getX());
        }
        for (int i = 0; i < added.getAtomCount(); i++) {
            left = Math.min(left, added.getAtom(i).getX());
        }
        if (drawn.getAtomCount() > 0 && added.getAtomCount() > 0) {
            CTransform3D shift = new CTransform3D();
            shift.setTranslation(right - left + 2 * MolEditor.BOND_LENGTH, 0, 0);
            pasted.transform(shift);
        }
        editor.beginEdit();
        editor.setSelection(editor.getMolecule().fuse(pasted));
    }

    /** The bundled help page. */
    public URL getHelpURL() {
        return SketchPanel.class.getResource("help/index.html");
    }

    /** Opens the help page in a window. */
    public void doHelp(int topic) {
        if (helpWindow == null) {
            JEditorPane page;
            try {
                page = new JEditorPane(getHelpURL());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            page.setEditable(false);
            JScrollPane scroll = new JScrollPane(page);
            scroll.setPreferredSize(new Dimension(520, 480));
            helpWindow = createWindow("Help", scroll, null);
        }
        helpWindow.setVisible(true);
    }

    /** True while the panel's registry holds the atom actions that the periodic system performs. */
    public boolean isPeriodicSystemEnabled() {
        return actionRegistry != null
                && actionRegistry.getAction(AtomActionFactory.ID_PREFIX + PeriodicSystem.getSymbol(1)) != null;
    }

    public boolean isPeriodicSystemVisible() {
        return periodicWindow != null && periodicWindow.isVisible();
    }

    /** Shows or hides the window of the elements; picking one performs its atom action. */
    public void setPeriodicSystemVisible(boolean visible) {
        boolean old = isPeriodicSystemVisible();
        if (visible && periodicWindow == null) {
            JPanel grid = new JPanel(new GridLayout(0, 18));
            for (int z = 1; z <= PeriodicSystem.getElementCount(); z++) {
                JButton button = new JButton(PeriodicSystem.getSymbol(z));
                button.setToolTipText(PeriodicSystem.getName(z));
                button.setMargin(new Insets(2, 2, 2, 2));
                button.addActionListener(actionRegistry.getAction(AtomActionFactory.ID_PREFIX + PeriodicSystem.getSymbol(z)));
                grid.add(button);
            }
            periodicWindow = createWindow("Periodic System", grid, () -> setPeriodicSystemVisible(false));
        }
        if (periodicWindow != null) {
            periodicWindow.setVisible(visible);
        }
        firePropertyChange("moreVisible", old, visible);
    }

    public boolean isTemplateWindowVisible() {
        return templateWindow != null && templateWindow.isVisible();
    }

    /** Shows or hides the window of the registered template actions. */
    public void setTemplateWindowVisible(boolean visible) {
        if (visible && templateWindow == null) {
            JPanel buttons = new JPanel(new GridLayout(0, 1));
            for (Action a : actionRegistry.getActions()) {
                if (a instanceof TemplateAction) {
                    buttons.add(new JButton(a));
                }
            }
            templateWindow = createWindow("Templates", buttons, () -> setTemplateWindowVisible(false));
        }
        if (templateWindow != null) {
            templateWindow.setVisible(visible);
        }
        fireSketchChange(0);
    }

    /** A window owned by the panel's window; its close box calls close, or hides it if that is null. */
    private JDialog createWindow(String title, JComponent content, Runnable close) {
        JDialog window = new JDialog(SwingUtilities.getWindowAncestor(this), title);
        if (close != null) {
            window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            window.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    close.run();
                }
            });
        }
        window.add(content);
        window.pack();
        return window;
    }

    /**
     * Opens the context menu for the object under the mouse: selects the object, then offers what
     * every registered PopupActionProvider gives for it and the selection.
     */
    void showPopup(MouseEvent e) {
        Object po = editor.findPO(canvas.toModel(e.getX(), e.getY()));
        Object object = MolEditor.objectOf(po);
        editor.setObjectForMenu(po);
        if (object == null || !editor.isSelected(object)) {
            editor.setSelection(object != null ? Collections.singleton(object) : Collections.emptySet());
        }
        DefaultContext context = new DefaultContext();
        if (object != null) {
            context.add(object);
        }
        if (editor.getSgroupPOForMenu() != null) {
            context.add(editor.getSgroupPOForMenu().getSgroup());
        }
        context.add(editor.getSelectionDocument());
        popup = new JPopupMenu();
        for (Action a : actionRegistry.getActions()) {
            Action local = a instanceof PopupActionProvider ? ((PopupActionProvider) a).createLocalInstance(context) : null;
            if (local != null && (local.isEnabled() || !Boolean.FALSE.equals(local.getValue("DisabledActionVisibleInPopup")))) {
                if (local != a) {
                    // A local instance shows as the registered action does.
                    PropertiesUtil.copy(a, local);
                }
                JMenuItem item = !AbstractExtendedAction.isToggleAction(local) ? new JMenuItem(local)
                        : AbstractExtendedAction.isRadio(local) ? new JRadioButtonMenuItem(local) : new JCheckBoxMenuItem(local);
                item.setSelected(AbstractExtendedAction.isSelected(local));
                popup.add(item);
            }
        }
        if (popup.getComponentCount() > 0) {
            popup.show(canvas, e.getX(), e.getY());
        }
    }

    /** New 2D (dim 2) or 3D (dim 3) coordinates for the molecule and its R-group definitions, as one change. */
    public void doClean(int dim) {
        edit("Clean " + dim + "D", m -> m.clean(dim, MolEditor.BOND_LENGTH));
    }

    /** Alternating rings become aromatic bonds (true), or aromatic bonds alternating ones (false), as one change. */
    public void doAromatize(boolean aromatize) {
        edit(aromatize ? "Aromatize" : "Dearomatize", m -> m.aromatize(aromatize));
    }

    /** A chemistry step on a molecule. */
    private interface Step {
        void apply(Molecule m) throws Exception;
    }

    /**
     * Runs the step on a copy of the molecule and on each of the copy's R-group definitions, then
     * takes the copies' coordinates and bond flags as one change; a step that fails is reported in
     * the status bar and changes nothing.
     */
    private void edit(String name, Step step) {
        Molecule copy = editor.getMolecule().cloneMolecule();
        try {
            step.apply(copy);
            for (Molecule def : copy.getRgroupDefinitions().values()) {
                step.apply(def);
            }
        } catch (Exception e) {
            checker.setText(name + " failed: " + e.getMessage());
            return;
        }
        editor.beginEdit();
        MoleculeGraph from = copy.getGraphUnion();
        MoleculeGraph to = editor.getMolecule().getGraphUnion();
        for (int i = 0; i < to.getAtomCount(); i++) {
            MolAtom a = from.getAtom(i);
            to.getAtom(i).setXYZ(a.getX(), a.getY(), a.getZ());
        }
        for (int i = 0; i < to.getBondCount(); i++) {
            to.getBond(i).setFlags(from.getBond(i).getFlags());
        }
        editor.changed();
    }

    /** Makes an S-group (10) or a repeating unit (19) of the selected atoms, as one change. */
    public void doCreateGroup(int type) {
        MoleculeGraph selected = editor.getSelectionDocument().getMainMoleculeGraph();
        if (selected.getAtomCount() == 0) {
            return;
        }
        editor.beginEdit();
        Sgroup group = new Sgroup(type);
        for (int i = 0; i < selected.getAtomCount(); i++) {
            group.addAtom(selected.getAtom(i));
        }
        editor.getMolecule().add(group);
        editor.changed();
    }

    /**
     * Moves the selected atoms of the molecule, with their bonds, into R-group definition R1, set
     * to the right of the drawing, and puts an R1 atom at their centre, bonded where they were
     * bonded; as one change.
     */
    public void doCreateMarkush() {
        Molecule mol = editor.getMolecule();
        List<MolAtom> atoms = new ArrayList<MolAtom>();
        double cx = 0, cy = 0;
        for (int i = 0; i < mol.getAtomCount(); i++) {
            if (editor.isSelected(mol.getAtom(i))) {
                atoms.add(mol.getAtom(i));
                cx += mol.getAtom(i).getX();
                cy += mol.getAtom(i).getY();
            }
        }
        if (atoms.isEmpty()) {
            return;
        }
        editor.beginEdit();
        Molecule def = mol.getRgroupDefinition(1);
        if (def == null) {
            def = new Molecule();
            mol.setRgroupDefinition(1, def);
        }
        MolAtom r = new MolAtom(134, cx / atoms.size(), cy / atoms.size());
        r.setRgroup(1);
        double left = Double.MAX_VALUE, right = r.getX();
        MoleculeGraph union = mol.getGraphUnion();
        for (int i = 0; i < union.getAtomCount(); i++) {
            MolAtom a = union.getAtom(i);
            if (atoms.contains(a)) {
                left = Math.min(left, a.getX());
            } else {
                right = Math.max(right, a.getX());
            }
        }
        List<MolBond> cut = new ArrayList<MolBond>();
        for (int i = 0; i < mol.getBondCount(); i++) {
            MolBond b = mol.getBond(i);
            boolean in1 = atoms.contains(b.getAtom1()), in2 = atoms.contains(b.getAtom2());
            if (in1 && in2) {
                def.add(b);
            } else if (in1 || in2) {
                cut.add(b);
            }
        }
        for (MolAtom a : atoms) {
            mol.removeAtom(a);
            def.add(a);
            a.setXYZ(a.getX() + right - left + 2 * MolEditor.BOND_LENGTH, a.getY(), a.getZ());
        }
        mol.add(r);
        for (MolBond b : cut) {
            MolAtom other = atoms.contains(b.getAtom1()) ? b.getAtom2() : b.getAtom1();
            if (mol.getBondTo(r, other) == null) {
                mol.add(new MolBond(r, other, b.getFlags()));
            }
        }
        editor.setSelection(Collections.emptyList());
    }

    /** The atom mapping method that matches atoms by their element and their bonded neighbours. */
    public static final int MAP_BY_NEIGHBOURS = 1;

    public int getAtomMappingMethod() {
        return MAP_BY_NEIGHBOURS;
    }

    /** Maps the reaction's atoms, as one change; MAP_BY_NEIGHBOURS is the only method. */
    public void doMapAtoms(int method) {
        editor.mapAtoms();
    }
}
