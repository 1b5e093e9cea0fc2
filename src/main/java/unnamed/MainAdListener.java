package unnamed;

import com.alsator.call.record.MainActivity;

/**
 * When an ad loads, shows the gift button of the search view. When the ad closes, loads the next
 * full-screen ad.
 */
public final class MainAdListener extends AdListener {
    private MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        MainActivity.getSearchView(this.activity).setGiftVisible(true);
    }

    @Override
    public final void onAdClosed() {
        MainActivity.loadFullScreenAd(this.activity);
    }
}
