package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

/**
 * Moves the player to the next recording and reloads it.
 */
public final class NextClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public NextClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallRecord selectedRecording = activity.getAdjacentRecording(PlayFileRecoderActivity.getRecording(activity), true);
        // A null result means there is no next recording, and the click does nothing.
        if (selectedRecording != null) {
            PlayFileRecoderActivity.setRecording(activity, selectedRecording);
            PlayFileRecoderActivity.reloadPlayer(activity);
        }
    }
}
