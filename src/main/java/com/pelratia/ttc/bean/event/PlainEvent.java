package com.pelratia.ttc.bean.event;

/**
 * The app strategy was updated.
 */
public class PlainEvent {
}
