/*
 * On screen-on it marks that the passcode must be asked for again. If protection is on and the
 * pattern screen is resumed, it clears that mark and opens the unlock screen in confirm mode
 * itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternChangePassActivity;
import com.alsator.call.record.PatternUnlockActivity;

public final class ScreenOnReceiver extends BroadcastReceiver {
    private PatternChangePassActivity activity;

    public ScreenOnReceiver(PatternChangePassActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        // Only SCREEN_ON gets through; SCREEN_OFF and any other action are ignored.
        if (!intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            MainActivity.passcodeRelockPending = true;
            // The enabled check reads the activity's static instance, while the resumed check uses
            // the activity given to this receiver.
            if (RecorderPrefs.isPassEnabled(PatternChangePassActivity.instance)) {
                if (PatternChangePassActivity.isResumed(this.activity)) {
                    // Cleared because the unlock is started here, so the flag stays set only when
                    // the pattern screen is not resumed.
                    MainActivity.passcodeRelockPending = false;
                    Intent unlockIntent = new Intent(PatternChangePassActivity.instance, PatternUnlockActivity.class);
                    unlockIntent.putExtra("action", "passcode_action_confirm");
                    // An existing unlock screen is brought forward instead of stacking another.
                    unlockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    this.activity.startActivity(unlockIntent);
                }
            }
        }
    }
}
