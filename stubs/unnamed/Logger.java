// Stand-in for the ads SDK: the SDK's debug log.
package unnamed;

import android.util.Log;

public final class Logger {
    public static void d(String msg) {
        Log.d("Ads", msg);
    }
}
