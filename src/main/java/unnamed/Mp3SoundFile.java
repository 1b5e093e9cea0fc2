/*
 * Scans an MP3 file for frame headers, records each frame's byte offset and length, then decodes
 * every frame to get a peak gain. readFile must run first: it sets the file, the frame tables, the
 * sample rate and the frame size that writeFile, getFrameByteOffset and getAvgBitrateKbps read.
 * writeFile copies two frame ranges from the source file byte for byte, without re-encoding.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * MPEG-1/2/2.5 Layer III file. Frames are found by their headers and written back as they are; a
 * leading ID3v2 tag and a Xing/Info frame are skipped. A frame's gain is the peak of its samples,
 * decoded with JLayer.
 */
final class Mp3SoundFile extends SoundFile {
    /**
     * Indexed by the header's 4-bit bitrate index; index 0 and index 15 are rejected before any
     * lookup.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG-1 rates by the 2-bit rate index; MPEG-2 and MPEG-2.5 derive theirs by shifting.
     */
    private static final int[] RATES = {44100, 48000, 32000};
    private File file;
    private int sampleRate;
    private int samplesPerFrame;
    private int numFrames;
    private long totalBytes;
    /**
     * Room for 64 frames at the start, doubled when full; only the first numFrames entries hold
     * data.
     */
    private int[] offsets = new int[64];
    private int[] lengths = new int[64];
    private int[] gains;

