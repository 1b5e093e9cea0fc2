/*
 * Click handler that flips the activity's check-all box, so any change listener on that box then
 * runs.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.MainActivity;

public final class ToggleCheckClickListener implements View.OnClickListener {
    private MainActivity activity;

    public ToggleCheckClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity.getCheckAll(this.activity).setChecked(!MainActivity.getCheckAll(this.activity).isChecked());
    }
}
