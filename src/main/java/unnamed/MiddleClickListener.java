/*
 * Switches the ringtone editor to selection mode 1 after stopping any playback, then refreshes the
 * mode buttons and the shown time.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Mode button: middle (cut the selection out). Stops playback and shows the result length.
 */
public final class MiddleClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public MiddleClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback stops first because the play positions and the preview depend on the mode being
        // left.
        if (RingtoneEditActivity.isPlaying(activity)) {
            RingtoneEditActivity.requestStopPlayback(activity);
        }
        RingtoneEditActivity.setSelectionMode(activity, 1);
        RingtoneEditActivity.updateModeButtons(activity);
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
