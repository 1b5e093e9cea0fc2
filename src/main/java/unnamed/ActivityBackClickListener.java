/*
 * Forwards every click on the view it is set on to the playback activity's onBackPressed, so that
 * view behaves like the system back key.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

public final class ActivityBackClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;




    public ActivityBackClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
