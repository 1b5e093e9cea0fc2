/*
 * Builds and runs the settings screen of a call recorder. Each row shows a value read through
 * RecorderPrefs, and its toggle or click is handled by a listener object that receives this
 * activity. That outside code reaches private views and helpers only through the public static
 * methods that take the activity. onCreate looks up the views, sets their first state and attaches
 * the listeners, while onResume reloads values that can change while the screen is hidden: save
 * folder, file extension, audio source and passcode. onResume also uses static flags shared with
 * MainActivity to decide whether to open PatternUnlockActivity for passcode confirmation. When
 * AdsConfig enables ads, a banner and an interstitial "gift" ad are loaded, and the gift menu item
 * stays hidden while hideGiftAds is true.
 */
package com.alsator.call.record;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.milerix.folder.UtilsFun;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioExtensionClickListener;
import unnamed.AboutClickListener;
import unnamed.AdCloseListener;
import unnamed.AdLoadedListener;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AdsConfig;
import unnamed.AudioSourceCheckListener;
import unnamed.BlackWhiteListClickListener;
import unnamed.BlacklistSpinnerAdapter;
import unnamed.ChangePasscodeClickListener;
import unnamed.ShowNotificationClickListener;
import unnamed.ExcludeListSpinnerListener;
import unnamed.RateAppClickListener;
import unnamed.FileFormatCheckListener;
import unnamed.AllowRecordClickListener;
import unnamed.FolderPickClickListener;
import unnamed.InterstitialAd;
import unnamed.AudioSourceClickListener;
import unnamed.OutCallRecordListener;
import unnamed.AllowRecordCheckListener;
import unnamed.PasswordEnableClickListener;
import unnamed.PasscodeChangeListener;
import unnamed.PrivacyPolicyClickListener;
import unnamed.ProUpgradeDialogListener;
import unnamed.ShowNotificationCheckListener;
import unnamed.RecordInCallCheckListener;
import unnamed.RecordSyncTask;
import unnamed.RecorderPrefs;
import unnamed.SettingScreenReceiver;
import unnamed.RecordInCallClickListener;
import unnamed.FullVersionClickListener;
import unnamed.ShareAppClickListener;
import unnamed.RecordOutCallClickListener;

/**
 * Every listener field below is created when the activity object is constructed, before onCreate
 * has looked up any view, so the views those listeners act on are assigned only later in onCreate.
 */
public class SettingActivity extends BaseActivity {

    // ads
    private InterstitialAd interstitialAd = null;

    /**
     * Static and set in onCreate, so it is null until the first onCreate runs; the static dialog
     * builders read it, which means they must only be called after onCreate.
     */
    public static Typeface regularTypeface;
    /**
     * Loaded in onCreate together with regularTypeface and used only for the dialog titles in the
     * static dialog builders.
     */
    private static Typeface mediumTypeface;
    public Context context;
    /**
     * Holds the most recently built chooser dialog; each call to showFileTypeDialog or
     * showAudioSourceDialog replaces it.
     */
    public Dialog dialog = null;
    /**
     * True from the end of onResume until onPause; outside code reads it through isResumed.
     */
    private boolean resumed = false;
    /**
     * Static reference to the activity, assigned near the end of onCreate; each new onCreate
     * replaces it.
     */
    public static SettingActivity instance;

    private LinearLayout rateMeLayout;
    private LinearLayout shareLayout;
    private LinearLayout aboutLayout;
    private LinearLayout privacyLayout;
    private LinearLayout fullVersionLayout;
    private LinearLayout ignoreListLayout;
    private LinearLayout allowRecordLayout, recordOutCallLayout, recordInCallLayout;
    private ToggleButton allowRecordToggle, recordOutCallToggle, recordInCallToggle;
    private LinearLayout audioExtensionLayout;
    private TextView audioExtensionText;
    private LinearLayout showNotificationLayout;
    private ToggleButton showNotificationToggle;
    private LinearLayout passwordEnableLayout;
    private ToggleButton passwordEnableToggle;
    private LinearLayout changePasswordLayout;
    private LinearLayout locationLayout;
    private TextView locationText, pathText, locationNoteText;
    private LinearLayout audioSourceLayout;
    private TextView audioSourceText;

