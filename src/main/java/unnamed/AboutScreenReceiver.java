/*
 * Turns a screen-on broadcast into a passcode check for the about screen. It starts by marking
 * MainActivity's relock as pending. When the passcode is on and this screen is resumed, it clears
 * that flag and brings the pattern unlock screen forward in confirm mode.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.AboutActivity;
import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;

/**
 * Same as SettingScreenReceiver, for the about screen.
 */
public final class AboutScreenReceiver extends BroadcastReceiver {
    private final AboutActivity activity;

    public AboutScreenReceiver(AboutActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // Set before the check, so the flag stays pending whenever this screen does not start
            // the unlock itself.
            MainActivity.passcodeRelockPending = true;
            if (RecorderPrefs.isPassEnabled(activity) && AboutActivity.isResumed(activity)) {
                MainActivity.passcodeRelockPending = false;
                Intent unlock = new Intent(activity, PatternUnlockActivity.class);
                unlock.putExtra("action", "passcode_action_confirm");
                // REORDER_TO_FRONT brings an unlock screen that is already running forward instead
                // of stacking a new one.
                unlock.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(unlock);
            }
        }
    }
}
