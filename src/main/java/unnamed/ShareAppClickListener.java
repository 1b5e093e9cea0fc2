/*
 * Shares a plain-text recommendation for the app through the system chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;

public final class ShareAppClickListener implements View.OnClickListener {
    public ShareAppClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("The best app for call recorder");
        stringBuilder.append(" https://play.google.com/store/apps/details?id=");
        // The text is a fixed phrase, then a store listing prefix, then this app's package name
        // taken from the application context, so the link always points at the installed package.
        String shareText = stringBuilder.append(this.settingActivity.context.getApplicationContext().getPackageName()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, this.settingActivity.context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // createChooser shows the app picker on every share, titled with the app name, instead of
        // reusing a default target.
        this.settingActivity.startActivity(Intent.createChooser(intent, this.settingActivity.getResources().getString(R.string.app_name)));
    }

    private SettingActivity settingActivity;
}
