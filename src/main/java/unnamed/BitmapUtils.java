/*
 * Keeps one lazily created instance, and separately forwards resource decoding to BitmapFactory;
 * the decode method is static, so it needs no instance.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    private static BitmapUtils instance;

    public static BitmapUtils getInstance() {
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    /**
     * Returns what BitmapFactory gives, which is null when the resource cannot be decoded as an
     * image.
     */
    public static Bitmap decodeResource(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }
}
