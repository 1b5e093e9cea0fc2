/*
 * Handles the "select all" check box: checked selects every item in the call list adapter,
 * unchecked clears the selection, and the fragment is fetched from MainActivity each time.
 */
package unnamed;

import android.widget.CompoundButton;

import com.alsator.call.record.MainActivity;

public final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only the activity is kept; the fragment is not cached, so a replaced fragment is picked up
     * on the next change.
     */
    private MainActivity activity;

    public CheckAllListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Checked selects every item in the list adapter; unchecked deselects all of them.
     */
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            MainActivity.getCallListFragment(this.activity).adapter.selectAll();
        } else {
            MainActivity.getCallListFragment(this.activity).adapter.clearSelection();
        }
    }
}
