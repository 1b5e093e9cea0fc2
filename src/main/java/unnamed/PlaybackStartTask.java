package unnamed;

import com.alsator.call.record.PlayFileRecoderActivity;

/**
 * Refreshes the activity's playback progress each time it runs.
 */
public final class PlaybackStartTask implements Runnable {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PlaybackStartTask(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayFileRecoderActivity.refreshProgress(activity);
    }
}
