/*
 * Watches screen on and off broadcasts for the settings screen. When the screen turns on, it marks
 * the passcode as needing re-entry. If a passcode is enabled and the settings screen is currently
 * resumed, it clears that mark and opens the pattern unlock screen in confirm mode instead.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;
import com.alsator.call.record.SettingActivity;

public final class SettingScreenReceiver extends BroadcastReceiver {
    public SettingScreenReceiver(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        // Screen-off events are ignored, so locking happens only when the screen comes back on.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // Set first, so the relock stays pending for MainActivity whenever the unlock screen
            // is not opened here.
            MainActivity.passcodeRelockPending = true;
            // The preference is read through the static SettingActivity.instance, while the
            // resumed check and the startActivity call use the activity held by this receiver.
            if (RecorderPrefs.isPassEnabled(SettingActivity.instance) && SettingActivity.isResumed(settingActivity)) {
                // Cleared because the unlock screen is shown now and the pending relock has been
                // handled.
                MainActivity.passcodeRelockPending = false;
                // REORDER_TO_FRONT brings an existing instance forward instead of a new one
                // being stacked.
                Intent unlockIntent = new Intent(SettingActivity.instance, PatternUnlockActivity.class);
                unlockIntent.putExtra("action", "passcode_action_confirm");
                unlockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                settingActivity.startActivity(unlockIntent);
            }
        }
    }

    private SettingActivity settingActivity;
}
