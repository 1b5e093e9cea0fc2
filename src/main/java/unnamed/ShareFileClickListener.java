package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

/**
 * Passes the current recording's file path to the activity's shareFile.
 */
public final class ShareFileClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public ShareFileClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayFileRecoderActivity.shareFile(activity, PlayFileRecoderActivity.getRecording(activity).getLink());
    }
}
