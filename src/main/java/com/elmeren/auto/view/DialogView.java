/*
 * Gives a RelativeLayout that can stand in a layout as its own type, passing every key event
 * straight to the base class.
 */
package com.elmeren.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class DialogView extends RelativeLayout {

    public DialogView(Context context) {
        super(context);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Dispatch is left to RelativeLayout, so keys behave as in a plain layout.
        return super.dispatchKeyEvent(event);
    }
}
