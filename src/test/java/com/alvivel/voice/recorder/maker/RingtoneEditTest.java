package com.alvivel.voice.recorder.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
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
import java.util.Arrays;

import unnamed.AdRequestFactory;
import unnamed.CallRecord;
import unnamed.CallRecordDatabase;
import unnamed.Encoder;
import unnamed.EncoderConfig;
import unnamed.GuideDialog;
import unnamed.RecorderPrefs;
import unnamed.SaveFileDialog;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditTest {
    private Application app;
    private ActivityController<RingtoneEditActivity> controller;
    private RingtoneEditActivity a;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(CallRecordDatabase.class, "s_Instance", null);
        MainActivity.appForeground = true;
        MainActivity.passcodeRequested = false;
        MainActivity.passcodeRelockPending = false;
        AdRequestFactory.setGuideChecked(app, true);
    }

    /** A 16-bit mono 8 kHz WAV as the recorder writes it: a loud tone for 5 s, then a quiet one. */
    private File wav(String name, int seconds) throws IOException {
        int n = seconds * 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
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
        byte[] out = new byte[pcm.length + 16384];
        int len = lame.encode(pcm, pcm, pcm.length, out);
        byte[] tail = new byte[16384];
        int tailLen = lame.flush(tail);
        lame.close();
        System.arraycopy(tail, 0, out, len, tailLen);
        return write(name, Arrays.copyOf(out, len + tailLen));
    }

    private static short[] tone(int n) {
        short[] pcm = new short[n];
        for (int i = 0; i < n; i++) {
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
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        CallRecord rec = new CallRecord();
        rec.setPhone("5551");
        rec.setLink(file.getPath());
        rec.setFileName(file.getName());
        rec.setCreatedAt("01/05/2024");
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(file.getPath()))
                .setClass(app, RingtoneEditActivity.class)
                .putExtra(PlayFileRecoderActivity.contactInfoKey, rec);
        controller = Robolectric.buildActivity(RingtoneEditActivity.class, intent).setup();
        a = controller.get();
    }

    /** Starts the editor and waits until the file is read and the player prepared. */
    private void open(File file) throws InterruptedException {
        start(file);
        waitFor(() -> player() != null && !RingtoneEditActivity.getProgressDialog(a).isShowing());
        advance(300);
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private void idle() {
        shadowOf(a.getMainLooper()).idle();
    }

    private void advance(long ms) {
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
        return waveform().secondsToPixels(seconds);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private double seconds(int id) {
        return Double.parseDouble(text(id));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void touch(View v, int action, float x, long time) {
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

    /** Saves the selection through the save dialog and waits for SaveTask. */
    private File save(String name, int type) throws InterruptedException {
        click(R.id.btn_save_preview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SaveFileDialog);
        ((EditText) dialog.findViewById(R.id.filename)).setText(name);
        ((Spinner) dialog.findViewById(R.id.ringtone_type)).setSelection(type);
        dialog.findViewById(R.id.save).performClick();
        idle();
        waitFor(() -> !RingtoneEditActivity.getProgressDialog(a).isShowing());
        String path = RingtoneEditActivity.getAudioFile(a).getPath();
        return new File(RecorderPrefs.getSaveFolderPath(app) + name + path.substring(path.lastIndexOf('.')));
    }

    @Test
    public void opensWavAndMp3WithWaveformSelectionAndInfo() throws Exception {
        long t1 = System.nanoTime();
        File[] files = {wav("a.wav", 20), mp3("b.mp3", 20)};
        System.err.println("TIMING make " + (System.nanoTime() - t1) / 1000000);
        for (File file : files) {
            long t0 = System.nanoTime();
            open(file);
            System.err.println("TIMING open " + file + " " + (System.nanoTime() - t0) / 1000000);
            Dialog loading = ShadowDialog.getShownDialogs().get(0);
            assertEquals(a.getString(R.string.progress_dialog_loading), shadowOf(loading).getTitle());
            assertFalse(loading.isShowing());
            String type = file.getName().endsWith("wav") ? "WAV, 8000 Hz, 128 kbps, " : "MP3, 8000 Hz, 16 kbps, ";
            String info = text(R.id.info);
            assertTrue(info, info.startsWith(type) && info.endsWith(" seconds"));
            assertEquals(20.0, Double.parseDouble(info.substring(type.length(), info.indexOf(' ', type.length()))), 0.3);
            assertEquals("0.00", text(R.id.starttext));
            assertEquals("15.00", text(R.id.endtext));
            assertTrue(waveform().isInitialized());
            Encoder sound = RingtoneEditActivity.getEncoder(a);
            assertTrue(sound.getFrameGains()[5] > sound.getFrameGains()[sound.getNumFrames() - 5]);
            ShadowDialog.reset();
        }
    }

    @Test
    public void cancellingTheLoadClosesAndBadFilesShowTheError() throws Exception {
        start(wav("a.wav", 20));
        RingtoneEditActivity.getProgressDialog(a).cancel();
        idle();
        assertTrue(a.isFinishing());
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
}
