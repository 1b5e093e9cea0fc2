/*
 * Makes the BlackAndWhiteListActivity banner visible once its ad has loaded.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.BlackAndWhiteListActivity;

public final class ListAdListener extends AdListener {
    private BlackAndWhiteListActivity activity;

    public ListAdListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        // The AdListener base still receives the load callback after the view is shown.
        super.onAdLoaded();
    }
}
