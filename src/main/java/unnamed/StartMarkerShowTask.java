package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Shows the start marker again once it scrolls back into view.
 */
public final class StartMarkerShowTask implements Runnable {
    private final RingtoneEditActivity activity;

    public StartMarkerShowTask(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RingtoneEditActivity.setStartMarkerVisible(activity, true);
        RingtoneEditActivity.getStartMarker(activity).setAlpha(1f);
    }
}
