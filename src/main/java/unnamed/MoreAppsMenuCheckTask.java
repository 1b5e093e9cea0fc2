package unnamed;

import com.alsator.call.record.MainActivity;

public final class MoreAppsMenuCheckTask implements Runnable {
    private MainActivity activity;

    public MoreAppsMenuCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks the drawer item of the current tab again, read when this runs.
     */
    public final void run() {
        this.activity.setCheckedMenuItem(this.activity.selectedMenuId);
    }
}
