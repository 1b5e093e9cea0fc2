/*
 * Main screen of a call-recording app. A navigation drawer switches a list fragment between four
 * call filters, and a search toolbar filters that list and switches it into share or delete
 * selection. Ads and a pro-version offer are placed around the list. onCreate builds the views,
 * restores the last filter tag and drawer state from shared preferences, registers screen,
 * home-key and local reload receivers, and starts the passcode screen when a passcode is enabled;
 * onDestroy unregisters those receivers and writes the tag, drawer state and a close counter back.
 * Static flags shared across instances decide in onResume whether the passcode screen opens again,
 * and static accessors and helpers expose private state to code holding an activity reference.
 */
package com.alsator.call.record;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmeren.auto.listener.HomeWatcher;
import com.elmeren.auto.view.EmptyView;
import com.elmeren.auto.view.MySearchView;
import com.google.android.gms.ads.AdView;
import com.milerix.folder.UtilsFun;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.MainItemClickListener;
import unnamed.MenuCheckRunnable;
import unnamed.MainStartRunnable;
import unnamed.MainAdListener;
import unnamed.DontAskAgainClickListener;
import unnamed.DialogCloseClickListener;
import unnamed.OkProDialogListener;
import unnamed.MainBannerAdListener;
import unnamed.SearchFocusChangeListener;
import unnamed.PassThroughTouchListener;
import unnamed.ReloadDataReceiver;
import unnamed.SearchActionListener;
import unnamed.FeedbackMenuCheckTask;
import unnamed.RateUsMenuCheckTask;
import unnamed.FullVersionMenuCheckTask;
import unnamed.MoreAppsMenuCheckTask;
import unnamed.ShareMenuCheckTask;
import unnamed.NativeAdListener;
import unnamed.ExitAppCheckListener;
import unnamed.ConfirmExitDialogListener;
import unnamed.DismissDialogListener;
import unnamed.MainScreenReceiver;
import unnamed.FinishActivityRunnable;
import unnamed.BackStackListener;
import unnamed.ToggleCheckClickListener;
import unnamed.CheckAllListener;
import unnamed.ResetClickListener;
import unnamed.DeleteShareClickListener;
import unnamed.RecorderPrefs;
import unnamed.NavigationItemListener;
import unnamed.AdRequestFactory;
import unnamed.RecordSyncTask;
import unnamed.CallListFragment;
import unnamed.MainActivityFlagSetter;
import unnamed.MailUtils;
import unnamed.BitmapUtils;
import unnamed.AdsConfig;
import unnamed.SearchCallbacks;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AdSize;
import unnamed.InterstitialAd;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements SearchCallbacks {

    /**
     * Set from bundled font assets in each onCreate and shared statically; they stay null until
     * the first onCreate has run.
     */
    public static Typeface typefaceMedium, typefaceRegular;
    /**
     * Action of the local broadcast that onCreate routes to resetReceiver.
     */
    public static String RELOAD_DATA_ACTION = "V2_EVENT_RELOAD_DATA";
    /**
     * Checked first in onResume: when set, it is cleared together with passcodeRelockPending, and
     * the unlock screen starts if a passcode is enabled. onDestroy also clears it, so a later
     * instance does not see it.
     */
    public static boolean passcodeRequested = false;
    /**
     * Set true in onCreate and cleared in onPause; when neither passcode flag is set, onResume
     * reads a false value as a return from the background and asks for the passcode.
     */
    public static boolean appForeground = true;
    /**
     * Second passcode trigger in onResume, consulted only while passcodeRequested is false.
     */
    public static boolean passcodeRelockPending = false;

    /**
     * Position of the shown filter: 0 all calls, 1 outgoing, 2 incoming, 3 important. Being
     * static, it outlives the activity and carries its value into the next instance.
     */
    private static int currentTabIndex = 0;
    /**
     * After every showFragment it holds exactly one entry, the tag of the fragment just shown.
     */
    private static List<String> menuTagStack = new ArrayList<>();
    /**
     * Incremented in each onCreate and counted across all instances.
     */
    private static AtomicInteger instanceCount = new AtomicInteger(0);

    {
        new MainItemClickListener(this);
    }
    /**
     * Drawer menu item currently checked; the four list items set it, and onCreate sets it from
     * the saved tag.
     */
    public int selectedMenuId = R.id.action_allcall;
    /**
     * Reset to false right before the exit-dialog ad is requested; onBackPressed only puts that ad
     * into the dialog while this is true.
     */
    public boolean largeAdLoaded = false;
    /**
     * When true, the next back press that does not close the drawer clears it and goes straight to
     * the default back handling, skipping the rate and exit dialogs.
     */
    public boolean backPressedFlag = false;
    public Button cancelButton;
    public Dialog proDialog;
    public AdView largeAd = null;
    public InterstitialAd fullScreenAd;
    public AdView bannerAd;
    private boolean resumed;
    private CallListFragment callListFragment;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private EmptyView emptyView;
    private MySearchView searchView;
    private Context appContext;
    private Context activityContext;
    private EditText searchEditText;
    private Button deleteShareButton;
    private LinearLayout layoutDeleteShare;
    private TextView versionText;
    private CheckBox checkAll;
    private RelativeLayout checkAllRow;
    /**
     * Tag of the fragment in the container; onDestroy saves it so the next onCreate reopens the
     * same filter.
     */
    private String currentTag = "MAIN_TAG_All_CALL";
    private boolean initialized = false;
    private Intent pendingResultIntent;
    /**
     * Set when the rate dialog appears on back press, so the following onResume finishes the
     * activity instead of running the passcode checks.
     */
    private boolean exitOnResume = false;
    /**
     * Created by the field initializers before onCreate runs, so onDestroy can still pass both
     * receivers to the unregister calls after an early return in onCreate.
     */
    private BroadcastReceiver resetReceiver = new ReloadDataReceiver(this);
    private BroadcastReceiver screenReceiver = new MainScreenReceiver(this);
    /**
     * Keys into the RecorderPrefs.PREF_NAME preferences: saved tag, drawer-open state, close
     * counter, and whether the pro offer may appear.
     */
    private String tagPrefKey = "PREF_KEY_STORE_TAG";
    private String menuOpenPrefKey = "PREF_KEY_STORE_MENU_IS_OPEN";
    private String closeCountPrefKey = "PREF_KEY_STORE_NUMBER_CLOSE_APP";
    private String buyProPrefKey = "PREF_KEY_STORE_IS_SHOW_BUY_APP_PRO";
    private HomeWatcher homeWatcher;

    /**
     * Static accessors like this one hand private views and fields to any code that holds the
     * activity.
     */
    public static Context getActivityContext(MainActivity a) {
        return a.activityContext;
    }

    public static EditText getSearchEditText(MainActivity a) {
        return a.searchEditText;
    }

    public static Button getDeleteShareButton(MainActivity a) {
        return a.deleteShareButton;
    }

    public static LinearLayout getLayoutDeleteShare(MainActivity a) {
        return a.layoutDeleteShare;
    }

    public static RelativeLayout getCheckAllRow(MainActivity a) {
        return a.checkAllRow;
    }

    public static CheckBox getCheckAll(MainActivity a) {
        return a.checkAll;
    }

    public static NavigationView getNavigationView(MainActivity a) {
        return a.navigationView;
    }

    public static DrawerLayout getDrawerLayout(MainActivity a) {
        return a.drawerLayout;
    }

    /**
     * Returns the preference key name, not the flag stored under it.
     */
    public static String getBuyProPref(MainActivity a) {
        return a.buyProPrefKey;
    }

    public static MySearchView getSearchView(MainActivity a) {
        return a.searchView;
    }

    /**
     * Builds the pro-version dialog from a custom layout with three buttons, each bound to its own
     * listener, and keeps it in proDialog. It cannot be cancelled by back or by an outside touch,
     * so only those buttons can close it. The width is set after show() because the dialog window
     * takes its default size when shown; on a 1080 px wide screen it becomes 972 px wide, with the
     * height wrapping the content.
     */
    public static void showProDialog(MainActivity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_app_pro_dialog, null);
        view.findViewById(R.id.mess_dialog);
        TextView btn_never_show_again = (TextView) view.findViewById(R.id.btn_cancel_dialog);
        TextView btn_close = (TextView) view.findViewById(R.id.btn_later_dialog);
        TextView btn_yes = (TextView) view.findViewById(R.id.btn_ok_dialog);
        btn_never_show_again.setOnClickListener(new DontAskAgainClickListener(activity));
        btn_close.setOnClickListener(new DialogCloseClickListener(activity));
        btn_yes.setOnClickListener(new OkProDialogListener(activity));
        builder.setView(view);
        activity.proDialog = builder.create();
        activity.proDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        int width = (int) (displaymetrics.widthPixels * 0.9);
        activity.proDialog.setCancelable(false);
        activity.proDialog.show();
        activity.proDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Requests a new interstitial into fullScreenAd, which onCreate only creates when ads are
     * enabled, so this must only be called in that case.
     */
    public static void loadFullScreenAd(MainActivity activity) {
        AdRequest adRequest = new AdRequestBuilder().build();
        activity.fullScreenAd.loadAd(adRequest);
    }

    public static void setBackPressedFlag(MainActivity activity, boolean flag) {
        activity.backPressedFlag = true;
    }

    /**
     * The Handler binds to the calling thread's looper, so this has to run on a thread with a
     * looper, such as the main thread; FinishActivityRunnable runs 150 ms later.
     */
    public static void scheduleDelayedFinish(MainActivity a) {
        new Handler().postDelayed(new FinishActivityRunnable(a), 150);
    }

    /**
     * Dispatches a drawer choice. The four list items replace the fragment, record the tab index
     * and set the toolbar title. The other items post a menu-check task on the navigation view 5
     * ms later, then start an outside action without replacing the fragment.
     */
    public static void handleMenuSelection(MainActivity activity, int itemId) {
        switch (itemId) {
            case R.id.action_allcall:
                // showFragment also calls setCheckedMenuItem, so the following call checks the
                // same item again.
                activity.selectedMenuId = R.id.action_allcall;
                activity.showFragment(0, activity.selectedMenuId, "MAIN_TAG_All_CALL");
                currentTabIndex = 0;
                activity.setCheckedMenuItem(activity.selectedMenuId);
                activity.searchView.setMyTitle(activity.getString(R.string.menu_all_call_title));
                break;
            case R.id.action_outgoing:
                activity.selectedMenuId = R.id.action_outgoing;
                activity.showFragment(1, activity.selectedMenuId, "MAIN_TAG_OUT_GOING");
                currentTabIndex = 1;
                activity.setCheckedMenuItem(activity.selectedMenuId);
                activity.searchView.setMyTitle(activity.getString(R.string.menu_outgoing_title));
                break;
            case R.id.action_incoming:
                activity.selectedMenuId = R.id.action_incoming;
                activity.showFragment(2, activity.selectedMenuId, "MAIN_TAG_INCOMING");
                currentTabIndex = 2;
                activity.setCheckedMenuItem(activity.selectedMenuId);
                activity.searchView.setMyTitle(activity.getString(R.string.menu_incoming_title));
                break;
            case R.id.action_important:
                activity.selectedMenuId = R.id.action_important;
                activity.showFragment(3, activity.selectedMenuId, "MAIN_TAG_INPORTANT");
                currentTabIndex = 3;
                activity.setCheckedMenuItem(activity.selectedMenuId);
                activity.searchView.setMyTitle(activity.getString(R.string.menu_important_title));
                break;
            case R.id.action_more_apps:
                activity.navigationView.postDelayed(new MoreAppsMenuCheckTask(activity), 5);
                // When no app handles the store URI, startActivity throws
                // ActivityNotFoundException and the same developer page opens through its web
                // address instead.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample+Studio")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                }
                break;
            case R.id.action_share:
                activity.navigationView.postDelayed(new ShareMenuCheckTask(activity), 5);
                // The share text ends with a store address built from this app's own package name.
                String shareBody = "The best app for call recorder https://play.google.com/store/apps/details?id="
                        + activity.getApplicationContext().getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                activity.startActivity(Intent.createChooser(sharingIntent,
                        activity.getResources().getString(R.string.app_name)));
                break;
            case R.id.action_rate_us:
                activity.navigationView.postDelayed(new RateUsMenuCheckTask(activity), 5);
                AdRequestFactory.rateApp(activity);
                break;
            case R.id.action_feedback:
                activity.navigationView.postDelayed(new FeedbackMenuCheckTask(activity), 5);
                MailUtils.sendFeedback(activity, "feedback@mail.example",
                        activity.getResources().getString(R.string.app_name) + " callrecorder2"
                );
                break;
            case R.id.action_full_version:
                activity.navigationView.postDelayed(new FullVersionMenuCheckTask(activity), 5);
                AdRequestFactory.openProVersion(activity);
            default:
                break;
        }
    }

    public static CallListFragment getCallListFragment(MainActivity a) {
        return a.callListFragment;
    }

    public static boolean isResumed(MainActivity activity) {
        return activity.resumed;
    }

    /**
     * Replaces the container contents with a new CallListFragment for tabIndex. The cancel button
     * is clicked first, so its listener runs before the new fragment reads the search text and the
     * visibility of the delete/share bar. commitAllowingStateLoss lets the replace run even after
     * the state has been saved, and that change is lost if the activity is then recreated.
     */
    private void showFragment(int tabIndex, int menuId, String tag) {
        setCheckedMenuItem(menuId);
        cancelButton.performClick();
        callListFragment = new CallListFragment(this, tabIndex, searchEditText.getText().toString(),
                layoutDeleteShare.getVisibility() == View.VISIBLE ? true : false);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, callListFragment, tag)
                .commitAllowingStateLoss();

        // currentTag and the one-entry tag stack both follow the tag just shown; onDestroy
        // persists currentTag.
        this.currentTag = tag;
        MainActivity.menuTagStack.clear();
        MainActivity.menuTagStack.add(tag);
    }

    /**
     * Looks the navigation view up again on each call, then checks menuId; menuId must be an item
     * of the drawer menu, because setChecked is called directly on whatever findItem returns.
     */
    public final void setCheckedMenuItem(int menuId) {
        this.selectedMenuId = menuId;
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.getMenu().findItem(menuId).setChecked(true);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (pendingResultIntent != null) {
            pendingResultIntent.getExtras();
            pendingResultIntent = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code stores its data, which onPostResume then consumes once.
        if ((requestCode == 234) && (resultCode == RESULT_OK)) {
            pendingResultIntent = data;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instanceCount.incrementAndGet();
        // Passing null means the framework restores no saved fragments; the list fragment is
        // rebuilt below from the saved tag instead.
        super.onCreate(null);
        try {
            // If the layout cannot be inflated, the activity finishes at once and every view field
            // stays null.
            setContentView(R.layout.activity_main);
        } catch (Exception e) {
            finish();
            return;
        }

        appContext = this;

        new RecordSyncTask(this).execute();

        try {
            // Errors in the ads setup are only logged, so the screen still opens;
            // AdsConfig.isAdsEnabled below decides whether any ad objects are created.
            new AdsConfig();
            AdsConfig.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inizialize fonts
        typefaceMedium = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-medium.ttf");
        Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-light.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-bold.ttf");
        typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-text-regular.ttf");

        this.getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));

        activityContext = this;

        // Both storage helpers receive the root path of external storage before any list is shown.
        final String targetPath = Environment.getExternalStorageDirectory().toString();
        UtilsFun.createFolderExtSDCard(activityContext, targetPath);
        UtilsFun.checkSpaceAndSaveValue(activityContext, targetPath);

        searchView = (MySearchView) findViewById(R.id.search_view);
        searchView.setItfMyToolbarListener(this);
        // The title starts as the all-calls title; the saved-tag branch below may replace it.
        searchView.setMyTitle(getString(R.string.menu_all_call_title));

        searchEditText = searchView.getSearchEditText();
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchEditText.setOnTouchListener(new PassThroughTouchListener(this));
        searchEditText.setOnEditorActionListener(new SearchActionListener(this));

        checkAllRow = (RelativeLayout) findViewById(R.id.ln_check);
        checkAllRow.setOnClickListener(new ToggleCheckClickListener(this));

        checkAll = (CheckBox) findViewById(R.id.checkbox_all);
        // The select-all box starts unchecked, and the share and delete modes clear it again each
        // time they are entered.
        checkAll.setChecked(false);
        checkAll.setOnCheckedChangeListener(new CheckAllListener(this));

        // [START] - Show version name in footer Navigation Drawer.
        versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText(AdRequestFactory.getVersionName(this));
        // [END] - show version name.

        layoutDeleteShare = (LinearLayout) findViewById(R.id.layout_delete_share);
        deleteShareButton = (Button) findViewById(R.id.btn_del_share);
        // The tag records the bar mode: -1 for none yet, 1 for share, 0 for delete. onShareClicked
        // and onDeleteClicked set it and cast it back to Integer, so it must always stay an
        // Integer.
        deleteShareButton.setTag(-1);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        cancelButton.setTypeface(typefaceRegular);
        deleteShareButton.setTypeface(typefaceRegular);

        cancelButton.setOnClickListener(new ResetClickListener(this));
        deleteShareButton.setOnClickListener(new DeleteShareClickListener(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // Header view 0 is the drawer header; its background is a bitmap decoded from a drawable
        // resource.
        View drawerHeader = navigationView.getHeaderView(0);
        RelativeLayout headerLayout = (RelativeLayout) drawerHeader.findViewById(R.id.layout_head);
        BitmapUtils.getInstance();
        Bitmap bitmap = BitmapUtils.decodeResource(getResources(), R.drawable.bg_menu);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        headerLayout.setBackgroundDrawable(bitmapDrawable);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        // HomeWatcher is wired by hand: its listener and receiver fields are set, then the
        // receiver is registered on the watcher's own context with the watcher's filter.
        // Registration errors are only logged.
        homeWatcher = new HomeWatcher(this);
        homeWatcher.listener = (new MainActivityFlagSetter(this));
        homeWatcher.receiver = new HomeWatcher.InnerRecevier(homeWatcher);
        try {
            // Set up the broadcast receiver
            if (homeWatcher.receiver != null) {
                homeWatcher.context.registerReceiver(homeWatcher.receiver, homeWatcher.filter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The saved tag chooses the starting filter. With no saved tag the all-calls list is
        // shown. A known tag first sets the menu id, tab index and title; for example,
        // MAIN_TAG_INCOMING gives tab 2 and the incoming title. An unknown tag keeps the current
        // selectedMenuId and the static currentTabIndex, which may still hold a previous
        // instance's value.
        SharedPreferences sharedPref = getSharedPreferences(RecorderPrefs.PREF_NAME, Context.MODE_PRIVATE);
        String savedTag = sharedPref.getString(tagPrefKey, null);
        boolean isMenuOpening = sharedPref.getBoolean(menuOpenPrefKey, false);
        if (savedTag == null) {
            showFragment(0, R.id.action_allcall, "MAIN_TAG_All_CALL");
        } else {
            if (savedTag.equals("MAIN_TAG_All_CALL")) {
                this.selectedMenuId = R.id.action_allcall;
                currentTabIndex = 0;
                searchView.setMyTitle(getString(R.string.menu_all_call_title));
            } else if (savedTag.equals("MAIN_TAG_INCOMING")) {
                this.selectedMenuId = R.id.action_incoming;
                currentTabIndex = 2;
                searchView.setMyTitle(getString(R.string.menu_incoming_title));
            } else if (savedTag.equals("MAIN_TAG_OUT_GOING")) {
                this.selectedMenuId = R.id.action_outgoing;
                currentTabIndex = 1;
                searchView.setMyTitle(getString(R.string.menu_outgoing_title));
            } else if (savedTag.equals("MAIN_TAG_INPORTANT")) {
                this.selectedMenuId = R.id.action_important;
                currentTabIndex = 3;
                searchView.setMyTitle(getString(R.string.menu_important_title));
            }
            showFragment(currentTabIndex, this.selectedMenuId, savedTag);
            // MenuCheckRunnable runs later on the navigation view's message queue; the drawer
            // reopens if it was open when the activity was last destroyed.
            navigationView.post(new MenuCheckRunnable(this));
            if (isMenuOpening) {
                drawerLayout.openDrawer(Gravity.START);
            }
        }

        // One receiver handles both screen on and screen off; onDestroy unregisters it.
        IntentFilter screenOn = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenOn.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenOn);

        // With a passcode enabled, the unlock screen starts on every create; REORDER_TO_FRONT
        // brings an existing instance of it forward instead of stacking a new one.
        if (RecorderPrefs.isPassEnabled(this)) {
            Intent passcodeIntent = new Intent(this, PatternUnlockActivity.class);
            passcodeIntent.putExtra("action", "passcode_action_confirm");
            passcodeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(passcodeIntent);
        }

        MainActivity.appForeground = true;
        // Any local broadcast with RELOAD_DATA_ACTION reaches resetReceiver until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, new IntentFilter(MainActivity.RELOAD_DATA_ACTION));

        // Offer the pro version on every fourth start while it is not installed
        SharedPreferences myPrefs = sharedPref;
        // onDestroy raises the close counter by one, so it counts earlier closes. While the offer
        // is allowed and the pro package is absent, counts 4, 8 and 12 post MainStartRunnable
        // after 100 ms. A count of 0 never does because of the greater-than-zero check, and 5 does
        // not because 5 % 4 is 1.
        boolean isShowBuyPro = myPrefs.getBoolean(buyProPrefKey, true);
        int countStartApp = myPrefs.getInt(closeCountPrefKey, 0);
        if (isShowBuyPro) {
            boolean flag = AdRequestFactory.isAppInstalled(appContext, "com.alsator.call.record.pro") ? false : true;
            if (flag) {
                int a2 = countStartApp;
                if (a2 > 0) {
                    if (a2 % 4 == 0) {
                        drawerLayout.postDelayed(new MainStartRunnable(this), 100);
                    }
                }
            }
        }
        // With ads disabled, bannerAd, largeAd and fullScreenAd stay null; onPause, onResume,
        // onDestroy, onBackPressed and onGiftClicked each check for that.
        if (AdsConfig.isAdsEnabled()) {
            this.bannerAd = (AdView) findViewById(R.id.adView);
            // The banner stays hidden while it loads, and MainBannerAdListener receives its
            // events.
            this.bannerAd.setVisibility(View.GONE);
            this.bannerAd.setAdListener(new MainBannerAdListener(this));
            this.bannerAd.loadAd(AdRequestFactory.buildAdRequest());
            // Only an active Wi-Fi or mobile network counts; no network, or any other network
            // type, leaves isNetwork false.
            boolean isNetwork = false;
            if (this != null) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                if (activeNetwork == null) {
                    isNetwork = false;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    isNetwork = true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isNetwork = true;
                }
            }
            // The ad for the exit dialog is only loaded when a network is available
            if (isNetwork) {
                // A medium-rectangle ad is loaded here so that onBackPressed can later move it
                // into the exit dialog.
                largeAd = new AdView(MainActivity.this);
                largeAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
                largeAd.setAdUnitId(appContext.getResources().
                        getString(R.string.large_native_main_screen));
                largeAdLoaded = false;
                largeAd.setAdListener(new NativeAdListener(this));
                largeAd.loadAd(AdRequestFactory.buildAdRequest());
            }

            // Interstitial that onGiftClicked shows and loadFullScreenAd reloads.
            fullScreenAd = new InterstitialAd(this);
            fullScreenAd.setAdUnitId(getString(R.string.ads_id_full_admod));
            AdRequest adRequest = new AdRequestBuilder().build();
            fullScreenAd.loadAd(adRequest);

            fullScreenAd.setAdListener(new MainAdListener(this));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The IME search action. The list already follows every keystroke, so only the keyboard is
     * hidden.
     */
    public final void performSearch() {
        hideKeyboard();
    }

    public final EmptyView getEmptyView() {
        return emptyView;
    }

    /**
     * Clears focus before and after hiding the soft keyboard; the null check covers calls made
     * before onCreate has found the search field.
     */
    public final void hideKeyboard() {
        if (searchEditText != null) {
            searchEditText.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            searchEditText.clearFocus();
        }
    }

    @Override
    public void onDestroy() {
        MainActivity.passcodeRequested = false;

        // Unregister errors are swallowed so cleanup continues, for example when a receiver was
        // never registered because onCreate returned early.
        try {
            // Make sure we unregister it at the end
            if (homeWatcher != null) {
                if (homeWatcher.receiver != null) {
                    homeWatcher.context.unregisterReceiver(homeWatcher.receiver);
                }
            }
        } catch (Exception e) {
        }

        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);

        // After a failed setContentView in onCreate there is no state to save.
        if (drawerLayout == null) {
            super.onDestroy();
            return;
        }
        // Saves the shown tag, the drawer state and the close count plus one in a synchronous
        // commit, which the next onCreate reads; a count of 3 becomes 4 here, so the following
        // start may show the pro offer.
        SharedPreferences sharedPref = activityContext.getSharedPreferences(RecorderPrefs.PREF_NAME, Context.MODE_PRIVATE);
        int numberCloseApp = sharedPref.getInt(closeCountPrefKey, 0);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(tagPrefKey, currentTag);
        boolean isOpen = drawerLayout.isDrawerOpen(Gravity.START);
        editor.putBoolean(menuOpenPrefKey, isOpen);
        editor.putInt(closeCountPrefKey, numberCloseApp + 1);
        editor.commit();

        super.onDestroy();
        // The banner is destroyed only after super.onDestroy has run.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, and onResume resumes it before
        // super.onResume.
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
        super.onPause();

        // Setting appForeground false here is what onResume later reads as a return from the
        // background.
        this.resumed = false;
        MainActivity.appForeground = false;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: an open drawer is closed; a set backPressedFlag lets one
        // press through to the default handling; the rate dialog may appear; otherwise the exit
        // dialog opens unless never-show-again was chosen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (this.backPressedFlag) {
            this.backPressedFlag = false;
            super.onBackPressed();
            return;
        }
        // When the rate dialog is shown, exitOnResume makes the next onResume finish the activity.
        if (MailUtils.showRateDialog(this, 3, "support@mail.example",
                getResources().getString(R.string.app_name) + " callrec2")) {
            this.exitOnResume = true;
            return;
        }
        // The never-show-again choice for the exit dialog lives in its own preferences file, apart
        // from RecorderPrefs.
        SharedPreferences preferences = getSharedPreferences("EXIT_APP_PREF_call_recorder", Context.MODE_PRIVATE);
        boolean exitSelected = preferences.getBoolean("EXIT_APP_SEL_call_recorder", false);
        if (!exitSelected) {
            android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.msg_exit_app);

            View exitView = getLayoutInflater().inflate(R.layout.dialog_exit_app_2, null);

            ViewGroup adsLayout = (LinearLayout) exitView.findViewById(R.id.ll_ads_container_exit);

            // The ad is placed only once it has loaded. A view can have only one parent, so it is
            // first removed from any earlier dialog; its container stays hidden unless the ad is
            // enabled.
            if (largeAd != null && largeAdLoaded) {
                AdView ad = largeAd;
                Log.d("addAdviewToExitDialog", "addAdviewToExitDialog");
                adsLayout.setVisibility(View.GONE);

                if (ad != null) {
                    if (ad.getParent() != null) {
                        ((ViewGroup) ad.getParent()).removeView(ad);
                    }

                    if (ad.isEnabled()) {
                        adsLayout.setVisibility(View.VISIBLE);
                        adsLayout.removeAllViews();
                        adsLayout.addView(ad);
                    }
                } else {
                    adsLayout.setVisibility(View.GONE);
                }
            }

            CheckBox checkBox = (CheckBox) exitView.findViewById(R.id.cb_never_show_again);
            checkBox.setOnCheckedChangeListener(new ExitAppCheckListener(this));

            dialogBuilder.setView(exitView);
            dialogBuilder.setPositiveButton(R.string.btn_yes, new ConfirmExitDialogListener(this));
            dialogBuilder.setNegativeButton(R.string.btn_no, new DismissDialogListener(this));

            // The dialog's buttons decide whether the app exits; the default back handling is not
            // reached.
            dialogBuilder.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // While the pro package is installed, recording in this app is switched off on every
        // resume, and a running recording is stopped.
        if (AdRequestFactory.isAppInstalled(this, "com.alsator.call.record.pro")) {
            RecorderPrefs.setAllowRecord(this, false);
            AdRequestFactory.broadcastAllowRecord(appContext, false);
        }

        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
        super.onResume();
        this.resumed = true;
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_main);
        layout.requestFocus();
        // Finishing here skips all the passcode checks below.
        if (this.exitOnResume) {
            finish();
            return;
        }
        // Three triggers, checked in order, may open the unlock screen: an explicit request, a
        // pending relock, and a return from the background. Each clears its flag first. For
        // example, after onPause with neither flag set, appForeground is false, so it becomes true
        // and the unlock screen opens if a passcode is enabled.
        if (MainActivity.passcodeRequested) {
            MainActivity.passcodeRequested = false;
            MainActivity.passcodeRelockPending = false;
            if (RecorderPrefs.isPassEnabled(this)) {
                Intent intent = new Intent(this, PatternUnlockActivity.class);
                intent.putExtra("action", "passcode_action_confirm");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                return;
            }
        } else {
            if (MainActivity.passcodeRelockPending) {
                MainActivity.passcodeRelockPending = false;
                if (RecorderPrefs.isPassEnabled(this)) {
                    Intent intent = new Intent(this, PatternUnlockActivity.class);
                    intent.putExtra("action", "passcode_action_confirm");
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    return;
                }
            } else {
                if (!MainActivity.appForeground) {
                    MainActivity.appForeground = true;
                    MainActivity.passcodeRelockPending = false;
                    if (RecorderPrefs.isPassEnabled(this)) {
                        Intent intent = new Intent(this, PatternUnlockActivity.class);
                        intent.putExtra("action", "passcode_action_confirm");
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int reqCode, String[] perms, int[] results) {
    }

    @Override
    public final void onShareClicked() {
        // Returns at once when the bar is already in share mode (tag 1). From tag -1 or 0, an
        // empty list shows a toast instead. Otherwise the bar and the select-all row appear with
        // share colours, the tag becomes 1, and the fragment enters select mode.
        if ((Integer) deleteShareButton.getTag() == 1) {
            return;
        }
        if (callListFragment != null) {
            boolean result = callListFragment.isEmpty();
            if (result) {
                showEmptyHistoryToast(R.string.txt_empty_history_call);
                return;
            }
        }

        this.checkAll.setChecked(false);
        layoutDeleteShare.setVisibility(View.VISIBLE);
        checkAllRow.setVisibility(View.VISIBLE);
        this.searchView.setThemeBtnDel(R.color.white, R.drawable.icons_bin);
        this.searchView.setThemeBtnShare(R.color.blue_2, R.drawable.icons_share_active_small);
        deleteShareButton.setText(R.string.share);
        deleteShareButton.setBackgroundResource(R.drawable.retangle_yellow_selector);
        deleteShareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_share_white_small, 0, 0, 0);
        deleteShareButton.setTag(1);
        if (callListFragment != null) {
            callListFragment.setSelectMode(true);
        }
    }

    @Override
    public final void onDeleteClicked() {
        // Mirror of onShareClicked for delete: tag 0 means delete mode is already on, and entering
        // it sets tag 0 with the red button and bin icon.
        if ((Integer) deleteShareButton.getTag() == 0) {
            return;
        }
        if (callListFragment != null) {
            boolean isEmpty = callListFragment.isEmpty();
            if (isEmpty) {
                showEmptyHistoryToast(R.string.txt_empty_history_call);
                return;
            }
        }

        this.checkAll.setChecked(false);
        layoutDeleteShare.setVisibility(View.VISIBLE);
        checkAllRow.setVisibility(View.VISIBLE);

        this.searchView.setThemeBtnDel(R.color.blue_2, R.drawable.icons_bin_active_small);
        this.searchView.setThemeBtnShare(R.color.white, R.drawable.icons_share_blue);
        deleteShareButton.setText(R.string.delete);
        deleteShareButton.setBackgroundResource(R.drawable.retangle_red_selector);
        deleteShareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_bin_white_small, 0, 0, 0);
        deleteShareButton.setTag(0);
        if (callListFragment != null) {
            callListFragment.setSelectMode(true);
        }
    }

    @Override
    public final void onSettingClicked() {
        Intent intent = new Intent(this, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public final void onQueryTextChanged(String keyword) {
        if (callListFragment != null) {
            // Each change of the search text goes to the current fragment; changes made before any
            // fragment exists are ignored.
            callListFragment.filterBySearch(keyword);
        }
    }

    @Override
    public final void onNavigationClicked() {
        drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public final void onGiftClicked() {
        // The interstitial shows only if ads created it and it has finished loading; otherwise the
        // tap does nothing.
        if (this.fullScreenAd != null) {
            boolean isLoaded = this.fullScreenAd.isLoaded();
            if (isLoaded) {
                this.fullScreenAd.show();
                return;
            }
        }

    }
}
