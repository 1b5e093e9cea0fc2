/*
 * Saves the record-in-call switch and broadcasts its new value in the IS_ENABLE extra, so
 * components listening for that action can follow it.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import com.alsator.call.record.SettingActivity;

public final class RecordInCallCheckListener implements CompoundButton.OnCheckedChangeListener {
    private SettingActivity activity;

    public RecordInCallCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        RecorderPrefs.setRecordInCall(this.activity, isChecked);
        Intent intent = new Intent("com.elmeren.auto.RECORD_IN_CALL");
        intent.putExtra("IS_ENABLE", isChecked);
        // The broadcast is sent through the settings activity's context field.
        this.activity.context.sendBroadcast(intent);
    }
}
