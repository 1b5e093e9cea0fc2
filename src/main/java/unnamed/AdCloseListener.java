/*
 * Reacts to ad events for the settings screen. A finished load hides the gift-ads menu item and
 * rebuilds the options menu, and a closed ad triggers a reload of the gift ad.
 */
package unnamed;

import com.alsator.call.record.SettingActivity;

public final class AdCloseListener extends AdListener {
    public AdCloseListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onAdLoaded() {
        SettingActivity.showGiftAdsMenu(this.settingActivity, false);
        // The menu must be rebuilt after the flag changes so that the hidden gift-ads item
        // disappears at once.
        this.settingActivity.invalidateOptionsMenu();
        super.onAdLoaded();
    }

    public final void onAdClosed() {
        SettingActivity.reloadGiftAd(this.settingActivity);
    }

    private SettingActivity settingActivity;
}
