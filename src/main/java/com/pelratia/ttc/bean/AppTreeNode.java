/*
 * Builds a TreeNode with a null value.
 */
package com.pelratia.ttc.bean;

import me.texy.treeview.TreeNode;

/**
 * The invisible root of a clean page's file tree; the TreeView shows only the nodes below it.
 */
public class AppTreeNode {

    public static TreeNode createRoot() {
        TreeNode root = new TreeNode(null);
        // Expanded from the start, so its children are shown at once.
        root.setExpanded(true);
        return root;
    }
}
