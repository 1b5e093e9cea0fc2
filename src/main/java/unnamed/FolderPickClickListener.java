package unnamed;

import android.content.Intent;
import android.view.View;

import com.alsator.call.record.SettingActivity;
import com.milerix.folder.TreeViewActivity;

public final class FolderPickClickListener implements View.OnClickListener {
    public FolderPickClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    /**
     * Opens the folder picker. Flag 131072 reorders an existing picker instance to the front.
     */
    public final void onClick(View view) {
        Intent intent = new Intent(this.settingActivity, TreeViewActivity.class);
        intent.addFlags(131072);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
