/*
 * Contract for encoders that open an output path, take chunks of 16-bit samples, and are then
 * stopped.
 */
package unnamed;

public interface AudioEncoder {
    void startEncoding(short channels, short bitsPerSample, int sampleRate, short blockAlign, int byteRate, int bufferSize, String outputPath);

    void encode(short[] buffer, int numSamples);

    void flush();

    void stopEncoding();
}
