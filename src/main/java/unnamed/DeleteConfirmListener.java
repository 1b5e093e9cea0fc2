package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alsator.call.record.MainActivity;

final class DeleteConfirmListener implements View.OnClickListener {

    DeleteConfirmListener(RecordListAdapter adapter, CallRecord record) {
        this.adapter = adapter;

        this.record = record;
    }

    @Override
    public void onClick(View v) {
      
 		// The order is: delete the row, then delete the file, then broadcast a
 		// reload. The dialog is dismissed last.
 		CallRecordDatabase.getInstance(adapter.activity).deleteCallRecord(
 				 
 				record);
 		AdsConfig.deleteFile(record.getLink());

 		LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(
 				new Intent(MainActivity.RELOAD_DATA_ACTION));

 		adapter.deleteDialog.dismiss();
    }
    
    private final CallRecord record;
	private RecordListAdapter adapter;
}
