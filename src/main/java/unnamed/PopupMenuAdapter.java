/*
 * Feeds a popup list with one TextView row per string, each with a left icon taken from a parallel
 * resource-id list at the same index. Text lookups go through getItemText, which returns null for
 * a null list or an out-of-range position. The icons list must hold at least as many entries as
 * items, because getView reads an icon for every row it draws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alsator.call.record.R;

import java.util.List;

public final class PopupMenuAdapter extends ArrayAdapter {

    private int itemLayoutRes = R.layout.custom_popup_menu_item;
    private List<String> items;
    private List<Integer> icons;

    /**
     * Returns the row's text rather than the base adapter's element, giving null out of range.
     */
    public final Object getItem(int position) {
        return getItemText(position);
    }

    public PopupMenuAdapter(ListPopupMenu listPopupMenu, Context context, int resource, List items, List icons) {
        super(context, R.layout.custom_popup_menu_item, items);
        this.items = items;
        this.icons = icons;
    }

    private String getItemText(int position) {
        String itemText = null;
        if (this.items != null && position >= 0 && position < getCount()) {
            itemText = this.items.get(position);
        }
        return itemText;
    }

    /**
     * ArrayAdapter returns the position itself, so row 2 has id 2.
     */
    public final long getItemId(int position) {
        return super.getItemId(position);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, because both reused and inflated views are
        // cast to it.
        TextView view = (TextView) convertView;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (convertView == null) {
            view = (TextView) inflater.inflate(this.itemLayoutRes, parent, false);
        }
        view.setText(getItemText(position));
        // The tag records the row position as an Integer.
        view.setTag(Integer.valueOf(position));
        // Padding values are raw pixels, so the spacing changes with screen density.
        view.setPadding(17, 17, 17, 17);
        // The icon value is used as a drawable resource id for the left side; a zero entry shows
        // no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(this.icons.get(position), 0, 0, 0);
        view.setCompoundDrawablePadding(20);
        return view;
    }
}
