package unnamed;

import android.widget.CompoundButton;

import com.alsator.call.record.SettingActivity;

public final class RecordAllCallsListener implements CompoundButton.OnCheckedChangeListener {
    public RecordAllCallsListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    /**
     * Despite the class name, this toggle stores the show-notification flag.
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RecorderPrefs.setShowNotification(this.settingActivity, z);
    }

    private SettingActivity settingActivity;
}
