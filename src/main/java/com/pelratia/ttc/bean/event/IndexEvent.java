/*
 * Event with one public final index, set once by the constructor; values outside 0 to 3 are not
 * checked here.
 */
package com.pelratia.ttc.bean.event;

/**
 * Opens a home function by index: 0 speed-up, 1 junk clean, 2 cool-down, 3 WeChat clean.
 */
public class IndexEvent {
    public final int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
