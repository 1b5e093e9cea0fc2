/*
 * Stores the audio source picked in the settings radio dialog, refreshes the matching label and
 * closes the dialog.
 */
package unnamed;

import android.widget.RadioGroup;

import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;

public final class AudioSourceCheckListener implements RadioGroup.OnCheckedChangeListener {
    public AudioSourceCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The microphone button maps to 0, and any other checked id maps to 1, which is also the
        // stored default.
        if (checkedId == R.id.rad_mic) {
            RecorderPrefs.setAudioSource(this.settingActivity, 0);
        } else {
            RecorderPrefs.setAudioSource(this.settingActivity, 1);
        }
        // The label is driven by the value read back from preferences, not by the checked id, so
        // it shows what was actually saved.
        SettingActivity.updateAudioSourceLabel(this.settingActivity, RecorderPrefs.getAudioSource(this.settingActivity));
        this.settingActivity.dialog.dismiss();
    }

    private SettingActivity settingActivity;
}
