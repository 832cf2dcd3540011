/*
 * Receives each SketchChangeEvent through stateChanged; the event's getType says what changed.
 */
package beldetia.marvin.sketch.swing;

import java.util.EventListener;

public interface SketchChangeListener extends EventListener {
    void stateChanged(SketchChangeEvent evt);
}
