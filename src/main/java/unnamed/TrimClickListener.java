/*
 * Trim-button handler. It stops playback if it is running, sets selection mode 0, and refreshes
 * the mode buttons and the time text so that both reflect the new mode.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Mode button: trim (keep the selection). Stops playback and shows the result length.
 */
public final class TrimClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public TrimClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RingtoneEditActivity.isPlaying(activity)) {
            RingtoneEditActivity.requestStopPlayback(activity);
        }
        RingtoneEditActivity.setSelectionMode(activity, 0);
        RingtoneEditActivity.updateModeButtons(activity);
        // This runs last, after the mode is set, so the text shows the length for the mode just
        // chosen.
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
