/*
 * Opens the popup menu of record actions when a row's menu button is clicked, and passes item
 * clicks on to PopupMenuItemListener. It first checks the record's phone number against the
 * database's excluded list. That check decides whether the fourth entry reads as include or
 * exclude, and tells the item listener which way to toggle.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.alsator.call.record.R;

import java.util.ArrayList;
import java.util.List;

final class MenuClickListener implements View.OnClickListener {

    MenuClickListener(RecordListAdapter adapter, RecordViewHolder holder, CallRecord record) {
        this.adapter = adapter;
  
        this.holder = holder;
        this.record =record;
    }

    @Override
    public void onClick(View v) {
    

		boolean isExclude = AdsConfig.isNumberExcluded(record.getPhone(),
				CallRecordDatabase.getInstance(adapter.activity).getExcludedPhones());
    	
    	// The entry order must match the positions PopupMenuItemListener switches on: 0 delete, 1
    	// share, 2 call, 3 include or exclude, 4 edit.
    	List<String> itemList = new ArrayList<String>();
		itemList.add(adapter.activity.getResources().getString(R.string.delete));
		itemList.add(adapter.activity.getResources().getString(R.string.share_with));
		itemList.add(adapter.activity.getResources().getString(R.string.call));
		if (isExclude) {
			itemList.add(adapter.activity.getResources().getString(
					R.string.included_list_new));
		} else {
			itemList.add(adapter.activity.getResources().getString(
					R.string.options_exclude_new));
		}
		itemList.add(adapter.activity.getResources().getString(R.string.edit_file));		



		// There is one icon per entry, in the same order. The fourth icon is the same for both
		// exclusion states.
		List<Integer> icons = new ArrayList<Integer>();
		icons.add(R.drawable.icons_bin);
		icons.add(R.drawable.icons_share_blue);
		icons.add(R.drawable.icons_call_blue);
		icons.add(R.drawable.icons_blockrecoder);
		icons.add(R.drawable.icons_intrim);		

		ListPopupMenu popupMenu = new ListPopupMenu(adapter.activity, holder.menuButton,
				itemList, icons);

		ListView listView = popupMenu.listView;
		listView.setDivider(null);
		// The exclusion state passed here is the one read when the menu opened, not when the item
		// is clicked.
		listView.setOnItemClickListener(new PopupMenuItemListener(adapter, popupMenu, record, isExclude));
    }
    
    private final RecordViewHolder holder;

	private RecordListAdapter adapter;

	private final CallRecord record;
}
