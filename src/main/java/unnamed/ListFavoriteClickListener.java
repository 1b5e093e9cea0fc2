package unnamed;

import android.view.View;

import com.alsator.call.record.R;

final class ListFavoriteClickListener implements View.OnClickListener {
	
	private RecordListAdapter adapter;
	private final CallRecord record;
	private final RecordViewHolder holder;

    ListFavoriteClickListener(RecordListAdapter adapter, CallRecord record, RecordViewHolder holder) {
        this.adapter = adapter;
    	
    	this.record = record;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

		// If getImportant() is 1, this passes 0 to setImportant(int). Any other value passes 1. The icon changes at
		// once, then updateImportance stores the record.
		if (record.getImportant() == 1) {

			record.setImportant(0);

			holder.favoriteIcon.setImageResource(R.drawable.icons_star);

		} else {

			record.setImportant(1);

			holder.favoriteIcon
					.setImageResource(R.drawable.icons_star_active);
		}

		CallRecordDatabase.getInstance(adapter.activity).updateImportance(
				record);
    }
}
