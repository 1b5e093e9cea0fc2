package unnamed;

import android.view.View;

/**
 * Close click listener.
 * <p/>
 * This class implements an {@code OnClick} listener which is executed when the
 * user clicks on the close button, it simply closes the guide dialog.
 *
 */
final class CloseClickListener implements View.OnClickListener {
    /**
     * GuideDialog: the dialog to close
     */
    private GuideDialog dialog;

    CloseClickListener(GuideDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; the stored guide check setting stays as it is.
     */
    @Override
    public final void onClick(View v) {

        dialog.dismiss();
    }
}
