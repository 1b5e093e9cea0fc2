package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Shows the end marker again once it scrolls back into view.
 */
public final class EndMarkerShowTask implements Runnable {
    private final RingtoneEditActivity activity;

    public EndMarkerShowTask(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RingtoneEditActivity.setEndMarkerVisible(activity, true);
        RingtoneEditActivity.getEndMarker(activity).setAlpha(1f);
    }
}
