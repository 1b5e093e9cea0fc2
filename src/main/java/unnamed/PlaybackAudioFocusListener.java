/*
 * Reacts to audio focus changes for the playback screen. A permanent loss gives focus up through
 * the activity's audio manager and then pauses. A transient loss only pauses and keeps the focus
 * request in place. Pausing uses the same steps as the play/pause button: clear keep-screen-on,
 * pause the player and show the play icon. Regaining focus does nothing, so playback does not
 * resume by itself.
 */
package unnamed;

import android.media.AudioManager;
import android.view.WindowManager;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;

public final class PlaybackAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PlaybackAudioFocusListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int audioFocusChange) {
        // Values without a case, such as a transient loss where ducking is allowed, change
        // nothing.
        switch(audioFocusChange){
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Focus is abandoned with the listener the activity holds, which has to be the one
                // it registered for the request to be released; this happens even when nothing is
                // playing.
                PlayFileRecoderActivity.getAudioManager(activity).abandonAudioFocus(PlayFileRecoderActivity.getAudioFocusListener(activity));
                // Pause playback
                if (PlayFileRecoderActivity.getMediaPlayer(activity) != null && PlayFileRecoderActivity.getMediaPlayer(activity).isPlaying()) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    PlayFileRecoderActivity.getMediaPlayer(activity).pause();
                    PlayFileRecoderActivity.getPlayPauseButton(activity).setImageResource(R.drawable.ic_play_normal);
                }
                break;
            // A transient loss keeps focus registered, so only playback stops and the focus
            // request stays in place.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pause playback
                if (PlayFileRecoderActivity.getMediaPlayer(activity) != null && PlayFileRecoderActivity.getMediaPlayer(activity).isPlaying()) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    PlayFileRecoderActivity.getMediaPlayer(activity).pause();
                    PlayFileRecoderActivity.getPlayPauseButton(activity).setImageResource(R.drawable.ic_play_normal);
                }
                break;
        }
    }
}
