/*
 * Reads a 16-bit PCM WAV file and keeps the peak absolute sample of each 1024-sample frame as that
 * frame's gain. It can also write two spans of frames back out as a new WAV. readFile must run
 * first, because it finds where the sample bytes start, counts them, and stores the source file
 * that writeFile later copies from.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 16-bit PCM WAV file. A frame is 1024 samples per channel; its gain is the peak sample.
 */
final class WavSoundFile extends SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;
    private File file;
    private int channels;
    private int sampleRate;
    private long dataOffset;
    private int dataSize;
    private int numFrames;
    private int[] gains;

    @Override
    public void readFile(File f) throws IOException {
        file = f;
        RandomAccessFile in = new RandomAccessFile(f, "r");
        try {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!"RIFF".equals(new String(head, 0, 4, "US-ASCII"))
                    || !"WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
                throw new IOException("Not a WAV file");
            }
            ByteBuffer chunk = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            // Walks the chunks until a data chunk comes after a fmt chunk. A data chunk met before
            // fmt is skipped like any other chunk. If the file ends first, readFully throws
            // EOFException.
            while (true) {
                in.readFully(chunk.array());
                String id = new String(chunk.array(), 0, 4, "US-ASCII");
                int size = chunk.getInt(4);
                if (id.equals("fmt ")) {
                    ByteBuffer fmt = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
                    in.readFully(fmt.array());
                    // Format tag 1 is plain PCM, and offset 14 holds bits per sample, so any other
                    // format or sample width is refused.
                    if (fmt.getShort(0) != 1 || fmt.getShort(14) != 16) {
                        throw new IOException("Only 16-bit PCM WAV is supported");
                    }
                    channels = fmt.getShort(2);
                    sampleRate = fmt.getInt(4);
                } else if (id.equals("data") && channels > 0) {
                    dataOffset = in.getFilePointer();
                    // The size is read as unsigned and capped at the bytes actually left in the
                    // file, so a truncated file still loads.
                    dataSize = (int) Math.min(size & 0xffffffffL, in.length() - dataOffset);
                    break;
                } else {
                    // Chunks are padded to an even length, so an odd size skips one extra byte.
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
            int frameBytes = frameBytes();
            // Rounds up so that a short tail becomes its own frame. For example, stereo gives
            // 4096-byte frames, and 10000 data bytes give 3 frames, the last one holding 1808
            // bytes.
            numFrames = (dataSize + frameBytes - 1) / frameBytes;
            gains = new int[numFrames];
            byte[] buffer = new byte[frameBytes];
            for (int i = 0; i < numFrames; i++) {
                int n = Math.min(frameBytes, dataSize - i * frameBytes);
                in.readFully(buffer, 0, n);
                int peak = 0;
                for (int j = 0; j + 1 < n; j += 2) {
                    // Samples are assembled little-endian without separating channels, so the peak
                    // covers every channel. An odd trailing byte is ignored.
                    peak = Math.max(peak, Math.abs((short) ((buffer[j] & 0xff) | (buffer[j + 1] << 8))));
                }
                gains[i] = peak;
                // Progress is reported every 64 frames. A false answer stops reading and leaves
                // the remaining gains at zero.
                if (i % 64 == 0 && !reportProgress((double) i / numFrames)) {
                    return;
                }
            }
        } finally {
            in.close();
        }
    }

    private int frameBytes() {
        return SAMPLES_PER_FRAME * 2 * channels;
    }

    /**
     * Byte range [from, to) of the data chunk that holds the given frames.
     */
    private long[] range(int start, int count) {
        long from = Math.min((long) start * frameBytes(), dataSize);
        // Both ends are capped at the data size, and to never drops below from, so a span past the
        // end or with a negative count gives an empty range.
        long to = Math.min((long) (start + count) * frameBytes(), dataSize);
        return new long[] {from, Math.max(from, to)};
    }

    @Override
    public void writeFile(File out, int start1, int count1, int start2, int count2) throws IOException {
        long[] r1 = range(start1, count1);
        long[] r2 = range(start2, count2);
        // The two ranges are written back to back, and both size fields in the header are derived
        // from their sum.
        int dataLength = (int) (r1[1] - r1[0] + r2[1] - r2[0]);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataLength).put("WAVE".getBytes("US-ASCII"))
                .put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2))
                .putShort((short) 16).put("data".getBytes("US-ASCII")).putInt(dataLength);
        // Reads from the file stored by readFile, with each range shifted by dataOffset so it
        // falls inside that file's data chunk.
        RandomAccessFile in = new RandomAccessFile(file, "r");
        OutputStream os = new FileOutputStream(out);
        try {
            os.write(header.array());
            copy(in, os, dataOffset + r1[0], r1[1] - r1[0]);
            copy(in, os, dataOffset + r2[0], r2[1] - r2[0]);
        } finally {
            os.close();
            in.close();
        }
    }

    @Override
    public String getFileType() {
        return "WAV";
    }

    @Override
    public int getNumFrames() {
        return numFrames;
    }

    @Override
    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    @Override
    public int[] getFrameGains() {
        return gains;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public int getAvgBitrateKbps() {
        // With 16 bits per sample, 44100 Hz stereo gives 44100*2*16/1000 = 1411 kbps.
        return sampleRate * channels * 16 / 1000;
    }
}
