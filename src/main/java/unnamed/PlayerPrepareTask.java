package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Prepares the editor's player on the whole file. If the file can't be played, the player stays
 * unset and the play buttons do nothing.
 */
public final class PlayerPrepareTask extends Thread {
    private final RingtoneEditActivity activity;

    public PlayerPrepareTask(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(RingtoneEditActivity.getAudioFile(activity).getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            RingtoneEditActivity.setMediaPlayer(activity, player);
        } catch (Exception e) {
            Log.e("RingtoneMaker", "Cannot prepare the player", e);
        }
    }
}
