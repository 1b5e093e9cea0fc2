package unnamed;

import android.view.View;

import com.alsator.call.record.MainActivity;

/**
 * The yes button of the pro offer: opens the pro version's store page and closes the dialog.
 */
public final class OkProDialogListener implements View.OnClickListener {
    private MainActivity activity;

    public OkProDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdRequestFactory.openProVersion(activity);
        activity.proDialog.dismiss();
    }
}
