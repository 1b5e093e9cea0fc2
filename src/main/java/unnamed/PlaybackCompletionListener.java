/*
 * When the MediaPlayer reaches the end of its data, asks the editor to stop playback through the
 * same request the mode buttons use.
 */
package unnamed;

import android.media.MediaPlayer;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Stops the editor's playback at the end of the file.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final RingtoneEditActivity activity;

    public PlaybackCompletionListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        RingtoneEditActivity.requestStopPlayback(activity);
    }
}
