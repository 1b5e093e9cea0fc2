package unnamed;

/**
 * This sets the name view to the result of AdsConfig.b for the record's c() value.
 */
final class ContactNameLoader implements Runnable {
    ContactNameLoader(RecordListAdapter adapter, RecordViewHolder holder, CallRecord record) {
        this.adapter = adapter;
  
        this.holder = holder;
        this.record =record;
    }

    @Override
    public void run() {

		holder.nameView.setText( AdsConfig.b(adapter.activity,record.c()));
    }

    private final RecordViewHolder holder;

	private RecordListAdapter adapter;

	private final CallRecord record;
}
