/*
 * Each time it runs, calls the editor's refreshPreviewProgress; whoever posts this Runnable
 * decides how often that happens.
 */
package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Ticks the editor's preview progress.
 */
public final class PreviewProgressTicker implements Runnable {
    private final RingtoneEditActivity activity;

    public PreviewProgressTicker(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RingtoneEditActivity.refreshPreviewProgress(activity);
    }
}
