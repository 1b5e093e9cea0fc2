package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Opens the editor guide from its button, without the "don't show again" row.
 */
public final class GuideClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public GuideClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new GuideDialog(activity, true).show();
    }
}
