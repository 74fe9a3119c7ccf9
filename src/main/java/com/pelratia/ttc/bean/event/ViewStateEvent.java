package com.pelratia.ttc.bean.event;

/**
 * Asks a BaseMvpActivity to show the push dialog.
 */
public class ViewStateEvent {
}
