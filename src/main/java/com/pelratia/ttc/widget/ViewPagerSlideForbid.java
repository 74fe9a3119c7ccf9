/*
 * ViewPager that, while slide is false, neither takes touch events from its children nor handles
 * its own, so no drag can start.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off. Pages still change through setCurrentItem.
 */
public class ViewPagerSlideForbid extends ViewPager {

    private boolean slide = true;

    public ViewPagerSlideForbid(Context context) {
        super(context);
    }

    public ViewPagerSlideForbid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param slide false ignores every swipe
     */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touch with the children, so taps inside pages still
        // work.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits, so ViewPager never sees the event while swiping is off.
        return slide && super.onTouchEvent(ev);
    }
}
