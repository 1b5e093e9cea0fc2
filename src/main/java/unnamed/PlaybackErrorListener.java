/*
 * Handles a MediaPlayer error on the playback screen. It stops keeping the screen on, shows the
 * play icon and reports a load failure in a toast.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.WindowManager;
import android.widget.Toast;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;




    public PlaybackErrorListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PlayFileRecoderActivity.getPlayPauseButton(activity).setImageResource(R.drawable.ic_play_normal);
        // The toast uses the static PlayFileRecoderActivity.instance as its context, not the
        // activity passed to the constructor.
        Toast.makeText(PlayFileRecoderActivity.instance, activity.getString(R.string.fail_to_load_file), Toast.LENGTH_SHORT).show();

        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener if one is set.
        return false;
    }
}
