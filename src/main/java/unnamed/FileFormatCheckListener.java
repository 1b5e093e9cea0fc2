/*
 * Maps the checked radio button of the file-format dialog to a stored format number, updates the
 * format label and closes the dialog.
 */
package unnamed;

import android.widget.RadioGroup;

import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;

public final class FileFormatCheckListener implements RadioGroup.OnCheckedChangeListener {
    public FileFormatCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The stored codes are 3gp 1, mpg 2, amr 3, mp3 4 and wav 5. These are the same numbers
        // that getFileExtension returns as defaults, 4 from Android 6.0 on and 3 below it.
        if (checkedId == R.id.rad_3gp) {
            RecorderPrefs.setFileExtension(this.settingActivity, 1);
        } else if (checkedId == R.id.rad_mpg) {
            RecorderPrefs.setFileExtension(this.settingActivity, 2);
        } else if (checkedId == R.id.rad_amr) {
            RecorderPrefs.setFileExtension(this.settingActivity, 3);
        } else if (checkedId != R.id.rad_mp3 && checkedId == R.id.rad_wav) {
            RecorderPrefs.setFileExtension(this.settingActivity, 5);
        } else {
            // mp3 and any other selection fall back to format 4
            RecorderPrefs.setFileExtension(this.settingActivity, 4);
        }
        // The label is refreshed from the value read back from preferences, so it reflects the
        // committed number rather than the button id.
        SettingActivity.updateExtensionLabel(this.settingActivity, RecorderPrefs.getFileExtension(this.settingActivity));
        this.settingActivity.dialog.dismiss();
    }

    private SettingActivity settingActivity;
}
