/*
 * Plays one call recording passed in the launching intent, shows its contact, file details and
 * favorite state, and drives a MediaPlayer with a seek bar and elapsed time that a 100 ms loop
 * keeps refreshing. Helper listeners built in the constructor and wired in onCreate reach the
 * activity's private state through the static accessors. Through those accessors they share its
 * player, its current record and its views. showRecording needs the views and remainFormat that
 * onCreate sets up first; it releases any earlier player before making a new one, so reloadPlayer
 * can switch records. The lifecycle methods update MainActivity's foreground and passcode flags,
 * so returning from the background can open PatternUnlockActivity.
 */
package com.alsator.call.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityBackClickListener;
import unnamed.AdsConfig;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.CallRecord;
import unnamed.DeleteDialogClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.EditRingtoneClickListener;
import unnamed.FavoriteClickListener;
import unnamed.ShareFileClickListener;
import unnamed.NextClickListener;
import unnamed.PlayFileAdListener;
import unnamed.PlaybackAudioFocusListener;
import unnamed.PlayerCompletionListener;
import unnamed.PlaybackErrorListener;
import unnamed.PlaybackPhoneStateListener;
import unnamed.PlaybackPreparedListener;
import unnamed.PlaybackSeekListener;
import unnamed.ProgressUpdateTask;
import unnamed.PlayPauseClickListener;
import unnamed.RecordGroup;
import unnamed.RecordListAdapter;
import unnamed.PreviousClickListener;
import unnamed.RecorderPrefs;
import unnamed.PlayerScreenReceiver;

public class PlayFileRecoderActivity extends Activity {
	/**
	 * Intent extra key holding the CallRecord to play; onCreate goes back at once when the extra
	 * is absent.
	 */
	public static String contactInfoKey = "contact_info_data";	
	public static PlayFileRecoderActivity instance;
	
	private BroadcastReceiver screenReceiver;
	private TextView elapsedTimeText;
	private TextView durationText;
	private SeekBar progressBar;
	private ImageButton playPauseButton;
	private ImageButton nextButton;
	private ImageButton previousButton;	
	private LinearLayout backLayout;
	private LinearLayout uploadLayout;
	private LinearLayout deleteLayout;
	private LinearLayout favoriteLayout;
	private LinearLayout editLayout;
	private ImageView favorImage;
	/**
	 * Format for times of an hour or more, read from resources in onCreate; it is empty before
	 * that.
	 */
	private String remainFormat="";	
	private TextView nameText;
	private TextView phoneText;
	private TextView fileNameText;
	private TextView fileSizeText;
	private TextView filePathText;
	/**
	 * Set by onBackPressed so that onPause leaves MainActivity.appForeground true when the user
	 * leaves with the back key rather than by going to the background.
	 */
	private boolean backPressed=false;
	/**
	 * True between onResume and onPause; isResumed reports it to other classes.
	 */
	private boolean resumed=false;
	public AdView adView;
	private MediaPlayer mediaPlayer;
	private CallRecord recording;
	/**
	 * The four typefaces are static and reloaded from assets on every onCreate; mediumFont and
	 * regularFont are public so other classes can read them.
	 */
	public static Typeface mediumFont;	
	private static Typeface lightFont;
	private static Typeface boldFont;	
	public static Typeface regularFont;
	private Handler handler;
	private Runnable progressUpdater;
	/**
	 * Takes the list reference held by RecordListAdapter.records when the activity is constructed;
	 * getAdjacentRecording walks its groups in order.
	 */
	private ArrayList<RecordGroup> recordings;		
	public Dialog dialog;
	public Context context;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneListener;
	private AudioManager audioManager;
	private OnAudioFocusChangeListener audioFocusListener;
	
	/**
	 * The static accessors below give the helper listener classes access to the activity's private
	 * player, views and record.
	 */
	public static ImageButton getPlayPauseButton(PlayFileRecoderActivity activity)
	{
		return activity.playPauseButton;
	}
	
	public static SeekBar getProgressBar(PlayFileRecoderActivity activity)
	{
		return activity.progressBar;
	}
	
