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
     * Opens the folder picker. The flag reorders an existing picker instance to the front.
     */
    public final void onClick(View view) {
        Intent intent = new Intent(this.settingActivity, TreeViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.settingActivity.startActivity(intent);
    }

    private SettingActivity settingActivity;
}
