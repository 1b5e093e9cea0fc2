/*
 * Click handler for fast-forward that either seeks the player or, when stopped, moves focus to the
 * end marker.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;
import android.media.MediaPlayer;
import com.alvivel.voice.recorder.maker.MarkerView;

/**
 * Fast-forward: while playing, goes on 5 s (not past the play end); otherwise focuses the end marker.
 */
public final class FastForwardClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public FastForwardClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RingtoneEditActivity.isPlaying(activity)) {
            MediaPlayer player = RingtoneEditActivity.getMediaPlayer(activity);
            int playOffset = RingtoneEditActivity.getPlayOffset(activity);
            // Player time plus playOffset gives the position in the whole file, in milliseconds.
            // For example, offset 2000, current 3000, play end 8000 gives min(8000, 10000) = 8000.
            int pos = Math.min(RingtoneEditActivity.getPlayEndPos(activity), player.getCurrentPosition() + playOffset + 5000);
            // The offset is subtracted back to get player time: in the example the player seeks to
            // 6000.
            player.seekTo(pos - playOffset);
        } else {
            MarkerView marker = RingtoneEditActivity.getEndMarker(activity);
            // requestFocus moves the view focus, and markerFocus then lets the activity treat the
            // end marker as the focused one.
            marker.requestFocus();
            activity.markerFocus(marker);
        }
    }
}
