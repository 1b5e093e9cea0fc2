package unnamed;

import com.alsator.call.record.MainActivity;

public final class MainRefreshTask4 implements Runnable {
    private MainActivity activity;

    public MainRefreshTask4(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the activity's filter as it stands when this runs.
     */
    public final void run() {
        this.activity.refreshList(this.activity.listFilter);
    }
}
