/*
 * Click handler that pulls the end marker back by a tenth of a second, then redraws the display
 * and the time text.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Moves the end marker back by 0.1 s, not before the start marker.
 */
public final class EndBackClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public EndBackClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The step is 0.1 s in pixels at the current zoom, at least 1, as in EndAheadClickListener.
     */
    @Override
    public void onClick(View v) {
        int step = Math.max(1, RingtoneEditActivity.getWaveformView(activity).secondsToPixels(0.1));
        // Clamped to the start marker so the end never precedes it: start 100, end 105, step 10
        // gives 100, not 95.
        RingtoneEditActivity.setEndPos(activity, Math.max(RingtoneEditActivity.getStartPos(activity), RingtoneEditActivity.getEndPos(activity) - step));
        RingtoneEditActivity.refreshDisplay(activity);
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
