/*
 * Opens the pattern passcode screen in its change flow when the change-passcode row is tapped, and
 * reuses an existing instance when one is on the stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alsator.call.record.PatternChangePassActivity;
import com.alsator.call.record.SettingActivity;

public final class ChangePasscodeClickListener implements View.OnClickListener {
    public ChangePasscodeClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.settingActivity, PatternChangePassActivity.class);
        // The "action" extra tells the shared pattern screen which flow to run, here changing an
        // existing passcode rather than creating or removing one.
        intent.putExtra("action", "passcode_action_change");
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
