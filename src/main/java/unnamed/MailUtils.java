/*
 * Asks the user to rate the app or send feedback by mail. showRateDialog keeps an exit counter in
 * the private rate_app_pref preferences and builds one dialog whose three buttons all share one
 * RateDialogListener. sendFeedback opens an app chooser for a mailto intent carrying the given
 * subject.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.alsator.call.record.R;

public final class MailUtils {
    static final String RATE_PREF = "rate_app_pref";
    static final String KEY_RATE_DONE = "rate_done";
    private static final String KEY_BACK_COUNT = "back_count";

    public static void sendFeedback(Activity activity, String to, String subject) {
        // The address travels in the mailto URI, and the chooser is titled with the feedback
        // string.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.rate_feedback)));
    }

    /**
     * Counts the exits; every threshold-th one asks to rate the app instead, until the user has
     * rated or sent feedback. Returns true when the dialog is shown.
     */
    public static boolean showRateDialog(Activity activity, int threshold, String email, String subject) {
        SharedPreferences prefs = activity.getSharedPreferences(RATE_PREF, Context.MODE_PRIVATE);
        // Example with threshold 3: stored 0 and 1 give counts 1 and 2, which are saved and return
        // false; stored 2 gives 3, which is not below 3, so the dialog opens.
        int count = prefs.getInt(KEY_BACK_COUNT, 0) + 1;
        if (prefs.getBoolean(KEY_RATE_DONE, false) || count < threshold) {
            prefs.edit().putInt(KEY_BACK_COUNT, count).commit();
            return false;
        }
        // The counter restarts at zero before the dialog opens, so another threshold exits are
        // needed before it can show again.
        prefs.edit().putInt(KEY_BACK_COUNT, 0).commit();
        RateDialogListener listener = new RateDialogListener(activity, email, subject);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, listener)
                .setNeutralButton(R.string.rate_feedback, listener)
                .setNegativeButton(R.string.rate_later, listener)
                .show();
        return true;
    }
}
