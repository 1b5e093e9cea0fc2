/*
 * Runnable that asks MainActivity to show its pro dialog; any Exception thrown while showing it is
 * caught and dropped.
 */
package unnamed;

import com.alsator.call.record.MainActivity;

public final class MainStartRunnable implements Runnable {

    private MainActivity activity;

    public MainStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            MainActivity.showProDialog(this.activity);
        } catch (Exception ignored) {
        }
    }

}
