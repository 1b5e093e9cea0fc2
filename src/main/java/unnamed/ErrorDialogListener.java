/*
 * Dialog button handler that closes the alert and then backs out of the editor.
 */
package unnamed;

import android.content.DialogInterface;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * OK on the editor's save-error alert: closes the editor.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    private final RingtoneEditActivity activity;

    public ErrorDialogListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog window is closed before the activity goes back.
        dialog.dismiss();
        activity.onBackPressed();
    }
}
