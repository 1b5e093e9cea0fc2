package unnamed;

/**
 *
 * <p>This class represents a WAV file format.
 * It returns the extension of WAV file as the only supported extension.
 * It also creates a new WAV sound file instance.</p>
 */
final class WavFormat implements SoundFileFormat {
	
	@Override
	public final SoundFile createSoundFile() {
		return new WavSoundFile();
	}
	
	@Override
	public final String[] getExtensions() {
		// Extension is given without a dot; each call returns a new array.
		return new String[] {"wav"};
	}

}
