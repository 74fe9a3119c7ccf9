/*
 * Immutable event holding the grant result as a boolean fixed at construction.
 */
package com.pelratia.ttc.bean.event;

/**
 * Whether the storage write permission is granted. Posted sticky.
 */
public class IsAcceptWritePermission {
    private final boolean accept;

    public IsAcceptWritePermission(boolean accept) {
        this.accept = accept;
    }

    public boolean isAccept() {
        return accept;
    }
}
