package unnamed;

/**
 * Callbacks from the editor's WaveformView: touches (x in view pixels), flings (x velocity) and
 * the end of each draw.
 */
public interface WaveformListener {
    void waveformTouchStart(float x);

    void waveformTouchMove(float x);

    void waveformTouchEnd();

    void waveformFling(float velocity);

    void waveformDraw();
}
