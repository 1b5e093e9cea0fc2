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
     * Opens the about screen. Flag 131072 reorders an existing instance to the front instead of
     * stacking another.
     */
    public final void onClick(View view) {
        Intent intent = new Intent(this.settingActivity, AboutActivity.class);
        intent.addFlags(131072);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
