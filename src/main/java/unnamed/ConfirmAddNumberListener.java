/*
 * Runs when the dialog's add button is tapped. After a save it calls the activity adapter's
 * refresh so the shown list reloads from the database, and in every case it then hides the
 * keyboard and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alsator.call.record.BlackAndWhiteListActivity;

/**
 * Add button of the add-number dialog. It saves the typed text to the excluded or only-record
 * list, as recordAllCalls selects.
 */
final class ConfirmAddNumberListener implements View.OnClickListener {

    private final AppCompatEditText numberInput;
    private ShowAddNumberDialogListener owner;

    ConfirmAddNumberListener(
            ShowAddNumberDialogListener owner,
            AppCompatEditText numberInput
    ) {

        this.owner = owner;
        this.numberInput = numberInput;
    }

    @Override
    public final void onClick(View v) {
        // matches("") is true only for empty text, so an empty field saves nothing and skips the
        // refresh, but the dialog still closes. Text of only spaces is not empty and is saved.
        if (!this.numberInput.getText().toString().matches("")) {
            if (this.owner.activity.recordAllCalls) {
                CallRecordDatabase.getInstance(
                        BlackAndWhiteListActivity.getSelfRef(this.owner.activity)).addExcludedPhone(this.numberInput.getText().toString());
            } else {
                CallRecordDatabase.getInstance(
                        BlackAndWhiteListActivity.getSelfRef(this.owner.activity)).addOnlyRecordPhone(this.numberInput.getText().toString());
            }
            // refresh rereads the list that recordAllCalls selects, so the added number shows at
            // once.
            this.owner.activity.adapter.refresh();
        }
        ((InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.owner.activity.addNumberDialog.getCurrentFocus().getWindowToken(), 0);
        this.owner.activity.addNumberDialog.dismiss();
    }

}
