package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Ticks the editor's playback progress (seek bar and time) every 100 ms.
 */
public final class ProgressTicker implements Runnable {
    private final RingtoneEditActivity activity;

    public ProgressTicker(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RingtoneEditActivity.refreshProgress(activity);
    }
}
