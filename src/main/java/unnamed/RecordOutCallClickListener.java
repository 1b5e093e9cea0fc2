/*
 * Makes the whole settings row act as the record-out-call switch. The switch is fetched through
 * SettingActivity's static accessor on every click, so the state it flips is always the current
 * one.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class RecordOutCallClickListener implements View.OnClickListener {
    private SettingActivity activity;

    public RecordOutCallClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * A click anywhere on the row inverts the record-out-call toggle.
     */
    public final void onClick(View view) {
        SettingActivity.getRecordOutCallToggle(this.activity).setChecked(!SettingActivity.getRecordOutCallToggle(this.activity).isChecked());
    }
}
