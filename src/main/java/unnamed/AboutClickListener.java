package unnamed;

import android.content.Intent;
import android.view.View;

import com.alsator.call.record.AboutActivity;
import com.alsator.call.record.SettingActivity;

public final class AboutClickListener implements View.OnClickListener {
    public AboutClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    /**
     * Opens the about screen. The flag reorders an existing instance to the front instead of
     * stacking another.
     */
    public final void onClick(View view) {
        Intent intent = new Intent(this.settingActivity, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
