/*
 * Static helpers for storing recordings: they clean folder names typed by the user, format byte
 * sizes and durations, estimate how long recording can continue from free bytes, find storage
 * roots and create the app folder on a secondary volume. The static fields carry the state.
 * createFolderExtSDCard sets pathExtSDCard (or leaves it null), and noteStorage with isSDCard true
 * and checkSpaceAndSaveValue read it, so that call must come first. checkSpaceAndSaveValue writes
 * the storage strings and isCantCalFreeSpace for other code to show. Recording-time estimates
 * divide free kilobytes by a fixed rate per second, then pass the seconds to getTimeHour for a
 * rounded-down label.
 */
package com.milerix.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.alsator.call.record.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import unnamed.RecorderPrefs;

public class UtilsFun {

    /**
     * Set true when checkSpaceAndSaveValue throws, and false after it completes.
     */
    public static boolean isCantCalFreeSpace = false;
    /**
     * Splits the primary external storage path into segments so the last one can be tested as a
     * numeric user id.
     */
    private static final Pattern DIR_SEPORATOR = Pattern.compile("/");
    /**
     * Null when no secondary folder was found. Otherwise it is a full folder path ending in "/"
     * plus the default folder name, and callers strip that last segment to get the volume.
     */
    public static String pathExtSDCard = null;
    public static boolean isCutFile = false;
    private static boolean isExists = true;
    /**
     * Filled by checkSpaceAndSaveValue. The SDCard pair is written only when pathExtSDCard is
     * non-null and is left unchanged otherwise.
     */
    public static String storageMemory, storageTime, storageMemorySDCard, storageTimeSDCard;

