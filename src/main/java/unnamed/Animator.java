package unnamed;

/**
 * The animation handed to AnimatorListener callbacks.
 */
public abstract class Animator {
}
