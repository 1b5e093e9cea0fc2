package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alsator.call.record.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ad requests, the store pages of this app and its pro version, recording file names and a few
 * stored flags.
 */
public final class AdRequestFactory {
    private static final String GUIDE_PREF = "ringtonemaker_preference";
    private static final String KEY_GUIDE_CHECKED = "Guide_Checked";

    public static AdRequest buildAdRequest() {
        return new AdRequestBuilder().build();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void rateApp(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    public static void openProVersion(Activity activity) {
        openStorePage(activity, "com.alsator.call.record.pro");
    }

    /** The market scheme needs a store app; without one the web page opens instead. */
    private static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The allow-record switch's sender: tells PhonecallReceiver (RECORD_ALL_CALL)
     * whether recording is allowed; when it is not, a running recording stops (like the in/out
     * call switches' broadcasts).
     */
    public static void broadcastAllowRecord(Context context, boolean enabled) {
        Intent intent = new Intent("com.elmeren.auto.RECORD_ALL_CALL");
        intent.putExtra("IS_ENABLE", enabled);
        context.sendBroadcast(intent);
    }

    /** A path in the save folder named after the number, direction and start time. */
    public static String createRecordFilePath(Context context, String number, boolean incoming, String extension) {
        String folder = RecorderPrefs.getSaveFolderPath(context);
        new File(folder).mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return folder + number + (incoming ? "_in_" : "_out_") + time + extension;
    }

    public static int getNotificationIcon() {
        return R.drawable.icons_call_blue;
    }

    public static Bitmap getLargeIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
    }

    /** The editor guide's "don't show again" box. */
    public static boolean isGuideChecked(Context context) {
        return context.getSharedPreferences(GUIDE_PREF, 0).getBoolean(KEY_GUIDE_CHECKED, false);
    }

    public static void setGuideChecked(Context context, boolean checked) {
        context.getSharedPreferences(GUIDE_PREF, 0).edit().putBoolean(KEY_GUIDE_CHECKED, checked).commit();
    }
}
