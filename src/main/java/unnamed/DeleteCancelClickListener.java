/*
 * Closes the delete-confirmation dialog without deleting anything, reaching the dialog through the
 * owning listener's activity, where that listener stored it.
 */
package unnamed;

import android.view.View;

final class DeleteCancelClickListener implements View.OnClickListener {

    private DeleteDialogClickListener owner;

    DeleteCancelClickListener(DeleteDialogClickListener owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }
}
