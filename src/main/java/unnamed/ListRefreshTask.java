package unnamed;

import com.alsator.call.record.BlackAndWhiteListActivity;

/**
 * Runs on its own thread from the list screen's onResume: loads the call history, then on the UI
 * thread rebuilds the call history dialog and refreshes the number list.
 */
public final class ListRefreshTask implements Runnable {
    private final BlackAndWhiteListActivity activity;

    public ListRefreshTask(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        final NumberStore store;
        try {
            store = activity.callHistoryStore.load();
        } catch (Exception ex) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.callHistory = store.getList();
                // A dialog on screen keeps its rows; the next refresh rebuilds it.
                if (activity.callHistoryDialog == null || !activity.callHistoryDialog.isShowing()) {
                    BlackAndWhiteListActivity.buildCallHistoryDialog(activity);
                }
                activity.adapter.refresh();
            }
        });
    }
}
