package unnamed;

import android.media.MediaPlayer;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Stops the editor's cut preview at the end of the file.
 */
public final class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    private final RingtoneEditActivity activity;

    public PreviewCompletionListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        RingtoneEditActivity.requestStopPlayback(activity);
    }
}
