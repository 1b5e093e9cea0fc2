package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PlayFileRecoderActivity;

final class DeleteConfirmClickListener implements View.OnClickListener {
    private DeleteDialogClickListener owner;

    DeleteConfirmClickListener(DeleteDialogClickListener owner) {
        this.owner = owner;
    }

    /**
     * Removes the database entry, then the file, tells the list to reload, then closes the dialog
     * and leaves the screen.
     */
    public void onClick(View v) {
        CallRecordDatabase.getInstance(owner.activity.context).deleteCallRecord(PlayFileRecoderActivity.getRecording(owner.activity));
        AdsConfig.deleteFile(PlayFileRecoderActivity.getRecording(owner.activity).getLink());
        LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(new Intent(MainActivity.RELOAD_DATA_ACTION));
        owner.activity.dialog.dismiss();
        owner.activity.onBackPressed();
    }
}
