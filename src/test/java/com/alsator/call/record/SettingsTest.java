/*
 * Covers the settings screen, the number list screen (BlackAndWhiteListActivity) and the about
 * screen under Robolectric, with every started activity tracked for teardown. reset clears the
 * static lock flags, drops the CallRecordDatabase singleton by reflection and empties
 * TestProvider, so each test begins from fresh state. Tests click rows and drive dialogs, then
 * check RecorderPrefs, the database, the broadcasts sent and the intents each screen tried to
 * start. TestProvider stands in for both the contacts and call-log providers by returning its
 * static rows for any query.
 */
package com.alsator.call.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CallRecordDatabase;
import unnamed.RecorderPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Holds the controllers from start, so destroy can take each activity through pause, stop and
     * destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        MainActivity.passcodeRequested = false;
        MainActivity.passcodeRelockPending = false;
        MainActivity.appForeground = true;
        // Setting s_Instance to null makes the next getInstance build a new database object for
        // this test. PlayerTest does the same through ReflectionHelpers.
        Field db = CallRecordDatabase.class.getDeclaredField("s_Instance");
        db.setAccessible(true);
        db.set(null, null);
        // TestProvider.rows is static and would otherwise keep the rows set by a previous test.
        TestProvider.rows = new Object[0][];
    }

    @After
    public void destroy() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type) {
        // No intent is passed, so each screen starts with its default extras.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Runs every task already queued on the main looper, such as delivered broadcasts and posted
     * runnables, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric hands each recorded intent back once, and null when none is left, which the
     * assertNull checks rely on.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static boolean checked(Activity activity, int id) {
        return ((ToggleButton) activity.findViewById(id)).isChecked();
    }

    // ---- Settings screen ----

    @Test
    public void rowTapsFlipTogglesStorePrefsAndBroadcast() {
        // Each row tap flips its toggle. One tap leaves all three off, so each must have started
        // on.
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.layout_record_out_call);
        click(settings, R.id.layout_record_in_call);
        click(settings, R.id.layout_show_notification);
        assertFalse(checked(settings, R.id.toggle_record_out_call));
        assertFalse(RecorderPrefs.isRecordOutCall(context));
        assertFalse(RecorderPrefs.isRecordInCall(context));
        assertFalse(RecorderPrefs.isShowNotification(context));
        // Every broadcast sent must carry IS_ENABLE set to false, because a missing extra would
        // read as true and fail. Both record broadcast actions must be among them.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        List<String> actions = new ArrayList<>();
        for (Intent intent : sent) {
            actions.add(intent.getAction());
            assertFalse(intent.getBooleanExtra("IS_ENABLE", true));
        }
        assertTrue(actions.containsAll(Arrays.asList(
                "com.elmeren.auto.RECORD_OUT_CALL", "com.elmeren.auto.RECORD_IN_CALL")));

        // Switching allow-record off hides the incoming and outgoing call rows; switching it on
        // again shows them.
        click(settings, R.id.layout_allow_record);
        assertFalse(RecorderPrefs.isAllowRecord(context));
        assertEquals(View.GONE, settings.findViewById(R.id.layout_record_in_call).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_record_out_call).getVisibility());
        click(settings, R.id.layout_allow_record);
        assertTrue(RecorderPrefs.isAllowRecord(context));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_record_in_call).getVisibility());
    }

    @Test
    public void allowRecordWithProInstalledShowsProDialogAndStoresNothing() {
        // With a package of the pro name installed, the allow-record row shows the pro-version
        // dialog and leaves isAllowRecord true.
        PackageInfo pro = new PackageInfo();
        pro.packageName = "com.alsator.call.record.pro";
        shadowOf(context.getPackageManager()).installPackage(pro);
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.layout_allow_record);
        assertTrue(RecorderPrefs.isAllowRecord(context));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.msg_pro_version_avaiable),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void audioFormatDialogOffersMp3AndWavAndStoresChoice() {
        // As these asserts show, code 4 displays as ".mp3". The dialog checks mp3 and hides the
        // 3gp, mpg and amr choices. Picking wav stores 5, updates the label and dismisses the
        // dialog.
        RecorderPrefs.setFileExtension(context, 4);
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(".mp3", ((TextView) settings.findViewById(R.id.tv_current_audio_extension)).getText().toString());
        click(settings, R.id.layout_audio_extension);
        Dialog dialog = settings.dialog;
        assertTrue(((android.widget.RadioButton) dialog.findViewById(R.id.rad_mp3)).isChecked());
        assertEquals(View.GONE, dialog.findViewById(R.id.rad_3gp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rad_mpg).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rad_amr).getVisibility());
        dialog.findViewById(R.id.rad_wav).performClick();
        idle();
        assertEquals(5, RecorderPrefs.getFileExtension(context));
        assertEquals(".wav", ((TextView) settings.findViewById(R.id.tv_current_audio_extension)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void audioSourceDialogStoresMicOrVoiceCall() {
        // The default source shows "VOICE CALL". Picking mic stores 0, shows "MIC" and closes the
        // dialog.
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("VOICE CALL", ((TextView) settings.findViewById(R.id.tv_current_audio_source)).getText().toString());
        click(settings, R.id.layout_audio_source);
        settings.dialog.findViewById(R.id.rad_mic).performClick();
        idle();
        assertEquals(0, RecorderPrefs.getAudioSource(context));
        assertEquals("MIC", ((TextView) settings.findViewById(R.id.tv_current_audio_source)).getText().toString());
        assertFalse(settings.dialog.isShowing());
    }

    @Test
    public void passcodeRowsStartPatternScreenWithTheirAction() {
        // While the passcode is off, the change row is hidden and the enable row starts the create
        // action.
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.layout_change_password).getVisibility());
        click(settings, R.id.ll_password_enable);
        Intent create = nextStarted(settings);
        assertEquals(PatternChangePassActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("passcode_action_create_new", create.getStringExtra("action"));

        // A second settings screen is started after enabling, so it is built with the passcode on.
        // There the change row is visible and starts the change action, and the enable row starts
        // the destroy action.
        RecorderPrefs.setPassEnabled(context, true);
        SettingActivity second = start(SettingActivity.class);
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_change_password).getVisibility());
        click(second, R.id.layout_change_password);
        assertEquals("passcode_action_change", nextStarted(second).getStringExtra("action"));
        click(second, R.id.ll_password_enable);
        assertEquals("passcode_action_destroy", nextStarted(second).getStringExtra("action"));
    }

    @Test
    public void spinnerSwitchesRecordModeAndRowOpensNumberList() {
        SettingActivity settings = start(SettingActivity.class);
        // The spinner's popup is an AppCompat dialog with two options. Clicking option 1 through
        // performItemClick turns record-all-calls off and sets the some_numbers_list label, after
        // which the list row opens the number list screen.
        Spinner spinner = settings.findViewById(R.id.spinner_blacklist);
        spinner.performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        assertEquals(2, options.getAdapter().getCount());
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        idle();
        assertFalse(RecorderPrefs.isRecordAllCalls(context));
        assertEquals(context.getString(R.string.some_numbers_list),
                ((TextView) settings.findViewById(R.id.tv_ignore_list)).getText().toString());
        click(settings, R.id.ll_ignore_list);
        assertEquals(BlackAndWhiteListActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void extraRowsStartTheirIntentsAndBackFinishes() {
        SettingActivity settings = start(SettingActivity.class);
        // Each row starts its own intent: rate and full-version open store detail pages for this
        // package and for the pro package. Share wraps a send intent in a chooser whose text ends
        // with this package's id. About opens AboutActivity, and privacy opens the policy page.
        // Back then finishes the screen with appForeground still true.
        click(settings, R.id.layout_rate_me);
        assertEquals("market://details?id=" + context.getPackageName(), nextStarted(settings).getDataString());
        click(settings, R.id.layout_full_version);
        assertEquals("market://details?id=com.alsator.call.record.pro", nextStarted(settings).getDataString());
        click(settings, R.id.layout_share);
        Intent share = nextStarted(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + context.getPackageName()));
        click(settings, R.id.layout_about);
        assertEquals(AboutActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        click(settings, R.id.layout_privacy);
        assertEquals("https://privacy.example/policy", nextStarted(settings).getDataString());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertTrue(MainActivity.appForeground);
    }

    @Test
    public void screenOnLocksSettingsAndNumberListOnlyWithPasscode() {
        // With the passcode off, screen-on starts nothing. Once it is on, the settings screen and
        // the number list each start the unlock screen, the latter in confirm mode.
        SettingActivity settings = start(SettingActivity.class);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertNull(nextStarted(settings));

        RecorderPrefs.setPassEnabled(context, true);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(PatternUnlockActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        BlackAndWhiteListActivity list = start(BlackAndWhiteListActivity.class);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        Intent lock = nextStarted(list);
        assertEquals(PatternUnlockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("passcode_action_confirm", lock.getStringExtra("action"));
    }

    // ---- Number list screen ----

    private static void openAddOption(BlackAndWhiteListActivity list, int optionId) {
        // Choosing the R.id.setting menu item opens pickerDialog, and one of its add options is
        // clicked.
        shadowOf(list).clickMenuItem(R.id.setting);
        list.pickerDialog.findViewById(optionId).performClick();
        idle();
    }

    /**
     * Numbers added while record-all-calls is on go to the excluded list. With it off they go to
     * the only-record list, as contactPickedFromContactsIsStoredInOnlyRecordMode shows.
     */
    private static List<String> excluded(Context context) {
        return CallRecordDatabase.getInstance(context).getExcludedPhones();
    }

    @Test
    public void listShowsNumbersOrEmptyViewForTheSelectedMode() {
        // With no numbers stored, the empty view shows no_excluse_number. With an only-record
        // number and record-all-calls off, the list instead shows 555 in tv_name and hides
        // tv_number.
        BlackAndWhiteListActivity empty = start(BlackAndWhiteListActivity.class);
        TextView emptyText = empty.findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(context.getString(R.string.no_excluse_number), emptyText.getText().toString());

        CallRecordDatabase.getInstance(context).addOnlyRecordPhone("555");
        RecorderPrefs.setRecordAllCalls(context, false);
        BlackAndWhiteListActivity list = start(BlackAndWhiteListActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        ListView rows = list.findViewById(R.id.list_ignore);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("555", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_number).getVisibility());
    }

    @Test
    public void typedNumberIsAddedOnceAndEmptyInputAddsNothing() {
        BlackAndWhiteListActivity list = start(BlackAndWhiteListActivity.class);
        // Typing "", then "12345" twice, closes the dialog each time. The empty entry adds nothing
        // and the repeat is not stored again, so one row remains.
        for (String typed : new String[]{"", "12345", "12345"}) {
            openAddOption(list, R.id.from_non_contact);
            Dialog dialog = list.addNumberDialog;
            // The add dialog's width must be 90% of the screen width: a 1000-pixel display gives
            // 900.
            assertEquals((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9),
                    dialog.getWindow().getAttributes().width);
            ((EditText) dialog.findViewById(R.id.edt_add_number)).setText(typed);
            dialog.findViewById(R.id.btn_add).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("12345"), excluded(context));
        assertEquals(1, list.adapter.getCount());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void contactPickedFromContactsIsStoredInOnlyRecordMode() {
        RecorderPrefs.setRecordAllCalls(context, false);
        // TestProvider answers under "test.contacts", and the picked URI points there. Because
        // record-all-calls is off, the number "555 123 4567" must be stored with its spaces
        // removed in the only-record list, leaving the excluded list empty.
        Robolectric.setupContentProvider(TestProvider.class, "test.contacts");
        TestProvider.rows = new Object[][]{{"555 123 4567", "Ann"}};
        BlackAndWhiteListActivity list = start(BlackAndWhiteListActivity.class);
        openAddOption(list, R.id.from_contact);
        Intent pick = nextStarted(list);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.contacts/data/1")));
        assertEquals(Arrays.asList("5551234567"), CallRecordDatabase.getInstance(context).getOnlyRecordPhones());
        assertTrue(excluded(context).isEmpty());
    }

    @Test
    public void callHistoryEntryTappedIsAdded() {
        // TestProvider answers as the call log. Three rows with 777 repeated must show as two
        // entries, one of them the nameless 888. Tapping Bob's entry adds 777 to the excluded list
        // and closes the dialog.
        Robolectric.setupContentProvider(TestProvider.class, CallLog.AUTHORITY);
        TestProvider.rows = new Object[][]{{"777", "Bob"}, {"888", null}, {"777", "Bob"}};
        BlackAndWhiteListActivity list = start(BlackAndWhiteListActivity.class);
        openAddOption(list, R.id.from_call_history);
        Dialog history = list.callHistoryDialog;
        assertTrue(history.isShowing());
        ListView entries = history.findViewById(R.id.list_call_history);
        assertEquals(2, entries.getAdapter().getCount());
        View first = entries.getAdapter().getView(0, null, entries);
        assertEquals("Bob", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.performClick();
        idle();
        assertEquals(Arrays.asList("777"), excluded(context));
        assertFalse(history.isShowing());
    }

    @Test
    public void deleteAfterConfirmRemovesNumber() {
        // The row's delete button opens a confirm dialog, and its OK removes the number and brings
        // back the empty view.
        CallRecordDatabase.getInstance(context).addExcludedPhone("111");
        BlackAndWhiteListActivity list = start(BlackAndWhiteListActivity.class);
        ListView rows = list.findViewById(R.id.list_ignore);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_dell).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.btn_ok_dialog).performClick();
        idle();
        assertTrue(excluded(context).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void rowTapWithoutContactToastsNotFound() {
        // No provider is registered here, so tapping a row finds no contact: the screen only
        // toasts not_found_contacts and starts nothing.
        CallRecordDatabase.getInstance(context).addExcludedPhone("222");
        BlackAndWhiteListActivity list = start(BlackAndWhiteListActivity.class);
        ListView rows = list.findViewById(R.id.list_ignore);
        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals(context.getString(R.string.not_found_contacts), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(list));
    }

    // ---- About ----

    @Test
    public void aboutShowsNameAndOpensWebsiteAndStorePage() {
        // The about screen shows app_name and version "1.0". The website link opens this package's
        // store details page, and a five-star rating made by the user opens the store page.
        AboutActivity about = start(AboutActivity.class);
        assertEquals(context.getString(R.string.app_name),
                ((TextView) about.findViewById(R.id.project_name)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        click(about, R.id.app_website);
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                nextStarted(about).getDataString());
        RatingBar rating = about.findViewById(R.id.rating_5_stars);
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 5, true);
        assertEquals("market://details?id=" + context.getPackageName(), nextStarted(about).getDataString());
    }

    @Test
    public void aboutRelocksOnReturnOnlyWithPasscode() {
        // A pending relock alone starts nothing while the passcode is off. After enabling it, a
        // screen-on broadcast starts the unlock screen.
        MainActivity.passcodeRelockPending = true;
        AboutActivity about = start(AboutActivity.class);
        assertNull(nextStarted(about));

        RecorderPrefs.setPassEnabled(context, true);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(PatternUnlockActivity.class.getName(), nextStarted(about).getComponent().getClassName());
    }

    /** Stands in for the contacts and call log providers: rows of (number, name). */
    public static class TestProvider extends ContentProvider {
        /**
         * The same rows are shared by every query and by both registered authorities; reset
         * empties them before each test.
         */
        static Object[][] rows = new Object[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The first column is named after the caller's first requested column, so a lookup by
            // that name finds the number, and the second column is named "name". Every query
            // returns all rows, whatever the URI, selection or sort.
            MatrixCursor cursor = new MatrixCursor(new String[]{projection[0], "name"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
