package unnamed;

/**
 * MP3 (MPEG-1/2/2.5 Layer III) file format.
 */
final class Mp3Format implements EncoderFormat {

    @Override
    public final Encoder createEncoder() {
        return new Mp3Encoder();
    }

    @Override
    public final String[] getExtensions() {
        return new String[] {"mp3"};
    }
}
