/*
 * Starts playback as soon as the player reports that its source is prepared, requesting audio
 * focus through the activity first.
 */
package unnamed;

import android.media.MediaPlayer;

import com.alsator.call.record.PlayFileRecoderActivity;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PlaybackPreparedListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        PlayFileRecoderActivity.requestAudioFocusAndPlay(activity);
    }
}
