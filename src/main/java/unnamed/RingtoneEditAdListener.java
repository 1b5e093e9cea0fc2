/*
 * Shows the ringtone editor's banner view once an ad has loaded, then passes the event on to the
 * base listener.
 */
package unnamed;

import android.view.View;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

public final class RingtoneEditAdListener extends AdListener {
    private RingtoneEditActivity activity;

    public RingtoneEditAdListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        // The base onAdLoaded is empty, so this call changes nothing.
        super.onAdLoaded();
    }
}
