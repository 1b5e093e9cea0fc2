/*
 * Builds an empty-state panel from the empty_view layout, with a main message, a hidden secondary
 * description and a banner ad that starts loading as soon as the view is built. Every constructor
 * sets the inflater before initView, which needs it. The static accessors expose the private log
 * tag, description view and ad view to the listener attached to the ad. The public setters change
 * the texts and show or hide the description and the ad.
 */
package com.elmeren.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsator.call.record.R;
import com.google.android.gms.ads.AdView;

import unnamed.AdRequestFactory;
import unnamed.EmptyViewAdListener;

public class EmptyView extends RelativeLayout {

    private TextView emptyTextView;

    private TextView descriptionView;
    private View rootView;
    private LayoutInflater inflater;

    private final String logTag = getClass().getSimpleName();
    public int adRetryCount = 0;

    public EmptyView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private AdView adView;

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();

    }

    // accessors used by the ad listener
    public static String getLogTag(EmptyView view) {
        return view.logTag;
    }

    public static TextView getDescriptionView(EmptyView view) {
        return view.descriptionView;
    }

    public static AdView getAdView(EmptyView view) {
        return view.adView;
    }

    private void initView() {

        // With attachToRoot true, inflate returns this EmptyView itself, so lookups through
        // rootView and through findViewById search the same tree.
        rootView = inflater.inflate(R.layout.empty_view, this, true);


        rootView.findViewById(R.id.frm_banner_ads);
        emptyTextView = (TextView) rootView.findViewById(R.id.tv_empty);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_description);
        // The description starts with the remove-ads text and stays hidden until
        // setDescriptionVisibility shows it.
        descriptionView.setText(getContext().getString(R.string.txt_remove_ads_by_call));
        descriptionView.setVisibility(GONE);

        // The ad view is looked up, given its listener and only then asked to load, so the
        // listener is in place before the request can report back.
        adView = (AdView) findViewById(R.id.ad_View);
        Log.d(logTag, "callAds2");
        adView.setAdListener(new EmptyViewAdListener(this));
        adView.loadAd(AdRequestFactory.buildAdRequest());


    }

    public void setMoreDescription(String description) {
        descriptionView.setText(description);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the description stays GONE from initView until this
     * is called.
     */
    public void setDescriptionVisibility(int visibility) {
        descriptionView.setVisibility(visibility);
    }

    public final void showAdView(boolean showAds) {
        // false uses GONE rather than INVISIBLE, so a hidden ad gives up its space in the layout.
        adView.setVisibility(showAds ? VISIBLE : GONE);
    }

    public void setText(String text) {
        // Only the main message changes; the description is set separately through
        // setMoreDescription.
        emptyTextView.setText(text);
    }
}
