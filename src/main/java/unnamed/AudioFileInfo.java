package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

/**
 * Title, artist, album and year of an audio file as MediaStore knows them. Where it knows
 * nothing, the title is the file name without its extension.
 */
public final class AudioFileInfo {
    public String title;
    public String artist;
    public String album;
    public int year;
    public String comment;

    public AudioFileInfo(Activity activity, String path) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(path),
                    new String[] {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.YEAR},
                    MediaStore.MediaColumns.DATA + "=?", new String[] {path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                title = cursor.getString(0);
                artist = cursor.getString(1);
                album = cursor.getString(2);
                year = cursor.getInt(3);
            }
        } catch (Exception e) {
            // No media provider: fall back to the file name.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (title == null || title.length() == 0) {
            String name = new File(path).getName();
            int dot = name.lastIndexOf('.');
            title = dot > 0 ? name.substring(0, dot) : name;
        }
    }
}
