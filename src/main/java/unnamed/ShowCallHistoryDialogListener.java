/*
 * Shows the activity's call history dialog after closing the picker dialog, building it only on
 * the first tap and reusing it after that. On that first tap the history is loaded from
 * callHistoryStore; if loading throws, the exception is ignored and the dialog is built from
 * whatever callHistory already held.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.alsator.call.record.BlackAndWhiteListActivity;

public final class ShowCallHistoryDialogListener implements View.OnClickListener {

    private BlackAndWhiteListActivity activity;

    public ShowCallHistoryDialogListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pickerDialog.dismiss();
        // Once built, the dialog is kept, so later taps show the same list without reloading.
        if (this.activity.callHistoryDialog == null) {
            try {
                this.activity.callHistory = this.activity.callHistoryStore.load().getList();
            } catch (Exception ignored) {
            }
            BlackAndWhiteListActivity.buildCallHistoryDialog(this.activity);
        }
        int width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.9d);
        this.activity.callHistoryDialog.show();
        // The width is applied to the dialog's window after show(), with WRAP_CONTENT for the
        // height.
        this.activity.callHistoryDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
