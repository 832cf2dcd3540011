// Stand-in for the outside chemistry library: a text in a box given by two opposite corners.
package beldetia.struc.graphics;

import beldetia.struc.DPoint3;
import beldetia.struc.MObject;

public class MTextBox extends MObject {
    private String text = "";

    public MTextBox(DPoint3 p1, DPoint3 p2) {
        super(p1, p2);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
