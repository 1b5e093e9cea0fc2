/*
 * Deletes each selected record when the multi-record delete dialog is confirmed, then leaves
 * selection mode and closes the dialog.
 */
package unnamed;

import android.view.View;

final class MultiDeleteConfirmListener implements View.OnClickListener {
    MultiDeleteConfirmListener(RecordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
       
    	for (int i = 0; i < adapter.selectedRecords.size(); i++) {
			adapter.deleteRecord(adapter.selectedRecords.get(i));
		}
    	
    	// exitSelectionMode clears selectedRecords, so it has to run after the loop has read the
    	// list.
    	adapter.exitSelectionMode();
    	adapter.activity.cancelButton.performClick();

		adapter.deleteDialog.dismiss();
    }
    
    private RecordListAdapter adapter;
}
