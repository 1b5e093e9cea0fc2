package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the folder tree: its value, parent, children, expanded state and, while shown, its
 * holder and view.
 */
public class SelectableItem {
    public SelectableItem parent;
    public boolean isExpanded;
    final Object value;
    final List<SelectableItem> children = new ArrayList<SelectableItem>();
    TreeNodeHolder<?> holder;
    View view;
    /** True once the node's sub-folders have been read from disk. */
    boolean loaded;

    public SelectableItem(Object value) {
        this.value = value;
    }

    public void addChild(SelectableItem child) {
        child.parent = this;
        children.add(child);
    }
}
