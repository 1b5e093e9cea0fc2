/*
 * Builds a new dialog on every tap, after closing the activity's picker dialog, and wires its two
 * buttons to CancelAddNumberListener and ConfirmAddNumberListener, both of which reach back
 * through this listener's activity field. It forces the soft keyboard open before showing the
 * dialog, and both button listeners hide it again. The dialog goes into activity.addNumberDialog,
 * replacing any earlier one.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.alsator.call.record.BlackAndWhiteListActivity;
import com.alsator.call.record.R;

/**
 * Opens the dialog for typing a number into the excluded or only-record list, whichever the
 * activity's recordAllCalls selects. The dialog is kept on the activity so both buttons can close it.
 */
public final class ShowAddNumberDialogListener implements View.OnClickListener {
    /**
     * Package-visible so the button listeners can reach the activity's dialog, adapter and
     * recordAllCalls flag.
     */
    final BlackAndWhiteListActivity activity;

    public ShowAddNumberDialogListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The picker is dismissed before the new dialog is created.
        activity.pickerDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_add_black_white_number, null);
        builder.setView(view);
        // A new dialog is made on each tap and overwrites addNumberDialog; the button listeners
        // close whichever one is stored there.
        this.activity.addNumberDialog = builder.create();
        //noinspection ConstantConditions
        this.activity.addNumberDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dialog width is 90% of the screen width, e.g. 1080 px gives 972 px. The height passed
        // is WRAP_CONTENT.
        int width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.9d);
        // Outside taps don't close it, so it closes through its buttons or a back press.
        this.activity.addNumberDialog.setCanceledOnTouchOutside(false);
        final AppCompatEditText edtNumber = (AppCompatEditText) view.findViewById(R.id.edt_add_number);
        final Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        final Button add = (Button) view.findViewById(R.id.btn_add);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.title_dialog);
        tv_dialog_title.setTypeface(this.activity.mediumTypeface);
        edtNumber.setTypeface(this.activity.regularTypeface);
        cancel.setTypeface(this.activity.regularTypeface);
        add.setTypeface(this.activity.regularTypeface);
        cancel.setOnClickListener(new CancelAddNumberListener(this));
        add.setOnClickListener(new ConfirmAddNumberListener(this, edtNumber));
        // SHOW_FORCED opens the keyboard before the dialog appears; the cancel and add listeners
        // hide it from the dialog's focused window.
        final InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //noinspection ConstantConditions
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        this.activity.addNumberDialog.show();
        // The window size is set after show(), applying the 90% width computed above.
        this.activity.addNumberDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
