/*
 * Runs the activity's search when the keyboard's search action is pressed in the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alsator.call.record.MainActivity;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    private MainActivity activity;

    public SearchActionListener(MainActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.performSearch();
            // Returning true consumes the search action; other actions return false, so their
            // default handling still applies.
            return true;
        } else {
            return false;
        }
    }
}
