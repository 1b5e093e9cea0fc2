/*
 * On screen-on, marks a passcode relock as pending. When a passcode is enabled and this list
 * screen is resumed, it clears that mark and brings the unlock screen forward in confirm mode.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.BlackAndWhiteListActivity;
import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;

/**
 * Same as SettingScreenReceiver, for the number list screen.
 */
public final class ListScreenReceiver extends BroadcastReceiver {
    private final BlackAndWhiteListActivity activity;

    public ListScreenReceiver(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    /**
     * Every action other than screen-on is ignored.
     */
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // Set on every screen-on, and left true when the passcode is off or this screen is not
            // resumed.
            MainActivity.passcodeRelockPending = true;
            // The preference is read through the static instance, not the activity field.
            if (RecorderPrefs.isPassEnabled(BlackAndWhiteListActivity.instance) && BlackAndWhiteListActivity.isResumed(activity)) {
                MainActivity.passcodeRelockPending = false;
                Intent unlock = new Intent(BlackAndWhiteListActivity.instance, PatternUnlockActivity.class);
                unlock.putExtra("action", "passcode_action_confirm");
                // REORDER_TO_FRONT brings an already running PatternUnlockActivity forward instead
                // of starting another one.
                unlock.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(unlock);
            }
        }
    }
}
