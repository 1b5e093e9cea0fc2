/*
 * Hides the soft keyboard when the search field loses focus while empty. Gaining focus, or losing
 * it with text typed, does nothing.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.MainActivity;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {

    // VARIABLES
    private MainActivity activity;



    public SearchFocusChangeListener(MainActivity activity){
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
        } else {
            if (MainActivity.getSearchEditText(activity).getText().length() == 0) {
                // Close keyboard
                activity.hideKeyboard();
            }
        }
    }
}
