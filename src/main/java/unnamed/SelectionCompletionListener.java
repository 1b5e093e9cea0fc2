package unnamed;

import android.media.MediaPlayer;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Stops the editor's selection preview at the end of the file.
 */
public final class SelectionCompletionListener implements MediaPlayer.OnCompletionListener {
    private final RingtoneEditActivity activity;

    public SelectionCompletionListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        RingtoneEditActivity.requestStopPlayback(activity);
    }
}
