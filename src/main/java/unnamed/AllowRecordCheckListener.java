package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.alsator.call.record.SettingActivity;

public final class AllowRecordCheckListener implements CompoundButton.OnCheckedChangeListener {
    public AllowRecordCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // With the named package installed, the upgrade dialog is shown and a running recording
        // is stopped, and the checked state is not stored. Otherwise the toggle sets allow-record,
        // shows or hides the incoming and outgoing rows, and sends the new state to
        // PhonecallReceiver (RECORD_ALL_CALL), which stops a running recording when it is off.
        if (AdRequestFactory.isAppInstalled(this.settingActivity, "com.alsator.call.record.pro")) {
            SettingActivity.showProVersionDialog(this.settingActivity);
            AdRequestFactory.broadcastAllowRecord(this.settingActivity.context, false);
        } else {
            RecorderPrefs.setAllowRecord(this.settingActivity, z);
            if (RecorderPrefs.isAllowRecord(this.settingActivity)) {
                SettingActivity.getRecordInCallLayout(this.settingActivity).setVisibility(View.VISIBLE);
                SettingActivity.getRecordOutCallLayout(this.settingActivity).setVisibility(View.VISIBLE);
            } else {
                SettingActivity.getRecordInCallLayout(this.settingActivity).setVisibility(View.GONE);
                SettingActivity.getRecordOutCallLayout(this.settingActivity).setVisibility(View.GONE);
            }
            AdRequestFactory.broadcastAllowRecord(this.settingActivity.context, z);
        }
    }

    private SettingActivity settingActivity;
}
