/*
 * Saves the state of the exit-app checkbox as a boolean in a private preferences file each time it
 * changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.alsator.call.record.MainActivity;

public final class ExitAppCheckListener implements CompoundButton.OnCheckedChangeListener {
    private MainActivity activity;

    public ExitAppCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("EXIT_APP_PREF_call_recorder", Context.MODE_PRIVATE).edit();
        editor.putBoolean("EXIT_APP_SEL_call_recorder", isChecked);
        // apply writes to disk asynchronously, so the checkbox handler does not block the UI
        // thread.
        editor.apply();
    }
}
