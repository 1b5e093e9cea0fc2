/*
 * Lists phone numbers that are either left out of recording or are the only ones recorded. Which
 * of the two is decided by the record-all-calls preference, read once in onCreate; it sets the
 * toolbar title and picks which CallRecordDatabase list a picked contact goes into. Numbers are
 * added through an options-menu dialog whose listeners call back into the static helpers here,
 * such as pickContact, whose result returns through onActivityResult. Each onResume starts a
 * ListRefreshTask thread, applies the passcode relock rules through MainActivity's static flags
 * and updates the empty view. With ads enabled, it loads a banner and a gift interstitial that
 * sits behind a menu item.
 */
package com.alsator.call.record;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmeren.auto.view.EmptyView;
import com.google.android.gms.ads.AdView;

import java.util.List;

import unnamed.AdsConfig;
import unnamed.CallRecordDatabase;
import unnamed.ContactInfo;
import unnamed.ContactListAdapter;
import unnamed.FromContactClickListener;
import unnamed.GiftAdListener;
import unnamed.ListAdListener;
import unnamed.ListRefreshTask;
import unnamed.ListScreenReceiver;
import unnamed.NumberListAdapter;
import unnamed.NumberStore;
import unnamed.RecorderPrefs;
import unnamed.ShowAddNumberDialogListener;
import unnamed.ShowCallHistoryDialogListener;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.InterstitialAd;

public class BlackAndWhiteListActivity extends AppCompatActivity {

    /**
     * Static so the static buildCallHistoryDialog can use it; onCreate sets it, so onCreate must
     * have run first.
     */
    public static Typeface mediumTypeface;
    public static Typeface regularTypeface;    
    public NumberStore callHistoryStore;

    /**
     * This class never assigns it; it must be filled before buildCallHistoryDialog passes it to
     * ContactListAdapter.
     */
    public List<ContactInfo> callHistory;
    /**
     * Public so listener classes can reach the dialogs: pickerDialog holds the add-number chooser
     * built in onOptionsItemSelected, and callHistoryDialog holds the one built by
     * buildCallHistoryDialog.
     */
    public Dialog addNumberDialog;
    public Dialog callHistoryDialog;
    public Dialog pickerDialog;
    public AdView adView;
    public NumberListAdapter adapter;
    private EmptyView emptyView;
    private ListView listView;
    /**
     * Read once in onCreate: true means the list holds excluded numbers, false means it holds the
     * only numbers to record.
     */
    public boolean recordAllCalls;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static BlackAndWhiteListActivity instance;
    private BlackAndWhiteListActivity selfRef;

    /**
     * @return the selfRef
     */
    public static BlackAndWhiteListActivity getSelfRef(BlackAndWhiteListActivity listActivity) {
        // selfRef points to this activity from onCreate on and is null before it.
        return listActivity.selfRef;
    }
    private boolean resumed = false;
    private BroadcastReceiver screenReceiver = new ListScreenReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfRef = this;
        // These static typeface fields are overwritten each time any instance runs onCreate.
        mediumTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/sf-ui-text-medium.ttf");
        Typeface.createFromAsset(this.getAssets(), "fonts/sf-ui-text-light.ttf");
        Typeface.createFromAsset(this.getAssets(), "fonts/sf-ui-text-bold.ttf");
        regularTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/sf-ui-text-regular.ttf");
        // Must be read before the title is chosen below and before any number is added in
        // onActivityResult.
        recordAllCalls = RecorderPrefs.isRecordAllCalls(this);

        setContentView(R.layout.activity_black_and_white_list);

        emptyView = (EmptyView) findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (recordAllCalls) {
            actionBar.setTitle(R.string.excluded_list_new);
        } else {
            actionBar.setTitle(R.string.some_numbers_list);
        }

        listView = (ListView) findViewById(R.id.list_ignore);
        // The adapter must exist before updateEmptyView, which asks it whether it is empty.
        adapter = new NumberListAdapter(this, this);
        listView.setAdapter(adapter);
        updateEmptyView();
        callHistoryStore = new NumberStore(this);
        instance = this;
        // Listens for screen on and off until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
        // Marks the app as in front so the first onResume does not take its appForeground branch.
        MainActivity.appForeground = true;

