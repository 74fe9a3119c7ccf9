package com.pelratia.ttc.bean.event;

/**
 * Asks the home page to show the permission guide.
 */
public class ShowPermissionGuideEvent {
}
