/*
 * Asks the playback screen to refresh its progress display each time it runs; scheduling is left
 * to whatever posts it.
 */
package unnamed;

import com.alsator.call.record.PlayFileRecoderActivity;

public final class ProgressUpdateTask implements Runnable {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public ProgressUpdateTask(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayFileRecoderActivity.refreshProgress(activity);
    }
}
