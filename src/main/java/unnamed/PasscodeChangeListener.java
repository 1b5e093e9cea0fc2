/*
 * Routes the passcode switch to the pattern screen. Turning it on starts the create-new flow, and
 * turning it off starts the destroy flow.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import com.alsator.call.record.PatternChangePassActivity;
import com.alsator.call.record.SettingActivity;

public final class PasscodeChangeListener implements CompoundButton.OnCheckedChangeListener {
    public PasscodeChangeListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The listener itself stores nothing. Creating or removing the passcode is left to the
        // pattern screen, which is chosen through the "action" extra.
        if (isChecked) {
            Intent intent = new Intent(this.settingActivity, PatternChangePassActivity.class);
            intent.putExtra("action", "passcode_action_create_new");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.settingActivity.startActivity(intent);
            return;
        }
        // The switch has already moved visually when this runs, so it can show off even if the
        // user then leaves the pattern screen without confirming.
        Intent intent = new Intent(this.settingActivity, PatternChangePassActivity.class);
        intent.putExtra("action", "passcode_action_destroy");
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
