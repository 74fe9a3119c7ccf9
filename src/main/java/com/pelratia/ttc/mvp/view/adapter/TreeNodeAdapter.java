/*
 * Builds a fresh row for each node the TreeView lays out and caches nothing, so every
 * refreshTreeView re-reads each node's selection and expansion. AppFileGroupNode rows get their
 * own name, size and icon. Other nodes show only their value and count as size 0 in the posted
 * event.
 */
package com.pelratia.ttc.mvp.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.display.DisplayUtils;
import com.cleaner.util.SizeFormatter;
import com.pelratia.ttc.R;
import com.pelratia.ttc.bean.AppFileGroupNode;
import com.pelratia.ttc.bean.event.GarbageSelectEvent;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;
import me.texy.treeview.base.BaseNodeViewFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of the clean pages' file trees: icon, name, size and a check box, indented by level. The
 * box (de)selects the node and everything below it through the TreeView and posts a
 * GarbageSelectEvent; a tap on a group row folds or unfolds it.
 */
public class TreeNodeAdapter extends BaseNodeViewFactory {
    private static final int INDENT_DP = 16;

    @Override
    public View createNodeView(final TreeView treeView, final TreeNode node, int level) {
        ViewGroup parent = (ViewGroup) treeView.getView();
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_node, parent, false);
        ImageView ivIcon = row.findViewById(R.id.tree_node_icon);
        TextView tvName = row.findViewById(R.id.tree_node_name);
        TextView tvSize = row.findViewById(R.id.tree_node_size);
        final CheckBox cbSelect = row.findViewById(R.id.tree_node_check);

        // The indent grows linearly with depth: at level 2, 16 * 2 = 32 dp is added to the
        // layout's own left padding.
        int indent = DisplayUtils.dp2px(INDENT_DP * level);
        row.setPadding(row.getPaddingLeft() + indent, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());

        final long size;
        if (node instanceof AppFileGroupNode) {
            AppFileGroupNode fileNode = (AppFileGroupNode) node;
            // Cast to long for the event, which drops any fraction of a byte.
            size = (long) fileNode.totalSize;
            tvName.setText(fileNode.name != null ? fileNode.name : String.valueOf(node.getValue()));
            tvSize.setText(SizeFormatter.formatSize(fileNode.totalSize));
            // Rows are inflated fresh, so a row without an icon keeps whatever visibility the
            // layout gives the icon view.
            if (fileNode.icon != null) {
                ivIcon.setImageDrawable(fileNode.icon);
                ivIcon.setVisibility(View.VISIBLE);
            }
        } else {
            size = 0;
            tvName.setText(String.valueOf(node.getValue()));
        }

        // Until the page allows selection (e.g. while scanning) the row has no box.
        cbSelect.setVisibility(treeView.isItemSelectable() ? View.VISIBLE : View.GONE);
        // The first tick comes from the leaves rather than the node's own flag, so a group only
        // shows checked when everything below it is selected.
        cbSelect.setChecked(isChecked(node));
        cbSelect.setOnClickListener(v -> {
            // A click listener rather than a checked-change listener, so the setChecked during
            // building selects nothing. By the time it runs the box has already flipped, so
            // isChecked is the new state.
            boolean checked = cbSelect.isChecked();
            if (checked) {
                treeView.selectNode(node);
            } else {
                treeView.deselectNode(node);
            }
            // Posted after the TreeView has changed the selection, so a subscriber that reads the
            // selected nodes already sees the new state. Level and size tell it which kind of row
            // changed.
            EventBus.getDefault().post(new GarbageSelectEvent(node.getLevel(), checked, size));
        });
        if (!node.getChildren().isEmpty()) {
            row.setOnClickListener(v -> {
                node.setExpanded(!node.isExpanded());
                // Flipping the flag alone changes nothing on screen; refreshTreeView rebuilds the
                // visible rows, which calls createNodeView again.
                treeView.refreshTreeView();
            });
        }
        return row;
    }

    /** A row with children shows checked while all of them are. */
    private static boolean isChecked(TreeNode node) {
        // A node without children answers with its own flag.
        if (node.getChildren().isEmpty()) {
            return node.isSelected();
        }
        // Recursive over every child, so one unselected leaf anywhere below unticks all its
        // ancestors; for example, a group of three files with two selected shows unticked.
        for (TreeNode child : node.getChildren()) {
            if (!isChecked(child)) {
                return false;
            }
        }
        return true;
    }
}
