package unnamed;

import com.alvivel.voice.recorder.maker.MarkerView;

/**
 * Callbacks from the editor's start and end MarkerViews: drags (raw x), D-pad nudges (step in
 * pixels), key release and focus.
 */
public interface MarkerListener {
    void markerTouchStart(MarkerView marker, float x);

    void markerTouchMove(MarkerView marker, float x);

    void markerTouchEnd(MarkerView marker);

    void markerLeft(MarkerView marker, int step);

    void markerRight(MarkerView marker, int step);

    void markerKeyUp();

    void markerFocus(MarkerView marker);
}