	public static ImageView getFavorImage(PlayFileRecoderActivity activity)
	{
		return activity.favorImage;
	}
	
	public static MediaPlayer getMediaPlayer(PlayFileRecoderActivity activity)
	{
		return activity.mediaPlayer;
	}
	
	public static void setRecording(PlayFileRecoderActivity activity, CallRecord rec)
	{
		activity.recording=rec;
	}

	public static CallRecord getRecording(PlayFileRecoderActivity activity)
	{
		return activity.recording;
	}
	
	/**
	 * All listeners exist before onCreate runs; the Handler binds to the looper of the
	 * constructing thread, which later runs progressUpdater.
	 */
	public PlayFileRecoderActivity()
	{
		screenReceiver=new PlayerScreenReceiver(this);
		recordings=RecordListAdapter.records;	
		handler = new Handler();
		phoneListener=new PlaybackPhoneStateListener(this);
		audioFocusListener=new PlaybackAudioFocusListener(this);
		progressUpdater = new ProgressUpdateTask(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_recoder_player);
		  mediumFont = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-medium.ttf");
		  lightFont = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-light.ttf");
		  boldFont = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-bold.ttf");
		  regularFont = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-regular.ttf");		  
		  
		  ((TextView)findViewById(R.id.file_name_title)).setTypeface(mediumFont);
		  ((TextView)findViewById(R.id.file_size_title)).setTypeface(mediumFont);
		  ((TextView)findViewById(R.id.file_path_title)).setTypeface(mediumFont);
		  
		  context=this;
		  
		  // Without the extra, onBackPressed finishes the activity and the return skips all view
		  // setup, so showRecording never runs with a null record.
		  if(getIntent().getSerializableExtra(contactInfoKey)!=null)
		  	recording=(CallRecord)getIntent().getSerializableExtra(contactInfoKey);
		  else { onBackPressed(); return; }
		  
		  playPauseButton = (ImageButton)findViewById(R.id.btn_play_pause);
		  previousButton = (ImageButton)findViewById(R.id.btn_play_previous);
		  nextButton = (ImageButton)findViewById(R.id.btn_play_next);
		  progressBar = (SeekBar)findViewById(R.id.progress_seekbar);
		  elapsedTimeText = (TextView)findViewById(R.id.elapse_time);
		  durationText = (TextView)findViewById(R.id.duration_time);
		  elapsedTimeText.setTypeface(boldFont);
		  durationText.setTypeface(boldFont);
		  nameText=(TextView)findViewById(R.id.tv_name);
		  phoneText=(TextView)findViewById(R.id.tv_phone);
		  backLayout=(LinearLayout)findViewById(R.id.image_back);
		  uploadLayout=(LinearLayout)findViewById(R.id.image_upload);
		  fileNameText=(TextView)findViewById(R.id.tv_file_name);
		  fileSizeText=(TextView)findViewById(R.id.tv_file_size);
		  filePathText=(TextView)findViewById(R.id.tv_file_path);
		  deleteLayout=(LinearLayout)findViewById(R.id.image_del);	
		  favorImage=(ImageView)findViewById(R.id.image_favor);
		  favoriteLayout=(LinearLayout)findViewById(R.id.layout_favorite);
		  editLayout=(LinearLayout)findViewById(R.id.image_edit_file);
		  
		  nameText.setTypeface(mediumFont);
		  phoneText.setTypeface(regularFont);
		  fileNameText.setTypeface(lightFont);
		  fileSizeText.setTypeface(lightFont);
		  filePathText.setTypeface(lightFont);
		  remainFormat=getString(R.string.timer_format_remain);
		  
		  playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		  previousButton.setOnClickListener(new PreviousClickListener(this));
		  nextButton.setOnClickListener(new NextClickListener(this));
		  progressBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
		  backLayout.setOnClickListener(new ActivityBackClickListener(this));		 
		  uploadLayout.setOnClickListener(new ShareFileClickListener(this));
		  deleteLayout.setOnClickListener(new DeleteDialogClickListener(this));	
		  favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
		  editLayout.setOnClickListener(new EditRingtoneClickListener(this));
	
		  showRecording();
		  // The phone listener gets call-state changes until onDestroy switches it to LISTEN_NONE.
		  telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		  if (telephonyManager!=null)
		  	telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);	
		  
