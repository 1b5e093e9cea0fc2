package unnamed;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v4.content.ContextCompat;

import com.milerix.folder.UtilsFun;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Whether ads are shown, and the helpers the lists and the recorder share: contact lookups,
 * number lists, file size, duration and deletion.
 */
public class AdsConfig {
    /** Starts the ads SDK; the stand-in in stubs/ has nothing to start. */
    public static void init(Context context) {
    }

    /** This is the free app: ads are on. */
    public static boolean isAdsEnabled() {
        return true;
    }

    /** Whether the full-screen ad may show before a delete dialog. */
    public static boolean isAdBeforeDeleteEnabled(Context context) {
        return isAdsEnabled();
    }

    public static boolean isPermissionGranted(Context context) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumberExcluded(String number, List<String> excluded) {
        return isInList(number, excluded);
    }

    public static boolean isNumberIncluded(String number, List<String> included) {
        return isInList(number, included);
    }

    /** Stored numbers have their whitespace stripped, so both sides are compared without it. */
    private static boolean isInList(String number, List<String> numbers) {
        if (number == null || numbers == null) {
            return false;
        }
        String plain = number.replaceAll("\\s", "");
        for (String listed : numbers) {
            if (listed != null && listed.replaceAll("\\s", "").equals(plain)) {
                return true;
            }
        }
        return false;
    }

    /** -1 when no contact has the number. */
    public static long getContactId(Context context, String number) {
        String id = lookup(context, number, PhoneLookup._ID);
        return id == null ? -1 : Long.parseLong(id);
    }

    /** The contact's display name, or the number itself when no contact has it. */
    public static String getContactName(Context context, String number) {
        String name = lookup(context, number, PhoneLookup.DISPLAY_NAME);
        return name == null ? number : name;
    }

    private static String lookup(Context context, String number, String column) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // no contacts provider or no permission: no match
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The contact's photo, or the default contact picture when there is none. */
    public static Bitmap getContactImage(Context context, String number, boolean preferHighres) {
        long id = number == null ? -1 : getContactId(context, number);
        if (id >= 0) {
            InputStream in = Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(Contacts.CONTENT_URI, id), preferHighres);
            if (in != null) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_contact_card);
    }

    public static CharSequence getFileSize(String path) {
        return UtilsFun.readableFileSize(new File(path).length());
    }

    /** Duration of the audio file as "mm:ss" (or "h:mm:ss"). */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return UtilsFun.getTime(Long.parseLong(ms) / 1000);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /** created_at is stored in its display form already (the lists match on it unchanged). */
    public static String formatDate(String createdAt) {
        return createdAt;
    }

    /** True when the device has no encoder for the mpg (AAC) or amr (AMR-NB) formats. */
    public static boolean isMpgAmrUnsupported(Context context) {
        return !hasEncoder("audio/mp4a-latm") || !hasEncoder("audio/3gpp");
    }

    private static boolean hasEncoder(String mimeType) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
