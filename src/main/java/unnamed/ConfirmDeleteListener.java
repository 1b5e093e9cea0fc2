/*
 * Keeps the row position captured when the delete dialog was built. On tap it reads the number
 * from the adapter's current numbers list at that position, so that list must not have shrunk
 * since.
 */
package unnamed;

import android.view.View;

/**
 * OK in the delete dialog. It removes the number at position from the list recordAllCalls selects,
 * then reloads and closes.
 */
final class ConfirmDeleteListener implements View.OnClickListener {

    private ShowDeleteDialogListener dialogListener;
    private final int position;

    ConfirmDeleteListener(ShowDeleteDialogListener dialogListener, int position) {
        this.dialogListener = dialogListener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialogListener.adapter.activity.recordAllCalls) {
            CallRecordDatabase.getInstance(
                    this.dialogListener.adapter.context).removeExcludedPhone(this.dialogListener.adapter.numbers.get(this.position));
        } else {
            CallRecordDatabase.getInstance(
                    this.dialogListener.adapter.context).removeOnlyRecordPhone(this.dialogListener.adapter.numbers.get(this.position));
        }
        // refresh reloads numbers from the database before the dialog closes, so the removed
        // number is gone from the list.
        this.dialogListener.adapter.refresh();
        this.dialogListener.adapter.dialog.dismiss();
    }

}
