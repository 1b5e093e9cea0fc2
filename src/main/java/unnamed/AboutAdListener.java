/*
 * Shows the AboutActivity banner only after an ad has loaded into it, then hands the same callback
 * on to the AdListener base.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.AboutActivity;

public final class AboutAdListener extends AdListener {
    private AboutActivity activity;

    public AboutAdListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
