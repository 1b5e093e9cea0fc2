package unnamed;

/**
 * A sound file format the editor can open: the extensions it is known by and a factory for its
 * SoundFile.
 */
interface SoundFileFormat {
    SoundFile createSoundFile();

    String[] getExtensions();
}
