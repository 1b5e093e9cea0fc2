/*
 * Closes the main activity's proDialog and does nothing else, unlike the don't-ask-again handler,
 * which also stores a preference.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.MainActivity;

public final class DialogCloseClickListener implements View.OnClickListener {

    // VARIABLES
    private MainActivity activity;




    public DialogCloseClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.proDialog.dismiss();
    }
}
