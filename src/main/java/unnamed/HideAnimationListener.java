/*
 * Listener attached to the scroller's hide animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elmeren.auto.utils.FastScroller;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    private FastScroller scroller;

    public HideAnimationListener(FastScroller fastScroller) {
        this.scroller = fastScroller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clearing the animating-out flag before invalidate lets the next draw treat the scroller
        // as no longer animating out.
        FastScroller.setAnimatingOut(this.scroller, false);
        this.scroller.invalidate();
    }
}
