/*
 * Runs delete or share on the calls selected in the activity's call list, chosen by the tag on the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.MainActivity;

public final class DeleteShareClickListener implements View.OnClickListener {
    private MainActivity activity;

    public DeleteShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Nothing happens when the activity has no call list fragment.
        if (MainActivity.getCallListFragment(this.activity) != null) {
            // Tag 0 deletes and tag 1 shares; any other value, such as the -1 set by
            // ResetClickListener, does nothing.
            int mode = (Integer) view.getTag();
            if (mode == 0) {
                MainActivity.getCallListFragment(this.activity).deleteSelected();
            } else if (mode == 1) {
                MainActivity.getCallListFragment(this.activity).shareSelected();
            }

        }
    }
}