    public static void sendBroadcastFile(Context context, String path) {
        File file = new File(path);
        // Asks the media scanner to index the file at path so it shows up to other apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    // Cut space chars at the start of the string, then remove all '/' chars
    public static String cutSpaceCharFirst(String string) {
        // Leading space characters are dropped. After the first other character, every later space
        // is kept. "  a b/c" becomes "a b/c" here, then "a bc" after the slash removal.
        // isSpaceChar matches Unicode space separators, not tabs.
        String result = "";
        boolean isCutted = false;
        for (int i = 0; i < string.length(); i++) {
            if (Character.isSpaceChar(string.charAt(i))) {
                if (isCutted) {
                    result += string.charAt(i);
                }
            } else {
                result += string.charAt(i);
                isCutted = true;
            }
        }
        result = cutForwardSlashChar(result);
        return result;
    }

    // Remove all '/' chars from the string
    public static String cutForwardSlashChar(String string) {
        String result = "";
        for (int i = 0; i < string.length(); i++) {
            // File.separatorChar is '/' on Android, so this drops every forward slash.
            if (string.charAt(i) != File.separatorChar) {
                result += string.charAt(i);
            }
        }

        return result;
    }

    // Check string only spacechar
    @SuppressLint("UseValueOf")
    public static boolean isOnlySpaceChars(String string) {
        // An empty string returns true. Only the plain ASCII space counts here, unlike
        // cutSpaceCharFirst, which uses isSpaceChar.
        boolean result = true;
        for (int i = 0, j = string.length(); i < j; i++) {
            Character character = new Character(string.charAt(i));
            if (!Character.toString(character).equals(" ")) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Returns an opening bracket, then the storage path, then the localized note text. With
     * isSDCard true, pathExtSDCard must be non-null.
     */
    public static String noteStorage(Context context, boolean isSDCard) {
        StringBuilder string = new StringBuilder();
        if (isSDCard) {
            String packageName = context.getPackageName();
            String pathSub = pathExtSDCard;
            // A path inside the app's own package folder is cut just before the package name,
            // leaving the prefix that ends in "Android/data/". Any other path is replaced by its
            // parent, which drops the recording folder name.
            if (pathExtSDCard.contains(packageName)) {
                pathSub = pathExtSDCard.substring(0, pathExtSDCard.indexOf(packageName));
            } else {
                File fileSdCard = new File(pathExtSDCard);
                pathSub = fileSdCard.getParentFile().getAbsolutePath();
            }
            string.append("[").append(pathSub).append(context.getResources().getString(R.string.note_location_sdcard));
            return string.toString();
        } else {
            String pathSub = Environment.getExternalStorageDirectory().toString();
            string.append("[").append(pathSub).append(context.getResources().getString(R.string.note_location));
            return string.toString();
        }
    }

    public static String readableFileSize(long size) {
        // Zero and negative sizes return "0" with no unit, which also keeps log10 away from
        // non-positive input.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // groups is how many times size can be divided by 1024, rounded down. For 1,572,864 bytes,
        // log10 gives about 6.197, divided by about 3.010 that is about 2.06, so groups is 2 and
        // the result is 1.5 "MB". Valid for sizes below 1024^5, where groups stays 0 to 4.
        int groups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern adds digit grouping and shows at most one decimal.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, groups)) + " " + units[groups];
    }

    /**
     * time is in seconds. For 3725: hh 1, mm 62 reduced to 2, ss 5, giving "1:02:05". Under an
     * hour the hours are omitted, so 125 gives "02:05".
     */
    public static String getTime(long time) {
        int hh = (int) (time / 3600);
        int mm = (int) (time / 60);
        if (mm >= 60) mm = mm % 60;
        int ss = (int) (time % 60);
        String ret = "";

        if (hh > 0) {
            ret = hh + ":" +
                    String.format("%02d", mm) + ":" +
                    String.format("%02d", ss);
        } else {
            ret = String.format("%02d", mm) + ":" +
                    String.format("%02d", ss);
        }
        return ret;
    }

    public static String getTimeHour(Context context, long time) {
        String returnString = "";
        // Below one hour the value is shown in minutes, and below one minute in seconds, each
        // truncated. For 45, minus is 0.75 and the text shows 45 seconds. For 90, minus is 1.5 and
        // it shows 1 minute. For 7300, the integer division gives 2 hours. The leading space lets
        // callers append the result directly.
        if (time / 3600.0 < 1) {
            double minus = time / 3600.0 * 60.0;
            if (minus < 1) {
                returnString = " (~ " + (int) (minus * 60.0) + " " + context.getResources().getString(R.string.seconds_infomation) + ")";
            } else {
                returnString = " (~ " + (int) minus + " " + context.getResources().getString(R.string.minutes_infomation) + ")";
            }
        } else {
            returnString = " (~ " + time / 3600 + " " + context.getResources().getString(R.string.hour_infomation) + ")";
        }
        return returnString;
    }

    public static String caculateRemain(Context context, long size, int bitrate) {
        // Converts to kilobytes, then divides by kilobytes per second for the bitrate: 160 → 20,
        // 64 → 8, 32 → 4, 16 → 2, and any other value → 16. For 1,048,576,000 bytes at 16:
        // 1,024,000 KB / 2 = 512,000 s, shown as about 142 hours.
        size = size / 1024;
        if (bitrate == 160) {
            long time1 = size / 20;
            return getTimeHour(context, time1);
        } else if (bitrate == 64) {
            long time1 = size / 8;
            return getTimeHour(context, time1);
        } else if (bitrate == 32) {
            long time1 = size / 4;
            return getTimeHour(context, time1);
        } else if (bitrate == 16) {
            long time1 = size / 2;
            return getTimeHour(context, time1);
        } else {
            long time1 = size / 16;
            return getTimeHour(context, time1);
        }
    }

    /**
     * Formats epoch millis as a time of day in the default locale and time zone.
     */
    private String getDateFromMillis(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(date));
    }

