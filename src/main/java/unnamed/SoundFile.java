package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A sound file read as a sequence of frames, each with a gain level, that can be written back in
 * its own format from one or two frame ranges. The format is chosen by the file's extension from
 * FORMATS.
 */
public abstract class SoundFile {
    private static final SoundFileFormat[] FORMATS = {new WavFormat(), new Mp3Format()};

    /**
     * Told how far reading has come (0 to 1); returning false stops reading.
     */
    public interface ProgressListener {
        boolean reportProgress(double fraction);
    }

    protected ProgressListener progressListener;

    /**
     * Reads the file with the format its extension names. Returns null when no format supports
     * the extension.
     */
    public static SoundFile create(File file, ProgressListener listener) throws IOException {
        String name = file.getName().toLowerCase();
        String extension = name.substring(name.lastIndexOf('.') + 1);
        for (SoundFileFormat format : FORMATS) {
            for (String ext : format.getExtensions()) {
                if (ext.equals(extension)) {
                    SoundFile soundFile = format.createSoundFile();
                    soundFile.progressListener = listener;
                    soundFile.readFile(file);
                    return soundFile;
                }
            }
        }
        return null;
    }

    protected boolean reportProgress(double fraction) {
        return progressListener == null || progressListener.reportProgress(fraction);
    }

    /**
     * Copies len bytes of the file from the given offset.
     */
    protected static void copy(RandomAccessFile in, OutputStream out, long from, long len)
            throws IOException {
        byte[] buffer = new byte[8192];
        in.seek(from);
        while (len > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, len));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            len -= n;
        }
    }

    public abstract void readFile(File file) throws IOException;

    /**
     * Writes frames [start1, start1 + count1) followed by [start2, start2 + count2).
     */
    public abstract void writeFile(File out, int start1, int count1, int start2, int count2)
            throws IOException;

    public abstract String getFileType();

    public abstract int getNumFrames();

    public abstract int getSamplesPerFrame();

    public abstract int[] getFrameGains();

    public abstract int getSampleRate();

    public abstract int getAvgBitrateKbps();

    /**
     * Byte offset of the frame in the file, or -1 where the frames can't be played as a byte
     * range.
     */
    public int getFrameByteOffset(int frame) {
        return -1;
    }
}
