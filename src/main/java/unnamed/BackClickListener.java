/*
 * Click handler that hands any click on its view to the editor activity's onBackPressed, so the
 * button acts like the system back key.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Leaves the editor.
 */
public final class BackClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public BackClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
