package unnamed;

/**
 * Settings of one MP3 encoder: input sample rate, output channels, output sample rate, bitrate in kbps.
 * The Java LAME behind the Lame stand-in takes only the input rate and the bitrate (always mono).
 */
public final class EncoderConfig {
    public final int inSampleRate;
    public final int outBitrate;

    public EncoderConfig(int inSampleRate, int outChannels, int outSampleRate, int outBitrate) {
        this.inSampleRate = inSampleRate;
        this.outBitrate = outBitrate;
    }
}
