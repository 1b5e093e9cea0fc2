package com.elmeren.auto.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Toolbar whose title scrolls as a marquee instead of being cut off.
 */
public class MarqueeToolbar extends Toolbar {
    private TextView titleView;
    private boolean marqueeEnabled = false;

    public MarqueeToolbar(Context context) {
        super(context);
    }

    public MarqueeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Attempted after super.setTitle, which creates the title view on the first non-empty
        // title, and on each call until it returns true.
        if (!marqueeEnabled)
            marqueeEnabled = enableMarquee();
        // Runs after super.setTitle so the selection holds for the new text.
        updateSelected();
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        if (!marqueeEnabled)
            marqueeEnabled = enableMarquee();
        updateSelected();
    }

    /**
     * Grab internal Toolbar title TextView by reflection, set
     * ellipsize to MARQUEE and repeat limit to marquee forever
     *
     * @return marquee enabled
     */
    private boolean enableMarquee() {
        boolean isMarqueeOk = false;
        try {
            // Reads a private field of the support Toolbar. If that field is missing or null,
            // marquee stays off and titleView remains null.
            Field titleField = Toolbar.class.getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            titleView = (TextView) titleField.get(this);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setMarqueeRepeatLimit(-1);
            isMarqueeOk = true;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return isMarqueeOk;
    }

    /**
     * Select the title view so the marquee starts
     */
    private void updateSelected() {
        if (titleView != null)
            titleView.setSelected(true);
    }
}
