/*
 * Opens the current recording in this app's RingtoneEditActivity. The recording's link becomes the
 * intent's data URI, and the whole recording object travels as a serializable extra under
 * PlayFileRecoderActivity.contactInfoKey.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

public final class EditRingtoneClickListener implements View.OnClickListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public EditRingtoneClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        try {
            Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(PlayFileRecoderActivity.getRecording(activity).getLink()));
            // An explicit class name in this package means the edit intent starts only
            // RingtoneEditActivity, not any other app that handles ACTION_EDIT.
            intent.setClassName(
                    activity.getPackageName(),RingtoneEditActivity.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable(PlayFileRecoderActivity.contactInfoKey, PlayFileRecoderActivity.getRecording(activity));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
