package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Refreshes the editor after a marker took focus, so the view scrolls to it.
 */
public final class MarkerSettleTask implements Runnable {
    private final RingtoneEditActivity activity;

    public MarkerSettleTask(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RingtoneEditActivity.refreshDisplay(activity);
    }
}
