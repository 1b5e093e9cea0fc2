/*
 * Handles the pro dialog's opt-out. It writes false under the key that MainActivity.getBuyProPref
 * returns, in the private RecorderPrefs.PREF_NAME preferences file, and then closes the dialog.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.alsator.call.record.MainActivity;

public final class DontAskAgainClickListener implements View.OnClickListener {

    // VARIABLES
    private MainActivity activity;




    public DontAskAgainClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPreferences = MainActivity.getActivityContext(activity).getSharedPreferences(RecorderPrefs.PREF_NAME, MainActivity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MainActivity.getBuyProPref(activity), false);
        // commit() writes synchronously, so the flag is saved before the dialog goes away.
        editor.commit();
        activity.proDialog.dismiss();
    }
}
