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
        // Opens the number list screen. Flag 131072 brings an existing instance forward rather
        // than creating a second one.
        Intent intent = new Intent(this.settingActivity, BlackAndWhiteListActivity.class);
        intent.addFlags(131072);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
