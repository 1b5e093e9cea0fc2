/*
 * Positive-button handler for exit confirmation. It closes the dialog, marks the activity as
 * backed out, and has the activity schedule its own finish.
 */
package unnamed;

import android.content.DialogInterface;

import com.alsator.call.record.MainActivity;

public final class ConfirmExitDialogListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public ConfirmExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The back-pressed flag is set before the delayed finish is scheduled.
     */
    public final void onClick(DialogInterface dlg, int which) {
        // Cancel comes first, so the dialog is closed before the activity starts finishing.
        dlg.cancel();
        MainActivity.setBackPressedFlag(activity, true);
        MainActivity.scheduleDelayedFinish(activity);
    }
}
