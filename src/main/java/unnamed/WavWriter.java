/*
 * Writes 16-bit samples to a WAV file in three steps. startEncoding truncates the file and writes
 * a 44-byte header with a data size of zero. Each encode appends samples and adds their byte count
 * to dataSize. stopEncoding then patches the two size fields and closes the file. If opening
 * fails, file stays null and every later call does nothing.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes 16-bit PCM chunks to a RIFF/WAVE file. The header is written at the start with zero sizes
 * and completed by stopEncoding once the data length is known.
 */
final class WavWriter implements AudioEncoder {
    private RandomAccessFile file;
    private int dataSize;

    @Override
    public void startEncoding(short channels, short bitsPerSample, int sampleRate, short blockAlign, int byteRate, int bufferSize, String outputPath) {
        try {
            file = new RandomAccessFile(outputPath, "rw");
            file.setLength(0);
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36).put("WAVE".getBytes());
            header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort(channels).putInt(sampleRate)
                    .putInt(byteRate).putShort(blockAlign).putShort(bitsPerSample);
            header.put("data".getBytes()).putInt(0);
            file.write(header.array());
        } catch (IOException e) {
            Log.e("CallRecorder", "Cannot open wav file", e);
            file = null;
        }
    }

    @Override
    public void encode(short[] buffer, int numSamples) {
        if (file == null || numSamples <= 0) {
            return;
        }
        ByteBuffer bytes = ByteBuffer.allocate(numSamples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The short-buffer view stores each sample little-endian into the backing byte array.
        bytes.asShortBuffer().put(buffer, 0, numSamples);
        try {
            file.write(bytes.array());
            dataSize += numSamples * 2;
        } catch (IOException e) {
            Log.e("CallRecorder", "Error writing to wav file", e);
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void stopEncoding() {
        if (file == null) {
            return;
        }
        try {
            file.seek(4);
            // RandomAccessFile.writeInt writes big-endian, so each value is byte-reversed for WAV.
            // Offset 4 holds the RIFF size (36 plus the data length), and offset 40 holds the data
            // size.
            file.writeInt(Integer.reverseBytes(36 + dataSize));
            file.seek(40);
            file.writeInt(Integer.reverseBytes(dataSize));
            file.close();
        } catch (IOException e) {
            Log.e("CallRecorder", "Error closing wav file", e);
        }
        // Cleared even when closing failed, so a second stopEncoding does nothing.
        file = null;
    }
}
