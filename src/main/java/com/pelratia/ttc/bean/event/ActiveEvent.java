/*
 * Immutable event carrying one boolean, fixed at construction and read through isActive.
 */
package com.pelratia.ttc.bean.event;

/**
 * Posted by the privacy dialog: true when the user agreed, false when not.
 */
public class ActiveEvent {
    private final boolean active;

    public ActiveEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
