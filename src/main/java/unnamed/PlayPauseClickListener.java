/*
 * Toggles playback on the player screen. When playing, it pauses, drops keep-screen-on and shows
 * the play icon. Otherwise it delegates to requestAudioFocusAndPlay, which starts playback. A
 * failure on either path is reported to the user as a short toast.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PlayPauseClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if(PlayFileRecoderActivity.getMediaPlayer(activity).isPlaying()){
                // The screen no longer needs to stay on while playback is paused.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                PlayFileRecoderActivity.getMediaPlayer(activity).pause();
                PlayFileRecoderActivity.getPlayPauseButton(activity).setImageResource(R.drawable.ic_play_normal);

            } else {
                // The resume path goes through audio focus, the same call the prepared listener
                // uses for the first start.
                PlayFileRecoderActivity.requestAudioFocusAndPlay(activity);
            }
        } catch (Exception e){
            // Any exception, including a null player or one in an invalid state, ends here and
            // shows the load-failure message instead of crashing.
            Toast.makeText(activity.context, activity.getString(R.string.fail_to_load_file), Toast.LENGTH_SHORT).show();
        }
    }
}
