package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Rate opens the store page and feedback the mail app; both end the asking. Later leaves the app,
 * as the back press meant.
 */
final class RateDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String email;
    private final String subject;

    RateDialogListener(Activity activity, String email, String subject) {
        this.activity = activity;
        this.email = email;
        this.subject = subject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.finish();
            return;
        }
        activity.getSharedPreferences(MailUtils.RATE_PREF, Context.MODE_PRIVATE).edit().putBoolean(MailUtils.KEY_RATE_DONE, true).commit();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AdRequestFactory.rateApp(activity);
        } else {
            MailUtils.sendFeedback(activity, email, subject);
        }
    }
}
