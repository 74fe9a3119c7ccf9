/*
 * Immutable event whose three values are fixed in the constructor and read through getters; size
 * is a long, so byte counts beyond int range fit.
 */
package com.pelratia.ttc.bean.event;

/**
 * A tree node was (de)selected. Level 0 is the root, which stands for everything; a deeper node
 * carries its own size in bytes.
 */
public class GarbageSelectEvent {
    private final int level;
    private final boolean selected;
    private final long size;

    public GarbageSelectEvent(int level, boolean selected, long size) {
        this.level = level;
        this.selected = selected;
        this.size = size;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getSize() {
        return size;
    }
}
