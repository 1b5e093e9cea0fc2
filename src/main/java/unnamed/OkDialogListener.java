/*
 * Dismisses the clicked dialog first, then runs the editor's back-press handling, the same path
 * the back key takes.
 */
package unnamed;

import android.content.DialogInterface;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * OK on the editor's error alert: closes the editor.
 */
public final class OkDialogListener implements DialogInterface.OnClickListener {
    private final RingtoneEditActivity activity;

    public OkDialogListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
