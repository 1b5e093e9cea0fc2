/*
 * Works out a recording's duration text on a background thread and writes it into a row's TextView
 * when it finishes. The view is held only weakly, so a view that is no longer in use can still be
 * freed while the task runs.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class DurationLoaderTask extends android.os.AsyncTask {

	
	private final WeakReference<TextView> viewRef;

	@Override
	protected final Object doInBackground(Object... params) {
		// The first string is the recording path handed to AdsConfig.getDuration. The adapter
		// starts the task with a String[], so the cast holds.
		return loadDuration((java.lang.String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String duration = (String) result;

		// If the view has already been collected, the result is dropped.
		if (viewRef != null) {
			TextView textView = viewRef.get();
			if (textView != null) {
				textView.setText(duration);
			}
		}
	}

	public DurationLoaderTask(TextView textView) {
		viewRef = new WeakReference<>(textView);
	}

	private static String loadDuration(String... params) {

		String duration = "";

		try {

			String url = params[0];
			duration = AdsConfig.getDuration(url);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A result of "00:00" is shown as "00:01". An empty result, including the one an exception
		// leaves behind, is shown as "00:00".
		if (duration.equals("00:00")) {
			duration = "00:01";
		} else if (duration.isEmpty()) {
			duration = "00:00";
		}

		return duration;
	}
}
