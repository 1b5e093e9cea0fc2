/*
 * Shows the ad and its description inside an EmptyView once an ad loads, and retries failed loads
 * up to a limit.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.elmeren.auto.view.EmptyView;

public final class EmptyViewAdListener extends AdListener {
    private EmptyView emptyView;

    public EmptyViewAdListener(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Both views become visible only on success; failure never shows them.
     */
    public final void onAdLoaded() {
        Log.d(EmptyView.getLogTag(this.emptyView), "callAds loaded");
        EmptyView.getAdView(this.emptyView).setVisibility(View.VISIBLE);
        EmptyView.getDescriptionView(this.emptyView).setVisibility(View.VISIBLE);
    }

    /**
     * Retry count lives on the EmptyView, and nothing here resets it, so a later success does not
     * restore the retries.
     */
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d(EmptyView.getLogTag(this.emptyView), "callAds onAdFailedToLoad");
        // Each failure below 3 reloads and bumps adRetryCount, so retries stop once it reaches 3.
        // The description hides on every failure.
        if (this.emptyView.adRetryCount < 3) {
            // Each retry loads a freshly built request into the same ad view.
            EmptyView.getAdView(this.emptyView).loadAd(AdRequestFactory.buildAdRequest());
            this.emptyView.adRetryCount = this.emptyView.adRetryCount + 1;
        }
        EmptyView.getDescriptionView(this.emptyView).setVisibility(View.GONE);
    }
}
