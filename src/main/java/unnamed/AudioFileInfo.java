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
    public String displayName;
    public String subtitle;
    public String caption;
    public int number;
    public String comment;

    public AudioFileInfo(Activity activity, String path) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(path),
                    new String[] {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.YEAR},
                    MediaStore.MediaColumns.DATA + "=?", new String[] {path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(0);
                subtitle = cursor.getString(1);
                caption = cursor.getString(2);
                number = cursor.getInt(3);
            }
        } catch (Exception e) {
            // No media provider: fall back to the file name.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (displayName == null || displayName.length() == 0) {
            String name = new File(path).getName();
            int dot = name.lastIndexOf('.');
            displayName = dot > 0 ? name.substring(0, dot) : name;
        }
    }
}
