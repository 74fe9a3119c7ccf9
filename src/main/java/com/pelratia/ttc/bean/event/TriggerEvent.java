package com.pelratia.ttc.bean.event;

/**
 * Posted once after the first function finished.
 */
public class TriggerEvent {
}
