/*
 * Carries one int code, fixed at construction and read back unchanged by getValue.
 */
package com.pelratia.ttc.bean.event;

/**
 * Posted by WXImagesFragment: 0 = the image selection changed, 1 = leave the page.
 */
public class ValueEvent {
    private final int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