    // admob
    public AdView adView;

    /**
     * Registered for screen on and off broadcasts in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver screenReceiver = new SettingScreenReceiver(this);

    /**
     * Each listener is created once per activity and reused across attachments; the passcode pair
     * is detached and attached again in onResume.
     */
    private View.OnClickListener ignoreListClickListener = new BlackWhiteListClickListener(this);

    private CompoundButton.OnCheckedChangeListener recordOutCallCheckListener = new OutCallRecordListener(this);

    private CompoundButton.OnCheckedChangeListener allowRecordCheckListener = new AllowRecordCheckListener(this);

    private CompoundButton.OnCheckedChangeListener recordInCallCheckListener = new RecordInCallCheckListener(this);

    private View.OnClickListener allowRecordClickListener = new AllowRecordClickListener(this);

    private View.OnClickListener recordInCallClickListener = new RecordInCallClickListener(this);

    private View.OnClickListener recordOutCallClickListener = new RecordOutCallClickListener(this);

    private View.OnClickListener audioExtensionClickListener = new AudioExtensionClickListener(this);

    private CompoundButton.OnCheckedChangeListener showNotificationCheckListener = new ShowNotificationCheckListener(this);

    private View.OnClickListener showNotificationClickListener = new ShowNotificationClickListener(this);

    private CompoundButton.OnCheckedChangeListener passwordEnableCheckListener = new PasscodeChangeListener(this);

    private View.OnClickListener passwordEnableClickListener = new PasswordEnableClickListener(this);

    private View.OnClickListener changePasswordClickListener = new ChangePasscodeClickListener(this);

    private View.OnClickListener audioSourceClickListener = new AudioSourceClickListener(this);

    /**
     * Set only in onBackPressed so the onPause that follows can tell a back navigation apart from
     * the app going to the background; once set, onPause stops clearing MainActivity.appForeground
     * for the rest of this activity's life.
     */
    private boolean backPressed = false;

    /**
     * Starts true and is set true again by every loadGiftAd; only showGiftAdsMenu clears it, and
     * onCreateOptionsMenu reads it.
     */
    private boolean hideGiftAds = true;

    /**
     * These static getters give code that holds only the activity reference read access to private
     * views; each returns null if called before onCreate has assigned the view.
     */
    public static LinearLayout getRecordOutCallLayout(SettingActivity activity) {
        return activity.recordOutCallLayout;
    }

    public static LinearLayout getRecordInCallLayout(SettingActivity activity) {
        return activity.recordInCallLayout;
    }

    public static ToggleButton getRecordOutCallToggle(SettingActivity activity) {
        return activity.recordOutCallToggle;
    }

    public static ToggleButton getRecordInCallToggle(SettingActivity activity) {
        return activity.recordInCallToggle;
    }

    public static ToggleButton getAllowRecordToggle(SettingActivity activity) {
        return activity.allowRecordToggle;
    }

    public static ToggleButton getShowNotificationToggle(SettingActivity activity) {
        return activity.showNotificationToggle;
    }

