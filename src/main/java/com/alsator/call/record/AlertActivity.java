/*
 * Shows a modal alert with a title, a message and an OK button, using medium and regular typefaces
 * from assets. If the starting intent carries an "action" extra, the message becomes the no-memory
 * text. Back presses and outside touches are ignored, so the alert closes through the OK listener
 * or closeAlert. The static isShowing flag is true from onCreate until finish or onDestroy.
 */
package com.alsator.call.record;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import unnamed.OkClickListener;

public class AlertActivity extends Activity {
	public static boolean isShowing = false;
	private static Typeface mediumTypeface;
	private static Typeface regularTypeface;

	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mediumTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/sf-ui-text-medium.ttf");
		
		regularTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/sf-ui-text-regular.ttf");
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alert);
		setFinishOnTouchOutside(false);
		String action = null;
		// getExtras returns null when the intent has no extras; the resulting exception is
		// swallowed and action stays null, keeping whatever text the layout gives.
		try {
			action = getIntent().getExtras().getString("action", null);
		} catch (Exception ex) {
		}
		TextView txtTitle = (TextView) findViewById(R.id.aleft_title);
		TextView txtContent = (TextView) findViewById(R.id.content);
		
		txtTitle.setTypeface(mediumTypeface);
		txtContent.setTypeface(regularTypeface);
		
		if (action != null) {
			txtContent.setText(getString(R.string.aleft_no_memory));
		}
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setTypeface(regularTypeface);
		okButton.setOnClickListener(new OkClickListener(this));
		isShowing = true;
	}

	/**
	 * Left empty, so the back key does not dismiss the alert.
	 */
	@Override
	public void onBackPressed() {
	}

	public static void closeAlert(AlertActivity alertActivity) {
		alertActivity.finish();
	}

	/**
	 * isShowing is cleared here as well as in onDestroy, so it resets as soon as closing starts.
	 */
	@Override
	public void finish() {
		isShowing = false;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		isShowing = false;
		super.onDestroy();
	}
	
}
