/*
 * Feeds a list of contacts to a list view as picker rows: each row shows a contact's name and
 * image, and a tap hands that contact to ContactItemClickListener, which saves its number. The
 * adapter keeps the activity and context it was given so those listeners can reach the activity's
 * flag, number list and dialogs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsator.call.record.BlackAndWhiteListActivity;
import com.alsator.call.record.R;

import java.util.List;

public final class ContactListAdapter extends BaseAdapter {
    /**
     * Read by ContactItemClickListener to choose the list, refresh the number list and close the
     * picker.
     */
    BlackAndWhiteListActivity activity;
    Context context;
    private ContactViewHolder holder;
    /**
     * Elements are read as ContactInfo in itemAt, though the constructor takes a raw List.
     */
    private List<ContactInfo> contacts;

    public ContactListAdapter(BlackAndWhiteListActivity activity, Context context, List contacts) {
        this.activity = activity;
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public final int getCount() {
        return this.contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.itemAt(position);
    }

    private ContactInfo itemAt(int position) {
        return this.contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Fonts are set only when a row is first inflated, and recycled rows keep them. The holder
        // carries no views, so the views are looked up again below on every call.
        if (convertView == null) {
            this.holder = new ContactViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_ignore_item, null);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_name.setTypeface(this.activity.mediumTypeface);
            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            tv_number.setTypeface(this.activity.regularTypeface);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ContactViewHolder) convertView.getTag();
        }
        ContactInfo contact = this.itemAt(position);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
        ImageView iv_contact_ic = (ImageView) convertView.findViewById(R.id.contact_ic);
        LinearLayout ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_dell);

        // In this picker the rows show no delete control and no number line.
        ll_delete.setVisibility(View.GONE);
        tv_number.setText(contact.getNumber());
        tv_number.setVisibility(View.GONE);
        tv_name.setText(contact.getName());
        // The image is fetched by number each time a row is bound.
        iv_contact_ic.setImageBitmap(AdsConfig.getContactImage(this.context, contact.getNumber(), false));
        // A new listener is set on each bind so a recycled row taps through to the contact it now
        // shows.
        convertView.setOnClickListener(new ContactItemClickListener(this, contact));
        return convertView;
    }

}
