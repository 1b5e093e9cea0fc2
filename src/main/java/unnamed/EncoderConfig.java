package unnamed;

/** Settings of one MP3 encoder: input sample rate, output channels, output sample rate, bitrate in kbps. */
public final class EncoderConfig {
    public final int inSampleRate;
    public final int outChannels;
    public final int outSampleRate;
    public final int outBitrate;

    public EncoderConfig(int inSampleRate, int outChannels, int outSampleRate, int outBitrate) {
        this.inSampleRate = inSampleRate;
        this.outChannels = outChannels;
        this.outSampleRate = outSampleRate;
        this.outBitrate = outBitrate;
    }
}
