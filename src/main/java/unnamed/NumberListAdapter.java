/*
 * Backs the screen's number list. Each row shows a number, with a contact name when one is found,
 * a delete control that opens ShowDeleteDialogListener, and a row tap that opens the contact.
 * Listeners share the adapter's fields: numbers for lookups by position, dialog for the open
 * delete dialog, and activity and context for the database and views. They call refresh after each
 * change, so the list rereads the database and the activity updates its empty view.
 */
package unnamed;

import android.app.Dialog;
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

import java.util.ArrayList;

/**
 * Lists the excluded numbers when recordAllCalls is set, otherwise the only-record numbers, read from
 * CallRecordDatabase.
 */
public final class NumberListAdapter extends BaseAdapter {
    BlackAndWhiteListActivity activity;
    Context context;
    /**
     * Replaced, not edited, on each refresh; listeners index it by the position captured when the
     * row was bound.
     */
    ArrayList<String> numbers;
    /**
     * Set by ShowDeleteDialogListener when it builds its dialog and dismissed by the confirm and
     * cancel listeners; null until the first delete tap.
     */
    Dialog dialog;
    private NumberViewHolder holder;

    public NumberListAdapter(BlackAndWhiteListActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        // recordAllCalls is read only here and in refresh(). After it changes, refresh() must run to
        // load the other list.
        if (this.activity.recordAllCalls) {
            this.numbers = CallRecordDatabase.getInstance(this.context).getExcludedPhones();
        } else {
            this.numbers = CallRecordDatabase.getInstance(this.context).getOnlyRecordPhones();
        }
    }

    public final void refresh() {
        if (this.activity.recordAllCalls) {
            this.numbers = CallRecordDatabase.getInstance(this.context).getExcludedPhones();
        } else {
            this.numbers = CallRecordDatabase.getInstance(this.context).getOnlyRecordPhones();
        }
        // notifyDataSetChanged makes the list rebind its rows, so new listeners get positions in
        // the new list; updateEmptyView runs after numbers has been replaced.
        this.notifyDataSetChanged();
        this.activity.updateEmptyView();
    }

    @Override
    public final int getCount() {
        return this.numbers.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.numbers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        // Fonts are set only on first inflation; the holder keeps no views, so the views are found
        // again below on every bind.
        if (convertView == null) {
            this.holder = new NumberViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_ignore_item, null);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_name.setTypeface(this.activity.mediumTypeface);
            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            tv_number.setTypeface(this.activity.regularTypeface);
            convertView.setTag(this.holder);
        } else {
            this.holder = (NumberViewHolder) convertView.getTag();
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
        ImageView iv_contact_ic = (ImageView) convertView.findViewById(R.id.contact_ic);
        LinearLayout ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_dell);
        tv_number.setText(this.numbers.get(position));
        // A name equal to the number itself counts as no name. E.g. a number with a saved contact
        // shows the name on top and the number below; otherwise the number alone fills the name
        // line and the number line is hidden.
        String name_contact = this.numbers.get(position).equals(AdsConfig.getContactName(this.context, this.numbers.get(position)))
                ? ""
                : AdsConfig.getContactName(this.context, this.numbers.get(position));
        // null is handled too, since the second getContactName call can yield it.
        if (name_contact == null || name_contact.isEmpty()) {
            tv_number.setVisibility(View.GONE);
            tv_name.setText(this.numbers.get(position));
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_name.setText(name_contact);
        }
        iv_contact_ic.setImageBitmap(AdsConfig.getContactImage(this.context, this.numbers.get(position), false));
        // Both listeners capture the position, not the number, and read numbers only when tapped.
        ll_delete.setOnClickListener(new ShowDeleteDialogListener(this, position));
        convertView.setOnClickListener(new NumberItemClickListener(this, position));
        return convertView;
    }

}
