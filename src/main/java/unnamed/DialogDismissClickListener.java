/*
 * Dismisses whichever dialog the button was clicked in; the activity passed to the constructor is
 * neither used nor kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.alsator.call.record.PlayFileRecoderActivity;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    public DialogDismissClickListener(PlayFileRecoderActivity activity){

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
