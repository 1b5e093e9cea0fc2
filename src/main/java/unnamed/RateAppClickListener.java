/*
 * Sends a tap on the rate-app settings item to AdRequestFactory.rateApp.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public RateAppClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        // The settings activity serves as the context for the rating action.
        AdRequestFactory.rateApp(this.settingActivity);
    }

    private SettingActivity settingActivity;
}
