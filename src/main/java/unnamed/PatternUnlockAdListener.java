/*
 * Makes the pattern unlock screen's adView visible once an ad has loaded, then runs the base
 * listener's own load handling.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.PatternUnlockActivity;

public final class PatternUnlockAdListener extends AdListener {

    // VARIABLES
    private PatternUnlockActivity activity;


    public PatternUnlockAdListener(PatternUnlockActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
