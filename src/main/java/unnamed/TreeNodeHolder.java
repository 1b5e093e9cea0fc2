package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of one tree node. AndroidTreeView sets the tree, the node and the container of
 * the node's children when it adds the node's view.
 */
public abstract class TreeNodeHolder<E> {
    protected Context context;
    AndroidTreeView treeView;
    SelectableItem node;
    ViewGroup nodeItemsView;

    public TreeNodeHolder(Context context) {
        this.context = context;
    }

    public AndroidTreeView getTreeView() {
        return treeView;
    }

    public ViewGroup getNodeItemsView() {
        return nodeItemsView;
    }

    public abstract View createNodeView(SelectableItem node, E value);

    public void toggle(boolean active) {
    }
}
