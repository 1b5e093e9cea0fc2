/*
 * Draws a handle on the right edge of an overlaid View to mirror a 0 to 1 scrollPosition over a
 * RecyclerView. The static accessors let helper listeners and runnables set the position, show or
 * hide the handle and toggle the animation flags. A drag that starts on the handle maps the
 * finger's y to a fraction, converts it to an adapter position and jumps the LinearLayoutManager
 * there. Lifting schedules hideRunnable after 1500 ms, and a new drag cancels it. Alpha starts at
 * 0, so nothing is visible until showScroller fades it in.
 */
package com.elmeren.auto.utils;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.FastScrollerScrollListener;
import unnamed.HideAnimationListener;
import unnamed.ScrollerHideTask;
import unnamed.SectionNameProvider;
import unnamed.ShowAnimationListener;

/**
 * Overlay on a RecyclerView: a handle on the right edge that follows the list and can be dragged
 * to scroll it by fraction, with an optional bubble showing the section name of the position.
 * It shows while the list is dragged and hides after idle; touches away from the shown handle
 * pass through to the list below.
 */
public class FastScroller extends View {
    private RecyclerView recyclerView;
    private SectionNameProvider sectionIndexer;
    private boolean showBubble;
    private boolean scrollerEnabled = true;
    private boolean dragging;
    /**
     * The target visibility, set as soon as a fade begins; touches only start a drag while it is
     * true.
     */
    private boolean shown;
    private boolean animatingIn;
    /**
     * Lets onDraw keep drawing during the fade-out, after shown has already become false.
     */
    private boolean animatingOut;
    /**
     * 0 at the top of the list, 1 at the bottom.
     */
    private float scrollPosition;
    private final Runnable hideRunnable = new ScrollerHideTask(this);
    private final AnimatorListenerAdapter showListener = new ShowAnimationListener(this);
    private final AnimatorListenerAdapter hideListener = new HideAnimationListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * density);
        setAlpha(0f);
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new FastScrollerScrollListener(this));
    }

    public void setSectionIndexer(SectionNameProvider sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public static void setScrollerEnabled(FastScroller s, boolean enabled) {
        s.scrollerEnabled = enabled;
    }

    public static boolean isScrollerEnabled(FastScroller s) {
        return s.scrollerEnabled;
    }

    public static boolean isDragging(FastScroller s) {
        return s.dragging;
    }

    public static Runnable getHideRunnable(FastScroller s) {
        return s.hideRunnable;
    }

    public static boolean isScrollerShown(FastScroller s) {
        return s.shown;
    }

    public static void showScroller(FastScroller s) {
        s.animatingOut = false;
        s.shown = true;
        s.animatingIn = true;
        // The end action passes a null animator to the adapter, so onAnimationEnd must not read
        // its argument.
        s.animate().alpha(1f).setDuration(200).withEndAction(() -> s.showListener.onAnimationEnd(null));
    }

    public static void hideScroller(FastScroller s) {
        s.animatingIn = false;
        s.shown = false;
        s.animatingOut = true;
        s.animate().alpha(0f).setDuration(200).withEndAction(() -> s.hideListener.onAnimationEnd(null));
    }

    /**
     * A position that is not a number (an empty or unscrollable list) is ignored.
     */
    public static void setScrollPosition(FastScroller s, float position) {
        if (Float.isNaN(position) || Float.isInfinite(position)) {
            return;
        }
        // Clamped so the handle stays inside the view. Example: a finger at y 1200 in a 1000 px
        // view gives 1.2, which becomes 1.
        s.scrollPosition = Math.max(0f, Math.min(1f, position));
        s.invalidate();
    }

    public static void setAnimatingIn(FastScroller s, boolean animating) {
        s.animatingIn = animating;
    }

    public static void setAnimatingOut(FastScroller s, boolean animating) {
        s.animatingOut = animating;
    }

    private int itemCount() {
        // With no list or no adapter the count is 0, and onDraw then draws nothing.
        return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    private int currentPosition() {
        // Example: 101 items at 0.5 gives round(50) = item 50, and 1.0 always gives the last item.
        return Math.round(scrollPosition * (itemCount() - 1));
    }

    private float handleHeight() {
        return 48 * density;
    }

    private float handleTop() {
        // The handle's top runs from 0 to height minus handle. Example: a 1000 px view at density
        // 2 has a 96 px handle, so 0.5 puts its top at 452.
        return scrollPosition * (getHeight() - handleHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the shown handle starts a drag; any other touch goes to the list.
                float y = event.getY() - handleTop();
                // The touch zone is the rightmost 32 dp strip across the handle's height, wider
                // than the 6 dp bar that is drawn.
                if (!scrollerEnabled || !shown || event.getX() < getWidth() - 32 * density
                        || y < 0 || y > handleHeight()) {
                    return false;
                }
                dragging = true;
                removeCallbacks(hideRunnable);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Uses the finger's y over the full height, not offset by the grab point.
                    // scrollToPositionWithOffset puts that item at the top, and the cast requires
                    // a LinearLayoutManager.
                    setScrollPosition(this, event.getY() / getHeight());
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(currentPosition(), 0);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    postDelayed(hideRunnable, 1500);
                    invalidate();
                    return true;
                }
                return false;
            default:
                // Other actions are consumed only while a drag is in progress.
                return dragging;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing to draw once hidden and faded out.
        if (!scrollerEnabled || itemCount() == 0 || (!shown && !animatingOut)) {
            return;
        }
        float handleWidth = 6 * density;
        float right = getWidth() - 2 * density;
        float top = handleTop();
        paint.setColor(Color.GRAY);
        canvas.drawRect(right - handleWidth, top, right, top + handleHeight(), paint);
        if (dragging && showBubble && sectionIndexer != null) {
            String section = sectionIndexer.getSectionName(currentPosition());
            float radius = 28 * density;
            float cx = right - handleWidth - radius - 8 * density;
            // The bubble sits 8 dp left of the handle, its centre clamped vertically so the whole
            // circle stays inside the view.
            float cy = Math.max(radius, Math.min(getHeight() - radius, top + handleHeight() / 2));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            // The ascent is negative, so shifting by half of ascent plus descent centres the
            // glyphs on cy. The white set here is reset to gray at the start of the next draw.
            canvas.drawText(section, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