    /*
     * Get available size of internal storage
     * */
    public static long getAvailableInternalMemorySize(String pathIn) {
        File fFile = new File(pathIn);
        // The directory is created first so StatFs gets a path that exists. If mkdirs fails,
        // StatFs throws, and checkSpaceAndSaveValue catches that.
        if (!fFile.exists()) {
            fFile.mkdirs();
        }
        StatFs stat = new StatFs(pathIn);
        // The int block values are widened to long before multiplying, so the product does not
        // overflow int on large volumes.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static long getTotalInternalMemorySize(String pathIn) {
        File fFile = new File(pathIn);
        if (!fFile.exists()) {
            fFile.mkdirs();
        }
        StatFs stat = new StatFs(pathIn);
        long blockSize = stat.getBlockSize();
        // Uses the total block count, so the result is the volume's capacity rather than its free
        // space.
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /*
     * Get available size of external storage
     * */
    public static long getAvailableExternalMemorySize(String pathIn) {

        File fFile = new File(pathIn);
        if (!fFile.exists()) {
            fFile.mkdirs();
        }
        // Same steps as the internal version. The path is only wrapped in a File and read back.
        File path = new File(pathIn);
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    @SuppressLint("NewApi")
    public static void createFolderExtSDCard(Context context, String pathIn) {
        String[] arrListPath = getStorageDirectories(context);
        String folderName = context.getResources().getString(R.string.default_folder_path);
        // On KitKat and later, the inner scan over the app's external files dirs is the same on
        // every pass. The current root only matters through its equality with pathIn, and a dir
        // qualifies when it does not contain pathIn. For example, a dir under
        // "/storage/emulated/0" is skipped when pathIn is that root.
        for (int i = 0; i < arrListPath.length; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //Android 4.4 and above
                File[] pathArray = context.getExternalFilesDirs(null);
                for (File path : pathArray) {
                    if (path != null) {
                        String s = path.getAbsolutePath();
                        if (!pathIn.equals(arrListPath[i]) && !s.contains(pathIn)) {
                            pathExtSDCard = path.getAbsolutePath() + "/" + folderName;
                            File folderSDCard = new File(pathExtSDCard);
                            if (!folderSDCard.exists()) {
                                folderSDCard.mkdirs();
                            }
                            if (folderSDCard.exists()) {
                                // Returns as soon as a candidate folder exists, leaving
                                // pathExtSDCard pointing at it.
                                return;
                            }
                        }
                        // Runs for every non-null dir that did not return, including ones that did
                        // not qualify, so after the loops pathExtSDCard is null unless a folder
                        // was found.
                        pathExtSDCard = null;
                    }
                }
            } else { //Android 4.3 and under
                // Before KitKat the root itself is used, skipping empty entries and the root equal
                // to pathIn.
                if (!arrListPath[i].equals(pathIn) && !arrListPath[i].equals("")) {
                    pathExtSDCard = arrListPath[i] + "/" + folderName;
                    File folderSDCard = new File(pathExtSDCard);
                    if (!folderSDCard.exists()) {
                        folderSDCard.mkdirs();
                    }
                    if (folderSDCard.exists()) {
                        return;
                    }
                    pathExtSDCard = null;
                }
            }
        }
    }

    /**
     * Returns all available SD-Cards in the system (include emulated)
     *
     * @return paths to all available SD-Cards in the system (include emulated)
     */
    @SuppressLint("NewApi")
    public static String[] getStorageDirectories(Context context) {
        // Final set of paths
        final Set<String> availableDirectoriesPaths = new HashSet<String>();
        // Primary physical SD-CARD (not emulated)
        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        // All Secondary SD-CARDs (all exclude primary) separated by ":"
        final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        // Primary emulated SD-CARD
        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        // With no emulated target, above API 23 the roots come from the app's external files dirs,
        // each cut just before "Android/data". This requires every such path to contain that
        // segment, and each root keeps its trailing slash.
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            // Device has physical external storage; use plain paths.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                File[] paths = context.getExternalFilesDirs(null);
                for (File f : paths) {
                    if (f != null) {
                        String path = f.getAbsolutePath();
                        availableDirectoriesPaths.add(path.substring(0, path.indexOf("Android/data")));
                    }
                }

            } else {
                // On older releases it uses EXTERNAL_STORAGE or, if that is empty, the fixed
                // candidate list.
                if (TextUtils.isEmpty(rawExternalStorage)) {
                    // EXTERNAL_STORAGE undefined; falling back to known paths.
                    availableDirectoriesPaths.addAll(Arrays.asList(getPhysicalPaths()));
                } else {
                    availableDirectoriesPaths.add(rawExternalStorage);
                }
            }
        } else {
            // Device has emulated storage; external storage paths should have
            // userId burned into the path.
            String rawUserId = "";
            // Before API 17 no user id is appended.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rawUserId = "";
            } else {
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // For "/storage/emulated/0" the last segment is "0", which parses as an integer,
                // so the result becomes the emulated target plus "/0". A non-numeric last segment
                // leaves the target unsuffixed.
                final String[] folders = DIR_SEPORATOR.split(path);
                final String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
            }
            // /storage/emulated/0[1,2,...]
            if (TextUtils.isEmpty(rawUserId)) {
                availableDirectoriesPaths.add(rawEmulatedStorageTarget);
            } else {
                availableDirectoriesPaths.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }

