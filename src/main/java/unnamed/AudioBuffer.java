package unnamed;

/** One pooled chunk of PCM: the first length entries of samples are valid. */
final class AudioBuffer {
    short[] samples;
    int length;
}
