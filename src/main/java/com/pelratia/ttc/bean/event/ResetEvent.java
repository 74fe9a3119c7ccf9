package com.pelratia.ttc.bean.event;

/**
 * Sticky: every BaseMvpActivity that receives it finishes.
 */
public class ResetEvent {
}