    public static ToggleButton getPasswordEnableToggle(SettingActivity activity) {
        return activity.passwordEnableToggle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The typefaces are read from assets on every onCreate, and the two static ones replace
        // any values left by an earlier instance.
        mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-medium.ttf");
        Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-light.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-bold.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-regular.ttf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // getSupportActionBar returns the toolbar's action bar only after setSupportActionBar, so
        // these two calls must stay in this order.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_blue);
        actionBar.setDisplayHomeAsUpEnabled(true);

        context = this;

        TextView tvTitleIgnoreList = (TextView) findViewById(R.id.tv_ignore_list);
        tvTitleIgnoreList.setTypeface(regularTypeface);

        TextView tvIgnoreListMessage = (TextView) findViewById(R.id.tv_ignore_list_mes);
        tvIgnoreListMessage.setTypeface(regularTypeface);

        // set text guide ignorelist
        String guideAllRecord = "(" + getResources().getString(R.string.excluded_list_mes) + " \""
                + getResources().getString(R.string.excluded_list_mes_more) + "\" )";

        // Each guide text is an opening parenthesis, the message, a space, the second string in
        // double quotes, a space and a closing parenthesis; both texts go to the spinner listener
        // so it can switch them when the selection changes.
        String guideAllSomeNumberRecord = "(" + getResources().getString(R.string.some_numbers_list_mes) + " \""
                + getResources().getString(R.string.some_numbers_list_mes_more) + "\" )";

        // The option order matters: index 0 is the record-all-with-exclusions mode and index 1 the
        // some-numbers mode, and the setSelection calls below depend on it.
        Spinner spinner = (Spinner) findViewById(R.id.spinner_blacklist);
        List<String> options = new ArrayList<String>();
        options.add(getString(R.string.excluded_list_record_all));
        options.add(getString(R.string.excluded_list_record_some_number));
        spinner.setAdapter(new BlacklistSpinnerAdapter(this, this, options));

        // The title, the guide text and the spinner position are all set from the stored mode so
        // that the three match when the screen opens; for example, a false preference gives
        // selection 1 with the some-numbers title.
        if (RecorderPrefs.isRecordAllCalls(this)) {
            tvTitleIgnoreList.setText(getResources().getString(R.string.excluded_list_new));
            tvIgnoreListMessage.setText(guideAllRecord);
            spinner.setSelection(0);
        } else {
            tvTitleIgnoreList.setText(getResources().getString(R.string.some_numbers_list));
            tvIgnoreListMessage.setText(guideAllSomeNumberRecord);
            spinner.setSelection(1);
        }

        spinner.setOnItemSelectedListener(new ExcludeListSpinnerListener(this, tvTitleIgnoreList, tvIgnoreListMessage, guideAllRecord, guideAllSomeNumberRecord));

        ignoreListLayout = (LinearLayout) findViewById(R.id.ll_ignore_list);
        ignoreListLayout.setOnClickListener(ignoreListClickListener);

        // The views are looked up once here; the static getters and onResume depend on these
        // fields being non-null afterwards.
        allowRecordLayout = (LinearLayout) findViewById(R.id.layout_allow_record);
        recordOutCallLayout = (LinearLayout) findViewById(R.id.layout_record_out_call);
        recordInCallLayout = (LinearLayout) findViewById(R.id.layout_record_in_call);

        allowRecordToggle = (ToggleButton) findViewById(R.id.toggle_allow_record);
        recordOutCallToggle = (ToggleButton) findViewById(R.id.toggle_record_out_call);
        recordInCallToggle = (ToggleButton) findViewById(R.id.toggle_record_in_call);

        audioExtensionLayout = (LinearLayout) findViewById(R.id.layout_audio_extension);
        audioExtensionText = (TextView) findViewById(R.id.tv_current_audio_extension);

        showNotificationLayout = (LinearLayout) findViewById(R.id.layout_show_notification);
        showNotificationToggle = (ToggleButton) findViewById(R.id.toggle_show_notification);

        audioSourceLayout = (LinearLayout) findViewById(R.id.layout_audio_source);
        audioSourceText = (TextView) findViewById(R.id.tv_current_audio_source);

        passwordEnableLayout = (LinearLayout) findViewById(R.id.ll_password_enable);
        passwordEnableToggle = (ToggleButton) findViewById(R.id.toggle_pass_enable);
        changePasswordLayout = (LinearLayout) findViewById(R.id.layout_change_password);

        fullVersionLayout = (LinearLayout) findViewById(R.id.layout_full_version);

        locationLayout = (LinearLayout) findViewById(R.id.layout_location);
        locationText = (TextView) findViewById(R.id.tv_location);
        pathText = (TextView) findViewById(R.id.tv_path);
        locationNoteText = (TextView) findViewById(R.id.tv_location_mes);

        rateMeLayout = (LinearLayout) findViewById(R.id.layout_rate_me);
        shareLayout = (LinearLayout) findViewById(R.id.layout_share);
        aboutLayout = (LinearLayout) findViewById(R.id.layout_about);
        privacyLayout = (LinearLayout) findViewById(R.id.layout_privacy);

        audioExtensionText.setText("dsadsa");
        // The toggles are set from the preferences before their check listeners are attached
        // below, so these setChecked calls do not fire any listener.
        allowRecordToggle.setChecked(RecorderPrefs.isAllowRecord(this));
        recordOutCallToggle.setChecked(RecorderPrefs.isRecordOutCall(this));
        recordInCallToggle.setChecked(RecorderPrefs.isRecordInCall(this));
        showNotificationToggle.setChecked(RecorderPrefs.isShowNotification(this));

        // The change-password row appears only while the passcode is enabled; onResume repeats
        // this check because the setting can change on another screen.
        if (!RecorderPrefs.isPassEnabled(this)) {
            changePasswordLayout.setVisibility(View.GONE);
        } else {
            changePasswordLayout.setVisibility(View.VISIBLE);
        }

        // The incoming and outgoing call rows are shown only while recording is allowed at all.
        if(RecorderPrefs.isAllowRecord(this)){
            recordInCallLayout.setVisibility(View.VISIBLE);
            recordOutCallLayout.setVisibility(View.VISIBLE);
        }else{
            recordInCallLayout.setVisibility(View.GONE);
            recordOutCallLayout.setVisibility(View.GONE);
        }

        allowRecordToggle.setOnCheckedChangeListener(allowRecordCheckListener);
        recordOutCallToggle.setOnCheckedChangeListener(recordOutCallCheckListener);
        recordInCallToggle.setOnCheckedChangeListener(recordInCallCheckListener);
        showNotificationToggle.setOnCheckedChangeListener(showNotificationCheckListener);

        // Clicking a whole row is handled separately from flipping its toggle, so each row has a
        // click listener and a check listener.
        allowRecordLayout.setOnClickListener(allowRecordClickListener);
        recordInCallLayout.setOnClickListener(recordInCallClickListener);
        recordOutCallLayout.setOnClickListener(recordOutCallClickListener);
        showNotificationLayout.setOnClickListener(showNotificationClickListener);
        passwordEnableLayout.setOnClickListener(passwordEnableClickListener);
        changePasswordLayout.setOnClickListener(changePasswordClickListener);
        audioExtensionLayout.setOnClickListener(audioExtensionClickListener);
        audioSourceLayout.setOnClickListener(audioSourceClickListener);

        // These rows get new listener instances here instead of fields, because nothing else
        // detaches or reattaches them.
        rateMeLayout.setOnClickListener(new RateAppClickListener(this));
        shareLayout.setOnClickListener(new ShareAppClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        privacyLayout.setOnClickListener(new PrivacyPolicyClickListener(this));
        fullVersionLayout.setOnClickListener(new FullVersionClickListener(this));

        // Assigned only after every view is bound, so code that reaches the activity through this
        // reference finds the fields set.
        instance = this;

        // Screen on and off broadcasts are delivered only to receivers registered at runtime,
        // which is why this is done here and not in the manifest.
        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenStateFilter);

        // Marks the app as in the foreground; onPause clears it and onResume reads it to decide on
        // asking for the passcode again.
        MainActivity.appForeground = true;

        // admod
        if (AdsConfig.isAdsEnabled() ) {
            // The banner stays GONE here while it loads; the outcome of the load goes to
            // AdLoadedListener, which receives this activity.
            adView = (AdView) this.findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdLoadedListener(this));

            AdRequest adRequest = new AdRequestBuilder().build();
            adView.loadAd(adRequest);
            // The interstitial is loaded only when ads are enabled, so interstitialAd stays null
            // otherwise, and the gift menu handler checks for null.
            loadGiftAd();
        }
    }

    /**
     * Static entry point that lets outside code holding the activity start a new gift ad load.
     */
    public static void reloadGiftAd(SettingActivity instance) {
        instance.loadGiftAd();
        return;
    }

    /**
     * Hides the gift item and calls invalidateOptionsMenu so onCreateOptionsMenu runs again with
     * the flag set; each call builds a new InterstitialAd that replaces the previous one, with
     * AdCloseListener attached.
     */
    private void loadGiftAd() {
        hideGiftAds = true;
        invalidateOptionsMenu();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_id_full_gift_admod));
        interstitialAd.setAdListener(new AdCloseListener(this));

        AdRequest adRequest = new AdRequestBuilder()
                .build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Lets outside code check whether the activity is between onResume and onPause.
     */
    public static boolean isResumed(SettingActivity instance) {
        return instance.resumed;
    }

    /**
     * Shows a radio list of recording formats that reflects the stored extension code and hands
     * later changes to FileFormatCheckListener.
     */
    public static void showFileTypeDialog(final SettingActivity instance) {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(instance);
        LayoutInflater inflater = instance.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_choose_file_type, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title_dialog);
        tvTitle.setTypeface(mediumTypeface);

        int prefFileFormat = RecorderPrefs.getFileExtension(instance);
        RadioGroup optionsRadioGroup = (RadioGroup) view.findViewById(R.id.rad_group_file_type);
        RadioButton _3gp = (RadioButton) view.findViewById(R.id.rad_3gp);
        RadioButton mpg = (RadioButton) view.findViewById(R.id.rad_mpg);
        RadioButton amr = (RadioButton) view.findViewById(R.id.rad_amr);
        RadioButton mp3 = (RadioButton) view.findViewById(R.id.rad_mp3);
        RadioButton wav = (RadioButton) view.findViewById(R.id.rad_wav);
        _3gp.setTypeface(regularTypeface);
        mpg.setTypeface(regularTypeface);
        amr.setTypeface(regularTypeface);
        mp3.setTypeface(regularTypeface);
        wav.setTypeface(regularTypeface);

        // mpg and amr are hidden when AdsConfig reports them unsupported, and 3gp is hidden as
        // well on Android 6.0 (API 23) and later.
        if (AdsConfig.isMpgAmrUnsupported(instance)) {
            mpg.setVisibility(View.GONE);
            amr.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            _3gp.setVisibility(View.GONE);
            mpg.setVisibility(View.GONE);
            amr.setVisibility(View.GONE);
        }

        // Codes 1 to 5 map to 3gp, mpg, amr, mp3 and wav; any other stored value, for example 0 or
        // 7, checks mp3.
        if (prefFileFormat == 1) {
            optionsRadioGroup.check(R.id.rad_3gp);
        } else if (prefFileFormat == 2) {
            optionsRadioGroup.check(R.id.rad_mpg);
        } else if (prefFileFormat == 3) {
            optionsRadioGroup.check(R.id.rad_amr);
        } else if (prefFileFormat == 4) {
            optionsRadioGroup.check(R.id.rad_mp3);
        } else if (prefFileFormat == 5) {
            optionsRadioGroup.check(R.id.rad_wav);
        } else {
            optionsRadioGroup.check(R.id.rad_mp3);
        }

        // The listener is attached after the initial check call, so setting the starting selection
        // does not count as a user change.
        optionsRadioGroup.setOnCheckedChangeListener(new FileFormatCheckListener(instance));

        builderSingle.setView(view);
        instance.dialog = builderSingle.create();
        // A fully transparent window background, so only the inflated layout's own background is
        // visible.
        instance.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog takes 90 percent of the screen width; on a display 1080 pixels wide that is
        // 0.9 × 1080 = 972 pixels, and the int cast drops any fraction.
        double width = 0.9;

        Resources res = instance.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int w = (int) (width * dm.widthPixels);

        // The width is applied to the window after show(), and the height follows the content.
        instance.dialog.show();
        instance.dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);

        return;
    }

    /**
     * Builds the audio source chooser in the same way as the format dialog: a stored value of 0
     * checks the microphone option and any other value checks voice call.
     */
    public static void showAudioSourceDialog(final SettingActivity instance) {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(instance);
        LayoutInflater inflater = instance.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_choose_audio_source, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.title_dialog);
        tvTitle.setText(R.string.audio_source);
        tvTitle.setTypeface(mediumTypeface);

        int prefAudioSource = RecorderPrefs.getAudioSource(instance);
        RadioGroup optionsRadioGroup = (RadioGroup) view.findViewById(R.id.rad_group_audio_source);
        RadioButton mic = (RadioButton) view.findViewById(R.id.rad_mic);
        RadioButton voiceCall = (RadioButton) view.findViewById(R.id.rad_voice_call);
        mic.setTypeface(regularTypeface);
        voiceCall.setTypeface(regularTypeface);

        if (prefAudioSource == 0) {
            optionsRadioGroup.check(R.id.rad_mic);
        } else {
            optionsRadioGroup.check(R.id.rad_voice_call);
        }

        // Attached after check() so the preset selection does not reach AudioSourceCheckListener.
        optionsRadioGroup.setOnCheckedChangeListener(new AudioSourceCheckListener(instance));

        builderSingle.setView(view);
        instance.dialog = builderSingle.create();
        instance.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        double width = 0.9;

        Resources res = instance.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int w = (int) (width * dm.widthPixels);

        instance.dialog.show();
        instance.dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);

        return;
    }

    /**
     * Refreshes every value that can change while the screen is hidden and may require passcode
     * confirmation.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }

        super.onResume();

        // The location row gets its typefaces and a new FolderPickClickListener on every resume.
        locationText.setTypeface(regularTypeface);
        pathText.setTypeface(regularTypeface);
        locationNoteText.setTypeface(regularTypeface);
        locationLayout.setOnClickListener(new FolderPickClickListener(this));

        // The label mentions the SD card only when an external card path is known and its free
        // space could be calculated.
        if ((UtilsFun.pathExtSDCard != null) && (!UtilsFun.isCantCalFreeSpace)) {
            String text = getResources().getString(R.string.setting_location_item)+ " (" + getResources().getString(R.string.sd_card) + " " + getResources().getString(R.string.avaliable_infomation) + ")";
            locationText.setText(text);
        }

        String newSaveFolder = RecorderPrefs.getSaveFolderPath(this);
        TextView icoView = (TextView) findViewById(R.id.tv_icon);
        if (UtilsFun.pathExtSDCard != null) {

            // The save folder counts as being on the SD card when its path contains the parent
            // directory of UtilsFun.pathExtSDCard; for example, a card path of /storage/X/rec
            // gives /storage/X, which /storage/X/Calls contains.
            boolean isInExFolder = newSaveFolder.contains(new File(UtilsFun.pathExtSDCard).getParentFile().getAbsolutePath());

            if (isInExFolder) {
                icoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sd_card, 0, 0, 0);
                locationNoteText.setText(UtilsFun.noteStorage(this, true));
            } else {
                icoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save_blue, 0, 0, 0);
                locationNoteText.setText(UtilsFun.noteStorage(this, false));
            }
        } else {
            icoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save_blue, 0, 0, 0);
            locationNoteText.setText(UtilsFun.noteStorage(this, false));
        }
        pathText.setText(newSaveFolder);
        // Set only after the location views are filled in, so outside code that checks isResumed
        // finds them up to date.
        resumed = true;

        // The extension and audio source labels are reread from the preferences because the
        // chooser dialogs change them while this screen is shown.
        setExtensionLabel(RecorderPrefs.getFileExtension(this));
        setAudioSourceLabel(RecorderPrefs.getAudioSource(this));

        // The passcode listeners are detached before setChecked so that restoring the stored state
        // does not fire PasscodeChangeListener; they are then attached again.
        passwordEnableToggle.setOnCheckedChangeListener(null);
        passwordEnableLayout.setOnClickListener(null);
        passwordEnableToggle.setChecked(RecorderPrefs.isPassEnabled(this));
        passwordEnableToggle.setOnCheckedChangeListener(passwordEnableCheckListener);
        passwordEnableLayout.setOnClickListener(passwordEnableClickListener);
        if (!RecorderPrefs.isPassEnabled(this)) {
            changePasswordLayout.setVisibility(View.GONE);
        } else {
            changePasswordLayout.setVisibility(View.VISIBLE);
        }

        // Three cases open the confirm screen when a passcode is enabled: an explicit request, a
        // pending relock, or a return from the background. For example, pressing Home sets
        // appForeground to false in onPause, so the next onResume takes the third branch. The
        // first two cases clear their flags, and REORDER_TO_FRONT brings forward an existing
        // unlock activity instead of stacking a new one.
        if (MainActivity.passcodeRequested) {
            MainActivity.passcodeRequested = false;
            MainActivity.passcodeRelockPending = false;
            if (RecorderPrefs.isPassEnabled(this)) {
                Intent intent = new Intent(this, PatternUnlockActivity.class);
                intent.putExtra("action", "passcode_action_confirm");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } else if (MainActivity.passcodeRelockPending) {
            MainActivity.passcodeRelockPending = false;
            if (RecorderPrefs.isPassEnabled(this)) {
                Intent intent = new Intent(this, PatternUnlockActivity.class);
                intent.putExtra("action", "passcode_action_confirm");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } else if (!MainActivity.appForeground) {
            MainActivity.passcodeRelockPending = false;
            if (RecorderPrefs.isPassEnabled(this)) {
                Intent intent = new Intent(this, PatternUnlockActivity.class);
                intent.putExtra("action", "passcode_action_confirm");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }

        return;
    }

    /**
     * Static entry point so outside code holding the activity can refresh the extension label.
     */
    public static void updateExtensionLabel(final SettingActivity activity, final int prefFileFormat) {
        activity.setExtensionLabel(prefFileFormat);
        return;
    }

    /**
     * Uses the same codes as the format dialog, except that code 1 is shown as ".3gpp"; unknown
     * codes fall back to ".mp3".
     */
    private void setExtensionLabel(final int prefFileFormat) {
        if (prefFileFormat == 1) {
            audioExtensionText.setText(".3gpp");
        } else if (prefFileFormat == 2) {
            audioExtensionText.setText(".mpg");
        } else if (prefFileFormat == 3) {
            audioExtensionText.setText(".amr");
        } else if (prefFileFormat == 4) {
            audioExtensionText.setText(".mp3");
        } else if (prefFileFormat == 5) {
            audioExtensionText.setText(".wav");
        } else {
            audioExtensionText.setText(".mp3");
        }
        return;
    }

    /**
     * Static entry point so outside code holding the activity can refresh the audio source label.
     */
    public static void updateAudioSourceLabel(final SettingActivity activity, final int audioSource) {
        activity.setAudioSourceLabel(audioSource);
    }

    /**
     * Only the value 0 shows MIC; every other value shows VOICE CALL.
     */
    private void setAudioSourceLabel(final int audioSource) {
        if (audioSource == 0) {
            audioSourceText.setText("MIC");
        } else {
            audioSourceText.setText("VOICE CALL");
        }
        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow calls onBackPressed but does not return, so that item then reaches the
        // superclass handler as well.
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        // The gift item is consumed even when no ad has loaded yet, in which case the tap does
        // nothing.
        if (itemId == R.id.gift_ads_menu) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * backPressed and appForeground are set before super.onBackPressed, so the onPause that
     * follows leaves appForeground true and no passcode is requested; a RecordSyncTask is started
     * with this activity.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        MainActivity.appForeground = true;
        new RecordSyncTask(this).execute();
        super.onBackPressed();
    }

    /**
     * Unless the user pressed back, pausing marks the app as in the background, which onResume
     * later reads to decide whether to ask for the passcode.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        resumed = false;

        if (!backPressed) {
            MainActivity.appForeground = false;
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Any exception from unregisterReceiver, for example IllegalArgumentException when the
        // receiver is not registered, is caught so the rest of destruction goes ahead.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception ex) {

        }
    }

    /**
     * Only clears the hide flag, so the gift item appears the next time the options menu is
     * created.
     */
    public static void showGiftAdsMenu(SettingActivity instance, boolean show) {
        instance.hideGiftAds = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_main, menu);
        // The shared menu is inflated here, and its setting item is hidden on this screen.
        menu.findItem(R.id.setting).setVisible(false);

        if (hideGiftAds && menu != null) {
            MenuItem giftAdsItem = menu.findItem(R.id.gift_ads_menu);
            giftAdsItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Not cancelable, so back presses and outside touches are ignored and only the positive
     * button, handled by ProUpgradeDialogListener, closes it; the ContextThemeWrapper gives the
     * dialog the AlertDialogDanger style.
     */
    public static void showProVersionDialog(SettingActivity instance) {
        new AlertDialog.Builder(
                new ContextThemeWrapper(
                        instance,
                        R.style.AlertDialogDanger
                )
        )
                .setMessage(R.string.msg_pro_version_avaiable)
                .setTitle(instance.getString(R.string.notice))
                .setPositiveButton(R.string.ok, new ProUpgradeDialogListener(instance))
                .setCancelable(false)
                .show();
    }

}
