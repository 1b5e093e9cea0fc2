/*
 * Shows the main screen's banner only once an ad has loaded and logs the load or failure under the
 * "callAds" tag. On a failure the banner's visibility is left as it was.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.alsator.call.record.MainActivity;

public final class MainBannerAdListener extends AdListener {

    // VARIABLES
    private MainActivity activity;




    public MainBannerAdListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.bannerAd.setVisibility(View.VISIBLE);
        super.onAdLoaded();
        Log.d("callAds", "callAds loaded");

    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d("callAds", "callAds onAdFailedToLoad");
    }
}
