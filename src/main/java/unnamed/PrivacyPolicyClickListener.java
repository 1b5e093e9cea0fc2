/*
 * Opens the privacy policy page in an external viewer when its settings row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsator.call.record.SettingActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public PrivacyPolicyClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        try {
            this.settingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SettingActivity settingActivity;
}
