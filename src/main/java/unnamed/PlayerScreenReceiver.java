/*
 * Locks the playback screen again when the display turns back on. A screen-on broadcast marks a
 * passcode relock as pending. If a pass is enabled and this activity is resumed, it clears that
 * mark and brings the pattern unlock screen forward to confirm the passcode. Screen-off broadcasts
 * are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;
import com.alsator.call.record.PlayFileRecoderActivity;

public final class PlayerScreenReceiver extends BroadcastReceiver {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PlayerScreenReceiver(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // Set first so the relock stays recorded when the check below does not start the
            // unlock screen.
            MainActivity.passcodeRelockPending = true;

        // This check runs only for screen-on, inside that branch.
        if (RecorderPrefs.isPassEnabled(PlayFileRecoderActivity.instance) && PlayFileRecoderActivity.isResumed(activity)) {
            MainActivity.passcodeRelockPending = false;
            Intent data = new Intent(PlayFileRecoderActivity.instance, PatternUnlockActivity.class);
            data.putExtra("action", "passcode_action_confirm");
            // REORDER_TO_FRONT brings an already running unlock activity to the front instead of
            // starting another copy.
            data.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            activity.startActivity(data);
        }
        }
    }

}
