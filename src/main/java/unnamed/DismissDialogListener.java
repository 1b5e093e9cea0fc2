/*
 * Dialog button handler that only cancels the dialog; it keeps nothing from the activity passed to
 * its constructor.
 */
package unnamed;

import android.content.DialogInterface;

import com.alsator.call.record.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
