/*
 * Saves the outgoing-call recording switch and broadcasts the new state so that listeners outside
 * the screen can react.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import com.alsator.call.record.SettingActivity;

public final class OutCallRecordListener implements CompoundButton.OnCheckedChangeListener {
    public OutCallRecordListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The preference is committed before the broadcast, so a receiver that reads preferences
        // sees the new value.
        RecorderPrefs.setRecordOutCall(this.settingActivity, isChecked);
        StringBuilder stringBuilder = new StringBuilder();
        // Logs the value read back after the commit, to confirm that the write took effect.
        stringBuilder.append(RecorderPrefs.isRecordOutCall(this.settingActivity));
        stringBuilder.append("");
        Log.d("Check", stringBuilder.toString());
        // The broadcast carries the switch state in the IS_ENABLE extra and is sent through the
        // activity's stored context.
        Intent intent = new Intent("com.elmeren.auto.RECORD_OUT_CALL");
        intent.putExtra("IS_ENABLE", isChecked);
        this.settingActivity.context.sendBroadcast(intent);
    }

    private SettingActivity settingActivity;
}
