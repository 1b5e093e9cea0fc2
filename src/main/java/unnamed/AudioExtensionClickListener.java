/*
 * Click handler that opens the settings screen's file type dialog through a static helper on the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class AudioExtensionClickListener implements View.OnClickListener {
    private SettingActivity activity;

    public AudioExtensionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        SettingActivity.showFileTypeDialog(this.activity);
    }
}
