/*
 * Feeds call record rows to a RecyclerView from groups loaded out of CallRecordDatabase, and
 * flattens those groups into a single position index. The loaded groups sit in the static records
 * list. visibleGroups is what gets bound: either records itself or a filtered copy built from
 * searchQuery. The adapter also holds the selection state and the current delete dialog, which the
 * row and dialog listeners in this package read and change. Each method here that changes
 * selection or data ends with notifyDataSetChanged and then emptyStateController.updateEmptyState.
 * setEmptyStateController therefore has to be called before any of those methods.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class RecordListAdapter extends SectionedAdapter implements
		SectionNameProvider {

	/**
	 * The listener classes read this directly for database access, dialogs, ads and starting
	 * activities.
	 */
	MainActivity activity;

	/**
	 * Records picked in selection mode. Lookups use contains, so equality follows
	 * CallRecord.equals.
	 */
	ArrayList<CallRecord> selectedRecords = new ArrayList<CallRecord>();
	/**
	 * Every constructor call and every reload() replaces this shared list, whatever the list type
	 * of the other instances.
	 */
	public static ArrayList<RecordGroup> records = new ArrayList<RecordGroup>();						

	/**
	 * The constructor fills this as a separate copy. applyFilter and reload later set it either to
	 * records itself or to new groups that hold the same record objects.
	 */
	private ArrayList<RecordGroup> visibleGroups = new ArrayList<RecordGroup>(); // Luôn dùng để hiển thị

	/**
	 * A null or empty query means no filter. reload() applies this query again to the new data.
	 */
	private String searchQuery = "";		

	/**
	 * Fixed in the constructor. reload() uses it to repeat the same query.
	 */
	private int listType;

	/**
	 * Set after construction by setEmptyStateController, and null until then.
	 */
	private EmptyStateController emptyStateController ;
	
	 ListChangeListener listChangeListener;
	
	/**
	 * When true, rows show a checkbox instead of the menu button, and row taps toggle selection
	 * instead of opening the player.
	 */
	boolean selectionMode;

	/**
	 * The single or multi delete dialog shown most recently. The confirm and cancel listeners
	 * dismiss whatever this holds at the moment of the click.
	 */
	Dialog deleteDialog;

	/**
	 * A listType of 0, or any value without its own case, loads all groups. The values 1, 2 and 3
	 * select the other queries.
	 */
	public RecordListAdapter(final MainActivity activity, int listType) {
		new SparseBooleanArray();

		this.activity = activity;

		this.listType = listType;

				
		switch (listType) {
		case 0:
			records = CallRecordDatabase.getInstance(this.activity).getAllGroups();

			break;
		case 1:
			records = CallRecordDatabase.getInstance(this.activity).getOutgoingGroups();
			break;
		case 2:
			records = CallRecordDatabase.getInstance(this.activity).getIncomingGroups();
			break;
		case 3:
			records = CallRecordDatabase.getInstance(this.activity).getImportantGroups();
			break;

		default:
			records = CallRecordDatabase.getInstance(this.activity).getAllGroups();
			break;
		}

		// addAll copies the loaded groups, so visibleGroups starts as a list distinct from
		// records.
		visibleGroups.addAll(records);

	}

	  /**
	   * For example, applyFilter("55") keeps only the rows whose name or phone contains "55".
	   * applyFilter(null) or applyFilter("") shows every loaded group again.
	   */
	  public void applyFilter(String query) {
	  searchQuery = query;
	  if (query != null && !query.isEmpty()) {
	  visibleGroups = filterRecords(query);
	  } else {
	  visibleGroups = records;
	  }
	  
	  notifyDataSetChanged();
	  emptyStateController.updateEmptyState();
	  }
	 

	/**
	 * The match is a case-insensitive substring test on getName() or getPhone() of each record, skipping null
	 * records. For example, "ann" matches "ANNA" and "Joanne". Source group order is kept.
	 */
	private static ArrayList<RecordGroup> filterRecords(String query) {
		ArrayList<RecordGroup> filteredGroups = new ArrayList<>();
		String lowerCaseQuery = query.toString().toLowerCase(Locale.US);
		
		  if(records == null) {
			  return filteredGroups; }

		for (int i = 0; i < records.size(); i++) {
			RecordGroup group = records.get(i);
			
			String groupName = group.getGroupName();

			for (int j = 0; j < group.getRecords().size(); j++) 
			{
				CallRecord record = group.getRecords().get(j);
				
				if(record == null)
					continue;

				String searchTitle = record.getName() == null ? "" : record.getName().toLowerCase(Locale.US);
				String searchPhone = record.getPhone().toLowerCase(Locale.US);
				
				if (searchTitle.contains(lowerCaseQuery)
						|| searchPhone.contains(lowerCaseQuery)) {

					// consecutive matches of the same group share one filtered group
					if (filteredGroups.size() == 0
					|| !filteredGroups.get(filteredGroups.size() - 1).getGroupName()
									.equals(groupName)) {
						
						// A new group copies only the source group's name. For example, two
						// matches from group A followed by one from group B give [A(2), B(1)].
						// Adjacent source groups that share a name merge into one.
						RecordGroup groupNew = new RecordGroup();
						groupNew.setGroupName(groupName);
						groupNew.getRecords().add(record);
						
						filteredGroups.add(groupNew);
					} else {
						filteredGroups.get(filteredGroups.size() - 1).getRecords().add(record);
					}
				}
			}
		}
		return filteredGroups;
	}

	/**
	 * Switching the mode in either direction drops any earlier selection.
	 */
	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;

		selectedRecords.clear();
		notifyDataSetChanged();
		emptyStateController.updateEmptyState();
	}

	

	// maps a flat list position onto the record inside its group
	private CallRecord getRecordAt(int position) {
		int count = 0;
		CallRecord record = null;

		for (int i = 0; i < visibleGroups.size(); i++) {
			// Example with group sizes 3 and 2: position 4 is outside 0..2, so count becomes 3.
			// Position 4 then falls in 3..4 and maps to index 1 of the second group. A position
			// past the end returns null.
			if (position >= count && position < count + visibleGroups.get(i).getRecords().size()) {
				record = visibleGroups.get(i).getRecords()
						.get(position - count);
				break;
			}
			count +=  visibleGroups.get(i).getRecords().size();
		}
		return record;
	}

	/**
	 * Only records are counted, which matches the indexing getRecordAt uses.
	 */
	@Override
	public int countItems() {
		int count = 0;
		for (int i = 0; i < visibleGroups.size(); i++) {
			count += visibleGroups.get(i).getRecords().size();
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is reported as its own view type.
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_call_item, parent, false);

		// Every view type inflates the same row layout.
		return new RecordViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RecordViewHolder viewHolder = (RecordViewHolder) holder;

		final CallRecord record = getRecordAt(position);

		if (selectionMode) {
			viewHolder.menuButton.setVisibility(View.INVISIBLE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);

		} else {
			viewHolder.menuButton.setVisibility(View.VISIBLE);
			viewHolder.checkBox.setVisibility(View.GONE);
		}

		if (isSelected(record)) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);

		}

		// A record with no stored name has its contact name looked up by a ContactNameLoader
		// posted to the name view. It runs on the main thread after this bind returns.
		if (record.getName() == null || record.getName().equals("")) {
			viewHolder.nameView.post(new ContactNameLoader(this, viewHolder, record));
		} else {
			viewHolder.nameView.setText(record.getName());
		}

		if (record.isRecording()) {
			viewHolder.nameView.setText("Recoding..");
		}

		// getCreateTime() is read as "date,time", with the date in MM/dd/yy. When the date is today, it
		// becomes the today label followed by the text after the first comma. Any later commas and
		// the text after them are dropped. If today's date has no comma after it, indexing [1]
		// throws.
		String dateAndTime[] = record.getCreateTime().split(",");
		String today = new SimpleDateFormat("MM/dd/yy", Locale.US)
				.format(new Date());

		// When the date part is not today, the stored text is shown unchanged.
		String time = record.getCreateTime();

		if (today.equals(dateAndTime[0])) {

			time = activity.getString(R.string.date_format_today) + ","
					+ dateAndTime[1];
		}

		viewHolder.timeView.setText(time);

		// A getCallType() of 0 shows the incoming icon, and any other value shows the outgoing icon. A getImportant()
		// of 0 shows the plain star, and any other value shows the active star.
		viewHolder.typeIcon
				.setImageResource((record.getCallType() == 0) ? R.drawable.incoming
						: R.drawable.outcoming);
		viewHolder.favoriteIcon.setImageResource((record.getImportant() == 0) ? R.drawable.icons_star
				: R.drawable.icons_star_active);

		// A new task is started on every bind and writes into this holder's duration view when it
		// finishes.
		if (viewHolder.durationView != null)
			new DurationLoaderTask(viewHolder.durationView)
					.execute(new String[] { record.getLink() });

		// New listeners are made on every bind, so each one holds this position's record and
		// holder.
		viewHolder.itemView.setOnClickListener(new RecordClickListener(this,
				record, viewHolder));
		viewHolder.favoriteLayout
				.setOnClickListener(new ListFavoriteClickListener(this, record,
						viewHolder));
		viewHolder.menuButton.setOnClickListener(new MenuClickListener(this,
				viewHolder, record));
	}

	@Override
	public String getSectionName(int position) {

		String name = "";
		// Position p takes the first letter of the record at p. An empty or null name gives "".
		if (position >= 0) {

			// The name comes from the record at the same flat position, through getRecordAt.
			name = getRecordAt(position).getName();
			String initial = "";
			if (name != null && name.length() > 0) {
				initial = name.substring(0, 1);
			}
			name = initial;
		}

		return name;
	}

	boolean isSelected(CallRecord record) {
		return (selectedRecords.contains(record));
	}

	/**
	 * This queries again with the same listType, applies the current searchQuery and updates the
	 * empty state.
	 */
	public void reload() {
		switch (listType) {
		case 0:
			records = CallRecordDatabase.getInstance(activity).getAllGroups();
			break;
		case 1:
			records = CallRecordDatabase.getInstance(activity)
					.getOutgoingGroups();
			break;
		case 2:
			records = CallRecordDatabase.getInstance(activity)
					.getIncomingGroups();
			break;
		case 3:
			records = CallRecordDatabase.getInstance(activity)
					.getImportantGroups();
			break;

		default:
			records = CallRecordDatabase.getInstance(activity).getAllGroups();
			break;
		}


		if (searchQuery != null && !searchQuery.isEmpty()) {
			visibleGroups = filterRecords(searchQuery);
		} else {
			visibleGroups = records;
		}

		notifyDataSetChanged();
		emptyStateController.updateEmptyState();
	}

	/**
	 * This must be set before any method that ends with updateEmptyState runs.
	 */
	public void setEmptyStateController(EmptyStateController emptyStateController) {
		this.emptyStateController =emptyStateController;
		
	}

	public void setListChangeListener(ListChangeListener listChangeListener) {
		this.listChangeListener = listChangeListener;
		
	}

	/**
	 * Same effect as setSelectionMode(false): the mode ends and the selection is cleared.
	 */
	public void exitSelectionMode() {
		selectionMode = false;
		selectedRecords.clear();
		notifyDataSetChanged();
		emptyStateController.updateEmptyState();
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	/**
	 * With at least one record selected, builds and shows a confirm dialog that states the count.
	 * For example, three selected records give the first text, a space, 3, a newline, then the
	 * second text. With none selected, only a toast is shown. The dialog's listeners find it
	 * through deleteDialog.
	 */
	public void deleteSelected() {
		if (selectedRecords.size() > 0) {
			AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(
					activity);

			LayoutInflater inflater = activity.getLayoutInflater();

			View contentView = inflater.inflate(R.layout.layout_delete_dialog,
					null);

			TextView titleDialog = (TextView) contentView
					.findViewById(R.id.title_dialog);
			TextView messDialog = (TextView) contentView
					.findViewById(R.id.mess_dialog);
			titleDialog.setTypeface(MainActivity.typefaceMedium);
			messDialog.setTypeface(MainActivity.typefaceRegular);

			messDialog.setText(activity
					.getString(R.string.delete_multi_record_content_1)
					+ " "
					+ selectedRecords.size()
					+ "\n"
					+ activity
							.getString(R.string.delete_multi_record_content_2));

			TextView buttonOK = (TextView) contentView
					.findViewById(R.id.btn_ok_dialog);
			buttonOK.setTypeface(MainActivity.typefaceRegular);
			TextView buttonCancel = (TextView) contentView
					.findViewById(R.id.btn_cancel_dialog);
			buttonCancel.setTypeface(MainActivity.typefaceRegular);

			buttonOK.setOnClickListener(new MultiDeleteConfirmListener(this));
			buttonCancel.setOnClickListener(new MultiDeleteCancelListener(this));

			deleteDialogBuilder.setView(contentView);
			deleteDialog = deleteDialogBuilder.create();
			deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// 90% of the screen width. For example, 1080 px gives 972 px.
			int alertWidth = (int) (activity.getResources()
					.getDisplayMetrics().widthPixels * 0.9);
		
			// This uses the same ad condition as the single-record delete dialog. The dialog opens
			// either way.
			if (AdsConfig.isAdBeforeDeleteEnabled(activity)
					&& activity.fullScreenAd != null && activity.fullScreenAd.isLoaded()) {
				activity.fullScreenAd.show();
			}
			
			deleteDialog.show();
			deleteDialog.getWindow().setLayout(alertWidth,
					ViewGroup.LayoutParams.WRAP_CONTENT);

		} else {

			showToast(activity.getString(R.string.txt_choose_at_leat_one));
		}

	}

	private void showToast(String txt) {
		Toast toast = Toast.makeText(activity, txt, Toast.LENGTH_SHORT);

		toast.show();
	}

	/**
	 * Removes the database row, then the file at getLink(), then broadcasts
	 * MainActivity.RELOAD_DATA_ACTION locally. A multi-record delete calls this once per record,
	 * so one broadcast is sent for each record.
	 */
	public void deleteRecord(CallRecord record) {
		CallRecordDatabase.getInstance(activity).deleteCallRecord(record);
		AdsConfig
				.deleteFile(record.getLink());
		LocalBroadcastManager.getInstance(activity).sendBroadcast(
				new Intent(MainActivity.RELOAD_DATA_ACTION));
	}

	
	public void shareSelected() {
		if(selectedRecords.size() >0)
		{
				Intent sharingIntent = new Intent();
			    sharingIntent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
			    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,activity.getString(R.string.abc_shareactionprovider_share_with));   
			    sharingIntent.setType("*/*");
			    ArrayList<Uri> uris = new ArrayList<Uri>();
			    
			    for(CallRecord record : selectedRecords)
			    {
			          File sourceFile = new File(record.getLink());
			          Uri uri = Uri.fromFile(sourceFile);
			          uris.add(uri);
			    }
			    sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

			    activity.startActivity(sharingIntent);
			    
			    activity.cancelButton.performClick();
		}
		else
		{
			showToast(activity.getString(R.string.txt_choose_at_leat_one));
		}
	}
	

	/**
	 * Picks positions 0 up to getItemCount() through getRecordAt, so only visible, possibly
	 * filtered, records end up selected.
	 */
	public void selectAll() {
		selectedRecords.clear();
		for (int i = 0; i < getItemCount(); i++) {
			selectedRecords.add(getRecordAt(i));
		}

		notifyDataSetChanged();
		emptyStateController.updateEmptyState();
	}

	/**
	 * Unlike exitSelectionMode, this keeps selection mode on and only empties the selection.
	 */
	public void clearSelection() {
		selectedRecords.clear();
		notifyDataSetChanged();
		emptyStateController.updateEmptyState();
	}

}
