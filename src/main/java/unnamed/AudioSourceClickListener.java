/*
 * Opens the audio source picker dialog when its settings row is clicked.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class AudioSourceClickListener implements View.OnClickListener {
    public AudioSourceClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        // The dialog's radio group is handled by AudioSourceCheckListener, which also dismisses
        // it.
        SettingActivity.showAudioSourceDialog(this.settingActivity);
    }

    private SettingActivity settingActivity;
}
