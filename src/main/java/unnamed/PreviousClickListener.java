package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

/**
 * Moves the player to the previous recording and reloads it.
 */
public final class PreviousClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PreviousClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallRecord selectedRecording = activity.getAdjacentRecording(PlayFileRecoderActivity.getRecording(activity), false);
        // A null result means there is no previous recording, and the click does nothing.
        if (selectedRecording != null) {
            PlayFileRecoderActivity.setRecording(activity, selectedRecording);
            // Reloaded after setting so the player opens the new file.
            PlayFileRecoderActivity.reloadPlayer(activity);
        }
    }
}
