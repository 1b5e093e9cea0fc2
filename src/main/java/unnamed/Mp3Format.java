package unnamed;

/**
 * MP3 (MPEG-1/2/2.5 Layer III) file format.
 */
final class Mp3Format implements SoundFileFormat {

    @Override
    public final SoundFile createSoundFile() {
        return new Mp3SoundFile();
    }

    @Override
    public final String[] getExtensions() {
        return new String[] {"mp3"};
    }
}
