package unnamed;

import com.alsator.call.record.MainActivity;

public final class MainRefreshTask2 implements Runnable {
    private MainActivity activity;

    public MainRefreshTask2(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The filter is read at run time, not at construction.
     */
    public final void run() {
        this.activity.refreshList(this.activity.listFilter);
    }
}
