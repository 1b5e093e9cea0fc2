package unnamed;

/**
 * This sets the name view to the contact name of the record's phone number.
 */
final class ContactNameLoader implements Runnable {
    ContactNameLoader(RecordListAdapter adapter, RecordViewHolder holder, CallRecord record) {
        this.adapter = adapter;
  
        this.holder = holder;
        this.record =record;
    }

    @Override
    public void run() {

		holder.nameView.setText( AdsConfig.getContactName(adapter.activity,record.getPhone()));
    }

    private final RecordViewHolder holder;

	private RecordListAdapter adapter;

	private final CallRecord record;
}
