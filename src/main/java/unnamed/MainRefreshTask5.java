package unnamed;

import com.alsator.call.record.MainActivity;

public final class MainRefreshTask5 implements Runnable {
    private MainActivity activity;

    public MainRefreshTask5(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The filter value is taken when run executes, not earlier.
     */
    public final void run() {
        this.activity.refreshList(this.activity.listFilter);
    }
}
