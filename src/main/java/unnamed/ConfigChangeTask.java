/*
 * Runs after rotation: reapplies a saved zoom level to the new waveform view, then updates the
 * total width, zoom buttons and display through the activity's static helpers.
 */
package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;
import com.alvivel.voice.recorder.maker.WaveformView;

/**
 * After rotation, gives the new waveform the zoom level the old one had.
 */
public final class ConfigChangeTask implements Runnable {
    private final RingtoneEditActivity activity;
    private final int zoomLevel;

    public ConfigChangeTask(RingtoneEditActivity activity, int zoomLevel) {
        this.activity = activity;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void run() {
        WaveformView waveformView = RingtoneEditActivity.getWaveformView(activity);
        waveformView.setZoomLevel(zoomLevel);
        // maxPos is read only once the view is initialized; before that the total width keeps its
        // previous value.
        if (waveformView.isInitialized()) {
            RingtoneEditActivity.setTotalWidth(activity, waveformView.maxPos());
        }
        // Buttons and display are refreshed last, so both use the new zoom and width.
        RingtoneEditActivity.refreshZoomButtons(activity);
        RingtoneEditActivity.refreshDisplay(activity);
    }
}
