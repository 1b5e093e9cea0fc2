/*
 * Drives the app's call recording end to end under Robolectric, with no real telephony or
 * microphone. Each test broadcasts phone-state intents to the app, then runServices plays the
 * system's part by running the service start and stop requests the app queued. A synthetic tone
 * installed through ShadowAudioRecord supplies the audio. The tests then check the saved file, the
 * database rows, the preferences, notifications and overlay views. The usual order is dialOut or
 * answer, runServices, talk, hangUp. setUp resets the database singleton and installs a fresh
 * tone, and tearDown always hangs up.
 */
package com.elmeren.auto.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alsator.call.record.AlertActivity;
import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;
import com.elmeren.auto.service.RecordServiceDefault;
import com.tools.audio.callrecorder.RecordService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AudioRecorder;
import unnamed.CallRecord;
import unnamed.CallRecordDatabase;
import unnamed.RecordGroup;
import unnamed.RecorderPrefs;
import unnamed.ThreadedMp3Encoder;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Sample rate of the tone. The WAV test checks that the recorder writes at this same rate, and
     * the MP3 check expects frames at this rate.
     */
    private static final int RATE = 22050;
    private Application app;
    /**
     * One live controller per service class. It is created on the class's first start command and
     * removed when the service stops itself or is stopped. The tests read an empty map as no
     * recording running.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private Tone tone;

    /** One second of a 440 Hz tone, paced like a microphone; reads return 0 once it is all out. */
    private static final class Tone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * RATE samples, so exactly one second of audio.
         */
        final short[] samples = new short[RATE];
        /**
         * Index of the next sample to hand out; it grows until it equals samples.length.
         */
        int delivered;
        /**
         * Counts only the reads that returned zero samples, which happens once the tone is used
         * up.
         */
        int emptyReads;
        /**
         * When set, every read returns a negative count instead of audio, which the tests use to
         * make capture fail.
         */
        boolean fail;

        Tone() {
            for (int i = 0; i < samples.length; i++) {
                // The amplitude of 8000 stays well inside the short range, so the sine never wraps
                // around.
                samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE));
            }
        }

        @Override
        public synchronized int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            // Normally this is the rest of the tone, capped at the caller's buffer size. For
            // example, with 22000 samples delivered and size 1024, n is 50.
            int n = fail ? -3 : Math.min(size, samples.length - delivered);
            try {
                // Sleeps as long as n samples would take to record, for example 2205 samples take
                // 100 ms. The minimum of 20 ms keeps empty and failing reads from spinning the
                // recording thread.
                Thread.sleep(Math.max(20, n * 1000L / RATE));
            } catch (InterruptedException ignored) {
            }
            if (n < 0) {
                return n;
            }
            System.arraycopy(samples, delivered, buffer, offset, n);
            delivered += n;
            // Only empty reads count, so finished() turns true only after the whole tone is out.
            emptyReads += n == 0 ? 1 : 0;
            return n;
        }

        synchronized boolean finished() {
            // Five empty reads of at least 20 ms each means the recorder kept polling for at least
            // about 100 ms past the last sample.
            return emptyReads >= 5;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The database singleton would keep the previous test's context.
        Field instance = CallRecordDatabase.class.getDeclaredField("s_Instance");
        // The field is private and static, so access has to be forced, and the receiver passed to
        // set is null.
        instance.setAccessible(true);
        instance.set(null, null);
        // Every permission recording needs is granted here; the alert tests later deny
        // RECORD_AUDIO to leave the recording path.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tone = new Tone();
        // Installed before any call, so every AudioRecord the app opens during the test reads this
        // tone.
        ShadowAudioRecord.setSource(tone);
    }

    @After
    public void tearDown() {
        // Hang up whatever is left, so the receiver's static call state starts idle next time.
        hangUp();
        ShadowAudioRecord.clearSource();
        // Closes the current singleton's database before the next setUp drops the reference to it.
        CallRecordDatabase.getInstance(app).close();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues the intent. Idling the main looper delivers it to the receiver
        // before send returns, so the next assertion sees the receiver's effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        // Outgoing off-hook events carry no number, so the extra is left out entirely rather than
        // set to null.
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        return intent;
    }

    private void dialOut(String number) {
        // The number arrives only with NEW_OUTGOING_CALL. The off-hook event that follows carries
        // none.
        send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        send(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null));
    }

    private void answer(String number) {
        // Ringing carries the caller's number, then off-hook with the same number marks the call
        // as answered.
        send(phoneState(TelephonyManager.EXTRA_STATE_RINGING, number));
        send(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, number));
    }

    private void hangUp() {
        send(phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));
        // The receiver reacts to IDLE by requesting a stop, and runServices carries that request
        // out and destroys the service.
        runServices();
    }

    /** Plays the system's part: runs the start commands the app sent, destroys stopped services. */
    private void runServices() {
        Intent intent;
        // Drains every queued start request. A second start for a class reaches the existing
        // instance, as it would on a device.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = serviceClass(intent);
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                // create() runs onCreate once, and only when the class has no live controller yet.
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            // Runs the command with flags 0 and start id 1, then idles so work the service posts
            // to the main thread runs before the stop check.
            controller.get().onStartCommand(intent, 0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            // A service that called stopSelf during its command is destroyed at once and dropped
            // from the map.
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                services.remove(type).destroy();
            }
        }
        // Stop requests for classes that never started have no controller and are skipped.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(serviceClass(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
        // Runs whatever onDestroy posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            // The intent must name an explicit component. A class that cannot be loaded fails the
            // test through the AssertionError.
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the tone play out and the encoder catch up, then delivers the recorder's broadcasts. */
    private void talk() throws InterruptedException {
        // Polls for at most 200 × 20 ms, which is four seconds.
        for (int i = 0; i < 200 && !tone.finished(); i++) {
            Thread.sleep(20);
        }
        assertTrue("the recorder read the whole tone", tone.finished());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File onlyRecording() {
        // Only plain files in the save folder count. listFiles returns null if the folder is
        // missing, and the assertion reports that.
        File[] files = new File(RecorderPrefs.getSaveFolderPath(app)).listFiles(File::isFile);
        assertNotNull(files);
        assertEquals(1, files.length);
        return files[0];
    }

    private List<RecordGroup> reloadList() {
        CallRecordDatabase db = CallRecordDatabase.getInstance(app);
        // The groups are loaded for every created date first, because getAllGroups and the
        // incoming and outgoing lists read what loadGroups filled.
        db.loadGroups(db.getCreatedDates().toArray(new String[0]));
        return db.getAllGroups();
    }

    private int recordingFlag(long id) {
        try (Cursor c = CallRecordDatabase.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT is_recoding FROM call_table WHERE id = ?", new String[] {"" + id})) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        }
    }

    private List<View> overlays() {
        // The window manager is a Robolectric shadow, so the views the app added as overlays can
        // be listed.
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /** Walks the MPEG-2/2.5 layer III frames from start to end; returns the seconds of audio they hold. */
    private static double mp3Seconds(byte[] b) {
        // Layer III bitrates for MPEG-2 and 2.5, indexed by the header's 4-bit bitrate field.
        int[] kbps = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        // Rows are indexed by the two version bits: 0 is MPEG-2.5, 2 is MPEG-2, and 1 is reserved.
        // Columns are indexed by the sample-rate field.
        int[][] sampleRates = {{11025, 12000, 8000}, {0, 0, 0}, {22050, 24000, 16000}};
        int offset = 0;
        double seconds = 0;
        while (offset < b.length) {
            // Each frame must start with eleven set sync bits.
            assertTrue("frame sync at " + offset, (b[offset] & 0xFF) == 0xFF && (b[offset + 1] & 0xE0) == 0xE0);
            int version = (b[offset + 1] >> 3) & 3;
            assertTrue("MPEG-2 or 2.5", version == 0 || version == 2);
            assertEquals("layer III", 1, (b[offset + 1] >> 1) & 3);
            int rate = sampleRates[version][(b[offset + 2] >> 2) & 3];
            // A frame's length is 72000 × kbps / rate plus the padding bit. For example, 32 kbps
            // at 22050 Hz gives 2304000 / 22050, which is 104 bytes, or 105 with padding.
            offset += 72000 * kbps[(b[offset + 2] >> 4) & 15] / rate + ((b[offset + 2] >> 1) & 1);
            // Each MPEG-2 layer III frame holds 576 samples, so at 22050 Hz a frame is about 0.026
            // s and one second needs about 38 frames.
            seconds += 576.0 / rate;
        }
        // The walk must land exactly on the end of the file, with no partial frame or trailing
        // bytes.
        assertEquals("the last frame ends the file", b.length, offset);
        return seconds;
    }

    @Test
    public void outgoingCallIsRecordedAsMp3AndListedAsOutgoing() throws Exception {
        dialOut("5550100");
        runServices();
        talk();
        hangUp();

        File file = onlyRecording();
        assertTrue(file.getName().endsWith(".mp3"));
        double seconds = mp3Seconds(Files.readAllBytes(file.toPath()));
        // Allows a margin either side of the one-second tone rather than demanding an exact
        // length.
        assertTrue("about the second played: " + seconds, seconds > 0.8 && seconds < 1.6);

        List<RecordGroup> all = reloadList();
        assertEquals(1, all.size());
        CallRecord record = all.get(0).getRecords().get(0);
        assertEquals("5550100", record.getPhone());
        assertEquals(file.getAbsolutePath(), record.getLink());
        // Outgoing calls are stored with a non-zero call type; the incoming test expects 0.
        assertTrue(record.getCallType() != 0);
        assertEquals(1, CallRecordDatabase.getInstance(app).getOutgoingGroups().size());
        assertTrue(CallRecordDatabase.getInstance(app).getIncomingGroups().isEmpty());
        assertEquals(0, recordingFlag(record.getId()));
        // Once the call has been saved, the stored call id goes back to -1 and the row's recording
        // flag is cleared.
        assertEquals(-1, RecorderPrefs.getCallId(app));
    }

    @Test
    public void incomingCallIsListedAsIncoming() throws Exception {
        answer("5550111");
        runServices();
        talk();
        hangUp();

        assertTrue(onlyRecording().length() > 0);
        // The result is ignored; the call is made only to load the groups that getIncomingGroups
        // reads.
        reloadList();
        List<RecordGroup> incoming = CallRecordDatabase.getInstance(app).getIncomingGroups();
        assertEquals(1, incoming.size());
        CallRecord record = incoming.get(0).getRecords().get(0);
        assertEquals("5550111", record.getPhone());
        assertEquals(0, record.getCallType());
        assertTrue(CallRecordDatabase.getInstance(app).getOutgoingGroups().isEmpty());
    }

    @Test
    public void missedCallRecordsNothing() {
        send(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550122"));
        send(phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5550122"));

        // A call that rings and goes idle without ever going off-hook must request no service
        // start or stop and save no row.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
        assertTrue(reloadList().isEmpty());
    }

    @Test
    public void wavHeaderMatchesTheSamplesWritten() throws Exception {
        // Setting 5 makes the app save a .wav file, as the name check below confirms.
        RecorderPrefs.setFileExtension(app, 5);
        dialOut("5550133");
        runServices();
        talk();
        hangUp();

        File file = onlyRecording();
        assertTrue(file.getName().endsWith(".wav"));
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 22050 mono 16-bit samples take 44100 bytes, so the file must be 44144 bytes including
        // the 44-byte header.
        int dataSize = RATE * 2;
        assertEquals(44 + dataSize, wav.limit());
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        // The RIFF size counts everything after its own eight bytes, which is 36 header bytes plus
        // the data.
        assertEquals(36 + dataSize, wav.getInt(4));
        assertEquals("WAVEfmt ", new String(wav.array(), 8, 8));
        // The fmt chunk is 16 bytes long: PCM format 1, mono, RATE Hz, RATE × 2 bytes per second,
        // 2-byte blocks and 16 bits per sample.
        assertEquals(16, wav.getInt(16));
        assertEquals(1, wav.getShort(20));
        assertEquals(1, wav.getShort(22));
        assertEquals(RATE, wav.getInt(24));
        assertEquals(RATE * 2, wav.getInt(28));
        assertEquals(2, wav.getShort(32));
        assertEquals(16, wav.getShort(34));
        assertEquals("data", new String(wav.array(), 36, 4));
        assertEquals(dataSize, wav.getInt(40));
        // Sample 100 sits at byte 44 + 200 because each sample is 2 bytes, which shows the samples
        // are written in order from the start.
        assertEquals(tone.samples[100], wav.getShort(44 + 200));
    }

    @Test
    public void mp3EncoderEndsWhenTheFileCannotBeWritten() throws Exception {
        // /dev/full refuses every write, as a full storage does.
        ThreadedMp3Encoder encoder = new ThreadedMp3Encoder();
        encoder.startEncoding((short) 1, (short) 16, RATE, (short) 2, RATE * 2, RATE, "/dev/full");
        encoder.encode(tone.samples, RATE);
        // Waits up to five seconds; the encoder thread must end by itself after the failed write.
        encoder.join(5000);
        assertFalse(encoder.isAlive());
        encoder.stopEncoding();
    }

    @Test
    public void mediaRecorderFormatRecordsAndClearsItsRow() throws Exception {
        // Format 1 with audio source 0 sends the call to RecordServiceDefault and its
        // MediaRecorder, as the checks below show.
        RecorderPrefs.setFileExtension(app, 1);
        RecorderPrefs.setAudioSource(app, 0);
        answer("5550144");

        // peek leaves the intent queued, so runServices still runs it.
        Intent start = shadowOf(app).peekNextStartedService();
        assertEquals(RecordServiceDefault.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("call_type", false));
        assertEquals("5550144", start.getStringExtra("number_phone"));
        runServices();
        // The MediaRecorder is a private field, so it is read by reflection from the live service.
        Field field = RecordServiceDefault.class.getDeclaredField("recorder");
        field.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) field.get(services.get(RecordServiceDefault.class).get());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, shadowOf(recorder).getOutputFormat());
        String path = shadowOf(recorder).getOutputPath();
        assertTrue(path, path.startsWith(RecorderPrefs.getSaveFolderPath(app)) && path.endsWith(".3gpp"));
        // While recording, the call's row id is kept in the preferences and its flag is 1.
        long id = RecorderPrefs.getCallId(app);
        assertEquals(1, recordingFlag(id));

        hangUp();
        assertTrue(services.isEmpty());
        assertEquals(0, recordingFlag(id));
        assertEquals(-1, RecorderPrefs.getCallId(app));
    }

    @Test
    public void filtersDecideWhichCallsAreRecorded() {
        CallRecordDatabase db = CallRecordDatabase.getInstance(app);
        db.addExcludedPhone("5550155");
        // The stored entry has no space but the dialed number does, and the call is still skipped.
        dialOut("555 0155");
        assertNull("excluded number", shadowOf(app).getNextStartedService());
        // Each case hangs up so the receiver's static call state is idle before the next dial.
        hangUp();

        // With record-all off, only numbers on the only-record list start a recording.
        RecorderPrefs.setRecordAllCalls(app, false);
        db.addOnlyRecordPhone("5550166");
        dialOut("5550177");
        assertNull("not on the list", shadowOf(app).getNextStartedService());
        hangUp();
        dialOut("5550166");
        // The recording service's start intent carries the number under the phoneNumber extra.
        assertEquals("5550166", shadowOf(app).getNextStartedService().getStringExtra("phoneNumber"));
        hangUp();

        // Switching incoming recording off blocks an answered call even from a listed number.
        RecorderPrefs.setRecordInCall(app, false);
        answer("5550166");
        assertNull("incoming calls off", shadowOf(app).getNextStartedService());
        hangUp();

        // Switching recording off blocks all calls; tearDown hangs up this last call.
        RecorderPrefs.setAllowRecord(app, false);
        dialOut("5550166");
        assertNull("recording off", shadowOf(app).getNextStartedService());
    }

    @Test
    public void nothingIsRecordedWhileTheProAppIsInstalled() {
        PackageInfo pro = new PackageInfo();
        pro.packageName = "com.alsator.call.record.pro";
        // While a package with this name is installed, a dialed call starts no recording.
        shadowOf(app.getPackageManager()).installPackage(pro);
        dialOut("5550188");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void switchingRecordingOffStopsTheMatchingRecording() {
        RecorderPrefs.setFileExtension(app, 5);
        answer("5550199");
        runServices();
        // Switching outgoing recording off does not touch a call that was answered.
        send(new Intent("com.elmeren.auto.RECORD_OUT_CALL").putExtra("IS_ENABLE", false));
        assertNull("an outgoing switch leaves an incoming call", shadowOf(app).getNextStartedService());

        send(new Intent("com.elmeren.auto.RECORD_IN_CALL").putExtra("IS_ENABLE", false));
        runServices();
        assertTrue(services.isEmpty());
        // At least the 44-byte WAV header is on disk, even though the tone was not awaited.
        assertTrue(onlyRecording().length() >= 44);
    }

    @Test
    public void allowRecordSwitchStopsTheRecordingAndForgetsTheCall() {
        RecorderPrefs.setFileExtension(app, 5);
        dialOut("5550200");
        runServices();
        // setup runs the activity through create, start and resume, so unchecking the toggle fires
        // its listener.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        ((CompoundButton) settings.get().findViewById(R.id.toggle_allow_record)).setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        runServices();

        assertFalse(RecorderPrefs.isAllowRecord(app));
        assertTrue(services.isEmpty());
        // The stored call list is left as an empty array.
        assertEquals("[]", app.getSharedPreferences("SHARED_PREFS_FILE_CALL", 0)
                .getString("SHARED_PREFS_FILE_CALL_KEY", null));
        settings.pause().stop().destroy();
    }

    @Test
    public void callWaitingDoesNotStartASecondRecording() throws Exception {
        RecorderPrefs.setFileExtension(app, 5);
        answer("5550211");
        runServices();
        // A second call rings and goes off-hook while the first is live; no new start command may
        // follow, and only the first number is saved.
        send(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550222"));
        send(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550222"));
        assertNull(shadowOf(app).getNextStartedService());
        talk();
        hangUp();

        List<RecordGroup> all = reloadList();
        assertEquals(1, all.size());
        assertEquals("5550211", all.get(0).getRecords().get(0).getPhone());
    }

    @Test
    public void notificationShowsWhileRecording() throws Exception {
        RecorderPrefs.setFileExtension(app, 5);
        dialOut("5550233");
        runServices();
        talk();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification the recording posts, under id 234364, and checks its title and
        // text.
        Notification notification = shadowOf(manager).getNotification(234364);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.notification_content_recording),
                shadowOf(notification).getContentText().toString());

        hangUp();
        // Hanging up removes the notification.
        assertNull(shadowOf(manager).getNotification(234364));
    }

    @Test
    public void missingPermissionShowsTheAlertInsteadOfRecording() {
        // Without the microphone permission, the receiver shows an overlay kept in a static field
        // instead of starting a service.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        dialOut("5550244");
        assertNull(shadowOf(app).getNextStartedService());

        View overlay = PhonecallReceiver.alertView;
        assertNotNull(overlay);
        assertTrue(overlays().contains(overlay));
        // OK both clears the static reference and removes the view from the window manager.
        overlay.findViewById(R.id.btn_ok).performClick();
        assertNull(PhonecallReceiver.alertView);
        assertFalse(overlays().contains(overlay));
        hangUp();

        dialOut("5550244");
        overlay = PhonecallReceiver.alertView;
        // On the next call a new overlay appears, and the back key dismisses it the same way.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(PhonecallReceiver.alertView);
        assertFalse(overlays().contains(overlay));
    }

    @Test
    public void failedCaptureShowsTheServiceAlert() throws Exception {
        tone.fail = true;
        RecorderPrefs.setFileExtension(app, 5);
        dialOut("5550255");
        runServices();
        // Polls for up to two seconds, idling the main looper so the alert the recording thread
        // posts can be shown.
        for (int i = 0; i < 100 && RecordService.alertView == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View overlay = RecordService.alertView;
        assertNotNull(overlay);
        assertEquals(app.getString(R.string.alert_content),
                ((TextView) overlay.findViewById(R.id.content)).getText().toString());
        overlay.findViewById(R.id.btn_ok).performClick();
        assertNull(RecordService.alertView);
        assertFalse(overlays().contains(overlay));
    }

    /** A window manager that refuses overlays, as it does when the user withholds that permission. */
    @Implements(value = WindowManagerImpl.class, isInAndroidSdk = false)
    public static class RefusingWindowManager extends ShadowWindowManagerImpl {
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            throw new WindowManager.BadTokenException("overlays refused");
        }
    }

    private void assertAlertScreenOpens() throws InterruptedException {
        // getNextStartedActivity consumes the intent, so each call's check sees only that call's
        // activity start.
        Intent started = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AlertActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    @Config(shadows = RefusingWindowManager.class)
    public void refusedOverlayOpensTheAlertScreenOnEveryCall() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Runs twice, so the first call's fallback does not stop the second call from opening the
        // screen.
        for (int call = 0; call < 2; call++) {
            dialOut("5550266");
            assertAlertScreenOpens();
            // The failed add leaves no overlay reference behind.
            assertNull(PhonecallReceiver.alertView);
            hangUp();
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With permission granted, capture failure now comes from the service instead of the
        // receiver.
        tone.fail = true;
        for (int call = 0; call < 2; call++) {
            dialOut("5550277");
            runServices();
            assertAlertScreenOpens();
            assertNull(RecordService.alertView);
            hangUp();
        }
    }

    @Test
    public void alertScreenClosesOnOk() {
        AlertActivity activity = Robolectric.buildActivity(AlertActivity.class).setup().get();
        // isShowing is a static flag that is true while the screen is up and false once OK
        // finishes it.
        assertTrue(AlertActivity.isShowing);
        assertEquals(app.getString(R.string.alert_permission_content),
                ((TextView) activity.findViewById(R.id.content)).getText().toString());
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AlertActivity.isShowing);
    }
}
