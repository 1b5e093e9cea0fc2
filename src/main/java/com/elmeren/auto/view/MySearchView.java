/*
 * Fills a Toolbar with the my_toolbar_2 layout and wires its buttons and search field. Clicks on
 * the settings, delete, share, navigation and gift buttons go to one SearchCallbacks listener if
 * one is set, while the clear-search button empties the search field here. Text changes in the
 * field go to a SearchTextWatcher, which reaches the clear button and listener through the static
 * accessors. Each constructor sets the inflater before initViews, which uses it.
 */
package com.elmeren.auto.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsator.call.record.R;

import unnamed.SearchCallbacks;
import unnamed.SearchTextWatcher;

public class MySearchView extends Toolbar implements View.OnClickListener {
    private TextView titleView;
    private EditText searchEditText;
    private ImageButton navButton;
    private ImageButton shareButton;
    private ImageButton deleteButton;
    private ImageButton deleteSearchButton;
    private ImageButton giftButton;
    private ImageButton settingButton;
    private LayoutInflater inflater;
    /**
     * Stays null until setItfMyToolbarListener is called, and while null the forwarded button
     * clicks do nothing.
     */
    private SearchCallbacks listener;

    // accessors used by the search text watcher
    public static ImageButton getDeleteSearchButton(MySearchView view) {
        return view.deleteSearchButton;
    }

    public static SearchCallbacks getListener(MySearchView view) {
        return view.listener;
    }

    public MySearchView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    public MySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        // Must come before every lookup below, since findViewById searches only the inflated
        // children; an id missing from the layout would make the next setOnClickListener call
        // throw.
        inflater.inflate(R.layout.my_toolbar_2, this, true);
        titleView = (TextView) findViewById(R.id.title);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        giftButton = (ImageButton) findViewById(R.id.btn_gift);
        giftButton.setOnClickListener(this);
        settingButton = (ImageButton) findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton = (ImageButton) findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(this);
        deleteSearchButton = (ImageButton) findViewById(R.id.btn_del_search);
        deleteSearchButton.setOnClickListener(this);
        navButton = (ImageButton) findViewById(R.id.btn_nav);
        navButton.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.edit_search);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    public void setMyTitle(String title) {
        titleView.setText(title);
    }

    public final void setGiftVisible(boolean visible) {
        // GONE removes the gift button from the row instead of leaving a blank gap.
        giftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any earlier listener; passing null turns the forwarded clicks into no-ops again.
     */
    public void setItfMyToolbarListener(SearchCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Setting text on the returned field also fires the registered watcher, as a typed edit would.
     */
    public final EditText getSearchEditText() {
        return searchEditText;
    }

    public void setThemeBtnShare(int colorId, int drawable) {

        shareButton.setImageResource(drawable);
    }

    public void setThemeBtnDel(int colorId, int drawable) {

        deleteButton.setImageResource(drawable);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, so only the buttons registered in initViews reach a case; any
        // other id falls to default and is ignored.
        switch (view.getId()) {
            case R.id.btn_setting:
                // Each forwarding case checks the listener first because it may never have been
                // set.
                if (listener != null) listener.onSettingClicked();
                break;
            case R.id.btn_del:
                if (listener != null) listener.onDeleteClicked();
                break;
            case R.id.btn_share:
                if (listener != null) listener.onShareClicked();
                break;
            case R.id.btn_del_search:
                // No listener call is made here; clearing the field fires the text watcher, which
                // sees the emptied query like any other edit.
                searchEditText.setText("");
                break;
            case R.id.btn_nav:
                if (listener != null) listener.onNavigationClicked();
                break;
            case R.id.btn_gift:
                if (listener != null) listener.onGiftClicked();
                break;
            default:
                break;
        }
    }
}
