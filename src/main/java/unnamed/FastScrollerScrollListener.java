package unnamed;

import android.support.v7.widget.RecyclerView;

import com.elmeren.auto.utils.FastScroller;

public final class FastScrollerScrollListener extends RecyclerView.OnScrollListener {
    private FastScroller scroller;

    public FastScrollerScrollListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int visibleItemCount = recyclerView.getChildCount();
        int itemCount = recyclerView.getAdapter().getItemCount();
        float itemCountRatio = ((float) itemCount) / ((float) visibleItemCount);
        // Below two items per visible row the list is too short to need a fast scroller, so it is
        // turned off. For example, 30 items with 20 visible gives 1.5.
        if (itemCountRatio < 2.0f) {
            FastScroller.setScrollerEnabled(this.scroller, false);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !FastScroller.isDragging(this.scroller)) {
            // Idle state with no handle drag schedules a hide 1.5 seconds later.
            this.scroller.postDelayed(FastScroller.getHideRunnable(this.scroller), 1500);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Dragging state cancels any pending hide so the scroller stays up while the list
            // moves.
            this.scroller.removeCallbacks(FastScroller.getHideRunnable(this.scroller));
            if (!FastScroller.isScrollerShown(this.scroller)) {
                FastScroller.showScroller(this.scroller);
            }
        }
    }

    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only follow the list while the handle is not being dragged
        if (!FastScroller.isDragging(this.scroller) && FastScroller.isScrollerEnabled(this.scroller)) {
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            int verticalScrollRange = recyclerView.computeVerticalScrollRange();
            // Offset over (range minus extent) is 0 at the top and 1 at the bottom.
            FastScroller.setScrollPosition(this.scroller, ((float) verticalScrollOffset) / ((float) (verticalScrollRange - recyclerView.computeVerticalScrollExtent())));
        }
    }
}
