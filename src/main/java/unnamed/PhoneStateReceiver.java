/*
 * Turns each received broadcast into a delayed command for RecordService. A phone-state broadcast
 * becomes STOP only when the new state is idle; any other action is passed on by its own name.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.tools.audio.callrecorder.RecordService;

/**
 * RecordService's receiver: hands the recorder's showNotificationOn/Off and showDialogAleft
 * broadcasts, and the end of the call, to the service.
 */
public final class PhoneStateReceiver extends BroadcastReceiver {
    private final RecordService service;

    public PhoneStateReceiver(RecordService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getAction();
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(command)) {
            // Ringing and off-hook states return early, so only the end of a call stops recording.
            if (!TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                return;
            }
            command = DelayedServiceCommand.STOP;
        }
        RecordService.postDelayedCommand(service, command);
    }
}
