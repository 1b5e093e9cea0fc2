/*
 * Gives subclasses a helper that shows a short toast with the empty call history message from
 * resources.
 */
package com.alsator.call.record;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {	
	protected final void showEmptyHistoryToast(int resId) {
		String msg = this.getString(R.string.txt_empty_history_call);
		Toast.makeText(getApplicationContext(), msg,	Toast.LENGTH_SHORT).show();
	}
}
