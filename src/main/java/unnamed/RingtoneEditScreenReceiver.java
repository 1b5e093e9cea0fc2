/*
 * Reacts only to ACTION_SCREEN_ON, and any other action does nothing. The relock flag is the
 * static MainActivity.passcodeRelockPending, which the settings screen's receiver also sets.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * When the screen turns on, flags a pending passcode relock and, while the editor is resumed,
 * opens the unlock screen at once.
 */
public final class RingtoneEditScreenReceiver extends BroadcastReceiver {
    private RingtoneEditActivity activity;

    public RingtoneEditScreenReceiver(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant keeps a null action from throwing.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            MainActivity.passcodeRelockPending = true;
            // The passcode setting is read through the static RingtoneEditActivity.instance, not
            // the activity this receiver holds.
            if (RecorderPrefs.isPassEnabled(RingtoneEditActivity.instance)
                    && RingtoneEditActivity.isActivityResumed(activity)) {
                // The flag is cleared because the unlock screen opens now; when the editor isn't
                // resumed, it stays true.
                MainActivity.passcodeRelockPending = false;
                Intent data = new Intent(RingtoneEditActivity.instance, PatternUnlockActivity.class);
                data.putExtra("action", "passcode_action_confirm");
                // REORDER_TO_FRONT brings an existing unlock activity forward instead of stacking
                // a new one.
                data.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(data);
            }
        }
    }
}
