/*
 * Reads and writes the recorder settings through SharedPreferences. Most settings live in one
 * named file. The save folder and the old location use a second file, and the call id and call
 * path use a third. Every setter uses commit(), which writes synchronously and ignores the
 * returned success flag, so a value read right after a set sees the new data. Getters fall back to
 * built-in defaults when a key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Environment;

import com.alsator.call.record.R;

import java.io.File;

public final class RecorderPrefs {
    private static String KEY_RECORD_ALL_CALLS = "pref_key_allow_record_type_all_calls";
    private static String KEY_PASS_ENABLE = "pref_key_pass_enable";
    private static String KEY_PASSWORD = "pref_key_password";
    private static String KEY_RECORD_OUT_CALL = "pref_key_record_out_call";
    private static String KEY_RECORD_IN_CALL = "pref_key_record_in_call";
    private static String KEY_FILE_EXTENSION = "pref_key_file_extension";
    private static String KEY_SHOW_NOTIFICATION = "pref_key_show_notification";
    private static String KEY_AUDIO_SOURCE = "pref_key_audio_source";
    private static String KEY_ALLOW_RECORD = "pref_key_allow_record";
    /**
     * Default for getPassword when no password has been stored. Callers compare against it to tell
     * "unset" apart from a real password.
     */
    public static String NULL_PASSWORD = "NULL_VALUE";
    /**
     * Name of the main preferences file. The save-location and call-id helpers use different
     * files, so their keys never collide with these.
     */
    public static String PREF_NAME = "call_record_pref";

    /**
     * Always ends with a separator. Example: a location "/x/Rec" becomes "/x/Rec/", ready for a
     * file name to be appended.
     */
    public static String getSaveFolderPath(Context context) {
        String saveLocation = getSaveLocation(context);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(saveLocation);
        stringBuilder.append(File.separator);
        return stringBuilder.toString();
    }

    public static String getSaveLocation(Context context) {
        // "0" marks an absent key. A stored value that is literally "0" is also treated as unset
        // and replaced by the default location.
        String unset = "0";
        String location = context.getSharedPreferences("recorder_preference", Context.MODE_PRIVATE).getString("pref_key_save_location", unset);
        if (location.equals(unset)) {
            location = getDefaultSaveLocation(context);
        }
        return location;
    }

    public static void setSaveLocation(Context context, String location) {
        String folderName = context.getResources().getString(R.string.default_folder_path);
        // The chosen folder name is appended unless the last path segment already equals it.
        // Example: "/x/Music" becomes "/x/Music/<folder>", while "/x/Music/<folder>" stays as it
        // is. A path with no separator is compared whole, because lastIndexOf returns -1 and
        // substring starts at 0.
        if (!location.substring(location.lastIndexOf(File.separator) + 1).equals(folderName)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(location);
            stringBuilder.append(File.separator);
            stringBuilder.append(folderName);
            location = stringBuilder.toString();
        }
        context.getSharedPreferences("recorder_preference", Context.MODE_PRIVATE).edit().putString("pref_key_save_location", location).commit();
    }

    public static String getOldRecordLocation(Context context) {
        // Returns an empty string when no previous location was ever stored.
        return context.getSharedPreferences("recorder_preference", Context.MODE_PRIVATE).getString("location_recoder_old", "");
    }

    public static void setOldRecordLocation(Context context, String location) {
        context.getSharedPreferences("recorder_preference", Context.MODE_PRIVATE).edit().putString("location_recoder_old", location).commit();
    }

    /**
     * Builds the external storage root plus the default folder name. This matches the suffix that
     * setSaveLocation enforces, so default and chosen paths end in the same folder.
     */
    public static String getDefaultSaveLocation(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().toString());
        stringBuilder.append(File.separator);
        stringBuilder.append(context.getResources().getString(R.string.default_folder_path));
        return stringBuilder.toString();
    }

    /**
     * Defaults to true, so recording every call is the starting state. ExcludeListSpinnerListener
     * sets it from the spinner position.
     */
    public static boolean isRecordAllCalls(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RECORD_ALL_CALLS, true);
    }

    public static void setRecordAllCalls(Context context, boolean flag) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_RECORD_ALL_CALLS, flag);
        edit.commit();
    }

    /**
     * Defaults to false. Together with the passcode screens, this flag decides whether
     * SettingScreenReceiver asks for the pattern again on screen-on.
     */
    public static boolean isPassEnabled(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PASS_ENABLE, false);
    }

    public static void setPassEnabled(Context context, boolean flag) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_PASS_ENABLE, flag);
        edit.commit();
    }

    /**
     * Returns NULL_PASSWORD when no password has been saved.
     */
    public static String getPassword(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_PASSWORD, NULL_PASSWORD);
    }

    public static void setPassword(Context context, String password) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(KEY_PASSWORD, password);
        edit.commit();
    }

    /**
     * The outgoing and incoming call flags both default to true.
     */
    public static boolean isRecordOutCall(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RECORD_OUT_CALL, true);
    }

    public static void setRecordOutCall(Context context, boolean flag) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_RECORD_OUT_CALL, flag);
        edit.commit();
    }

    public static boolean isRecordInCall(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RECORD_IN_CALL, true);
    }

    public static void setRecordInCall(Context context, boolean flag) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_RECORD_IN_CALL, flag);
        edit.commit();
    }

    public static int getFileExtension(Context context) {
        // Default format depends on the API level (Android 6.0 and later use 4)
        int defaultFormat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 4 : 3;
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_FILE_EXTENSION, defaultFormat);
    }

    public static void setFileExtension(Context context, int format) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(KEY_FILE_EXTENSION, format);
        edit.commit();
    }

    /**
     * Notifications are shown unless the user has turned them off.
     */
    public static boolean isShowNotification(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_NOTIFICATION, true);
    }

    public static void setShowNotification(Context context, boolean flag) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_SHOW_NOTIFICATION, flag);
        edit.commit();
    }

    /**
     * Defaults to 1, the same value AudioSourceCheckListener stores for any choice other than the
     * microphone, which is 0.
     */
    public static int getAudioSource(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_AUDIO_SOURCE, 1);
    }

    public static void setAudioSource(Context context, int audioSource) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(KEY_AUDIO_SOURCE, audioSource);
        edit.commit();
    }

    public static void setAllowRecord(Context context, boolean flag) {
        Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_ALLOW_RECORD, flag);
        edit.commit();
    }

    /**
     * Defaults to true, so recording is allowed until the switch is turned off.
     */
    public static boolean isAllowRecord(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ALLOW_RECORD, true);
    }

    public static long getCallId(Context context) {
        // -1 means no call id has been stored yet.
        return context.getSharedPreferences("SHARED_PREFS_FILE_CALL_ID_CONTACT_INSERT", Context.MODE_PRIVATE).getLong("SHARED_PREFS_FILE_CALL_ID_CONTACT_INSERT_KEY", -1);
    }

    public static void setCallId(Context context, long callId) {
        Editor edit = context.getSharedPreferences("SHARED_PREFS_FILE_CALL_ID_CONTACT_INSERT", Context.MODE_PRIVATE).edit();
        edit.putLong("SHARED_PREFS_FILE_CALL_ID_CONTACT_INSERT_KEY", callId);
        edit.commit();
    }

    /**
     * Writes to the same file as the call id, under a separate key.
     */
    public static void setCallPath(Context context, String path) {
        Editor edit = context.getSharedPreferences("SHARED_PREFS_FILE_CALL_ID_CONTACT_INSERT", Context.MODE_PRIVATE).edit();
        edit.putString("SHARED_PREFS_FILE_CALL_PATH_CONTACT_INSERT_KEY", path);
        edit.commit();
    }
}
