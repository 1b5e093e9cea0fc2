/*
 * Shows a lock screen that asks for the saved pattern and closes itself once the right one is
 * drawn. A static counter keeps at most one live instance, because any extra instance finishes
 * straight away. With no "action" extra it shows the pattern only when a pass is enabled and
 * otherwise goes to MainActivity; with any action it always shows the pattern. A banner ad is
 * loaded when ads are enabled, and its resume, pause and destroy calls follow the activity's
 * lifecycle.
 */
package com.alsator.call.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PatternUnlockAdListener;
import unnamed.PatternUnlockListener;
import unnamed.PatternViewListener;
import unnamed.RecorderPrefs;
import unnamed.AdsConfig;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;

public class PatternUnlockActivity extends Activity{
	private PatternView patternView;
	private LinearLayout lockViewContainer;
	private PatternViewListener patternListener;
	private TextView stateText;
	private String storedPattern = "";
	private static Typeface typeface;
	public AdView adView;
	private String action = null;
	/**
	 * Counts instances that have been created but not yet destroyed: it goes up in onCreate and
	 * down in onDestroy.
	 */
	private static AtomicInteger instanceCount = new AtomicInteger(0);

	public static PatternView getPatternView(PatternUnlockActivity instance){
		return instance.patternView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Example: with one instance alive, a second brings the count to 2, so it finishes;
		// onCreate still runs to its end, and its onDestroy brings the count back to 1.
		if (instanceCount.incrementAndGet() > 1) {
            finish();
        }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pattern_unlock);
		
		//SF UI Text
		Typeface.createFromAsset(getAssets(),"fonts/sf-ui-text-medium.ttf");
		Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-light.ttf");
		Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-bold.ttf");
		typeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-regular.ttf");
				
		// Read without checking, so it may be the NULL_PASSWORD sentinel when no pass is set.
		storedPattern = RecorderPrefs.getPassword(this);
		
		// A missing extras bundle throws here; the exception is swallowed, leaving action as null.
		try {
			action = getIntent().getExtras().getString("action");
		} catch (Exception e) {
			
		}
		
		if(action==null){
			if(RecorderPrefs.isPassEnabled(this)){
				lockViewContainer = (LinearLayout) findViewById(R.id.lock_view_contain);		
				stateText = (TextView)findViewById(R.id.tv_pattern_state);		
				findViewById(R.id.pattern_unlock_layout);
				
				stateText.setTypeface(typeface);

				lockViewContainer.removeAllViews();		
				LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, lockViewContainer, true);
				
				patternListener = new PatternUnlockListener(this, (byte) 0);
				patternView = (PatternView) lockViewContainer.findViewById(R.id.patternView);
				patternView.setOnPatternListener(patternListener);
				patternView.setSelectedBitmap(R.drawable.border_circle_tranfer);
				patternView.setSize(3);
				patternView.setTactileFeedbackEnabled(false);
				patternView.setInStealthMode(false);
				patternView.setInErrorStealthMode(false);
				patternView.initPattern();
				patternView.setVisibility(View.VISIBLE);
			}else{
				// With no pass enabled there is nothing to unlock, so MainActivity opens and this
				// screen closes.
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}else{
			// Any non-null action shows the pattern, whatever isPassEnabled says.
			lockViewContainer = (LinearLayout) findViewById(R.id.lock_view_contain);		
			stateText = (TextView)findViewById(R.id.tv_pattern_state);		
			findViewById(R.id.pattern_unlock_layout);
			
			//SF UI Text
			stateText.setTypeface(typeface);
			
			lockViewContainer.removeAllViews();		
			LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, lockViewContainer, true);
			
			patternListener = new PatternUnlockListener(this, (byte) 0);
			patternView = (PatternView) lockViewContainer.findViewById(R.id.patternView);
			patternView.setOnPatternListener(patternListener);
			patternView.setSelectedBitmap(R.drawable.border_circle_tranfer);
			patternView.setSize(3);
			patternView.setTactileFeedbackEnabled(false);
			patternView.setInStealthMode(false);
			patternView.setInErrorStealthMode(false);
			patternView.initPattern();
			patternView.setVisibility(View.VISIBLE);
		}
		
		if(AdsConfig.isAdsEnabled()){
			adView = (AdView) findViewById(R.id.adView);
			// The banner starts hidden; load events go to PatternUnlockAdListener.
			adView.setVisibility(View.GONE);
			adView.setAdListener(new PatternUnlockAdListener(this));
			AdRequest adRequest = new AdRequestBuilder()
					.build();
	
			adView.loadAd(adRequest);
		}
	}

	@Override
	public void onResume() {
		// adView is only set when ads are enabled, which is why every lifecycle forward checks for
		// null.
		if(adView!=null){
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if(adView!=null){
			adView.pause();
		}
		super.onPause();
	}

	// Back is blocked while the lock screen is shown
	public void onBackPressed() {	
	}
	
	/**
	 * A match clears all three MainActivity lock flags and finishes the activity. A mismatch shows
	 * the not-match hint and clears the drawn pattern so the user can try again. The conditional
	 * clears have the same effect as plain assignments.
	 */
	public static boolean checkPattern(PatternUnlockActivity instance, String pattern){
    	if(pattern.equals(instance.storedPattern)){
    		//correct
    		Log.d("Unlocked", "OK");
    		if(MainActivity.passcodeRequested){
    			MainActivity.passcodeRequested = false;
    		}
    		
    		if(MainActivity.appForeground == false){
    			MainActivity.appForeground = true;
    		}
    		
    		if(MainActivity.passcodeRelockPending){
    			MainActivity.passcodeRelockPending = false;
    		}
    		instance.finish();
    		return true;
    	}else{
    		//wrong
    		Log.d("Vibration", "disable");
    		instance.stateText.setText(R.string.unlock_pattern_hint_not_match);
    		instance.patternView.clearPattern();
    		
    		return false;
    	}
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void onDestroy() {
		// Decremented first, so a finished duplicate frees its slot in the count; the ad is
		// destroyed after super.onDestroy.
		instanceCount.getAndDecrement();
		super.onDestroy();
		if(adView!=null){
			adView.destroy();
		}
	}
}
