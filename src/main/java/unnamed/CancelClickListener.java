package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Cancel click listener.
 * <p/>
 * This class implements an {@code OnClick} listener which is executed when the
 * user clicks on the cancel button, it simply hides the keyboard and closes the
 * dialog.
 *
 */
final class CancelClickListener implements View.OnClickListener {
    /**
     * SaveFileDialog: helper class that displays the file save dialog box
     */
    private SaveFileDialog dialog;

    CancelClickListener(SaveFileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; the result message is never sent, so its target gets nothing.
     */
    @Override
    public final void onClick(View v) {
        InputMethodManager mgr = (InputMethodManager) dialog.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // The clicked view belongs to the dialog window, so its token identifies where the
        // keyboard is shown.
        mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

        dialog.dismiss();
    }
}
