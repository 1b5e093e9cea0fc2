/*
 * Runs an audio trimming screen. It loads a file, or one just recorded with the system recorder,
 * draws its waveform between two draggable markers, and plays either the whole file, the
 * selection, or the file without the selection. It then saves the chosen audio as a new file,
 * registered in the call-record database and the media store. Positions are held in waveform
 * pixels (startPos, endPos, offset, totalWidth) and are converted to milliseconds, frames or bytes
 * only when playing or saving. Helper objects built with the activity reach its private fields
 * through the static accessor pairs. updateDisplay is the one place that animates scrolling,
 * follows playback and lays out the markers, and most callbacks end by calling it. selectionMode
 * 0, 1 and 2 mean keep the selection, cut it out, or write up to the end marker and then from the
 * start marker on; the time label, preview and save paths all switch on it.
 */
package com.alvivel.voice.recorder.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;
import com.alsator.call.record.PlayFileRecoderActivity;
import com.google.android.gms.ads.AdView;
import com.milerix.folder.UtilsFun;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import unnamed.DuplicateClickListener;
import unnamed.PlayClickListener;
import unnamed.PlayPreviewListener;
import unnamed.BackClickListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import unnamed.StartBackClickListener;
import unnamed.RewindClickListener;
import unnamed.FastForwardClickListener;
import unnamed.ViewStateHelper;
import unnamed.TimeHelper;
import unnamed.TimeTextWatcher;
import unnamed.RingtoneEditAdListener;
import unnamed.PlaybackCompletionListener;
import unnamed.SelectionCompletionListener;
import unnamed.PreviewCompletionListener;
import unnamed.EndBackClickListener;
import unnamed.SubsetCompletionListener;
import unnamed.OkDialogListener;
import unnamed.ErrorDialogListener;
import unnamed.SaveResultHandler;
import unnamed.StartAheadClickListener;
import unnamed.EndAheadClickListener;
import unnamed.ProgressTicker;
import unnamed.PreviewProgressTicker;
import unnamed.SaveClickListener;
import unnamed.SoundFile;
import unnamed.SaveFileDialog;
import unnamed.GuideDialog;
import unnamed.WaveformListener;
import unnamed.PlaybackState;
import unnamed.RingtoneEditScreenReceiver;
import unnamed.PreviewTouchListener;
import unnamed.PreviewSeekListener;
import unnamed.TrimClickListener;
import unnamed.MiddleClickListener;
import unnamed.GuideClickListener;
import unnamed.PlayerPrepareTask;
import unnamed.SoundFileLoadTask;
import unnamed.TimeTextTicker;
import unnamed.EndMarkerShowTask;
import unnamed.StartMarkerShowTask;
import unnamed.LoadCancelListener;
import unnamed.LoadCallback;
import unnamed.SaveTask;
import unnamed.MarkerSettleTask;
import unnamed.ConfigChangeTask;
import unnamed.AudioFileInfo;
import unnamed.MarkerListener;
import unnamed.RecorderPrefs;
import unnamed.AdRequestFactory;
import unnamed.RecordListAdapter;
import unnamed.CallRecordDatabase;
import unnamed.CallRecord;
import unnamed.RecordGroup;
import unnamed.AdsConfig;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;

/**
 * Listens to both the waveform view (draw, touch, fling) and the two marker views (touch, key
 * moves, focus). Each callback adjusts positions or the scroll target and then relies on
 * updateDisplay to redraw.
 */
public class RingtoneEditActivity extends Activity implements WaveformListener, MarkerListener {
    /**
     * Reloaded from assets on every setupViews call and applied to the text views created there.
     */
    private static Typeface typefaceRegular;
    /**
     * Assigned only in onCreate, and only when a call record was passed in the intent extras.
     */
    public static RingtoneEditActivity instance;
    private static CallRecord staticCallRecord;
    public AdView adView;
    /**
     * True while a marker is being moved by key steps, until markerKeyUp or markerFocus clears it;
     * while it is set, waveformDraw does not redraw just because offset and offsetTarget differ.
     */
    private boolean markerAdjusting;
    /**
     * When false, the next updateDisplay sets the layout params of the background and waveform
     * once; onConfigurationChanged clears it because setupViews creates new views.
     */
    private boolean layoutInitialized;
    private String fileExtension;
    private MarkerView startMarker;
    private MarkerView endMarker;
    private WaveformView waveformView;
    private boolean playing;
    private MediaPlayer mediaPlayer;
    /**
     * playStartPos and playEndPos are milliseconds in the source file. playOffset is added to the
     * player position when the player holds only a byte range that begins at playStartPos.
     */
    private int playStartPos;
    private int playEndPos;
    private int playOffset;
    /**
     * While a finger drags the waveform or a marker, updateDisplay stops easing and flinging, and
     * setOffsetClamped ignores new targets.
     */
    private boolean touchDragging;
    /**
     * offset is the pixel shown at the left edge of the waveform. updateDisplay eases it toward
     * offsetTarget, or moves it by flingVelocity, which loses 80 per frame.
     */
    private int offset;
    private int offsetTarget;
    private int flingVelocity;
    private long touchDownTime;
    /**
     * Selection bounds in waveform pixels at the current zoom, each kept within 0..totalWidth by
     * clampPosition.
     */
    private int startPos;
    private int endPos;
    /**
     * Reset to -1 whenever the waveform is rebuilt or reloaded; otherwise read and written only
     * through the static accessors.
     */
    private int lastStartPos;
    private int lastEndPos;
    private boolean startMarkerVisible;
    /**
     * Vertical marker placement in pixels: the start marker sits this far below the top, the end
     * marker this far above the waveform bottom.
     */
    private int startMarkerTopPx;
    private boolean endMarkerVisible;
    private int endMarkerBottomPx;
    private int markerSizePx;
    private float touchDownX;
    /**
     * Positions captured on touch down, so moves are applied relative to where the drag began
     * rather than added up step by step.
     */
    private int startMarkerDownPos;
    private int endMarkerDownPos;
    private int offsetDownPos;
    private TextView startTimeText;
    private TextView endTimeText;
    private int screenWidth;
    private int screenHeight;
    private float density;
    /**
     * Refreshed on every waveform draw. Half of it is used to center a pixel position in the view.
     */
    private int waveformWidth;
    /**
     * Mapped in afterSavingRingtone to media-store flags: 3 ringtone, 2 notification, 1 alarm, 0
     * music.
     */
    private int ringtoneType;
    /**
     * Largest pixel position of the loaded waveform. It stays 0 until a file is loaded, so
     * clampPosition maps everything to 0 before then.
     */
    private int totalWidth;
    /**
     * Taken from the intent data. The literal "record" means the system recorder is launched
     * first; its result later replaces this with the recorded file's path.
     */
    private String filePath;

    private String title;

    private String artist;

    private SoundFile soundFile;
    private TextView audioNameText;

    private File audioFile;

    /**
     * Cleared when a load starts. playSubset only switches the player to a byte-range source when
     * this is true.
     */
    private boolean soundReady;
    /**
     * Path and content URI of a file returned by the system recorder; onDestroy deletes both when
     * the path is set.
     */
    private String tempFilePath;
    private Uri tempFileUri;
    private ProgressDialog progressDialog;
    /**
     * Load start time and in-progress flag, read and written by the load helpers through the
     * static accessors.
     */
    private long loadStartTime;
    private boolean loadInProgress;
    private TextView infoText;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private RelativeLayout trimLayout;
    private RelativeLayout middleLayout;
    private RelativeLayout duplicateLayout;
    private ImageView playPreviewButton;
    private ImageButton rewButton;
    private ImageButton ffwdButton;
    private Button saveButton;
    private ImageButton playButton;

    private TextView timeSizeText;
    private TextView timerCurrentText;
    /**
     * Kept so that setupViews can restore the file info text on views recreated after a
     * configuration change.
     */
    private String infoString = "";
    private ImageView guideButton;
    private ImageView backButton;
    private ImageView waveBackground;

    private SeekBar previewSeekBar;

    private Handler handler;

    private ImageButton startBackButton;
    private ImageButton endBackButton;
    private ImageButton startAheadButton;
    private ImageButton endAheadButton;
    /**
     * Only read and written through its static accessors in this class.
     */
    private int pendingMode = 1;
    /**
     * True while a preview is played with progress tracking. It decides which play button shows
     * the pause icon, and stopPlayback clears it.
     */
    private boolean followPlayback = false;

    /**
     * Mirrors the resumed state for helpers; set in onResume, cleared in onPause.
     */
    private boolean resumed = false;

    /**
     * Registered in onCreate only when a call record is present, which is why onDestroy checks
     * callRecord before unregistering.
     */
    private BroadcastReceiver screenStateReceiver = new RingtoneEditScreenReceiver(this);
    /**
     * Set by onBackPressed so the onPause that follows leaves MainActivity.appForeground true.
     */
    private boolean exitRequested = false;
    /**
     * Length in milliseconds of the current preview, used as the seek bar maximum and the final
     * label value.
     */
    private int totalPlayLength = 0;
    /**
     * Used by the mode 1 preview: looping is true while the part after the selection plays, and
     * loopOffset holds the milliseconds already played before that part so progress keeps counting
     * up.
     */
    public boolean looping = false;
    public int loopOffset = 0;

    /**
     * 0 keeps the selection, 1 removes it, 2 writes from zero to the end marker followed by from
     * the start marker to the end of file.
     */
    private int selectionMode;

