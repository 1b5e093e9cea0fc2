package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

/**
 * Moves the player to the adjacent recording and reloads it.
 */
public final class RecordSelectClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public RecordSelectClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallRecord selectedRecording = activity.getAdjacentRecording(PlayFileRecoderActivity.getRecording(activity), false);
        // A null result means there is no adjacent recording, and the click does nothing.
        if (selectedRecording != null) {
            PlayFileRecoderActivity.setRecording(activity, selectedRecording);
            // Reloaded after setting so the player opens the new file.
            PlayFileRecoderActivity.reloadPlayer(activity);
        }
    }
}
