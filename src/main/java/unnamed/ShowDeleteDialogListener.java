/*
 * Opens a confirmation dialog for removing the number at one list row. Each tap inflates a new
 * layout and builds a new dialog, stores it in the adapter's dialog field, and wires OK to
 * ConfirmDeleteListener with this listener's position and Cancel to CancelDeleteListener; both
 * reach the dialog through the adapter field.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsator.call.record.R;

final class ShowDeleteDialogListener implements View.OnClickListener {

    /**
     * Row position captured when getView bound this listener; ConfirmDeleteListener reads the
     * number at it only when OK is tapped.
     */
    private final int position;

    /**
     * Package-visible so the confirm and cancel listeners can reach the adapter's dialog, numbers,
     * context and activity.
     */
    final NumberListAdapter adapter;

    ShowDeleteDialogListener(NumberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        View view = this.adapter.activity.getLayoutInflater().inflate(R.layout.layout_delete_dialog, null);
        TextView tv_delete_dialog_title = (TextView) view.findViewById(R.id.title_dialog);
        TextView tv_delete_dialog_content = (TextView) view.findViewById(R.id.mess_dialog);
        tv_delete_dialog_title.setTypeface(this.adapter.activity.mediumTypeface);
        tv_delete_dialog_content.setTypeface(this.adapter.activity.regularTypeface);
        tv_delete_dialog_title.setText(this.adapter.activity.getString(R.string.remove_ignore_number_title));
        tv_delete_dialog_content.setText(this.adapter.activity.getString(R.string.remove_ignore_number_content));
        TextView tv_delete_dialog_ok_btn = (TextView) view.findViewById(R.id.btn_ok_dialog);
        tv_delete_dialog_ok_btn.setTypeface(this.adapter.activity.regularTypeface);
        TextView tv_delete_dialog_cancel_btn = (TextView) view.findViewById(R.id.btn_cancel_dialog);
        tv_delete_dialog_cancel_btn.setTypeface(this.adapter.activity.regularTypeface);
        tv_delete_dialog_ok_btn.setOnClickListener(new ConfirmDeleteListener(this, this.position));
        tv_delete_dialog_cancel_btn.setOnClickListener(new CancelDeleteListener(this));
        builder.setView(view);
        // Overwrites any earlier dialog reference; the button listeners dismiss whichever dialog
        // is stored here.
        this.adapter.dialog = builder.create();
        // A fully transparent background, so only the layout's own background shows.
        this.adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 90% of the screen width, e.g. 720 px gives 648 px. It is applied after show(), with
        // WRAP_CONTENT for the height.
        int width = (int) (this.adapter.activity.getResources().getDisplayMetrics().widthPixels * 0.9d);
        this.adapter.dialog.show();
        this.adapter.dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
