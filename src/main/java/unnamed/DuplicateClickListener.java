/*
 * Click handler for the duplicate mode button; it works entirely through RingtoneEditActivity's
 * static helpers.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Mode button: duplicate (the selection twice). Stops playback and shows the result length.
 */
public final class DuplicateClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public DuplicateClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stopping is requested only while playing, before the mode changes.
        if (RingtoneEditActivity.isPlaying(activity)) {
            RingtoneEditActivity.requestStopPlayback(activity);
        }
        // Mode 2 is the value this button sets; the mode buttons and the time text are then
        // redrawn from it, in that order.
        RingtoneEditActivity.setSelectionMode(activity, 2);
        RingtoneEditActivity.updateModeButtons(activity);
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
