package unnamed;

import com.alsator.call.record.MainActivity;

public final class MainRefreshTask implements Runnable {
    private MainActivity activity;

    public MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads listFilter when it runs, so the newest filter is used.
     */
    public final void run() {
        this.activity.refreshList(this.activity.listFilter);
    }
}
