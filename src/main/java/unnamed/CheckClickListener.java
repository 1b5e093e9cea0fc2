package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Check click listener.
 * <p/>
 * This class implements an {@code OnClick} listener which is executed when the
 * user clicks on the check box, it toggles the stored check setting and
 * refreshes the check image of the dialog.
 *
 */
final class CheckClickListener implements View.OnClickListener {
    /**
     * GuideDialog: the dialog whose check image is refreshed
     */
    private GuideDialog dialog;

    private Context context;

    CheckClickListener(GuideDialog dialog, Context context) {
        super();
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Writes the opposite of the stored flag, then redraws from the stored value so the image
        // and setting stay in step.
        if (AdRequestFactory.isGuideChecked(context)) {
            AdRequestFactory.setGuideChecked(context, false);
        } else {
            AdRequestFactory.setGuideChecked(context, true);
        }
        dialog.updateCheckImage();
    }
}
