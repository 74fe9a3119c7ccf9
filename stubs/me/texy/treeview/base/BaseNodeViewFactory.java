// Stand-in for the TreeView library's node-view factory (me.texy.treeview, not served): makes the row
// view of one node. TreeView calls it for every shown node, again on each refreshTreeView().
package me.texy.treeview.base;

import android.view.View;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public abstract class BaseNodeViewFactory {

    /**
     * Library factories return view binders per level, not row views.
     */
    public abstract View createNodeView(TreeView treeView, TreeNode node, int level);
}
