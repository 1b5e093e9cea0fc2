/*
 * Connects the show-notification switch on the settings screen to RecorderPrefs. Every checked
 * change, including one made by setChecked from a row click, is written at once with the held
 * activity as context.
 */
package unnamed;

import android.widget.CompoundButton;

import com.alsator.call.record.SettingActivity;

public final class ShowNotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public ShowNotificationCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    /**
     * This toggle stores the show-notification flag.
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RecorderPrefs.setShowNotification(this.settingActivity, isChecked);
    }

    private SettingActivity settingActivity;
}
