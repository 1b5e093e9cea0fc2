package unnamed;

import android.content.Intent;
import android.view.View;

import com.alsator.call.record.BlackAndWhiteListActivity;
import com.alsator.call.record.SettingActivity;

public final class BlackWhiteListClickListener implements View.OnClickListener {
    public BlackWhiteListClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        // Opens the number list screen. The flag brings an existing instance forward rather
        // than creating a second one.
        Intent intent = new Intent(this.settingActivity, BlackAndWhiteListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
