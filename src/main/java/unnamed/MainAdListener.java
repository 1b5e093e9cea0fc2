package unnamed;

import com.alsator.call.record.MainActivity;

/**
 * When an ad loads, marks the search view as having one. When the ad closes, loads the next
 * full-screen ad.
 */
public final class MainAdListener extends AdEventListener {
    private MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        MainActivity.getSearchView(this.activity).setAdLoaded(true);
    }

    @Override
    public final void onAdClosed() {
        MainActivity.loadFullScreenAd(this.activity);
    }
}
