package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsator.call.record.AboutActivity;

/**
 * Website link of the about screen: opens the app's store page, the same page the share text
 * links to. A failure to start a viewer is only logged.
 */
public final class WebsiteClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    public WebsiteClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
