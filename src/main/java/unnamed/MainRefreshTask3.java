package unnamed;

import com.alsator.call.record.MainActivity;

public final class MainRefreshTask3 implements Runnable {
    private MainActivity activity;

    public MainRefreshTask3(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes the list with whatever filter the activity holds now.
     */
    public final void run() {
        this.activity.refreshList(this.activity.listFilter);
    }
}
