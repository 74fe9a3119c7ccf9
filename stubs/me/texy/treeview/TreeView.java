// Stand-in for the TreeView library's TreeView (me.texy.treeview, not served): shows the nodes under
// the root (the root itself has no row) as rows of a vertical LinearLayout, one row per node from the
// factory; a node's children are shown while it is expanded. The view does not scroll by itself: the
// host layout scrolls it. Selecting or deselecting a node does the same to all nodes below it and
// re-creates the rows.
package me.texy.treeview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewFactory;

public class TreeView {
    private final TreeNode root;
    private final BaseNodeViewFactory factory;
    private final LinearLayout container;
    private boolean itemSelectable = true;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.factory = factory;
        // Unlike the library's TreeView, which builds a RecyclerView, every shown row here is a
        // child view created at once.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
    }

    public View getView() {
        return container;
    }

    /** Read by the factory's rows: whether they offer selection (check boxes). */
    public void setItemSelectable(boolean itemSelectable) {
        this.itemSelectable = itemSelectable;
    }

    public boolean isItemSelectable() {
        return itemSelectable;
    }

    public void expandAll() {
        for (TreeNode node : allNodes()) {
            node.setExpanded(true);
        }
        root.setExpanded(true);
        refreshTreeView();
    }

    public void refreshTreeView() {
        container.removeAllViews();
        addRows(root);
    }

    private void addRows(TreeNode parent) {
        for (TreeNode node : parent.getChildren()) {
            View row = factory.createNodeView(this, node, node.getLevel());
            if (row != null) {
                container.addView(row);
            }
            if (node.isExpanded()) {
                addRows(node);
            }
        }
    }

    public void selectNode(TreeNode node) {
        setSelected(node, true);
        refreshTreeView();
    }

    public void deselectNode(TreeNode node) {
        setSelected(node, false);
        refreshTreeView();
    }

    /** Every selected node under the root, groups and leaves, in display order. */
    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selected = new ArrayList<>();
        for (TreeNode node : allNodes()) {
            if (node.isSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }

    private void setSelected(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            setSelected(child, selected);
        }
    }

    private List<TreeNode> allNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        collect(root, nodes);
        return nodes;
    }

    private void collect(TreeNode parent, List<TreeNode> nodes) {
        for (TreeNode node : parent.getChildren()) {
            nodes.add(node);
            collect(node, nodes);
        }
    }
}
