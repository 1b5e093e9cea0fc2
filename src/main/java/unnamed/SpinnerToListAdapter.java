/*
 * Lets a SpinnerAdapter back a list view. Data calls are forwarded to the wrapped adapter. With a
 * null adapter, each one returns an empty default instead: count 0, item null, id -1, no view, ids
 * not stable. List-only queries such as enabled state and view types are answered with fixed
 * values, since a SpinnerAdapter does not provide them.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class SpinnerToListAdapter implements ListAdapter, SpinnerAdapter {
    private SpinnerAdapter delegate;

    public final int getCount() {
        int count = 0;
        if (this.delegate != null) {
            count = this.delegate.getCount();
        }
        return count;
    }

    public final Object getItem(final int position) {
        Object item = null;
        if (this.delegate != null) {
            item = this.delegate.getItem(position);
        }
        return item;
    }

    public final long getItemId(int position) {
        // -1 is the id reported for any position when no adapter is wrapped.
        long itemId = -1;
        if (this.delegate != null) {
            itemId = delegate.getItemId(position);
        }
        return itemId;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // List rows use the spinner's drop-down rendering, so they look like the opened spinner's
        // entries rather than its collapsed view.
        return getDropDownView(position, convertView, parent);
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (this.delegate != null) {
            view = this.delegate.getDropDownView(position, convertView, parent);
        }
        return view;
    }

    public final boolean hasStableIds() {
        boolean stableIds = false;
        if (this.delegate != null) {
            stableIds = this.delegate.hasStableIds();
        }
        return stableIds;
    }

    /**
     * Observers go to the wrapped adapter so its data changes refresh the list; with no adapter
     * they are dropped.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        if (this.delegate != null) {
            this.delegate.registerDataSetObserver(observer);
        }
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        if (this.delegate != null) {
            this.delegate.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Every row is reported as enabled, and all rows share one view type (0 of 1), whatever the
     * wrapped adapter holds.
     */
    public final boolean areAllItemsEnabled() {
        return true;
    }

    public final boolean isEnabled(int position) {
        return true;
    }

    public final int getItemViewType(int position) {
        return 0;
    }

    public final int getViewTypeCount() {
        return 1;
    }

    public final boolean isEmpty() {
        return getCount() == 0;
    }

    public SpinnerToListAdapter(SpinnerAdapter delegate) {
        this.delegate = delegate;
    }
}
