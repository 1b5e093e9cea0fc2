/*
 * Ad callbacks that record in the activity whether the large ad has loaded. On success the ad view
 * is shown and its tag is set to 1.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.alsator.call.record.MainActivity;

public final class NativeAdListener extends AdListener {
    private MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d("initNativeExit", "onAdFailedToLoad");
        // A later failure sets the flag back to false even after an earlier success.
        this.activity.largeAdLoaded = false;
    }

    public final void onAdLoaded() {
        super.onAdLoaded();
        this.activity.largeAdLoaded = true;
        this.activity.largeAd.setVisibility(View.VISIBLE);
        this.activity.largeAd.setTag(1);
    }
}
