/*
 * Replaces the platform's spinner popup with an AlertDialog single-choice list that is built from
 * the spinner's own adapter and opened on click. The shown dialog is kept in a field so that
 * picking a row, or detaching the view from its window, dismisses it and clears the field. Picking
 * a row also moves the spinner's selection to that row.
 */
package com.elmeren.auto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.alsator.call.record.R;

import unnamed.SpinnerToListAdapter;

public class CustomSpinner extends Spinner implements
        DialogInterface.OnClickListener {

    /**
     * Holds the dialog opened by performClick, or null once a row is picked or the view is
     * detached while it shows.
     */
    private AlertDialog dialog;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This keeps the dialog from outliving the view's window; the field is cleared only when
        // the dialog was still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean performClick() {
        Context context = getContext();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        CharSequence prompt = getPrompt();

        if (prompt != null) {
            dialogBuilder.setTitle(prompt);
        }

        // The current selection is pre-checked and this view gets the row click; show() runs first
        // so the window and list view adjusted below belong to a created dialog.
        dialog = dialogBuilder.setSingleChoiceItems(new SpinnerToListAdapter(getAdapter()), getSelectedItemPosition(), this).show();

        WindowManager.LayoutParams layoutParams =
                dialog.getWindow().getAttributes();


        // Fixed position, size and zero margins; the edited attributes take effect only once
        // passed back through setAttributes.
        layoutParams.x = 0;
        layoutParams.y = 50;
        layoutParams.height = 390;
        layoutParams.width = 315;
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.verticalMargin = 0.0f;
        dialog.getWindow().setAttributes(layoutParams);

        ListView listView = dialog.getListView();

        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.ic_drop_down_type);

        // clear the backgrounds of all parents up to the root
        ViewParent parent = listView.getParent();
        // The loop stops at the first parent that is not a View, the window's root, so only View
        // ancestors inside the dialog are changed.
        while (parent != null && parent instanceof View) {
            ((View) parent).setBackgroundDrawable(null);
            parent = parent.getParent();
        }

        // Returning true reports the click as handled without opening Spinner's own popup.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index in the dialog list, applied as the spinner position.
        setSelection(which);

        dialog.dismiss();

        this.dialog = null;
    }

}
