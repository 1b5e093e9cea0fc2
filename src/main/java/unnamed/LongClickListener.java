package unnamed;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        // Items are selected only while selection mode is on. Returning false leaves the long
        // click unconsumed.
        if (mAdapter.selectionMode) {
            mAdapter.selectItem(item);
        }
        return false;
    }

    private AndroidTreeView mAdapter;
    private final SelectableItem item;

    LongClickListener(AndroidTreeView adpater, SelectableItem item) {
        this.mAdapter = adpater;
        this.item = item;
    }
}
