package com.pelratia.ttc.bean.event;

/**
 * Asks the home page to refresh its permission state.
 */
public class NotifyEvent {
}
