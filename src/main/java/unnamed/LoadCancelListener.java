package unnamed;

import android.content.DialogInterface;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Cancelling the loading dialog stops the reader and closes the editor.
 */
public final class LoadCancelListener implements DialogInterface.OnCancelListener {
    private final RingtoneEditActivity activity;

    public LoadCancelListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RingtoneEditActivity.setLoadInProgress(activity, false);
        activity.finish();
    }
}
