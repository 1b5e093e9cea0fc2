package com.alsator.call.record;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import unnamed.AboutScreenReceiver;
import unnamed.AdRequestFactory;
import unnamed.AboutAdListener;
import unnamed.AdsConfig;
import unnamed.RatingChangeListener;
import unnamed.RecorderPrefs;
import unnamed.WebsiteClickListener;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;

public class AboutActivity extends AppCompatActivity {
	/**
	 * Stays null when ads are disabled, which is why every lifecycle method null-checks it before
	 * resuming, pausing or destroying it.
	 */
	public AdView adView = null;
	public String text = "";
	private TextView projectNameText;
	private TextView versionText;
	private RatingBar ratingBar;
	/**
	 * True between onResume and onPause; other classes read it through isResumed.
	 */
	private boolean resumed = false;
	private BroadcastReceiver screenReceiver = new AboutScreenReceiver(this);
	/**
	 * Set by onBackPressed and never reset, so once back has been pressed, onPause stops marking
	 * the app as backgrounded.
	 */
	private boolean backPressed = false;

	/**
	 * Static, so it is replaced each time any instance runs onCreate.
	 */
	private static Typeface regularTypeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		Typeface.createFromAsset(getAssets(),
				"fonts/sf-ui-text-medium.ttf");
		Typeface.createFromAsset(getAssets(),
				"fonts/sf-ui-text-light.ttf");
		Typeface.createFromAsset(getAssets(),
				"fonts/sf-ui-text-bold.ttf");
		regularTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/sf-ui-text-regular.ttf");

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);


		// Not null here because setSupportActionBar has just installed the toolbar as the action
		// bar.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
		actionBar.setDisplayHomeAsUpEnabled(true);

		projectNameText = (TextView) findViewById(R.id.project_name);
		projectNameText.setText(getResources().getString(R.string.app_name));
		projectNameText.setTypeface(regularTypeface);

		versionText = (TextView) findViewById(R.id.version);
		versionText.setTypeface(regularTypeface);
		versionText.setText(AdRequestFactory.getVersionName(this));
		TextView appWebSite = (TextView) findViewById(R.id.app_website);
		appWebSite.setTypeface(regularTypeface);
		SpannableString appWebText = new SpannableString("");
		appWebText.setSpan(new UnderlineSpan(), 0, appWebText.length(),0);
		appWebText.setSpan(new StyleSpan(Typeface.BOLD), 0,appWebText.length(),
				0);
		appWebText.setSpan(new StyleSpan(Typeface.ITALIC), 0,appWebText.length(), 0);
		appWebSite.setText(appWebText);
		appWebSite.setOnClickListener(new WebsiteClickListener(this));

		TextView copyRightsOne = (TextView) findViewById(R.id.copyrights_one);
		copyRightsOne.setTypeface(regularTypeface);
		TextView copyRightsTwo = (TextView) findViewById(R.id.copyrights_two);
		copyRightsTwo.setTypeface(regularTypeface);

		ratingBar = (RatingBar) findViewById(R.id.rating_5_stars);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(
				this));

		// Listens for both screen on and screen off; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);
		// Marking the app as in front here keeps the last onResume branch from firing on the first
		// resume.
		MainActivity.appForeground = true;

		if (AdsConfig.isAdsEnabled()) {
			adView = (AdView) findViewById(R.id.adView);
			// Starts hidden; ad load events go to AboutAdListener, which is given this activity.
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AboutAdListener(this));
			AdRequest adRequest = new AdRequestBuilder()
					.build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Static accessor so code outside this class can read the private resumed flag.
	 */
	public static boolean isResumed(AboutActivity aboutActivity) {
		return aboutActivity.resumed;
	}

	@Override
	public void onResume() {
		// Resumes the banner that onPause paused, only when onCreate set it up.
		if (adView != null) {
			adView.resume();
		}
		resumed = true;
		// Order matters: a pending passcode request wins over a pending relock, which wins over
		// the return-from-background check. Each branch clears its flags before starting the
		// unlock screen.
		if (MainActivity.passcodeRequested) {
			MainActivity.passcodeRequested = false;
			MainActivity.passcodeRelockPending = false;

			// The unlock screen opens only when a passcode is enabled in RecorderPrefs, but the
			// flags above are cleared either way.
			if (RecorderPrefs.isPassEnabled(this)) {
				Intent intent = new Intent(AboutActivity.this,
						PatternUnlockActivity.class);
				intent.putExtra("action", "passcode_action_confirm");
				// REORDER_TO_FRONT brings an existing PatternUnlockActivity forward instead of
				// stacking a second one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		} else if (MainActivity.passcodeRelockPending) {
			MainActivity.passcodeRelockPending = false;

			if (RecorderPrefs.isPassEnabled(this)) {
				Intent intent = new Intent(AboutActivity.this,
						PatternUnlockActivity.class);
				intent.putExtra("action", "passcode_action_confirm");
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		} else if (!MainActivity.appForeground) {
			MainActivity.appForeground = true;
			MainActivity.passcodeRelockPending = false;
			if (RecorderPrefs.isPassEnabled(this)) {

				Intent intent = new Intent(AboutActivity.this,
						PatternUnlockActivity.class);

				intent.putExtra("action", "passcode_action_confirm");
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		resumed = false;
		// Leaving by back or the up arrow keeps appForeground true, so the appForeground branch of
		// an onResume like the one above is not taken on the next screen; any other pause marks
		// the app as gone.
		if (!backPressed) {
			MainActivity.appForeground = false;
		}
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		// Wrapped because unregisterReceiver throws if the receiver is not registered; that error
		// is ignored.
		try {
			unregisterReceiver(screenReceiver);
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar up arrow goes through onBackPressed, so it updates backPressed and
		// appForeground the same way a back press does.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);

		}
	}

	@Override
	public void onBackPressed() {
		backPressed = true;
		MainActivity.appForeground = true;
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH)
			return true; // always eat it!
		else
			return super.onKeyDown(keyCode, event);
	}
}
