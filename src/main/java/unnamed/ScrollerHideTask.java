/*
 * Runnable that hides the given fast scroller when it runs.
 */
package unnamed;

import com.elmeren.auto.utils.FastScroller;

public final class ScrollerHideTask implements Runnable {
    private FastScroller scroller;

    public ScrollerHideTask(FastScroller fastScroller) {
        scroller=fastScroller;
    }

    public final void run() {
        FastScroller.hideScroller(this.scroller);
    }
}
