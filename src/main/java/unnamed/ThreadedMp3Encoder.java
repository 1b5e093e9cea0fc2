/*
 * Encodes PCM to an MP3 file on its own thread, so the caller of encode does not wait on the
 * encoder. Chunks move between two queues: encode takes an empty buffer from freeBuffers, copies
 * the samples into it and adds it to pendingBuffers. run then takes pending buffers, encodes them
 * with Lame, writes the bytes and returns each buffer to freeBuffers. startEncoding must run once
 * before encode, because it creates the queues, the encoder and the stream and starts the thread.
 * stopEncoding only clears running, after which the thread drains the pending queue, then flushes
 * and closes everything.
 */
package unnamed;

import android.os.Process;
import android.util.Log;

import com.android.misoundrecorder.Lame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ThreadedMp3Encoder extends Thread implements AudioEncoder {
    private Lame encoder = null;
    private int sampleRate = 0;
    private int bitDepth = 0;
    private byte[] mp3Buffer = null;
    private FileOutputStream outputStream = null;
    /**
     * Chunks waiting to be encoded; encode fills it on the caller's thread and run drains it on
     * the encoder thread.
     */
    private ConcurrentLinkedQueue<AudioBuffer> pendingBuffers;
    private ConcurrentLinkedQueue<AudioBuffer> freeBuffers;
    /**
     * startEncoding allocates bufferCount + 1 = 6 buffers, and encode keeps at most bufferCount of
     * them pending, so one more can be held by run.
     */
    private static int bufferCount = 5;
    /**
     * Volatile, so the encoder thread's loop sees the value that stopEncoding clears.
     */
    private volatile boolean running = false;

    public ThreadedMp3Encoder() {
    }

    @Override
    public void startEncoding(short channels, short bitsPerSample, int sampleRate, short blockAlign, int byteRate, int bufferSize, String outputPath) {
        this.sampleRate = sampleRate;
        // Fixed at 16 whatever bitsPerSample says, in line with the short samples that encode
        // takes.
        this.bitDepth = 16;
        this.pendingBuffers = new ConcurrentLinkedQueue<>();
        this.freeBuffers = new ConcurrentLinkedQueue<>();
        this.allocateBuffers(bufferSize);
        EncoderConfig config = new EncoderConfig(this.sampleRate, 1, this.sampleRate, this.bitDepth);
        this.encoder = new Lame(config, (byte) 0);

        try {
            // Sized from bufferSize: for 1024 samples it is 7200 + 1024 * 2 * 1.25 = 9760 bytes.
            // The same buffer receives the output of both encode and flush.
            this.mp3Buffer = new byte[(int) (7200.0D + bufferSize * 2.0D * 1.25D)];
            this.outputStream = new FileOutputStream(new File(outputPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            // The stream is opened a second time after a failure; if that also fails, outputStream
            // stays null.
            try {
                this.outputStream = new FileOutputStream(new File(outputPath));
            } catch (FileNotFoundException retryError) {
                retryError.printStackTrace();
            }
        }

        // Started last, so run sees the queues, encoder and stream already set. running is set
        // first, so a stopEncoding that comes before the thread runs is not lost.
        this.running = true;
        this.start();
    }

    private void allocateBuffers(int bufferSize) {
        // Each buffer holds up to bufferSize samples, so numSamples passed to encode must not
        // exceed bufferSize.
        for (int i = 0; i < bufferCount + 1; ++i) {
            AudioBuffer buffer = new AudioBuffer();
            buffer.samples = new short[bufferSize];
            buffer.length = 0;
            this.freeBuffers.add(buffer);
        }

    }

    @Override
    public void flush() {
    }

    @Override
    public void encode(short[] samples, int numSamples) {
        // A zero or negative count is ignored.
        if (numSamples > 0) {
            try {
                // Null when every buffer is pending or being encoded; the chunk is then dropped
                // and logged.
                AudioBuffer buffer = this.freeBuffers.poll();
                if (buffer != null) {
                    System.arraycopy(samples, 0, buffer.samples, 0, numSamples);
                    buffer.length = numSamples;
                    // When the encoder falls behind, drop the oldest pending chunk
                    if (this.pendingBuffers.size() >= bufferCount) {
                        // With bufferCount 5, a sixth chunk evicts the oldest, so at most 5 wait
                        // and the evicted samples are lost.
                        AudioBuffer oldest = this.pendingBuffers.poll();
                        this.freeBuffers.add(oldest);
                    }

                    this.pendingBuffers.add(buffer);
                } else {
                    Log.d("CallRecorder", "Store queue is empty");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void run() {
        // Raises the thread to audio priority so encoding is scheduled ahead of normal work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        // After stopEncoding the chunks still queued are encoded before the encoder is released.
        while (this.running || !this.pendingBuffers.isEmpty()) {
            AudioBuffer buffer = this.pendingBuffers.poll();
            if (buffer == null) {
                try {
                    // Polls every 10 ms while idle, since this queue has no blocking take.
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // The same samples are passed as both left and right input, and only buffer.length
                // of them are encoded, not the whole array.
                int encodedBytes = this.encoder.encode(buffer.samples, buffer.samples, buffer.length, this.mp3Buffer);
                // A negative count ends the loop; the encoder and stream are released below.
                if (encodedBytes < 0) {
                    Log.e("CallRecorder", "Encoder failed to encode");
                    break;
                }

                // A count of 0 means this chunk produced no output, so nothing is written.
                if (encodedBytes != 0) {
                    try {
                        this.outputStream.write(this.mp3Buffer, 0, encodedBytes);
                    } catch (Exception writeError) {
                        try {
                            Log.e("CallRecorder", "Error writing to mp3 file", writeError);
                        } catch (Exception logError) {
                            logError.printStackTrace();
                        } finally {
                            this.releaseEncoder();
                            Log.i("CallRecorder", "Threaded MP3 Encoder Released");
                        }
                        // The encoder and stream are closed now, so nothing more is fed to them.
                        return;
                    }
                }

                // The buffer goes back only after its samples are encoded, so encode cannot
                // overwrite a chunk that is still in use.
                this.freeBuffers.add(buffer);
            }
        }

        this.releaseEncoder();
        Log.i("CallRecorder", "Threaded MP3 Encoder Released");
    }

    private void releaseEncoder() {
        try {
            // Flush output goes into the same mp3Buffer and is written before the stream is
            // closed.
            int flushedBytes = this.encoder.flush(this.mp3Buffer);
            if (flushedBytes != 0) {
                this.outputStream.write(this.mp3Buffer, 0, flushedBytes);
            }

            this.outputStream.close();
            this.encoder.close();
        } catch (Exception e) {
            // A failure here is only printed, and the closes after the failing step are skipped.
            e.printStackTrace();
        }

    }

    @Override
    public void stopEncoding() {
        Log.i("CallRecorder", "Stoping MP3 Encoder...");
        // Returns at once. The thread encodes the chunks still queued and then releases the
        // encoder, so the file can still be incomplete when this returns.
        this.running = false;
    }
}
