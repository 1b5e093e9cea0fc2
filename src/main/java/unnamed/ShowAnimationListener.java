package unnamed;

import com.elmeren.auto.utils.FastScroller;

public final class ShowAnimationListener extends AnimatorListener {
    private FastScroller scroller;

    public ShowAnimationListener(FastScroller fastScroller) {
        this.scroller = fastScroller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clears the fading-in flag when the animation ends, then redraws in the shown state.
        FastScroller.setAnimatingIn(this.scroller, false);
        this.scroller.invalidate();
    }
}
