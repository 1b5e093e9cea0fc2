package unnamed;

import android.content.DialogInterface;

import com.alsator.call.record.MainActivity;

public final class ConfirmExitDialogListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public ConfirmExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The confirmed flag is set before exitApp runs, so exitApp sees it set.
     */
    public final void onClick(DialogInterface dlg, int which) {
        dlg.cancel();
        MainActivity.setExitConfirmed(activity, true);
        MainActivity.exitApp(activity);
    }
}
