package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Preview button: plays the result of the current mode with its seek bar, or stops. In mode 1 playback runs past the first part's end so the preview can jump over the cut.
 */
public final class PlayPreviewListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public PlayPreviewListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RingtoneEditActivity.getPlaybackState(activity).continuePastEnd = RingtoneEditActivity.getSelectionMode(activity) == 1;
        RingtoneEditActivity.setFollowPlayback(activity, true);
        RingtoneEditActivity.startPreview(activity);
        if (!RingtoneEditActivity.isPlaying(activity)) {
            RingtoneEditActivity.setFollowPlayback(activity, false);
        }
    }
}
