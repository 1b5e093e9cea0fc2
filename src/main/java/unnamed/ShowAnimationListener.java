/*
 * Listener attached to the scroller's show animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elmeren.auto.utils.FastScroller;

public final class ShowAnimationListener extends AnimatorListenerAdapter {
    private FastScroller scroller;

    public ShowAnimationListener(FastScroller fastScroller) {
        this.scroller = fastScroller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clearing the animating-in flag before invalidate lets the next draw show the scroller in
        // its settled state.
        FastScroller.setAnimatingIn(this.scroller, false);
        this.scroller.invalidate();
    }
}
