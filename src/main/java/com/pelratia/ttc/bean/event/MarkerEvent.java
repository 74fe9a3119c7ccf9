package com.pelratia.ttc.bean.event;

/**
 * Never posted; gives the base classes a subscriber method so EventBus registration succeeds.
 */
public class MarkerEvent {
}
