/*
 * Builds and shows the delete-confirmation dialog for the recording open in the playback screen.
 * Each click inflates a fresh custom layout and styles its title, message and buttons with the
 * activity's shared static fonts. It then wires the OK and Cancel buttons to listeners that
 * receive this object, so they can reach the activity through its activity field. The created
 * dialog is stored on the activity, which is how those button listeners later dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;

public final class DeleteDialogClickListener implements View.OnClickListener {

    // VARIABLES
    final PlayFileRecoderActivity activity;



    public DeleteDialogClickListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        LayoutInflater inflater = ((Activity) activity.context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_delete_dialog, null);

        TextView titleDialog = (TextView) dialogView.findViewById(R.id.title_dialog);
        TextView messDialog = (TextView) dialogView.findViewById(R.id.mess_dialog);
        titleDialog.setTypeface(PlayFileRecoderActivity.mediumFont);
        messDialog.setTypeface(PlayFileRecoderActivity.regularFont);
        titleDialog.setText(activity.context.getString(R.string.delete_record_title));
        messDialog.setText(activity.context.getString(R.string.delete_record_content));
        TextView okBtn = (TextView) dialogView.findViewById(R.id.btn_ok_dialog);
        okBtn.setTypeface(PlayFileRecoderActivity.regularFont);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.btn_cancel_dialog);
        cancelBtn.setTypeface(PlayFileRecoderActivity.regularFont);

        // Both button listeners get this object rather than the activity, and read
        // owner.activity.dialog when clicked, after the assignment below has run.
        okBtn.setOnClickListener(new DeleteConfirmClickListener(this));
        cancelBtn.setOnClickListener(new DeleteCancelClickListener(this));

        builder.setView(dialogView);
        // Kept on the activity, not in a local, because the button listeners dismiss it from
        // there; each click replaces the reference from any earlier dialog.
        activity.dialog = builder.create();

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = activity.context.getResources().getDisplayMetrics();
        // The dialog width is 90% of the screen width, truncated to whole pixels; for example, a
        // 1080-pixel-wide display gives 972.
        final int width = (int) (metrics.widthPixels * 0.9);
        activity.dialog.show();
        // Applied after show(), with the computed width and a height that wraps the content.
        activity.dialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }
}
