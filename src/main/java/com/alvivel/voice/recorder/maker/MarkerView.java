/*
 * Forwards touch and D-pad input on a marker image to a MarkerListener, passing itself so that one
 * listener can tell several markers apart. Touches report raw screen x, so positions stay
 * consistent while the marker itself moves. Gaining focus, whether by touch or by key navigation,
 * also notifies the listener.
 */
package com.alvivel.voice.recorder.maker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.MarkerListener;

/**
 * A draggable start or end marker. Drags report raw x; the D-pad nudges it by a step that grows
 * while the key repeats.
 */
public class MarkerView extends ImageView {
    private MarkerListener listener;
    /**
     * Counts D-pad key-downs, key repeats included, since the last key-up.
     */
    private int velocity;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // The listener must be set before any touch or key event; only onFocusChanged
                // checks for null.
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.markerTouchEnd(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.markerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            velocity++;
            // Integer division happens before the square root and the cast truncates. Velocity 1
            // to 5 gives sqrt 1 to 3, so step 1; velocity 6 gives sqrt 4, so step 2; velocity 16
            // gives sqrt 9, so step 3.
            int step = (int) Math.sqrt(1 + velocity / 2);
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                listener.markerLeft(this, step);
            } else {
                listener.markerRight(this, step);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release resets the acceleration, not only a D-pad key.
        velocity = 0;
        listener.markerKeyUp();
        return super.onKeyUp(keyCode, event);
    }
}