    private View.OnClickListener startBackClickListener = new StartBackClickListener(this);
    private View.OnClickListener endBackClickListener = new EndBackClickListener(this);
    private View.OnClickListener startAheadClickListener = new StartAheadClickListener(this);
    private View.OnClickListener endAheadClickListener = new EndAheadClickListener(this);

    /**
     * One handler drives both progress tickers. updateProgress and updatePreviewProgress repost to
     * it, and onDestroy removes both.
     */
    private Handler progressHandler = new Handler();
    private Runnable progressTicker = new ProgressTicker(this);
    private Runnable previewProgressTicker = new PreviewProgressTicker(this);

    /**
     * Posted on the main handler from onCreate and removed in onDestroy.
     */
    private Runnable timeTextTicker = new TimeTextTicker(this);

    private View.OnClickListener saveClickListener = new SaveClickListener(this);
    private View.OnClickListener guideClickListener = new GuideClickListener(this);
    private View.OnTouchListener previewTouchListener = new PreviewTouchListener(this);
    private SeekBar.OnSeekBarChangeListener previewSeekListener = new PreviewSeekListener(this);
    private View.OnClickListener trimClickListener = new TrimClickListener(this);
    private View.OnClickListener middleClickListener = new MiddleClickListener(this);
    private View.OnClickListener duplicateClickListener = new DuplicateClickListener(this);
    private View.OnClickListener playClickListener = new PlayClickListener(this);
    private View.OnClickListener playPreviewListener = new PlayPreviewListener(this);
    private View.OnClickListener backClickListener = new BackClickListener(this);
    private View.OnClickListener zoomInClickListener = new ZoomInClickListener(this);
    private View.OnClickListener zoomOutClickListener = new ZoomOutClickListener(this);
    private View.OnClickListener rewindClickListener = new RewindClickListener(this);
    private View.OnClickListener fastForwardClickListener = new FastForwardClickListener(this);
    private TextWatcher timeTextWatcher;

    /**
     * Shared playback flags (trackProgress, positionOffset, usePositionOffset, continuePastEnd)
     * read by the progress and display code; stopPlayback resets the first three.
     */
    private PlaybackState playbackState;
    private Context appContext;
    /**
     * Snapshot of the record list adapter's groups, taken in showSaveDialog and searched by
     * isPathInRecords to refuse a name already in use.
     */
    private ArrayList<RecordGroup> recordGroups;
    /**
     * Record passed in the intent extras. afterSavingRingtone overwrites its link and name with
     * the saved file and inserts it.
     */
    private CallRecord callRecord;

    /**
     * The static accessors like this one let helper objects, which receive the activity in their
     * constructors, read and write private fields; none of them does anything else.
     */
    public static void setSoundReady(RingtoneEditActivity activity, boolean soundReady) {
        activity.soundReady = soundReady;
    }

    public static float getDensity(RingtoneEditActivity activity) {
        return activity.density;
    }

    public static MarkerView getEndMarker(RingtoneEditActivity activity) {
        return activity.endMarker;
    }

    public static void setEndPos(RingtoneEditActivity activity, int endPos) {
        activity.endPos = endPos;
    }

    public static int getEndPos(RingtoneEditActivity activity) {
        return activity.endPos;
    }

    public static TextView getEndTimeText(RingtoneEditActivity activity) {
        return activity.endTimeText;
    }

    public static void setEndMarkerVisible(RingtoneEditActivity activity, boolean visible) {
        activity.endMarkerVisible = true;
    }

    public static File getAudioFile(RingtoneEditActivity activity) {
        return activity.audioFile;
    }

    public static Handler getHandler(RingtoneEditActivity activity) {
        return activity.handler;
    }

    public static boolean isPlaying(RingtoneEditActivity activity) {
        return activity.playing;
    }

    public static void setPlaying(RingtoneEditActivity activity, boolean playing) {
        activity.playing = false;
    }

    public static void setLastStartPos(RingtoneEditActivity activity, int pos) {
        activity.lastStartPos = pos;
    }

    public static int getLastStartPos(RingtoneEditActivity activity) {
        return activity.lastStartPos;
    }

    public static void setLastEndPos(RingtoneEditActivity activity, int pos) {
        activity.lastEndPos = pos;
    }

    public static int getLastEndPos(RingtoneEditActivity activity) {
        return activity.lastEndPos;
    }

    public static void setLoadInProgress(RingtoneEditActivity activity, boolean inProgress) {
        activity.loadInProgress = false;
    }

    public static boolean isLoadInProgress(RingtoneEditActivity activity) {
        return activity.loadInProgress;
    }

    public static void setLoadStartTime(RingtoneEditActivity activity, long time) {
        activity.loadStartTime = time;
    }

    public static long getLoadStartTime(RingtoneEditActivity activity) {
        return activity.loadStartTime;
    }

    public static int getTotalWidth(RingtoneEditActivity activity) {
        return activity.totalWidth;
    }

    public static void setTotalWidth(RingtoneEditActivity activity, int width) {
        activity.totalWidth = width;
    }

    public static void setRingtoneType(RingtoneEditActivity activity, int type) {
        activity.ringtoneType = type;
    }

    public static int getOffset(RingtoneEditActivity activity) {
        return activity.offset;
    }

    public static void setOffset(RingtoneEditActivity activity, int offset) {
        activity.offset = offset;
    }

    public static int getOffsetTarget(RingtoneEditActivity activity) {
        return activity.offsetTarget;
    }

    public static void setOffsetTarget(RingtoneEditActivity activity, int offsetTarget) {
        activity.offsetTarget = offsetTarget;
    }

    public static int getPlayEndPos(RingtoneEditActivity activity) {
        return activity.playEndPos;
    }

    public static void setPlayEndPos(RingtoneEditActivity activity, int pos) {
        activity.playEndPos = pos;
    }

    public static int getPlayStartPos(RingtoneEditActivity activity) {
        return activity.playStartPos;
    }

    public static void setPlayStartPos(RingtoneEditActivity activity, int pos) {
        activity.playStartPos = pos;
    }

    public static int getPlayOffset(RingtoneEditActivity activity) {
        return activity.playOffset;
    }

    public static MediaPlayer getMediaPlayer(RingtoneEditActivity activity) {
        return activity.mediaPlayer;
    }

    public static void setMediaPlayer(RingtoneEditActivity activity, MediaPlayer player) {
        activity.mediaPlayer = player;
    }

    public static ProgressDialog getProgressDialog(RingtoneEditActivity activity) {
        return activity.progressDialog;
    }

    public static void setSoundFile(RingtoneEditActivity activity, SoundFile soundFile) {
        activity.soundFile = soundFile;
    }

    public static SoundFile getSoundFile(RingtoneEditActivity activity) {
        return activity.soundFile;
    }

    public static MarkerView getStartMarker(RingtoneEditActivity activity) {
        return activity.startMarker;
    }

    public static void setStartPos(RingtoneEditActivity activity, int startPos) {
        activity.startPos = startPos;
    }

    public static int getStartPos(RingtoneEditActivity activity) {
        return activity.startPos;
    }

    public static TextView getStartTimeText(RingtoneEditActivity activity) {
        return activity.startTimeText;
    }

    public static void setStartMarkerVisible(RingtoneEditActivity activity, boolean visible) {
        activity.startMarkerVisible = true;
    }

    public static Runnable getTimeTextTicker(RingtoneEditActivity activity) {
        return activity.timeTextTicker;
    }

    public static WaveformView getWaveformView(RingtoneEditActivity activity) {
        return activity.waveformView;
    }

    /**
     * The two helpers are created with the activity and no reference to them is kept here; the
     * watcher is stored so setupViews can attach it to both time fields.
     */
    public RingtoneEditActivity() {
        new ViewStateHelper(this);
        new TimeHelper(this);
        timeTextWatcher = new TimeTextWatcher(this);
    }

    public static int getPendingMode(RingtoneEditActivity activity) {
        return activity.pendingMode;
    }

    public static void setPendingMode(RingtoneEditActivity activity, int mode) {
        activity.pendingMode = mode;
    }

    public static int getSelectionMode(RingtoneEditActivity activity) {
        return activity.selectionMode;
    }

    public static void setSelectionMode(RingtoneEditActivity activity, int mode) {
        activity.selectionMode = mode;
    }

    public static PlaybackState getPlaybackState(RingtoneEditActivity activity) {
        return activity.playbackState;
    }

    public static boolean isFollowPlayback(RingtoneEditActivity activity) {
        return activity.followPlayback;
    }

