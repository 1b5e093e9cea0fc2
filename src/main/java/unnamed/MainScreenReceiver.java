package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;

/**
 * When the screen turns on, flags a pending passcode relock and opens the unlock screen at once
 * while the main screen is resumed.
 */
public final class MainScreenReceiver extends BroadcastReceiver {
    private MainActivity activity;

    public MainScreenReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            MainActivity.passcodeRelockPending = true;
            if (RecorderPrefs.isPassEnabled(activity) && MainActivity.isResumed(activity)) {
                MainActivity.passcodeRelockPending = false;
                Intent data = new Intent(activity, PatternUnlockActivity.class);
                data.putExtra("action", "passcode_action_confirm");
                data.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(data);
            }
        }
    }
}
