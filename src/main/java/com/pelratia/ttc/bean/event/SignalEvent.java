package com.pelratia.ttc.bean.event;

/**
 * Posted by CountDownTextView when its count-down ends.
 */
public class SignalEvent {
}
