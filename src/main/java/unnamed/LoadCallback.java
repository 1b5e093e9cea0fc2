package unnamed;

import android.app.ProgressDialog;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Moves the loading dialog's bar (at most every 100 ms) and tells the reader whether to go on.
 */
public final class LoadCallback implements SoundFile.ProgressListener {
    private final RingtoneEditActivity activity;

    public LoadCallback(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean reportProgress(double fraction) {
        long now = System.currentTimeMillis();
        if (now - RingtoneEditActivity.getLoadStartTime(activity) > 100) {
            ProgressDialog dialog = RingtoneEditActivity.getProgressDialog(activity);
            dialog.setProgress((int) (dialog.getMax() * fraction));
            RingtoneEditActivity.setLoadStartTime(activity, now);
        }
        return RingtoneEditActivity.isLoadInProgress(activity);
    }
}
