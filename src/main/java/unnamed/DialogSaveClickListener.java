package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Save click listener.
 * <p>
 * This class implements an {@code OnClickListener} for the save button, it
 * sends the result message, hides the keyboard, and closes the
 * save dialog box.
 * </p>
 *
 */
final class DialogSaveClickListener implements View.OnClickListener {
    /**
     * SaveFileDialog: helper class that displays the file save dialog box
     */
    private SaveFileDialog dialog;


    DialogSaveClickListener(SaveFileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // obj receives the Editable returned by getText, not a String.
        dialog.resultMessage.obj = dialog.fileNameField.getText();
        // A spinner position from 0 to 3, in the order the options were added.
        dialog.resultMessage.arg1 = dialog.typeSpinner.getSelectedItemPosition();
        // Sent before dismissing. A Message instance can be queued only once.
        dialog.resultMessage.sendToTarget();

        // hide the keyboard
        InputMethodManager mgr = (InputMethodManager) dialog.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
        dialog.dismiss();
    }
}
