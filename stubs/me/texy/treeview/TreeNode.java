// Stand-in for the TreeView library's TreeNode (me.texy.treeview, not served): a node with a value,
// children, a selected and an expanded flag. The root is level 0, its children level 1, and so on.
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean selected;
    private boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public Object getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