		  instance=this;
		  audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		  // Playback started by showRecording runs without a focus request; focus is asked for
		  // only through requestAudioFocusAndPlay.
		  audioManager.abandonAudioFocus(audioFocusListener);
		  
		  IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		  screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		  // onDestroy unregisters this receiver inside a try that ignores failures, which covers
		  // the early-return path where it was never registered.
		  registerReceiver(screenReceiver, screenFilter);
		  MainActivity.appForeground=true;
		  
		  // adView stays null when ads are off, and onResume, onPause and onDestroy check for
		  // that; the view starts hidden.
		  if(AdsConfig.isAdsEnabled())
		  {
			  adView=(AdView)findViewById(R.id.adView);	
			  adView.setVisibility(View.GONE);
			  adView.setAdListener(new PlayFileAdListener(this));		  
			  AdRequest adRequest = new AdRequestBuilder().build();
			  adView.loadAd(adRequest);
		  }
	} 
	
	@Override
	public void onBackPressed()
	{
		// Set before super.onBackPressed so the onPause that follows already sees it.
		backPressed=true;		
		MainActivity.appForeground=true;
		super.onBackPressed();
	}	
	
	public static boolean isResumed(PlayFileRecoderActivity activity)
	{
		return activity.resumed;
	}	
	
	public static void reloadPlayer(PlayFileRecoderActivity activity)
	{
		activity.showRecording();
	}
	
	private void showRecording()
	{	
		  phoneText.setText(recording.getPhone());		  
		  String name=recording.getName();
		  
		  // A stored contact name wins. Otherwise the name found by the lookup is shown, or nothing
		  // when the lookup returns the bare phone number, meaning no contact matched.
		  if (name!=null&&!name.equals(""))
		  	nameText.setText(recording.getName());
		  else { String found=AdsConfig.getContactName(this,recording.getPhone());
			  nameText.setText(found.equals(recording.getPhone())?"":found); }
		  
		  fileNameText.setText(recording.getFileName());
		  fileSizeText.setText(AdsConfig.getFileSize(recording.getLink()));
		  filePathText.setSelected(true);
		  filePathText.setText(recording.getLink());		  		  
		  // An importance of 0 shows the plain star; any other value shows the active star.
		  favorImage.setImageResource(recording.getImportant()==0?R.drawable.icons_star:R.drawable.icons_star_active);		  
		  String filePath = recording.getLink();
		  // The screen stays on during playback; the flag is cleared when loading fails, on pause,
		  // or when audio focus is refused.
		  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		  try {
		        // Releasing the old player first means switching records through reloadPlayer
		        // never leaves two players holding resources.
		        if (mediaPlayer!=null)
		        {
		        	mediaPlayer.release();
		        	mediaPlayer=null;
		        }	
		        
		        // MediaPlayer.create returns null when the file cannot be opened; the next call
		        // then throws, and the catch below shows the failure toast.
		        mediaPlayer=MediaPlayer.create(this,Uri.parse(filePath));	         
		        mediaPlayer.setLooping(false);		        		         
		        mediaPlayer.start();      
		        playPauseButton.setImageResource(R.drawable.ic_pause_normal);		        		        
		        // The seek bar range is in milliseconds, the same unit as getCurrentPosition in
		        // updateProgress and seekTo in seekPlayerTo.
		        progressBar.setMax(mediaPlayer.getDuration());		        
		        long seconds=mediaPlayer.getDuration()/1000;
		        // A clip shorter than one second rounds down to 0 s and is shown as 00:01; for
		        // example 800 ms gives 0, which becomes 1.
		        if (seconds==0) seconds=1;		                      
		        // Durations of an hour or more use remainFormat with hours, minutes and seconds, e.g.
		        // 3725 s gives 1, 2, 5. Shorter ones show minutes:seconds, e.g. 125 s gives
		        // "02:05".
		        durationText.setText(seconds>=3600?String.format(Locale.US,remainFormat,seconds/3600,seconds/60%60,seconds%60):String.format(Locale.US,"%02d:%02d",seconds/60%60,seconds%60));
		        // This posts progressUpdater, which keeps the elapsed time and seek bar moving
		        // during playback.
		        updateProgress();		        
		        mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
		        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
		        mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
		 } catch (Exception e) {
			  e.printStackTrace();
			  getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			  playPauseButton.setImageResource(R.drawable.ic_play_normal);
			  Toast.makeText(this, getString(R.string.fail_to_load_file), Toast.LENGTH_SHORT).show();
		 }			
	}
	
	@Override
	public void onResume() 
	{		
		if (adView!=null)
			adView.resume();
		resumed=true;
		// Three cases can ask for the pattern: an explicit passcode request, a pending relock, or
		// a return after onPause cleared appForeground. Each branch clears its flags before
		// checking the preference, so the next resume does not prompt again. REORDER_TO_FRONT
		// brings an existing unlock screen forward instead of stacking a new one.
		if (MainActivity.passcodeRequested)
		{
			MainActivity.passcodeRequested=false;
			MainActivity.passcodeRelockPending=false;
			if (RecorderPrefs.isPassEnabled(this))
			{
				Intent passIntent = new Intent(this, PatternUnlockActivity.class);
				passIntent.putExtra("action", "passcode_action_confirm");
				passIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(passIntent);				
			}
		}
		else if (MainActivity.passcodeRelockPending)
		{
			MainActivity.passcodeRelockPending=false;
			if (RecorderPrefs.isPassEnabled(this))
			{
				Intent passIntent = new Intent(this, PatternUnlockActivity.class);
				passIntent.putExtra("action", "passcode_action_confirm");	
				passIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(passIntent);
			}
		}
		else if (!MainActivity.appForeground)
		{
			MainActivity.appForeground=true;	
			MainActivity.passcodeRelockPending=false;						
			if (RecorderPrefs.isPassEnabled(this))
			{
				Intent passIntent = new Intent(this, PatternUnlockActivity.class);
				passIntent.putExtra("action", "passcode_action_confirm");
				passIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(passIntent);
			}
		}			
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		if (adView!=null)
			adView.pause();
		resumed=false;		
		// Leaving by the back key keeps the app counted as foreground. Any other pause clears it,
		// so the next onResume here asks for the passcode when one is enabled.
		if (!backPressed)
		MainActivity.appForeground=false;		
		// Only a playing player is paused, and the icon and screen flag follow. A stopped or null
		// player is left alone.
		if (mediaPlayer!=null&&mediaPlayer.isPlaying())
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mediaPlayer.pause();
			playPauseButton.setImageResource(R.drawable.ic_play_normal);			  
		}		
		super.onPause();
	}
	
	// Returns the record before (next == false) or after (next == true) the given one across all groups, or null.
	public final CallRecord getAdjacentRecording(CallRecord record,boolean next)
	{
		// With next false, previous tracks the last non-matching record seen and is returned on
		// the match, so the first record gives null. With next true, found is set on the match and
		// the first record after it is returned. For groups [[A,B],[C]] and record B, next gives C
		// and previous gives A. When no later record exists or the record is not found, the loop
		// ends and null is returned. Matching uses equals.
		CallRecord result=null;
		
		if (recordings!=null)
		{
			boolean found=false;
			CallRecord previous=null;
			 
			for (int i=0;i<recordings.size();i++)					
				for (CallRecord rec:recordings.get(i).getRecords())			
					if (!rec.equals(record))
					{												
						if (!next)
							previous=rec;						
						else if (found)
							return rec;							
					}					
					else
					{
						if (!next)
							return previous;
						found=true;									
					}	
		}	
		return result;
	}	
	
	public static AudioManager getAudioManager(PlayFileRecoderActivity activity)
	{
		return activity.audioManager;
	}
	
	public static OnAudioFocusChangeListener getAudioFocusListener(PlayFileRecoderActivity activity)
	{
		return activity.audioFocusListener;
	}
	
	public static void requestAudioFocusAndPlay(PlayFileRecoderActivity activity)
	{
		// Starting playback here requires a non-null mediaPlayer, that is, a showRecording that
		// succeeded. When focus is refused, the player is not started and the play icon is shown.
		if (activity.audioManager.requestAudioFocus(activity.audioFocusListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)==AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
		{
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			activity.mediaPlayer.start();
			activity.playPauseButton.setImageResource(R.drawable.ic_pause_normal);
		}		
		else
		{
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			activity.playPauseButton.setImageResource(R.drawable.ic_play_normal);
		}
	}
	
	public static void refreshProgress(PlayFileRecoderActivity activity)
	{
		activity.updateProgress();
	}
	
	private void updateProgress()
	{
        // When paused or stopped, the seek bar and elapsed text stay frozen, but the delayed post
        // below still runs, so the refresh loop keeps going.
        if(mediaPlayer!=null&&mediaPlayer.isPlaying())
        {
        	progressBar.setProgress(mediaPlayer.getCurrentPosition());
        	long seconds=mediaPlayer.getCurrentPosition()/1000;
            String elapsed=seconds>=3600?String.format(Locale.US,remainFormat,seconds/3600,seconds/60%60,seconds%60):String.format(Locale.US,"%02d:%02d",seconds/60%60,seconds%60,Locale.US);
            elapsedTimeText.setText(elapsed);
        }
        
        // Reschedules progressUpdater 100 ms ahead on every call; onDestroy removes it.
        handler.postDelayed(progressUpdater, 100);        
	}
	
	public static void seekPlayerTo(PlayFileRecoderActivity activity,int progress)
	{
		// Seeks apply only while playing, so dragging the bar while paused does not move the
		// player.
		if (activity.mediaPlayer!=null&&activity.mediaPlayer.isPlaying())
			activity.mediaPlayer.seekTo(progress);
	}
	
	@Override
	protected void onDestroy()
	{
		// Removing the callbacks first stops the refresh loop before the player it reads is
		// released.
		handler.removeCallbacks(progressUpdater);
		try
		{
			// stop throws IllegalStateException in some player states; catching it lets the rest
			// of the cleanup run.
			if (mediaPlayer!=null)
			{
				mediaPlayer.stop();
				mediaPlayer.release();			
			}
		}catch(IllegalStateException e)
		{
			e.printStackTrace();
		}
		
		// Marking the app as foreground on destroy keeps the activity underneath from asking for
		// the passcode when it resumes.
		MainActivity.appForeground=true;
		
		if (telephonyManager!=null)
			telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_NONE);
		
		// This releases any focus taken by requestAudioFocusAndPlay (none when opened without a record).
		if (audioManager!=null)
		audioManager.abandonAudioFocus(audioFocusListener);
		
	    try
		 {
			unregisterReceiver(screenReceiver);
		 } catch (Exception x){}	
		super.onDestroy();
		if (adView!=null)
			adView.destroy();
	}
	
	public static void shareFile(PlayFileRecoderActivity activity,String filePath) {
		try {

			if (filePath != null) {
				File uploadFile = new File(filePath);
				if (uploadFile != null) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					shareIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("file://" + filePath));

					shareIntent.setType("audio/mpeg");
					activity.startActivity(Intent.createChooser(shareIntent,
							"Share file "));
				}
			} else {
				activity.showAlert(
						activity.getResources().getString(
								R.string.title_warning),
						"No file was selected!");
			}
		} catch (Exception e) {
			activity.showAlert(
					activity.getResources().getString(R.string.title_warning),
					activity.getResources().getString(
							R.string.error_to_send_file));
			e.printStackTrace();
		}
	}

	/**
	 * Builds an alert with a warning icon and an OK button handled by DialogDismissClickListener,
	 * shows it right away and returns the shown dialog.
	 */
	private AlertDialog showAlert(String title, String msg) {
		AlertDialog alert = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(getString(android.R.string.ok),
						new DialogDismissClickListener(this)).create();
		alert.show();
		return alert;
	}

}