        if (AdsConfig.isAdsEnabled()) {
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            adView.setAdListener(new ListAdListener(this));
            AdRequest adRequest = new AdRequestBuilder().build();
            adView.loadAd(adRequest);

            // The gift interstitial loads only together with the banner, when ads are enabled.
            loadGiftAd();
        }
    }

    /**
     * @return the resumed
     */
    public static boolean isResumed(BlackAndWhiteListActivity listActivity) {
        return listActivity.resumed;
    }

    private InterstitialAd giftAd = null;

    /**
     * Static entry point so other classes can reload the gift ad.
     */
    public static void loadGiftAdFor(BlackAndWhiteListActivity listActivity) {
        listActivity.loadGiftAd();

    }

    private void loadGiftAd() {
        // Hides the gift item and rebuilds the menu until showGiftMenu clears the flag; each call
        // creates a fresh InterstitialAd that replaces the previous one.
        hideGiftMenu = true;
        this.invalidateOptionsMenu();
        giftAd = new InterstitialAd(this);
        giftAd.setAdUnitId(this.getString(R.string.ads_id_full_gift_admod));
        giftAd.setAdListener(new GiftAdListener(this));
        AdRequest adRequest = new AdRequestBuilder()
                .build();
        giftAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        resumed = true;
        // Refreshes the list on a new thread on every resume; ListRefreshTask is given this
        // activity.
        new Thread(new ListRefreshTask(this)).start();

        // A requested passcode wins over a pending relock, which wins over appForeground being
        // false. Unlike the other branches, this one clears passcodeRelockPending only when a
        // passcode is enabled.
        if (MainActivity.passcodeRequested) {
            MainActivity.passcodeRequested = false;

            if (RecorderPrefs.isPassEnabled(this)) {
                MainActivity.passcodeRelockPending = false;
                Intent intent = new Intent(BlackAndWhiteListActivity.this,
                        PatternUnlockActivity.class);
                intent.putExtra("action", "passcode_action_confirm");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } else if (MainActivity.passcodeRelockPending) {
            MainActivity.passcodeRelockPending = false;

            if (RecorderPrefs.isPassEnabled(this)) {

                Intent intent = new Intent(BlackAndWhiteListActivity.this,
                        PatternUnlockActivity.class);
                intent.putExtra("action", "passcode_action_confirm");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } else if (!MainActivity.appForeground) {
            MainActivity.appForeground = true;
            MainActivity.passcodeRelockPending = false;
            if (RecorderPrefs.isPassEnabled(this)) {

                Intent intent = new Intent(BlackAndWhiteListActivity.this,
                        PatternUnlockActivity.class);

                intent.putExtra("action", "passcode_action_confirm");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
        super.onResume();
        // Runs on the main thread after super.onResume, so it reflects the adapter's contents at
        // this moment, which may be before ListRefreshTask finishes.
        updateEmptyView();
    }
    /**
     * Starts true and is set true again by every loadGiftAd; only showGiftMenu clears it.
     */
    private boolean hideGiftMenu = true;

    /**
     * Clears hideGiftMenu whatever show is. The menu changes the next time it is built.
     */
    public static void showGiftMenu(BlackAndWhiteListActivity listActivity, boolean show) {
        listActivity.hideGiftMenu = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.blac_white_main, menu);
        // The generic setting item is retitled and given a new icon as the add-number action;
        // selecting it opens the chooser in onOptionsItemSelected.
        MenuItem menuItem = menu.findItem(R.id.setting);
        menuItem.setTitle(getString(R.string.add_number));
        menuItem.setIcon(R.drawable.ic_add_number);
        if (hideGiftMenu && menu != null) {
            MenuItem gift_menu = menu.findItem(R.id.gift_ads_menu);
            gift_menu.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.gift_ads_menu:
                // The tap is consumed even when the interstitial is missing or not loaded yet;
                // nothing is shown in that case.
                if (giftAd != null && giftAd.isLoaded()) {
                    giftAd.show();
                }
                return true;
            case R.id.setting:
                // Builds a chooser with three sources (contact, typed number, call history), each
                // handled by its own listener that is given this activity.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View addNumberDialogView = inflater.inflate(
                        R.layout.layout_add_number_dialog, null);
                TextView txtTitle = (TextView) addNumberDialogView
                        .findViewById(R.id.title_dialog);
                TextView txtFromContact = (TextView) addNumberDialogView
                        .findViewById(R.id.from_contact);
                TextView txtFromNonContact = (TextView) addNumberDialogView
                        .findViewById(R.id.from_non_contact);
                TextView txtFromCallHistory = (TextView) addNumberDialogView
                        .findViewById(R.id.from_call_history);
                txtTitle.setTypeface(mediumTypeface);
                txtFromContact.setTypeface(regularTypeface);
                txtFromNonContact.setTypeface(regularTypeface);
                txtFromCallHistory.setTypeface(regularTypeface);

                txtTitle.setText(getString(R.string.add_number));

                txtFromContact
                        .setOnClickListener(new FromContactClickListener(this));

                txtFromNonContact
                        .setOnClickListener(new ShowAddNumberDialogListener(this));

                txtFromCallHistory
                        .setOnClickListener(new ShowCallHistoryDialogListener(this));

                dialogBuilder.setView(addNumberDialogView);
                pickerDialog = dialogBuilder.create();
                // A fully transparent background, so only the dialog layout's own background shows.
                pickerDialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics displayMetrics = getResources()
                        .getDisplayMetrics();
                // Ninety percent of the screen width, truncated: on a screen 1080 pixels wide this
                // gives 972.
                int dialogWidth = (int) (displayMetrics.widthPixels * 0.9);
                pickerDialog.show();
                // The size is applied after show(), with the height wrapping the dialog's content.
                pickerDialog.getWindow().setLayout(dialogWidth,
                        LayoutParams.WRAP_CONTENT);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void buildCallHistoryDialog(
            BlackAndWhiteListActivity listActivity) {
        // Creates the history dialog but does not show it; the caller shows
        // listActivity.callHistoryDialog. It needs callHistory loaded and mediumTypeface set.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(listActivity);
        LayoutInflater inflater = listActivity.getLayoutInflater();
        View addNumberDialogView = inflater.inflate(
                R.layout.layout_call_history_dialog, null);
        ListView listCallHistoryView = (ListView) addNumberDialogView
                .findViewById(R.id.list_call_history);
        TextView titleCallHistoryView = (TextView) addNumberDialogView
                .findViewById(R.id.title_dialog);

        titleCallHistoryView.setTypeface(mediumTypeface);
        listCallHistoryView.setAdapter(new ContactListAdapter(listActivity,
                listActivity, listActivity.callHistory));
        dialogBuilder.setView(addNumberDialogView);
        listActivity.callHistoryDialog = dialogBuilder.create();
        listActivity.callHistoryDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onActivityResult(int reqId, int resultCode, Intent intent) {
        // Request code 1 is the one pickContact uses; cancelled picks and other codes are ignored.
        if (reqId == 1 && resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                Uri contactData = intent.getData();
                String[] projection = {Phone.NUMBER};
                cursor = getContentResolver().query(contactData,
                        projection, null, null, null);
                // An empty result makes moveToFirst return false, so the reads that follow throw.
                // That case, a null intent or a null cursor all land in the empty catch, and
                // nothing is added.
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(Phone.NUMBER);
                String number = cursor.getString(column);
                // Whitespace is stripped before saving, so a picked '12 34 56' is stored as
                // '123456'.
                number = number.replaceAll("\\s", "");
                // Which list receives the number follows recordAllCalls as read in onCreate.
                if (recordAllCalls) {
                    CallRecordDatabase.getInstance(selfRef).addExcludedPhone(
                            number);
                } else {
                    CallRecordDatabase.getInstance(selfRef)
                            .addOnlyRecordPhone(number);
                }
                // Refreshing the adapter makes the new number appear in the list.
                adapter.refresh();
            } catch (Exception ex) {

            } finally {
                // The cursor is closed whether the lookup succeeded or threw.
                if (cursor != null)
                    cursor.close();
            }
        }
    }
    private boolean backPressed = false;

    @Override
    public void onBackPressed() {
        backPressed = true;
        MainActivity.appForeground = true;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // Back or the up arrow keeps appForeground true; any other pause marks the app as gone for
        // the next onResume check.
        if (!backPressed) {
            MainActivity.appForeground = false;
        }
        resumed = false;
        super.onPause();
    }

    /**
     * Called from onCreate and onResume and public for other classes; adapter and emptyView must
     * already be set, so it cannot run before onCreate.
     */
    public final void updateEmptyView() {
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.no_excluse_number));
            emptyView.showAdView(true);
            emptyView.setMoreDescription("");
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public static void openContact(BlackAndWhiteListActivity listActivity,
                                   String number) {
        // Opens the contact card only when a phone lookup finds the number; otherwise a long toast
        // says the contact was not found.
        if (contactExists(listActivity, number)) {
            try {
                final Intent contactView = new Intent(Intent.ACTION_VIEW);
                // The id from AdsConfig.getContactId is appended to the contacts content URI; any
                // failure here or in starting the viewer is ignored.
                long contactId = AdsConfig.getContactId(listActivity, number);
                Uri lookupUri = Uri.withAppendedPath(
                        Contacts.CONTENT_URI, String.valueOf(contactId));
                contactView.setData(lookupUri);
                listActivity.startActivity(contactView);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(listActivity,
                    listActivity.getString(R.string.not_found_contacts),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the phone lookup returns at least one row; a failed query, a null cursor or
     * any other exception gives false, and the cursor is closed whenever one was opened.
     */
    private static boolean contactExists(Context context, String number) {
        try {
            Uri lookupUri = Uri.withAppendedPath(
                    PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] mPhoneNumberProjection = {PhoneLookup._ID,
                    PhoneLookup.NUMBER, PhoneLookup.DISPLAY_NAME};
            Cursor cur = null;
            try {
                cur = context.getContentResolver().query(lookupUri,
                        mPhoneNumberProjection, null, null, null);

                if (cur.moveToFirst()) {
                    return true;
                }
            } catch (Exception ex) {

            } finally {
                try {
                    if (cur != null)
                        cur.close();
                } catch (Exception exx) {
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public static void pickContact(BlackAndWhiteListActivity listActivity) {
        // Limiting the type to phone entries makes the picker return a phone data URI, which
        // onActivityResult queries for Phone.NUMBER; request code 1 ties the two together.
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
        intent.setType(Phone.CONTENT_TYPE);
        listActivity.startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroy() {
        // Destroys the banner if one was set up; unregistering is wrapped because it throws when
        // the receiver is not registered.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception ex) {
        }
    }
}
