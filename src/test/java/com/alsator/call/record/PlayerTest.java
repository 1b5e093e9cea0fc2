/*
 * Exercises the recording player screen, PlayFileRecoderActivity, against real WAV files and a
 * fresh CallRecordDatabase. setUp drops the database singleton, resets the MainActivity lock flags
 * and listens for local RELOAD_DATA_ACTION broadcasts. For each recording, record writes the file,
 * tells ShadowMediaPlayer its duration and inserts a row; load rebuilds the grouped lists as the
 * list screen does; open starts the player with one record as a serialized extra. Time moves only
 * when the main looper is idled, so playback position and the progress display advance only
 * through advance and click.
 */
package com.alsator.call.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdsConfig;
import unnamed.CallRecord;
import unnamed.CallRecordDatabase;
import unnamed.RecordGroup;
import unnamed.RecordListAdapter;
import unnamed.RecorderPrefs;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Application app;
    private CallRecordDatabase db;
    private ActivityController<PlayFileRecoderActivity> controller;
    private PlayFileRecoderActivity activity;
    /**
     * Holds the action of every local reload broadcast received. open clears it, so a test counts
     * only the broadcasts caused by its own clicks.
     */
    private final List<String> reloads = new ArrayList<>();

    /** Answers the contact lookup of AdsConfig.getContactName for one number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The cursor uses the caller's projection. Only a lookup whose last path segment is "5551"
         * gets a row, with "Ann" in the first column, so every other number finds no contact.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            if (uri.getLastPathSegment().equals("5551")) c.addRow(new Object[]{"Ann"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CallRecordDatabase is a static singleton. Clearing s_Instance makes getInstance build a
        // new object for this test's application instead of reusing the one from an earlier test.
        ReflectionHelpers.setStaticField(CallRecordDatabase.class, "s_Instance", null);
        db = CallRecordDatabase.getInstance(app);
        MainActivity.appForeground = true;
        MainActivity.passcodeRequested = false;
        MainActivity.passcodeRelockPending = false;
        // The receiver is registered with the application's LocalBroadcastManager, which lets it
        // count reloads sent from the activity.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { reloads.add(i.getAction()); }
        }, new IntentFilter(MainActivity.RELOAD_DATA_ACTION));
    }

    /** A real 8-bit mono WAV recording in the save folder, its row, and its media info. */
    private String record(String name, String phone, int seconds, int rate) throws IOException {
        File file = new File(RecorderPrefs.getSaveFolderPath(app), name);
        file.getParentFile().mkdirs();
        // The body holds one byte per sample, so n = seconds * rate: two seconds at 8000 Hz gives
        // 16000 bytes.
        int n = seconds * rate;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        // This is the standard 44-byte WAV header. It has the RIFF size 36 + n and a 16-byte fmt
        // chunk with PCM format 1, one channel, the sample rate and a byte rate equal to it. Block
        // align is 1 and there are 8 bits per sample, followed by a data chunk of n bytes.
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(b.array()); }
        // ShadowMediaPlayer does not read the file, so the duration must be registered for the
        // data source built from the same path. It is n * 1000 / rate milliseconds (2000 for 16000
        // bytes at 8000 Hz), with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(n * 1000 / rate, 0));
        CallRecord r = new CallRecord();
        r.setPhone(phone);
        r.setFileName(name);
        r.setLink(file.getPath());
        // Every record gets the same created date, which puts all records of a test in one group.
        r.setCreatedAt("01/05/2024");
        db.insertCallRecord(r);
        return file.getPath();
    }

    /** Loads the lists as the list screen does; each load gives fresh CallRecord objects. */
    private List<CallRecord> load() {
        // Rows are grouped by created date. Publishing the incoming groups in the static
        // RecordListAdapter.records gives the player the list that next and previous walk through.
        db.loadGroups(db.getCreatedDates().toArray(new String[0]));
        RecordListAdapter.records = db.getIncomingGroups();
        List<CallRecord> all = new ArrayList<>();
        for (RecordGroup g : db.getIncomingGroups()) all.addAll(g.getRecords());
        return all;
    }

    /** Opens the player the way a list row (RecordClickListener) does, with a copy of the record. */
    private void open(CallRecord rec) {
        load();
        Intent intent = new Intent(app, PlayFileRecoderActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(PlayFileRecoderActivity.contactInfoKey, rec);
        intent.putExtras(b);
        // Once setup has run the activity through resume, idling lets posted work such as starting
        // playback finish. Reload broadcasts sent while opening are then discarded.
        controller = Robolectric.buildActivity(PlayFileRecoderActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(activity.getMainLooper()).idle();
        reloads.clear();
    }

    private String text(int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }
    /**
     * Idling with zero time runs the work posted by the click without moving playback forward.
     */
    private void click(int id) { activity.findViewById(id).performClick(); advance(0); }
    private MediaPlayer player() { return PlayFileRecoderActivity.getMediaPlayer(activity); }
    /**
     * Gets the resource id the ImageView's drawable was created from, so icons can be compared as
     * R.drawable ids.
     */
    private int icon(int id) { return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId(); }
    /**
     * Moves the looper clock forward and runs every task due within ms, which is how playback
     * position and the on-screen progress advance.
     */
    private void advance(long ms) { shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void openShowsTheRecordingAndPlaysIt() throws IOException {
        // Registering Contacts under the contacts authority makes the name lookup for 5551 return
        // "Ann".
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        String path = record("a.wav", "5551", 2, 8000);
        open(load().get(0));
        assertEquals("Ann", text(R.id.tv_name));
        assertEquals("5551", text(R.id.tv_phone));
        assertEquals("a.wav", text(R.id.tv_file_name));
        assertEquals(AdsConfig.getFileSize(path).toString(), text(R.id.tv_file_size));
        assertEquals(path, text(R.id.tv_file_path));
        // 16000 bytes at 8000 Hz last 2000 ms, shown as "00:02".
        assertEquals("00:02", text(R.id.duration_time));
        assertTrue(player().isPlaying());
        advance(1000);
        // The seek bar counts milliseconds, so after one second it should sit near 1000. The delta
        // of 100 lets it trail the player slightly.
        assertEquals(1000, ((SeekBar) activity.findViewById(R.id.progress_seekbar)).getProgress(), 100);
        assertEquals("00:01", text(R.id.elapse_time));
    }

    @Test
    public void unloadableFileToastsAndMissingRecordCloses() throws IOException {
        record("a.wav", "5551", 2, 8000);
        CallRecord rec = load().get(0);
        // The loaded record is pointed at a path with no registered media info, so loading fails
        // and the screen shows the fail_to_load_file toast.
        rec.setLink("/nowhere/b.wav");
        open(rec);
        assertEquals(app.getString(R.string.fail_to_load_file), ShadowToast.getTextOfLatestToast());
        // Started with no record extra at all, the player finishes itself.
        PlayFileRecoderActivity empty = Robolectric.buildActivity(PlayFileRecoderActivity.class,
                new Intent(app, PlayFileRecoderActivity.class)).setup().destroy().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void hourLongRecordingShowsHours() throws IOException {
        // At 100 Hz, 3600 seconds is 360000 bytes and 3600000 ms, which must print with an hours
        // field as "01:00:00".
        record("hour.wav", "5551", 3600, 100);
        record("longer.wav", "5551", 3601, 100);
        // The record at index 1 is the one whose duration prints as 01:00:00. The one at index 0
        // is seeked to exactly one hour, and 200 ms later its elapsed time still reads 01:00:00.
        open(load().get(1));
        assertEquals("01:00:00", text(R.id.duration_time));
        open(load().get(0));
        player().seekTo(3600000);
        advance(200);
        assertEquals("01:00:00", text(R.id.elapse_time));
    }

    @Test
    public void playPauseSeekAndEndOfTrack() throws IOException {
        record("a.wav", "5551", 2, 8000);
        open(load().get(0));
        // The first click pauses the auto-started player and shows the play icon; the second
        // resumes it and shows the pause icon.
        click(R.id.btn_play_pause);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_normal, icon(R.id.btn_play_pause));
        click(R.id.btn_play_pause);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause_normal, icon(R.id.btn_play_pause));
        SeekBar bar = activity.findViewById(R.id.progress_seekbar);
        // setProgress alone only moves the bar. The seek happens in onStopTrackingTouch, called
        // here as if the user lifted a finger, which puts the player at 1500 of 2000 ms.
        bar.setProgress(1500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        advance(0);
        assertEquals(1500, player().getCurrentPosition());
        // 600 ms more passes the end at 2000 ms, so completion brings back the play icon and
        // leaves the bar at its maximum.
        advance(600);
        assertEquals(R.drawable.ic_play_normal, icon(R.id.btn_play_pause));
        assertEquals(bar.getMax(), bar.getProgress());
    }

    @Test
    public void pausesOnIncomingCallAndOnFocusLoss() throws IOException {
        record("a.wav", "5551", 2, 8000);
        open(load().get(0));
        // Setting the ringing state through the shadow TelephonyManager reaches the activity's
        // call-state handling, which must pause playback.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        advance(0);
        assertFalse(player().isPlaying());
        click(R.id.btn_play_pause);
        assertTrue(player().isPlaying());
        // The focus listener from the activity's last focus request is called directly with
        // AUDIOFOCUS_LOSS, and the player must pause and show the play icon.
        shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest()
                .listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_normal, icon(R.id.btn_play_pause));
    }

    @Test
    public void previousAndNextWalkRecordsOfOneGroup() throws IOException {
        // The three records share one date and so form a single group, checked through
        // RecordListAdapter.records, and next and previous move within it.
        record("a.wav", "5551", 2, 8000);
        record("b.wav", "5552", 2, 8000);
        record("c.wav", "5553", 2, 8000);
        List<CallRecord> list = load();
        assertEquals(1, RecordListAdapter.records.size());
        open(list.get(1));
        assertEquals("b.wav", text(R.id.tv_file_name));
        // Next from index 1 shows the record at index 2 and plays it. Two previous clicks reach
        // index 0, and a third leaves index 0 in place because no earlier record exists.
        click(R.id.btn_play_next);
        assertEquals(list.get(2).getFileName(), text(R.id.tv_file_name));
        assertEquals("5551", text(R.id.tv_phone));
        assertTrue(player().isPlaying());
        click(R.id.btn_play_previous);
        click(R.id.btn_play_previous);
        assertEquals(list.get(0).getFileName(), text(R.id.tv_file_name));
        click(R.id.btn_play_previous);
        assertEquals(list.get(0).getFileName(), text(R.id.tv_file_name));
    }

    @Test
    public void shareSendsTheFileAndWarnsOnFailure() throws IOException {
        String path = record("a.wav", "5551", 2, 8000);
        open(load().get(0));
        // The share click starts a chooser. The ACTION_SEND intent sits in its EXTRA_INTENT, typed
        // audio/mpeg, with a file URI to the recording.
        click(R.id.image_upload);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        assertEquals(Uri.parse("file://" + path), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // second share fails and must show the error_to_send_file dialog.
        shadowOf(app).checkActivities(true);
        click(R.id.image_upload);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.error_to_send_file), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void deleteAfterConfirmRemovesRowAndFileAndCloses() throws IOException {
        String path = record("a.wav", "5551", 2, 8000);
        open(load().get(0));
        // Delete opens the activity's confirm dialog. OK must remove the file and the row, finish
        // the screen and send exactly one reload. With the only row gone, no created dates remain.
        click(R.id.image_del);
        activity.dialog.findViewById(R.id.btn_ok_dialog).performClick();
        advance(0);
        assertFalse(new File(path).exists());
        assertTrue(activity.isFinishing());
        assertEquals(1, reloads.size());
        assertEquals(0, db.getCreatedDates().size());
    }

    @Test
    public void favouriteTogglesImportance() throws IOException {
        record("a.wav", "5551", 2, 8000);
        open(load().get(0));
        // Each favourite click flips the star icon and the record's importance and sends a reload.
        // load is called again so that getImportantGroups reflects what was stored.
        click(R.id.layout_favorite);
        assertEquals(R.drawable.icons_star_active, icon(R.id.image_favor));
        assertEquals(1, reloads.size());
        load();
        assertEquals(1, db.getImportantGroups().size());
        click(R.id.layout_favorite);
        assertEquals(R.drawable.icons_star, icon(R.id.image_favor));
        load();
        assertEquals(0, db.getImportantGroups().size());
    }

    @Test
    public void editOpensTheRingtoneEditorWithTheFile() throws IOException {
        String path = record("a.wav", "5551", 2, 8000);
        CallRecord rec = load().get(0);
        open(rec);
        // Edit starts the ringtone editor with ACTION_EDIT, the file path as its data and a record
        // equal to the opened one under contactInfoKey.
        click(R.id.image_edit_file);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(RingtoneEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(path, edit.getDataString());
        assertEquals(rec, edit.getSerializableExtra(PlayFileRecoderActivity.contactInfoKey));
    }

    @Test
    public void backClosesAndReturningAsksForThePasscode() throws IOException {
        record("a.wav", "5551", 2, 8000);
        // The passcode is enabled before opening so that leaving and returning calls for the lock.
        RecorderPrefs.setPassEnabled(app, true);
        open(load().get(0));
        // Stopping the only started activity must mark the app as in the background.
        controller.pause().stop();
        assertFalse(MainActivity.appForeground);
        // On return, the player must start the unlock screen in confirm mode.
        controller.restart().resume();
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternUnlockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("passcode_action_confirm", lock.getStringExtra("action"));
        // A screen-on broadcast while the player is in front must also start a lock screen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        advance(0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // Leaving through the back button finishes the screen and keeps appForeground true even
        // after pause.
        click(R.id.image_back);
        controller.pause();
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.appForeground);
    }

    @Test
    public void destroyStopsTheTickerWhenStopThrows() throws IOException {
        record("a.wav", "5551", 2, 8000);
        open(load().get(0));
        // The shadow is taken before destroy, while the player is still reachable.
        ShadowMediaPlayer mp = shadowOf(player());
        controller.pause().stop();
        // EMULATE makes calls in an invalid state throw as a real player would, and the END state
        // makes the stop during destroy throw. Five seconds later the looper must have nothing
        // scheduled (Duration.ZERO), so the progress updates were cancelled despite the exception.
        mp.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        mp.setState(ShadowMediaPlayer.State.END);
        controller.destroy();
        advance(5000);
        assertEquals(Duration.ZERO, shadowOf(activity.getMainLooper()).getNextScheduledTaskTime());
    }
}
