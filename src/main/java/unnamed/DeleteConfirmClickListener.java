package unnamed;

import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

final class DeleteConfirmClickListener implements View.OnClickListener {
    private DeleteDialogClickListener owner;

    DeleteConfirmClickListener(DeleteDialogClickListener owner) {
        this.owner = owner;
    }

    /**
     * Removes the database entry, then the file, then closes the dialog and leaves the screen.
     */
    public void onClick(View v) {
        CallRecordDatabase.getInstance(owner.activity.context).deleteCallRecord(PlayFileRecoderActivity.getRecording(owner.activity));
        AdsConfig.deleteFile(PlayFileRecoderActivity.getRecording(owner.activity).getFilePath());
        owner.activity.dialog.dismiss();
        owner.activity.onBackPressed();
    }
}
