package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class FirstOptionClickListener implements View.OnClickListener {
    private SettingActivity activity;

    public FirstOptionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * A click anywhere on the row inverts the allow-record toggle.
     */
    public final void onClick(View view) {
        SettingActivity.getAllowRecordToggle(this.activity).setChecked(!SettingActivity.getAllowRecordToggle(this.activity).isChecked());
    }
}
