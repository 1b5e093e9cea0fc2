/*
 * Lets the whole allow-record row act as its switch.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class AllowRecordClickListener implements View.OnClickListener {
    private SettingActivity activity;

    public AllowRecordClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * A click anywhere on the row inverts the allow-record toggle.
     */
    public final void onClick(View view) {
        // setChecked notifies the toggle's checked-change listener, so a row click has the same
        // effect as tapping the switch itself.
        SettingActivity.getAllowRecordToggle(this.activity).setChecked(!SettingActivity.getAllowRecordToggle(this.activity).isChecked());
    }
}
