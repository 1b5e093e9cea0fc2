/*
 * Reads the record creation dates from CallRecordDatabase on a background thread and passes them
 * to loadGroups. Afterwards, on the main thread, it calls CallListFragment.sendRefresh(0). The
 * task returns no result.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

public final class RecordSyncTask extends android.os.AsyncTask {
	@Override
	protected final Object doInBackground(Object... params) {
		return syncFiles();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CallListFragment.sendRefresh(0);
	}

	private Context context;

	public RecordSyncTask(Context context)
	{
		this.context = context;
	}
	
	private String syncFiles() {

		// The lock is static, so syncs started from different task instances run one at a time.
		synchronized (syncLock) {



			ArrayList<String> listdate = CallRecordDatabase.getInstance(context).getCreatedDates();

			String[] dates = new String[listdate.size()];

			dates = listdate.toArray(dates);

				CallRecordDatabase.getInstance(context).loadGroups(dates);
		

		}
		return null;
	}

	private static String syncLock = "lock";
}
