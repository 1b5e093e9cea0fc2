/*
 * Cancel button of the delete dialog: it only closes the dialog the adapter holds, so the number
 * lists stay unchanged.
 */
package unnamed;

import android.view.View;

final class CancelDeleteListener implements View.OnClickListener {

    private ShowDeleteDialogListener dialogListener;

    CancelDeleteListener(ShowDeleteDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(View v) {
        this.dialogListener.adapter.dialog.dismiss();
    }

}
