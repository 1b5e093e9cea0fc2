/*
 * Selects a tree item on long press when the tree is in selection mode.
 */
package unnamed;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        if (treeView.selectionMode) {
            treeView.selectItem(item);
        }
        // Returning false leaves the event unconsumed, so the view's normal long-press handling
        // still runs after a selection.
        return false;
    }

    private AndroidTreeView treeView;
    private final SelectableItem item;

    LongClickListener(AndroidTreeView treeView, SelectableItem item) {
        this.treeView = treeView;
        this.item = item;
    }
}
