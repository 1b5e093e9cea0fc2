package unnamed;

/**
 * Takes 16-bit PCM chunks: startEncoding once, encode per chunk, then stopEncoding.
 */
public interface AudioEncoder {
    void startEncoding(short channelConfiguration, short audioEncoding, int sampleRate, short audioChannel, int audioRate, int bufferSize, String outputPath);

    void encode(short[] buffer, int num_samples);

    void flush();

    void stopEncoding();
}
