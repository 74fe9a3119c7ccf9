package com.pelratia.ttc.bean.event;

/**
 * Posted when the app leaves the foreground.
 */
public class RefreshSignal {
}
