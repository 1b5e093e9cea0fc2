/*
 * Robolectric tests that drive the main call-list screen. Each test seeds the real record database
 * through insert, which also writes a small audio file, then starts MainActivity through start and
 * inspects rows, drawer, dialogs, toasts and started intents. Background tasks run inline and post
 * results to the paused main looper, so nearly every action is followed by settle before anything
 * is asserted. Rows are read by adapter position, which relies on every row being laid out.
 */
package com.alsator.call.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeren.auto.utils.FastScroller;
import com.elmeren.auto.view.MarqueeToolbar;
import com.elmeren.auto.view.MySearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CallRecord;
import unnamed.CallRecordDatabase;
import unnamed.RecordListAdapter;
import unnamed.RecorderPrefs;
import unnamed.SectionNameProvider;

/**
 * The Robolectric runner supplies the shadows that shadowOf reads for toasts, dialogs, popup
 * windows, started intents and the soft keyboard.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough for every row of these lists to be laid out at once.
@Config(qualifiers = "w400dp-h2000dp")
public class MainScreenTest {
    /**
     * Uses the same MM/dd/yy form that insert stores in createdAt. Because the record date equals
     * the current date, a row is expected to show "Today" instead of the date.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yy", Locale.US).format(new Date());
    /**
     * Holds every controller made by start, so that tearDown can shut each one down.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private Application app;
    private CallRecordDatabase db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The database and the passcode flags are process-wide statics; each test starts fresh.
        Field instance = CallRecordDatabase.class.getDeclaredField("s_Instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // After the reset, getInstance returns a new instance bound to this test's application.
        db = CallRecordDatabase.getInstance(app);
        MainActivity.passcodeRequested = false;
        MainActivity.passcodeRelockPending = false;
        MainActivity.appForeground = true;
        // Background work (list sync, durations) runs in line; its results arrive on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // A test may already have destroyed a controller itself, as the restart test does with its
        // first one, so only controllers not yet destroyed are shut down.
        for (ActivityController<MainActivity> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /**
     * Writes a three-byte file into the default save folder and stores a record that points at it,
     * dated today at 10:15. The nanoTime suffix keeps files apart when the same number is used
     * twice.
     */
    private CallRecord insert(String name, String phone, int callType, int important) throws Exception {
        File dir = new File(RecorderPrefs.getDefaultSaveLocation(app));
        dir.mkdirs();
        File file = new File(dir, phone + "_" + System.nanoTime() + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        CallRecord r = new CallRecord();
        r.setName(name);
        r.setPhone(phone);
        r.setCallType(callType);
        r.setImportant(important);
        r.setLink(file.getPath());
        r.setFileName(file.getName());
        r.setCreatedAt(TODAY);
        r.setCreateTime(TODAY + ",10:15");
        // The returned row id is narrowed to int and stored on the record, so later deletes match
        // the saved row.
        r.setId((int) db.insertCallRecord(r));
        return r;
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume; settle then runs the tasks
        // those steps posted.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        settle();
        return c.get();
    }

    private static void settle() {
        // Advances the paused main looper by 300 ms and runs every task due in that span, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static RecyclerView list(MainActivity a) {
        return a.findViewById(R.id.list_view);
    }

    private static View row(MainActivity a, int position) {
        // findViewByPosition returns null for a row that is not laid out, which is why the class
        // asks for a 2000dp tall screen.
        return list(a).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Collects the contact name shown at each adapter position, top to bottom, so a whole list can
     * be compared in one assert.
     */
    private static List<String> names(MainActivity a) {
        RecyclerView rv = list(a);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(a, i).findViewById(R.id.tv_contact_name)).getText().toString());
        }
        return names;
    }

    private static void drawer(MainActivity a, int itemId) {
        NavigationView nav = a.findViewById(R.id.navigation_view);
        // Triggers the drawer menu item the way a tap would, without opening the drawer.
        nav.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private Intent nextStarted(MainActivity a) {
        // Each call takes the oldest started intent not yet read, so successive calls walk through
        // the intents in launch order.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachTabListsItsRecords() throws Exception {
        insert("Anna", "111", 0, 0);
        insert("Bob", "222", 1, 1);
        insert("Carl", "333", 0, 0);
        MainActivity a = start();
        // Rows come newest first, so Carl, inserted last, is on top.
        assertEquals(Arrays.asList("Carl", "Bob", "Anna"), names(a));
        drawer(a, R.id.action_outgoing);
        // Only Bob has callType 1 and only Bob has important 1, so he alone appears in both the
        // outgoing tab and the Important tab. Carl and Anna, with type 0, form the incoming tab.
        assertEquals(Arrays.asList("Bob"), names(a));
        drawer(a, R.id.action_incoming);
        assertEquals(Arrays.asList("Carl", "Anna"), names(a));
        drawer(a, R.id.action_important);
        assertEquals(Arrays.asList("Bob"), names(a));
        // The toolbar title follows the chosen tab.
        assertEquals("Important", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void rowShowsContactTodayDirectionStarAndDuration() throws Exception {
        CallRecord r = insert(null, "5551234", 0, 1);
        // The duration comes from file metadata: 65000 ms is 65 seconds, shown as 01:05 in minutes
        // and seconds.
        ShadowMediaMetadataRetriever.addMetadata(r.getLink(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        MainActivity a = start();
        View row = row(a, 0);
        // No stored name and no such contact: the number is shown.
        assertEquals("5551234", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("Today,10:15", ((TextView) row.findViewById(R.id.tv_create_time)).getText().toString());
        assertEquals("01:05", ((TextView) row.findViewById(R.id.tv_call_duration)).getText().toString());
        // callType 0 gets the incoming icon, and important 1 gets the active star.
        assertEquals(R.drawable.incoming, drawableOf(row, R.id.image_call_type));
        assertEquals(R.drawable.icons_star_active, drawableOf(row, R.id.image_favorite));
    }

    private static int drawableOf(View row, int id) {
        // getCreatedFromResId gives the resource id the drawable was created from, so icons are
        // compared by id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabAndDrawerStateComeBackAfterRestart() throws Exception {
        insert("Anna", "111", 0, 0);
        insert("Bob", "222", 1, 0);
        MainActivity a = start();
        drawer(a, R.id.action_outgoing);
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        started.get(0).pause().stop().destroy();
        // mReceivers is the local broadcast manager's private receiver map. It is read by
        // reflection to check that destroying the activity unregistered its resetReceiver.
        Map<?, ?> localReceivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app), "mReceivers");
        assertFalse(localReceivers.containsKey(ReflectionHelpers.getField(a, "resetReceiver")));

        // This is a fresh instance, so the tab, title, checked menu item and open drawer asserted
        // below must have carried over from the first one.
        MainActivity b = start();
        assertEquals(Arrays.asList("Bob"), names(b));
        assertEquals("Outgoing", ((TextView) b.findViewById(R.id.title)).getText().toString());
        NavigationView nav = b.findViewById(R.id.navigation_view);
        assertTrue(nav.getMenu().findItem(R.id.action_outgoing).isChecked());
        assertTrue(((DrawerLayout) b.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void newRecordReloadsListAndEmptyViewFollowsIt() throws Exception {
        MainActivity a = start();
        View empty = a.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // No broadcast is sent here: the insert plus settle alone must bring in the new row and
        // hide the empty view.
        CallRecord r = insert("Anna", "111", 0, 0);
        settle();
        assertEquals(Arrays.asList("Anna"), names(a));
        assertEquals(View.GONE, empty.getVisibility());

        db.deleteCallRecord(r);
        // After a direct database delete, the list is refreshed by sending RELOAD_DATA_ACTION
        // through the local broadcast manager.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(MainActivity.RELOAD_DATA_ACTION));
        settle();
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void searchFiltersByNameOrNumberAndClears() throws Exception {
        insert("Anna", "111", 0, 0);
        insert("Bob", "222", 1, 0);
        insert(null, "333", 0, 0);
        MainActivity a = start();
        EditText search = a.findViewById(R.id.edit_search);
        // Upper-case "ANN" still finds "Anna", so name matching ignores case.
        search.setText("ANN");
        settle();
        assertEquals(Arrays.asList("Anna"), names(a));
        // A record with no stored name is matched by its number.
        search.setText("33");
        settle();
        assertEquals(Arrays.asList("333"), names(a));
        View clear = a.findViewById(R.id.btn_del_search);
        // The clear button shows only while there is search text. Clicking it empties the field,
        // hides itself and brings back all three rows.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        settle();
        assertEquals("", search.getText().toString());
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertEquals(View.GONE, clear.getVisibility());
        RecordListAdapter adapter = (RecordListAdapter) list(a).getAdapter();
        // A null filter set on the adapter, followed by reload, also lists every record.
        adapter.applyFilter(null);
        adapter.reload();
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void bannerGiftAndMarqueeTitleFollowTheirCalls() {
        MainActivity a = start();
        a.getEmptyView().showAdView(false);
        assertEquals(View.GONE, a.findViewById(R.id.ad_View).getVisibility());
        MySearchView toolbar = MainActivity.getSearchView(a);
        toolbar.setGiftVisible(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_gift).getVisibility());
        toolbar.setGiftVisible(false);
        assertEquals(View.GONE, a.findViewById(R.id.btn_gift).getVisibility());
        // The first title on a fresh toolbar already scrolls.
        MarqueeToolbar marquee = new MarqueeToolbar(a);
        marquee.setTitle("A title too long for the toolbar");
        // mTitleTextView is the Toolbar's private title view. It must be both marquee-ellipsized
        // and selected, since a TextView marquee only moves while selected.
        TextView title = ReflectionHelpers.getField(marquee, "mTitleTextView");
        assertEquals(TextUtils.TruncateAt.MARQUEE, title.getEllipsize());
        assertTrue(title.isSelected());
    }

    @Test
    public void imeSearchActionHidesKeyboard() {
        MainActivity a = start();
        EditText search = a.findViewById(R.id.edit_search);
        search.setText("x");
        search.requestFocus();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the asserts prove that the search action hid it and
        // cleared focus.
        imm.showSoftInput(search, 0);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(search.hasFocus());
    }

    @Test
    public void selectAllThenDeleteRemovesRowsAndFiles() throws Exception {
        CallRecord r1 = insert("Anna", "111", 0, 0);
        CallRecord r2 = insert("Bob", "222", 1, 0);
        MainActivity a = start();
        // btn_del enters select mode for deletion: the delete/share bar appears and each row shows
        // a check box.
        click(a, R.id.btn_del);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_delete_share).getVisibility());
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.checkbox_selected).getVisibility());
        // Beside the check box the duration keeps to one line.
        assertEquals(1, ((TextView) row(a, 0).findViewById(R.id.tv_call_duration)).getMaxLines());
        // ln_check toggles check-all, so three clicks select all, clear all, then select all
        // again.
        click(a, R.id.ln_check);
        assertTrue(((CheckBox) row(a, 1).findViewById(R.id.checkbox_selected)).isChecked());
        // Unchecking check-all clears the selection; checking it again selects every row.
        click(a, R.id.ln_check);
        assertFalse(((CheckBox) row(a, 1).findViewById(R.id.checkbox_selected)).isChecked());
        click(a, R.id.ln_check);
        // btn_del_share runs the current mode's action. For delete, it first opens a confirmation
        // dialog, and its OK button removes the rows and their files.
        click(a, R.id.btn_del_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok_dialog).performClick();
        settle();
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertFalse(new File(r1.getLink()).exists());
        assertFalse(new File(r2.getLink()).exists());
        // getCreatedDates is empty once both records are gone from the database.
        assertTrue(db.getCreatedDates().isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.layout_delete_share).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void shareModeSendsTheSelectedFiles() throws Exception {
        insert("Anna", "111", 0, 0);
        CallRecord bob = insert("Bob", "222", 1, 0);
        MainActivity a = start();
        // btn_share enters select mode for sharing. Pressing the action with nothing checked only
        // shows a toast.
        click(a, R.id.btn_share);
        click(a, R.id.btn_del_share);
        assertEquals(a.getString(R.string.txt_choose_at_leat_one), ShadowToast.getTextOfLatestToast());
        // In select mode, a row tap selects the row instead of opening the player. Row 0 is Bob,
        // the newest record.
        row(a, 0).performClick();
        click(a, R.id.btn_del_share);
        Intent share = nextStarted(a);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the selected row's file is sent, as a file URI.
        assertEquals(Arrays.asList(Uri.fromFile(new File(bob.getLink()))), uris);
        // Sharing leaves select mode, as Cancel does.
        assertEquals(View.GONE, a.findViewById(R.id.layout_delete_share).getVisibility());
    }

    @Test
    public void selectModeOnEmptyListOnlyToasts() {
        MainActivity a = start();
        click(a, R.id.btn_del);
        assertEquals(a.getString(R.string.txt_empty_history_call), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.layout_delete_share).getVisibility());
    }

    @Test
    public void rowTapOpensPlayerAndStarMovesRecordIntoImportant() throws Exception {
        CallRecord anna = insert("Anna", "111", 0, 0);
        MainActivity a = start();
        // Outside select mode, a row tap starts PlayFileRecoderActivity with the tapped record
        // under contactInfoKey.
        row(a, 0).performClick();
        Intent play = nextStarted(a);
        assertEquals(PlayFileRecoderActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(anna, play.getSerializableExtra(PlayFileRecoderActivity.contactInfoKey));

        // The star toggles important. The first tap moves Anna into the Important tab, and the
        // second tap, made from that tab, drops her from the list.
        row(a, 0).findViewById(R.id.ll_favorite).performClick();
        settle();
        drawer(a, R.id.action_important);
        assertEquals(Arrays.asList("Anna"), names(a));
        row(a, 0).findViewById(R.id.ll_favorite).performClick();
        settle();
        assertEquals(0, list(a).getAdapter().getItemCount());
    }

    private static ListView popup(MainActivity a, int position) {
        // ll_item_menu opens a popup window. Its content view is the ListView of menu items, taken
        // from the latest popup that the application shadow recorded.
        row(a, position).findViewById(R.id.ll_item_menu).performClick();
        return (ListView) shadowOf((Application) a.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void choose(ListView menu, int position) {
        // performItemClick needs a row view, so one is built from the adapter for that position;
        // the index is passed as both position and id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        settle();
    }

    @Test
    public void popupSharesCallsAndEdits() throws Exception {
        CallRecord anna = insert("Anna", "111", 0, 0);
        MainActivity a = start();
        choose(popup(a, 0), 1);
        Intent share = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/mpeg", share.getType());
        assertEquals(Uri.parse("file://" + anna.getLink()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Item 2 calls the record's number directly with ACTION_CALL.
        choose(popup(a, 0), 2);
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:111"), call.getData());
        // Item 4 opens RingtoneEditActivity with the same record extra that the player receives.
        choose(popup(a, 0), 4);
        Intent edit = nextStarted(a);
        assertEquals("com.alvivel.voice.recorder.maker.RingtoneEditActivity", edit.getComponent().getClassName());
        assertEquals(anna, edit.getSerializableExtra(PlayFileRecoderActivity.contactInfoKey));
    }

    @Test
    public void popupExcludesIncludesAndDeletes() throws Exception {
        CallRecord anna = insert("Anna", "111", 0, 0);
        MainActivity a = start();
        ListView menu = popup(a, 0);
        // Item 3's label follows the excluded list: exclude while the number is absent, include
        // once it is present. Choosing it moves the number in or out.
        assertEquals(a.getString(R.string.options_exclude_new), menu.getAdapter().getItem(3));
        choose(menu, 3);
        assertTrue(db.getExcludedPhones().contains("111"));
        menu = popup(a, 0);
        assertEquals(a.getString(R.string.included_list_new), menu.getAdapter().getItem(3));
        choose(menu, 3);
        assertFalse(db.getExcludedPhones().contains("111"));

        // Item 0 deletes after the same OK dialog as bulk delete, removing the row and its file
        // and showing the empty view.
        choose(popup(a, 0), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dialog).performClick();
        settle();
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertFalse(new File(anna.getLink()).exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void drawerItemsOpenStoreMailAndShareAndShowVersion() {
        MainActivity a = start();
        // Here the version text must be exactly "1.0", while the start test only checks that it
        // contains it.
        assertEquals("1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        drawer(a, R.id.action_rate_us);
        assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), nextStarted(a).getData());
        drawer(a, R.id.action_full_version);
        assertEquals(Uri.parse("market://details?id=com.alsator.call.record.pro"), nextStarted(a).getData());
        drawer(a, R.id.action_feedback);
        // Feedback and share both start a wrapper whose EXTRA_INTENT holds the real intent: a
        // mailto SENDTO for feedback, and a text containing the package name for share.
        Intent mail = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        drawer(a, R.id.action_share);
        Intent share = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(a.getPackageName()));
        drawer(a, R.id.action_more_apps);
        assertEquals("market", nextStarted(a).getData().getScheme());
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        MainActivity a = start();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        a.onBackPressed();
        // The drawer starts closing (its slide runs only while drawn) and no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
        // Closed without animation, so that the next back press sees a closed drawer.
        drawer.closeDrawer(GravityCompat.START, false);

        a.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) exit.findViewById(R.id.cb_never_show_again)).setChecked(true);
        // Ticking never-show-again writes the preference at once, before any dialog button is
        // pressed.
        assertTrue(a.getSharedPreferences("EXIT_APP_PREF_call_recorder", 0)
                .getBoolean("EXIT_APP_SEL_call_recorder", false));
        // The positive button exits by finishing the activity.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void thirdBackAsksForRating() {
        MainActivity a = start();
        // Each of the first two back presses opens a dialog that is then dismissed. The third, in
        // the same activity, shows the rating dialog and does not finish.
        a.onBackPressed();
        ShadowDialog.getLatestDialog().dismiss();
        a.onBackPressed();
        ShadowDialog.getLatestDialog().dismiss();
        a.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void proOfferOnFifthStartOpensProStorePage() {
        // With the stored close count at 4, this start counts as the fifth and shows the pro offer
        // dialog straight away.
        app.getSharedPreferences(RecorderPrefs.PREF_NAME, 0).edit()
                .putInt("PREF_KEY_STORE_NUMBER_CLOSE_APP", 4).commit();
        MainActivity a = start();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // OK in the offer opens the pro store page and closes the dialog.
        offer.findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals(Uri.parse("market://details?id=com.alsator.call.record.pro"), nextStarted(a).getData());
        assertFalse(offer.isShowing());
    }

    @Test
    public void homeKeyOrScreenOnLocksOnReturn() {
        // With the passcode enabled, the very first start already launches PatternUnlockActivity.
        RecorderPrefs.setPassEnabled(app, true);
        MainActivity a = start();
        ActivityController<MainActivity> c = started.get(0);
        assertEquals(PatternUnlockActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // A home-key press arrives as ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey". After the
        // activity is stopped and resumed, the unlock screen opens with action
        // passcode_action_confirm, and passcodeRequested ends up false.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        settle();
        c.pause().stop().restart().start().resume();
        Intent lock = nextStarted(a);
        assertEquals(PatternUnlockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("passcode_action_confirm", lock.getStringExtra("action"));
        assertFalse(MainActivity.passcodeRequested);

        // Turning the screen on also brings the unlock screen back, and passcodeRelockPending ends
        // up false.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        assertEquals(PatternUnlockActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertFalse(MainActivity.passcodeRelockPending);
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void fastScrollerShowsOnScrollDragsListByFractionAndHidesWhenIdle() throws Exception {
        for (int i = 0; i < 30; i++) {
            // Newest first: row p holds record 29 - p, so the top row is "D29", the last "A0", and the
            // row before it has no stored name.
            insert(i == 1 ? null : (char) ('A' + i % 26) + "" + i, "10" + i, 0, 0);
        }
        MainActivity a = start();
        RecyclerView list = list(a);
        FastScroller scroller = a.findViewById(R.id.fastscroller);
        assertFalse(FastScroller.isScrollerShown(scroller));
        // Dragging the list a little shows the scroller, its handle still at the top.
        touch(list, MotionEvent.ACTION_DOWN, 200, 300);
        touch(list, MotionEvent.ACTION_MOVE, 200, 250);
        touch(list, MotionEvent.ACTION_MOVE, 200, 240);
        touch(list, MotionEvent.ACTION_UP, 200, 240);
        assertTrue(FastScroller.isScrollerShown(scroller));

        // Five pixels in from the right edge and 10 px down lands on the handle at the top.
        // touch's return value confirms the scroller took the event.
        int x = scroller.getWidth() - 5;
        assertTrue(touch(scroller, MotionEvent.ACTION_DOWN, x, 10));
        // Dragging the handle to the bottom edge scrolls the list by the same fraction, to its
        // end, so position 29 becomes visible.
        touch(scroller, MotionEvent.ACTION_MOVE, x, scroller.getHeight());
        scroller.draw(new Canvas(Bitmap.createBitmap(scroller.getWidth(), scroller.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
        assertEquals(29, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        SectionNameProvider sections = (SectionNameProvider) list.getAdapter();
        // Each section name is the first letter of the row's name. Row 0 holds D29, row 28 holds
        // the nameless record and gives an empty string, and row 29 holds A0.
        assertEquals("D", sections.getSectionName(0));
        assertEquals("", sections.getSectionName(28));
        assertEquals("A", sections.getSectionName(29));
        touch(scroller, MotionEvent.ACTION_UP, x, scroller.getHeight());
        // After the finger lifts, two seconds of idle time let the hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(FastScroller.isScrollerShown(scroller));
    }

    private static boolean touch(View view, int action, int x, int y) {
        // Down time and event time are both now; the result says whether the view consumed the
        // touch.
        long t = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
