package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * The preview seek bar can only be moved while something plays.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    private final RingtoneEditActivity activity;

    public PreviewTouchListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !RingtoneEditActivity.isPlaying(activity);
    }
}