        // Add all secondary storages
        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
            // All Secondary SD-CARDs split into array
            final String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(File.pathSeparator);
            // SECONDARY_STORAGE is split on File.pathSeparator, which is ':' on Android. The
            // HashSet removes duplicates, and the order of the returned array is not defined.
            Collections.addAll(availableDirectoriesPaths, rawSecondaryStorages);
        }
        return availableDirectoriesPaths.toArray(new String[availableDirectoriesPaths.size()]);
    }

    private static String[] getPhysicalPaths() {
        // Candidate paths returned as they are, with no existence check.
        return new String[]{
                "/storage/sdcard0",
                "/storage/sdcard1",
                "/storage/extsdcard",
                "/storage/sdcard0/external_sdcard",
                "/mnt/extsdcard",
                "/mnt/sdcard/external_sd",
                "/mnt/external_sd",
                "/mnt/media_rw/sdcard1",
                "/removable/microsd",
                "/mnt/emmc",
                "/storage/external_SD",
                "/storage/ext_sd",
                "/storage/removable/sdcard1",
                "/data/sdext",
                "/data/sdext2",
                "/data/sdext3",
                "/data/sdext4",
                "/sdcard1",
                "/sdcard2",
                "/storage/microsd",
        };
    }

    public static void checkSpaceAndSaveValue(Context context, String pathRecorder) {
        try {
            // Any exception in this block, such as StatFs rejecting a path, sets
            // isCantCalFreeSpace and leaves the earlier strings unchanged.
            long freeSpace = UtilsFun.getAvailableInternalMemorySize(pathRecorder);
            storageMemory = UtilsFun.readableFileSize(freeSpace);
            // Format 5 is WAV
            if (RecorderPrefs.getFileExtension(context) == 5) {
                storageTime = caculateRemainWAV(context, freeSpace);
            } else {
                // Non-WAV formats are always estimated at bitrate 16, which is 2 KB per second.
                storageTime = caculateRemain(context, freeSpace, 16);
            }

            if (UtilsFun.pathExtSDCard != null) {
                String path = UtilsFun.pathExtSDCard;
                // Drops the folder name so the free space measured is that of the volume holding
                // it. The measuring call also recreates that parent if it is missing.
                path = path.substring(0, path.lastIndexOf("/"));
                freeSpace = UtilsFun.getAvailableExternalMemorySize(path);
                storageMemorySDCard = UtilsFun.readableFileSize(freeSpace);
                if (RecorderPrefs.getFileExtension(context) == 5) {
                    storageTimeSDCard = caculateRemainWAV(context, freeSpace);
                } else {
                    storageTimeSDCard = caculateRemain(context, freeSpace, 16);
                }
            }
            isCantCalFreeSpace = false;
        } catch (Exception ex) {
            isCantCalFreeSpace = true;
        }
    }

    public static boolean folderIsExists() {
        // Reports the flag last set through setFolderIsExists, true until then.
        return isExists;
    }

    public static void setFolderIsExists(boolean _folderIsExists) {
        isExists = _folderIsExists;
    }

    public static String caculateRemainWAV(Context context, long size) {
        size = size / 1024;
        // WAV is estimated at 43 KB per second. A 1 GiB volume is 1,048,576 KB / 43 = 24,385 s,
        // shown as about 6 hours.
        long time1 = size / 43;  // Caculate time
        return getTimeHour(context, time1);
    }
}
