/*
 * Holds one flag, fixed when the event is built, that tells the app manager whether its uninstall
 * button is usable.
 */
package com.pelratia.ttc.bean.event;

/**
 * Enables (true) or greys out (false) the app manager's uninstall button.
 */
public class UnInstallButtonStateEvent {
    private final boolean enable;

    public UnInstallButtonStateEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
