/*
 * Keeps the search view's clear button and its listener in step with the typed query.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elmeren.auto.view.MySearchView;

public final class SearchTextWatcher implements TextWatcher {
    private MySearchView searchView;

    public SearchTextWatcher(MySearchView searchView) {
        this.searchView = searchView;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clear button shows only for non-empty text; after the user deletes the last character it
        // becomes GONE.
        MySearchView.getDeleteSearchButton(searchView).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (MySearchView.getListener(searchView) != null) {
            // The text is forwarded as a String; with no listener set, the change is not reported.
            MySearchView.getListener(searchView).onQueryTextChanged(s + "");
        }
    }
}
