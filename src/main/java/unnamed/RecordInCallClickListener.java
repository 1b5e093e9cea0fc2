/*
 * Makes the whole settings row act as the record-in-call switch. The switch is fetched through
 * SettingActivity's static accessor on every click, so the state it flips is always the current
 * one.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class RecordInCallClickListener implements View.OnClickListener {
    private SettingActivity activity;

    public RecordInCallClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * A click anywhere on the row inverts the record-in-call toggle.
     */
    public final void onClick(View view) {
        SettingActivity.getRecordInCallToggle(this.activity).setChecked(!SettingActivity.getRecordInCallToggle(this.activity).isChecked());
    }
}
