/*
 * Closes whatever dialog the adapter's deleteDialog field holds, deleting nothing, when the
 * multi-record dialog's cancel button is clicked.
 */
package unnamed;

import android.view.View;

final class MultiDeleteCancelListener implements View.OnClickListener {
    MultiDeleteCancelListener(RecordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteDialog.dismiss();
    }
    
    private RecordListAdapter adapter;
}
