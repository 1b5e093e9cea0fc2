/*
 * Nudges the start marker forward by a step that depends on the waveform's zoom, then redraws the
 * view and the time fields.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Moves the start marker on by 0.1 s, not past the end marker.
 */
public final class StartAheadClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public StartAheadClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Converts 0.1 s to waveform pixels with a floor of 1, so a click moves the marker even
        // when the scale rounds to 0.
        int step = Math.max(1, RingtoneEditActivity.getWaveformView(activity).secondsToPixels(0.1));
        // Capped at the end position, so with start 500, end 502 and step 5 the start becomes 502.
        RingtoneEditActivity.setStartPos(activity, Math.min(RingtoneEditActivity.getEndPos(activity), RingtoneEditActivity.getStartPos(activity) + step));
        RingtoneEditActivity.refreshDisplay(activity);
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
