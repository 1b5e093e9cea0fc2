/*
 * Makes the settings screen's banner view visible once its ad has finished loading.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class AdLoadedListener extends AdListener {
    public AdLoadedListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onAdLoaded() {
        // The banner stays hidden until a load succeeds, so a failed load never shows an empty
        // slot.
        this.settingActivity.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    private SettingActivity settingActivity;
}
