/*
 * Extends the tree library's node so that its selection and depth come from this class's own
 * fields: isSelected and setSelected read and write the public selected field, and getLevel
 * returns the level fixed at construction. A page that sets selected directly therefore changes
 * what the tree reports.
 */
package com.pelratia.ttc.bean;

import android.graphics.drawable.Drawable;

import com.cleaner.util.AppFileItem;

import java.util.List;

import me.texy.treeview.TreeNode;

/**
 * A row of a clean page's file tree: a group, or one file or folder found by a scan.
 * The pages set the public fields directly.
 */
public class AppFileGroupNode extends TreeNode {
    public String path;
    public String name;
    public boolean selected;
    public Drawable icon;
    public double totalSize;
    public int count;
    // The files that cleaning this node deletes; null for a node that only groups others.
    public List<AppFileItem> files;

    // Row depth as the pages give it: 0 is the top group, which stands for everything below it.
    private final int level;

    public AppFileGroupNode(String value, int level) {
        super(value);
        this.level = level;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getLevel() {
        return level;
    }
}
