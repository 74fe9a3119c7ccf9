/*
 * Immutable event holding the removed package's name, fixed at construction and read through the
 * getter.
 */
package com.pelratia.ttc.bean.event;

/**
 * Posted when a package was removed. The getter keeps the spelling its callers use.
 */
public class AfterUninstallEvent {
    private final String pakcName;

    public AfterUninstallEvent(String pakcName) {
        this.pakcName = pakcName;
    }

    public String getPakcName() {
        return pakcName;
    }
}
