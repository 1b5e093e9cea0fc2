/*
 * Toggles the favourite flag of the recording being played, updates the star icon and saves the
 * new value to the call-record database.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;

public final class FavoriteClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public FavoriteClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toggle maps 0 to 1 and any other value to 0, so a stored 2, for example, also
        // becomes 0.
        PlayFileRecoderActivity.getRecording(activity).setImportant(PlayFileRecoderActivity.getRecording(activity).getImportant() == 0 ? 1 : 0);
        // The icon is read from the already toggled value: the active star is shown when
        // importance is now nonzero.
        PlayFileRecoderActivity.getFavorImage(activity).setImageResource(PlayFileRecoderActivity.getRecording(activity).getImportant() == 0 ? R.drawable.icons_star : R.drawable.icons_star_active);
        CallRecordDatabase.getInstance(activity.context).updateImportance(PlayFileRecoderActivity.getRecording(activity));
    }
}
