package com.pelratia.ttc.bean.event;

/**
 * Asks the app manager lists to reload.
 */
public class UpdateSoftListEvent {
}
