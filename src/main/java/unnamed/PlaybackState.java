package unnamed;

/**
 * Flags of the editor's current playback.
 */
public final class PlaybackState {
    /** The preview seek bar and time follow the player. */
    public boolean trackProgress;
    /** Playback is not stopped on reaching playEndPos (the cut preview jumps past it). */
    public boolean continuePastEnd;
    public int positionOffset;
    public boolean usePositionOffset;
}
