package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.misoundrecorder.Lame;
import com.solsalia.naudio.Conf;

/**
 * Captures 16-bit mono PCM on its own thread and hands it to the MP3 encoder (".mp3" output) or the
 * WAV writer (any other output). It broadcasts showNotificationOn when capture starts,
 * showNotificationOff when it stops and showDialogAleft when capture fails.
 */
public final class AudioRecorder implements Runnable {
    /** Below 0 while no recording runs; RecordService sets 0 when it starts one and -1 at stop. */
    public static int recordingState = -1;
    /** Set to -5 to make the running capture stop. */
    public static int scheduleTaskIDRecord = 0;
    /** 22050 Hz mono 16-bit: the 43 KiB/s UtilsFun estimates free WAV time with. */
    private static final int SAMPLE_RATE = 22050;
    private static final int BITRATE_KBPS = 16;

    private final Context context;
    /** Broadcasts go out from the main thread, after the service has registered its receiver. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String outputPath;
    private AudioRecord audioRecord;
    private AudioEncoder encoder;
    private short[] buffer;
    private Thread thread;
    private volatile boolean running;

    public AudioRecorder(Context context) {
        this.context = context;
    }

    /** Whether the LAME encoder is available; the argument is not used. */
    public static boolean canEncodeMp3(int unused) {
        try {
            new Lame(new EncoderConfig(SAMPLE_RATE, 1, SAMPLE_RATE, BITRATE_KBPS), (byte) 0).close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void setOutputFile(String path) {
        outputPath = path;
    }

    public void start() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        int source = RecorderPrefs.getAudioSource(context) == 0 ? MediaRecorder.AudioSource.MIC
                : MediaRecorder.AudioSource.VOICE_CALL;
        audioRecord = new AudioRecord(source, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            broadcast("showDialogAleft");
            throw new IllegalStateException("AudioRecord could not be initialized");
        }
        try {
            // The native call-audio tweak, where its library loads.
            Conf conf = Conf.getInstance();
            if (conf != null) {
                conf.setArecord(audioRecord, audioRecord.getAudioSessionId(), bufferSize * 500 / SAMPLE_RATE);
            }
        } catch (Throwable ignored) {
        }
        buffer = new short[bufferSize / 2];
        encoder = outputPath.endsWith(".mp3") ? new ThreadedMp3Encoder() : new WavWriter();
        encoder.startEncoding((short) 1, (short) 16, SAMPLE_RATE, (short) 2, SAMPLE_RATE * 2, buffer.length, outputPath);
        scheduleTaskIDRecord = 0;
        running = true;
        audioRecord.startRecording();
        thread = new Thread(this, "AudioRecorder");
        thread.start();
    }

    @Override
    public void run() {
        boolean failed = false;
        broadcast("showNotificationOn");
        while (running && scheduleTaskIDRecord != -5 && recordingState >= 0) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read < 0) {
                Log.e("CallRecorder", "AudioRecord read failed: " + read);
                failed = true;
                break;
            }
            encoder.encode(buffer, read);
        }
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
        }
        audioRecord.release();
        encoder.stopEncoding();
        if (encoder instanceof Thread) {
            try {
                // The MP3 thread writes its last frames and closes the file.
                ((Thread) encoder).join();
            } catch (InterruptedException ignored) {
            }
        }
        broadcast("showNotificationOff");
        if (failed) {
            broadcast("showDialogAleft");
        }
    }

    private void broadcast(final String action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(new Intent(action));
            }
        });
    }

    /** Stops the capture and waits until the file is complete. */
    public void release() {
        running = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
    }
}