    public static void setFollowPlayback(RingtoneEditActivity activity, boolean follow) {
        activity.followPlayback = follow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, which setupViews calls below, or the window feature
        // request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        tempFilePath = null;
        tempFileUri = null;
        mediaPlayer = null;
        playing = false;
        layoutInitialized = false;
        Intent intent = getIntent();
        // The launching intent must carry data: its string form is either a file path or the
        // literal "record".
        filePath = intent.getData().toString();
        soundFile = null;
        markerAdjusting = false;

        selectionMode = 0;

        // For "record", the system recorder is started with request code 1. Loading then waits for
        // onActivityResult instead of running below.
        if (filePath.equals("record")) {
            try {
                startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), 1);
            } catch (Exception e) {
                showError(e, com.alsator.call.record.R.string.record_error);
            }
        }

        // Created before setupViews because updateDisplay, called at its end, may post marker show
        // tasks to this handler.
        handler = new Handler();

        playbackState = new PlaybackState();
        setupViews();

        appContext = RingtoneEditActivity.this;

        // The time text ticker is posted whether or not a file load starts here.
        handler.postDelayed(timeTextTicker, 200);
        // Any other value is treated as a file path and loaded right away; the recorder case loads
        // later from onActivityResult.
        if (!filePath.equals("record")) {
            loadFile();
        }

        // Until the waveform has data, formatTime returns an empty string, so the length label
        // starts empty.
        updateTimeText();

        if (!AdRequestFactory.isGuideChecked(RingtoneEditActivity.this)) {

            // The counter is read, incremented and committed before the check, so the guide
            // appears on launches where the stored count was 0, 1 or 2, unless the guide was
            // already marked as checked.
            int howMuchShowGuide = getSharedPreferences("ringtonemaker_preference", MODE_PRIVATE).getInt("Count_Show_Guide", 0);
            getSharedPreferences("ringtonemaker_preference", MODE_PRIVATE).edit().putInt("Count_Show_Guide", howMuchShowGuide + 1)
                    .commit();
            if (howMuchShowGuide < 3) {
                new GuideDialog(RingtoneEditActivity.this, false).show();

            }

        }

        // The intent must have extras. Without a call record the activity finishes at once and
        // skips the receiver and the ad, which onDestroy accounts for.
        callRecord = (CallRecord) getIntent().getExtras().getSerializable(PlayFileRecoderActivity.contactInfoKey);
        if (callRecord == null) {
            onBackPressed();
        } else {
            staticCallRecord = null;
            instance = this;
            // Screen on and off broadcasts go to the screen receiver for as long as the activity
            // lives.
            IntentFilter iFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            iFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenStateReceiver, iFilter);
            MainActivity.appForeground = true;
            // The ad view starts hidden; its listener is attached before the first request is
            // loaded.
            if (AdsConfig.isAdsEnabled()) {
                adView = (AdView) findViewById(com.alsator.call.record.R.id.adView);
                adView.setVisibility(View.GONE);
                adView.setAdListener(new RingtoneEditAdListener(RingtoneEditActivity.this));
                AdRequest adRequest = new AdRequestBuilder().build();
                adView.loadAd(adRequest);
            }

        }
    }

    public static boolean isActivityResumed(RingtoneEditActivity activity) {
        return activity.resumed;
    }

    @Override
    public void onBackPressed() {
        // Keeps the foreground flag true when leaving by back. onPause clears it for any other
        // pause, and onResume asks for the pattern when it finds it false.
        exitRequested = true;
        MainActivity.appForeground = true;
        finish();
    }


    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        resumed = false;
        if (!exitRequested)
            MainActivity.appForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null)
            adView.resume();
        resumed = true;
        // Three cases open the pattern screen, each only when a passcode is enabled: an explicit
        // request, a pending relock, or a return while appForeground was false. Each case clears
        // the flags it consumed so the prompt is not repeated. REORDER_TO_FRONT brings an existing
        // pattern screen forward instead of stacking a new one.
        if (MainActivity.passcodeRequested) {
            MainActivity.passcodeRequested = false;
            MainActivity.passcodeRelockPending = false;
            if (RecorderPrefs.isPassEnabled(RingtoneEditActivity.this)) {
                Intent patternUnlock = new Intent(RingtoneEditActivity.this, PatternUnlockActivity.class);
                patternUnlock.putExtra("action", "passcode_action_confirm");
                patternUnlock.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(patternUnlock);
            }
        } else if (MainActivity.passcodeRelockPending) {
            MainActivity.passcodeRelockPending = false;
            if (RecorderPrefs.isPassEnabled(RingtoneEditActivity.this)) {
                Intent patternUnlock = new Intent(RingtoneEditActivity.this, PatternUnlockActivity.class);
                patternUnlock.putExtra("action", "passcode_action_confirm");
                patternUnlock.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(patternUnlock);
            }
        } else {
            if (!MainActivity.appForeground) {
                MainActivity.appForeground = true;
                MainActivity.passcodeRelockPending = false;
                if (RecorderPrefs.isPassEnabled(RingtoneEditActivity.this)) {
                    Intent patternUnlock = new Intent(RingtoneEditActivity.this, PatternUnlockActivity.class);
                    patternUnlock.putExtra("action", "passcode_action_confirm");
                    patternUnlock.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(patternUnlock);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.i("RingtoneMaker", "EditActivity OnDestroy");
        // The player is stopped when it is playing, then released and dropped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        // A progress dialog still showing when the activity is destroyed would leak its window, so
        // it is dismissed here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // A file recorded through the system recorder is removed both from disk and from the media
        // store; a failure in either is reported in a dialog.
        if (tempFilePath != null) {
            try {
                File f = new File(tempFilePath);
                if (!f.delete()) {
                    showError(new Exception(), com.alsator.call.record.R.string.delete_tmp_error);
                }
                getContentResolver().delete(tempFileUri, null, null);
            } catch (Exception e) {
                showError(e, com.alsator.call.record.R.string.delete_tmp_error);
            }
        }
        if (adView != null)
            adView.destroy();
        // Matches the registration in onCreate, which happens only when a call record was passed.
        if (callRecord != null) {
            unregisterReceiver(screenStateReceiver);
        }
        // The tickers repost themselves, so without these removals they would keep running against
        // a destroyed activity.
        handler.removeCallbacks(timeTextTicker);
        progressHandler.removeCallbacks(progressTicker);
        progressHandler.removeCallbacks(previewProgressTicker);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 2 always ends the editor. Request code 1 is the recorder from onCreate: a
        // cancelled result or missing data ends the editor, while a returned URI is resolved to a
        // path that replaces filePath before loading.
        if (requestCode == 2) {
            onBackPressed();
        } else {
            if (requestCode == 1) {
                if (resultCode != RESULT_OK) {
                    onBackPressed();
                } else {
                    if (intent == null) {
                        onBackPressed();
                    } else {
                        tempFileUri = intent.getData();
                        tempFilePath = getPathFromUri(tempFileUri);
                        filePath = tempFilePath;
                        loadFile();
                    }
                }
            }
        }
    }

    /**
     * Reads the DATA column of the first row for the URI. No rows, a missing column or any
     * exception, including a null cursor, all give null, and the finally block closes the cursor
     * in every case.
     */
    private String getPathFromUri(Uri uri) {
        String filePath = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, "", null, null);
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            return filePath;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read before setupViews replaces the waveform with a fresh view from the layout; the old
        // level is handed to ConfigChangeTask, posted after 500 ms.
        int zoomLevel = waveformView.getZoomLevel();

        super.onConfigurationChanged(newConfig);
        // Cleared so the next updateDisplay sets layout params on the newly inflated background
        // and waveform views.
        layoutInitialized = false;
        setupViews();
        enableZoomButtons();
        handler.postDelayed(new ConfigChangeTask(this, zoomLevel), 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
                // Space plays the whole file from the start marker with progress tracking off;
                // when something is already playing, startPlayback only stops it.
                playbackState.trackProgress = false;
                startPlayback(startPos);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @SuppressLint("NewApi")
    private static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point dpoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(dpoint);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                dpoint.x = ((Integer) Display.class.getMethod("getRawWidth")
                        .invoke(defaultDisplay)).intValue();
                dpoint.y = ((Integer) Display.class.getMethod("getRawHeight")
                        .invoke(defaultDisplay)).intValue();
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
        }
        return dpoint;
    }

    @Override
    public final void waveformDraw() {
        // Redraws only while something moves: an offset still easing toward its target (unless a
        // marker is being key-adjusted), active playback, or a fling that has not decayed.
        // updateDisplay ends by invalidating the waveform, so these calls keep frames coming until
        // all three stop.
        waveformWidth = waveformView.getMeasuredWidth();
        if (offsetTarget != offset && !markerAdjusting) {
            updateDisplay();
        } else if (playing) {
            updateDisplay();
        } else if (flingVelocity != 0) {
            updateDisplay();
        }
    }

    @Override
    public final void waveformTouchStart(float touchDownX) {
        // Captures the scroll state at touch down so moves are relative, and stops any running
        // fling.
        touchDragging = true;
        this.touchDownX = touchDownX;
        offsetDownPos = offset;
        flingVelocity = 0;
        touchDownTime = System.currentTimeMillis();
    }

    @Override
    public final void waveformTouchMove(float x) {
        // Dragging left raises the offset. For example, down at x 300 with offset 100, then moving
        // to x 250, gives offset 150, clamped to 0..totalWidth.
        offset = clampPosition((int) (offsetDownPos + (touchDownX - x)));
        updateDisplay();
    }

    @Override
    public final void waveformTouchEnd() {
        touchDragging = false;
        // Pinning the target to the current offset stops updateDisplay from easing after the
        // finger lifts.
        offsetTarget = offset;

        // A short touch seeks or starts playback at the touched point
        if (System.currentTimeMillis() - touchDownTime < 300) {
            if (playing) {
                // Touch x plus offset is an absolute pixel. Inside the playing range the player
                // seeks there, less playOffset because a byte-range player starts at playStartPos;
                // outside the range playback stops.
                int seekMsec = waveformView.pixelsToMillisecs((int) (touchDownX + offset));
                if (seekMsec >= playStartPos && seekMsec < playEndPos) {
                    mediaPlayer.seekTo(seekMsec - playOffset);
                } else {
                    stopPlayback();
                }
            } else {
                playbackState.trackProgress = false;
                // Not playing: a tap plays the whole file from the tapped pixel.
                startPlayback((int) (touchDownX + offset));
            }
        }
    }

    @Override
    public final void waveformFling(float velocity) {
        touchDragging = false;
        offsetTarget = offset;
        // The sign is flipped so a leftward fling (negative velocity) scrolls toward later audio;
        // updateDisplay then applies and decays the velocity.
        flingVelocity = (int) (-velocity);
        updateDisplay();
    }

    /**
     * Called when the start or end position marker is touched.
     */
    @Override
    public final void markerTouchStart(MarkerView marker, float x) {
        // Both bounds are captured so that dragging either marker is relative to where the touch
        // began.
        touchDragging = true;
        touchDownX = x;
        startMarkerDownPos = startPos;
        endMarkerDownPos = endPos;

        // Hides the soft keyboard that the time text fields may have opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(marker.getWindowToken(), 0);

    }

    /**
     * Called when the start or end position marker is dragged to a
     * new position.
     */
    @Override
    public final void markerTouchMove(MarkerView marker, float x) {
        // The start marker moves the whole selection: start 100 and end 300 dragged by +50 become
        // 150 and 350. Each bound is clamped on its own, so the width shrinks at an edge. The end
        // marker moves alone and cannot pass the start.
        float delta = x - touchDownX;
        if (marker == startMarker) {
            startPos = clampPosition((int) (startMarkerDownPos + delta));
            endPos = clampPosition((int) (endMarkerDownPos + delta));
        } else {
            endPos = clampPosition((int) (endMarkerDownPos + delta));
            if (endPos < startPos) {
                endPos = startPos;
            }
        }
        updateDisplay();
    }

    @Override
    public final void markerTouchEnd(MarkerView marker) {
        // After release the view recenters on the marker just moved.
        touchDragging = false;
        if (marker == startMarker) {
            scrollToStart();
        } else {
            scrollToEnd();
        }
    }

    /**
     * Moves the given marker to the left by the given amount.
     */
    @Override
    public final void markerLeft(MarkerView marker, int step) {
        // The start marker steps left and the end moves by the distance the start actually moved.
        // Start 5, end 50, step 10 gives start 0 and end 45. An end marker sitting on the start
        // pushes both left together; otherwise it moves alone.
        markerAdjusting = true;
        if (marker == startMarker) {
            int oldStartPos = startPos;
            startPos = clampPosition(startPos - step);
            endPos = clampPosition(endPos - (oldStartPos - startPos));
            scrollToStart();
        }
        if (marker == endMarker) {

            if (endPos == startPos) {
                startPos = clampPosition(startPos - step);
                endPos = startPos;
            } else {
                endPos = clampPosition(endPos - step);
            }
            scrollToEnd();
        }
        updateDisplay();
    }

    /**
     * Moves the given marker to the right by the given amount.
     */
    @Override
    public final void markerRight(MarkerView marker, int step) {
        // The start marker steps right with the end following at the same width. Both are capped
        // at totalWidth, so the selection narrows near the end of the file. The end marker steps
        // alone and is capped the same way.
        markerAdjusting = true;
        if (marker == startMarker) {
            int width = endPos - startPos;
            startPos += step;
            if (startPos > totalWidth) {
                startPos = totalWidth;
            }
            endPos = startPos + width;
            if (endPos > totalWidth) {
                endPos = totalWidth;
            }
            scrollToStart();
        }
        if (marker == endMarker) {
            endPos += step;
            if (endPos > totalWidth) {
                endPos = totalWidth;
            }
            scrollToEnd();
        }
        updateDisplay();
    }

    @Override
    public final void markerKeyUp() {
        // Ends key-adjusting so waveformDraw resumes animating the offset.
        markerAdjusting = false;
        updateDisplay();
    }

    @Override
    public final void markerFocus(MarkerView marker) {
        markerAdjusting = false;
        if (marker == startMarker) {
            // Centers the focused marker in the view, then posts MarkerSettleTask after 100 ms.
            setOffsetClamped(startPos - waveformWidth / 2);
        } else {
            setOffsetClamped(endPos - waveformWidth / 2);
        }
        handler.postDelayed(new MarkerSettleTask(this), 100);
    }

    /**
     * Called from onCreate and from onConfigurationChanged. It inflates the layout again and
     * rebinds every view field and listener, so no view field is valid before its first run.
     */
    private void setupViews() {
        this.setContentView(com.alsator.call.record.R.layout.editor);

        // The first three faces are created but not stored; only the regular face is kept and
        // applied to the text views.
        Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-medium.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-light.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-bold.ttf");

        typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-regular.ttf");

        TextView trimTextView = (TextView) findViewById(com.alsator.call.record.R.id.tv_trim);
        trimTextView.setTypeface(typefaceRegular);

        TextView middleTextView = (TextView) findViewById(com.alsator.call.record.R.id.tv_middle);
        middleTextView.setTypeface(typefaceRegular);

        TextView duplicateTextView = (TextView) findViewById(com.alsator.call.record.R.id.tv_listen_result);
        duplicateTextView.setTypeface(typefaceRegular);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        density = displaymetrics.density;
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // Margins are 20 dp and markers 45 dp square; at density 2 that is 40 px and 90 px.
        startMarkerTopPx = (int) (20 * density);
        endMarkerBottomPx = (int) (20 * density);
        markerSizePx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));

        startTimeText = (TextView) findViewById(com.alsator.call.record.R.id.starttext);
        startTimeText.setTypeface(typefaceRegular);
        startTimeText.addTextChangedListener(timeTextWatcher);

        endTimeText = (TextView) findViewById(com.alsator.call.record.R.id.endtext);
        endTimeText.setTypeface(typefaceRegular);
        endTimeText.addTextChangedListener(timeTextWatcher);

        playButton = (ImageButton) findViewById(com.alsator.call.record.R.id.play);
        playButton.setOnClickListener(playClickListener);

        playPreviewButton = (ImageView) findViewById(com.alsator.call.record.R.id.play_preview);
        playPreviewButton.setOnClickListener(playPreviewListener);

        Point size;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            size = new Point();
        } else {
            WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            Point displaySize = new Point();
            d.getSize(displaySize);
            Point fullSize = getRealScreenSize(this);

            if (displaySize.x < fullSize.x) {
                size = new Point(fullSize.x - displaySize.x, displaySize.y);
            } else if (displaySize.y < fullSize.y) {
                // Has bottom Navigation
                size = new Point(displaySize.x, fullSize.y - displaySize.y);
            } else {
                size = new Point();
            }
        }

        int navigationBarHeight = size.y;

        timeSizeText = (TextView) findViewById(com.alsator.call.record.R.id.time_size_preview);
        timeSizeText.setTypeface(typefaceRegular);

        timerCurrentText = (TextView) findViewById(com.alsator.call.record.R.id.timer_current_preview);

        timerCurrentText.setTypeface(typefaceRegular);

        rewButton = (ImageButton) findViewById(com.alsator.call.record.R.id.rew);
        rewButton.setOnClickListener(rewindClickListener);

        ffwdButton = (ImageButton) findViewById(com.alsator.call.record.R.id.ffwd);
        ffwdButton.setOnClickListener(fastForwardClickListener);

        zoomInButton = (ImageView) findViewById(com.alsator.call.record.R.id.zoom_in);
        zoomInButton.setOnClickListener(zoomInClickListener);
        zoomInButton.bringToFront();

        zoomOutButton = (ImageView) findViewById(com.alsator.call.record.R.id.zoom_out);
        zoomOutButton.setOnClickListener(zoomOutClickListener);
        zoomOutButton.bringToFront();

        backButton = (ImageView) findViewById(com.alsator.call.record.R.id.btn_back);
        backButton.setOnClickListener(backClickListener);
        trimLayout = (RelativeLayout) findViewById(com.alsator.call.record.R.id.btn_trim);
        trimLayout.setOnClickListener(trimClickListener);

        previewSeekBar = (SeekBar) findViewById(com.alsator.call.record.R.id.seekbar_preview);
        previewSeekBar.setOnTouchListener(previewTouchListener);
        previewSeekBar.setOnSeekBarChangeListener(previewSeekListener);

        middleLayout = (RelativeLayout) findViewById(com.alsator.call.record.R.id.btn_middle);
        middleLayout.setOnClickListener(middleClickListener);

        duplicateLayout = (RelativeLayout) findViewById(com.alsator.call.record.R.id.btn_duplicate);
        duplicateLayout.setOnClickListener(duplicateClickListener);

        guideButton = (ImageView) findViewById(com.alsator.call.record.R.id.btn_guide);
        guideButton.setOnClickListener(guideClickListener);

        saveButton = (Button) findViewById(com.alsator.call.record.R.id.btn_save_preview);
        saveButton.setOnClickListener(saveClickListener);

        startBackButton = (ImageButton) findViewById(com.alsator.call.record.R.id.start_time_back);
        startBackButton.setOnClickListener(startBackClickListener);

        startAheadButton = (ImageButton) findViewById(com.alsator.call.record.R.id.start_time_ahead);
        startAheadButton.setOnClickListener(startAheadClickListener);

        endBackButton = (ImageButton) findViewById(com.alsator.call.record.R.id.end_time_back);
        endBackButton.setOnClickListener(endBackClickListener);

        endAheadButton = (ImageButton) findViewById(com.alsator.call.record.R.id.end_time_ahead);
        endAheadButton.setOnClickListener(endAheadClickListener);

        waveBackground = (ImageView) findViewById(com.alsator.call.record.R.id.wave_background);
        // Uses the current playing and followPlayback flags, so icons on views recreated after
        // rotation match ongoing playback.
        updatePlayButtons();

        waveformView = (WaveformView) findViewById(com.alsator.call.record.R.id.waveform);
        waveformView.setListener(this);

        infoText = (TextView) findViewById(com.alsator.call.record.R.id.info);
        infoText.setTypeface(typefaceRegular);
        infoText.setText(infoString);

        // totalWidth is reset and then recomputed from an already loaded file, which restores it
        // after rotation. Before the first load it stays 0.
        totalWidth = 0;
        lastEndPos = -1;
        lastStartPos = -1;

        if (soundFile != null) {
            waveformView.setSoundFile(soundFile);
            waveformView.applyDensity(density);
            totalWidth = waveformView.maxPos();
        }

        startMarker = (MarkerView) findViewById(com.alsator.call.record.R.id.startmarker);
        startMarker.setListener(this);
        startMarker.setAlpha(255f);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        // Both markers start marked visible, so the first updateDisplay does not post show tasks
        // for them.
        startMarkerVisible = true;

        endMarker = (MarkerView) findViewById(com.alsator.call.record.R.id.endmarker);
        endMarker.setListener(this);
        endMarker.setAlpha(255f);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        this.audioNameText = (TextView) findViewById(com.alsator.call.record.R.id.audio_name);
        this.audioNameText.setTypeface(typefaceRegular);
        String str;
        // Shows the bare file name when filePath names an existing file, and the raw string
        // otherwise, for example "record" while the recorder is open.
        File file = new File(filePath);
        if (file.exists()) {
            str = file.getName();
        } else {
            str = filePath;
        }
        this.audioNameText.setText(str);

        // Places the markers and waveform for the first time on these views.
        updateDisplay();
    }

    public static void refreshTimeText(RingtoneEditActivity activity) {
        activity.updateTimeText();
    }

    /**
     * The label shows the output length for the current mode. With totalWidth 1000, start 200 and
     * end 500 it formats 300 in mode 0, 700 in mode 1 and 1300 in mode 2, all as pixel counts
     * converted to seconds. While playing it is left unchanged.
     */
    private void updateTimeText() {
        String timeSize = "00:00";
        switch (selectionMode) {
            case 0:
                timeSize = formatTime(endPos - startPos);
                break;
            case 1:
                timeSize = formatTime((totalWidth - (endPos - startPos)));
                break;
            case 2:
                timeSize = formatTime((totalWidth + (endPos - startPos)));
                break;
            default:
                break;
        }
        if (!playing) {
            timeSizeText.setText(timeSize);
        }
    }

    private void loadFile() {
        audioFile = new File(filePath);
        if (audioFile.exists()) {
            // The extension keeps its leading dot and is reused for the saved file's name; a
            // missing file gets ".null".
            fileExtension = audioFile.getName().substring(
                    audioFile.getName().lastIndexOf("."));
        } else {
            fileExtension = ".null";
        }

        AudioFileInfo info = new AudioFileInfo(this, filePath);

        title = info.title;
        artist = info.artist;

        // The window title is "title - artist", or just the title when there is no artist.
        String titleLabel = title;
        if (artist != null && artist.length() > 0) {
            titleLabel += " - " + artist;
        }

        setTitle(titleLabel);

        loadStartTime = System.currentTimeMillis();

        loadInProgress = true;

        // The horizontal progress dialog can be cancelled by the user; LoadCancelListener handles
        // that.
        progressDialog = new ProgressDialog(RingtoneEditActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(com.alsator.call.record.R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new LoadCancelListener(this));
        progressDialog.show();

        LoadCallback callback = new LoadCallback(this);

        // Cleared before the two load tasks start; playSubset reads it before using a byte-range
        // source.
        soundReady = false;
        new PlayerPrepareTask(this).start();
        new SoundFileLoadTask(this, callback).start();
    }

    /**
     * Called when we've finished loading the audio file.
     */
    public static void onSoundFileLoaded(RingtoneEditActivity ringtoneEditActivity) {
        // Installs the decoded file in the waveform and resets scrolling. It then selects the
        // first 15 seconds, or the whole file when shorter: if 15 s maps to 1500 px but totalWidth
        // is 900, the end is 900.
        ringtoneEditActivity.waveformView.setSoundFile(ringtoneEditActivity.soundFile);
        ringtoneEditActivity.waveformView.applyDensity(ringtoneEditActivity.density);

        ringtoneEditActivity.totalWidth = ringtoneEditActivity.waveformView.maxPos();

        ringtoneEditActivity.lastEndPos = -1;
        ringtoneEditActivity.lastStartPos = -1;
        ringtoneEditActivity.touchDragging = false;
        ringtoneEditActivity.offset = 0;
        ringtoneEditActivity.offsetTarget = 0;
        ringtoneEditActivity.flingVelocity = 0;
        ringtoneEditActivity.startPos = ringtoneEditActivity.waveformView.secondsToPixels(0.0);
        ringtoneEditActivity.endPos = ringtoneEditActivity.waveformView.secondsToPixels(15.0);
        if (ringtoneEditActivity.endPos > ringtoneEditActivity.totalWidth)
            ringtoneEditActivity.endPos = ringtoneEditActivity.totalWidth;
        // Info line of the form "type, rate Hz, bitrate kbps, length seconds", stored so
        // setupViews can restore it.
        ringtoneEditActivity.infoString = ringtoneEditActivity.soundFile.getFileType() + ", " + ringtoneEditActivity.soundFile.getSampleRate() + " Hz, "
                + ringtoneEditActivity.soundFile.getAvgBitrateKbps() + " kbps, "
                + ringtoneEditActivity.formatTime(ringtoneEditActivity.totalWidth) + " " + ringtoneEditActivity.getResources().getString(com.alsator.call.record.R.string.time_seconds);
        ringtoneEditActivity.infoText.setText(ringtoneEditActivity.infoString);
        ringtoneEditActivity.updateDisplay();
    }

    public static void refreshDisplay(RingtoneEditActivity activity) {
        activity.updateDisplay();
    }

    /**
     * Synchronized together with the playback methods, so a tick never reads the player while it
     * is being replaced or stopped.
     */
    private synchronized void updateDisplay() {
        if (mediaPlayer != null && playing) {
            // While playing, the player position plus playOffset gives absolute milliseconds; the
            // playhead is drawn there and centered. At playEndPos playback stops unless
            // continuePastEnd is set.
            int now = mediaPlayer.getCurrentPosition() + playOffset;
            int frames = waveformView.millisecsToPixels(now);
            waveformView.setPlayback(frames);
            setOffsetClamped(frames - waveformWidth / 2);
            if (now >= playEndPos) {
                if (!playbackState.continuePastEnd) {
                    stopPlayback();
                }
            }
        }


        if (!touchDragging) {
            int offsetDelta;
            // A fling moves offset by velocity/30 per frame while the velocity drops by 80 toward
            // zero. Velocity 400 moves 13, 10, 8, 5 and 2 pixels over five frames, then stops.
            // Hitting either edge stops it at once.
            if (flingVelocity != 0) {
                offsetDelta = flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }
                offset += offsetDelta;
                // The right limit lets the last pixel reach the middle of the view rather than the
                // right edge.
                if (offset + waveformWidth / 2 > totalWidth) {
                    offset = totalWidth - waveformWidth / 2;
                    flingVelocity = 0;
                }
                if (offset < 0) {
                    offset = 0;
                    flingVelocity = 0;
                }
                offsetTarget = offset;
            } else {
                // Without a fling, offset eases toward its target by a tenth of the gap when the
                // gap exceeds 10, else by one pixel. A gap of 250 moves 25, then 22, and so on; a
                // gap of 7 moves 1.
                offsetDelta = offsetTarget - offset;
                if (offsetDelta > 10) {
                    offsetDelta /= 10;
                } else if (offsetDelta > 0) {
                    offsetDelta = 1;
                } else if (offsetDelta < -10) {
                    offsetDelta /= 10;
                } else if (offsetDelta < 0) {
                    offsetDelta = -1;
                } else {
                    offsetDelta = 0;
                }
                offset += offsetDelta;
            }
        }
        waveformView.setParameters(startPos, endPos, offset);
        waveformView.invalidate();
        // The marker x is its position minus offset minus half its width, so its center sits on
        // the position. Once it is fully past the left edge it is hidden and pinned at 0; coming
        // back posts a task that shows it again.
        int startX = startPos - offset - startMarker.getWidth() / 2;
        if (startMarker.getWidth() + startX < 0) {
            if (startMarkerVisible) {
                startMarker.setAlpha(0f);
                startMarkerVisible = false;
            }
            startX = 0;
        } else {
            if (!startMarkerVisible) {
                handler.postDelayed(new StartMarkerShowTask(this), 0);
            }
        }
        int endX = endPos - offset - endMarker.getWidth() / 2;
        if (endMarker.getWidth() + endX < 0) {
            if (endMarkerVisible) {
                endMarker.setAlpha(0f);
                endMarkerVisible = false;
            }
            endX = 0;
        } else {
            if (!endMarkerVisible) {
                handler.postDelayed(new EndMarkerShowTask(this), 0);
            }
        }
        // The background spans the screen width; both views sit at the origin of the absolute
        // layout.
        if (!layoutInitialized) {
            AbsoluteLayout.LayoutParams paramsBackground = new AbsoluteLayout.LayoutParams(
                    screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            waveBackground.setLayoutParams(paramsBackground);
            AbsoluteLayout.LayoutParams paramsWaveform = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            waveformView.setLayoutParams(paramsWaveform);
            layoutInitialized = true;
        }
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                markerSizePx, markerSizePx, startX, startMarkerTopPx);
        startMarker.setLayoutParams(params);
        // The end marker sits endMarkerBottomPx above the bottom of the waveform's measured
        // height.
        params = new AbsoluteLayout.LayoutParams(markerSizePx, markerSizePx, endX,
                waveformView.getMeasuredHeight() - endMarker.getHeight() - endMarkerBottomPx);
        endMarker.setLayoutParams(params);
    }

    /**
     * While playing, only the button for the current kind of playback shows pause: the preview
     * button when following playback, the main button otherwise. When stopped, both show play.
     */
    private void updatePlayButtons() {
        if (playing) {
            if (followPlayback) {
                playPreviewButton.setImageResource(com.alsator.call.record.R.drawable.ic_pause_preview);
            } else {
                playButton.setImageResource(com.alsator.call.record.R.drawable.ic_pause_normal);
            }
        } else {
            playPreviewButton.setImageResource(com.alsator.call.record.R.drawable.ic_play_preview);
            playButton.setImageResource(com.alsator.call.record.R.drawable.ic_play_normal);
        }
    }

    /**
     * Keeps a pixel position within 0..totalWidth. With nothing loaded, totalWidth is 0 and every
     * position becomes 0.
     */
    private int clampPosition(int pos) {
        if (pos < 0) {
            return 0;
        }

        if (pos > totalWidth) {
            return totalWidth;
        }

        return pos;
    }

    private void scrollToStart() {
        setOffsetAndUpdate(startPos - waveformWidth / 2);
    }

    private void scrollToEnd() {
        setOffsetAndUpdate(endPos - waveformWidth / 2);
    }

    private void setOffsetAndUpdate(int pos) {
        setOffsetClamped(pos);
        updateDisplay();
    }

    /**
     * Only sets the target that updateDisplay eases toward, and does nothing during a drag. With
     * waveformWidth 600 and totalWidth 1000, a request for 800 becomes 700; negative results
     * become 0.
     */
    private void setOffsetClamped(int pos) {
        if (!touchDragging) {
            offsetTarget = pos;
            if (offsetTarget + waveformWidth / 2 > totalWidth) {
                offsetTarget = totalWidth - waveformWidth / 2;
            }
            if (offsetTarget < 0) {
                offsetTarget = 0;
            }
        }
    }

    public static String formatTimeOf(RingtoneEditActivity activity, int pixels) {
        return activity.formatTime(pixels);
    }

    /**
     * Converts pixels to seconds with two rounded decimals. 3.05 s gives "3.05", 12.996 s rounds
     * the fraction to 100 and carries to "13.00". It returns an empty string until the waveform
     * has data.
     */
    private String formatTime(int pixels) {
        if (waveformView != null && waveformView.isInitialized()) {
            double sec = waveformView.pixelsToSeconds(pixels);
            int whole = (int) sec;
            int fraction = (int) ((sec - whole) * 100.0 + 0.5);
            if (fraction >= 100) {
                whole++;
                fraction -= 100;
                if (fraction < 10) {
                    fraction *= 10;
                }
            }
            if (fraction < 10) {
                return whole + ".0" + fraction;
            } else {
                return whole + "." + fraction;
            }
        }
        return "";
    }

    public static void requestStopPlayback(RingtoneEditActivity activity) {
        activity.stopPlayback();
    }

    /**
     * Pauses rather than stops, so the player stays prepared and the next start only needs seekTo
     * and start. The preview seek bar, timer, progress flags and playhead are reset as well.
     */
    private synchronized void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        previewSeekBar.setProgress(0);
        timerCurrentText.setText("0.00");
        playbackState.positionOffset = 0;
        playbackState.usePositionOffset = false;
        playbackState.trackProgress = false;
        waveformView.setPlayback(-1);
        playing = false;
        followPlayback = false;
        updatePlayButtons();
    }

    public static void playFromStart(RingtoneEditActivity activity, int startPixels) {
        activity.startPlayback(0);
    }

    /**
     * Acts as a toggle: while playing it only stops. It does nothing until the player exists.
     * Otherwise it plays from the given pixel to the end of the file, with playOffset 0 so player
     * positions are read as absolute.
     */
    private synchronized void startPlayback(int startPixels) {
        if (playing) {
            stopPlayback();
            return;
        }

        if (mediaPlayer == null) {
            // not initialized yet
            return;
        }
        try {
            playStartPos = waveformView.pixelsToMillisecs(startPixels);
            playEndPos = waveformView.pixelsToMillisecs(totalWidth);
            playOffset = 0;
            playing = true;

            if (playOffset == 0) {
                mediaPlayer.seekTo(playStartPos);
            }
            mediaPlayer.start();
            mediaPlayer
                    .setOnCompletionListener(new PlaybackCompletionListener(this));
            updateDisplay();
            updatePlayButtons();
        } catch (Exception e) {
            showError(e, com.alsator.call.record.R.string.play_error);
        }
    }

    public static void startPreview(RingtoneEditActivity activity) {
        activity.playPreview();
    }

    /**
     * Also a toggle. Mode 0 plays startPos..endPos, with the seek bar max set to its length. Mode
     * 1 plays the file without the selection in two parts: 0..start first, then
     * updatePreviewProgress jumps past the selection. A selection starting at 0 plays only the
     * part after it. Any other mode plays nothing.
     */
    private synchronized void playPreview() {
        if (playing) {
            stopPlayback();
            return;
        }

        if (mediaPlayer == null) {
            // not initialized yet
            return;
        }

        try {
            switch (selectionMode) {
                case 0:
                {
                    playStartPos = waveformView.pixelsToMillisecs(startPos);
                    playEndPos = waveformView.pixelsToMillisecs(endPos);
                    totalPlayLength = playEndPos - playStartPos;
                    // A zero-length selection starts nothing and leaves the buttons unchanged.
                    if (totalPlayLength > 0) {
                        playing = true;
                        mediaPlayer.seekTo(playStartPos);
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(new SelectionCompletionListener(this));
                        if (followPlayback) {
                            playbackState.trackProgress = true;
                        }
                        previewSeekBar.setMax(totalPlayLength);
                        updatePreviewProgress();
                        updateDisplay();
                        updatePlayButtons();
                    }
                    break;
                }
                case 1:
                {
                    if (startPos <= 0) {
                        playStartPos = waveformView.pixelsToMillisecs(endPos);
                        playEndPos = waveformView.pixelsToMillisecs(totalWidth);
                        // With start 2000 ms, end 5000 ms and total 10000 ms, the first part is
                        // 0..2000, loopOffset is 2000, and the second part 5000..10000 follows.
                        looping = true;
                        loopOffset = 0;
                    } else {
                        looping = false;
                        playStartPos = 0;
                        playEndPos = waveformView.pixelsToMillisecs(startPos);
                        loopOffset = playEndPos;
                    }
                    if (playEndPos - playStartPos > 0) {
                        playOffset = 0;
                        playing = true;
                        if (playOffset == 0) {
                            mediaPlayer.seekTo(playStartPos);
                        }
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(new PreviewCompletionListener(this));
                        if (followPlayback) {
                            playbackState.trackProgress = true;
                        }
                        // The preview length excludes the selection: 10000 - (5000 - 2000) = 7000
                        // ms in the example above.
                        totalPlayLength = waveformView.pixelsToMillisecs(totalWidth) - (waveformView.pixelsToMillisecs(endPos) - waveformView.pixelsToMillisecs(startPos));
                        previewSeekBar.setMax(totalPlayLength);
                        updatePreviewProgress();
                        updateDisplay();
                        updatePlayButtons();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            showError(e, com.alsator.call.record.R.string.play_error);
        }
    }

    public static void requestPlaySubset(RingtoneEditActivity activity, boolean fromStart, int lastSecond, int startPixel, int endPixel) {
        activity.playSubset(fromStart, 0, startPixel, endPixel);
    }

    /**
     * Toggle as well. A fromStart call on an empty selection falls back to the whole file, after
     * clearing playing so the recursive call is not treated as a stop.
     */
    private synchronized void playSubset(boolean fromStart, int lastSecond, int startPixel, int endPixel) {
        if (playing) {
            stopPlayback();
            return;
        }

        if (mediaPlayer == null) {
            return;
        }

        try {
            if (fromStart && endPos == startPos) {
                playing = false;
                playSubset(false, lastSecond, 0, totalWidth);

                return;
            }
            playStartPos = waveformView.pixelsToMillisecs(startPixel);
            playEndPos = waveformView.pixelsToMillisecs(endPixel);
            playOffset = 0;

            // Milliseconds are turned into frames and then into byte offsets in the file; a
            // negative offset means no byte position is known, and then the existing player is
            // kept.
            int startFrame = waveformView.secondsToFrames(playStartPos * 0.001);
            int endFrame = waveformView.secondsToFrames(playEndPos * 0.001);

            int startByte = soundFile.getFrameByteOffset(startFrame);
            int endByte = soundFile.getFrameByteOffset(endFrame);
            if (soundReady && startByte >= 0 && endByte >= 0) {
                try {
                    // The old player is released before the new one is built. The new player is
                    // limited to the byte range, so playback ends at endPixel by itself. The
                    // stream can be closed right after setDataSource, because the player does not
                    // depend on the caller's descriptor after that call.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setLooping(false);
                    FileInputStream subsetInputStream = new FileInputStream(audioFile.getAbsolutePath());
                    mediaPlayer.setDataSource(subsetInputStream.getFD(), startByte, endByte - startByte);
                    subsetInputStream.close();
                    mediaPlayer.prepare();

                    if (followPlayback) {
                        playbackState.trackProgress = true;
                    }

                    // The byte-range player starts at 0, so playStartPos is added back to map its
                    // positions onto the whole file; the seekTo below is then skipped.
                    playOffset = playStartPos;
                    if (lastSecond > 0)
                        previewSeekBar.setMax(lastSecond);
                    updateProgress();

                } catch (Exception subEx) {
                    subEx.printStackTrace();
                    System.out
                            .println("Exception trying to play file subset");
                    // If the byte-range setup fails, the player is pointed at the whole file again
                    // and playOffset returns to 0, so the seek below positions it.
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    playOffset = 0;
                }
            }
            playing = true;

            if (playOffset == 0) {
                mediaPlayer.seekTo(playStartPos);
            }
            mediaPlayer.start();
            mediaPlayer
                    .setOnCompletionListener(new SubsetCompletionListener(this, fromStart));
            updateDisplay();
            updatePlayButtons();
        } catch (Exception e) {
            showError(e, com.alsator.call.record.R.string.play_error);
        }
    }

    private void showError(Exception err, int resourceId) {
        CharSequence title;
        // A non-null exception gives a failure title and sets RESULT_CANCELED; null gives a
        // success title. The dialog cannot be dismissed except through its OK button.
        CharSequence text = getResources().getText(resourceId);

        if (err != null) {
            title = getResources().getText(com.alsator.call.record.R.string.alert_title_failure);
            setResult(RESULT_CANCELED, new Intent());
        } else {
            title = getResources().getText(com.alsator.call.record.R.string.alert_title_success);
        }

        new AlertDialog.Builder(RingtoneEditActivity.this).setTitle(title)
                .setMessage(text)
                .setPositiveButton(com.alsator.call.record.R.string.alert_ok_button, new OkDialogListener(this))
                .setCancelable(false).show();
    }

    /**
     * Creates the save folder if needed. Returns null when the title is rejected by
     * isOnlySpaceChars. Otherwise it tries "title", "title_1" and so on up to "title_99", and
     * returns the first path that cannot be opened for reading. Returns null when all 100 exist.
     */
    private String makeRingtoneFilename(CharSequence title, String mExtension) {
        // The root is joined to the name with no separator added, so the save folder path must end
        // with one, for example root "/music/" and title "a" give "/music/a.mp3", then
        // "/music/a_1.mp3".
        String root = RecorderPrefs.getSaveFolderPath(RingtoneEditActivity.this);

        File sdPath = new File(root);
        sdPath.mkdirs();

        String cleanTitle = UtilsFun.cutSpaceCharFirst(title.toString());

        if (UtilsFun.isOnlySpaceChars(cleanTitle)) {
            return null;
        }

        // Try numbered names until one does not exist yet
        for (int i = 0; i < 100; i++) {
            String outPath;
            if (i > 0)
                outPath = root + cleanTitle + "_" + i + mExtension;
            else
                outPath = root + cleanTitle + mExtension;
            try {
                new RandomAccessFile(new File(outPath), "r").close();
            } catch (Exception e) {
                return outPath;
            }
        }
        return null;
    }

    /**
     * Searches the snapshot taken in showSaveDialog for a record whose link equals the path. A
     * null or empty snapshot returns false.
     */
    private boolean isPathInRecords(String path) {
        boolean found = false;
        // Check all records in all groups
        if (recordGroups != null) {
            if (recordGroups.size() > 0) {
                for (int index = 0; index < recordGroups.size(); index++) {
                    for (CallRecord rec : recordGroups.get(index).getRecords()) {
                        if (rec.getLink().equals(path)) {
                            return true;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Reached through the save dialog's result. A failed name, or a name already used by a record,
     * stops here with a message. Otherwise the frame ranges for the current mode are computed and
     * SaveTask is started with them.
     */
    public static void saveRingtone(RingtoneEditActivity activity, CharSequence title) {
        String outPath = activity.makeRingtoneFilename(title, activity.fileExtension);
        if (outPath == null) {
            activity.showError(new Exception(), com.alsator.call.record.R.string.no_unique_filename);
        } else if (activity.isPathInRecords(outPath)) {
            String exist = activity.getResources().getString(com.alsator.call.record.R.string.file_exist_mes);
            Toast.makeText(activity, exist, Toast.LENGTH_LONG)
                    .show();
        } else {
            double startTime = activity.waveformView.pixelsToSeconds(activity.startPos);
            double endTime = activity.waveformView.pixelsToSeconds(activity.endPos);

            // If the start lies past the end, it is pulled to the end, so the mode 0 range is
            // empty rather than reversed.
            if (startTime > endTime) {
                startTime = endTime;
            }

            int startFrame;
            int endFrame;
            int startFrame2;
            int endFrame2;
            int duration;

            switch (activity.selectionMode) {
                case 0:
                    // Mode 0 writes one range, and its duration is rounded to whole seconds: 5.0
                    // to 12.6 s gives 8.
                    startFrame = activity.waveformView.secondsToFrames(startTime);
                    endFrame = activity.waveformView.secondsToFrames(endTime);
                    duration = (int) (endTime - startTime + 0.5);
                    startFrame2 = 0;
                    endFrame2 = 0;
                    break;
                case 1: {
                    // Mode 1 writes 0..start and then end..total. With total 30 s, start 5 s and
                    // end 12 s the duration is 23 s, truncated.
                    double totalTime = activity.waveformView.pixelsToSeconds(activity.totalWidth);
                    startFrame = activity.waveformView.secondsToFrames(0.0);
                    endFrame = activity.waveformView.secondsToFrames(startTime);
                    startFrame2 = activity.waveformView.secondsToFrames(endTime);
                    endFrame2 = activity.waveformView.secondsToFrames(totalTime);
                    duration = (int) (totalTime - (endTime - startTime));
                    break;
                }
                case 2: {
                    // Mode 2 writes 0..end and then start..total, so the selection appears twice.
                    // The same numbers give 37 s.
                    double totalTime = activity.waveformView.pixelsToSeconds(activity.totalWidth);
                    startFrame = activity.waveformView.secondsToFrames(0.0);
                    endFrame = activity.waveformView.secondsToFrames(endTime);
                    startFrame2 = activity.waveformView.secondsToFrames(startTime);
                    endFrame2 = activity.waveformView.secondsToFrames(totalTime);
                    duration = (int) (endTime - startTime + totalTime);
                    break;
                }
                default:
                    startFrame2 = 0;
                    endFrame2 = 0;
                    duration = 0;
                    endFrame = 0;
                    startFrame = 0;
                    break;
            }

            // The saving spinner cannot be cancelled and stays up while SaveTask runs.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog
                    .setTitle(com.alsator.call.record.R.string.progress_dialog_saving);
            activity.progressDialog.setIndeterminate(true);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            new SaveTask(activity, activity.selectionMode, outPath, startFrame, endFrame, startFrame2, endFrame2,
                    title, duration).start();
        }
    }

    /**
     * Output of 512 bytes or less is deleted and reported as too small. Otherwise the passed call
     * record is pointed at the new file and inserted, and the file is announced and added to the
     * media store with flags from ringtoneType. The new media URI is set as the result, and the
     * success counter is incremented.
     */
    public static void afterSavingRingtone(RingtoneEditActivity activity, CharSequence title, String outPath,
            File outFile, int duration) {
        long fileSize = outFile.length();
        if (fileSize <= 512) {
            outFile.delete();

            new AlertDialog.Builder(activity)
                    .setTitle(com.alsator.call.record.R.string.alert_title_failure)
                    .setMessage(com.alsator.call.record.R.string.too_small_error)
                    .setPositiveButton(com.alsator.call.record.R.string.alert_ok_button, null)
                    .setCancelable(false).show();
            return;
        }

        CallRecord cr = activity.callRecord;
        cr.setLink(outFile.getPath());
        cr.setFileName(outFile.getName());
        cr.setRecording(false);
        CallRecordDatabase db = CallRecordDatabase.getInstance(activity.appContext);
        db.insertCallRecord(cr);

        UtilsFun.sendBroadcastFile(activity.appContext, outFile.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, outPath);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, fileSize);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.ARTIST, "Recorders");
        // The media store expects milliseconds; duration arrives in whole seconds.
        values.put(MediaStore.Audio.Media.DURATION, duration * 1000);
        values.put(MediaStore.Audio.Media.IS_RINGTONE,
                activity.ringtoneType == 3);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION,
                activity.ringtoneType == 2);
        values.put(MediaStore.Audio.Media.IS_ALARM,
                activity.ringtoneType == 1);
        values.put(MediaStore.Audio.Media.IS_MUSIC,
                activity.ringtoneType == 0);
        Uri uri = activity.getContentResolver().insert(
                MediaStore.Audio.Media.getContentUriForPath(outPath), values);
        activity.setResult(RESULT_OK, new Intent().setData(uri));
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        int successCount = prefs.getInt("success_count", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("success_count", successCount + 1);
        prefsEditor.commit();
    }

    /**
     * Shows that saving the audio file failed.
     */
    public static void showSaveError(RingtoneEditActivity editActivity, CharSequence title, CharSequence message, Exception exception) {
        // If the dialog cannot be shown, for example because the window is gone, a toast shows the
        // message and the editor closes instead.
        try {
            new AlertDialog.Builder(editActivity)
                    .setTitle(com.alsator.call.record.R.string.alert_title_failure)
                    .setMessage(message)
                    .setPositiveButton(com.alsator.call.record.R.string.alert_ok_button,
                            new ErrorDialogListener(editActivity)).setCancelable(false).show();
        } catch (Exception e) {
            String failureStr = editActivity.getResources().getString(
                    com.alsator.call.record.R.string.alert_title_failure);
            Toast.makeText(editActivity, failureStr + ": " + message,
                    Toast.LENGTH_LONG).show();
            editActivity.onBackPressed();
        }
    }

    public static void showSaveDialog(RingtoneEditActivity ringtoneEditActivity) {
        // Playback stops before saving, and the record list is snapshotted for the duplicate-name
        // check.
        if (ringtoneEditActivity.playing) {
            ringtoneEditActivity.stopPlayback();
        }
        ringtoneEditActivity.recordGroups = RecordListAdapter.records;
        ((InputMethodManager) ringtoneEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // The suggested name is the audio file name up to its last dot; the dialog reports its
        // result through a message handled by SaveResultHandler.
        new SaveFileDialog(ringtoneEditActivity, ringtoneEditActivity.getResources(), ringtoneEditActivity.audioFile.getName().substring(0, ringtoneEditActivity.audioFile.getName()
                .lastIndexOf(".")), Message.obtain(new SaveResultHandler(ringtoneEditActivity))).show();
    }

    public static void refreshZoomButtons(RingtoneEditActivity activity) {
        activity.enableZoomButtons();
    }

    /**
     * Enables each zoom button according to what the waveform reports it can still do at its
     * current zoom.
     */
    private void enableZoomButtons() {
        zoomInButton.setEnabled(waveformView.canZoomIn());
        zoomOutButton.setEnabled(waveformView.canZoomOut());
    }

    public static void refreshProgress(RingtoneEditActivity activity) {
        activity.updateProgress();
    }

    /**
     * Used for byte-range playback. The shown position is the player position, plus positionOffset
     * when that is enabled. It reposts itself every 100 ms whether or not anything is playing, so
     * only onDestroy stops it.
     */
    private void updateProgress() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()
                && playbackState.trackProgress) {
            int curPos;
            if (playbackState.usePositionOffset) {
                curPos = mediaPlayer.getCurrentPosition() + playbackState.positionOffset;
                previewSeekBar.setProgress(curPos);
            } else {
                curPos = mediaPlayer.getCurrentPosition();
                previewSeekBar.setProgress(curPos);
            }

            // The time is formatted with two decimals and any decimal comma is turned into a dot,
            // so 1234 ms shows "1.23" in every locale.
            final double curPosSec = curPos / 1000.0;
            String str = String.format("%.2f", curPosSec);
            try {
                str = str.replace(",", ".");
            } catch (NullPointerException e) {
            }
            timerCurrentText.setText(str);
        }
        progressHandler.postDelayed(progressTicker, 100);
    }

    public static void refreshPreviewProgress(RingtoneEditActivity activity) {
        activity.updatePreviewProgress();
    }

    /**
     * Ticks every 100 ms while a preview plays. When 100 to 200 ms remain, the next tick is set to
     * exactly the remaining time so the end is caught: 150 ms left gives a 150 ms delay. Reaching
     * the end shows the full length and stops without reposting.
     */
    private void updatePreviewProgress() {
        int delay = 100;
        int curMs;
        if (mediaPlayer != null && mediaPlayer.isPlaying()
                && playbackState.trackProgress) {
            switch (selectionMode) {
                case 0: {
                    curMs = mediaPlayer.getCurrentPosition();
                    delay = playEndPos - curMs;
                    if (delay <= 0) {
                        previewSeekBar.setProgress(totalPlayLength);
                        String str = String.format("%.2f",
                                totalPlayLength / 1000.0);
                        try {
                            str = str.replace(",", ".");
                        } catch (NullPointerException e) {
                        }
                        timerCurrentText.setText(str);
                        stopPlayback();
                        return;
                    }
                    float ticksLeft = delay / 100f;
                    if (!(ticksLeft > 1.0f && ticksLeft < 2.0f)) {
                        delay = 100;
                    }
                    // Mode 0 progress counts from the selection start: curMs 6500 with
                    // playStartPos 5000 shows 1.50.
                    int progress = curMs - playStartPos;
                    previewSeekBar.setProgress(progress);
                    String str = String.format("%.2f", progress / 1000.0);
                    try {
                        str = str.replace(",", ".");
                    } catch (NullPointerException e) {
                    }
                    timerCurrentText.setText(str);
                    break;
                }
                case 1: {
                    if (looping) {
                        curMs = mediaPlayer.getCurrentPosition();
                        int remaining = playEndPos - curMs;
                        if (remaining <= 0) {
                            previewSeekBar.setProgress(totalPlayLength);
                            String str = String.format("%.2f",
                                    totalPlayLength / 1000.0);
                            try {
                                str = str.replace(",", ".");
                            } catch (NullPointerException e) {
                            }
                            timerCurrentText.setText(str);
                            stopPlayback();
                            return;
                        }
                        float ticksLeft = remaining / 100f;
                        if (ticksLeft > 1.0f && ticksLeft < 2.0f) {
                            delay = remaining;
                        }
                        // In the second part, progress adds the length of the first part:
                        // loopOffset 2000, playStartPos 5000 and curMs 6000 give 3000.
                        int progress = curMs - playStartPos + loopOffset;
                        previewSeekBar.setProgress(progress);
                        String str = String.format("%.2f", progress / 1000.0);
                        try {
                            str = str.replace(",", ".");
                        } catch (NullPointerException e) {
                        }
                        timerCurrentText.setText(str);
                        break;
                    }
                    curMs = mediaPlayer.getCurrentPosition();
                    int remaining = playEndPos - curMs;
                    // When the first part ends, the player jumps past the selection and the bar
                    // resumes at loopOffset; if nothing follows the selection, it seeks to the end
                    // and stops.
                    if (remaining <= 0) {
                        // First part finished, continue after the cut region
                        looping = true;
                        playStartPos = waveformView.pixelsToMillisecs(endPos);
                        playEndPos = waveformView.pixelsToMillisecs(totalWidth);
                        if (playEndPos - playStartPos > 0) {
                            mediaPlayer.seekTo(playStartPos);
                            previewSeekBar.setProgress(loopOffset);
                            String str = String.format("%.2f",
                                    loopOffset / 1000.0);
                            try {
                                str = str.replace(",", ".");
                            } catch (NullPointerException e) {
                            }
                            timerCurrentText.setText(str);
                            break;
                        }
                        mediaPlayer.seekTo(playEndPos);
                        previewSeekBar.setProgress(totalPlayLength);
                        String str = String.format("%.2f",
                                totalPlayLength / 1000.0);
                        try {
                            str = str.replace(",", ".");
                        } catch (NullPointerException e) {
                        }
                        timerCurrentText.setText(str);
                        stopPlayback();
                        return;
                    }
                    float ticksLeft = remaining / 100f;
                    if (ticksLeft > 1.0f && ticksLeft < 2.0f) {
                        delay = remaining;
                    }
                    previewSeekBar.setProgress(curMs);
                    String str = String.format("%.2f", curMs / 1000.0);
                    try {
                        str = str.replace(",", ".");
                    } catch (NullPointerException e) {
                    }
                    timerCurrentText.setText(str);
                    break;
                }
                default:
                    break;
            }
        }
        progressHandler.postDelayed(previewProgressTicker, delay);
    }

    /**
     * All three mode buttons are cleared first, then the one for the current mode gets the
     * selected border; an unknown mode highlights the trim button.
     */
    public static void updateModeButtons(RingtoneEditActivity ringtoneEditActivity) {
        // Update button background
        ringtoneEditActivity.trimLayout.setBackgroundDrawable(ringtoneEditActivity.getResources().getDrawable(
                android.R.color.transparent));

        ringtoneEditActivity.middleLayout.setBackgroundDrawable(ringtoneEditActivity.getResources().getDrawable(
                android.R.color.transparent));

        ringtoneEditActivity.duplicateLayout.setBackgroundDrawable(ringtoneEditActivity.getResources().getDrawable(
                android.R.color.transparent));

        switch (ringtoneEditActivity.selectionMode) {
            case 0:
                ringtoneEditActivity.trimLayout.setBackgroundDrawable(ringtoneEditActivity.getResources().getDrawable(
                        com.alsator.call.record.R.drawable.border_trim_selected));
                break;
            case 1:
                ringtoneEditActivity.middleLayout.setBackgroundDrawable(ringtoneEditActivity.getResources().getDrawable(
                        com.alsator.call.record.R.drawable.border_trim_selected));
                break;
            case 2:
                ringtoneEditActivity.duplicateLayout.setBackgroundDrawable(ringtoneEditActivity.getResources().getDrawable(
                        com.alsator.call.record.R.drawable.border_trim_selected));
                break;
            default:
                ringtoneEditActivity.trimLayout.setBackgroundDrawable(ringtoneEditActivity.getResources().getDrawable(
                        com.alsator.call.record.R.drawable.border_trim_selected));
                break;
        }
    }
}
