/*
 * An Android Service that records one call at a time, driven by the int "commandType" extra of its
 * start intents. Command 2 builds an output file path from the phone number and call direction,
 * starts an AudioRecorder, inserts a call row marked as recording, and stores that row's id and
 * the path in preferences. Command 3 marks the recorder idle and stops the service. The static
 * AudioRecorder.recordingState is the shared guard: a negative value means idle, and a start sets
 * it to 0. onDestroy unregisters the broadcast receiver, removes any overlay, releases the
 * recorder, clears the row's recording mark, resets the stored id and path, and cancels the
 * notification, which other code can also toggle through updateNotification.
 */
package com.tools.audio.callrecorder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsator.call.record.AlertActivity;
import com.alsator.call.record.R;

import unnamed.AdRequestFactory;
import unnamed.AlertOkClickListener;
import unnamed.AlertView;
import unnamed.AudioRecorder;
import unnamed.CallRecordDatabase;
import unnamed.DelayedServiceCommand;
import unnamed.PhoneStateReceiver;
import unnamed.RecorderPrefs;

public class RecordService extends Service implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener  {

    /**
     * Created fresh for each accepted start command and released in onDestroy, or right away if
     * setup fails.
     */
    private AudioRecorder recorder;
    private boolean isMp3;
    private boolean isIncomingCall;
	public Context appContext;
	private String outputPath;
	private int callState = 0;
	/**
	 * Built in the constructor with this service. It is registered in onStartCommand and
	 * unregistered in onDestroy.
	 */
	private final BroadcastReceiver phoneStateReceiver;
	private boolean receiverRegistered;
    public static RelativeLayout alertView;

	public RecordService() {
		callState = 0;
		phoneStateReceiver = new PhoneStateReceiver(this);
	}

    @Override
    public void onCreate() {
        appContext = getApplicationContext();
		PreferenceManager.getDefaultSharedPreferences(this.appContext);
    }

