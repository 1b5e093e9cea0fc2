package unnamed;

import android.media.MediaPlayer;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Stops the editor's selection playback at the end of the file.
 */
public final class SubsetCompletionListener implements MediaPlayer.OnCompletionListener {
    private final RingtoneEditActivity activity;

    public SubsetCompletionListener(RingtoneEditActivity activity, boolean fromStart) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        RingtoneEditActivity.requestStopPlayback(activity);
    }
}
