/*
 * Handles a tap on a whole record row. In selection mode it adds the record to the adapter's
 * selection or removes it, and ticks or clears the checkbox to match. Otherwise it opens
 * PlayFileRecoderActivity with the record in the extras as a Serializable.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsator.call.record.PlayFileRecoderActivity;

final class RecordClickListener implements View.OnClickListener {
	
	private RecordListAdapter adapter;

	private final CallRecord record;
	private final RecordViewHolder holder;

    RecordClickListener(RecordListAdapter adapter, CallRecord record, RecordViewHolder holder) {
        this.adapter = adapter;
    	
    	this.record = record;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
       
		if (adapter.selectionMode) {
			// isSelected uses List.contains, so matching follows CallRecord.equals.
			if (adapter.isSelected(record)) {
				adapter.selectedRecords.remove(record);
				holder.checkBox.setChecked(false);
			} else {
				adapter.selectedRecords.add(record);
				holder.checkBox.setChecked(true);
			}
		} else {
			Intent intent = new Intent(adapter.activity,
					PlayFileRecoderActivity.class);
			Bundle b = new Bundle();

			b.putSerializable(PlayFileRecoderActivity.contactInfoKey, record);
			intent.putExtras(b);
			adapter.activity.startActivity(intent);
		}
    }
}
