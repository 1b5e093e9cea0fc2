/*
 * Lets the user draw a pattern to create, change or remove the app's pass pattern, picking the
 * mode from the launching intent's "action" extra. The working pattern strings and views are
 * exposed through static accessors that take the activity instance, so outside listener classes
 * can drive the drawing and confirmation steps. On resume it reads shared static flags on
 * MainActivity and may start PatternUnlockActivity to ask for the current pattern first. onPause
 * and onBackPressed update MainActivity.appForeground so that leaving with Back is not treated as
 * sending the app to the background.
 */
package com.alsator.call.record;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PatternChangeListener;
import unnamed.PatternViewListener;
import unnamed.ScreenOnReceiver;
import unnamed.PasscodeClickListener;
import unnamed.RecorderPrefs;

public class PatternChangePassActivity extends Activity{
	private PatternView patternView;
	private LinearLayout lockViewContainer;
	private PatternViewListener patternListener;
	private TextView stateText;
	private Button okButton;
	/**
	 * Built with this activity at field initialisation and attached to the OK button in onCreate.
	 */
	private View.OnClickListener okClickListener = new PasscodeClickListener(this);
	private static Typeface typeface;
	/**
	 * Only a default; onCreate always replaces it with the intent's "action" extra.
	 */
	private String action = "passcode_action_create_new";
	/**
	 * Set at the end of onCreate, so it holds the most recently created instance of this activity.
	 */
	public static PatternChangePassActivity instance;
	/**
	 * True only between onResume and onPause; read through isResumed.
	 */
	private boolean resumed = false;
	public static boolean isResumed(PatternChangePassActivity instance){
		return instance.resumed;
	}
	/**
	 * Registered for both SCREEN_ON and SCREEN_OFF in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver screenReceiver = new ScreenOnReceiver(this);
	public static PatternView getPatternView(PatternChangePassActivity instance){
		return instance.patternView;
	}
	public static TextView getStateText(PatternChangePassActivity instance) {
		return instance.stateText;
	}
	public static Button getOkButton(PatternChangePassActivity instance) {
		return instance.okButton;
	}
	public static String getAction(PatternChangePassActivity instance) {
		return instance.action;
	}
	public static void setAction(PatternChangePassActivity instance, String action) {
		instance.action = action;
	}
	/**
	 * Set by onBackPressed so the onPause that follows leaves MainActivity.appForeground at true.
	 */
	private boolean backPressed = false;

	/**
	 * All four strings start empty; storedPattern is filled only when a real password is saved.
	 */
	private String pendingPattern = "";
	private String newPattern = "";
	private String confirmPattern = "";
	private String storedPattern = "";

	public static void setPendingPattern(PatternChangePassActivity instance, String pattern) {
		instance.pendingPattern = pattern;
	}
	public static String getPendingPattern(PatternChangePassActivity instance) {
		return instance.pendingPattern;
	}

	public static void setNewPattern(PatternChangePassActivity instance, String pattern) {
		instance.newPattern = pattern;
	}
	public static String getNewPattern(PatternChangePassActivity instance) {
		return instance.newPattern;
	}

	public static void setConfirmPattern(PatternChangePassActivity instance, String pattern) {
		instance.confirmPattern = pattern;
	}
	public static String getConfirmPattern(PatternChangePassActivity instance) {
		return instance.confirmPattern;
	}

	public static String getStoredPattern(PatternChangePassActivity instance) {
		return instance.storedPattern;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Android requires window features to be requested before content is set, so this must
	    // stay ahead of setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		//SF UI Text
		Typeface.createFromAsset(getAssets(),"fonts/sf-ui-text-medium.ttf");
		Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-light.ttf");
		Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-bold.ttf");
		// Only the regular face is kept; it lives in a static field shared by every instance and
		// is applied to the state text and OK button.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-regular.ttf");
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		// Lets the window show over the lock screen, dismissing a non-secure keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pattern_change_pass);
		
		// If the saved value equals the NULL_PASSWORD sentinel, storedPattern stays "".
		if(!RecorderPrefs.getPassword(this).equals(RecorderPrefs.NULL_PASSWORD)){
			this.storedPattern = RecorderPrefs.getPassword(this);
		}
		
		// The launching intent must carry extras with an "action" string; it chooses the hint
		// below and is readable through getAction.
		action = getIntent().getExtras().getString("action");
		
		Log.d("onCreate action", action);
		
		lockViewContainer = (LinearLayout) findViewById(R.id.lock_view_contain);		
		stateText = (TextView)findViewById(R.id.tv_pattern_state);		
		okButton = (Button)findViewById(R.id.pattern_ok);
		
		findViewById(R.id.pattern_change_pass_layout); 
		
		//SF UI Text
		stateText.setTypeface(typeface);
		okButton.setTypeface(typeface);
		
		// Any other action value leaves the hint text as the layout defines it.
		if(action.equals("passcode_action_create_new")){
			stateText.setText(R.string.new_pattern_hint);
		}else if(action.equals("passcode_action_change")){
			stateText.setText(R.string.change_pattern_hint);
		}else if(action.equals("passcode_action_destroy")){
			stateText.setText(R.string.hint_confirm_pattern);
		}
		
		okButton.setOnClickListener(okClickListener);
		
		// Clearing first leaves the container with a single freshly inflated pattern view, even if
		// the layout already had children.
		lockViewContainer.removeAllViews();		
		LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, lockViewContainer, true);
		
