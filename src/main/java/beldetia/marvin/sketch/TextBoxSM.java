package beldetia.marvin.sketch;

import beldetia.struc.MObject;
import beldetia.struc.graphics.MTextBox;

import java.awt.event.KeyEvent;

/**
 * Draws a text box with a drag; the keys typed then go into its text, Backspace deleting the
 * last character, each key one change.
 */
public class TextBoxSM extends MObjectSM {
    private MTextBox box;

    public TextBoxSM(MolEditor editor) {
        super(editor, new MTextBox(ORIGIN, ORIGIN));
    }

    @Override
    protected void placed(MObject o) {
        box = (MTextBox) o;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        boolean back = c == '\b';
        if (box != null && (back ? !box.getText().isEmpty() : !Character.isISOControl(c))) {
            String text = box.getText();
            editor.beginEdit();
            box.setText(back ? text.substring(0, text.length() - 1) : text + c);
            editor.changed();
        }
    }
}