   @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int command = intent.getIntExtra("commandType", 0);
			// 2 starts a recording, 3 stops the service
			if (command != 0) {
				if (command == 2) {
					// A second start command while the state is not negative is ignored, so only
					// one recording runs at a time.
					if (AudioRecorder.recordingState < 0) {

						final String phoneNumber = intent.getStringExtra("phoneNumber");
						// Missing extras default to an incoming call and MP3.
						this.isIncomingCall = intent.getBooleanExtra("isCommingCall", true);
						isMp3 = intent.getBooleanExtra("isMp3", true);
						// Set before setup, and it stays 0 even if the setup below throws; only
						// command 3 puts it back to -1.
						AudioRecorder.recordingState = 0;
						try {
							recorder = new AudioRecorder(appContext);
							if(!isMp3) {
								outputPath = AdRequestFactory.createRecordFilePath(appContext, phoneNumber, isIncomingCall, ".wav");
							}
							else {
								if(!AudioRecorder.canEncodeMp3(0)) {
									// MP3 not available, fall back to WAV (format 5)
									RecorderPrefs.setFileExtension(appContext, 5);
									outputPath = AdRequestFactory.createRecordFilePath(appContext, phoneNumber, isIncomingCall, ".wav");

								}
								else {
									outputPath = AdRequestFactory.createRecordFilePath(appContext, phoneNumber, isIncomingCall, ".mp3");
								}
							}
							// The output file has to be set before start.
							recorder.setOutputFile(outputPath);
							recorder.start();
							long startTime = System.currentTimeMillis();
							// The call's row, marked as recording; onDestroy clears the mark by this id.
							RecorderPrefs.setCallId(this, CallRecordDatabase.getInstance(appContext)
									.insertRecordingCall(phoneNumber, isIncomingCall, outputPath, startTime));

							// The path is saved only after the row insert succeeds, so onDestroy
							// finds the id and path together.
							RecorderPrefs.setCallPath(this, outputPath);
						} catch (Exception e) {
							Log.e("CallRecorder",
									"RecordService::onStart caught unexpected exception", e);
							if (recorder != null) {
								recorder.release();
							}
						}
					}
				} else if (command == 3) {
					// Marks the recorder idle before stopping, so a later command 2 is accepted
					// again.
					AudioRecorder.recordingState = -1;
					stopService();
				}			
			}			
		}
		// The receiver is registered on the first start command, whichever it is (command 3 and a
		// null intent too), and only once. onDestroy unregisters it inside a try.
		IntentFilter tIntentFilter = new IntentFilter();
		tIntentFilter.addAction("showNotificationOn");
		tIntentFilter.addAction("showNotificationOff");
		tIntentFilter.addAction("showDialogAleft");
		tIntentFilter.addAction("android.intent.action.PHONE_STATE");
		if (!receiverRegistered) {
			registerReceiver(phoneStateReceiver, tIntentFilter);
			receiverRegistered = true;
		}
		// The default result asks the system to restart the service after it is killed, delivering
		// a null intent, which the null check above tolerates.
		return super.onStartCommand(intent, flags, startId);
	}
	
	public static void stopServiceFrom(RecordService service) {
		// Static entry point for other classes, because stopService itself is private.
		service.stopService();
	}
	
	private void stopService() {
		Log.d("Call recorder: ", "RecordService stopService");
		stopSelf();
	}

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: the service is only driven by start commands.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

	
	// Returns the path of the current recording file
	public static String getOutputPath(RecordService service){
		return service.outputPath;
	}

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        Log.i("CallRecorder","RecordService got MediaRecorder onInfo callback with what: " + what + " extra: " + extra);
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        Log.e("CallRecorder","RecordService got MediaRecorder onError callback with what: "+what + " extra: " + extra);
        // Releases the MediaRecorder that reported the error, not the AudioRecorder field.
        mr.release();
    }
	
	public static void postDelayedCommand(RecordService service, String command) {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one. A delay of 0 runs the command on the next pass of that loop, not inline.
		new Handler().postDelayed(new DelayedServiceCommand(service, command), 0);
	}
	
	/**
	 * The static alertView allows one overlay across instances, and none is shown while
	 * AlertActivity is up. alertView is assigned before addView and cleared if adding fails;
	 * in that case AlertActivity is started instead and the service stops.
	 */
	public final void showAlertView() {
		boolean canShow = true;
		if (alertView == null) {
			if (AlertActivity.isShowing) {
				canShow = false;
			}
			if (canShow) {
				int widthPixels = appContext.getResources().getDisplayMetrics().widthPixels;
				// A full-screen translucent system-error window that keeps the screen on. When the
				// window manager refuses it, addView throws and the catch below falls back to the
				// activity.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						PixelFormat.TRANSLUCENT);
				WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
				AlertView dialogView = new AlertView(this, appContext);
				alertView = dialogView;
				View alertContentView = View.inflate(appContext, R.layout.dialog_alert, dialogView);
				Typeface typefaceFontBold = Typeface.createFromAsset(appContext.getAssets(), "fonts/sf-ui-text-medium.ttf");
				Typeface typefaceFontLight = Typeface.createFromAsset(appContext.getAssets(), "fonts/sf-ui-text-regular.ttf");
				TextView txtTitle = (TextView) alertContentView.findViewById(R.id.aleft_title);
				TextView txtContent = (TextView) alertContentView.findViewById(R.id.content);
				txtContent.setText(getResources().getString(R.string.alert_content));
				txtTitle.setTypeface(typefaceFontBold);
				txtContent.setTypeface(typefaceFontLight);
				Button btn_ok = (Button) alertContentView.findViewById(R.id.btn_ok);
				btn_ok.setTypeface(typefaceFontLight);
				// The listener receives both the service and the overlay view.
				btn_ok.setOnClickListener(new AlertOkClickListener(this, dialogView));
				try {
					windowManager.addView(dialogView, params);
				} catch (Exception e) {
					alertView = null;
					Intent intent = new Intent(this, AlertActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					stopService();
				}
			}
		}
	}

	public final void updateNotification(boolean isShow) {
		// Does nothing when the notification preference is off, whether showing or hiding.
		if (RecorderPrefs.isShowNotification(appContext)) {
			showNotification(isShow);
		}
	}
	
	@SuppressLint("NewApi")
	private void showNotification(Boolean show) {
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		
		if (show) {
			int iconRes = AdRequestFactory.getNotificationIcon();
			Bitmap bitmap = AdRequestFactory.getLargeIcon(this);
			String tickerText = getString(R.string.app_name);
			long when = System.currentTimeMillis();

		 	CharSequence contentTitle = getString(R.string.app_name);
		    CharSequence contentText = getString(R.string.notification_content_recording);

		    Intent notificationIntent = new Intent();
		    // Tapping opens an empty intent. The request code and flags are 0.
		    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		    Notification.Builder builder = new Notification.Builder(getApplicationContext())
		        .setContentTitle(contentTitle)
		        .setContentText(contentText)
		        .setContentIntent(contentIntent)
		        .setSmallIcon(iconRes)
		        .setLargeIcon(bitmap)
		        .setTicker(tickerText)
		        .setWhen(when);		        
		    Notification notification = builder.build();
		    // Assigning the flags replaces them all with auto-cancel, so a tap dismisses the
		    // notification.
		    notification.flags = Notification.FLAG_AUTO_CANCEL; 
		    // The same id 234364 is used by notify and by both cancel calls, so they must stay
		    // equal.
		    notificationManager.notify(234364, notification);
		} else {
			notificationManager.cancel(234364);
			try {
				// Any exception from stopForeground is ignored.
				stopForeground(true);	
			}	
			catch(Exception e)
			{
				
			}
		}
	}

    @Override
    public void onDestroy() {
        Log.i("CallRecorder","RecordService::onDestroy calling recorder.release(0)");
		try {
			// The try covers the IllegalArgumentException thrown when the receiver was never
			// registered, for example when the service is destroyed before any start command.
			unregisterReceiver(this.phoneStateReceiver);
		} catch (Exception e) {
		}
		if (alertView != null) {
			try {
				((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).removeView(alertView);
				// Clearing the static lets a later instance show a new overlay.
				alertView = null;
			} catch (Exception e) {
			}
		}
        Log.i("CallRecorder","RecordService::onDestroy calling recorder.release(1)");
        try {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            Log.e("CallRecorder", "Record Service onDestroy error", e);
        }
        long callId = RecorderPrefs.getCallId(this);
        // Clears the recording mark on the row saved at start. Then the id is reset to -1 and the
        // path to null, so the finished call is no longer reported as in progress.
        CallRecordDatabase.getInstance(getApplicationContext()).clearRecordingFlag((int) callId, false);
        RecorderPrefs.setCallId(appContext, -1l);
        RecorderPrefs.setCallPath(appContext, null);
		
		// Either branch cancels notification 234364; showNotification(false) also tries
		// stopForeground.
		if(RecorderPrefs.isShowNotification(this)) {
			showNotification(false);
		}
		else {
			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancel(234364);
		}
		
		stopForeground(true);
		
        super.onDestroy();
    }

    @Override
	public void onRebind(Intent intent) {}
}
