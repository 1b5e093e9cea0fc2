/*
 * Builds one vertical container per node inside a ScrollView, holding the node's row and an
 * indented children layout that starts hidden. Sub-folders are read from disk only when a node
 * first opens or gets a new folder. Expansion, the loaded flag and parent links live on the nodes,
 * and each holder ties its node to its views, so getView must run before nodes are toggled,
 * selected or removed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alsator.call.record.R;
import com.milerix.folder.IconTreeItemHolder;
import com.milerix.folder.UtilsFun;

import java.io.File;
import java.util.Arrays;

/**
 * Folder tree of the folder picker. The root node is not shown; its children are the storage
 * roots, named by their full path, and every deeper node is a sub-folder named by its folder
 * name. Tapping a node expands or collapses it; while selectionMode is on a long click selects it.
 */
public class AndroidTreeView {
    public boolean selectionMode;
    private final Activity context;
    private final SelectableItem root;
    /**
     * The highlighted node: null until selectItem runs, and null again once its folder is deleted.
     */
    private SelectableItem selected;

    public AndroidTreeView(Activity context, SelectableItem root) {
        this.context = context;
        this.root = root;
    }

    /**
     * Builds a fresh hierarchy from the root's children on each call; nodes already marked
     * expanded come back open.
     */
    public View getView() {
        ScrollView scrollView = new ScrollView(context);
        LinearLayout rootItems = new LinearLayout(context);
        rootItems.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rootItems);
        for (SelectableItem child : root.children) {
            addNodeView(rootItems, child);
        }
        return scrollView;
    }

    public TreeNodeHolder getNodeHolder(SelectableItem node) {
        return node.holder;
    }

    /**
     * Links holder and node both ways before createNodeView, so the holder can reach this tree and
     * its node. The children layout is indented by 20 dp, for example 40 px at density 2.
     */
    public void addNodeView(ViewGroup container, final SelectableItem node) {
        TreeNodeHolder<IconTreeItemHolder.IconTreeItem> holder = new IconTreeItemHolder(context);
        holder.treeView = this;
        holder.node = node;
        node.holder = holder;
        LinearLayout nodeContainer = new LinearLayout(context);
        nodeContainer.setOrientation(LinearLayout.VERTICAL);
        node.view = holder.createNodeView(node, (IconTreeItemHolder.IconTreeItem) node.value);
        node.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNode(node);
            }
        });
        node.view.setOnLongClickListener(new LongClickListener(this, node));
        nodeContainer.addView(node.view);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setPadding((int) (20 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        items.setVisibility(View.GONE);
        nodeContainer.addView(items, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        holder.nodeItemsView = items;
        container.addView(nodeContainer);
        // Redraws an open node without animation, from the children already in memory and without
        // reading the folder again.
        if (node.isExpanded) {
            for (SelectableItem child : node.children) {
                addNodeView(items, child);
            }
            items.setVisibility(View.VISIBLE);
            holder.toggle(true);
        }
        if (node == selected) {
            node.view.setBackgroundColor(Color.LTGRAY);
        }
    }

    /**
     * Flips the flag, then animates the children layout over 200 ms between zero and its measured
     * height.
     */
    public void toggleNode(SelectableItem node) {
        final ViewGroup items = node.holder.getNodeItemsView();
        node.isExpanded = !node.isExpanded;
        node.holder.toggle(node.isExpanded);
        Animation animation;
        if (node.isExpanded) {
            loadChildren(node);
            // Children are re-added from the node list on every opening, so the views left from
            // the previous opening are cleared first.
            items.removeAllViews();
            for (SelectableItem child : node.children) {
                addNodeView(items, child);
            }
            items.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The height is measured first and then set to 0, so the expand animation has a target
            // and starts from nothing; collapsing starts from the last measured height.
            items.getLayoutParams().height = 0;
            items.setVisibility(View.VISIBLE);
            animation = new ExpandAnimation(items, items.getMeasuredHeight());
        } else {
            animation = new CollapseAnimation(items, items.getMeasuredHeight());
        }
        animation.setDuration(200);
        items.startAnimation(animation);
    }

    /**
     * Clears the previous highlight before the new item turns light gray, so at most one item is
     * highlighted; the item must already have a view.
     */
    public void selectItem(SelectableItem item) {
        if (selected != null && selected.view != null) {
            selected.view.setBackgroundColor(Color.TRANSPARENT);
        }
        selected = item;
        item.view.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Full path of the selected folder, or null while none is selected.
     */
    public String getSelectedPath() {
        return selected == null ? null : getPath(selected);
    }

    /**
     * Asks a folder name, cleans it and creates the folder under the holder's node.
     */
    public void addFolder(final IconTreeItemHolder holder) {
        final SelectableItem parent = ((TreeNodeHolder<?>) holder).node;
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(R.string.new_folder)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A name that isOnlySpaceChars accepts is dropped without a message.
                        String name = UtilsFun.cutSpaceCharFirst(input.getText().toString());
                        if (UtilsFun.isOnlySpaceChars(name)) {
                            return;
                        }
                        // Read the existing sub-folders first, so the new one is not listed twice.
                        loadChildren(parent);
                        File folder = new File(getPath(parent), name);
                        // An existing folder or a failed mkdirs adds no node.
                        if (!folder.exists() && folder.mkdirs()) {
                            holder.addChildView(parent, folderNode(context, name, R.drawable.ic_save_blue));
                        }
                    }
                })
                .show();
    }

    /**
     * Deletes the node's folder with its contents; the node goes once the folder is gone.
     */
    public void removeNode(SelectableItem node) {
        File folder = new File(getPath(node));
        delete(folder);
        // A partial delete leaves the node and its view in place, since removal waits until the
        // folder no longer exists.
        if (!folder.exists()) {
            node.parent.children.remove(node);
            // The view's parent is the node's own container, which is removed from the enclosing
            // children layout.
            View nodeContainer = (View) node.view.getParent();
            ((ViewGroup) nodeContainer.getParent()).removeView(nodeContainer);
            if (selected == node) {
                selected = null;
            }
        }
    }

    /**
     * Depth first, since File.delete fails on a directory that still has entries; for a plain file
     * listFiles is null and the file is simply deleted.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    public static SelectableItem folderNode(Activity context, String text, int icon) {
        return new SelectableItem(new IconTreeItemHolder.IconTreeItem(context, icon, text));
    }

    private String getPath(SelectableItem node) {
        String text = ((IconTreeItemHolder.IconTreeItem) node.value).text;
        // Root children carry their full path, so recursion stops there: '/storage/emulated/0',
        // then 'Music', then 'Calls' gives '/storage/emulated/0/Music/Calls'.
        return node.parent == root ? text : getPath(node.parent) + File.separator + text;
    }

    private void loadChildren(SelectableItem node) {
        if (node.loaded) {
            return;
        }
        // Set before listing, so a folder that cannot be listed is not tried again on later
        // openings.
        node.loaded = true;
        File[] files = new File(getPath(node)).listFiles();
        if (files == null) {
            return;
        }
        // File's compareTo orders by path name, so sub-folders appear sorted by name,
        // case-sensitively.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                node.addChild(folderNode(context, file.getName(), R.drawable.ic_save_blue));
            }
        }
    }
}
