/*
 * Resets the playback screen when a recording finishes: it stops keeping the screen on, shows the
 * play icon and moves the progress bar to its end.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.WindowManager;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PlayerCompletionListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PlayFileRecoderActivity.getPlayPauseButton(activity).setImageResource(R.drawable.ic_play_normal);
        // The bar is set to the player's full duration rather than left at the last periodic
        // update's value.
        PlayFileRecoderActivity.getProgressBar(activity).setProgress(PlayFileRecoderActivity.getMediaPlayer(activity).getDuration());
    }
}
