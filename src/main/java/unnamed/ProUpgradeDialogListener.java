package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.alsator.call.record.SettingActivity;

/**
 * Handles the confirm button of the upgrade dialog by launching the separate pro package when it
 * is installed, then closing this app's task.
 */
public final class ProUpgradeDialogListener implements DialogInterface.OnClickListener {
    public ProUpgradeDialogListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.settingActivity.context;
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.alsator.call.record.pro");
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, so in that case nothing is started and the app still closes.
        if (launchIntentForPackage != null) {
            context.startActivity(launchIntentForPackage);
        }
        // finishAffinity exists from Android 4.1. Older devices end the whole process instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.settingActivity.finishAffinity();
        } else {
            Process.killProcess(Process.myPid());
        }
        dialogInterface.cancel();
    }

    private SettingActivity settingActivity;
}
