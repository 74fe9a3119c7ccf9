package com.pelratia.ttc.bean.event;

/**
 * A notification action reached the main screen.
 */
public class NotificationOperationEvent {
}
