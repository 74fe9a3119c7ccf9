package com.pelratia.ttc.bean.event;

/**
 * Tells the home page that the app came back to the foreground.
 */
public class IsAppBackEvent {
}
