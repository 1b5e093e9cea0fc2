/*
 * Click handler that advances the end marker by a tenth of a second at the current zoom, then
 * redraws the display and the time text.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Moves the end marker on by 0.1 s, not past the end of the file.
 */
public final class EndAheadClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public EndAheadClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The step is 0.1 s converted to pixels, but at least 1 so every click moves the marker;
        // if secondsToPixels returns 0 at low zoom, the step is 1.
        int step = Math.max(1, RingtoneEditActivity.getWaveformView(activity).secondsToPixels(0.1));
        // Clamped to the total width: end 995, step 10, total 1000 gives 1000, not 1005.
        RingtoneEditActivity.setEndPos(activity, Math.min(RingtoneEditActivity.getTotalWidth(activity), RingtoneEditActivity.getEndPos(activity) + step));
        RingtoneEditActivity.refreshDisplay(activity);
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
