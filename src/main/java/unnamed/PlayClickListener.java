package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Play button: plays the selection (the whole file when it is empty), or stops.
 */
public final class PlayClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public PlayClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RingtoneEditActivity.getPlaybackState(activity).continuePastEnd = false;
        RingtoneEditActivity.requestPlaySubset(activity, true, 0, RingtoneEditActivity.getStartPos(activity),
                RingtoneEditActivity.getEndPos(activity));
    }
}
