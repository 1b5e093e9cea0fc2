package unnamed;

/**
 * The animation-end callback; it does nothing unless overridden.
 */
public abstract class AnimatorListener {
    public void onAnimationEnd(Animator animator) {
    }
}
