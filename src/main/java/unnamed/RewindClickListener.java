/*
 * Handles the editor's rewind button, and which branch it takes depends on the playing state read
 * at click time.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;
import android.media.MediaPlayer;
import com.alvivel.voice.recorder.maker.MarkerView;

/**
 * Rewind: while playing, goes back 5 s (not before the play start); otherwise focuses the start marker.
 */
public final class RewindClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public RewindClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RingtoneEditActivity.isPlaying(activity)) {
            MediaPlayer player = RingtoneEditActivity.getMediaPlayer(activity);
            int playOffset = RingtoneEditActivity.getPlayOffset(activity);
            // Compares positions on the editor's timeline, which is the player position plus
            // playOffset. Example: offset 2000, play start 3000, player at 4000 gives 4000 + 2000
            // - 5000 = 1000, so max gives 3000.
            int pos = Math.max(RingtoneEditActivity.getPlayStartPos(activity), player.getCurrentPosition() + playOffset - 5000);
            // Subtracting the offset turns the timeline position back into the player's own; in
            // the example that is 1000.
            player.seekTo(pos - playOffset);
        } else {
            MarkerView marker = RingtoneEditActivity.getStartMarker(activity);
            marker.requestFocus();
            activity.markerFocus(marker);
        }
    }
}
