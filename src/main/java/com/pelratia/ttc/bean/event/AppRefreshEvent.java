package com.pelratia.ttc.bean.event;

/**
 * Posted by AppSizeCache whenever scanned app sizes arrive.
 */
public class AppRefreshEvent {
}
