/*
 * Drives the ringtone editor end to end under Robolectric. Each test writes a real WAV or
 * Lame-encoded MP3 into the recorder's save folder, starts the editor with it and waits for
 * loading. It then works the screen through clicks, synthetic touches, key events and typed time
 * fields, and checks marker pixels, player state, dialogs and the saved bytes. setUp resets the
 * static state the editor reads: the database singleton, MainActivity's foreground and passcode
 * flags and the guide flag. It also installs a media provider that records inserts. The helpers
 * idle or advance the paused main looper after every action, so posted and delayed UI work runs
 * before assertions.
 */
package com.alvivel.voice.recorder.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PatternUnlockActivity;
import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;
import com.android.misoundrecorder.Lame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdRequestFactory;
import unnamed.CallRecord;
import unnamed.CallRecordDatabase;
import unnamed.SoundFile;
import unnamed.EncoderConfig;
import unnamed.GuideDialog;
import unnamed.RecorderPrefs;
import unnamed.RingtoneEditScreenReceiver;
import unnamed.SaveFileDialog;

/**
 * Tests share no state except the statics that setUp resets and the provider's insert list, which
 * it clears.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneEditTest {
    private Application app;
    /**
     * Kept so tests can drive the lifecycle after start, as in configurationChange and
     * pause/stop/destroy.
     */
    private ActivityController<RingtoneEditActivity> controller;
    private RingtoneEditActivity a;

    /** The media store, which keeps what the editor inserts (Robolectric's own refuses _data). */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; tests read the values
         * through the class, and setUp clears them per test.
         */
        static final List<ContentValues> inserted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) {
            inserted.add(v);
            // The returned row id is the insert count, so the first insert gives the uri with /1
            // appended.
            return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Cleared before the provider is registered again, so Media.inserted.get(0) in a test is
        // that test's first insert.
        Media.inserted.clear();
        Robolectric.setupContentProvider(Media.class, "media");
        app = RuntimeEnvironment.getApplication();
        // Dropping the singleton makes getInstance open a database for this test's application
        // rather than reuse one from an earlier test.
        ReflectionHelpers.setStaticField(CallRecordDatabase.class, "s_Instance", null);
        MainActivity.appForeground = true;
        MainActivity.passcodeRequested = false;
        MainActivity.passcodeRelockPending = false;
        // With the guide ticked the editor opens no guide dialog, which would otherwise become the
        // latest dialog that other tests inspect.
        AdRequestFactory.setGuideChecked(app, true);
    }

    /** A 16-bit mono 8 kHz WAV as the recorder writes it: a loud tone for 5 s, then a quiet one. */
    private File wav(String name, int seconds) throws IOException {
        // Worked sizes for 20 s: n = 160000 samples, data = 320000 bytes, file = 320044 bytes, and
        // the RIFF size field is 36 + 320000.
        int n = seconds * 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        // The header fields after "WAVEfmt " are chunk size 16, PCM format 1, one channel, 8000
        // Hz, 16000 bytes per second (8000 x 2), block align 2 and 16 bits, which the editor
        // reports as 128 kbps.
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        for (short s : tone(n)) {
            b.putShort(s);
        }
        return write(name, b.array());
    }

    /** The same sound as an 8 kHz 16 kbps mono MP3, made by the recorder's encoder (the Lame binding). */
    private File mp3(String name, int seconds) throws IOException {
        Lame lame = new Lame(new EncoderConfig(8000, 1, 8000, 16), (byte) 0);
        short[] pcm = tone(seconds * 8000);
        // The output buffer is one byte per input sample plus 16384 spare bytes for encoded
        // frames.
        byte[] out = new byte[pcm.length + 16384];
        int len = lame.encode(pcm, pcm, pcm.length, out);
        byte[] tail = new byte[16384];
        int tailLen = lame.flush(tail);
        lame.close();
        // Flushed frames go right after the encoded ones, and only len + tailLen bytes are
        // written.
        System.arraycopy(tail, 0, out, len, tailLen);
        return write(name, Arrays.copyOf(out, len + tailLen));
    }

    private static short[] tone(int n) {
        short[] pcm = new short[n];
        for (int i = 0; i < n; i++) {
            // Sample 40000 is 5 s at 8 kHz, so the amplitude drops from 20000 to 500, a 40:1 ratio
            // the waveform test relies on.
            pcm[i] = (short) (Math.sin(i * 0.3) * (i < 40000 ? 20000 : 500));
        }
        return pcm;
    }

    private File write(String name, byte[] data) throws IOException {
        File file = new File(RecorderPrefs.getSaveFolderPath(app), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** Starts the editor as the player's edit button does (path as data, the record as extra). */
    private void start(File file) {
        int duration = 1000;
        try {
            SoundFile sound = SoundFile.create(file, null);
            // Duration in ms is frames x samples per frame x 1000 / rate; the 1000L keeps the
            // product in long arithmetic so it cannot overflow int.
            duration = (int) (1000L * sound.getNumFrames() * sound.getSamplesPerFrame() / sound.getSampleRate());
        } catch (Exception e) {
            // not a sound file
        }
        // The shadow player can prepare only paths with registered media info; files that fail to
        // parse get the 1000 ms default.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
        CallRecord rec = new CallRecord();
        rec.setPhone("5551");
        rec.setLink(file.getPath());
        rec.setFileName(file.getName());
        rec.setCreatedAt("01/05/2024");
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(file.getPath()))
                .setClass(app, RingtoneEditActivity.class)
                .putExtra(PlayFileRecoderActivity.contactInfoKey, rec);
        // setup() runs create, start, resume and visible, so the editor has begun loading when
        // this returns.
        controller = Robolectric.buildActivity(RingtoneEditActivity.class, intent).setup();
        a = controller.get();
    }

    /** Starts the editor and waits until the file is read and the player prepared. */
    private void open(File file) throws InterruptedException {
        start(file);
        // Loading is done when the player exists and the progress dialog is closed; the extra 300
        // ms of looper time runs UI steps posted with a delay after that.
        waitFor(() -> player() != null && !RingtoneEditActivity.getProgressDialog(a).isShowing());
        advance(300);
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms (about 5 s wall clock); sleeping gives other threads time,
        // and idle runs what they post. On timeout it returns quietly and the test's next
        // assertion fails instead.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private void idle() {
        shadowOf(a.getMainLooper()).idle();
    }

    private void advance(long ms) {
        // Moves the paused looper's clock forward, running delayed tasks that fall due, unlike
        // idle(), which runs only tasks already due.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private WaveformView waveform() {
        return RingtoneEditActivity.getWaveformView(a);
    }

    private MediaPlayer player() {
        return RingtoneEditActivity.getMediaPlayer(a);
    }

    private int start() {
        return RingtoneEditActivity.getStartPos(a);
    }

    private int end() {
        return RingtoneEditActivity.getEndPos(a);
    }

    private int px(double seconds) {
        // Converts at the waveform's current zoom level, so results change after zoom_in and
        // zoom_out.
        return waveform().secondsToPixels(seconds);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private double seconds(int id) {
        return Double.parseDouble(text(id));
    }

    /** One frame of the waveform, as the screen draws it (Robolectric draws nothing by itself). */
    private void draw() {
        draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));
    }

    private void draw(Canvas canvas) {
        waveform().draw(canvas);
        idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void touch(View v, int action, float x, long time) {
        // The down time and event time are both the given time, at y = 10 with no meta state;
        // tests choose the times to control tap and fling timing.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** Types a time into a time field as a user does: the field has focus while the text changes. */
    private void type(int id, String value) {
        EditText field = a.findViewById(id);
        field.requestFocus();
        field.setText(value);
        idle();
    }

    private void select(double startSeconds, double endSeconds) {
        type(R.id.starttext, String.valueOf(startSeconds));
        // Start is typed before end, so the end field is checked against the new start.
        type(R.id.endtext, String.valueOf(endSeconds));
    }

    /** Saves the selection through the save dialog and waits for SaveTask. */
    private File save(String name, int type) throws InterruptedException {
        click(R.id.btn_save_preview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The save button must open SaveFileDialog; anything else fails here before its fields are
        // used.
        assertTrue(dialog instanceof SaveFileDialog);
        ((EditText) dialog.findViewById(R.id.filename)).setText(name);
        ((Spinner) dialog.findViewById(R.id.ringtone_type)).setSelection(type);
        dialog.findViewById(R.id.save).performClick();
        idle();
        // The save runs behind the progress dialog, so its closing marks the end of writing.
        waitFor(() -> !RingtoneEditActivity.getProgressDialog(a).isShowing());
        String path = RingtoneEditActivity.getAudioFile(a).getPath();
        // The name is the save folder string followed by the name and the source file's extension,
        // e.g. clip + .mp3. The file may not exist, as when the clip is refused.
        return new File(RecorderPrefs.getSaveFolderPath(app) + name + path.substring(path.lastIndexOf('.')));
    }

    @Test
    public void opensWavAndMp3WithWaveformSelectionAndInfo() throws Exception {
        for (File file : new File[] {wav("a.wav", 20), mp3("b.mp3", 20)}) {
            open(file);
            // The first shown dialog is the loading one; ShadowDialog.reset at the end of each
            // round makes this hold for the MP3 too.
            Dialog loading = ShadowDialog.getShownDialogs().get(0);
            assertEquals(a.getString(R.string.progress_dialog_loading), shadowOf(loading).getTitle());
            assertFalse(loading.isShowing());
            String type = file.getName().endsWith("wav") ? "WAV, 8000 Hz, 128 kbps, " : "MP3, 8000 Hz, 16 kbps, ";
            String info = text(R.id.info);
            assertTrue(info, info.startsWith(type) && info.endsWith(" seconds"));
            assertEquals(20.0, Double.parseDouble(info.substring(type.length(), info.indexOf(' ', type.length()))), 0.3);
            assertEquals("0.00", text(R.id.starttext));
            // A 20 s file opens with the selection from 0 to 15 s.
            assertEquals("15.00", text(R.id.endtext));
            assertTrue(waveform().isInitialized());
            float[] heights = new float[320];
            draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawLine(float x, float top, float x2, float bottom, Paint paint) {
                    // Each vertical line's length is kept per x column as the tallest one there,
                    // giving a height profile of the drawn waveform.
                    heights[(int) x] = Math.max(heights[(int) x], bottom - top);
                }
            });
            // Second 2 lies in the 20000-amplitude part and second 8 in the 500 part, so the loud
            // column must be over ten times taller, and the quiet one still drawn.
            assertTrue(heights[px(2)] > 10 * heights[px(8)] && heights[px(8)] > 0);
            ShadowDialog.reset();
        }
    }

    @Test
    public void cancellingTheLoadClosesAndBadFilesShowTheError() throws Exception {
        start(wav("a.wav", 20));
        // Cancelling the loading dialog while the file is read must finish the editor.
        RingtoneEditActivity.getProgressDialog(a).cancel();
        idle();
        assertTrue(a.isFinishing());
        // All-zero files with ogg, mp3 and wav names must each end in the load failure alert,
        // whose OK button finishes the editor.
        for (File bad : new File[] {write("c.ogg", new byte[2000]), write("d.mp3", new byte[2000]),
                write("e.wav", new byte[100])}) {
            open(bad);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.fail_to_load_file), shadowOf(alert).getMessage().toString());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void waveformScrollsFlingsAndATapPlaysFromThere() throws Exception {
        open(wav("a.wav", 60));
        WaveformView w = waveform();
        long t = SystemClock.uptimeMillis();
        touch(w, MotionEvent.ACTION_DOWN, 200, t);
        // Dragging left from 200 to 100 scrolls the waveform 100 px to the right in time.
        touch(w, MotionEvent.ACTION_MOVE, 100, t + 10);
        Thread.sleep(350); // a touch shorter than 300 ms (wall clock) is a tap
        // These later slow moves at x = 100 carry no speed, so lifting ends with no fling and the
        // offset stays exactly 100; a drag plays nothing.
        touch(w, MotionEvent.ACTION_MOVE, 100, t + 900);
        touch(w, MotionEvent.ACTION_MOVE, 100, t + 990);
        touch(w, MotionEvent.ACTION_UP, 100, t + 1000);
        assertEquals(100, RingtoneEditActivity.getOffset(a));
        assertFalse(player().isPlaying());
        t = SystemClock.uptimeMillis();
        touch(w, MotionEvent.ACTION_DOWN, 300, t);
        // A 200 px swipe over 30 ms is a fling, and the 500 ms advance lets its animation carry
        // the offset onward.
        touch(w, MotionEvent.ACTION_MOVE, 200, t + 10);
        touch(w, MotionEvent.ACTION_MOVE, 100, t + 20);
        touch(w, MotionEvent.ACTION_UP, 100, t + 30);
        advance(500);
        int offset = RingtoneEditActivity.getOffset(a);
        assertTrue(offset > 150);
        t = SystemClock.uptimeMillis();
        touch(w, MotionEvent.ACTION_DOWN, 50, t);
        // A down and up at the same moment is a tap. It plays from the tapped pixel plus the
        // scroll offset, converted to ms, within 100 ms.
        touch(w, MotionEvent.ACTION_UP, 50, t);
        assertTrue(player().isPlaying());
        assertEquals(w.pixelsToMillisecs(50 + offset), player().getCurrentPosition(), 100);
    }

    @Test
    public void markersDragNudgeAndFollowTheTimeFields() throws Exception {
        open(wav("a.wav", 20));
        MarkerView startMarker = RingtoneEditActivity.getStartMarker(a);
        MarkerView endMarker = RingtoneEditActivity.getEndMarker(a);
        long t = SystemClock.uptimeMillis();
        touch(startMarker, MotionEvent.ACTION_DOWN, 100, t);
        // Dragging the start marker 40 px moves both markers, so the end keeps its 15 s distance
        // at px(15) + 40.
        touch(startMarker, MotionEvent.ACTION_MOVE, 140, t);
        touch(startMarker, MotionEvent.ACTION_UP, 140, t);
        assertEquals(40, start());
        assertEquals(px(15) + 40, end());
        // Each nudge button moves its marker by the pixel width of 0.1 s, and the opposite buttons
        // undo it exactly.
        int step = px(0.1);
        click(R.id.start_time_ahead);
        click(R.id.end_time_back);
        assertEquals(40 + step, start());
        assertEquals(px(15) + 40 - step, end());
        click(R.id.start_time_back);
        click(R.id.end_time_ahead);
        assertEquals(40, start());
        assertEquals(px(15) + 40, end());
        endMarker.requestFocus();
        // With the end marker focused, one DPAD_LEFT press moves it back by exactly 1 px.
        endMarker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        endMarker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(px(15) + 39, end());
        // The time fields follow the markers after a delay, so looper time is advanced before they
        // are read.
        advance(200);
        assertEquals(RingtoneEditActivity.formatTimeOf(a, 40), text(R.id.starttext));
        assertEquals(RingtoneEditActivity.formatTimeOf(a, end()), text(R.id.endtext));
        type(R.id.starttext, "3");
        type(R.id.endtext, "8.5");
        assertEquals(px(3), start());
        assertEquals(px(8.5), end());
        touch(endMarker, MotionEvent.ACTION_DOWN, 200, t);
        // Dragging the end marker left past the start stops it at the start, px(3).
        touch(endMarker, MotionEvent.ACTION_MOVE, 0, t);
        touch(endMarker, MotionEvent.ACTION_UP, 0, t);
        assertEquals(px(3), end());
    }

    @Test
    public void zoomRescalesAndSurvivesRotation() throws Exception {
        open(wav("a.wav", 20));
        int total = RingtoneEditActivity.getTotalWidth(a);
        int end = end();
        click(R.id.zoom_in);
        // One zoom in doubles marker pixels and total width, within 1 px of rounding, while the
        // end still maps to 15 s.
        assertEquals(2 * end, end(), 1);
        assertEquals(2 * total, RingtoneEditActivity.getTotalWidth(a), 1);
        assertEquals(15.0, waveform().pixelsToSeconds(end()), 0.05);
        click(R.id.zoom_in);
        click(R.id.zoom_in);
        // Zooming in three times from the opening level reaches the limit and disables the button;
        // one zoom out enables it again.
        assertFalse(a.findViewById(R.id.zoom_in).isEnabled());
        click(R.id.zoom_out);
        assertTrue(a.findViewById(R.id.zoom_in).isEnabled());
        int level = waveform().getZoomLevel();
        int width = RingtoneEditActivity.getTotalWidth(a);
        Configuration landscape = new Configuration(a.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // After rotation the activity must keep zoom level, total width and the 15 s end.
        controller.configurationChange(landscape);
        advance(600);
        assertEquals(level, waveform().getZoomLevel());
        assertEquals(width, RingtoneEditActivity.getTotalWidth(a));
        assertEquals(15.0, waveform().pixelsToSeconds(end()), 0.05);
    }

    @Test
    public void modesShowTheResultLength() throws Exception {
        open(wav("a.wav", 20));
        // With the default 0 to 15 s selection on 20 s: middle cut drops it (20 - 15 = 5),
        // duplicate adds it again (20 + 15 = 35), and trim keeps only it (15).
        click(R.id.btn_middle);
        assertEquals(5.0, seconds(R.id.time_size_preview), 0.1);
        click(R.id.btn_duplicate);
        assertEquals(35.0, seconds(R.id.time_size_preview), 0.1);
        click(R.id.btn_trim);
        assertEquals(15.0, seconds(R.id.time_size_preview), 0.1);
    }

    @Test
    public void playsTheSelectionWithRewindAndFastForward() throws Exception {
        open(wav("a.wav", 20));
        click(R.id.play);
        assertTrue(player().isPlaying());
        click(R.id.ffwd);
        // Fast forward jumps 5 s ahead and rewind returns to the selection start at 0, each within
        // 100 ms.
        assertEquals(5000, player().getCurrentPosition(), 100);
        click(R.id.rew);
        assertEquals(0, player().getCurrentPosition(), 100);
        // 15.5 s passes the 15 s selection end. The draw then runs a waveform frame and idles the
        // looper, so any work a frame triggers has run before playback is checked.
        advance(15500);
        draw();
        assertFalse(player().isPlaying());
    }

    @Test
    public void previewOfTheMiddleCutSkipsTheSelection() throws Exception {
        open(wav("a.wav", 20));
        select(5, 10);
        click(R.id.btn_middle);
        click(R.id.play_preview);
        SeekBar bar = a.findViewById(R.id.seekbar_preview);
        // Cutting 5 to 10 s from 20 s leaves a 15000 ms preview, which is the seek bar's range.
        assertEquals(15000, bar.getMax(), 100);
        advance(5300);
        assertTrue(player().isPlaying());
        // After 5300 ms the 0 to 5 s part has played and the player jumped over the cut: source
        // 5000 + 5000 + 300 = 10300, while the bar shows result time 5300.
        assertEquals(10300, player().getCurrentPosition(), 200);
        assertEquals(5300, bar.getProgress(), 200);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 7000, true);
        idle();
        // Bar position 7000 lies past the cut point at 5000, so it maps to source 7000 + 5000 =
        // 12000.
        assertEquals(12000, player().getCurrentPosition(), 100);
        advance(9000);
        // Only 8 s of the result remain from 7 s on, so 9 s more of looper time ends playback.
        assertFalse(player().isPlaying());
    }

    @Test
    public void trimPreviewStopsRightAtTheSelectionEnd() throws Exception {
        open(wav("a.wav", 20));
        type(R.id.endtext, "14.95");
        click(R.id.play_preview);
        advance(15000); // whole 100 ms ticks only would stop it at 15.05 s
        assertFalse(player().isPlaying());
    }

    @Test
    public void savesTheClipRegistersItAndItOpensAgain() throws Exception {
        open(mp3("b.mp3", 20));
        select(2, 12);
        // Spinner entry 3 is checked below as a ringtone that is not music.
        File out = save("clip", 3);
        assertTrue(out.exists());
        Cursor row = CallRecordDatabase.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT link, file_name, is_recoding FROM call_table", null);
        assertTrue(row.moveToLast());
        assertEquals(out.getPath(), row.getString(0));
        assertEquals("clip.mp3", row.getString(1));
        assertEquals(0, row.getInt(2));
        row.close();
        // The media scanner broadcast is the latest one and carries the saved file's uri.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(out), scan.getData());
        ContentValues values = Media.inserted.get(0);
        assertEquals(out.getPath(), values.getAsString("_data"));
        assertTrue(values.getAsBoolean("is_ringtone"));
        assertFalse(values.getAsBoolean("is_music"));
        // The stored duration is the selection length in ms, 12 - 2 = 10 s.
        assertEquals(10000, (int) values.getAsInteger("duration"));
        open(out);
        // Opening the saved clip must yield about 10 s of waveform, proving the file parses again.
        assertEquals(10.0, waveform().pixelsToSeconds(RingtoneEditActivity.getTotalWidth(a)), 0.2);
    }

    @Test
    public void writesOneOrTwoFrameRangesInTheSourceFormat() throws Exception {
        File wav = wav("a.wav", 20);
        open(wav);
        select(5, 10);
        click(R.id.btn_middle);
        byte[] in = Files.readAllBytes(wav.toPath());
        byte[] out = Files.readAllBytes(save("cut", 0).toPath());
        // WAV frames are 2048 bytes after the 44-byte header, so the byte offsets of seconds 5 and
        // 10 follow from their frame numbers.
        int cut = 44 + waveform().secondsToFrames(5) * 2048;
        int tail = 44 + waveform().secondsToFrames(10) * 2048;
        ByteBuffer header = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size at offset 4 and the data size at offset 40 must be rewritten for the
        // shorter file; the format bytes 8 to 40 stay as in the source.
        assertEquals(out.length - 8, header.getInt(4));
        assertEquals(out.length - 44, header.getInt(40));
        assertArrayEquals(Arrays.copyOfRange(in, 8, 40), Arrays.copyOfRange(out, 8, 40));
        assertArrayEquals(Arrays.copyOfRange(in, 44, cut), Arrays.copyOfRange(out, 44, cut));
        // The output is the source up to the cut point, followed directly by the source from
        // second 10 to its end.
        assertArrayEquals(Arrays.copyOfRange(in, tail, in.length), Arrays.copyOfRange(out, cut, out.length));

        File mp3 = mp3("b.mp3", 20);
        open(mp3);
        select(5, 10);
        click(R.id.btn_duplicate);
        SoundFile frames = SoundFile.create(mp3, null);
        int start = frames.getFrameByteOffset(waveform().secondsToFrames(5));
        int end = frames.getFrameByteOffset(waveform().secondsToFrames(10));
        int last = frames.getFrameByteOffset(frames.getNumFrames());
        in = Files.readAllBytes(mp3.toPath());
        out = Files.readAllBytes(save("twice", 0).toPath());
        // Bytes before the first frame's offset are not copied, so lengths count from first.
        int first = frames.getFrameByteOffset(0);
        // Duplicating copies frames from the start to the selection end, then from the selection
        // start to the last frame, so 5 to 10 s appears twice.
        assertEquals(end - first + last - start, out.length);
        assertArrayEquals(Arrays.copyOfRange(in, first, end), Arrays.copyOfRange(out, 0, end - first));
        assertArrayEquals(Arrays.copyOfRange(in, start, last), Arrays.copyOfRange(out, end - first, out.length));
        // Reading the result back must give the source frame count plus the selection's frames.
        assertEquals(frames.getNumFrames() + waveform().secondsToFrames(10) - waveform().secondsToFrames(5),
                SoundFile.create(new File(RecorderPrefs.getSaveFolderPath(app), "twice.mp3"), null).getNumFrames());
    }

    @Test
    public void aTooSmallClipIsRefused() throws Exception {
        open(wav("a.wav", 20));
        // A zero-length selection must be refused with the too small alert and write no file.
        select(5, 5);
        File out = save("tiny", 0);
        assertFalse(out.exists());
        assertEquals(a.getString(R.string.too_small_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void guideShowsOnTheFirstThreeVisitsUnlessTickedAndFromItsButton() throws Exception {
        AdRequestFactory.setGuideChecked(app, false);
        File file = wav("a.wav", 2);
        // The visit count persists across starts: the first three visits show the guide and the
        // fourth does not.
        for (int visit = 0; visit < 4; visit++) {
            ShadowDialog.reset();
            start(file);
            assertEquals(visit < 3, ShadowDialog.getLatestDialog() instanceof GuideDialog);
        }
        // Clearing these preferences resets the count, so the guide flag alone decides the next
        // start.
        app.getSharedPreferences("ringtonemaker_preference", 0).edit().clear().commit();
        AdRequestFactory.setGuideChecked(app, true);
        start(file);
        assertFalse(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        click(R.id.btn_guide);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog);
        // Opened from its button, the guide hides the row with its tick box.
        assertEquals(View.GONE, guide.findViewById(R.id.ln_check).getVisibility());
    }

    @Test
    public void backClosesAndScreenOnLocks() throws Exception {
        open(wav("a.wav", 2));
        RecorderPrefs.setPassEnabled(app, true);
        // With a passcode set, screen on must start the pattern unlock screen in confirm mode.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        Intent lock = shadowOf(a).getNextStartedActivity();
        assertEquals(PatternUnlockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("passcode_action_confirm", lock.getStringExtra("action"));
        click(R.id.btn_back);
        assertTrue(a.isFinishing());
        // Back finishes the editor but leaves the app marked as in the foreground.
        assertTrue(MainActivity.appForeground);
        MediaPlayer player = player();
        controller.pause().stop().destroy();
        // Destroy must release the player to END and unregister the screen receiver.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver instanceof RingtoneEditScreenReceiver);
        }
        String shown = text(R.id.starttext);
        RingtoneEditActivity.setStartPos(a, 40);
        advance(500);
        // After destroy a changed start position no longer reaches the time field, so no update
        // loop outlives the activity.
        assertEquals(shown, text(R.id.starttext));
    }
}
