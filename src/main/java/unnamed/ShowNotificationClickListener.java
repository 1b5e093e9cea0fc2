/*
 * Makes a click on the notification row flip the show-notification switch.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class ShowNotificationClickListener implements View.OnClickListener {
    public ShowNotificationClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        // The new state is the inverse of the switch's current checked state, not of the stored
        // preference as with the password row.
        SettingActivity.getShowNotificationToggle(this.settingActivity).setChecked(!SettingActivity.getShowNotificationToggle(this.settingActivity).isChecked());
    }

    private SettingActivity settingActivity;
}
