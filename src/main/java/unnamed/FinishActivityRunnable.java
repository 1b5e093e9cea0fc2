/*
 * Runnable that finishes the given activity, so the finish can be posted and run later.
 */
package unnamed;

import com.alsator.call.record.MainActivity;

public final class FinishActivityRunnable implements Runnable {
    private MainActivity activity;

    public FinishActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.finish();
    }
}
