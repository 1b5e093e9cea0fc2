/*
 * Cancel button of the add-number dialog: it hides the soft keyboard from the dialog's focused
 * window, then dismisses the dialog stored on the owner's activity, so no number is saved.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CancelAddNumberListener implements View.OnClickListener {

    private ShowAddNumberDialogListener owner;

    CancelAddNumberListener(ShowAddNumberDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ((InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.owner.activity.addNumberDialog.getCurrentFocus().getWindowToken(), 0);
        // The keyboard is hidden first, while the dialog is still showing.
        this.owner.activity.addNumberDialog.dismiss();
    }

}
