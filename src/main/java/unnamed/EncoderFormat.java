package unnamed;

/**
 * A sound file format the editor can open: the extensions it is known by and a factory for its
 * Encoder.
 */
interface EncoderFormat {
    Encoder createEncoder();

    String[] getExtensions();
}