    @Override
    public void readFile(File f) throws IOException {
        file = f;
        RandomAccessFile in = new RandomAccessFile(f, "r");
        boolean xing = false;
        try {
            long length = in.length();
            byte[] b = new byte[42]; // header, side info (up to 6 + 32 bytes) and a Xing/Info tag
            long pos = 0;
            if (length >= 10) {
                in.readFully(b, 0, 10);
                if (b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
                    // The ID3v2 size is four 7-bit bytes, plus the 10-byte header, plus 10 more
                    // when flag bit 4 marks a footer. Size bytes 00 00 02 01 give 2<<7 | 1 = 257,
                    // so scanning starts at 267.
                    pos = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f))
                            + ((b[5] & 0x10) != 0 ? 10 : 0);
                }
            }
            while (pos + 4 <= length) {
                in.seek(pos);
                // Reads at most 42 bytes, fewer near the end of the file.
                in.readFully(b, 0, (int) Math.min(b.length, length - pos));
                int b1 = b[1] & 0xff;
                int b2 = b[2] & 0xff;
                int version = (b1 >> 3) & 3; // 0 MPEG-2.5, 2 MPEG-2, 3 MPEG-1
                int bitrateIndex = b2 >> 4;
                int rateIndex = (b2 >> 2) & 3;
                // Needs the 11 sync bits, a non-reserved version, layer bits 01 (Layer III), a
                // usable bitrate and a non-reserved rate. Otherwise it moves on one byte to find
                // sync again.
                if ((b[0] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || ((b1 >> 1) & 3) != 1
                        || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                    pos++;
                    continue;
                }
                boolean v1 = version == 3;
                // MPEG-2 halves the rate and MPEG-2.5 quarters it, so rate index 0 gives 44100,
                // 22050 or 11025.
                int rate = RATES[rateIndex] >> (v1 ? 0 : version == 2 ? 1 : 2);
                int kbps = (v1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex];
                // MPEG-1 at 128 kbps and 44100 Hz: 144000 * 128 / 44100 = 417 bytes, or 418 when
                // the padding bit is set.
                int len = (v1 ? 144000 : 72000) * kbps / rate + ((b2 >> 1) & 1);
                // A frame that would run past the end of the file is not counted.
                if (pos + len > length) {
                    pos++;
                    continue;
                }
                boolean mono = (b[3] & 0xc0) == 0xc0;
                // A clear protection bit means a 2-byte CRC follows the 4-byte header, which
                // pushes the side info to offset 6.
                int sideStart = (b1 & 1) == 0 ? 6 : 4;
                int sideLength = v1 ? (mono ? 17 : 32) : (mono ? 9 : 17);
                String tag = new String(b, sideStart + sideLength, 4, "US-ASCII");
                // Only a tag before the first counted frame is taken as Xing/Info. That frame is
                // skipped here, and readGains is told so it skips the frame too.
                if (numFrames == 0 && (tag.equals("Xing") || tag.equals("Info"))) {
                    xing = true;
                    pos += len;
                    continue;
                }
                // The sample rate and frame size come from the first audio frame alone.
                if (numFrames == 0) {
                    sampleRate = rate;
                    samplesPerFrame = v1 ? 1152 : 576;
                }
                if (numFrames == offsets.length) {
                    offsets = Arrays.copyOf(offsets, numFrames * 2);
                    lengths = Arrays.copyOf(lengths, numFrames * 2);
                }
                offsets[numFrames] = (int) pos;
                lengths[numFrames] = len;
                numFrames++;
                totalBytes += len;
                pos += len;
            }
        } finally {
            in.close();
        }
        // An empty file, or one with no valid header, ends here before any decoding.
        if (numFrames == 0) {
            throw new IOException("No MP3 frames found");
        }
        readGains(f, xing);
    }

    /**
     * Decodes the frames in order (the decoder also meets the Xing frame) and keeps each one's
     * peak sample. Frames after a decoding error keep gain 0.
     */
    private void readGains(File f, boolean xing) throws IOException {
        gains = new int[numFrames];
        Bitstream stream = new Bitstream(new BufferedInputStream(new FileInputStream(f)));
        Decoder decoder = new Decoder();
        try {
            if (xing) {
                stream.readFrame();
                stream.closeFrame();
            }
            for (int i = 0; i < numFrames; i++) {
                Header header = stream.readFrame();
                if (header == null) {
                    break;
                }
                SampleBuffer pcm = (SampleBuffer) decoder.decodeFrame(header, stream);
                short[] samples = pcm.getBuffer();
                for (int j = 0; j < pcm.getBufferLength(); j++) {
                    gains[i] = Math.max(gains[i], Math.abs(samples[j]));
                }
                stream.closeFrame();
                // Progress is reported on frames 0, 64, 128 and so on. A false answer stops
                // decoding, and the remaining gains stay 0.
                if (i % 64 == 0 && !reportProgress((double) i / numFrames)) {
                    return;
                }
            }
        } catch (Exception e) {
            // Undecodable rest of the file: its frames stay silent in the waveform.
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                // nothing to release
            }
        }
    }

    @Override
    public void writeFile(File out, int start1, int count1, int start2, int count2) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        OutputStream os = new FileOutputStream(out);
        try {
            copyFrames(in, os, start1, count1);
            copyFrames(in, os, start2, count2);
        } finally {
            os.close();
            in.close();
        }
    }

    private void copyFrames(RandomAccessFile in, OutputStream os, int start, int count) throws IOException {
        // The end is clipped to numFrames, so a zero count or a start past the last frame copies
        // nothing.
        int end = Math.min(start + count, numFrames);
        if (start < end) {
            // Copies one byte span from the first frame's offset to the end of the last frame,
            // including any bytes lying between frames.
            copy(in, os, offsets[start], getFrameByteOffset(end) - offsets[start]);
        }
    }

    @Override
    public int getFrameByteOffset(int frame) {
        // frame == numFrames gives the byte just past the last frame, so a range can end at the
        // final frame. Other indexes outside the table give -1.
        if (frame == numFrames && frame > 0) {
            return offsets[frame - 1] + lengths[frame - 1];
        }
        return frame >= 0 && frame < numFrames ? offsets[frame] : -1;
    }

    @Override
    public String getFileType() {
        return "MP3";
    }

    @Override
    public int getNumFrames() {
        return numFrames;
    }

    @Override
    public int getSamplesPerFrame() {
        return samplesPerFrame;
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
        // Bytes times 8 over the duration in ms. 100 frames of 417 bytes at 44100 Hz and 1152
        // samples give 333600 * 44100 / 115200000 = 127 kbps.
        return (int) (totalBytes * 8 * sampleRate / ((long) numFrames * samplesPerFrame * 1000));
    }
}
