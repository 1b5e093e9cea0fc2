package unnamed;

import android.view.View;

/**
 * A row tap in the contact picker writes to the excluded or only-record list by recordAllCalls. It
 * then refreshes the number list and closes the picker.
 */
final class ContactItemClickListener implements View.OnClickListener {

    private final ContactInfo contact;
    private ContactListAdapter adapter;

    ContactItemClickListener(ContactListAdapter adapter, ContactInfo contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.activity.recordAllCalls) {
            CallRecordDatabase.getInstance(
                    this.adapter.context).addExcludedPhone(this.contact.getNumber());
        } else {
            CallRecordDatabase.getInstance(
                    this.adapter.context).addOnlyRecordPhone(this.contact.getNumber());
        }
        // The number list is refreshed before the picker closes, so the count is current.
        this.adapter.activity.adapter.refresh();
        this.adapter.activity.callHistoryDialog.dismiss();
    }
}
