package unnamed;

import android.view.View;

import com.alsator.call.record.BlackAndWhiteListActivity;

/**
 * "From contacts" in the add-number options: closes the options and opens the contact picker.
 */
public final class FromContactClickListener implements View.OnClickListener {
    private final BlackAndWhiteListActivity activity;

    public FromContactClickListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.pickerDialog.dismiss();
        BlackAndWhiteListActivity.pickContact(activity);
    }
}
