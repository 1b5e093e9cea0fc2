/*
 * Keeps the slow file write off the UI thread and hands the outcome back through the activity's
 * Handler. On the UI thread the progress dialog is closed, then either the success path or the
 * error path runs.
 */
package unnamed;

import android.util.Log;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

import java.io.File;

/**
 * Writes the clip (one or two frame ranges of the loaded file, in its format) to outPath, then
 * registers it on the UI thread, or shows the error.
 */
public final class SaveTask extends Thread {
    private final RingtoneEditActivity activity;
    private final String outPath;
    private final int startFrame;
    private final int endFrame;
    private final int startFrame2;
    private final int endFrame2;
    private final CharSequence title;
    private final int duration;

    public SaveTask(RingtoneEditActivity activity, int selectionMode, String outPath, int startFrame, int endFrame,
                    int startFrame2, int endFrame2, CharSequence title, int duration) {
        this.activity = activity;
        this.outPath = outPath;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startFrame2 = startFrame2;
        this.endFrame2 = endFrame2;
        this.title = title;
        this.duration = duration;
    }

    @Override
    public void run() {
        Exception error = null;
        try {
            // Each count is end minus start, so start 100 and end 250 write 150 frames. An equal
            // start and end in the second range adds an empty range.
            RingtoneEditActivity.getSoundFile(activity).writeFile(new File(outPath), startFrame,
                    endFrame - startFrame, startFrame2, endFrame2 - startFrame2);
        } catch (Exception e) {
            // Any Exception is caught, not only IOException, so the UI thread is always told the
            // outcome.
            Log.e("RingtoneMaker", "Cannot write " + outPath, e);
            error = e;
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final Exception failure = error;
        RingtoneEditActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                // Dismissed before the branch, so the dialog closes on success and on failure
                // alike.
                RingtoneEditActivity.getProgressDialog(activity).dismiss();
                if (failure != null) {
                    RingtoneEditActivity.showSaveError(activity, title, failure.toString(), failure);
                } else {
                    // Receives the path, a File for it and the duration given to the constructor.
                    RingtoneEditActivity.afterSavingRingtone(activity, title, outPath, new File(outPath), duration);
                }
            }
        });
    }
}
