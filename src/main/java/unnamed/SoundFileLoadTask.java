/*
 * Keeps reading off the UI thread and posts the outcome through the activity's Handler. The
 * callback serves as the reading's progress listener, so returning false from it stops the read.
 */
package unnamed;

import android.util.Log;

import com.alsator.call.record.R;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Reads the editor's file with the SoundFile format its extension names, then shows it on the UI thread.
 * An unsupported or unreadable file shows the error alert; a cancelled load shows nothing.
 */
public final class SoundFileLoadTask extends Thread {
    private final RingtoneEditActivity activity;
    private final LoadCallback callback;

    public SoundFileLoadTask(RingtoneEditActivity activity, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        SoundFile soundFile = null;
        Exception error = null;
        try {
            soundFile = SoundFile.create(RingtoneEditActivity.getAudioFile(activity), callback);
        } catch (Exception e) {
            Log.e("RingtoneMaker", "Cannot read the file", e);
            error = e;
        }
        final SoundFile result = soundFile;
        // A null result with no exception means create matched no format for the extension, and
        // this default error stands in for that case.
        final Exception failure = error != null ? error : new Exception("Unsupported file type");
        RingtoneEditActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                // If the activity no longer marks a load in progress, the result is dropped and
                // the dialog is left untouched.
                if (!RingtoneEditActivity.isLoadInProgress(activity)) {
                    return;
                }
                RingtoneEditActivity.getProgressDialog(activity).dismiss();
                if (result == null) {
                    // A null title sends showSaveError the fail_to_load_file text, so the
                    // save-error alert also serves for load failures.
                    RingtoneEditActivity.showSaveError(activity, null,
                            activity.getResources().getText(R.string.fail_to_load_file), failure);
                    return;
                }
                // The file is stored on the activity before onSoundFileLoaded runs.
                RingtoneEditActivity.setSoundFile(activity, result);
                RingtoneEditActivity.onSoundFileLoaded(activity);
            }
        });
    }
}
