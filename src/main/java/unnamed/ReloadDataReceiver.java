/*
 * Broadcast receiver that starts a new RecordSyncTask with the receiving context for each
 * broadcast it gets.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsator.call.record.MainActivity;

public final class ReloadDataReceiver extends BroadcastReceiver {
    public ReloadDataReceiver(MainActivity activity) {
    }

    public final void onReceive(Context context, Intent intent) {
        RecordSyncTask task = new RecordSyncTask(context);
        task.execute();
    }
}
