/*
 * Sends a tap on the full-version settings item to AdRequestFactory.openProVersion.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class FullVersionClickListener implements View.OnClickListener {
    public FullVersionClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        // The settings activity is passed in so the helper has a context to start from.
        AdRequestFactory.openProVersion(this.settingActivity);
    }

    private SettingActivity settingActivity;
}
