/*
 * Closes the adapter's current delete dialog, deleting nothing, when the single-record delete
 * dialog's cancel button is clicked.
 */
package unnamed;

import android.view.View;

final class SingleDeleteCancelListener implements View.OnClickListener {
    SingleDeleteCancelListener(RecordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
      
        
    	adapter.deleteDialog.dismiss();
    }
    
    private RecordListAdapter adapter;
}
