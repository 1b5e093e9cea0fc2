/*
 * Builds the row view for one node of a folder tree. The view shows a label in a font loaded from
 * assets, an icon, an expand arrow, and add and delete buttons that call back into the tree view.
 * The delete button is hidden for nodes exactly one level below the root. toggle swaps the arrow
 * drawable when the node expands or collapses, so it relies on createNodeView having set arrowView
 * first. addChildView always adds the child to the model, but inserts its view only when the
 * parent is already expanded.
 */
package com.milerix.folder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alsator.call.record.R;
import com.github.johnkil.print.PrintView;

import unnamed.AndroidTreeView;
import unnamed.SelectableItem;
import unnamed.TreeNodeHolder;

public class IconTreeItemHolder extends TreeNodeHolder<IconTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    /**
     * Set only in createNodeView; toggle dereferences it, so toggle must not run before the view
     * has been created.
     */
    private PrintView arrowView;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final SelectableItem node, IconTreeItemHolder.IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        // The font is loaded from the item's own context on every call, once per node view built.
        Typeface typeface = Typeface.createFromAsset(value.mContext.getAssets(), "fonts/sf-ui-text-regular.ttf");
        tvValue.setTypeface(typeface);
        tvValue.setText(value.text);

        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setImageResource(value.icon);

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        arrowView.setImageResource(R.drawable.ic_more_details);

        view.findViewById(R.id.btn_addFolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this holder rather than the node, so the tree view decides from the
                // holder where the new folder goes.
                getTreeView().addFolder(IconTreeItemHolder.this);
            }
        });
        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTreeView().removeNode(node);
            }
        });
        // Count the node's depth; first-level nodes cannot be deleted
        int nodleLevel = 0;
        // Climbs parent links to the root: the root is level 0 and its direct children are level
        // 1. For root → A → B, B climbs twice to level 2 and keeps its delete button, while A
        // stops at level 1 and loses it.
        SelectableItem parent = node;
        while (parent.parent != null) {
            parent = parent.parent;
            nodleLevel++;
        }
        if ( nodleLevel == 1) {
            view.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // The arrow starts as ic_more_details in createNodeView, so it switches to the folder
        // drawables only after the first toggle.
        arrowView.setImageResource(active ? R.drawable.ic_less_folder : R.drawable.ic_more_folder);
    }

    public void addChildView(SelectableItem parent, SelectableItem child) {
        AndroidTreeView treeView = getTreeView();
        // The model always gets the child. When the parent is collapsed, only the model changes
        // here and no view is built for the child.
        parent.addChild(child);
        if (parent.isExpanded) {
            // The child view goes into the items container of the parent's own holder, looked up
            // through the tree view, not into this holder's view.
            treeView.addNodeView(treeView.getNodeHolder(parent).getNodeItemsView(), child);
        }
    }

    public void removeChildView(SelectableItem node) {
        getTreeView().removeNode(node);
    }

    /**
     * Plain data for one row. mContext is only used to reach the assets for the label font.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        private Context mContext;

        public IconTreeItem(Context mContext, int icon, String text) {
            this.mContext = mContext;
            this.icon = icon;
            this.text = text;
        }
    }
}
