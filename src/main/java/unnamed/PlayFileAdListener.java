/*
 * Makes the playback screen's adView visible once an ad has loaded, then runs the base listener's
 * own load handling.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

public final class PlayFileAdListener extends AdListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;




    public PlayFileAdListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
