/*
 * Makes a click on the password row toggle the password switch.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class PasswordEnableClickListener implements View.OnClickListener {
    public PasswordEnableClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        // The new state is the opposite of the stored preference, not of the switch's visible
        // state, so the two cannot drift apart through repeated clicks.
        SettingActivity.getPasswordEnableToggle(this.settingActivity).setChecked(!RecorderPrefs.isPassEnabled(this.settingActivity));
    }

    private SettingActivity settingActivity;
}
