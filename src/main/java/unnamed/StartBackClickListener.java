/*
 * Nudges the start marker back by a step that depends on the waveform's zoom, then redraws the
 * view and the time fields.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Moves the start marker back by 0.1 s.
 */
public final class StartBackClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public StartBackClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Converts 0.1 s to waveform pixels with a floor of 1, so a click still moves the marker
        // at a coarse scale.
        int step = Math.max(1, RingtoneEditActivity.getWaveformView(activity).secondsToPixels(0.1));
        // Floored at 0, so start 3 with step 5 gives 0.
        RingtoneEditActivity.setStartPos(activity, Math.max(0, RingtoneEditActivity.getStartPos(activity) - step));
        RingtoneEditActivity.refreshDisplay(activity);
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
