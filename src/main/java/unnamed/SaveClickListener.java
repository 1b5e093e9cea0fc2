/*
 * Wires the ringtone editor's save button. The click does nothing but call the activity's static
 * showSaveDialog with the activity held here.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Opens the editor's save dialog.
 */
public final class SaveClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public SaveClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RingtoneEditActivity.showSaveDialog(activity);
    }
}
