package unnamed;

/**
 * Animation callbacks that do nothing unless overridden.
 */
public abstract class AnimatorListener {
    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