		patternListener = new PatternChangeListener(this, (byte) 0);
		patternView = (PatternView) lockViewContainer.findViewById(R.id.patternView);
		patternView.setOnPatternListener(patternListener);
		patternView.setSelectedBitmap(R.drawable.border_circle_tranfer);
		patternView.setSize(3);
		patternView.setTactileFeedbackEnabled(false);
		patternView.setInStealthMode(false);
		patternView.setInErrorStealthMode(false);
		patternView.initPattern();
		patternView.setVisibility(View.VISIBLE);
		
		// Published only after the views are wired, so the static accessors never see unset fields
		// through this reference.
		instance = this;
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);

		// Setting this true means the first onResume does not take the not-in-foreground branch
		// unless one of the other two flags is set.
		MainActivity.appForeground  = true;
	}

	@Override
	public void onResume() {
		this.resumed  = true;
		// Checked in priority order: passcodeRequested, then passcodeRelockPending, then
		// appForeground false. The matching flags are cleared even when no pass is enabled, and
		// REORDER_TO_FRONT brings an existing unlock activity forward rather than stacking another
		// one.
		if(MainActivity.passcodeRequested){
			MainActivity.passcodeRequested = false;
			MainActivity.passcodeRelockPending = false;
		    if(RecorderPrefs.isPassEnabled(this)){
		    	Intent intent = new Intent(this, PatternUnlockActivity.class);
		    	intent.putExtra("action", "passcode_action_confirm");
		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    	startActivity(intent);
		    }
		}else if(MainActivity.passcodeRelockPending){
			MainActivity.passcodeRelockPending = false;
		    if(RecorderPrefs.isPassEnabled(this)){
		    	Intent intent = new Intent(this, PatternUnlockActivity.class);
		    	intent.putExtra("action", "passcode_action_confirm");
		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    	startActivity(intent);
		    }
		}else if(MainActivity.appForeground == false){
			MainActivity.appForeground = true;
			MainActivity.passcodeRelockPending = false;
		    if(RecorderPrefs.isPassEnabled(this)){
		    	Intent intent = new Intent(this, PatternUnlockActivity.class);
		    	intent.putExtra("action", "passcode_action_confirm");
		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    	startActivity(intent);
		    }
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		this.resumed = false;
		// Pausing for any reason other than Back, such as Home or another app, marks the app as
		// backgrounded, so the next onResume here asks for the pattern.
		if(this.backPressed==false){
			MainActivity.appForeground = false;
		}
		super.onPause();
	}

	public void onBackPressed() {	
		this.backPressed = true;
		// Both fields are set before super.onBackPressed, which leads to onPause, so that onPause
		// sees backPressed as true.
		MainActivity.appForeground = true;
		super.onBackPressed();
	}
	
	/**
	 * Does nothing beyond writing a log line.
	 */
	private static void disableVibration(){
		// Vibration feedback is off; only logged
		Log.d("Vibration", "disable");	
	}
	
	/**
	 * Returns whether the two strings are exactly equal and shows the not-match hint on a
	 * mismatch; pattern must not be null. verifyPatternRetry below behaves the same way.
	 */
	public static boolean verifyPattern(PatternChangePassActivity instance, String pattern, String rPattern){
    	if(pattern.equals(rPattern)){
    		//correct
    		return true;
    	}else{	
    		//wrong
    		disableVibration();
    		instance.stateText.setText(R.string.unlock_pattern_hint_not_match);
    		
    		return false;
    	}
	}
	
	public static boolean verifyPatternRetry(PatternChangePassActivity instance, String pattern, String rPattern){
    	if(pattern.equals(rPattern)){
    		//correct
    		return true;
    	}else{	
    		//wrong
    		disableVibration();
    		instance.stateText.setText(R.string.unlock_pattern_hint_not_match);
    		return false;
    	}
	}
	
	/**
	 * Disables the pass and writes the NULL_PASSWORD sentinel, so a later onCreate leaves
	 * storedPattern empty.
	 */
	public static void resetPasscodeSettings(PatternChangePassActivity instance){
		RecorderPrefs.setPassEnabled(instance, false);
		RecorderPrefs.setPassword(instance, RecorderPrefs.NULL_PASSWORD);
	}

	@Override
	protected void onDestroy() {
		// Any exception from unregistering is ignored, so destruction always reaches
		// super.onDestroy.
		try {unregisterReceiver(screenReceiver);} catch (Exception e) {}
		super.onDestroy();
	}
}
